package com.elrenor.mindback;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

/**
 * Lets the web layer ask the 4x2 record widgets (the mood providers, one of them placed as the
 * record widget) to redraw from their stored snapshot after records changed.
 */
@CapacitorPlugin(name = "WidgetRecordSync")
public class WidgetRecordSyncPlugin extends Plugin {
    @PluginMethod
    public void sync(PluginCall call) {
        MindbackAppWidgetProvider.requestUpdate(getContext());
        JSObject result = new JSObject();
        result.put("success", true);
        call.resolve(result);
    }
}
