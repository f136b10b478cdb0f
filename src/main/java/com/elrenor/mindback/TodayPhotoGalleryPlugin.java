/*
 * Exposes gallery and camera features to the web layer as a Capacitor plugin, with every call
 * answered through its PluginCall. The gallery path checks or requests a read permission chosen by
 * SDK level, then queries MediaStore images in a time window on a background thread and returns
 * them as portable web paths. The camera path may first request the camera permission and then
 * launches TodayPhotoCameraActivity for a result. Permission requests name a callback method by
 * string, and that callback re-checks the grant before resolving, so a denied request still
 * resolves with granted false rather than rejecting.
 */
package com.elrenor.mindback;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;

import com.getcapacitor.FileUtils;
import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.ActivityCallback;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;
import com.getcapacitor.annotation.PermissionCallback;

@CapacitorPlugin(
    name = "TodayPhotoGallery",
    permissions = {
        @Permission(
            alias = "galleryPhotos",
            strings = {
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            }
        ),
        @Permission(
            alias = "galleryPhotosLegacy",
            strings = { Manifest.permission.READ_EXTERNAL_STORAGE }
        ),
        @Permission(
            alias = "camera",
            strings = { Manifest.permission.CAMERA }
        ),
    }
)
public class TodayPhotoGalleryPlugin extends Plugin {

    private static final String TAG = "TodayPhotoGallery";
    // These alias strings must match the aliases in the @CapacitorPlugin annotation, because
    // isPermissionDeclared and requestPermissionForAlias look permissions up by them.
    static final String GALLERY_PHOTOS = "galleryPhotos";
    static final String GALLERY_PHOTOS_LEGACY = "galleryPhotosLegacy";
    static final String CAMERA = "camera";

    // Used when the caller passes no limit or a limit of zero or below.
    private static final int DEFAULT_LIMIT = 120;

    @PluginMethod
    public void checkGalleryPermission(PluginCall call) {
        JSObject ret = new JSObject();
        ret.put("granted", hasGalleryReadPermission());
        ret.put("alias", getGalleryPermissionAlias());
        call.resolve(ret);
    }

    @PluginMethod
    public void requestGalleryPermission(PluginCall call) {
        // An already granted permission resolves at once without showing a system prompt.
        if (hasGalleryReadPermission()) {
            call.resolve(buildPermissionResult(true));
            return;
        }

        String alias = getGalleryPermissionAlias();
        // An alias whose permissions are not declared resolves with granted false instead of
        // rejecting, so callers only need to handle one result shape.
        if (!isPermissionDeclared(alias)) {
            Log.w(TAG, "Gallery permission alias not declared: " + alias);
            call.resolve(buildPermissionResult(false));
            return;
        }

        // The third argument names galleryPermissionCallback, which Capacitor invokes by that name
        // once the user answers.
        requestPermissionForAlias(alias, call, "galleryPermissionCallback");
    }

    @PermissionCallback
    private void galleryPermissionCallback(PluginCall call) {
        // Re-checks the live grant, so on SDK 34 and later a partial selection of visual media
        // also counts as granted.
        call.resolve(buildPermissionResult(hasGalleryReadPermission()));
    }

    @PluginMethod
    public void queryGalleryPhotos(PluginCall call) {
        if (!hasGalleryReadPermission()) {
            call.reject("Gallery read permission is required");
            return;
        }

        // For example, a limit of 0 or -5 becomes 120, while 30 is kept.
        int limit = call.getInt("limit", DEFAULT_LIMIT);
        if (limit <= 0) {
            limit = DEFAULT_LIMIT;
        }

        // A custom window is used only when both bounds are present, the start is positive and the
        // end is strictly after the start; otherwise the window is today from local midnight to
        // the next local midnight.
        Long startTimeParam = call.getLong("startTime");
        Long endTimeParam = call.getLong("endTime");
        long startTime = getTodayStartMillis();
        long endTime = getNextDayStartMillis(startTime);
        if (startTimeParam != null && endTimeParam != null
            && startTimeParam > 0 && endTimeParam > startTimeParam) {
            startTime = startTimeParam;
            endTime = endTimeParam;
        }
        // Copied into final locals so the lambda below can capture them.
        final int queryLimit = limit;
        final long queryStart = startTime;
        final long queryEnd = endTime;

        // The MediaStore query runs on a new thread, and the call is resolved or rejected from
        // that thread; any exception becomes a rejection carrying its message.
        new Thread(() -> {
            try {
                JSArray photos = queryPhotos(queryLimit, queryStart, queryEnd);
                JSObject ret = new JSObject();
                ret.put("photos", photos);
                call.resolve(ret);
            } catch (Exception error) {
                call.reject("Failed to query gallery photos: " + error.getMessage(), error);
            }
        }).start();
    }

    @PluginMethod
    public void queryTodayPhotos(PluginCall call) {
        // Shares the same handler, so it accepts the same limit, startTime and endTime options.
        queryGalleryPhotos(call);
    }

    @PluginMethod
    public void checkCameraPermission(PluginCall call) {
        JSObject ret = new JSObject();
        ret.put("granted", hasCameraPermission());
        call.resolve(ret);
    }

    @PluginMethod
    public void requestCameraPermission(PluginCall call) {
        if (hasCameraPermission()) {
            call.resolve(buildCameraPermissionResult(true));
            return;
        }

        // Like the gallery request, an undeclared camera alias resolves with granted false rather
        // than rejecting.
        if (!isPermissionDeclared(CAMERA)) {
            call.resolve(buildCameraPermissionResult(false));
            return;
        }

        requestPermissionForAlias(CAMERA, call, "cameraPermissionCallback");
    }

    @PermissionCallback
    private void cameraPermissionCallback(PluginCall call) {
        call.resolve(buildCameraPermissionResult(hasCameraPermission()));
    }

    @PluginMethod
    public void openCamera(PluginCall call) {
        // Without permission, the camera is opened only after the grant arrives, through
        // cameraOpenPermissionCallback.
        if (!hasCameraPermission()) {
            if (!isPermissionDeclared(CAMERA)) {
                call.reject("Camera permission is not declared");
                return;
            }
            requestPermissionForAlias(CAMERA, call, "cameraOpenPermissionCallback");
            return;
        }

        launchCameraActivity(call);
    }

    @PermissionCallback
    private void cameraOpenPermissionCallback(PluginCall call) {
        if (hasCameraPermission()) {
            launchCameraActivity(call);
            return;
        }

        // A denied permission is reported as a cancelled capture, the same shape as a user backing
        // out of the camera.
        JSObject ret = new JSObject();
        ret.put("cancelled", true);
        call.resolve(ret);
    }

    private void launchCameraActivity(PluginCall call) {
        Intent intent = new Intent(getContext(), TodayPhotoCameraActivity.class);
        // The string names the @ActivityCallback method that receives the activity result for this
        // call.
        startActivityForResult(call, intent, "todayPhotoCameraResult");
    }

    @ActivityCallback
    private void todayPhotoCameraResult(PluginCall call, ActivityResult result) {
        // Returns without resolving when no saved call is passed in.
        if (call == null) {
            return;
        }

        Intent data = result.getData();
        // A non-OK result code or a missing Intent counts as a cancel; so does a missing or empty
        // path extra below.
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            JSObject ret = new JSObject();
            ret.put("cancelled", true);
            call.resolve(ret);
            return;
        }

        String capturedPath = data.getStringExtra("path");
        if (capturedPath == null || capturedPath.isEmpty()) {
            JSObject ret = new JSObject();
            ret.put("cancelled", true);
            call.resolve(ret);
            return;
        }

        String path = capturedPath;
        // If conversion to a portable path throws, the raw file path is kept and only a warning is
        // logged, so the capture still resolves.
        try {
            Uri uri = Uri.fromFile(new java.io.File(capturedPath));
            path = FileUtils.getPortablePath(getContext(), bridge.getLocalUrl(), uri);
        } catch (Exception error) {
            Log.w(TAG, "Failed to convert capture path: " + error.getMessage());
        }

        JSObject ret = new JSObject();
        ret.put("cancelled", false);
        ret.put("path", path);
        ret.put("webPath", path);
        // Falls back to the current time when the activity did not supply taken_at.
        ret.put("takenAt", data.getLongExtra("taken_at", System.currentTimeMillis()));
        call.resolve(ret);
    }

    private JSObject buildCameraPermissionResult(boolean granted) {
        JSObject ret = new JSObject();
        ret.put("granted", granted);
        return ret;
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED;
    }

    private JSObject buildPermissionResult(boolean granted) {
        JSObject ret = new JSObject();
        ret.put("granted", granted);
        ret.put("alias", getGalleryPermissionAlias());
        return ret;
    }

    // TIRAMISU is API 33; from there the media image permissions apply, and below it the legacy
    // external storage read permission is used.
    private String getGalleryPermissionAlias() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? GALLERY_PHOTOS
            : GALLERY_PHOTOS_LEGACY;
    }

    private boolean hasGalleryReadPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean images = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_IMAGES)
                == PackageManager.PERMISSION_GRANTED;
            // READ_MEDIA_VISUAL_USER_SELECTED is only checked on API 34 and later; either it or
            // full image access counts as having read access.
            boolean selected = Build.VERSION.SDK_INT >= 34
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                == PackageManager.PERMISSION_GRANTED;
            return images || selected;
        }

        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED;
    }

    // Returns at most limit images whose capture time falls in the half-open window [startTime,
    // endTime), newest first, with an empty array when the resolver gives no cursor.
    private JSArray queryPhotos(int limit, long startTime, long endTime) {
        String[] projection = new String[] {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
        };
        // DATE_TAKEN is stored in milliseconds and DATE_ADDED in seconds, so the window is
        // converted for the fallback clause. The end rounds up, for example 1700000000500 ms
        // becomes 1700000001 s, and the loop's millisecond check trims any overshoot.
        long endSeconds = (endTime + 999) / 1000;
        long startSeconds = startTime / 1000;
        // Rows match on DATE_TAKEN in milliseconds, or, when DATE_TAKEN is null or not positive,
        // on DATE_ADDED in seconds; the arguments below are in that order.
        String selection = "(" + MediaStore.Images.Media.DATE_TAKEN + " >= ? AND " + MediaStore.Images.Media.DATE_TAKEN + " < ?)"
            + " OR ((" + MediaStore.Images.Media.DATE_TAKEN + " IS NULL OR " + MediaStore.Images.Media.DATE_TAKEN + " <= 0)"
            + " AND " + MediaStore.Images.Media.DATE_ADDED + " >= ? AND " + MediaStore.Images.Media.DATE_ADDED + " < ?)";
        String[] selectionArgs = new String[] {
            String.valueOf(startTime),
            String.valueOf(endTime),
            String.valueOf(startSeconds),
            String.valueOf(endSeconds)
        };
        String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC, "
            + MediaStore.Images.Media.DATE_ADDED + " DESC";

        ContentResolver resolver = getContext().getContentResolver();
        Uri collectionUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        JSArray photos = new JSArray();

        Cursor cursor = null;
        try {
            cursor = resolver.query(collectionUri, projection, selection, selectionArgs, sortOrder);
            // A null cursor is logged together with the SDK level and the grant state and yields
            // an empty result instead of an error.
            if (cursor == null) {
                Log.w(TAG, "MediaStore query returned null cursor, sdk=" + Build.VERSION.SDK_INT + ", granted=" + hasGalleryReadPermission());
                return photos;
            }

            Log.i(TAG, "MediaStore cursorCount=" + cursor.getCount() + ", startMs=" + startTime + ", endMs=" + endTime + ", sdk=" + Build.VERSION.SDK_INT + ", granted=" + hasGalleryReadPermission());

            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int dateTakenColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
            int dateAddedColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
            // WIDTH and HEIGHT use getColumnIndex, which returns -1 when a column is absent; those
            // keys are then left out of each entry.
            int widthColumn = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);
            int heightColumn = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);

            // The limit counts accepted entries, not scanned rows, so rows skipped by the time
            // check do not use it up.
            while (cursor.moveToNext() && photos.length() < limit) {
                long takenAt = cursor.getLong(dateTakenColumn);
                // Mirrors the SQL fallback by using DATE_ADDED seconds times 1000 when DATE_TAKEN
                // is not positive.
                if (takenAt <= 0) {
                    takenAt = cursor.getLong(dateAddedColumn) * 1000L;
                }
                // Applies the exact millisecond bounds again, dropping rows let in by the
                // rounded-up seconds end.
                if (takenAt < startTime || takenAt >= endTime) {
                    continue;
                }

                long id = cursor.getLong(idColumn);
                Uri itemUri = ContentUris.withAppendedId(collectionUri, id);
                // The content URI for this image id is turned into a path the web view can load;
                // the same string fills path, webPath and localUrl.
                String localUrl = FileUtils.getPortablePath(getContext(), bridge.getLocalUrl(), itemUri);

                JSObject entry = new JSObject();
                entry.put("id", String.valueOf(id));
                entry.put("path", localUrl);
                entry.put("webPath", localUrl);
                entry.put("localUrl", localUrl);
                entry.put("takenAt", takenAt);
                if (widthColumn >= 0) {
                    entry.put("width", cursor.getInt(widthColumn));
                }
                if (heightColumn >= 0) {
                    entry.put("height", cursor.getInt(heightColumn));
                }

                photos.put(entry);
            }
            Log.i(TAG, "queryPhotos resolved count=" + photos.length());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return photos;
    }

    // Midnight of the current day in the default time zone.
    private long getTodayStartMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private long getNextDayStartMillis(long todayStartMillis) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(todayStartMillis);
        // Adding a calendar day rather than 24 hours keeps the result at the next local midnight
        // even on days with a daylight saving shift.
        calendar.add(java.util.Calendar.DAY_OF_MONTH, 1);
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
