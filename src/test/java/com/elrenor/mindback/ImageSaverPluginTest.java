package com.elrenor.mindback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.getcapacitor.JSObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImageSaverPluginTest {

    @Test
    public void dataUrlIsSavedToTheGalleryAlbum() throws Exception {
        FakeMediaStore media = Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        PluginHost host = PluginHost.start(ImageSaverPlugin.class);
        assertFalse(host.call("ImageSaver", "saveImage", new JSObject()).getBoolean("success"));

        JSObject saved = host.call("ImageSaver", "saveImage",
                PluginHost.args("data", "data:image/gif;base64,AQID")).getJSObject("data");
        Uri uri = Uri.parse(saved.getString("uri"));
        try (Cursor row = media.query(uri, null, null, null, null)) {
            row.moveToFirst();
            assertTrue(row.getString(row.getColumnIndexOrThrow("_display_name")).endsWith(".gif"));
            assertEquals("image/gif", row.getString(row.getColumnIndexOrThrow("mime_type")));
            assertEquals("Pictures/Mindback", row.getString(row.getColumnIndexOrThrow("relative_path")));
            assertEquals(0, row.getInt(row.getColumnIndexOrThrow("is_pending")));
        }
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(media.file(uri).toPath()));
    }
}
