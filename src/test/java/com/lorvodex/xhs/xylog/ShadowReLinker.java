// Stand-in for ReLinker's loading of a native library that no JVM can load (xylog): the library counts as loaded, and ShadowXyLogNative answers its calls.
package com.lorvodex.xhs.xylog;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = ReLinker.class, isInAndroidSdk = false)
public class ShadowReLinker {

    @Implementation
    protected static void loadLibrary(Context context, String library) {
    }
}
