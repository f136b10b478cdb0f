package com.lorvodex.tiny.internal;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;

import java.io.File;

/** Context calls, one per handle or method. */
public class ReflectionUtil {
    public static final FieldLookup<Object> registerReceiver = (context, args) ->
            ((Context) context).registerReceiver((BroadcastReceiver) args[0], (IntentFilter) args[1]);
    public static final FieldLookup<Object> unregisterReceiver = (context, args) -> {
        ((Context) context).unregisterReceiver((BroadcastReceiver) args[0]);
        return null;
    };
    public static final FieldSetter<String> serviceNameGetter = FieldSetter.of(Context.class, "getOpPackageName");
    public static final FieldSetter<String> networkNameGetter = FieldSetter.of(Context.class, "getAttributionTag");

    public static final FieldLookup<Context> applicationContextGetter = (context, args) -> ((Context) context).getApplicationContext();
    public static final FieldLookup<ApplicationInfo> applicationInfoGetter = (context, args) -> ((Context) context).getApplicationInfo();
    public static final FieldLookup<Resources.Theme> themeGetter = (context, args) -> ((Context) context).getTheme();
    public static final FieldLookup<File> cacheDirGetter = (context, args) -> ((Context) context).getCacheDir();
    public static final FieldLookup<File> codeCacheDirGetter = (context, args) -> ((Context) context).getCodeCacheDir();
    public static final FieldLookup<File> filesDirGetter = (context, args) -> ((Context) context).getFilesDir();
    public static final FieldLookup<File> obbDirGetter = (context, args) -> ((Context) context).getObbDir();
    public static final FieldLookup<File> noBackupFilesDirGetter = (context, args) -> ((Context) context).getNoBackupFilesDir();
    public static final FieldLookup<File> externalCacheDirGetter = (context, args) -> ((Context) context).getExternalCacheDir();
    public static final FieldLookup<File[]> externalCacheDirsGetter = (context, args) -> ((Context) context).getExternalCacheDirs();
    public static final FieldLookup<File[]> externalMediaDirsGetter = (context, args) -> ((Context) context).getExternalMediaDirs();
    public static final FieldLookup<File[]> obbDirsGetter = (context, args) -> ((Context) context).getObbDirs();
    public static final FieldLookup<Looper> mainLooperGetter = (context, args) -> ((Context) context).getMainLooper();
    public static final FieldLookup<ClassLoader> classLoaderGetter = (context, args) -> ((Context) context).getClassLoader();
    public static final FieldLookup<String> packageResourcePathGetter = (context, args) -> ((Context) context).getPackageResourcePath();
    public static final FieldLookup<String> packageCodePathGetter = (context, args) -> ((Context) context).getPackageCodePath();

    public static Object getSystemService(Context context, String name) {
        return context.getSystemService(name);
    }

    public static Object getService(Context context, String name) {
        return getSystemService(context, name);
    }

    public static Object systemServiceOf(Context context, String name) {
        return getSystemService(context, name);
    }

    public static ContentResolver getContentResolver(Context context) {
        return context.getContentResolver();
    }

    public static ContentResolver contentResolverOf(Context context) {
        return getContentResolver(context);
    }

    public static PackageManager packageManagerOf(Context context) {
        return context.getPackageManager();
    }

    public static String packageNameOf(Context context) {
        return context.getPackageName();
    }

    public static Resources resourcesOf(Context context) {
        return context.getResources();
    }

    public static AssetManager assetsOf(Context context) {
        return context.getAssets();
    }
}
