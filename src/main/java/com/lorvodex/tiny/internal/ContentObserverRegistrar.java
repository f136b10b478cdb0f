package com.lorvodex.tiny.internal;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;

public class ContentObserverRegistrar {
    public static void register(ContentResolver resolver, Uri uri, boolean notifyForDescendants, ContentObserver observer) {
        resolver.registerContentObserver(uri, notifyForDescendants, observer);
    }
}
