// Stand-in for configcenter's native library (xy_configcenter), which can't be had here: loads the
// stand-in built from config_native_stand_in.c in place of the library ConfigNativeApiWrapper asks for.
package com.lorvodex.configcenter.nativeapi;

import android.content.Context;

import java.io.File;
import java.net.URISyntaxException;

public class ConfigNativeStandIn implements ISoLoader {

  @Override
  public void loadLibrary(Context context, String name) {
    try {
      System.load(new File(ConfigNativeStandIn.class
          .getResource("libxy_configcenter_stand_in.so").toURI()).getAbsolutePath());
    } catch (URISyntaxException e) {
      throw new IllegalStateException(e);
    }
  }
}
