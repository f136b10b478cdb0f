package com.lorvodex.redlinker.elf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ElfParserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsNeededLibrariesOfAnElf32File() throws Exception {
        // ELF32 little-endian: header, PT_LOAD and PT_DYNAMIC at 52, dynamic entries at 116,
        // string table at 140.
        ByteBuffer elf = ByteBuffer.allocate(160).order(ByteOrder.LITTLE_ENDIAN);
        elf.put(new byte[]{0x7f, 'E', 'L', 'F', 1, 1, 1});
        elf.putShort(16, (short) 3).putInt(28, 52).putShort(42, (short) 32).putShort(44, (short) 2);
        elf.putInt(52, 1).putInt(56, 0).putInt(60, 0).putInt(72, 160);
        elf.putInt(84, 2).putInt(88, 116);
        elf.putInt(116, 1).putInt(120, 0).putInt(124, 5).putInt(128, 140).putInt(132, 0);
        elf.position(140);
        elf.put("libfoo.so\0".getBytes("US-ASCII"));
        File file = folder.newFile("libbar.so");
        Files.write(file.toPath(), elf.array());

        ElfParser parser = new ElfParser(file);
        Elf.Header header = parser.parseHeader();
        assertTrue(header instanceof Elf32Header);
        assertEquals(2, header.phnum);
        assertEquals(Arrays.asList("libfoo.so"), parser.parseNeededDependencies());
        parser.close();
    }

    @Test
    public void readsNeededLibrariesOfTheJdksElf64Library() throws Exception {
        ElfParser parser = new ElfParser(new File(System.getProperty("java.home"), "lib/libjava.so"));
        assertTrue(parser.parseHeader() instanceof Elf64Header);
        List<String> needed = parser.parseNeededDependencies();
        parser.close();
        assertTrue(needed.toString(), needed.contains("libjvm.so"));
    }
}
