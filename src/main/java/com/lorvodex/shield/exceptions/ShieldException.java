/*
 * Defines an IOException subtype that carries an integer error code beside its message. Instances
 * come only from newInstance, and getCode returns the code unchanged. The code is also written
 * into the message: code 2 with message "bad" gives "[code:2x,message:bad]".
 */
package com.lorvodex.shield.exceptions;

import java.io.IOException;

/**
 * 盾异常
 */
public class ShieldException extends IOException {

  public static int CLIENT_ARG_ERROR = 1;
  public static int SEVER_ARG_ERROR = 2;

  public static int UN_KNOW = 39321;

  public static ShieldException newInstance(int code, String message) {
    return new ShieldException(code, message);
  }

  private ShieldException(int code, String message) {
    super(String.format("[code:%dx,message:%s]", code, message));
    this.code = code;
  }

  private int code;

  public int getCode() {
    return code;
  }
}
