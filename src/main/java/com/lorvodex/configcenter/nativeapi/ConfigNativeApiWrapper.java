/*
 * Loads a native library and runs its native setup, then serves typed config lookups from
 * ConfigKt.getConfig(). It turns JSON arrays and objects into String[] and ConfigKeyValuePair[].
 * The single instance comes from getInstance(). setSoLoader only affects loading if it runs before
 * init. Every getter's allowOutdated flag chooses between two ConfigKt lookup methods.
 */
package com.lorvodex.configcenter.nativeapi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvodex.configcenter.ConfigKt;

import java.util.Map;

public class ConfigNativeApiWrapper {
    private static final String TAG = "nativec_config_java";
    private static final String LIB_NAME = "xy_configcenter";
    private ISoLoader soLoader = DefaultSoLoader.INSTANCE;
    private Gson gson = new Gson();

    /**
     * Bound from the native library, so init must load that library before calling this, or the
     * call throws UnsatisfiedLinkError.
     */
    private native void initNative();

    public void setSoLoader(ISoLoader soLoader) {
        if (soLoader == null) {
            throw new IllegalArgumentException("the param soLoader can not be null");
        }
        this.soLoader = soLoader;
    }

    /**
     * The order of the two calls matters: the library named by LIB_NAME is loaded through the
     * current soLoader first, and only then can the native method run.
     */
    public void init(Context context) {
        soLoader.loadLibrary(context, LIB_NAME);
        initNative();
    }

    /**
     * When allowOutdated is true this uses getValueJustOnceNotNullByType, otherwise
     * getValueNotNullByType, and defaultVal is passed to both; getBool, getFloat, getString,
     * getArray and getMap branch the same way.
     */
    public int getInt(String key, int defaultVal, boolean allowOutdated) {
        if (allowOutdated) {
            return ConfigKt.getConfig().getValueJustOnceNotNullByType(key, Integer.class, defaultVal);
        } else {
            return ConfigKt.getConfig().getValueNotNullByType(key, Integer.class, defaultVal);
        }
    }

    public boolean getBool(String key, boolean defaultVal, boolean allowOutdated) {
        if (allowOutdated) {
            return ConfigKt.getConfig().getValueJustOnceNotNullByType(key, Boolean.class, defaultVal);
        } else {
            return ConfigKt.getConfig().getValueNotNullByType(key, Boolean.class, defaultVal);
        }
    }

    public float getFloat(String key, float defaultVal, boolean allowOutdated) {
        if (allowOutdated) {
            return ConfigKt.getConfig().getValueJustOnceNotNullByType(key, Float.class, defaultVal);
        } else {
            return ConfigKt.getConfig().getValueNotNullByType(key, Float.class, defaultVal);
        }
    }

    public String getString(String key, String defaultVal, boolean allowOutdated) {
        String ret;
        if (allowOutdated) {
            ret = ConfigKt.getConfig().getValueJustOnceNotNullByType(key, String.class, defaultVal);
        } else {
            ret = ConfigKt.getConfig().getValueNotNullByType(key, String.class, defaultVal);
        }
        // Quote stripping runs after the lookup, so a stored value "abc" that includes its quotes
        // comes back as abc.
        return transformStringValIfNeed(ret);
    }

    public String[] getArray(String key, boolean allowOutdated) {
        JsonArray jsonArray;
        if (allowOutdated) {
            jsonArray = ConfigKt.getConfig().getValueJustOnceNotNullByType(key, JsonArray.class, new JsonArray());
        } else {
            jsonArray = ConfigKt.getConfig().getValueNotNullByType(key, JsonArray.class, new JsonArray());
        }

        // The array gets one slot per JSON element; the default is an empty JsonArray, which
        // yields an empty String[].
        String[] ret = new String[jsonArray.size()];
        for (int i = 0, nCount = jsonArray.size(); i < nCount; ++i) {
            // A string element is read as its value and other elements keep their JSON text;
            // ["a",1] yields {"a","1"}.
            JsonElement element = jsonArray.get(i);
            if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
                ret[i] = element.getAsString();
            } else {
                ret[i] = transformStringValIfNeed(element.toString());
            }
        }
        return ret;
    }

    public ConfigKeyValuePair[] getMap(String key, boolean allowOutdated) {
        JsonObject jsonObject;
        if (allowOutdated) {
            jsonObject = ConfigKt.getConfig().getValueJustOnceNotNullByType(key, JsonObject.class, new JsonObject());
        } else {
            jsonObject = ConfigKt.getConfig().getValueNotNullByType(key, JsonObject.class, new JsonObject());
        }
        ConfigKeyValuePair[] ret = new ConfigKeyValuePair[jsonObject.size()];
        int i=0;
        for (Map.Entry<String,JsonElement> entry : jsonObject.entrySet()){
            // Values come from JsonElement.toString() with no quote stripping, unlike getArray:
            // {"a":"x","b":2} gives the pairs (a, "x" with its quotes) and (b, 2).
            ret[i] = new ConfigKeyValuePair(entry.getKey(),entry.getValue().toString());
            ++i;
        }
        return ret;
    }

    public ConfigKeyValuePair[] getAll() {
        Map<String,String> all = ConfigKt.getConfig().getAll();
        return transformMapToKvArray(all);
    }

    private String transformStringValIfNeed(String val) {
        // One leading and one trailing quote are removed only when both are present and length is
        // over 1: "ab" in quotes becomes ab, two quotes become empty, and a lone quote is kept;
        // val must not be null, since length() is called on it.
        if (val.length() > 1 && val.startsWith("\"") && val.endsWith("\"")) {
            val = val.substring(1, val.length() - 1);
            val = val == null ? "" : val;
        }
        return val;
    }

    private ConfigKeyValuePair[] transformMapToKvArray(Map<String,String> map){
        ConfigKeyValuePair[] ret = new ConfigKeyValuePair[map.size()];
        int i = 0;
        for(Map.Entry<String,String> entry :map.entrySet()){
            ret[i] = new ConfigKeyValuePair(entry.getKey(),entry.getValue());
            ++i;
        }
        return ret;
    }

    /**
     * HOLDER is initialised on the first call, and JVM class initialisation makes that happen
     * once.
     */
    public static ConfigNativeApiWrapper getInstance() {
        return HOLDER.INSTANCE;
    }

    private static class HOLDER {
        private static ConfigNativeApiWrapper INSTANCE = new ConfigNativeApiWrapper();
    }
}
