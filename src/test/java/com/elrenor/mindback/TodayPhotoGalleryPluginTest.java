package com.elrenor.mindback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;


import com.getcapacitor.JSObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class TodayPhotoGalleryPluginTest {

    @Test
    public void queriesOnlyTodaysPhotosOnceGalleryAccessIsGranted() throws Exception {
        FakeMediaStore media = Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        long now = System.currentTimeMillis();
        insert(media, now - 1000, 0);                      // taken today
        insert(media, now - 3L * 24 * 3600 * 1000, 0);     // three days ago
        insert(media, 0, now / 1000);                      // no date taken, added today
        PluginHost host = PluginHost.start(TodayPhotoGalleryPlugin.class);

        JSObject denied = host.call("TodayPhotoGallery", "checkGalleryPermission", new JSObject());
        assertFalse(denied.getJSObject("data").getBoolean("granted"));
        assertEquals("galleryPhotos", denied.getJSObject("data").getString("alias"));
        assertFalse(host.call("TodayPhotoGallery", "queryTodayPhotos", new JSObject()).getBoolean("success"));

        // From API 34 a partial (user-selected) grant is enough.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        JSObject result = host.call("TodayPhotoGallery", "queryTodayPhotos", new JSObject());
        org.json.JSONArray list = result.getJSObject("data").getJSONArray("photos");
        assertEquals(2, list.length());
        assertEquals("1", list.getJSONObject(0).getString("id"));
        assertEquals("3", list.getJSONObject(1).getString("id"));
        assertEquals((now / 1000) * 1000, list.getJSONObject(1).getLong("takenAt"));
    }

    @Test
    public void openCameraAsksForThePermissionThenReturnsTheCapturedPhoto() throws Exception {
        PluginHost host = PluginHost.start(TodayPhotoGalleryPlugin.class);
        AtomicReference<JSObject> pending = host.send("TodayPhotoGallery", "openCamera", new JSObject());
        host.settle();
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        host.settle();

        Intent cameraIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(TodayPhotoCameraActivity.class.getName(), cameraIntent.getComponent().getClassName());

        // The camera activity hands the system camera a FileProvider URI, then returns the file.
        TodayPhotoCameraActivity camera = Robolectric.buildActivity(TodayPhotoCameraActivity.class, cameraIntent).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.elrenor.mindback.fileprovider", output.getAuthority());
        File photo = new File(new File(camera.getCacheDir(), "today_photos"), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {1, 2, 3});
        }
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
        Intent cameraResult = shadowOf(camera).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        shadowOf(host).receiveResult(cameraIntent, Activity.RESULT_OK, cameraResult);
        JSObject result = PluginHost.await(pending).getJSObject("data");
        assertFalse(result.getBoolean("cancelled"));
        assertTrue(result.getString("path").endsWith(photo.getName()));
        assertEquals(cameraResult.getLongExtra("taken_at", -1), result.getLong("takenAt"));
    }

    private static void insert(FakeMediaStore media, long dateTaken, long dateAddedSeconds) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAddedSeconds);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + dateTaken + ".jpg");
        media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
