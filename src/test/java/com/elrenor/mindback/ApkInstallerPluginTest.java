package com.elrenor.mindback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.getcapacitor.JSObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ApkInstallerPluginTest {

    @Test
    public void installNeedsThePermissionAndAnApkInTheUpdatesCache() throws Exception {
        PluginHost host = PluginHost.start(ApkInstallerPlugin.class);
        File apk = write(new File(host.getCacheDir(), "updates/mindback-2.0.6.apk"));
        File outside = write(new File(host.getCacheDir(), "mindback-evil.apk"));
        String apkPath = Uri.fromFile(apk).toString();

        assertFalse(host.call("ApkInstaller", "canInstall", new JSObject()).getJSObject("data").getBoolean("allowed"));
        JSObject refused = host.call("ApkInstaller", "install", PluginHost.args("path", apkPath));
        assertEquals("INSTALL_PERMISSION_REQUIRED", refused.getJSObject("error").getString("code"));

        shadowOf(host.getPackageManager()).setCanRequestPackageInstalls(true);
        assertTrue(host.call("ApkInstaller", "canInstall", new JSObject()).getJSObject("data").getBoolean("allowed"));

        // A name climbing out of the cache is not trusted; the newest cached APK is offered.
        JSObject cached = host.call("ApkInstaller", "getCachedApk", PluginHost.args("fileName", "../mindback-evil.apk"))
                .getJSObject("data");
        assertTrue(cached.getBoolean("exists"));
        assertEquals(apkPath, cached.getString("path"));

        assertFalse(host.call("ApkInstaller", "install", PluginHost.args("path", outside.getAbsolutePath())).getBoolean("success"));
        assertTrue(host.call("ApkInstaller", "install", PluginHost.args("path", apkPath)).getBoolean("success"));
        Intent install = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.elrenor.mindback.fileprovider/updates/mindback-2.0.6.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {'P', 'K', 3, 4});
        }
        return file;
    }
}
