package com.lorvodex.tiny.internal;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonAccess {
    public static final FieldLookup<Integer> optInt = (json, args) -> ((JSONObject) json).optInt((String) args[0], (Integer) args[1]);
    public static final FieldLookup<String> optString = (json, args) -> ((JSONObject) json).optString((String) args[0]);

    public static String getString(JSONObject json, String name) throws JSONException {
        return json.getString(name);
    }

    public static JSONObject getObject(JSONObject json, String name) throws JSONException {
        return json.getJSONObject(name);
    }
}
