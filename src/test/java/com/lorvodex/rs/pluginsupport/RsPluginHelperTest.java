package com.lorvodex.rs.pluginsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RsPluginHelperTest {

    @Test
    public void defaultBridgeFailsEveryLoadAndKnowsNoPlugin() {
        RsPluginHelper helper = RsPluginHelper.getInstance();
        List<String> failures = new ArrayList<>();
        helper.handlePlugin("capa", null, new IRouterPluginListener() {
            @Override
            public void onPluginLoadSuccess(String name) {
                failures.add("success " + name);
            }

            @Override
            public void onPluginLoadFail(String name, String msg) {
                failures.add(name + ": " + msg);
            }
        });

        assertEquals(List.of("capa: this is default!"), failures);
        assertNull(helper.queryPluginNameByUri(Uri.parse("app://capa/edit")));
        assertNull(helper.queryPluginNameBySpi("com.example.Service", null));
    }

    @Test
    public void routerKeysJoinSchemeHostAndPath() {
        assertEquals("app://capa/edit", RsPluginHelper.getTargetRouterKey(Uri.parse("app://capa/edit")));
        assertEquals("app://capa", RsPluginHelper.getTargetRouterKey(Uri.parse("app://capa")));
        assertEquals("app@@capa$$/edit",
                RsPluginHelper.getInstance().getStandardXRouterKey("app", "capa", "/edit"));
        assertEquals("@@$$", RsPluginHelper.getInstance().getStandardXRouterKey((Uri) null));
    }
}
