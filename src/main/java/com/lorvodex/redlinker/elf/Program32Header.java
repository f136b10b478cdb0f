/*
 * Reads the type, file offset, virtual address and memory size of one ELF32 program header entry,
 * at the standard ELF32 positions.
 */
package com.lorvodex.redlinker.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Program32Header extends Elf.ProgramHeader {

    public Program32Header(ElfParser parser, Elf.Header elfHeader, long idx) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(elfHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // The entry starts at phoff plus idx times phentsize; with phoff 52, phentsize 32 and idx
        // 2 it starts at 116.
        long baseAddr = elfHeader.phoff + idx * elfHeader.phentsize;
        type = parser.readWord(buffer, baseAddr);
        offset = parser.readWord(buffer, baseAddr + 4);
        vaddr = parser.readWord(buffer, baseAddr + 8);
        memsz = parser.readWord(buffer, baseAddr + 20);
    }
}
