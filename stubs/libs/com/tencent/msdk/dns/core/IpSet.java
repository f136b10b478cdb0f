// Stand-in for the Tencent HTTPDNS SDK, which can't be had here: the addresses of one lookup.
package com.tencent.msdk.dns.core;

public class IpSet {
  public static final IpSet EMPTY = new IpSet(new String[0], new String[0]);

  public final String[] v4Ips;
  public final String[] v6Ips;

  public IpSet(String[] v4Ips, String[] v6Ips) {
    this.v4Ips = v4Ips;
    this.v6Ips = v6Ips;
  }
}
