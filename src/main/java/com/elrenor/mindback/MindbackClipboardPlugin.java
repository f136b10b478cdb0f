/*
 * A Capacitor plugin that lets the web layer read and write the system clipboard as text. read
 * returns the first clip item as a string with a MIME type, and write stores the first value
 * supplied under a choice of keys. Both methods turn any thrown error into a rejected call.
 */
package com.elrenor.mindback;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "MindbackClipboard")
public class MindbackClipboardPlugin extends Plugin {
    private static final String TAG = "MindbackClipboard";

    @PluginMethod
    public void read(PluginCall call) {
        try {
            ClipboardManager clipboardManager = getClipboardManager();
            JSObject result = new JSObject();
            result.put("type", "text/plain");

            if (clipboardManager == null || !clipboardManager.hasPrimaryClip()) {
                result.put("value", "");
                call.resolve(result);
                return;
            }

            ClipData clip = clipboardManager.getPrimaryClip();
            if (clip == null || clip.getItemCount() <= 0) {
                result.put("value", "");
                call.resolve(result);
                return;
            }

            ClipDescription description = clipboardManager.getPrimaryClipDescription();
            ClipData.Item item = clip.getItemAt(0);
            // Plain-text clips are read directly; other clip kinds are coerced to their text form.
            CharSequence text = description != null && description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                    ? item.getText()
                    : item.coerceToText(getContext());
            String value = text == null ? "" : text.toString();

            result.put("value", value);

            // For a data URI the type is the part between "data:" and the first ";", so
            // "data:image/png;base64,..." gives "image/png", and a value with no ";" uses the rest
            // of the string.
            if (value.startsWith("data:")) {
                String[] typeParts = value.split(";", 2)[0].split(":", 2);
                if (typeParts.length > 1) {
                    result.put("type", typeParts[1]);
                }
            }

            call.resolve(result);
        } catch (Throwable error) {
            Log.w(TAG, "Clipboard read blocked", error);
            call.reject("Clipboard read blocked");
        }
    }

    @PluginMethod
    public void write(PluginCall call) {
        String value = call.getString("string");
        if (value == null) {
            value = call.getString("url");
        }
        if (value == null) {
            value = call.getString("image");
        }

        if (value == null) {
            call.reject("No data provided");
            return;
        }

        try {
            ClipboardManager clipboardManager = getClipboardManager();
            if (clipboardManager == null) {
                call.reject("Clipboard service unavailable");
                return;
            }

            String label = call.getString("label");
            // Every value is stored as a plain-text clip, URLs and images included, and a missing
            // label becomes empty.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(label == null ? "" : label, value));
            call.resolve();
        } catch (Throwable error) {
            Log.w(TAG, "Clipboard write blocked", error);
            call.reject("Clipboard write blocked");
        }
    }

    private ClipboardManager getClipboardManager() {
        // Returns null without a context, which callers treat as an unavailable clipboard.
        Context context = getContext();
        if (context == null) {
            return null;
        }
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
