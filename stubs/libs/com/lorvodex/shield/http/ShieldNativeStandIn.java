// Stand-in for the shield native signing library, which can't be had here: loads the stand-in
// built from shield_native_stand_in.c (see there) in place of the library Shield asks for.
package com.lorvodex.shield.http;

import java.io.File;
import java.net.URISyntaxException;

public class ShieldNativeStandIn implements Shield.SoLoader {

  @Override
  public void loadLibrary(String libName) {
    try {
      System.load(new File(ShieldNativeStandIn.class
          .getResource("libshield_native_stand_in.so").toURI()).getAbsolutePath());
    } catch (URISyntaxException e) {
      throw new IllegalStateException(e);
    }
  }
}
