// Stand-in for the Tencent HTTPDNS SDK, which can't be had here: the resolver's settings.
package com.tencent.msdk.dns;

import java.util.Arrays;
import java.util.List;

public class DnsConfig {
  final String appId;
  final String dnsId;
  final String dnsKey;
  final int timeoutMills;
  final List<String> preLookupDomains;

  DnsConfig(Builder b) {
    appId = b.appId;
    dnsId = b.dnsId;
    dnsKey = b.dnsKey;
    timeoutMills = b.timeoutMills;
    preLookupDomains = b.preLookupDomains;
  }

  public static class Builder {
    private String appId;
    private String dnsId;
    private String dnsKey;
    private int timeoutMills = 2000;
    private List<String> preLookupDomains = Arrays.asList();

    public Builder appId(String appId) {
      this.appId = appId;
      return this;
    }

    public Builder dnsId(String dnsId) {
      this.dnsId = dnsId;
      return this;
    }

    public Builder dnsKey(String dnsKey) {
      this.dnsKey = dnsKey;
      return this;
    }

    public Builder timeoutMills(int timeoutMills) {
      this.timeoutMills = timeoutMills;
      return this;
    }

    /** Requests go over plain HTTP, as the only channel this stand-in has. */
    public Builder desHttp() {
      return this;
    }

    public Builder preLookupDomains(String... domains) {
      this.preLookupDomains = Arrays.asList(domains);
      return this;
    }

    public DnsConfig build() {
      return new DnsConfig(this);
    }
  }
}
