/*
 * Resolves a hostname through DnsService into InetAddress values, and turns any exception from
 * that lookup into an empty result instead of passing it on.
 */
package com.lorvodex.httpdns

import com.tencent.msdk.dns.DnsService
import com.tencent.msdk.dns.core.IpSet

import java.net.InetAddress
import java.net.UnknownHostException

object HttpDnsServiceWrapper {
    private val EMPTY_ADDRESSES = emptyArray<InetAddress>()

    @Throws(UnknownHostException::class)
    fun getAddrsByName(hostname: String): Array<InetAddress> {
        val ipSet = try {
            DnsService.getAddrsByName(hostname)
        } catch (e: Exception) {
            IpSet.EMPTY
        }
        if (IpSet.EMPTY == ipSet) return EMPTY_ADDRESSES
        val v6 = ipSet.v6Ips
        val v4 = ipSet.v4Ips
        return when {
            // If only one family has entries, that family alone is returned. If both do, IPv4
            // comes first, so v4 [a] and v6 [b] give [a, b].
            v6.isNullOrEmpty() || v4.isNullOrEmpty() -> if (!v6.isNullOrEmpty()) v6.toAddresses() else if (!v4.isNullOrEmpty()) v4.toAddresses() else EMPTY_ADDRESSES
            else -> v4.toAddresses() + v6.toAddresses()
        }
    }

    private fun Array<String>.toAddresses(): Array<InetAddress> = map { InetAddress.getByName(it) }.toTypedArray()
}
