package com.lorvodex.spi.service;

import android.content.Context;

/**
 * A service that wants the app's context: called once on each instance the loader builds.
 */
public interface IProvider {
    void initService(Context context);
}
