/*
 * Reports, by plugin name, that loading succeeded or failed with a message.
 */
package com.lorvodex.rs.pluginsupport;

public interface IRouterPluginListener {

    void onPluginLoadSuccess(String name);

    void onPluginLoadFail(String name, String msg);

}
