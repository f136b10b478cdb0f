/*
 * Deprecated listener that is told whether a plugin is currently loading.
 */
package com.lorvodex.rs.pluginsupport;

@Deprecated
public interface IPluginStatusListener {

    void onPluginLoading(boolean loading);

}
