/*
 * Delivers deep links from Android intents and push taps to the web layer as "deepLinkOpen" events
 * that carry a url, source and raw payload. handleIntent and openFromPush both build a payload and
 * hand it to dispatch, which stores it in static fields and notifies listeners if a plugin
 * instance is loaded. If no instance is loaded, the payload stays cached until load or
 * notifyWebDeepLinkReady sends it again, or until getLastLink returns it to the web side.
 * acknowledgeConsumed clears the cache; that flag, together with lastDispatchedUrl, lets a
 * repeated onResume intent for the same url be skipped.
 */
package com.elrenor.mindback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.lang.ref.WeakReference;
import java.util.Set;

@CapacitorPlugin(name = "MindbackDeepLink")
public class MindbackDeepLinkPlugin extends Plugin {
  private static final String TAG = "MindbackDeepLink";
  private static final String EVENT_DEEP_LINK_OPEN = "deepLinkOpen";
  private static final String EXTRA_BATMAN_JUMPLINK = "batman_jumplink";
  private static final String EXTRA_BATMAN_PAYLOAD = "batman_payload";

  /**
   * Static so that the static entry points can reach the current instance. A cleared reference
   * means events are only cached.
   */
  private static WeakReference<MindbackDeepLinkPlugin> pluginRef =
      new WeakReference<>(null);
  /**
   * Latest dispatched payload. It stays set until acknowledgeConsumed runs, so load and
   * notifyWebDeepLinkReady may send it more than once.
   */
  private static JSObject lastDeepLinkData = null;
  private static String lastDispatchedUrl = "";
  /**
   * Each dispatch resets this to false and acknowledgeConsumed sets it to true. The onResume
   * duplicate check requires it to be true.
   */
  private static boolean webLayerAcknowledged = false;

  @Override
  public void load() {
    // The instance must be registered before the re-send, or redispatchCachedToWeb would find no
    // plugin and do nothing.
    pluginRef = new WeakReference<>(this);
    logInfo("plugin loaded, hasPending=" + (lastDeepLinkData != null));
    // Sends a link that was cached while no plugin instance was loaded.
    redispatchCachedToWeb("plugin.load");
  }

  @PluginMethod
  public void getLastLink(PluginCall call) {
    JSObject result = new JSObject();
    // When nothing is cached, "data" is null.
    result.put("data", lastDeepLinkData);
    logInfo("getLastLink hasData=" + (lastDeepLinkData != null));
    call.resolve(result);
  }

  @PluginMethod
  public void acknowledgeConsumed(PluginCall call) {
    // lastDispatchedUrl is kept, so a later onResume carrying the same url is still recognised as
    // a duplicate.
    webLayerAcknowledged = true;
    lastDeepLinkData = null;
    logInfo("acknowledgeConsumed cleared cached deep link");
    call.resolve();
  }

  @PluginMethod
  public void notifyWebDeepLinkReady(PluginCall call) {
    // Lets the web side say its listeners are attached, and re-sends a cached link whose first
    // event may have fired before anyone listened.
    redispatchCachedToWeb("plugin.notifyWebDeepLinkReady");
    call.resolve();
  }

  public static void handleIntent(Intent intent, String source) {
    if (intent == null) {
      logInfo("handleIntent source=" + source + ", intent=null");
      return;
    }

    String url = resolveDeepLinkUrl(intent);
    logIntent(source, intent, url);
    if (TextUtils.isEmpty(url)) {
      return;
    }

    // A link is dropped only when all three conditions hold. For example, an onResume that
    // re-delivers the url the web already acknowledged is skipped, but the same url from any other
    // source is dispatched again.
    if (TextUtils.equals(url, lastDispatchedUrl) &&
        webLayerAcknowledged &&
        TextUtils.equals(source, "activity.onResume")) {
      logInfo("handleIntent skipped duplicate onResume url=" + safeUrl(url));
      return;
    }

    JSObject payload = new JSObject();
    payload.put("url", url);
    payload.put("source", source);
    payload.put("action", intent.getAction());
    // Null when the intent has no such extra.
    payload.put("rawPayload", intent.getStringExtra(EXTRA_BATMAN_PAYLOAD));
    payload.put("timestamp", System.currentTimeMillis());
    dispatch(payload);
  }

  public static void openFromPush(Context context, String jumpLink, String payload) {
    String url = normalizeDeepLinkUrl(jumpLink);
    if (TextUtils.isEmpty(url)) {
      logInfo("openFromPush skipped empty url");
      return;
    }

    JSObject deepLinkData = new JSObject();
    deepLinkData.put("url", url);
    deepLinkData.put("source", "batmanPush");
    deepLinkData.put("rawPayload", payload);
    deepLinkData.put("timestamp", System.currentTimeMillis());
    // Dispatch runs before the launch, so the web layer gets the link even when context is null or
    // startActivity throws.
    dispatch(deepLinkData);

    if (context == null) {
      Log.w(TAG, "openFromPush skipped startActivity because context is null");
      return;
    }

    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url), context, MainActivity.class);
      // NEW_TASK allows starting from a non-activity context. CLEAR_TOP with SINGLE_TOP routes the
      // intent to an existing MainActivity at the top instead of creating a new one.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      // Copies the url into the jumplink extra, which resolveDeepLinkUrl uses as a fallback when
      // the intent data yields nothing.
      intent.putExtra(EXTRA_BATMAN_JUMPLINK, url);
      intent.putExtra(EXTRA_BATMAN_PAYLOAD, payload);
      logInfo("openFromPush startActivity url=" + safeUrl(url));
      context.startActivity(intent);
    } catch (RuntimeException error) {
      Log.w(TAG, "openFromPush startActivity failed url=" + safeUrl(url), error);
    }
  }

  private static void dispatch(JSObject payload) {
    String url = payload.getString("url");
    lastDeepLinkData = payload;
    // Stored as "" rather than null, so the TextUtils.equals check in handleIntent compares like
    // with like.
    lastDispatchedUrl = TextUtils.isEmpty(url) ? "" : url;
    webLayerAcknowledged = false;
    logInfo("dispatch source=" + payload.getString("source") + ", url=" + safeUrl(url));

    MindbackDeepLinkPlugin plugin = pluginRef.get();
    if (plugin != null) {
      plugin.notifyListeners(EVENT_DEEP_LINK_OPEN, payload);
    } else {
      logInfo("dispatch cached because plugin is not loaded");
    }
  }

  private static void redispatchCachedToWeb(String trigger) {
    if (lastDeepLinkData == null) {
      return;
    }
    MindbackDeepLinkPlugin plugin = pluginRef.get();
    if (plugin != null) {
      logInfo("redispatch cached deep link, trigger=" + trigger);
      plugin.notifyListeners(EVENT_DEEP_LINK_OPEN, lastDeepLinkData);
    }
  }

  private static String resolveDeepLinkUrl(Intent intent) {
    Uri data = intent.getData();
    if (data != null) {
      String url = normalizeDeepLinkUrl(data.toString());
      if (!TextUtils.isEmpty(url)) {
        return url;
      }
    }

    String dataString = normalizeDeepLinkUrl(intent.getDataString());
    if (!TextUtils.isEmpty(dataString)) {
      return dataString;
    }

    String batmanJumpLink = normalizeDeepLinkUrl(intent.getStringExtra(EXTRA_BATMAN_JUMPLINK));
    if (!TextUtils.isEmpty(batmanJumpLink)) {
      return batmanJumpLink;
    }

    Bundle extras = intent.getExtras();
    if (extras != null) {
      for (String key : extras.keySet()) {
        Object value = extras.get(key);
        if (value instanceof String) {
          String url = normalizeDeepLinkUrl((String) value);
          if (isMindbackDeepLink(url)) {
            return url;
          }
        }
      }
    }

    // An empty result makes handleIntent stop without dispatching.
    return "";
  }

  // Trims the value and, for mindback:// links, drops every "_dl" query parameter.
  private static String normalizeDeepLinkUrl(String value) {
    if (TextUtils.isEmpty(value)) {
      return "";
    }

    String url = value.trim();
    // Links with other schemes are only trimmed. The scheme check ignores case.
    if (!url.toLowerCase().startsWith("mindback://")) {
      return url;
    }

    try {
      Uri uri = Uri.parse(url);
      if (uri == null) {
        return stripDlQueryParam(url);
      }

      Uri.Builder builder = uri.buildUpon().clearQuery();
      for (String name : uri.getQueryParameterNames()) {
        if ("_dl".equalsIgnoreCase(name)) {
          continue;
        }
        for (String paramValue : uri.getQueryParameters(name)) {
          builder.appendQueryParameter(name, paramValue);
        }
      }
      return builder.build().toString();
    } catch (RuntimeException error) {
      // When Uri handling throws, falls back to removing the parameter by text.
      return stripDlQueryParam(url);
    }
  }

  private static String stripDlQueryParam(String value) {
    return value
        .replaceAll("([?&])_dl=[^&]*", "$1")
        .replaceAll("[?&]$", "")
        .replace("?&", "?");
  }

  private static boolean isMindbackDeepLink(String url) {
    return !TextUtils.isEmpty(url) && url.toLowerCase().startsWith("mindback://");
  }

  /**
   * Logs the names of the extras but not their values.
   */
  private static void logIntent(String source, Intent intent, String resolvedUrl) {
    StringBuilder message = new StringBuilder();
    message.append("handleIntent source=").append(source)
        .append(", action=").append(intent.getAction())
        .append(", data=").append(safeUrl(intent.getDataString()))
        .append(", resolvedUrl=").append(safeUrl(resolvedUrl))
        .append(", flags=").append(intent.getFlags());

    Set<String> categories = intent.getCategories();
    if (categories != null && !categories.isEmpty()) {
      message.append(", categories=").append(categories);
    }

    Bundle extras = intent.getExtras();
    if (extras != null && !extras.isEmpty()) {
      message.append(", extras=").append(extras.keySet());
    }

    logInfo(message.toString());
  }

  private static String safeUrl(String value) {
    if (TextUtils.isEmpty(value)) {
      return "";
    }
    // Cuts logged values to 300 characters plus "...". Null or empty input gives "".
    return value.length() > 300 ? value.substring(0, 300) + "..." : value;
  }

  private static void logInfo(String message) {
    Log.i(TAG, message);
  }
}
