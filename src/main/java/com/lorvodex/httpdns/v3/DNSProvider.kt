/*
 * Three constants, one for each kind of DNS provider this package distinguishes.
 */
package com.lorvodex.httpdns.v3

enum class DNSProvider {
    LOCAL, HTTPDNS, GSLB
}
