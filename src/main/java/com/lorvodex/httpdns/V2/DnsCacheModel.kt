/*
 * Caches one domain's resolution: a TTL and several lists of InetAddress kept apart by their
 * source.
 */
package com.lorvodex.httpdns.V2

import java.net.InetAddress

/**
 * Each list defaults to a fresh empty mutable list, though it is exposed as a read-only List.
 */
data class DnsCacheModel(val domain: String,
                         val ttl: Long,
                         val ips: List<InetAddress> = mutableListOf(),
                         val backup_ips: List<InetAddress> = mutableListOf(),
                         val local_ips: List<InetAddress> = mutableListOf(),
                         val inetAddresses: List<InetAddress> = mutableListOf())
