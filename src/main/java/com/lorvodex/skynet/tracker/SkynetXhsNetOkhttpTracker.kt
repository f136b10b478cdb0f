package com.lorvodex.skynet.tracker

import android.os.SystemClock
import com.lorvodex.skynet.executor.SchedulerMetric
import com.lorvodex.skynet.metrics.SkynetXYHttpTrace
import com.lorvodex.skynet.utils.Utils
import com.lorvodex.skynet.utils.XhsNetExceptionUtil
import java.io.IOException
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.HttpUrl
import okio.Buffer

open class SkynetXhsNetOkhttpTracker : Cloneable {

    var requestBodyBuffer: Buffer? = null
        private set
    var responseBodyBuffer: Buffer? = null
        private set
    var client: String = "OKHTTP"
    var resultCode: Int = 9999
        private set
    var requestHeaders: String = ""
        private set
    var responseHeaders: String = ""
        private set
    var requestFrom: String = "unknown"
        private set
    var bizContent: String = ""
        private set
    var bizGroup: String = ""
        private set
    var launchTimeMs: Int = 0
        private set

    private var taskCreateTimestamp = -1L
    private var taskStartTimestamp = -1L
    private var taskEndTimestamp = -1L
    var requestCallStartTimestamp = -1L
        private set
    var requestCallEndTimestamp = -1L
        private set
    val requestId: String = Utils.generateUniqueRequestId()
    protected var httpTraces: MutableList<SkynetXYHttpTrace> = mutableListOf()
    var url = ""
        private set
    private var callException: Throwable? = null
    var errorThrowable: Throwable? = null
        private set

    private var sendRequestTimeToReceivedHeadsDuration = -1L
    private var requestRxJavaDuration = -1L
    private var parsingDuration = -1L
    private var schedulerStart = -1L
    private var schedulerEnd = -1L

    protected fun now(): Long {
        // The clock is monotonic and keeps counting through deep sleep, so only differences
        // between readings are meaningful, never absolute times.
        return SystemClock.elapsedRealtime()
    }

    /**
     * Setters write to the last trace, while most getters read the first. Within this class only
     * callStart adds a trace, and only to an empty list, so both usually refer to the same trace.
     */
    protected fun getLastHttpTrace(): SkynetXYHttpTrace? {
        return httpTraces.lastOrNull()
    }

    protected fun getFirstHttpTrace(): SkynetXYHttpTrace? {
        return httpTraces.firstOrNull()
    }

    private val userAwareTimeout = AtomicInteger(U_NQE_INIT)

    /**
     * userAwareTimeout moves INIT to TIMEOUT or INIT to DONE, and only TIMEOUT can then move on to
     * TIMEOUT_DONE. Whichever of setUserAwareTimeout and setUserAwareDone runs first wins, and the
     * other returns false. Callers can use the result to act once.
     */
    fun setUserAwareTimeout(): Boolean {
        return userAwareTimeout.compareAndSet(U_NQE_INIT, U_NQE_TIMEOUT)
    }

    fun setUserAwareDone(): Boolean {
        return userAwareTimeout.compareAndSet(U_NQE_INIT, U_NQE_DONE)
    }

    fun isUserAwareDone(): Boolean {
        return userAwareTimeout.get() == U_NQE_DONE
    }

    /**
     * Returns false unless setUserAwareTimeout already won, so it never overrides a DONE state.
     */
    fun setUserAwareTimeoutDone(): Boolean {
        return userAwareTimeout.compareAndSet(U_NQE_TIMEOUT, U_NQE_TIMEOUT_DONE)
    }

    fun isFullSuccess(): Boolean {
        var isFullSuccess = 200 <= getStatusCode() && 299 >= getStatusCode()

        // A 2xx status still fails unless the error code equals 9999 (the fallback getErrorCode
        // returns when there is no trace) or the stored throwable is a cancelled IOException. For
        // example, status 200 with code 9999 counts as success, while status 200 with any other
        // code does not.
        isFullSuccess = isFullSuccess and ((getErrorCode() == 9999) or (errorThrowable is IOException && getErrorMessage() == "Canceled"))

        return isFullSuccess
    }

    fun taskCreate() {
        taskCreateTimestamp = now()
    }

    fun taskStart() {
        taskStartTimestamp = now()
    }

    fun taskEnd() {
        taskEndTimestamp = now()
    }

    fun fetchStart() {
        getLastHttpTrace()?.setFetchStart(now())
    }

    fun dnsStart() {
        // The reuse flag is cleared only when a lookup actually starts. A call that skips DNS
        // leaves whatever value the trace started with.
        getLastHttpTrace()?.setDomainLookupStart(now())
        getLastHttpTrace()?.setAndrIsReusedDns(false)
    }

    fun dnsEnd(inetAddressList: List<InetAddress>) {
        getLastHttpTrace()?.setDomainLookupEnd(now())
        getLastHttpTrace()?.setAddressList(inetAddressList)
    }

    fun connectStart() {
        getLastHttpTrace()?.setConnectStart(now())
        // Same as in dnsStart: the reuse flag is cleared only when a new connection is opened.
        getLastHttpTrace()?.setReusedConnection(false)
    }

    fun connectEnd() {
        getLastHttpTrace()?.setConnectEnd(now())
    }

    fun secureConnectStart() {
        getLastHttpTrace()?.setSecureConnectStart(now())
    }

    fun secureConnectEnd() {
        getLastHttpTrace()?.setSecureConnectEnd(now())
    }

    fun connectFailed(inetAddress: InetAddress, exception: IOException) {
        // This records the failed address as remote IP; a later successful peerInetAddress call
        // replaces it. The counter treats a missing value as 0, so the first failure stores 1.
        getLastHttpTrace()?.setRemoteIp(Utils.formatIp(inetAddress))
        getLastHttpTrace()?.failedAddressList?.add(inetAddress)
        getLastHttpTrace()?.setConnectFailedCount((getLastHttpTrace()?.getConnectFailedCount()?:0) + 1)
    }

    fun requestHeaderStart() {
        // Both fields take one reading, so they hold the same value.
        val currentTime = now()
        getLastHttpTrace()?.setAndrWriteRequestHeaderStart(currentTime)
        getLastHttpTrace()?.setRequestStart(currentTime)
    }

    fun requestHeaderEnd() {
        val currentTime = now()
        getLastHttpTrace()?.setAndrWriteRequestHeaderEnd(currentTime)
        getLastHttpTrace()?.setRequestEnd(currentTime)
    }

    fun requestBodyStart() {
        getLastHttpTrace()?.setAndrWriteRequestBodyStart(now())
    }

    fun requestBodyEnd() {
        val currentTime = now()
        getLastHttpTrace()?.setAndrWriteRequestBodyEnd(currentTime)
        // This overwrites the requestEnd set by requestHeaderEnd, so for a request with a body,
        // requestEnd marks the end of the body.
        getLastHttpTrace()?.setRequestEnd(currentTime)
    }

    fun requestFailed(e: Exception) {
        // Unlike errorCode(), this does not set hasError, so hasError() stays false after a
        // request or response failure recorded here.
        getLastHttpTrace()?.setErrorCode(XhsNetExceptionUtil.exceptionToErrorCode(e))
        getLastHttpTrace()?.setAndrExceptionMessage(e.message ?: "unknown")
        getLastHttpTrace()?.setAndrExceptionName(e.javaClass.simpleName)
        getLastHttpTrace()?.setRequestEnd(now())
    }

    fun responseHeadersStart() {
        val currentTime = now()
        getLastHttpTrace()?.setResponseStart(currentTime)
        getLastHttpTrace()?.setAndrReadResponseHeaderStart(currentTime)
        getLastHttpTrace()?.setHasResponse(true)
    }

    fun responseHeadersEnd() {
        getLastHttpTrace()?.setAndrReadResponseHeaderEnd(now())
    }

    fun responseBodyStart() {
        getLastHttpTrace()?.setAndrReadResponseBodyStart(now())
    }

    fun responseBodyEnd() {
        val currentTime = now()
        getLastHttpTrace()?.setAndrReadResponseBodyEnd(currentTime)
        getLastHttpTrace()?.setResponseEnd(currentTime)
    }

    fun responseFail(exception: Exception) {
        getLastHttpTrace()?.setErrorCode(XhsNetExceptionUtil.exceptionToErrorCode(exception))
        getLastHttpTrace()?.setAndrExceptionName(exception.javaClass.simpleName)
        getLastHttpTrace()?.setAndrExceptionMessage(exception.message ?: "unknown")
        getLastHttpTrace()?.setResponseEnd(now())
    }

    fun callStart() {
        // Only the first call creates a trace and records the start time, so a repeated callStart
        // does not reset either. Until this runs, every setter that goes through getLastHttpTrace
        // does nothing.
        if (httpTraces.isEmpty()) {
            httpTraces.add(SkynetXYHttpTrace(requestId))
            requestCallStartTimestamp = now()
        }
    }

    fun callEnd() {
        requestCallEndTimestamp = now()
    }

    fun callFailed(exception: IOException) {
        callException = exception
        // callException is set only here and is never cleared by callEnd.
        requestCallEndTimestamp = now()
    }

    fun url(url: HttpUrl) {
        getLastHttpTrace()?.setSchema(url.scheme())
        getLastHttpTrace()?.setHost(url.host())
        getLastHttpTrace()?.setPath(url.encodedPath())
        getLastHttpTrace()?.setQuery(url.query() ?: "unknown")
        this.url = url.toString()
    }

    fun method(method: String) {
        getLastHttpTrace()?.setMethod(method)
    }

    fun protocol(protocol: String) {
        getLastHttpTrace()?.setNetworkProtocolName(protocol)
    }

    fun statusCode(statusCode: Int) {
        getLastHttpTrace()?.setHttpCode(statusCode)
    }

    fun responseMime(responseMime: String) {
        getLastHttpTrace()?.setResponseMime(responseMime)
    }

    fun errorCode(code: Int) {
        getLastHttpTrace()?.setErrorCode(code)
        getLastHttpTrace()?.setHasError(true)
    }

    fun hasError(): Boolean {
        return getLastHttpTrace()?.getHasError() ?: false
    }

    fun setIpv6Tag(isIpv6: Boolean) {
        getLastHttpTrace()?.setIpv6(isIpv6)
    }

    fun isIpv6(): Boolean {
        return getLastHttpTrace()?.isIpv6() ?: false
    }

    fun errorMessage(message: String) {
        getLastHttpTrace()?.setAndrExceptionMessage(message)
    }

    fun errorType(type: String) {
        getLastHttpTrace()?.setAndrExceptionName(type)
    }

    fun responseBodyByteCount(byteCount: Long) {
        getLastHttpTrace()?.setResponseBodyByteReceived(byteCount)
        getLastHttpTrace()?.setAndrResponseBodyCount(byteCount)
    }

    fun responseHeaderByteCount(byteCount: Long) {
        getLastHttpTrace()?.setResponseHeadersBytesReceived(byteCount)
    }

    fun requestHeaderByteCount(byteCount: Long) {
        getLastHttpTrace()?.setRequestHeaderBytesSent(byteCount)
    }

    fun requestBodyByteCount(byteCount: Long) {
        getLastHttpTrace()?.setRequestBodyBytesSent(byteCount)
    }

    fun tlsVersion(tlsVersion: String) {
        getLastHttpTrace()?.setTlsProtocolVersion(tlsVersion)
    }

    fun cipherSuite(cipherSuite: String) {
        getLastHttpTrace()?.setTlsCipherSuite(cipherSuite)
    }

    fun peerInetAddress(peerInetAddress: InetAddress?) {
        getLastHttpTrace()?.setRemoteIp(Utils.formatIp(peerInetAddress))
    }

    fun localInetAddress(localInetAddress: InetAddress?) {
        getLastHttpTrace()?.setLocalIp(Utils.formatIp(localInetAddress))
    }

    fun localPort(localPort: Int) {
        getLastHttpTrace()?.setLocalPort(localPort)
    }

    fun bizGroup(group: String) {
        bizGroup = group
    }

    fun bizContent(content: String) {
        bizContent = content
    }

    fun ipStack(ipStack: String) {
        getLastHttpTrace()?.setIpStack(ipStack)
    }

    fun getIpStack(): String {
        return getFirstHttpTrace()?.getIpStack() ?: "unknown"
    }

    fun httpProxy(proxy: String) {
        getLastHttpTrace()?.setAndrHttpProxy(proxy)
    }

    fun getHttpProxy(): String {
        return getFirstHttpTrace()?.getAndrHttpProxy() ?: "unknown"
    }

    fun networkType(netType: String) {
        getLastHttpTrace()?.setAndrParticularNetType(netType)
    }

    fun getNetworkType(): String {
        return getFirstHttpTrace()?.getAndrParticularNetType() ?: "unknown"
    }

    fun simpleNetworkType(netType: String) {
        getLastHttpTrace()?.setAndrSimpleNetType(netType)
    }

    fun getSimpleNetworkType(): String {
        return getFirstHttpTrace()?.getAndrSimpleNetType() ?: "unknown"
    }

    fun dnsIps(dnsIps: String) {
        getLastHttpTrace()?.setAndrDnsIps(dnsIps)
    }

    fun getDnsIps(): String {
        return getFirstHttpTrace()?.getAndrDnsIps() ?: "unknown"
    }

    fun dnsDomains(dnsDomains: String) {
        getLastHttpTrace()?.setAndrDnsDomains(dnsDomains)
    }

    fun getDnsDomains(): String {
        return getFirstHttpTrace()?.getAndrDnsDomains() ?: "unknown"
    }

    fun city(city: String) {
        getLastHttpTrace()?.setCity(city)
    }

    fun getCity(): String {
        return getFirstHttpTrace()?.getCity() ?: "unknown"
    }

    fun dnsUsed(dnsUsed: String) {
        getLastHttpTrace()?.setDnsUsed(dnsUsed)
    }

    fun isVPNConnect(isVPN: Boolean) {
        getLastHttpTrace()?.setVPNConnect(isVPN)
    }

    fun getVPNConnect(): Boolean {
        return getLastHttpTrace()?.isVPNConnect() ?: false
    }

    fun clientIPByHttpDns(clientIP: String) {
        getLastHttpTrace()?.setClientIPByHttpDns(clientIP)
    }

    fun getClientIPByHttpDns(): String {
        return getLastHttpTrace()?.getClientIPByHttpDns() ?: "unknown"
    }

    fun clientIPByCLB(clientIP: String) {
        getLastHttpTrace()?.setClientIPByCLB(clientIP)
    }

    fun getClientIPByCLB(): String {
        return getLastHttpTrace()?.getClientIPByCLB() ?: "unknown"
    }

    fun getFetchStartTimeStamp(): Long {
        return getLastHttpTrace()?.getFetchStart() ?: -1
    }

    /**
     * Dns阶段耗时
     */
    fun getDnsDuration(): Long {
        // With no trace, both sides fall back to -1 and the result is 0. If only the end is
        // missing the result is negative: start 1000 gives -1 - 1000 = -1001.
        return (getFirstHttpTrace()?.getDomainLookupEnd() ?: -1) - (getFirstHttpTrace()?.getDomainLookupStart() ?: -1)
    }

    /**
     * Tls阶段耗时
     */
    fun getTlsHandshakeDuration(): Long {
        return (getFirstHttpTrace()?.getSecureConnectEnd() ?: -1) - (getFirstHttpTrace()?.getSecureConnectStart() ?: -1)
    }

    /**
     * Connect阶段耗时
     */
    fun getConnectHandshakeDuration(): Long {
        return (getFirstHttpTrace()?.getConnectEnd() ?: -1) - (getFirstHttpTrace()?.getConnectStart() ?: -1)
    }

    /**
     * Tcp阶段耗时 近似等于 Connect - Tls
     */
    fun getTcpHandshakeDuration(): Long {
        // For example, connect 1000..1150 with TLS 1040..1140 gives 150 - 100 = 50 ms. When there
        // is no TLS phase, its fallbacks subtract to 0 and the whole connect time is returned.
        return getConnectHandshakeDuration() - getTlsHandshakeDuration()
    }

    fun getTcpHandshakeDurationOrNull(): Long? {
        val connectEnd = getFirstHttpTrace()?.getConnectEnd()
        val connectStart = getFirstHttpTrace()?.getConnectStart()
        // Returns null only when there is no trace. Unset stamps inside an existing trace still
        // pass through to getTcpHandshakeDuration.
        return if (connectEnd != null && connectStart != null) {
            getTcpHandshakeDuration()
        } else {
            null
        }
    }

    /**
     * 只读取响应体阶段耗时
     */
    fun getReadResponseBodyDuration(): Long {
        return (getFirstHttpTrace()?.getAndrReadResponseBodyEnd() ?: -1) - (getFirstHttpTrace()?.getAndrReadResponseBodyStart() ?: -1)
    }

    /**
     * TTFB
     */
    fun getTTFBDuration(): Long {
        return (getFirstHttpTrace()?.getAndrReadResponseHeaderEnd() ?: -1) - (getFirstHttpTrace()?.getAndrWriteRequestHeaderStart() ?: -1)
    }

    fun getTTFBDurationOrNull(): Long? {
        val readResponseHeaderEnd = getFirstHttpTrace()?.getAndrReadResponseHeaderEnd()
        val writeRequestHeaderStart = getFirstHttpTrace()?.getAndrWriteRequestHeaderStart()
        // Unlike getTTFBDuration, this also rejects the -1 sentinel, so a half-filled trace yields
        // null instead of a bogus negative value.
        return if (readResponseHeaderEnd != null && writeRequestHeaderStart != null && readResponseHeaderEnd != -1L && writeRequestHeaderStart != -1L) {
            readResponseHeaderEnd - writeRequestHeaderStart
        } else {
            null
        }
    }

    /**
     * 吞吐率 byte/ms
     */
    fun getThroughputOrNull(): Double? {
        //总请求头大小 + 总请求body大小 + 总响应头大小 + 总响应body大小，单位为 byte
        var totalSize: Long? = null
        var callStart: Long? = null
        var callEnd: Long? = null

        getFirstHttpTrace()?.let {
            totalSize = it.getRequestHeaderBytesSent() + it.getRequestBodyBytesSent() + it.getResponseHeadersBytesReceived() + it.getResponseBodyByteReceived()
            callStart = it.getFetchStart()
            callEnd = it.getResponseEnd()
        }
        // Requiring end > start rules out both a zero divisor and negative rates. For example,
        // 3000 bytes over fetchStart 1000 to responseEnd 1150 gives 3000 / 150 = 20.0 bytes per
        // ms.
        return if (totalSize == null || callEnd == null || callStart == null || callEnd!! <= callStart!!) {
            null
        } else {
            // The vars are captured by the let lambda, so Kotlin cannot smart-cast them here; the
            // !! operators follow from the null checks above.
            totalSize!!.toDouble() / (callEnd!! - callStart!!)
        }
    }

    fun getCallDurationOrNull(): Long? {
        var callEnd: Long? = null
        var callStart: Long? = null

        getFirstHttpTrace()?.let {
            callStart = it.getFetchStart()
            callEnd = it.getResponseEnd()
        }
        // Returns null instead of zero or a negative duration when the end was never stamped after
        // the start.
        return if (callEnd == null || callStart == null || callEnd!! <= callStart!!) {
            null
        } else {
            callEnd!! - callStart!!
        }
    }

    fun getDataSizeOrNull(): Long? {
        return getFirstHttpTrace()?.let {
            it.getRequestHeaderBytesSent() + it.getRequestBodyBytesSent() + it.getResponseHeadersBytesReceived() + it.getResponseBodyByteReceived()
        }
    }

    fun getRequestHeaderStartTime(): Long {
        return getFirstHttpTrace()?.getAndrWriteRequestHeaderStart() ?: -1L
    }

    fun getResponseHeaderEndTime():Long{
        return getFirstHttpTrace()?.getAndrReadResponseHeaderEnd() ?: -1L
    }

    /**
     * 是否启用ipv4优先策略
     */
    fun ipv4FirstStrategyEnable() {
        // Writes to the first trace, unlike the other setters, which write to the last.
        getFirstHttpTrace()?.setIpv4First(2)
    }

    /**
     * 是否放弃ipv4优先策略
     */
    fun ipv4FirstStrategyNoLonger() {
        getFirstHttpTrace()?.setIpv4First(3)
    }

    fun isRetry() {
        getFirstHttpTrace()?.setRetry(1)
    }

    fun getResponseBodyCount(): Long {
        return getLastHttpTrace()?.getResponseBodyByteReceived() ?: 0L
    }

    fun getStatusCode(): Int {
        return getLastHttpTrace()?.getHttpCode() ?: 9999
    }

    fun getErrorCode(): Int {
        return getLastHttpTrace()?.getErrorCode() ?: 9999
    }

    fun getErrorType(): String {
        return getLastHttpTrace()?.getAndrExceptionName() ?: "unknown"
    }

    fun getErrorMessage(): String {
        return getLastHttpTrace()?.getAndrExceptionMessage() ?: "unknown"
    }

    fun getMethod(): String {
        return getFirstHttpTrace()?.getMethod() ?: "unknown"
    }

    fun getProtocol(): String {
        return getFirstHttpTrace()?.getNetworkProtocolName() ?: "unknown"
    }

    fun getTlsVersion(): String {
        return getFirstHttpTrace()?.getTlsProtocolVersion() ?: "unknown"
    }

    fun getOkhttpScheduleDuration(): Long {
        // Both stamps default to -1. If taskCreate never ran, the result is the call start plus 1,
        // not a duration.
        return requestCallStartTimestamp - taskCreateTimestamp
    }

    fun getCallDuration(): Long {
        // If callStart ran but neither callEnd nor callFailed did, the result is -1 minus the
        // start time.
        return requestCallEndTimestamp - requestCallStartTimestamp
    }

    fun getRequestSendToReceivedHeadersDuration(): Long {
        return taskEndTimestamp - taskStartTimestamp
    }

    fun getPeerInetAddress(): String {
        return getFirstHttpTrace()?.getRemoteIp() ?: "unknown"
    }

    fun getLocalInetAddress(): String {
        return getLastHttpTrace()?.getLocalIp() ?: "unknown"
    }

    fun launchTimeMS(time:Int){
        launchTimeMs = time
    }

    fun sendRequestToReadResponseHeadsEndDuration(cost:Long){
        sendRequestTimeToReceivedHeadsDuration = cost
    }

    fun rxScheduleMetric(metric: SchedulerMetric) {
        schedulerStart = metric.start
        schedulerEnd = metric.end
        // The duration is kept separately from the raw start and end, so it does not change if
        // those fields are read or set apart.
        requestRxJavaDuration = metric.end - metric.start
    }

    fun getRxSchedulerStart(): Long {
        return schedulerStart
    }

    fun getRxSchedulerEnd(): Long {
        return schedulerEnd
    }

    fun getXYHttpTraces(): MutableList<SkynetXYHttpTrace> {
        return httpTraces
    }

    fun resultCode(resultCode: Int) {
        this.resultCode = resultCode
    }

    fun parsingResponseDuration(parsingDuration: Long) {
        this.parsingDuration = parsingDuration
    }

    fun requestFrom(from: String) {
        requestFrom = from
    }

    fun requestHeaders(requestHeaders: String) {
        this.requestHeaders = requestHeaders
    }

    fun responseHeaders(responseHeaders: String) {
        this.responseHeaders = responseHeaders
    }

    fun requestBodyBuffer(requestBodyBuffer: Buffer) {
        this.requestBodyBuffer = requestBodyBuffer
    }

    fun responseBodyBuffer(responseBodyBuffer: Buffer) {
        this.responseBodyBuffer = responseBodyBuffer
    }

    fun errorThrowable(throwable: Throwable) {
        errorThrowable = throwable
    }

    fun b3TraceId(traceId: String) {
        getLastHttpTrace()?.setB3TraceId(traceId)
    }

    fun xrayTraceId(xrayid: String) {
        getLastHttpTrace()?.setXrayTraceId(xrayid)
    }

    fun nginxDuration(nginxDuration: Long) {
        getLastHttpTrace()?.setServerSideProcessDuration(nginxDuration)
    }

    fun getB3TraceId(): String {
        return getFirstHttpTrace()?.getB3TraceId() ?: "unknown"
    }

    fun getXrayTraceId(): String {
        return getFirstHttpTrace()?.getXrayTraceId() ?: "unknown"
    }

    fun getRxJavaScheduleDuration(): Long {
        return requestRxJavaDuration
    }

    fun getPeerIpString(): String {
        return getFirstHttpTrace()?.getRemoteIp() ?: "unknown"
    }

    fun getResponseParsingDuration(): Long {
        return parsingDuration
    }

    fun getRemoteIp(): String {
        return getFirstHttpTrace()?.getRemoteIp() ?: "unknown"
    }


    fun getHost(): String {
        return getFirstHttpTrace()?.getHost() ?: "unknown"
    }

    fun getScheme(): String {
        return getFirstHttpTrace()?.getSchema() ?: "unknown"
    }

    fun getConnectStartTime(): Long {
        return getFirstHttpTrace()?.getConnectStart() ?: -1L
    }

    fun ipType(ipType: String) {
        getLastHttpTrace()?.setIpType(ipType)
    }

    /**
     * The target gets this tracker's list reference, not a new list. From then on, trace writes
     * made through either tracker land in the same traces.
     */
    fun setDataInNetworkIntercetporToTarget(tracker: SkynetXhsNetOkhttpTracker): SkynetXhsNetOkhttpTracker {
        tracker.httpTraces = httpTraces
        tracker.requestBodyBuffer = requestBodyBuffer
        tracker.responseBodyBuffer = responseBodyBuffer
        tracker.callException = callException
        tracker.errorThrowable = errorThrowable
        return tracker
    }

    @Throws(CloneNotSupportedException::class)
    fun getTrackerBeforeNetworkIntercetporExecute(): SkynetXhsNetOkhttpTracker {
        return clone().apply {
            val newHttpTracers = mutableListOf<SkynetXYHttpTrace>()
            for (httpTrace in httpTraces) {
                newHttpTracers.add(httpTrace.copyOnlyBasicDataType())
            }
            this.httpTraces = newHttpTracers
            this.requestBodyBuffer = null
            this.responseBodyBuffer = null
            this.errorThrowable = null
            this.callException = null
        }
    }

    override fun toString(): String {
        val sb = StringBuffer()
        sb.append("{")
        sb.append("\"requestCallStartTimestamp\":\"${requestCallStartTimestamp}\",")
        sb.append("\"requestCallEndTimestamp\":\"${requestCallEndTimestamp}\",")
        sb.append("\"requestFrom\":\"${requestFrom}\",")
        sb.append("\"requestId\":\"${requestId}\",")
        sb.append("\"client\":\"${client}\",")
        // Numeric fields are written as quoted strings, and trace entries are appended one after
        // another inside the brackets.
        sb.append("\"launchTimeMs\":\"$launchTimeMs\",")
        sb.append("\"httpTrace\": [")
        for (httpTrace in httpTraces) {
            sb.append(httpTrace.toString())
        }
        sb.append("]")
        sb.append("}")
        return sb.toString()
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): SkynetXhsNetOkhttpTracker {
        return super.clone() as SkynetXhsNetOkhttpTracker
    }

    companion object {
        // states of userAwareTimeout
        private const val U_NQE_INIT = 0
        private const val U_NQE_TIMEOUT = 1
        private const val U_NQE_TIMEOUT_DONE = 2
        private const val U_NQE_DONE = 3
    }
}
