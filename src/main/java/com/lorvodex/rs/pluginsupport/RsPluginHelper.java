/*
 * Singleton registry that maps plugin host names to the router URIs and SPI entries they own, and
 * answers which plugin serves a given URI or interface. Loading requests go to a bridge helper.
 * Until init supplies another one, that bridge is this object, whose methods report every request
 * as failed or not loaded. getStandardXRouterKey and getTargetRouterKey build different string
 * keys from a Uri, and router lookup uses only the second.
 */
package com.lorvodex.rs.pluginsupport;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvodex.rs.pluginsupport.model.RouterModel;
import com.lorvodex.rs.pluginsupport.model.SpiModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class RsPluginHelper implements IRsConfig, IPluginBridgeHelper {

    private static final String HOST_NAME = "host";
    /**
     * Starts as this instance, so getPluginBridgeHelper never returns null, even before init.
     */
    private IPluginBridgeHelper pluginBridgeHelper = this;
    /**
     * Makes init run only once: any later call returns at once, even if the first call passed
     * null.
     */
    private final AtomicBoolean hasInit = new AtomicBoolean(false);
    private final Map<String, RsPlugin> rsTable = new HashMap<>();

    private RsPluginHelper() {
    }

    /**
     * The holder class creates the instance when it is first used, which is the first getInstance
     * call.
     */
    public static RsPluginHelper getInstance() {
        return InnerClass.INSTANCE;
    }

    static class InnerClass {
        public static final RsPluginHelper INSTANCE = new RsPluginHelper();
    }

    @Override
    public void handlePlugin(String name, IPluginStatusCallback callback) {
        if (callback != null) {
            callback.onFail(name, "this is default!");
        }
    }

    @Override
    public void handlePlugin(String name, Context context, IRouterPluginListener listener) {
        if (listener != null) {
            listener.onPluginLoadFail(name, "this is default!");
        }
    }

    @Override
    public boolean isPluginLoaded(String name) {
        return false;
    }

    public void init(IPluginBridgeHelper pluginBridgeHelper) {
        if (hasInit.getAndSet(true)) {
            return;
        }
        if (pluginBridgeHelper != null) {
            this.pluginBridgeHelper = pluginBridgeHelper;
        }
        initTable();
    }

    /**
     * Skips the hasInit check and leaves it unset, so it can run many times and a later init still
     * runs.
     */
    public void initTest(IPluginBridgeHelper pluginBridgeHelper) {
        if (pluginBridgeHelper != null) {
            this.pluginBridgeHelper = pluginBridgeHelper;
        }
        initTable();
    }

    public IPluginBridgeHelper getPluginBridgeHelper() {
        return pluginBridgeHelper;
    }

    public boolean isAPlugin(String name) {
        return rsTable.containsKey(name);
    }

    public String queryPluginNameByUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        final String targetRouterKey = getTargetRouterKey(uri);
        // HashMap iteration order is unspecified, so if two plugins list the same URI, either one
        // may be returned.
        for (Map.Entry<String, RsPlugin> entry : rsTable.entrySet()) {
            for (RouterModel router : entry.getValue().routers) {
                if (!TextUtils.isEmpty(router.uri)) {
                    if (targetRouterKey.equals(router.uri)) {
                        return entry.getKey();
                    }
                }
            }
        }
        return null;
    }

    public String queryPluginNameBySpi(String interfaceName, String alia) {
        // A null alias becomes empty, and isEqualsElias then matches it against an SPI alias that
        // is null or empty.
        if (alia == null) {
            alia = "";
        }
        for (Map.Entry<String, RsPlugin> entry : rsTable.entrySet()) {
            for (SpiModel spi : entry.getValue().spies) {
                if (spi.interfaces.contains(interfaceName)) {
                    if (isEqualsElias(alia, spi.alias)) {
                        return entry.getKey();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Null and empty count as equal; otherwise the two strings must match exactly.
     */
    private boolean isEqualsElias(String l, String r) {
        if (TextUtils.isEmpty(l) && TextUtils.isEmpty(r)) {
            return true;
        }
        if (l == null) {
            return false;
        }
        return l.equals(r);
    }


    public String getStandardXRouterKey(String scheme, String host, String path) {
        return getStandardXRouterKey(new Uri.Builder().scheme(scheme).authority(host).path(path).build());
    }

    public String getStandardXRouterKey(Uri uri) {
        if (uri == null) {
            return "@@$$";
        }
        String scheme = getNonNull(uri.getScheme());
        String authority = getNonNull(uri.getHost());
        String path = getNonNull(uri.getPath());
        // Scheme app, host shop and path /detail give app@@shop$$/detail; a null uri gives the
        // same key as a Uri with all three parts missing.
        return scheme + "@@" + authority + "$$" + path;
    }


    public String getNonNull(String str) {
        return str == null ? "" : str;
    }


    private void addRouter(String host, RouterModel router) {
        // Entries with no host are filed under the host name constant.
        if ("".equals(host) || host == null) {
            host = HOST_NAME;
        }
        // Creates the plugin record on the first entry for a host and appends to that record
        // afterwards.
        RsPlugin rsPlugin = rsTable.get(host);
        if (rsPlugin == null) {
            rsPlugin = new RsPlugin();
            rsTable.put(host, rsPlugin);
        }
        rsPlugin.routers.add(router);
    }

    private void addSpi(String host, SpiModel spi) {
        if ("".equals(host) || host == null) {
            host = HOST_NAME;
        }
        RsPlugin rsPlugin = rsTable.get(host);
        if (rsPlugin == null) {
            rsPlugin = new RsPlugin();
            rsTable.put(host, rsPlugin);
        }
        rsPlugin.spies.add(spi);
    }

    /**
     * The uri must not be null; queryPluginNameByUri checks for null before calling.
     */
    public static String getTargetRouterKey(Uri uri) {
        String targetPath = uri.getPath();
        if (targetPath == null || targetPath.length() == 0) {
            return uri.getScheme() + "://" + uri.getHost();
        }
        // A path of detail with no leading slash becomes /detail, so both forms give the same key.
        if(targetPath.charAt(0) != '/'){
            targetPath = "/" + targetPath;
        }
        return uri.getScheme() + "://" + uri.getHost() + targetPath;
    }

    /**
     * Mutable per-host record whose lists are appended to directly and kept in insertion order.
     */
    public static class RsPlugin {
        public ArrayList<RouterModel> routers = new ArrayList<>();
        public ArrayList<SpiModel> spies = new ArrayList<>();
    }

    private void initTable() {
    }

}
