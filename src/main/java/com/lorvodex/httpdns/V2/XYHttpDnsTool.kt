/*
 * Provides helpers for comparing and merging IP string lists and joining domain names, and detects
 * which IP stacks the device supports. getSupportIpStack caches its answer in a volatile field
 * until clearIpStackCache or a nocache call. The probe uses the native library when initSo has
 * loaded it, and UDP socket probes in Java otherwise, so initSo has to run first for the native
 * path to be used.
 */
package com.lorvodex.httpdns.V2

import com.lorvodex.xhs.log.XHSLog
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException
import java.util.TreeSet

@Suppress("unused", "WeakerAccess")
object XYHttpDnsTool {
    const val TAG = "XYHttpDnsTool"

    @Volatile
    private var cache = SupportIpStack.Unknown

    fun ipStackProbeEnable() = soEnabled

    /**
     * 对两个ip列表转set后进行比较
     */
    fun isSameIpList(list1: List<String>?, list2: List<String>?): Boolean {
        return if (list1 != null && list2 != null) {
            // Compares as sorted sets, so order and duplicates are ignored: ["a","b","a"] equals
            // ["b","a"]; a null on either side gives false, even when both are null.
            TreeSet(list1) == TreeSet(list2)
        } else {
            false
        }
    }

    /**
     * add distinct ip list to default, order: default, backups, locals
     */
    fun getDeduplicateIps(ips: List<String>, backup_ips: List<String>, local_ips: List<String>): List<String> {
        // The first list is kept as is, including its own duplicates; e.g. ips [a], backups [b,
        // a], locals [c] give [a, b, c].
        return mutableListOf<String>().apply {
            addAll(ips)
            backup_ips.forEach {
                if (!contains(it)) {
                    add(it)
                }
            }
            local_ips.forEach {
                if (!contains(it)) {
                    add(it)
                }
            }
        }
    }

    fun getDomainsStringFromList( domains: List<String> ): String {
        val sb = StringBuilder()
        for ((i, domain) in domains.withIndex()) {
            sb.append(domain)
            if (i != domains.size - 1)
                sb.append(",")
        }
        return sb.toString()
    }

    fun getSupportIpStack(nocache: Boolean = false): SupportIpStack {
        try {
            // nocache forces a new probe even when a stack is already cached.
            if (cache == SupportIpStack.Unknown || nocache) {
                // 探测结果: 1=IPv4, 2=IPv6, 3=双栈
                cache = when (realGetSupportIpStack()) {
                    1 -> SupportIpStack.IPv4Only
                    2 -> SupportIpStack.IPv6Only
                    3 -> SupportIpStack.Dual
                    else -> SupportIpStack.Unknown
                }
                XHSLog.d(TAG, "current ip stack: $cache")
            }
        } catch (e: Exception) {
            XHSLog.d(TAG, "some exception in native method")
            // A failed probe returns Unknown without touching the cached value.
            return SupportIpStack.Unknown
        }
        return cache
    }

    fun clearIpStackCache() {
        cache = SupportIpStack.Unknown
    }

    @Volatile
    private var soEnabled = false

    @Synchronized
    fun initSo() {
        // A failed load leaves soEnabled false, so a later call tries again; a successful load is
        // never repeated.
        if (!soEnabled) {
            try {
                System.loadLibrary("xyhttpdns")
                soEnabled = true
            } catch (ex: UnsatisfiedLinkError) {
                XHSLog.d(TAG, "xyhttpdns So init failed")
            }
        }
    }

    private fun realGetSupportIpStack(): Int {
        return if (soEnabled) {
            getNativeSupportIpStack()
        } else {
            getJavaSupportIpStack()
        }
    }

    private external fun getNativeSupportIpStack(): Int //native方法获取当前支持的ip协议类型

    private fun getJavaSupportIpStack(): Int {
        val v4 = haveIpv4()
        val v6 = haveIpv6()
        return when {
            v4 && v6 -> SupportIpStack.Dual.num
            v4 -> SupportIpStack.IPv4Only.num
            v6 -> SupportIpStack.IPv6Only.num
            else -> SupportIpStack.Unknown.num
        }
    }

    private fun haveIpv4(): Boolean {
        try {
            // Connecting a UDP socket only picks a route, and the empty datagram checks that
            // sending works; a SocketException means no usable route for this family, while other
            // exceptions are logged and still count as support.
            DatagramSocket().use { socket ->
                socket.connect(InetAddress.getByName(System.getProperty("xyhttpdns.probe.v4") ?: "8.8.8.8"), 0)
                socket.send(DatagramPacket(byteArrayOf(), 0, 0))
            }
        } catch (e: SocketException) {
            XHSLog.d(TAG, "v4 $e")
            return false
        } catch (e: Exception) {
            XHSLog.d(TAG, "v4 $e")
        }
        return true
    }

    private fun haveIpv6(): Boolean {
        try {
            DatagramSocket().use { socket ->
                socket.connect(InetAddress.getByName(System.getProperty("xyhttpdns.probe.v6") ?: "2000::"), 0)
                socket.send(DatagramPacket(byteArrayOf(), 0, 0))
            }
        } catch (e: SocketException) {
            XHSLog.d(TAG, "v6 $e")
            return false
        } catch (e: Exception) {
            XHSLog.d(TAG, "v6 $e")
        }
        return true
    }
}
