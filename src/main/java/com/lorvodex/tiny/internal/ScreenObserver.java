package com.lorvodex.tiny.internal;

import android.content.ContentResolver;
import android.database.ContentObserver;

/** The screenshot watch: registered on MediaStore images and videos. */
public class ScreenObserver extends ContentObserver {
    public static final ScreenObserver INSTANCE = new ScreenObserver();

    public ContentResolver resolver;

    public ScreenObserver() {
        super(null);
    }
}
