/*
 * Holds one HTTP request's trace as a mutable record of timestamps, byte counts, TLS, DNS, network
 * and error details, each starting at a sentinel such as "unknown", -1, 0 or 9999 until something
 * assigns it. Only the request id is set at construction, and everything else is written through
 * the public vars. toString flattens the fields into a single JSON-style object.
 * copyOnlyBasicDataType produces a clone whose two address lists are fresh and empty, so the copy
 * does not share them with the original.
 */
package com.lorvodex.skynet.metrics

import com.lorvodex.skynet.utils.Utils
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Implementing Cloneable is what lets clone, and through it copyOnlyBasicDataType, make a
 * field-by-field copy without throwing.
 */
class SkynetXYHttpTrace(requestId: String) : Cloneable {
    var schema = "unknown"

    var host = "unknown"

    var path = "unknown"

    var query = "unknown"

    var networkProtocolName = "unknown"

    var method = "unknown"

    /**
     * 9999 stays in place for both codes until a value is assigned, and toString emits it like any
     * other value.
     */
    var httpCode = 9999

    var errorCode = 9999

    /**
     * -1L is the unset value for this and every other timestamp field below, and toString writes
     * it verbatim.
     */
    var fetchStart = -1L

    var domainLookupStart = -1L

    var domainLookupEnd = -1L

    /**
     * Volatile makes a write from one thread visible to readers on another without locking; no
     * other field here has that guarantee.
     */
    @Volatile
    var isIpv6 = false

    var connectStart = -1L

    var connectEnd = -1L

    var connectFailedCount = 0

    var secureConnectStart = -1L

    var secureConnectEnd = -1L

    var requestStart = -1L

    var requestEnd = -1L

    var responseStart = -1L

    var responseEnd = -1L

    var responseHeadersBytesReceived = 0L

    var requestHeaderBytesSent = 0L

    var hasResponse = false

    var requestBodyBytesSent = 0L

    var responseBodyByteReceived = 0L

    /**
     * Defaults to true, so a trace that never records a new connection still reports reuse.
     */
    var isReusedConnection = true

    var tlsCipherSuite = "unknown"

    var tlsProtocolVersion = "unknown"

    var responseMime = "unknown"

    var remoteIp = "unknown"

    var serverSideProcessDuration = -1L

    var hasError = false

    var requestId = "unknown"

    var b3TraceId = "unknown"

    var xrayTraceId = "unknown"

    var retry = 0

    var city = "unknown"

    var ipStack = "unknown"

    var addressList: List<InetAddress> = emptyList()

    /**
     * Iteration over a CopyOnWriteArrayList walks a snapshot, so addresses can be appended while
     * toString reads the list; each add copies the backing array.
     */
    var failedAddressList: CopyOnWriteArrayList<InetAddress> = CopyOnWriteArrayList()

    var clientIPByHttpDns = "unknown"

    var clientIPByCLB = "unknown"

    var dnsUsed = "unknown"

    var isVPNConnect = false

    var localIp = "unknown"

    var ipv4First = 1

    var localPort = -1

    var requestSampleRate = 0.0

    /**
     * This field is separate from the andrResponseBodyCount key that toString writes, which
     * carries responseBodyByteReceived instead.
     */
    var andrResponseBodyCount = -1L

    var ipType = "unknown"

    var andrWriteRequestHeaderStart = -1L

    var andrWriteRequestHeaderEnd = -1L

    var andrWriteRequestBodyStart = -1L

    var andrWriteRequestBodyEnd = -1L

    var andrReadResponseHeaderStart = -1L

    var andrReadResponseHeaderEnd = -1L

    var andrReadResponseBodyStart = -1L

    var andrReadResponseBodyEnd = -1L

    var andrIsReusedDns = true
    var andrExceptionName = "unknown"
    var andrExceptionMessage = "unknown"

    var isProxyConnection = false

    var andrHttpProxy = "unknown"
    var andrSimpleNetType = "unknown"

    var andrParticularNetType = "unknown"

    var andrDnsIps = "unknown"

    var andrDnsDomains = "unknown"

    var andrNetQualityScore = -1

    var andrNetSignalStrength = -1

    var andrIsNetAvailable = "unknown"

    var andrReqTransactionType = "unknown"

    var andrDnsInfo = "unknown"

    init {
        // Init blocks run after the property initializers declared before them, so this overwrites
        // the "unknown" default above.
        this.requestId = requestId
    }

    /**
     * Clones this trace but drops the address lists, so the copy shares no mutable collections.
     */
    @Throws(CloneNotSupportedException::class)
    fun copyOnlyBasicDataType(): SkynetXYHttpTrace {
        // The clone is shallow, so until the next two lines run the copy still points at the
        // original's list objects.
        val xyHttpTrace = clone()
        xyHttpTrace.addressList = emptyList()
        // A new list is assigned rather than calling clear(), because clearing the shared instance
        // would also empty the original's list.
        xyHttpTrace.failedAddressList = CopyOnWriteArrayList()
        return xyHttpTrace
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): SkynetXYHttpTrace {
        // Object.clone copies each field as it stands: numbers and strings end up independent, but
        // both collections remain shared references. Because the class implements Cloneable, this
        // does not throw.
        return super.clone() as SkynetXYHttpTrace
    }

    override fun toString(): String {
        // Every value, numbers and booleans included, is placed inside quotes, so consumers
        // receive strings; for example, httpCode 200 becomes "httpCode":"200".
        val schemaStr = "\"schema\":\"$schema\","
        val hostStr = "\"host\":\"$host\","
        // Path and query go through jsonEscape because they can hold quotes or backslashes; a path
        // of a"b comes out as "path":"a\"b".
        val pathStr = "\"path\":\"${jsonEscape(path)}\","
        val queryStr = "\"query\":\"${jsonEscape(query)}\","
        val networkProtocolNameStr =
            "\"networkProtocolName\":\"$networkProtocolName\","
        val methodStr = "\"method\":\"$method\","
        val httpCodeStr = "\"httpCode\":\"$httpCode\","
        val errorCodeStr = "\"errorCode\":\"$errorCode\","
        val hasResponseStr = "\"hasResponse\":\"$hasResponse\","
        val hasErrorStr = "\"hasError\":\"$hasError\","
        val fetchStartStr = "\"fetchStart\":\"$fetchStart\","
        val domainLookupStartStr =
            "\"domainLookupStart\":\"$domainLookupStart\","
        val domainLookupEndStr =
            "\"domainLookupEnd\":\"$domainLookupEnd\","
        val isIpv6Str = "\"isIpv6\":\"$isIpv6\","
        val connectStartStr = "\"connectStart\":\"$connectStart\","
        val connectEndStr = "\"connectEnd\":\"$connectEnd\","
        val connectFailedCountStr =
            "\"connectFailedCount\":\"$connectFailedCount\","
        val secureConnectStartStr =
            "\"secureConnectStart\":\"$secureConnectStart\","
        val secureConnectEndStr =
            "\"secureConnectEnd\":\"$secureConnectEnd\","
        val requestStartStr = "\"requestStart\":\"$requestStart\","
        val requestEndStr = "\"requestEnd\":\"$requestEnd\","
        // The four byte counters are written under andr-prefixed keys instead of their field
        // names; requestHeaderBytesSent appears as andrRequestHeaderCount.
        val requestHeaderSentStr =
            "\"" + "andrRequestHeaderCount" + "\":\"$requestHeaderBytesSent\","
        val requestBodySentStr =
            "\"" + "andrRequestBodyCount" + "\":\"$requestBodyBytesSent\","
        val responseStartStr = "\"responseStart\":\"$responseStart\","
        val responseEndStr = "\"responseEnd\":\"$responseEnd\","
        val responseHeadersBytesReceivedStr =
            "\"" + "andrResponseHeaderCount" + "\":\"$responseHeadersBytesReceived\","
        val responseBodyByteReceivedStr =
            "\"" + "andrResponseBodyCount" + "\":\"$responseBodyByteReceived\","
        val isReusedConnectionStr =
            "\"isReusedConnection\":\"$isReusedConnection\","
        val tlsCipherSuiteStr = "\"tlsCipherSuite\":\"$tlsCipherSuite\","
        val tlsProtocolVersionStr =
            "\"tlsProtocolVersion\":\"$tlsProtocolVersion\","
        val responseMimeStr = "\"responseMime\":\"$responseMime\","
        val remoteIpStr = "\"remoteIp\":\"$remoteIp\","
        val ipTypeStr = "\"ipType\":\"$ipType\","
        val clientIPByHttpDnsStr =
            "\"clientIPByHttpDns\":\"$clientIPByHttpDns\","
        val clientIpByCLBStr =
            "\"clientIPByCLB\":\"$clientIPByCLB\","
        val serverSideProcessDurationStr =
            "\"serverSideProcessDuration\":\"$serverSideProcessDuration\","
        val cityStr = "\"city\":\"$city\","
        val ipStackStr = "\"ipStack\":\"$ipStack\","
        val localIpStr = "\"localIp\":\"$localIp\","
        val localPortStr = "\"localPort\":\"$localPort\","
        // getIpList returns Kotlin list syntax, so two addresses appear as "[x, y]" inside the
        // quotes and an empty list as "[]".
        val addressListStr = "\"addressList\":\"" + getIpList(addressList) + "\","
        val failedAddressListStr = "\"failedAddressList\":\"" + getIpList(failedAddressList) + "\","
        val dnsUsedStr = "\"dnsUsed\":\"$dnsUsed\","
        val isVPNConnectStr = "\"isVPNConnect\":\"$isVPNConnect\","
        val requestIdStr = "\"requestId\":\"$requestId\","
        val b3TraceIdStr = "\"b3TraceId\":\"$b3TraceId\","
        val xrayTraceIdStr = "\"xrayTraceId\":\"$xrayTraceId\","
        val andrWriteRequestHeaderStart = "\"andrWriteRequestHeaderStart\":\"${this.andrWriteRequestHeaderStart}\","
        val andrWriteRequestHeaderEnd = "\"andrWriteRequestHeaderEnd\":\"${this.andrWriteRequestHeaderEnd}\","
        val andrWriteRequestBodyStart = "\"andrWriteRequestBodyStart\":\"${this.andrWriteRequestBodyStart}\","
        val andrWriteRequestBodyEnd = "\"andrWriteRequestBodyEnd\":\"${this.andrWriteRequestBodyEnd}\","
        val andrReadResponseHeaderStart = "\"andrReadResponseHeaderStart\":\"${this.andrReadResponseHeaderStart}\","
        val andrReadResponseHeaderEnd = "\"andrReadResponseHeaderEnd\":\"${this.andrReadResponseHeaderEnd}\","
        val andrReadResponseBodyStart = "\"andrReadResponseBodyStart\":\"${this.andrReadResponseBodyStart}\","
        val andrReadResponseBodyEnd = "\"andrReadResponseBodyEnd\":\"${this.andrReadResponseBodyEnd}\","
        val andrIsReusedDns = "\"andrIsReusedDns\":\"${this.andrIsReusedDns}\","
        val andrExceptionName = "\"andrExceptionName\":\"${jsonEscape(this.andrExceptionName)}\","
        val andrExceptionMessage = "\"andrExceptionMessage\":\"${jsonEscape(this.andrExceptionMessage)}\","
        // retry is an Int but goes out under the key isRetry, so a value of 2 reads "isRetry":"2".
        val retry = "\"isRetry\":\"${this.retry}\","
        val andrHttpProxy = "\"andrHttpProxy\":\"${this.andrHttpProxy}\","
        val andrSimpleNetType = "\"andrSimpleNetType\":\"${this.andrSimpleNetType}\","
        val andrParticularNetType = "\"andrParticularNetType\":\"${this.andrParticularNetType}\","
        val andrDnsIps = "\"andrDnsIps\":\"${this.andrDnsIps}\","
        // This is the only entry without a trailing comma. Every earlier entry relies on its own
        // comma, so a field appended after this one needs a comma added here.
        val andrDnsDomains = "\"andrDnsDomains\":\"${this.andrDnsDomains}\""
        // The order of concatenation fixes the key order in the output, and andrDnsDomains must
        // stay last for the separators to line up.
        return "{" + schemaStr + hostStr + pathStr +
                queryStr + networkProtocolNameStr + methodStr +
                httpCodeStr + errorCodeStr + hasResponseStr +
                hasErrorStr + fetchStartStr + domainLookupStartStr +
                domainLookupEndStr + isIpv6Str + connectStartStr +
                connectEndStr + connectFailedCountStr + secureConnectStartStr +
                secureConnectEndStr + requestStartStr + requestEndStr +
                requestHeaderSentStr + requestBodySentStr + responseStartStr +
                responseEndStr + responseHeadersBytesReceivedStr + responseBodyByteReceivedStr +
                isReusedConnectionStr + tlsCipherSuiteStr + tlsProtocolVersionStr +
                responseMimeStr + remoteIpStr + ipTypeStr + clientIPByHttpDnsStr +
                clientIpByCLBStr + serverSideProcessDurationStr + cityStr + ipStackStr +
                localIpStr + localPortStr + addressListStr + failedAddressListStr +
                dnsUsedStr + isVPNConnectStr + requestIdStr + b3TraceIdStr + xrayTraceIdStr +
                andrWriteRequestHeaderStart + andrWriteRequestHeaderEnd +
                andrWriteRequestBodyStart + andrWriteRequestBodyEnd +
                andrReadResponseHeaderStart + andrReadResponseHeaderEnd +
                andrReadResponseBodyStart + andrReadResponseBodyEnd +
                andrIsReusedDns + andrExceptionName + andrExceptionMessage +
                retry + andrHttpProxy + andrSimpleNetType +
                andrParticularNetType + andrDnsIps + andrDnsDomains +
                "}"
    }

    /**
     * Each address is mapped through Utils.formatIp in iteration order, and List.toString supplies
     * the brackets and ", " separators. A CopyOnWriteArrayList is accepted here because it
     * implements List.
     */
    fun getIpList(ips: List<InetAddress>): String {
        val ipStrList = mutableListOf<String>()
        for (address in ips) {
            ipStrList.add(Utils.formatIp(address))
        }
        return ipStrList.toString()
    }

    /**
     * Backslashes are doubled before quotes are escaped. In the reverse order, the backslash just
     * added before a quote would itself be doubled, turning a" into a\\" instead of a\".
     */
    private fun jsonEscape(value: String): String {
        return value.replace("\\", "\\\\").replace("\"", "\\\"")
    }
}
