/*
 * Moves work between threads for the SPI service layer and delivers service lookup results to
 * callers. Background tasks run on one shared worker thread, while main-thread posts go through a
 * Handler bound to the main Looper. Success and error results are always queued to the main
 * thread. There they are optionally logged, passed to each callback registered for the interface
 * name and alias, and then given to the global listener, if one is set.
 */
package com.lorvodex.spi.service

import android.os.Handler
import android.os.Looper
import com.lorvodex.component.common.ComponentLog
import com.lorvodex.component.common.ComponentLogTag
import com.lorvodex.spi.service.data.ServiceErrorResult
import com.lorvodex.spi.service.data.ServiceResult
import java.util.concurrent.Executors

internal object SPIUtil {

    /**
     * With a single thread, submitted tasks run one at a time in the order they are submitted, so
     * a slow task delays all later ones.
     */
    private val workPool = Executors.newSingleThreadExecutor()

    /**
     * The Handler is created when the object is first used and is tied to the main Looper,
     * whichever thread touches the object first.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayActionToMainThread(r: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(r, delayMillis)
    }

    @JvmStatic
    fun postActionToWorkThread(r: Runnable) {
        workPool.submit(r)
    }

    @JvmStatic
    fun postActionToMainThread(r: Runnable) {
        // On the main thread the runnable runs synchronously before this call returns; from any
        // other thread it is only queued.
        if (isMainThread()) {
            r.run()
        } else {
            mainHandler.post(r)
        }
    }

    @JvmStatic
    fun postActionToMainThreadAnyway(r: Runnable) {
        // The runnable is queued even when the caller is already on the main thread, so it runs
        // only after the current main-thread work returns.
        mainHandler.post(r)
    }

    @JvmStatic
    fun isMainThread(): Boolean {
        return Thread.currentThread() == Looper.getMainLooper().thread
    }

    @JvmStatic
    fun spiBeforeCall(interfaceName: String?, alias: String?) {
        ServiceLoader.getSpiGlobalListener()?.beforeCall(interfaceName, alias)
    }

    @JvmStatic
    fun spiAfterCall(interfaceName: String?, alias: String?) {
        ServiceLoader.getSpiGlobalListener()?.afterCall(interfaceName, alias)
    }

    @JvmStatic
    fun successCallback(successResult: ServiceResult) {
        // The always-queue variant keeps callbacks from running inside the caller's own stack
        // frame, even when the caller is on the main thread.
        postActionToMainThreadAnyway {
            successCallbackOnMainThread(successResult)
        }
    }

    private fun successCallbackOnMainThread(successResult: ServiceResult) {
        if (ServiceLoader.getIsDebug()) {
            ComponentLog.log {
                level(ComponentLogTag.LogLevel.INFO)
                customTag("SPI")
                msg(
                    "get service success,service name = ${successResult.iClazzName}, " +
                        "service alias  = ${successResult.alias}," +
                        "service instance = ${successResult.serviceImpl}"
                )
            }
        }
        // Callbacks are looked up by interface name and then by alias. Each one receives the
        // result once and is then deleted, so a callback never fires twice for the same
        // registration.
        ServiceManager.spiCallbacks[successResult.iClazzName]?.get(successResult.alias)?.forEach {
            it?.apply {
                it.onSuccess(successResult)
                ServiceManager.deleteSpiCallback(
                    successResult.iClazzName,
                    successResult.alias,
                    it
                )
            }
        }

        // The global listener is notified only after all per-request callbacks have run.
        ServiceLoader.getSpiGlobalListener()?.onSuccess(successResult)
    }

    @JvmStatic
    fun errorCallback(serviceErrorResult: ServiceErrorResult) {
        postActionToMainThreadAnyway {
            errorCallbackOnMainThread(serviceErrorResult)
        }
    }

    private fun errorCallbackOnMainThread(serviceErrorResult: ServiceErrorResult) {
        if (ServiceLoader.getIsDebug()) {
            ComponentLog.log {
                level(ComponentLogTag.LogLevel.ERROR)
                customTag("SPI")
                val errorMsg = StringBuilder()
                    .append("get service failed, ")
                    .append("service name = ")
                    .append("${serviceErrorResult.iClazzName}")
                    .append(",alias = ")
                    .append("${serviceErrorResult.alias}")
                    .append(",service instance = ")
                    .append("${serviceErrorResult.serviceImpl}")
                    .append(",errorMsg = ")
                    .append("${serviceErrorResult.throwable?.message}")
                msg(errorMsg.toString())
            }
        }
        // Error delivery mirrors success delivery: each matching callback is called once and then
        // removed, and the global listener is notified last.
        ServiceManager.spiCallbacks[serviceErrorResult.iClazzName]?.get(serviceErrorResult.alias)?.forEach { it?.apply {
            it.onError(serviceErrorResult)
            ServiceManager.deleteSpiCallback(serviceErrorResult.iClazzName, serviceErrorResult.alias, it)
        } }
        ServiceLoader.getSpiGlobalListener()?.onError(serviceErrorResult)
    }
}
