/*
 * Reads the fixed fields of a 32-bit ELF file header through an ElfParser, then acts as the
 * factory for 32-bit section headers, program headers and dynamic structures. Each object it
 * creates receives this header, so it can use the stored byte order and table offsets.
 */
package com.lorvodex.redlinker.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32Header extends Elf.Header {

    private final ElfParser parser;

    public Elf32Header(boolean bigEndian, ElfParser parser) throws IOException {
        this.bigEndian = bigEndian;
        this.parser = parser;
        // Four bytes covers the widest field read here, because ELF32 offsets are 32-bit words.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(this.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        type = parser.readHalf(buffer, 16);
        phoff = parser.readWord(buffer, 28);
        shoff = parser.readWord(buffer, 32);
        phentsize = parser.readHalf(buffer, 42);
        phnum = parser.readHalf(buffer, 44);
        shentsize = parser.readHalf(buffer, 46);
        shnum = parser.readHalf(buffer, 48);
        shstrndx = parser.readHalf(buffer, 50);
    }

    @Override
    public Elf.SectionHeader getSectionHeader(int idx) throws IOException {
        return new Section32Header(parser, this, idx);
    }

    @Override
    public Elf.ProgramHeader getProgramHeader(long idx) throws IOException {
        return new Program32Header(parser, this, idx);
    }

    @Override
    public Elf.DynamicStructure getDynamicStructure(long offset, int size) throws IOException {
        return new Dynamic32Structure(parser, this, offset, size);
    }
}
