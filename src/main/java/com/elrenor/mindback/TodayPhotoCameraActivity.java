package com.elrenor.mindback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes one photo for TodayPhotoGalleryPlugin.openCamera with the system camera, into the app's
 * cache, and returns RESULT_OK with the file's absolute "path" and "taken_at" (ms); anything else
 * returns RESULT_CANCELED.
 */
public class TodayPhotoCameraActivity extends Activity {
    private static final String TAG = "TodayPhotoCamera";
    private static final String PHOTO_DIR = "today_photos";
    private static final String STATE_PATH = "path";
    private static final int REQUEST_CAPTURE = 1;

    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString(STATE_PATH) != null) {
            // The camera is already open; its result arrives in onActivityResult.
            photoFile = new File(savedInstanceState.getString(STATE_PATH));
            return;
        }
        File dir = new File(getCacheDir(), PHOTO_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            finishWith(RESULT_CANCELED, null);
            return;
        }
        photoFile = new File(dir, "today_" + System.currentTimeMillis() + ".jpg");
        try {
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (RuntimeException e) {
            Log.w(TAG, "camera unavailable", e);
            finishWith(RESULT_CANCELED, null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString(STATE_PATH, photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode == RESULT_OK && photoFile != null && photoFile.length() > 0) {
            Intent result = new Intent();
            result.putExtra("path", photoFile.getAbsolutePath());
            result.putExtra("taken_at", System.currentTimeMillis());
            finishWith(RESULT_OK, result);
            return;
        }
        if (photoFile != null) {
            photoFile.delete();
        }
        finishWith(RESULT_CANCELED, null);
    }

    private void finishWith(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }
}
