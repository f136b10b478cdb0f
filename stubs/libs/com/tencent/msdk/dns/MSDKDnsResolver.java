// Stand-in for the Tencent HTTPDNS SDK, which can't be had here: resolves through an HTTPDNS server
// on this machine, named by the setting msdk.dns.server (host:port); the SDK's own server address
// (dnsIp) is kept and never contacted. GET /d?dn=a,b answers {"data":[{"domain","ttl","ip":[]}]}.
// Answers are cached for their TTL.
package com.tencent.msdk.dns;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.msdk.dns.core.IpSet;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MSDKDnsResolver {
  private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

  private final Map<String, Entry> cache = new ConcurrentHashMap<>();
  private volatile DnsConfig config;
  private volatile String dnsIp;
  private volatile String openId;

  public static MSDKDnsResolver getInstance() {
    return INSTANCE;
  }

  public void init(Context context, String appId, String dnsId, String dnsKey, String dnsIp,
      boolean debug, int timeout) {
    this.dnsIp = dnsIp;
    this.config = new DnsConfig.Builder().appId(appId).dnsId(dnsId).dnsKey(dnsKey)
        .timeoutMills(timeout).build();
  }

  public void init(Context context, DnsConfig config) {
    this.config = config;
    if (!config.preLookupDomains.isEmpty()) {
      fetch(config.preLookupDomains);
    }
  }

  public void WGSetDnsOpenId(String openId) {
    this.openId = openId;
  }

  /** "ip;ip", IPv4 before IPv6, or "0" when the host has none. */
  public String getAddrByName(String host) {
    Entry e = entry(host);
    List<String> all = new ArrayList<>();
    Collections.addAll(all, e.v4);
    Collections.addAll(all, e.v6);
    return all.isEmpty() ? "0" : String.join(";", all);
  }

  /** Entries "host:ip" for each host of the comma-separated list. */
  public IpSet getAddrsByName(String hosts) {
    List<String> v4 = new ArrayList<>();
    List<String> v6 = new ArrayList<>();
    List<String> names = new ArrayList<>();
    for (String h : hosts.split(",")) {
      if (!cached(h)) {
        names.add(h);
      }
    }
    if (!names.isEmpty()) {
      fetch(names);
    }
    for (String h : hosts.split(",")) {
      Entry e = entry(h);
      for (String ip : e.v4) {
        v4.add(h + ":" + ip);
      }
      for (String ip : e.v6) {
        v6.add(h + ":" + ip);
      }
    }
    if (v4.isEmpty() && v6.isEmpty()) {
      return IpSet.EMPTY;
    }
    return new IpSet(v4.toArray(new String[0]), v6.toArray(new String[0]));
  }

  public String getDnsDetail(String host) {
    Entry e = entry(host);
    try {
      return new JSONObject()
          .put("v4_ips", String.join(";", e.v4)).put("v4_ttl", String.valueOf(e.ttl))
          .put("v4_client_ip", "")
          .put("v6_ips", String.join(";", e.v6)).put("v6_ttl", String.valueOf(e.ttl))
          .put("v6_client_ip", "").toString();
    } catch (Exception ex) {
      return "";
    }
  }

  public void clearHostCache() {
    cache.clear();
  }

  public void clearHostCache(String host) {
    cache.remove(host);
  }

  private boolean cached(String host) {
    Entry e = cache.get(host);
    return e != null && e.expiresAt > SystemClock.elapsedRealtime();
  }

  Entry entry(String host) {
    if (!cached(host)) {
      fetch(Collections.singletonList(host));
    }
    Entry e = cache.get(host);
    return e == null ? Entry.NONE : e;
  }

  private void fetch(List<String> hosts) {
    String server = System.getProperty("msdk.dns.server");
    DnsConfig c = config;
    if (server == null || c == null) {
      return;
    }
    HttpURLConnection conn = null;
    try {
      conn = (HttpURLConnection) new URL("http://" + server + "/d?dn="
          + URLEncoder.encode(String.join(",", hosts), "UTF-8")).openConnection();
      conn.setConnectTimeout(c.timeoutMills);
      conn.setReadTimeout(c.timeoutMills);
      if (conn.getResponseCode() != 200) {
        return;
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      try (InputStream in = conn.getInputStream()) {
        in.transferTo(out);
      }
      JSONArray data = new JSONObject(out.toString("UTF-8")).optJSONArray("data");
      for (int i = 0; data != null && i < data.length(); i++) {
        JSONObject item = data.getJSONObject(i);
        JSONArray ips = item.optJSONArray("ip");
        List<String> v4 = new ArrayList<>();
        List<String> v6 = new ArrayList<>();
        for (int j = 0; ips != null && j < ips.length(); j++) {
          String ip = ips.getString(j);
          (ip.contains(":") ? v6 : v4).add(ip);
        }
        long ttl = item.optLong("ttl", 60);
        cache.put(item.getString("domain"), new Entry(v4.toArray(new String[0]),
            v6.toArray(new String[0]), ttl, SystemClock.elapsedRealtime() + ttl * 1000));
      }
    } catch (Exception e) {
      // A failed lookup leaves the cache as it was: the host resolves to nothing.
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
  }

  static class Entry {
    static final Entry NONE = new Entry(new String[0], new String[0], 0, 0);

    final String[] v4;
    final String[] v6;
    final long ttl;
    final long expiresAt;

    Entry(String[] v4, String[] v6, long ttl, long expiresAt) {
      this.v4 = v4;
      this.v6 = v6;
      this.ttl = ttl;
      this.expiresAt = expiresAt;
    }
  }
}
