package com.lorvodex.redlinker.elf;

import java.io.IOException;

/**
 * ReLinker's ELF32 section header reader.
 */
public class Section32Header extends com.getkeepsafe.relinker.elf.Section32Header {
    public Section32Header(ElfParser parser, Elf.Header header, int index) throws IOException {
        super(parser, header, index);
    }
}
