/*
 * Deprecated callback that reports a named plugin's load success or its failure message.
 */
package com.lorvodex.rs.pluginsupport;

@Deprecated
public interface IPluginStatusCallback {

    void onSuccess(String pluginName, boolean loading);

    void onFail(String pluginName, String msg);

}
