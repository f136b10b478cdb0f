// Stand-in for the R1 ("red core") web SDK, which can't be had here: no published artifact; called members only.
package com.xiaohongshu.web.sdk;

import android.content.Context;
import android.os.Build;
import com.xiaohongshu.web.sdk.core_updater.IDownloader;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

/**
 * Core package life cycle. The remote config JSON names the package (DOWNLOAD_64_URL or
 * DOWNLOAD_32_URL, PKG_64_MD5 or PKG_32_MD5, CORE_VERSION); the host downloader fetches it into
 * files/r1core/download, install copies it to files/r1core/install, and the environment is ready
 * once a package is installed.
 */
public final class R1SdkManager {
    public static final int DOWNLOAD_OK = 100;
    public static final int DOWNLOAD_EXISTS = 114;
    public static final int DOWNLOAD_FAILED = 101;
    public static final int DOWNLOAD_NO_URL = 102;
    public static final int DOWNLOAD_NO_DOWNLOADER = 103;
    public static final int INSTALL_OK = 200;
    public static final int INSTALL_FAILED = 201;

    private static volatile JSONObject config = new JSONObject();
    private static volatile IDownloader downloader;

    private R1SdkManager() {}

    public static void updateConfig(String config, String controller) {
        try {
            R1SdkManager.config = config == null ? new JSONObject() : new JSONObject(config);
        } catch (Exception e) {
            R1SdkManager.config = new JSONObject();
        }
    }

    public static void setDownloader(IDownloader downloader) {
        R1SdkManager.downloader = downloader;
    }

    private static File root(Context context) {
        return new File(context.getFilesDir(), "r1core");
    }

    private static File installedFile(Context context) {
        return new File(root(context), "install/core.pkg");
    }

    public static File getDefaultDownloadFile(Context context) {
        return new File(root(context), "download/core.pkg");
    }

    public static boolean isR1CoreNeedDownload(Context context) {
        return !installedFile(context).exists();
    }

    public static void downloadR1Core(Context context, R1CoreListener listener) {
        final File target = getDefaultDownloadFile(context);
        if (target.exists()) {
            listener.onDownloadFinish(DOWNLOAD_EXISTS);
            return;
        }
        boolean is64 = Build.SUPPORTED_64_BIT_ABIS.length > 0;
        String url = config.optString(is64 ? "DOWNLOAD_64_URL" : "DOWNLOAD_32_URL");
        String md5 = config.optString(is64 ? "PKG_64_MD5" : "PKG_32_MD5");
        IDownloader d = downloader;
        if (url.isEmpty()) {
            listener.onDownloadFinish(DOWNLOAD_NO_URL);
            return;
        }
        if (d == null) {
            listener.onDownloadFinish(DOWNLOAD_NO_DOWNLOADER);
            return;
        }
        target.getParentFile().mkdirs();
        d.download(url, md5, target.getParent(), new IDownloader.DownloadCallback() {
            @Override
            public void onFinished(String path) {
                try {
                    File got = new File(path);
                    if (!got.equals(target)) {
                        Files.copy(got.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    listener.onDownloadProgress(100);
                    listener.onDownloadFinish(DOWNLOAD_OK);
                } catch (IOException e) {
                    listener.onDownloadFinish(DOWNLOAD_FAILED);
                }
            }

            @Override
            public void onError(String message) {
                listener.onDownloadFinish(DOWNLOAD_FAILED);
            }
        });
    }

    public static void installR1Core(Context context, File file, R1CoreListener listener) {
        File installed = installedFile(context);
        try {
            installed.getParentFile().mkdirs();
            Files.copy(file.toPath(), installed.toPath(), StandardCopyOption.REPLACE_EXISTING);
            listener.onInstallFinish(INSTALL_OK);
        } catch (IOException e) {
            listener.onInstallFinish(INSTALL_FAILED);
        }
    }

    public static void initR1Environment(Context context, Function1<Boolean, Unit> callback) {
        callback.invoke(!isR1CoreNeedDownload(context));
    }

    public static int getCoreVersion(Context context) {
        return config.optInt("CORE_VERSION", 0);
    }

    public static String getUaVersion(Context context) {
        return String.valueOf(getCoreVersion(context));
    }

    public static String getCodeCacheDir(Context context) {
        return context == null ? "" : new File(context.getCacheDir(), "r1_code_cache").getPath();
    }
}
