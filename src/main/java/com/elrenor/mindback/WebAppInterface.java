package com.elrenor.mindback;

import android.app.Activity;

import java.util.function.BooleanSupplier;

/**
 * The object NativeBrowserActivity exposes as window.Android on trusted pages. The tree names no
 * method of it, so it carries only the activity and the trust check a method would need.
 */
public class WebAppInterface {

    private final Activity activity;
    private final BooleanSupplier pageTrusted;

    public WebAppInterface(Activity activity, BooleanSupplier pageTrusted) {
        this.activity = activity;
        this.pageTrusted = pageTrusted;
    }
}
