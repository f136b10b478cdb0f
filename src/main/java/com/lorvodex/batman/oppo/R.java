package com.lorvodex.batman.oppo;

public final class R {
  private R() {
  }
}
