/*
 * Tells handleResponseV2 why a fetch ran; PRELOOKUP skips IP racing.
 */
package com.lorvodex.httpdns.V2.internal

enum class Resource {
    PRELOOKUP, EXPIRED, NETWORK_CHANGED
}
