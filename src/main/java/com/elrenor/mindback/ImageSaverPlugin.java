package com.elrenor.mindback;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.io.OutputStream;

/** Saves an image (base64 or a data: URL) to the gallery, under Pictures/Mindback. */
@CapacitorPlugin(name = "ImageSaver")
public class ImageSaverPlugin extends Plugin {
    private static final String ALBUM = "Mindback";

    @PluginMethod
    public void saveImage(PluginCall call) {
        String data = call.getString("data");
        if (data == null || data.trim().isEmpty()) {
            call.reject("data is required");
            return;
        }
        String value = data.trim();
        int comma = value.indexOf(',');
        String header = value.startsWith("data:") && comma >= 0 ? value.substring(0, comma) : "";
        String named = header.startsWith("data:image/") ? header.substring(5).split(";")[0] : "image/png";
        String mimeType = "image/jpg".equals(named) ? "image/jpeg" : named;
        String extension = "image/jpeg".equals(mimeType) ? ".jpg" : "." + mimeType.substring(6);
        String fileName = call.getString("fileName", "mindback_" + System.currentTimeMillis() + extension);

        ContentResolver resolver = getContext().getContentResolver();
        Uri uri = null;
        try {
            byte[] bytes = Base64.decode(header.isEmpty() ? value : value.substring(comma + 1), Base64.DEFAULT);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + ALBUM);
                values.put(MediaStore.Images.Media.IS_PENDING, 1);
            }
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                call.reject("Failed to create gallery entry");
                return;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    throw new java.io.IOException("no output stream");
                }
                out.write(bytes);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues done = new ContentValues();
                done.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(uri, done, null, null);
            }
            JSObject ret = new JSObject();
            ret.put("uri", uri.toString());
            call.resolve(ret);
        } catch (Exception error) {
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            call.reject("Failed to save image: " + error.getMessage(), error);
        }
    }
}
