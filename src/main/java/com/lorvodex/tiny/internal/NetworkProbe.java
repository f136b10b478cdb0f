package com.lorvodex.tiny.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class NetworkProbe {
  private static FieldSetter<LinkProperties> getLinkProperties;
  @Scrambled(owner = @Encoded(data = {87, -118, 68, -95, 85, -101, 71, -128, 66, -124, 115, -114, 64, -114, 82, -122, 92, -122, 68, -122,
      85, -100}, key = {48, -17}), signature = {@Encoded(data = {-85, -59, -82, -39, -91, -62, -82, -123, -92, -50, -66, -123, -124,
      -50, -66, -36, -91, -39, -95}, key = {-54, -85}),
      @Encoded(data = {71, 14, 91, 14, 3, 3, 76, 1, 74, 65, 126, 27, 95, 6, 67, 8}, key = {45, 111}),
      @Encoded(data = {57, -8, 37, -8, 125, -11, 50, -9, 52, -73, 0, -19, 33, -16, 61, -2}, key = {83, -103})}, enabled = true)
  private static FieldSetter<NetworkCapabilities> getNetworkCapabilities30;
  @Scrambled(owner = @Encoded(data = {-73, -31, -92, -54, -75, -16, -89, -21, -94, -17, -109, -27, -96, -27, -78, -19, -68, -19, -92,
      -19, -75, -9}, key = {-48, -124}), signature = @Encoded(data = {62, -125, 59, -97, 48, -124, 59, -61, 49, -120, 43, -61, 17,
      -120, 43, -102, 48, -97, 52}, key = {95, -19}), enabled = true)
  private static FieldSetter<NetworkCapabilities> getNetworkCapabilities;
  @Scrambled(owner = @Encoded(data = {59, 16, 40, 59, 57, 1, 43, 26, 46, 30, 31, 20, 44, 20, 62, 28, 48, 28, 40, 28, 57, 6}, key = {92,
      117}), signature = {@Encoded(data = {105, 53, 108, 41, 103, 50, 108, 117, 102, 62, 124, 117, 70, 62, 124, 44, 103, 41, 99}, key = {8,
      91}), @Encoded(data = {114, -80, 110, -80, 54, -67, 121, -65, 127, -1, 75, -91, 106, -72, 118, -74}, key = {24, -47})}, enabled = true)
  private static FieldSetter<NetworkCapabilities> getNetworkCapabilities29;
  private static FieldSetter<NetworkInfo> networkInfoOfNetwork;
  private static FieldSetter<NetworkInfo> getNetworkInfoForNetwork;
  private static FieldSetter<NetworkInfo> activeNetworkInfo;
  private static FieldSetter<Network[]> getAllNetworks;
  public static Class<?> clazz;

  public static class ReflectionHolder {
    public static BooleanHandle<Object> handle;

    static {
      // decoded lookup target for the static fields of this holder
      byte[] decoded = ByteCipher.instance.decrypt("".getBytes(StandardCharsets.ISO_8859_1), "".getBytes(StandardCharsets.ISO_8859_1));
      for (int k = 0; k < 37; k++) {
        decoded[k] ^= 0x28;
      }
      StaticFieldInjector.injectStaticFieldsByName(NetworkProbe.ReflectionHolder.class, new String(decoded, StandardCharsets.UTF_8));
    }
  }

  public static boolean ensureClassLoaded(Object obj) {
    if (clazz == null) {
      if (obj == null) {
        return false;
      }
      synchronized (NetworkProbe.class) {
        if (clazz == null) {
          clazz = StaticFieldInjector.injectStaticFieldsByName(NetworkProbe.class, ClassNameResolver.resolve(obj));
        }
      }
    }
    return clazz != null;
  }

  public static Network[] fetchNetworks(Object obj) {
    if (ensureClassLoaded(obj) && getAllNetworks != null) {
      return getAllNetworks.invoke(obj);
    }
    return null;
  }

  public static String[] getNetworkTypeNames(Context context, Object obj) throws Throwable {
    if (obj == null) {
      return null;
    }
    Network[] fetchNetworks = fetchNetworks(obj);
    if (fetchNetworks == null) {
      return null;
    }
    String[] strArr = new String[18];
    for (Network network : fetchNetworks) {
      NetworkInfo networkInfo = getNetworkInfo(context, obj, network);
      int networkType = NetworkInfoHelper.getNetworkType(networkInfo);
      if (networkType >= 0 && networkType < 18) {
        strArr[networkType] = NetworkInfoHelper.typeNameGetter.get(networkInfo);
      }
    }
    return strArr;
  }

  public static LinkProperties[] getLinkPropertiesArray(Context context, Object obj) throws Throwable {
    if (getLinkProperties == null || obj == null) {
      return null;
    }
    Network[] fetchNetworks = fetchNetworks(obj);
    if (fetchNetworks == null) {
      return null;
    }
    LinkProperties[] linkPropertiesArr = new LinkProperties[18];
    for (Network network : fetchNetworks) {
      int networkType = NetworkInfoHelper.getNetworkType(getNetworkInfo(context, obj, network));
      if (networkType >= 0 && networkType < 18) {
        linkPropertiesArr[networkType] = getLinkProperties.invoke(obj, network);
      }
    }
    return linkPropertiesArr;
  }

  public static int getTransportFlags(Context context, Object obj) throws Throwable {
    NetworkCapabilities[] networkCapabilitiesArr = null;
    if (obj == null) {
      return 0;
    }
    if (ensureClassLoaded(obj) && ((Build.VERSION.SDK_INT >= 30 && getNetworkCapabilities30 != null)
        || getNetworkCapabilities != null
        || (Build.VERSION.SDK_INT >= 29 && getNetworkCapabilities29 != null))) {
      Network[] fetchNetworks = fetchNetworks(obj);
      if (fetchNetworks == null) {
        // the decoded message is built but not used
        byte[] decoded = ByteCipher.instance.decrypt("".getBytes(StandardCharsets.ISO_8859_1), "".getBytes(StandardCharsets.ISO_8859_1));
        for (int k = 0; k < 27; k++) {
          decoded[k] ^= 0x59;
        }
        new String(decoded, StandardCharsets.UTF_8);
      } else {
        int index = 0;
        NetworkCapabilities[] networkCapabilitiesArr2 = new NetworkCapabilities[fetchNetworks.length];
        int length = fetchNetworks.length;
        int slot = 0;
        while (index < length) {
          Network network = fetchNetworks[index];
          int nextSlot = slot + 1;
          NetworkCapabilities networkCapabilities = null;
          if (ensureClassLoaded(obj)) {
            if (Build.VERSION.SDK_INT >= 30 && getNetworkCapabilities30 != null) {
              networkCapabilities = getNetworkCapabilities30.invoke(obj, network, (String) ReflectionUtil.serviceNameGetter.get(context), (String) ReflectionUtil.networkNameGetter.get(context));
            } else if (getNetworkCapabilities != null) {
              networkCapabilities = getNetworkCapabilities.invoke(obj, network);
            } else if (Build.VERSION.SDK_INT >= 29 && getNetworkCapabilities29 != null) {
              networkCapabilities = getNetworkCapabilities29.invoke(obj, network, (String) ReflectionUtil.serviceNameGetter.get(context));
            }
          }
          networkCapabilitiesArr2[slot] = networkCapabilities;
          index++;
          slot = nextSlot;
        }
        networkCapabilitiesArr = networkCapabilitiesArr2;
      }
    } else {
      // the decoded message is built but not used
      byte[] decoded = ByteCipher.instance.decrypt("".getBytes(StandardCharsets.ISO_8859_1), "".getBytes(StandardCharsets.ISO_8859_1));
      for (int k = 0; k < 29; k++) {
        decoded[k] ^= 0x55;
      }
      new String(decoded, StandardCharsets.UTF_8);
    }
    if (networkCapabilitiesArr == null) {
      return 0;
    }
    int flags = 0;
    for (NetworkCapabilities networkCapabilities2 : networkCapabilitiesArr) {
      if (networkCapabilities2 != null) {
        LongFieldHandle fieldHandle = NetworkHook.hook;
        long value = 0L;
        try {
          value = fieldHandle.field.getLong(networkCapabilities2);
        } catch (Exception e) {
          // an unreadable value counts as no flags
        }
        if (value >= 0) {
          flags = (int) (((long) flags) | value);
        }
      }
    }
    return flags;
  }

  public static boolean hasConnectedNetwork(Context context, Object obj) throws Throwable {
    if (getLinkProperties == null || obj == null) {
      throw new RuntimeException();
    }
    Network[] fetchNetworks = fetchNetworks(obj);
    if (fetchNetworks == null) {
      throw new RuntimeException();
    }
    for (Network network : fetchNetworks) {
      if (NetworkInfoHelper.connectedGetter.get(getNetworkInfo(context, obj, network))) {
        return true;
      }
    }
    return false;
  }

  public static String[] getDnsAddresses(Context context, Object obj) throws Throwable {
    if (obj == null) {
      return null;
    }
    LinkProperties[] linkPropertiesArray = getLinkPropertiesArray(context, obj);
    if (linkPropertiesArray == null) {
      return null;
    }
    HashSet hashSet = new HashSet();
    for (LinkProperties linkProperties : linkPropertiesArray) {
      if (linkProperties != null) {
        Iterator it = CollectionUtils.iteratorOf((List) LinkPropertiesHelper.dnsGetter.invoke(linkProperties));
        while (ReflectiveInvoker.invokeBoolean(it)) {
          InetAddress address = (InetAddress) ReflectiveInvoker.invokeObject(it);
          CollectionUtils.add(hashSet, (String) InetAddressHelper.hostGetter.invoke(address));
        }
      }
    }
    String[] strArr = (String[]) CollectionUtils.arrayConverter.invoke(hashSet, new Object[]{new String[0]});
    Reporter.instance.invoke(new Object[]{strArr});
    return strArr;
  }

  public static NetworkInfo getNetworkInfo(Context context, Object obj, Network network) throws Throwable {
    if (ensureClassLoaded(obj) && (getNetworkInfoForNetwork != null || networkInfoOfNetwork != null)) {
      if (getNetworkInfoForNetwork != null) {
        return getNetworkInfoForNetwork.invoke(obj, network, KeyEncoder.encode(KeySource.load()), BooleanWrapper.wrap(false));
      } else if (networkInfoOfNetwork != null) {
        return networkInfoOfNetwork.invoke(obj, network);
      } else {
        return NetworkInfoHolder.networkInfoFromIntent.invoke(ConnectivityHelper.getConnectivityManager(context, obj), network);
      }
    } else {
      return NetworkInfoHolder.networkInfoFromIntent.invoke(ConnectivityHelper.getConnectivityManager(context, obj), network);
    }
  }

  public static NetworkInfo getActiveNetworkInfo(Context context, Object obj) throws Throwable {
    try {
      if (!(obj == null || activeNetworkInfo == null)) {
        return activeNetworkInfo.invoke(obj);
      }
      return NetworkInfoHolder.getActiveNetworkInfo(ConnectivityHelper.getConnectivityManager(context, obj));
    } catch (Throwable t) {
      // decode the service name used for the fallback lookup
      byte[] serviceName = ByteCipher.instance.decrypt("".getBytes(StandardCharsets.ISO_8859_1), "".getBytes(StandardCharsets.ISO_8859_1));
      serviceName[8] += 115;
      serviceName[0] -= 57;
      int byte6 = serviceName[6] & 0xff;
      serviceName[6] = (byte) (byte6 >>> 4 | byte6 << 4);
      int byte4 = serviceName[4] & 0xff;
      serviceName[4] = (byte) (byte4 >>> 4 | byte4 << 4);
      serviceName[10] += 76;
      serviceName[1] ^= 0x39;
      int byte11 = serviceName[11] & 0xff;
      serviceName[11] = (byte) (byte11 >>> 7 | byte11 << 1);
      int byte3 = serviceName[3] & 0xff;
      serviceName[3] = (byte) (byte3 >>> 2 | byte3 << 6);
      serviceName[2] ^= 0xffffff8d;
      serviceName[7] -= 109;
      serviceName[9] ^= 0xffffff93;
      serviceName[5] ^= 0x4c;
      return NetworkInfoHolder.getActiveNetworkInfo((ConnectivityManager) ReflectionUtil.getSystemService(context, new String(serviceName, StandardCharsets.UTF_8)));
    }
  }
}
