package com.lorvodex.tiny.internal;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacWrapper {

  public String algorithm;
  public Mac mac;
  public int macLength;

  public HmacWrapper(String algorithm) throws Throwable {
    this.algorithm = algorithm;
    try {
      mac = MacFactory.createMac(algorithm);
      this.macLength = MacFactory.getMacLength(mac);
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    }
  }

  public void initKey(byte[] key) throws Throwable {
    try {
      Object[] args = {new SecretKeySpec(key, this.algorithm)};
      MacFactory.keyInitializer.invoke(this.mac, args);
    } catch (InvalidKeyException e) {
      throw new RuntimeException(e);
    }
  }
}
