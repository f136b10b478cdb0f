/*
 * Caches the device's active network type and NetworkInfo, and notifies registered observers on
 * each refresh. The first getNetType call runs sync and registers a connectivity broadcast
 * receiver on the application context. After that, NetStateReceiver calls sync on each
 * connectivity broadcast. sync re-reads ConnectivityManager and passes the old and new NetworkInfo
 * to every observer. Changes to the observer list are guarded by the class lock.
 */
package com.lorvodex.skynet.utils

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.lorvodex.skynet.logger.SkynetLogger
import com.lorvodex.xhs.log.XHSLog

@Deprecated(message = "", replaceWith = ReplaceWith("XYNetworkConnManager", "com.lorvodex.net.status.XYNetworkConnManager"))
object NetStateHolder {
    const val TAG = "NetStateHolder"
    enum class NetType {
        Unknown,
        CellNetwork,
        WiFi
    }

    private var netType = NetType.Unknown
    private var netTypeChangeObservers = ArrayList<((oldNetType: NetworkInfo?, newNetType: NetworkInfo?) -> Unit)>()
    private var inited = false
    /**
     * Holds the active network only while it is connected or connecting; otherwise it is null.
     */
    private var networkInfo: NetworkInfo? = null

    fun registerNetTypeChangedObserver(observer: ((oldNetType: NetworkInfo?, newNetType: NetworkInfo?) -> Unit)) {
        synchronized(NetStateHolder::class) {
            netTypeChangeObservers.add(observer)
        }
    }

    /**
     * Removal matches by equality, so the same function instance that was passed to register must
     * be passed here.
     */
    fun unRegisterNetTypeChangedObserver(observer: ((oldNetType: NetworkInfo?, newNetType: NetworkInfo?) -> Unit)) {
        synchronized(NetStateHolder::class) {
            netTypeChangeObservers.remove(observer)
        }
    }

    fun getNetType(context: Context): NetType {
        if (!inited) {
            sync(context)
            registerReceiver(context)
            inited = true
        }
        return netType
    }

    fun getNetSubType(context: Context): String {
        getNetType(context)
        // With no active network this returns the string "null", because toString is called on a
        // null value.
        return networkInfo?.subtypeName.toString()
    }

    private fun registerReceiver(context: Context) {
        try {
            val intentFilter = IntentFilter()
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            context.applicationContext.registerReceiver(NetStateReceiver(), intentFilter)
        } catch (e: Exception) {
            XHSLog.e(TAG, e)
        }
    }

    internal fun sync(context: Context) {
        val oldNetworkInfo = networkInfo
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // If reading the active network throws, the type becomes Unknown but networkInfo keeps its
        // previous value.
        netType = try {
            val activityNetwork = cm.activeNetworkInfo
            // With no connected network the type becomes Unknown and networkInfo is cleared.
            if (activityNetwork == null || !activityNetwork.isConnectedOrConnecting) {
                networkInfo = null
                NetType.Unknown
            } else {
                networkInfo = activityNetwork
                when (activityNetwork.type) {
                    ConnectivityManager.TYPE_MOBILE -> NetType.CellNetwork
                    ConnectivityManager.TYPE_WIFI -> NetType.WiFi
                    else -> NetType.Unknown
                }
            }
        } catch (e: Exception) {
            NetType.Unknown
        }

        // Observers are copied under the lock and invoked outside it, so a callback may register
        // or unregister without disturbing this loop. They are called on every sync, even when
        // nothing has changed.
        val obs = ArrayList<((oldNetType: NetworkInfo?, newNetType: NetworkInfo?) -> Unit)?>()

        synchronized(NetStateHolder::class) {
            obs.addAll(netTypeChangeObservers)
        }

        obs.forEach {
            if (it == null) {
                SkynetLogger.e(TAG, "null item in netTypeChangeObservers!!")
            } else {
                it.invoke(oldNetworkInfo, networkInfo)
            }
        }
    }
}
