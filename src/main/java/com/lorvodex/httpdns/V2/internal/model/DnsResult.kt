package com.lorvodex.httpdns.V2.internal.model

/**
 * The HTTPDNS (GSLB) reply: {"data":[{"domain","ttl","ip":[],"backup_ip":[],"if_speedtest"}]}.
 */
data class DnsResult(val data: List<Item>? = null) {

    data class Item(
        val domain: String? = null,
        val ttl: Long = 0,
        val ip: List<String>? = null,
        val backup_ip: List<String>? = null,
        val if_speedtest: Boolean? = null
    )
}
