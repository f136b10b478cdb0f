/*
 * Passes a host with its local and gslb result codes to an APM report.
 */
package com.lorvodex.httpdns.V2

interface IXYHttpdnsReporter {

    fun reportToApm(host: String, localResultCode: Int, gslbResultCode: Int)
}
