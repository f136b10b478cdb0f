/*
 * Delivers a domain's lookup result as a map of string lists, or an error code and message.
 */
package com.lorvodex.httpdns.V2

interface IXYHttpdnsCallback {
    fun onSuccess(domain : String, ipList: Map<String, List<String>>)
    fun onError(domain: String, errorCode: Int, errorMsg: String)
}
