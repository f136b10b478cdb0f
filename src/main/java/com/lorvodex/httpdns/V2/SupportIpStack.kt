/*
 * Lists the supported IP stacks, where Dual's 3 is the sum of IPv4Only's 1 and IPv6Only's 2.
 */
package com.lorvodex.httpdns.V2

enum class SupportIpStack(val num : Int) {
    Unknown(0),IPv4Only(1),IPv6Only(2),Dual(3);
}
