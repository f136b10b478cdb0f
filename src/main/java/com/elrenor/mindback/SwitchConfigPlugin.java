package com.elrenor.mindback;

import android.app.Application;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.lorvodex.configcenter.ConfigKt;
import com.lorvodex.configcenter.ConfigOptions;
import com.lorvodex.configcenter.XYConfigCenter;
import com.lorvodex.configcenter.XYRemoteConfigFetcher;
import com.lorvodex.configcenter.entities.UpdatedConfigs;
import com.lorvodex.configcenter.nativeapi.ConfigNativeApiWrapper;
import com.lorvodex.configcenter.nativeapi.ConfigNativeStandIn;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Feature switches for the web layer, kept by the config centre and fetched from the API's system
 * config endpoint through the native client.
 */
@CapacitorPlugin(name = "SwitchConfig")
public class SwitchConfigPlugin extends Plugin {
    private static final String CONFIG_PATH = "/sns/v2/system_service/config";
    private static final long TIMEOUT_MS = 10000L;
    private static boolean configInitialized;
    private static volatile Throwable lastFetchError;

    /** refresh({apiHost}) fetches the switches, then resolves {switches}. */
    @PluginMethod
    public void refresh(PluginCall call) {
        String apiHost = call.getString("apiHost", "");
        try {
            NativeHttpClientManager.startFor((Application) getContext().getApplicationContext(), apiHost);
        } catch (IllegalArgumentException invalidHost) {
            call.reject(invalidHost.getMessage());
            return;
        }
        // The fetch answers synchronously, so the store is written when loadFromServer returns.
        lastFetchError = null;
        config().loadFromServer(0);
        if (lastFetchError != null) {
            call.reject("refresh failed: " + lastFetchError.getMessage());
            return;
        }
        getAll(call);
    }

    /** getSwitch({key, defaultValue=false}) resolves {key, value}. */
    @PluginMethod
    public void getSwitch(PluginCall call) {
        String key = call.getString("key", "");
        JSObject result = new JSObject();
        result.put("key", key);
        result.put("value", (boolean) config().getValueNotNullByType(key, Boolean.class,
            call.getBoolean("defaultValue", false)));
        call.resolve(result);
    }

    @PluginMethod
    public void getAll(PluginCall call) {
        JSObject switches = new JSObject();
        for (java.util.Map.Entry<String, String> entry : config().getAll().entrySet()) {
            switches.put(entry.getKey(), entry.getValue());
        }
        JSObject result = new JSObject();
        result.put("switches", switches);
        call.resolve(result);
    }

    private XYConfigCenter config() {
        XYConfigCenter config = ConfigKt.getConfig();
        synchronized (SwitchConfigPlugin.class) {
            if (!configInitialized) {
                // The config centre's native library is the stand-in built from stubs/libs.
                ConfigNativeApiWrapper.getInstance().setSoLoader(new ConfigNativeStandIn());
                config.initialize(new ConfigOptions(getContext().getApplicationContext(), false,
                    () -> SwitchConfigPlugin::fetch));
                configInitialized = true;
            }
        }
        return config;
    }

    /** GET the system config; the answer's data holds configs, config_hash, delete, batch_update. */
    private static void fetch(String apiLevel, String configHash, int scene, XYRemoteConfigFetcher.Callback callback) {
        try {
            OkHttpClient client = NativeHttpClientManager.getClient();
            if (client == null) throw new IllegalStateException("native client unavailable");
            HttpUrl url = new HttpUrl.Builder().scheme("https")
                .host(SecurityHelper.getInterceptHost())
                .port(NativeHttpClientManager.apiPort())
                .encodedPath(CONFIG_PATH)
                .addQueryParameter("api_level", apiLevel)
                .addQueryParameter("config_hash", configHash)
                .addQueryParameter("scene", String.valueOf(scene))
                .build();
            JSONObject data;
            try (Response response = client.newBuilder().callTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS).build()
                .newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) throw new IllegalStateException("HTTP " + response.code());
                data = new JSONObject(response.body().string()).getJSONObject("data");
            }
            UpdatedConfigs configs = new UpdatedConfigs();
            configs.setBatchUpdate(data.optBoolean("batch_update", false));
            configs.setHash(data.getString("config_hash"));
            JSONObject values = data.getJSONObject("configs");
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                configs.getConfigs().put(key, values.getString(key));
            }
            JSONArray delete = data.optJSONArray("delete");
            List<String> deleted = new ArrayList<>();
            for (int i = 0; delete != null && i < delete.length(); i++) deleted.add(delete.getString(i));
            configs.setDelete(deleted);
            callback.onSuccess(configs);
        } catch (Exception exception) {
            lastFetchError = exception;
            callback.onFailure(exception, scene);
        }
    }
}
