/*
 * Exposes the random-review widget store to the Capacitor web layer: prepare registers a scope,
 * sync replaces the stored state and items, and clear resets to logged out. sync and clear always
 * ask the widget provider to redraw, while prepare asks only when the scope changed. Every method
 * resolves with success true, because store errors are logged inside the store and never reach the
 * call.
 */
package com.elrenor.mindback;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@CapacitorPlugin(name = "RandomReviewWidgetSync")
public class RandomReviewWidgetSyncPlugin extends Plugin {

    @PluginMethod
    public void prepare(PluginCall call) {
        String scopeFingerprint = call.getString("scopeFingerprint", "");
        boolean scopeChanged = RandomReviewWidgetSnapshotStore.prepareScope(
            getContext(),
            scopeFingerprint
        );
        // prepareScope returns false only when the scope is unchanged and nothing was written, so
        // there is nothing new to draw.
        if (scopeChanged) {
            MindbackRandomReviewWidgetProvider.requestUpdate(getContext());
        }
        JSObject result = new JSObject();
        result.put("success", true);
        result.put("scopeChanged", scopeChanged);
        call.resolve(result);
    }

    @PluginMethod
    public void sync(PluginCall call) {
        String scopeFingerprint = call.getString("scopeFingerprint", "");
        // A missing state defaults to empty, and update also maps unknown strings to empty.
        String state = call.getString("state", "empty");
        List<RandomReviewWidgetSnapshotStore.Item> items = parseItems(call);
        RandomReviewWidgetSnapshotStore.update(getContext(), scopeFingerprint, state, items);
        MindbackRandomReviewWidgetProvider.requestUpdate(getContext());

        JSObject result = new JSObject();
        result.put("success", true);
        call.resolve(result);
    }

    @PluginMethod
    public void clear(PluginCall call) {
        RandomReviewWidgetSnapshotStore.clearAuthentication(getContext());
        MindbackRandomReviewWidgetProvider.requestUpdate(getContext());

        JSObject result = new JSObject();
        result.put("success", true);
        call.resolve(result);
    }

    /**
     * itemsJson is a JSON array encoded as a string. Non-object entries and invalid items are
     * skipped, and collection stops at MAX_ITEMS. Malformed JSON discards everything parsed so
     * far, so a ready sync with bad JSON ends up stored as empty.
     */
    private List<RandomReviewWidgetSnapshotStore.Item> parseItems(PluginCall call) {
        List<RandomReviewWidgetSnapshotStore.Item> items = new ArrayList<>();
        String json = call.getString("itemsJson", "[]");
        if (json == null || json.isEmpty()) return items;
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length() && items.size() < RandomReviewWidgetSnapshotStore.MAX_ITEMS; i++) {
                JSONObject object = array.optJSONObject(i);
                if (object == null) continue;
                RandomReviewWidgetSnapshotStore.Item item = RandomReviewWidgetSnapshotStore.Item.fromJson(
                    getContext(),
                    object
                );
                if (item.isValid(getContext())) items.add(item);
            }
        } catch (JSONException ignored) {
            items.clear();
        }
        return items;
    }
}
