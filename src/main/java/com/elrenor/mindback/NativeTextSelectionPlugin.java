package com.elrenor.mindback;

import android.view.ActionMode;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

/**
 * Lets the web layer suppress the system text-selection action mode (copy/paste toolbar) while
 * it shows its own selection UI. MainActivity asks shouldFinishExternalActionMode for each mode
 * that starts.
 */
@CapacitorPlugin(name = "NativeTextSelection")
public class NativeTextSelectionPlugin extends Plugin {

    private static volatile boolean suppressExternalActionMode = false;

    public static boolean shouldFinishExternalActionMode(ActionMode mode) {
        return mode != null && suppressExternalActionMode;
    }

    @PluginMethod
    public void setSuppressExternalActionMode(PluginCall call) {
        suppressExternalActionMode = call.getBoolean("suppress", false);
        call.resolve();
    }
}
