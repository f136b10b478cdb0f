package com.elrenor.mindback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.getcapacitor.JSObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LivePhotoPickerPluginTest.ShadowVideoRetriever.class)
public class LivePhotoPickerPluginTest {

    /** The device's media parser: a file that starts with an MP4 ftyp box plays 1.5 s. */
    @Implements(MediaMetadataRetriever.class)
    public static class ShadowVideoRetriever extends ShadowMediaMetadataRetriever {
        private String path;

        @Implementation
        @Override
        protected void setDataSource(String path) {
            this.path = path;
        }

        @Implementation
        @Override
        protected String extractMetadata(int keyCode) {
            byte[] head = new byte[8];
            try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
                boolean mp4 = in.read(head) == 8 && new String(head, 4, 4, StandardCharsets.US_ASCII).equals("ftyp");
                return keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION && mp4 ? "1500" : null;
            } catch (java.io.IOException e) {
                return null;
            }
        }
    }

    @Test
    public void pickedMotionPhotoIsSplitIntoItsJpegAndMp4() throws Exception {
        PluginHost host = PluginHost.start(LivePhotoPickerPlugin.class);
        byte[] mp4 = new byte[64];
        mp4[3] = 24;
        System.arraycopy("ftypisom".getBytes(StandardCharsets.US_ASCII), 0, mp4, 4, 8);
        byte[] still = jpeg("<x:xmpmeta><rdf:Description GCamera:MicroVideo=\"1\" GCamera:MicroVideoOffset=\""
                + mp4.length + "\"/></x:xmpmeta>");
        File motion = file(host, "motion.jpg", concat(still, mp4));
        File plain = file(host, "plain.jpg", jpeg("<x:xmpmeta/>"));

        AtomicReference<JSObject> pending = host.send("LivePhotoPicker", "pickImages", new JSObject());
        host.settle();
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.getAction());
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(motion));
        clip.addItem(new ClipData.Item(Uri.fromFile(plain)));
        picked.setClipData(clip);
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, picked);

        JSONArray photos = PluginHost.await(pending).getJSObject("data").getJSONArray("photos");
        JSONObject live = photos.getJSONObject(0);
        assertTrue(live.getBoolean("isLivePhoto"));
        assertEquals(still.length, live.getLong("size"));
        assertEquals(mp4.length, live.getLong("videoSize"));
        assertEquals(1500, live.getLong("videoDuration"));
        assertTrue(live.getString("videoPath").endsWith(".mp4"));
        JSONObject ordinary = photos.getJSONObject(1);
        assertFalse(ordinary.getBoolean("isLivePhoto"));
        assertEquals(4, ordinary.getInt("originWidth"));
        assertEquals(plain.length(), ordinary.getLong("size"));
    }

    /** A 4x3 JPEG with one APP1 segment carrying the XMP right after SOI. */
    private static byte[] jpeg(String xmp) {
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, encoded);
        byte[] image = encoded.toByteArray();
        byte[] payload = ("http://ns.adobe.com/xap/1.0/\0" + xmp).getBytes(StandardCharsets.ISO_8859_1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(image, 0, 2);
        out.write(0xFF);
        out.write(0xE1);
        out.write((payload.length + 2) >> 8);
        out.write((payload.length + 2) & 0xFF);
        out.write(payload, 0, payload.length);
        out.write(image, 2, image.length - 2);
        return out.toByteArray();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] all = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    private static File file(Activity activity, String name, byte[] bytes) throws Exception {
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }
}
