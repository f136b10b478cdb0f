package com.elrenor.mindback;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import org.json.JSONException;

/**
 * Bridge from the web layer to the mood widget: the web hands over its session scope, request
 * context, mood choices and latest records, and learns of sends the widget made on its own.
 */
@CapacitorPlugin(name = "MoodWidgetSync")
public class MoodWidgetSyncPlugin extends Plugin {

    /**
     * The call's data is the snapshot itself (loggedIn, privacyAccepted, userId, chatId, apiHost,
     * language, commonParamsTemplate, lastAckClientSeq, currentClientSeq, records, choices).
     */
    @PluginMethod
    public void sync(PluginCall call) {
        MoodWidgetSnapshotStore.Snapshot incoming;
        try {
            incoming = MoodWidgetSnapshotStore.Snapshot.fromJson(call.getData());
        } catch (JSONException error) {
            call.reject("invalid mood widget snapshot", error);
            return;
        }
        MoodWidgetSnapshotStore.updateFromWeb(getContext(), incoming);
        MindbackAppWidgetProvider.requestUpdate(getContext());
        JSObject result = new JSObject();
        result.put("success", true);
        result.put("pendingResult", MoodWidgetSnapshotStore.hasPendingResult(getContext()));
        call.resolve(result);
    }

    @PluginMethod
    public void hasPendingResult(PluginCall call) {
        JSObject result = new JSObject();
        result.put("pendingResult", MoodWidgetSnapshotStore.hasPendingResult(getContext()));
        call.resolve(result);
    }

    /**
     * True once for each send the widget recorded since the last call; the web then reloads its
     * records, and the next sync no longer keeps the widget's own.
     */
    @PluginMethod
    public void consumePendingResult(PluginCall call) {
        JSObject result = new JSObject();
        result.put("pendingResult", MoodWidgetSnapshotStore.consumePendingResult(getContext()));
        call.resolve(result);
    }
}
