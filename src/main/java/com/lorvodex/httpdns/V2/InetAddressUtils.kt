package com.lorvodex.httpdns.V2

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Address helpers of the HTTPDNS managers: local lookup, literal checks and ordering by IP stack.
 */
object InetAddressUtils {

    private val IPV4 = Regex("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)")

    /**
     * The system resolver's addresses for domain.
     */
    @Throws(UnknownHostException::class)
    fun getLocalIps(domain: String): List<InetAddress> = InetAddress.getAllByName(domain).toList()

    fun isIPv4Address(ip: String?): Boolean = ip != null && IPV4.matches(ip)

    /**
     * Only hex digits, ':' and '.' pass to the parser, so no text here reaches a DNS lookup.
     */
    fun isIPv6Address(ip: String?): Boolean =
        ip != null && ip.contains(':') && ip.all { it == ':' || it == '.' || Character.digit(it, 16) >= 0 } &&
                runCatching { InetAddress.getByName(ip) is Inet6Address }.getOrDefault(false)

    fun string2InetAddress(ips: List<String>): List<InetAddress> = ips.map { InetAddress.getByName(it) }

    /**
     * IPv6 addresses first, each family keeping its order.
     */
    fun pickIpv6AddressToHead(ips: List<InetAddress>): List<InetAddress> =
        ips.filterIsInstance<Inet6Address>() + ips.filter { it !is Inet6Address }

    /**
     * Keeps the families the device's IP stack supports (IPv6 first on a dual stack); probeAgain
     * probes the stack anew instead of using the last probe.
     */
    fun getInetAddressByStack(ips: List<InetAddress>, probeAgain: Boolean): List<InetAddress> =
        when (XYHttpDnsTool.getSupportIpStack(probeAgain)) {
            SupportIpStack.IPv4Only -> ips.filterIsInstance<Inet4Address>()
            SupportIpStack.IPv6Only -> ips.filterIsInstance<Inet6Address>()
            SupportIpStack.Dual -> pickIpv6AddressToHead(ips)
            SupportIpStack.Unknown -> ips
        }
}
