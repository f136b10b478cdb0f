package com.lorvodex.xhs.xhsstorage;

/**
 * The key-value calls that XhsKV2 answers, over SharedPreferences or XhsKV.
 */
public interface IXhsKV {

    String getString(String key, String defValue);

    int getInt(String key, int defValue);

    float getFloat(String key, float defValue);

    long getLong(String key, long defValue);

    void putInt(String key, int value);

    void putBoolean(String key, boolean value);

    void putString(String key, String value);

    void putFloat(String key, float value);

    void putLong(String key, long value);

    void remove(String key);
}
