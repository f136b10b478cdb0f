package com.lorvodex.redlinker.elf;

import java.io.IOException;

/**
 * ReLinker's ELF32 dynamic-section entry reader.
 */
public class Dynamic32Structure extends com.getkeepsafe.relinker.elf.Dynamic32Structure {
    public Dynamic32Structure(ElfParser parser, Elf.Header header, long baseOffset, int index)
            throws IOException {
        super(parser, header, baseOffset, index);
    }
}
