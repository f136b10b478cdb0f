// Stand-in for com.tencent.tbs:tbssdk's X5Downloader, which can't be had here: no published version has setTargetX5Version/installX5.
package com.tencent.smtt.sdk;

import android.content.Context;
import java.io.File;

/** Installs an X5 core package that the app downloaded itself into a folder. */
public abstract class X5Downloader {
    protected final Context context;
    private int targetVersion;

    public X5Downloader(Context context) {
        this.context = context;
    }

    public abstract void onFinished();

    public abstract void onFailed(int code, String msg);

    public X5Downloader setTargetX5Version(int version) {
        targetVersion = version;
        return this;
    }

    /** The folder must hold the package; the installed version is then the target version. */
    public void installX5(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (dir == null || !dir.exists() || (dir.isDirectory() && (files == null || files.length == 0))) {
            onFailed(-1, "no core package in " + dir);
            return;
        }
        QbSdk.installedVersion = targetVersion;
        onFinished();
    }
}
