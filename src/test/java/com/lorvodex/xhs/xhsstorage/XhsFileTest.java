package com.lorvodex.xhs.xhsstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class XhsFileTest {

    @Test
    public void writesEncryptedAndReadsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String text = "{\"token\":\"abc\"}";
        assertEquals(true, XhsFile.writeFile(app, "secret.dat", text));

        byte[] stored = Files.readAllBytes(new File(app.getFilesDir(), "secret.dat").toPath());
        assertFalse(new String(stored, StandardCharsets.ISO_8859_1).contains("token"));
        assertEquals(text, XhsFile.readFile(app, "secret.dat"));
        assertEquals("", XhsFile.readFile(app, "missing.dat"));
    }
}
