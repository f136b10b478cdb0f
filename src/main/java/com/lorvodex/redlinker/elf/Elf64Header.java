/*
 * Reads the fixed fields of a 64-bit ELF file header through an ElfParser, then hands out 64-bit
 * section headers, program headers and dynamic structures built against this header's byte order
 * and table offsets.
 */
package com.lorvodex.redlinker.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Header extends Elf.Header {

    private final ElfParser parser;

    public Elf64Header(boolean bigEndian, ElfParser parser) throws IOException {
        this.bigEndian = bigEndian;
        this.parser = parser;
        // Eight bytes fits the 64-bit phoff and shoff. The offsets below follow the ELF64 header,
        // where those two wider fields push every later field further than in ELF32.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(this.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        type = parser.readHalf(buffer, 16);
        phoff = parser.readLong(buffer, 32);
        shoff = parser.readLong(buffer, 40);
        phentsize = parser.readHalf(buffer, 54);
        phnum = parser.readHalf(buffer, 56);
        shentsize = parser.readHalf(buffer, 58);
        shnum = parser.readHalf(buffer, 60);
        shstrndx = parser.readHalf(buffer, 62);
    }

    @Override
    public Elf.SectionHeader getSectionHeader(int idx) throws IOException {
        return new Section64Header(parser, this, idx);
    }

    @Override
    public Elf.ProgramHeader getProgramHeader(long idx) throws IOException {
        return new Program64Header(parser, this, idx);
    }

    @Override
    public Elf.DynamicStructure getDynamicStructure(long offset, int size) throws IOException {
        return new Dynamic64Structure(parser, this, offset, size);
    }
}
