/*
 * Callback through which a store reports a large string value, with its store id, key and size.
 */
package com.lorvodex.xhs.xhsstorage;

public interface IXhsKVListener {

    /**
     * report bigString if size exceeds
     */
    void onReportBigString(String mmkvId, String key, String valueStr, int size);

}
