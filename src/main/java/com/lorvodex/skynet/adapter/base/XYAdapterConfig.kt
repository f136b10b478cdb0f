/*
 * Bundles the error handler, work executor and optional Rx hooks that a call-adapter factory is
 * given.
 */
package com.lorvodex.skynet.adapter.base

import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.plugins.SkynetRxHooks
import java.util.concurrent.Executor

class XYAdapterConfig(var errorHandler: ErrorHandler? = null,
        var workExecutor: Executor,
        var hooks: SkynetRxHooks? = null)
