/*
 * Adds success and failure callbacks that carry a T to the loading-state listener.
 */
package com.lorvodex.rs.pluginsupport;

public interface ISPIPluginListener<T> extends IPluginStatusListener {

    void onSuccess(T t);

    void onFail(T t, String msg);

}
