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
public class NotificationPermissionPluginTest {

    @Test
    public void requestAsksForPostNotificationsAndReportsTheGrant() throws Exception {
        PluginHost host = PluginHost.start(NotificationPermissionPlugin.class);
        assertFalse(host.call("NotificationPermission", "checkPermission", new JSObject()).getJSObject("data").getBoolean("granted"));

        AtomicReference<JSObject> pending = host.send("NotificationPermission", "requestPermission", new JSObject());
        host.settle();
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(PluginHost.await(pending).getJSObject("data").getBoolean("granted"));
    }
}
