package com.lorvodex.xywebview.entities

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * A server's request for a client certificate, the same for every core.
 */
interface XYClientCertRequest {
    fun getKeyTypes(): Array<String>?
    fun getPrincipals(): Array<Principal>?
    fun getHost(): String?
    fun getPort(): Int
    fun proceed(privateKey: PrivateKey?, certs: Array<out X509Certificate>?)
    fun ignore()
    fun cancel()
}
