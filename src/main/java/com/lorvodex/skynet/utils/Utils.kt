/*
 * Turns InetAddress bytes into text and text back into addresses, and builds request ids. IPv4 is
 * written dotted-decimal; IPv6 is written as eight colon-separated groups of four lowercase hex
 * digits with no zero compression. A request id joins the device id, a ten-digit seconds timestamp
 * and ten random hex characters. The device id is read once, when the object is first used, and
 * one shared Random serves every id.
 */
package com.lorvodex.skynet.utils

import com.lorvodex.utils.core.DeviceUtils
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Random

object Utils {

    private val HEX = arrayListOf(
        "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"
    )

    private fun byte2hex(b: Byte): String {
        // Masking with 0xff before the shift keeps sign bits out of the high nibble: byte -1
        // becomes 0xff, so high = 15 and low = 15, giving "ff".
        val high: Int = (b.toInt() and 0xff) ushr 4
        val low: Int = b.toInt() and 0x0f
        return "${HEX[high]}${HEX[low]}"
    }

    fun formatIp(inetAddress: InetAddress?): String {
        if (inetAddress == null) {
            return ""
        }
        // A missing address, or a byte count that does not match the address family, yields an
        // empty string rather than an exception.
        val p = inetAddress.address ?: return ""
        if (inetAddress is Inet4Address && p.size != 4) {
            return ""
        }
        if (inetAddress is Inet6Address && p.size != 16) {
            return ""
        }
        return when (inetAddress) {
            is Inet6Address -> {
                val buffer = StringBuffer()
                var i = 0
                // Each pass writes two bytes as one four-digit group, so the loopback ::1 becomes
                // "0000:0000:0000:0000:0000:0000:0000:0001".
                while (i < 16) {
                    if (i > 0) {
                        buffer.append(":")
                    }
                    buffer.append(byte2hex(p[i]))
                    buffer.append(byte2hex(p[i + 1]))
                    i += 2
                }
                buffer.toString()
            }
            else -> {
                "${p[0].toInt() and 0xff}.${p[1].toInt() and 0xff}.${p[2].toInt() and 0xff}.${p[3].toInt() and 0xff}"
            }
        }
    }

    fun inetAddressList2StringList(inetList: List<InetAddress>): List<String> {
        return inetList.map {
            formatIp(it)
        }
    }

    fun stringList2InetAddressList(ipStrList: List<String>): ArrayList<InetAddress> {
        val inetList = arrayListOf<InetAddress>()
        for (ip in ipStrList) {
            try {
                // A literal IP is parsed directly, but any other string triggers a name lookup
                // that can block the calling thread.
                inetList.add(InetAddress.getByName(ip))
            } catch (e: UnknownHostException) {
                // unresolvable entries are skipped
            }
        }
        return inetList
    }

    private val hex = charArrayOf(
        '0',
        '1',
        '2',
        '3',
        '4',
        '5',
        '6',
        '7',
        '8',
        '9',
        'a',
        'b',
        'c',
        'd',
        'e',
        'f'
    )
    private val random = Random()
    private val deviceId: String = DeviceUtils.getDeviceId()

    private fun randomHex(random: Random, _len: Int): String {
        var len = _len
        val buffer = StringBuffer()
        // Each toHex call adds four characters, so a length of 10 takes 4 + 4 + 2 characters from
        // three nextInt draws.
        while (len > 0) {
            val tmp = toHex(random.nextInt())
            if (len >= 4) {
                buffer.append(tmp)
                len -= 4
            } else {
                buffer.append(tmp.subSequence(0, len))
                len = 0
            }
        }
        return buffer.toString()
    }

    private fun toHex(num: Int): String {
        // Only the low nibble of bits 24, 16, 8 and 0 is used, so 0x12345678 gives "2468".
        return "" + hex[(num shr 24) and 0xf] + hex[(num shr 16) and 0xf] + hex[(num shr 8) and 0xf] + hex[num and 0xf]
    }

    /**
     * Produces the form deviceId-0001700000-3fa9c0d21e, evaluating the timestamp at each call.
     */
    fun generateUniqueRequestId() =
        deviceId + "-" + unixTimestampString + "-" + randomHex(random, 10)

    private fun getUnixTimestamp(): Long {
        return System.currentTimeMillis() / 1000
    }

    val unixTimestampString: String
        get() = String.format("%010d", getUnixTimestamp())
}
