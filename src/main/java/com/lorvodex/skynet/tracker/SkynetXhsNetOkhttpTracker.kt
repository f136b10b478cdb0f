/*
 * Records timing and metadata for one OkHttp request. It keeps a list of SkynetXYHttpTrace records
 * plus some fields on the tracker itself. Event hooks stamp SystemClock.elapsedRealtime values
 * into the last trace in the list, while many getters read the first trace, so both sides see the
 * same record when the list holds a single trace. callStart creates that first trace, so it must
 * run before any trace-level hook; until then every such write is silently dropped by the safe
 * call. getTrackerBeforeNetworkIntercetporExecute takes a snapshot that drops buffers and
 * throwables, and setDataInNetworkIntercetporToTarget later pushes the live trace list, buffers
 * and throwables onto another tracker.
 */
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

/**
 * Implements Cloneable so that clone() can produce the pre-interceptor snapshot; Object.clone is
 * shallow, so references such as httpTraces are shared until they are replaced.
 */
open class SkynetXhsNetOkhttpTracker : Cloneable {

    var requestBodyBuffer: Buffer? = null
        private set
    var responseBodyBuffer: Buffer? = null
        private set
    var client: String = "OKHTTP"
    /**
     * 9999 is the same sentinel that getStatusCode and getErrorCode return when no trace exists.
     */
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

    /**
     * Timestamps stay at -1 until their setter runs, so a duration built from them is not a real
     * interval until both ends have been stamped.
     */
    private var taskCreateTimestamp = -1L
    private var taskStartTimestamp = -1L
    private var taskEndTimestamp = -1L
    var requestCallStartTimestamp = -1L
        private set
    var requestCallEndTimestamp = -1L
        private set
    /**
     * Generated once per instance; clone() copies the field, so a snapshot keeps the same
     * requestId as its source.
     */
    val requestId: String = Utils.generateUniqueRequestId()
    /**
     * Protected var so that snapshot and transfer code can swap the whole list; callStart appends
     * only while the list is empty, and other entries can only arrive through getXYHttpTraces or a
     * subclass.
     */
    protected var httpTraces: MutableList<SkynetXYHttpTrace> = mutableListOf()
    var url = ""
        private set
    private var callException: Throwable? = null
    var errorThrowable: Throwable? = null
        private set

    /**
     * Supplied from outside by the matching setters, and -1 until set; they are returned as stored
     * and never computed here.
     */
    private var sendRequestTimeToReceivedHeadsDuration = -1L
    private var requestRxJavaDuration = -1L
    private var parsingDuration = -1L
    private var schedulerStart = -1L
    private var schedulerEnd = -1L

    /**
     * elapsedRealtime is monotonic since boot and counts deep sleep, so differences between stamps
     * are not disturbed by wall-clock changes.
     */
    protected fun now(): Long {
        return SystemClock.elapsedRealtime()
    }

    protected fun getLastHttpTrace(): SkynetXYHttpTrace? {
        return httpTraces.lastOrNull()
    }

    protected fun getFirstHttpTrace(): SkynetXYHttpTrace? {
        return httpTraces.firstOrNull()
    }

    /**
     * Small state machine with two paths: INIT to TIMEOUT to TIMEOUT_DONE, or INIT straight to
     * DONE. compareAndSet lets exactly one of the competing first transitions win. For example, if
     * setUserAwareTimeout runs first, a later setUserAwareDone returns false and the state stays
     * TIMEOUT.
     */
    private val userAwareTimeout = AtomicInteger(U_NQE_INIT)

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
     * Succeeds only if setUserAwareTimeout won earlier, and only once.
     */
    fun setUserAwareTimeoutDone(): Boolean {
        return userAwareTimeout.compareAndSet(U_NQE_TIMEOUT, U_NQE_TIMEOUT_DONE)
    }

    fun isFullSuccess(): Boolean {
        // Success needs a status of 200 to 299; with no trace, getStatusCode returns 9999, so the
        // result is false.
        var isFullSuccess = 200 <= getStatusCode() && 299 >= getStatusCode()

        // The error side passes when no error code was recorded (the 9999 default) or when the
        // error is an IOException whose message is exactly "Canceled". Example: status 204 with no
        // error code gives true, and status 200 after requestFailed gives false unless it was that
        // cancel. `and` and `or` are non-short-circuit, so every operand is evaluated.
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
        // Every hook below writes only to the last trace and does nothing if callStart has not yet
        // created one.
        getLastHttpTrace()?.fetchStart = now()
    }

    fun dnsStart() {
        getLastHttpTrace()?.domainLookupStart = now()
        // A DNS lookup actually ran, so the trace is marked as not reusing DNS; connectStart does
        // the same for connection reuse.
        getLastHttpTrace()?.andrIsReusedDns = false
    }

    fun dnsEnd(inetAddressList: List<InetAddress>) {
        getLastHttpTrace()?.domainLookupEnd = now()
        getLastHttpTrace()?.addressList = inetAddressList
    }

    fun connectStart() {
        getLastHttpTrace()?.connectStart = now()
        getLastHttpTrace()?.isReusedConnection = false
    }

    fun connectEnd() {
        getLastHttpTrace()?.connectEnd = now()
    }

    fun secureConnectStart() {
        getLastHttpTrace()?.secureConnectStart = now()
    }

    fun secureConnectEnd() {
        getLastHttpTrace()?.secureConnectEnd = now()
    }

    fun connectFailed(inetAddress: InetAddress, exception: IOException) {
        getLastHttpTrace()?.remoteIp = Utils.formatIp(inetAddress)
        getLastHttpTrace()?.failedAddressList?.add(inetAddress)
        // Counts failed connect attempts, treating a missing count as 0; the failed address is
        // also appended to failedAddressList and becomes remoteIp.
        getLastHttpTrace()?.connectFailedCount = (getLastHttpTrace()?.connectFailedCount?:0) + 1
    }

    fun requestHeaderStart() {
        // One stamp is written to both the andr* field and the generic field so the two agree
        // exactly.
        val currentTime = now()
        getLastHttpTrace()?.andrWriteRequestHeaderStart = currentTime
        getLastHttpTrace()?.requestStart = currentTime
    }

    fun requestHeaderEnd() {
        val currentTime = now()
        getLastHttpTrace()?.andrWriteRequestHeaderEnd = currentTime
        getLastHttpTrace()?.requestEnd = currentTime
    }

    fun requestBodyStart() {
        getLastHttpTrace()?.andrWriteRequestBodyStart = now()
    }

    fun requestBodyEnd() {
        val currentTime = now()
        getLastHttpTrace()?.andrWriteRequestBodyEnd = currentTime
        // Overwrites requestEnd, so requestEnd marks the end of the body when a body is written
        // and the end of the headers otherwise.
        getLastHttpTrace()?.requestEnd = currentTime
    }

    fun requestFailed(e: Exception) {
        // Records the code, message ("unknown" when null) and class name; hasError is left as it
        // is, because only errorCode() sets it.
        getLastHttpTrace()?.errorCode = XhsNetExceptionUtil.exceptionToErrorCode(e)
        getLastHttpTrace()?.andrExceptionMessage = e.message ?: "unknown"
        getLastHttpTrace()?.andrExceptionName = e.javaClass.simpleName
        getLastHttpTrace()?.requestEnd = now()
    }

    fun responseHeadersStart() {
        val currentTime = now()
        getLastHttpTrace()?.responseStart = currentTime
        getLastHttpTrace()?.andrReadResponseHeaderStart = currentTime
        // hasResponse turns true as soon as response headers begin, even if the body read later
        // fails.
        getLastHttpTrace()?.hasResponse = true
    }

    fun responseHeadersEnd() {
        getLastHttpTrace()?.andrReadResponseHeaderEnd = now()
    }

    fun responseBodyStart() {
        getLastHttpTrace()?.andrReadResponseBodyStart = now()
    }

    fun responseBodyEnd() {
        val currentTime = now()
        getLastHttpTrace()?.andrReadResponseBodyEnd = currentTime
        getLastHttpTrace()?.responseEnd = currentTime
    }

    fun responseFail(exception: Exception) {
        getLastHttpTrace()?.errorCode = XhsNetExceptionUtil.exceptionToErrorCode(exception)
        getLastHttpTrace()?.andrExceptionName = exception.javaClass.simpleName
        getLastHttpTrace()?.andrExceptionMessage = exception.message ?: "unknown"
        // Same recording as requestFailed, but the failure time goes to responseEnd.
        getLastHttpTrace()?.responseEnd = now()
    }

    fun callStart() {
        // The empty-list guard means a repeated callStart neither adds a trace nor moves
        // requestCallStartTimestamp.
        if (httpTraces.isEmpty()) {
            httpTraces.add(SkynetXYHttpTrace(requestId))
            requestCallStartTimestamp = now()
        }
    }

    fun callEnd() {
        requestCallEndTimestamp = now()
    }

    fun callFailed(exception: IOException) {
        // Kept privately and separate from errorThrowable, which only errorThrowable() sets.
        callException = exception
        requestCallEndTimestamp = now()
    }

    fun url(url: HttpUrl) {
        getLastHttpTrace()?.schema = url.scheme()
        getLastHttpTrace()?.host = url.host()
        getLastHttpTrace()?.path = url.encodedPath()
        // A URL without a query is stored as "unknown"; the full URL string is kept on the
        // tracker, not on the trace.
        getLastHttpTrace()?.query = url.query() ?: "unknown"
        this.url = url.toString()
    }

    fun method(method: String) {
        getLastHttpTrace()?.method = method
    }

    fun protocol(protocol: String) {
        getLastHttpTrace()?.networkProtocolName = protocol
    }

    fun statusCode(statusCode: Int) {
        getLastHttpTrace()?.httpCode = statusCode
    }

    fun responseMime(responseMime: String) {
        getLastHttpTrace()?.responseMime = responseMime
    }

    fun errorCode(code: Int) {
        // Unlike requestFailed and responseFail, this hook also raises hasError.
        getLastHttpTrace()?.errorCode = code
        getLastHttpTrace()?.hasError = true
    }

    fun hasError(): Boolean {
        return getLastHttpTrace()?.hasError ?: false
    }

    fun setIpv6Tag(isIpv6: Boolean) {
        getLastHttpTrace()?.isIpv6 = isIpv6
    }

    fun isIpv6(): Boolean {
        return getLastHttpTrace()?.isIpv6 ?: false
    }

    fun errorMessage(message: String) {
        getLastHttpTrace()?.andrExceptionMessage = message
    }

    fun errorType(type: String) {
        getLastHttpTrace()?.andrExceptionName = type
    }

    fun responseBodyByteCount(byteCount: Long) {
        getLastHttpTrace()?.responseBodyByteReceived = byteCount
        getLastHttpTrace()?.andrResponseBodyCount = byteCount
    }

    fun responseHeaderByteCount(byteCount: Long) {
        getLastHttpTrace()?.responseHeadersBytesReceived = byteCount
    }

    fun requestHeaderByteCount(byteCount: Long) {
        getLastHttpTrace()?.requestHeaderBytesSent = byteCount
    }

    fun requestBodyByteCount(byteCount: Long) {
        getLastHttpTrace()?.requestBodyBytesSent = byteCount
    }

    fun tlsVersion(tlsVersion: String) {
        getLastHttpTrace()?.tlsProtocolVersion = tlsVersion
    }

    fun cipherSuite(cipherSuite: String) {
        getLastHttpTrace()?.tlsCipherSuite = cipherSuite
    }

    fun peerInetAddress(peerInetAddress: InetAddress?) {
        getLastHttpTrace()?.remoteIp = Utils.formatIp(peerInetAddress)
    }

    fun localInetAddress(localInetAddress: InetAddress?) {
        getLastHttpTrace()?.localIp = Utils.formatIp(localInetAddress)
    }

    fun localPort(localPort: Int) {
        getLastHttpTrace()?.localPort = localPort
    }

    fun bizGroup(group: String) {
        bizGroup = group
    }

    fun bizContent(content: String) {
        bizContent = content
    }

    fun ipStack(ipStack: String) {
        getLastHttpTrace()?.ipStack = ipStack
    }

    fun getIpStack(): String {
        // The setter above writes the last trace but this getter reads the first; the same split
        // applies to the other paired getters below that call getFirstHttpTrace.
        return getFirstHttpTrace()?.ipStack ?: "unknown"
    }

    fun httpProxy(proxy: String) {
        getLastHttpTrace()?.andrHttpProxy = proxy
    }

    fun getHttpProxy(): String {
        return getFirstHttpTrace()?.andrHttpProxy ?: "unknown"
    }

    fun networkType(netType: String) {
        getLastHttpTrace()?.andrParticularNetType = netType
    }

    fun getNetworkType(): String {
        return getFirstHttpTrace()?.andrParticularNetType ?: "unknown"
    }

    fun simpleNetworkType(netType: String) {
        getLastHttpTrace()?.andrSimpleNetType = netType
    }

    fun getSimpleNetworkType(): String {
        return getFirstHttpTrace()?.andrSimpleNetType ?: "unknown"
    }

    fun dnsIps(dnsIps: String) {
        getLastHttpTrace()?.andrDnsIps = dnsIps
    }

    fun getDnsIps(): String {
        return getFirstHttpTrace()?.andrDnsIps ?: "unknown"
    }

    fun dnsDomains(dnsDomains: String) {
        getLastHttpTrace()?.andrDnsDomains = dnsDomains
    }

    fun getDnsDomains(): String {
        return getFirstHttpTrace()?.andrDnsDomains ?: "unknown"
    }

    fun city(city: String) {
        getLastHttpTrace()?.city = city
    }

    fun getCity(): String {
        return getFirstHttpTrace()?.city ?: "unknown"
    }

    fun dnsUsed(dnsUsed: String) {
        getLastHttpTrace()?.dnsUsed = dnsUsed
    }

    fun isVPNConnect(isVPN: Boolean) {
        getLastHttpTrace()?.isVPNConnect = isVPN
    }

    fun getVPNConnect(): Boolean {
        return getLastHttpTrace()?.isVPNConnect ?: false
    }

    fun clientIPByHttpDns(clientIP: String) {
        getLastHttpTrace()?.clientIPByHttpDns = clientIP
    }

    fun getClientIPByHttpDns(): String {
        return getLastHttpTrace()?.clientIPByHttpDns ?: "unknown"
    }

    fun clientIPByCLB(clientIP: String) {
        getLastHttpTrace()?.clientIPByCLB = clientIP
    }

    fun getClientIPByCLB(): String {
        return getLastHttpTrace()?.clientIPByCLB ?: "unknown"
    }

    fun getFetchStartTimeStamp(): Long {
        // Falls back to -1 when no trace exists.
        return getLastHttpTrace()?.fetchStart ?: -1
    }

    /**
     * Dns阶段耗时
     */
    fun getDnsDuration(): Long {
        // End minus start on the first trace; with no trace both sides fall back to -1 and the
        // result is 0, while stamps 1500 and 1520 give 20.
        return (getFirstHttpTrace()?.domainLookupEnd ?: -1) - (getFirstHttpTrace()?.domainLookupStart ?: -1)
    }

    /**
     * Tls阶段耗时
     */
    fun getTlsHandshakeDuration(): Long {
        return (getFirstHttpTrace()?.secureConnectEnd ?: -1) - (getFirstHttpTrace()?.secureConnectStart ?: -1)
    }

    /**
     * Connect阶段耗时
     */
    fun getConnectHandshakeDuration(): Long {
        return (getFirstHttpTrace()?.connectEnd ?: -1) - (getFirstHttpTrace()?.connectStart ?: -1)
    }

    /**
     * Tcp阶段耗时 近似等于 Connect - Tls
     */
    fun getTcpHandshakeDuration(): Long {
        // Connect time minus TLS time. Example: connect 100 to 180 and TLS 130 to 170 give 80 - 40
        // = 40.
        return getConnectHandshakeDuration() - getTlsHandshakeDuration()
    }

    fun getTcpHandshakeDurationOrNull(): Long? {
        val connectEnd = getFirstHttpTrace()?.connectEnd
        val connectStart = getFirstHttpTrace()?.connectStart
        // Null only when a connect stamp reads as null; otherwise the result is the same
        // subtraction as getTcpHandshakeDuration.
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
        return (getFirstHttpTrace()?.andrReadResponseBodyEnd ?: -1) - (getFirstHttpTrace()?.andrReadResponseBodyStart ?: -1)
    }

    /**
     * TTFB
     */
    fun getTTFBDuration(): Long {
        // Measured from the start of writing the request headers to the end of reading the
        // response headers.
        return (getFirstHttpTrace()?.andrReadResponseHeaderEnd ?: -1) - (getFirstHttpTrace()?.andrWriteRequestHeaderStart ?: -1)
    }

    fun getTTFBDurationOrNull(): Long? {
        val readResponseHeaderEnd = getFirstHttpTrace()?.andrReadResponseHeaderEnd
        val writeRequestHeaderStart = getFirstHttpTrace()?.andrWriteRequestHeaderStart
        // Unlike getTTFBDuration, this also treats the -1 sentinel as missing, so a half-stamped
        // trace yields null instead of a skewed number.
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
        // Throughput is all four byte counts of the first trace divided by the fetchStart to
        // responseEnd window.
        var callStart: Long? = null
        var callEnd: Long? = null

        getFirstHttpTrace()?.let {
            totalSize = it.requestHeaderBytesSent + it.requestBodyBytesSent + it.responseHeadersBytesReceived + it.responseBodyByteReceived
            callStart = it.fetchStart
            callEnd = it.responseEnd
        }
        // Requiring end > start avoids dividing by zero or by a negative span. Example: 3000 bytes
        // over 1000 to 1250 gives 12.0 bytes/ms.
        return if (totalSize == null || callEnd == null || callStart == null || callEnd!! <= callStart!!) {
            null
        } else {
            totalSize!!.toDouble() / (callEnd!! - callStart!!)
        }
    }

    fun getCallDurationOrNull(): Long? {
        var callEnd: Long? = null
        var callStart: Long? = null

        getFirstHttpTrace()?.let {
            callStart = it.fetchStart
            callEnd = it.responseEnd
        }
        // Uses the same window and the same end > start rule as getThroughputOrNull.
        return if (callEnd == null || callStart == null || callEnd!! <= callStart!!) {
            null
        } else {
            callEnd!! - callStart!!
        }
    }

    fun getDataSizeOrNull(): Long? {
        return getFirstHttpTrace()?.let {
            // Null only when there is no trace.
            it.requestHeaderBytesSent + it.requestBodyBytesSent + it.responseHeadersBytesReceived + it.responseBodyByteReceived
        }
    }

    fun getRequestHeaderStartTime(): Long {
        return getFirstHttpTrace()?.andrWriteRequestHeaderStart ?: -1L
    }

    fun getResponseHeaderEndTime():Long{
        return getFirstHttpTrace()?.andrReadResponseHeaderEnd ?: -1L
    }

    /**
     * 是否启用ipv4优先策略
     */
    fun ipv4FirstStrategyEnable() {
        // Unlike most setters, this writes to the first trace.
        getFirstHttpTrace()?.ipv4First = 2
    }

    /**
     * 是否放弃ipv4优先策略
     */
    fun ipv4FirstStrategyNoLonger() {
        getFirstHttpTrace()?.ipv4First = 3
    }

    fun isRetry() {
        // Also writes to the first trace.
        getFirstHttpTrace()?.retry = 1
    }

    fun getResponseBodyCount(): Long {
        return getLastHttpTrace()?.responseBodyByteReceived ?: 0L
    }

    fun getStatusCode(): Int {
        // 9999 stands for "no trace", the same default that isFullSuccess depends on.
        return getLastHttpTrace()?.httpCode ?: 9999
    }

    fun getErrorCode(): Int {
        return getLastHttpTrace()?.errorCode ?: 9999
    }

    fun getErrorType(): String {
        return getLastHttpTrace()?.andrExceptionName ?: "unknown"
    }

    fun getErrorMessage(): String {
        return getLastHttpTrace()?.andrExceptionMessage ?: "unknown"
    }

    fun getMethod(): String {
        return getFirstHttpTrace()?.method ?: "unknown"
    }

    fun getProtocol(): String {
        return getFirstHttpTrace()?.networkProtocolName ?: "unknown"
    }

    fun getTlsVersion(): String {
        return getFirstHttpTrace()?.tlsProtocolVersion ?: "unknown"
    }

    fun getOkhttpScheduleDuration(): Long {
        // Time from task creation to OkHttp call start; if either stamp is still -1 the result is
        // not a real interval.
        return requestCallStartTimestamp - taskCreateTimestamp
    }

    fun getCallDuration(): Long {
        // Uses tracker-level call stamps, which callEnd or callFailed close.
        return requestCallEndTimestamp - requestCallStartTimestamp
    }

    fun getRequestSendToReceivedHeadersDuration(): Long {
        return sendRequestTimeToReceivedHeadsDuration
    }

    fun getPeerInetAddress(): String {
        return getFirstHttpTrace()?.remoteIp ?: "unknown"
    }

    fun getLocalInetAddress(): String {
        return getLastHttpTrace()?.localIp ?: "unknown"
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
        // Stores both raw stamps and their difference, which getRxJavaScheduleDuration returns.
        requestRxJavaDuration = metric.end - metric.start
    }

    fun getRxSchedulerStart(): Long {
        return schedulerStart
    }

    fun getRxSchedulerEnd(): Long {
        return schedulerEnd
    }

    fun getXYHttpTraces(): MutableList<SkynetXYHttpTrace> {
        // Returns the live list rather than a copy, so changes made by callers affect this
        // tracker.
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
        getLastHttpTrace()?.b3TraceId = traceId
    }

    fun xrayTraceId(xrayid: String) {
        getLastHttpTrace()?.xrayTraceId = xrayid
    }

    fun nginxDuration(nginxDuration: Long) {
        getLastHttpTrace()?.serverSideProcessDuration = nginxDuration
    }

    fun getB3TraceId(): String {
        return getFirstHttpTrace()?.b3TraceId ?: "unknown"
    }

    fun getXrayTraceId(): String {
        return getFirstHttpTrace()?.xrayTraceId ?: "unknown"
    }

    fun getRxJavaScheduleDuration(): Long {
        return requestRxJavaDuration
    }

    fun getPeerIpString(): String {
        return getFirstHttpTrace()?.remoteIp ?: "unknown"
    }

    fun getResponseParsingDuration(): Long {
        return parsingDuration
    }

    fun getRemoteIp(): String {
        return getFirstHttpTrace()?.remoteIp ?: "unknown"
    }


    fun getHost(): String {
        return getFirstHttpTrace()?.host ?: "unknown"
    }

    fun getScheme(): String {
        return getFirstHttpTrace()?.schema ?: "unknown"
    }

    fun getConnectStartTime(): Long {
        return getFirstHttpTrace()?.connectStart ?: -1L
    }

    fun ipType(ipType: String) {
        getLastHttpTrace()?.ipType = ipType
    }

    fun setDataInNetworkIntercetporToTarget(tracker: SkynetXhsNetOkhttpTracker): SkynetXhsNetOkhttpTracker {
        // The list is assigned by reference, so after this call both trackers share the same trace
        // objects. The target is returned for chaining.
        tracker.httpTraces = httpTraces
        tracker.requestBodyBuffer = requestBodyBuffer
        tracker.responseBodyBuffer = responseBodyBuffer
        tracker.callException = callException
        tracker.errorThrowable = errorThrowable
        return tracker
    }

    /**
     * Throws only if cloning fails; the class implements Cloneable.
     */
    @Throws(CloneNotSupportedException::class)
    fun getTrackerBeforeNetworkIntercetporExecute(): SkynetXhsNetOkhttpTracker {
        // Because clone is shallow, the snapshot would otherwise share the trace list; each trace
        // is replaced by its copyOnlyBasicDataType() result in a new list, and buffers and
        // throwables are cleared.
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
        // Builds JSON-style text with every scalar value quoted as a string; the traces are added
        // inside the brackets through their own toString.
        val sb = StringBuffer()
        sb.append("{")
        sb.append("\"requestCallStartTimestamp\":\"${requestCallStartTimestamp}\",")
        sb.append("\"requestCallEndTimestamp\":\"${requestCallEndTimestamp}\",")
        sb.append("\"requestFrom\":\"${requestFrom}\",")
        sb.append("\"requestId\":\"${requestId}\",")
        sb.append("\"client\":\"${client}\",")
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
