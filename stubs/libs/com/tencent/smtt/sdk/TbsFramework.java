// Stand-in for com.tencent.tbs:tbssdk's TbsFramework, which can't be had here: no published version has it.
package com.tencent.smtt.sdk;

import android.app.Application;

/** Takes the app and its X5 licence before the core is set up. */
public final class TbsFramework {
    static volatile Application app;
    static volatile String license;

    private TbsFramework() {}

    public static void setUp(Application application, String licenseKey) {
        app = application;
        license = licenseKey;
    }
}
