/*
 * Holds one config key and its value, both as strings.
 */
package com.lorvodex.configcenter.nativeapi;

public class ConfigKeyValuePair {
    String key;
    String val;

    public ConfigKeyValuePair(String key, String val) {
        this.key = key;
        this.val = val;
    }
}
