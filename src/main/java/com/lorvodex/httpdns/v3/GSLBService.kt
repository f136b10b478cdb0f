/*
 * Contract for resolving a domains string into a single DnsResult through GSLB.
 */
package com.lorvodex.httpdns.v3

import com.lorvodex.httpdns.V2.internal.model.DnsResult

interface GSLBService {
    fun getDomainsIps(domains: String): DnsResult
}
