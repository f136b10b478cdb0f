package com.elrenor.mindback;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elrenor.mindback";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 214;
  public static final String VERSION_NAME = "2.0.5";
  public static final String SOLAR_ENGINE_APP_KEY = "YOUR_SOLAR_ENGINE_APP_KEY";
  public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
  public static final int UBA_APP_ID_BIZ = 257;
  public static final boolean UBA_USE_TEST_CHAIN = false;
  public static final boolean SHIELD_DEBUG_INIT = false;
  public static final boolean TINY_DEBUG_INIT = false;
}
