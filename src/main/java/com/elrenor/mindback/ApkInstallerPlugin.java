package com.elrenor.mindback;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.io.File;
import java.io.IOException;
import java.net.URI;

/**
 * 应用内 APK 安装插件。
 */
@CapacitorPlugin(name = "ApkInstaller")
public class ApkInstallerPlugin extends Plugin {
    private static final String APK_CACHE_DIR = "updates";
    /**
     * Passed as the reject code so JS can tell a missing permission apart from other failures and
     * send the user to openInstallPermissionSettings.
     */
    private static final String INSTALL_PERMISSION_ERROR = "INSTALL_PERMISSION_REQUIRED";

    /**
     * 检查当前应用是否允许安装 APK。
     */
    @PluginMethod
    public void canInstall(PluginCall call) {
        JSObject ret = new JSObject();
        ret.put("allowed", canRequestPackageInstalls());
        call.resolve(ret);
    }

    /**
     * 打开系统“安装未知来源应用”授权页。
     */
    @PluginMethod
    public void openInstallPermissionSettings(PluginCall call) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.setData(Uri.parse("package:" + getContext().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
        call.resolve();
    }

    /**
     * 查询应用内部缓存里是否已有可直接安装的 APK。
     */
    @PluginMethod
    public void getCachedApk(PluginCall call) {
        // With the empty default there is no preferred name, so findCachedApkFile goes straight to
        // picking the newest APK.
        String fileName = call.getString("fileName", "");
        File apkFile = findCachedApkFile(fileName);
        JSObject ret = new JSObject();
        if (apkFile == null) {
            ret.put("exists", false);
            ret.put("path", "");
            ret.put("fileName", "");
            call.resolve(ret);
            return;
        }
        ret.put("exists", true);
        ret.put("path", Uri.fromFile(apkFile).toString());
        ret.put("fileName", apkFile.getName());
        call.resolve(ret);
    }

    /**
     * 调用系统安装器安装 APK。
     */
    @PluginMethod
    public void install(PluginCall call) {
        String pathValue = call.getString("path");
        if (pathValue == null || pathValue.trim().isEmpty()) {
            call.reject("path is required");
            return;
        }

        if (!canRequestPackageInstalls()) {
            call.reject("Install unknown apps permission is required", INSTALL_PERMISSION_ERROR);
            return;
        }

        try {
            File apkFile = resolveFile(pathValue.trim());
            if (!apkFile.exists() || !apkFile.isFile()) {
                call.reject("APK file not found: " + apkFile.getAbsolutePath());
                return;
            }
            // Canonical paths are compared, so a path that leaves the folder through .. or a
            // symlink is rejected.
            if (!isInApkCacheDir(apkFile)) {
                call.reject("APK file must be located in the updates cache directory");
                return;
            }

            // The authority must match this package's FileProvider; the content URI plus the read
            // grant lets the installer open a file in private cache.
            Uri apkUri = FileProvider.getUriForFile(
                    getContext(),
                    getContext().getPackageName() + ".fileprovider",
                    apkFile
            );

            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getActivity().startActivity(installIntent);
            call.resolve();
        } catch (Exception error) {
            // Also covers IllegalArgumentException from resolveFile when the path is a malformed
            // or non-file URI.
            call.reject("Failed to install APK: " + error.getMessage(), error);
        }
    }

    private File findCachedApkFile(String expectedFileName) {
        File cacheDir = new File(getContext().getCacheDir(), APK_CACHE_DIR);
        if (!cacheDir.exists() || !cacheDir.isDirectory()) {
            return null;
        }

        // A named file is used only if it is inside the folder and is a non-empty .apk; otherwise
        // the folder is scanned, so a bad name yields the newest APK rather than null.
        if (expectedFileName != null && !expectedFileName.trim().isEmpty()) {
            File candidate = new File(cacheDir, expectedFileName.trim());
            if (isInApkCacheDir(candidate) && isValidApkFile(candidate)) {
                return candidate;
            }
        }

        // listFiles returns null on an I/O error, and only direct children are scanned.
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return null;
        }

        File newestFile = null;
        for (File file : files) {
            if (!isValidApkFile(file)) {
                continue;
            }
            // A strict comparison keeps the first listed file on a timestamp tie; files modified
            // at 100 and 200 yield the one at 200.
            if (newestFile == null || file.lastModified() > newestFile.lastModified()) {
                newestFile = file;
            }
        }
        return newestFile;
    }

    private boolean isValidApkFile(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        // The extension check ignores case, so App.APK qualifies; zero-length files are rejected
        // below.
        if (!file.getName().toLowerCase().endsWith(".apk")) {
            return false;
        }
        return file.length() > 0;
    }

    private boolean canRequestPackageInstalls() {
        return getContext().getPackageManager().canRequestPackageInstalls();
    }

    private boolean isInApkCacheDir(File file) {
        try {
            // The trailing separator means neither the folder itself nor a sibling such as
            // updates2 counts as inside: /cache/updates/a.apk matches, /cache/updates2/a.apk does
            // not.
            String basePath = new File(getContext().getCacheDir(), APK_CACHE_DIR).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException error) {
            return false;
        }
    }

    /**
     * 统一解析 JS 传入路径：
     * - file:///... 转为文件路径
     * - /... 直接作为绝对路径
     * - 其他情况按 URI 解析
     */
    private File resolveFile(String pathValue) {
        if (pathValue.startsWith("file://")) {
            return new File(URI.create(pathValue));
        }
        if (pathValue.startsWith("/")) {
            return new File(pathValue);
        }
        // Anything else must be an absolute file: URI, or new File(URI) throws and install turns
        // that into a rejection.
        return new File(URI.create(pathValue));
    }
}
