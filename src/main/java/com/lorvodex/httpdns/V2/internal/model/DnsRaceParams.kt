/*
 * Mutable racing settings: an on/off flag plus connect, read and racing timeouts.
 */
package com.lorvodex.httpdns.V2.internal.model

data class DnsRaceParams(var racingEnable: Boolean = true,
                         var connectTimeout: Int = 100,
                         var readTimeout: Int = 100,
                         var racingTimeout: Int = 1500)
