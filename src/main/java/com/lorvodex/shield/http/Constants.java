/*
 * Holds byte-array constants and turns them into strings.
 */
package com.lorvodex.shield.http;

/**
 * 该类保存该库硬编码常量
 */
public class Constants {
  /**
   * Decodes with the platform default charset, since no charset is named.
   */
  public static String getString(byte[] bs) {
    return new String(bs);
  }

  public static byte[] SHIELD =
    new byte[]{};
}
