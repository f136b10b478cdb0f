package com.elrenor.mindback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;


import com.getcapacitor.JSObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AudioPermissionPluginTest {

    @Test
    public void requestAsksForTheMicrophoneAndReportsTheAnswer() throws Exception {
        PluginHost host = PluginHost.start(AudioPermissionPlugin.class);
        assertFalse(host.call("AudioPermission", "checkPermission", new JSObject()).getJSObject("data").getBoolean("granted"));

        AtomicReference<JSObject> denied = host.send("AudioPermission", "requestPermission", new JSObject());
        host.settle();
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(PluginHost.await(denied).getJSObject("data").getBoolean("granted"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(host.call("AudioPermission", "requestPermission", new JSObject()).getJSObject("data").getBoolean("granted"));
        assertTrue(host.call("AudioPermission", "checkPermission", new JSObject()).getJSObject("data").getBoolean("granted"));
    }
}
