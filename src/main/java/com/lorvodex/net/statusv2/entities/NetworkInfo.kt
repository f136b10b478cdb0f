package com.lorvodex.net.statusv2.entities

/**
 * The active network as NetStatusManager last saw it; type is ConnectivityManager's TYPE_*.
 */
data class NetworkInfo(val isConnected: Boolean?, val type: Int? = null)
