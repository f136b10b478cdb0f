package com.lorvodex.service.plugin.remote;

import android.app.Service;

/**
 * Base of the services that other processes bind to reach this one; each returns its binder from
 * onBind.
 */
public abstract class RemoteProcessService extends Service {
}
