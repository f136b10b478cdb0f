/*
 * Supplies a device id on request.
 */
package com.lorvodex.shield.http;

public interface Provider {

  String deviceId();

}
