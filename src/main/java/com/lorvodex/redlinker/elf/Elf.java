package com.lorvodex.redlinker.elf;

/**
 * ELF types of ReLinker's parser (Header, ProgramHeader, SectionHeader, DynamicStructure), which
 * this package's readers extend.
 */
public interface Elf extends com.getkeepsafe.relinker.elf.Elf {
}
