package com.lorvodex.redlinker.elf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * ReLinker's ELF parser, reading headers with this package's Elf32Header and Elf64Header; its
 * parseNeededDependencies lists a library's DT_NEEDED entries through them.
 */
public class ElfParser extends com.getkeepsafe.relinker.elf.ElfParser implements Elf {

    public ElfParser(File file) throws FileNotFoundException {
        super(file);
    }

    @Override
    public Elf.Header parseHeader() throws IOException {
        Elf.Header header = super.parseHeader();
        if (header instanceof com.getkeepsafe.relinker.elf.Elf32Header) {
            return new Elf32Header(header.bigEndian, this);
        }
        return new Elf64Header(header.bigEndian, this);
    }

    @Override
    public int readHalf(ByteBuffer buffer, long offset) throws IOException {
        return super.readHalf(buffer, offset);
    }

    @Override
    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        return super.readWord(buffer, offset);
    }

    @Override
    public long readLong(ByteBuffer buffer, long offset) throws IOException {
        return super.readLong(buffer, offset);
    }
}
