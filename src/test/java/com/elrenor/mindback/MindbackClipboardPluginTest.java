package com.elrenor.mindback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.getcapacitor.JSObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MindbackClipboardPluginTest {

    @Test
    public void writtenTextReadsBackWithItsType() throws Exception {
        PluginHost host = PluginHost.start(MindbackClipboardPlugin.class);
        assertEquals("", host.call("MindbackClipboard", "read", new JSObject()).getJSObject("data").getString("value"));
        assertFalse(host.call("MindbackClipboard", "write", new JSObject()).getBoolean("success"));

        host.call("MindbackClipboard", "write", PluginHost.args("string", "记一笔", "label", "note"));
        JSObject text = host.call("MindbackClipboard", "read", new JSObject()).getJSObject("data");
        assertEquals("记一笔", text.getString("value"));
        assertEquals("text/plain", text.getString("type"));

        String dataUrl = "data:image/png;base64,iVBORw0KGgo=";
        host.call("MindbackClipboard", "write", PluginHost.args("image", dataUrl));
        JSObject image = host.call("MindbackClipboard", "read", new JSObject()).getJSObject("data");
        assertEquals(dataUrl, image.getString("value"));
        assertEquals("image/png", image.getString("type"));
    }
}
