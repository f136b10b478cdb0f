package com.lorvodex.redlinker.elf;

import java.io.IOException;

/**
 * ReLinker's ELF64 section header reader.
 */
public class Section64Header extends com.getkeepsafe.relinker.elf.Section64Header {
    public Section64Header(ElfParser parser, Elf.Header header, int index) throws IOException {
        super(parser, header, index);
    }
}
