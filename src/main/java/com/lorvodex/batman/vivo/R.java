package com.lorvodex.batman.vivo;

public final class R {
  private R() {
  }
}
