package com.lorvodex.redlinker.elf;

import java.io.IOException;

/**
 * ReLinker's ELF64 dynamic-section entry reader.
 */
public class Dynamic64Structure extends com.getkeepsafe.relinker.elf.Dynamic64Structure {
    public Dynamic64Structure(ElfParser parser, Elf.Header header, long baseOffset, int index)
            throws IOException {
        super(parser, header, baseOffset, index);
    }
}
