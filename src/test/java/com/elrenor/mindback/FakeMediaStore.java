package com.elrenor.mindback;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Test double of the device's MediaStore images table (authority "media"): rows in an in-memory
 * SQLite table, so selections and sort orders run as on a device, and each row's bytes in a file.
 */
public class FakeMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, datetaken INTEGER,"
                + " date_added INTEGER, width INTEGER, height INTEGER, _display_name TEXT, mime_type TEXT,"
                + " relative_path TEXT, is_pending INTEGER DEFAULT 0, _data TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+")) {
            selection = "_id=" + uri.getLastPathSegment();
        }
        return db.query("images", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri item = ContentUris.withAppendedId(uri, db.insert("images", null, values));
        ContentValues data = new ContentValues();
        data.put("_data", file(item).getAbsolutePath());
        update(item, data, null, null);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file(item))) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8});
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return item;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("images", values, "_id=?", new String[] {uri.getLastPathSegment()});
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("images", "_id=?", new String[] {uri.getLastPathSegment()});
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    File file(Uri uri) {
        return new File(getContext().getCacheDir(), "fake_media_" + uri.getLastPathSegment());
    }
}
