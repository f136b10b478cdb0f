package com.lorvodex.android.xhscomm.dispatcher;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Hands the Dispatcher's binder to any process of the app in one synchronous call.
 */
public class DispatcherProvider extends ContentProvider {
    public static final String METHOD_GET_DISPATCHER = "getDispatcher";
    public static final String KEY_DISPATCHER = "dispatcher";

    public static Uri getUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".xhscomm.dispatcher");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!METHOD_GET_DISPATCHER.equals(method)) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putBinder(KEY_DISPATCHER, Dispatcher.getInstance());
        return bundle;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
