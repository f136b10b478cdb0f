/*
 * Reads the type, file offset, virtual address and memory size of one ELF64 program header entry.
 */
package com.lorvodex.redlinker.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Program64Header extends Elf.ProgramHeader {

    public Program64Header(ElfParser parser, Elf.Header elfHeader, long idx) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(elfHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        long baseAddr = elfHeader.phoff + idx * elfHeader.phentsize;
        type = parser.readWord(buffer, baseAddr);
        // The offset field starts at 8, not 4, because ELF64 puts the flags word at 4.
        offset = parser.readLong(buffer, baseAddr + 8);
        vaddr = parser.readLong(buffer, baseAddr + 16);
        memsz = parser.readLong(buffer, baseAddr + 40);
    }
}
