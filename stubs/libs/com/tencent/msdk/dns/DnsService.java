// Stand-in for the Tencent HTTPDNS SDK, which can't be had here: static lookups through the resolver.
package com.tencent.msdk.dns;

import com.tencent.msdk.dns.core.IpSet;

public class DnsService {
  /** Plain addresses of one host; IpSet.EMPTY when it has none. */
  public static IpSet getAddrsByName(String host) {
    MSDKDnsResolver.Entry e = MSDKDnsResolver.getInstance().entry(host);
    return e.v4.length + e.v6.length == 0 ? IpSet.EMPTY : new IpSet(e.v4, e.v6);
  }
}
