/*
 * Chooses how a native library is loaded: through RedLinker or through System.loadLibrary and
 * System.load, depending on a flag. The chainable setters store their settings in this singleton's
 * shared fields, so they must run before loadLibrary or loadPath for their values to count. On the
 * System branch, the outcome goes to the optional listener and is turned into a Boolean.
 */
package com.lorvodex.redlinker

import android.app.Application
import android.content.Context

object RedLinkerHelper {

    /**
     * Stays null until setContext is called, and in that case null is what RedLinker's loadLibrary
     * receives.
     */
    private var context: Context? = null
    private var logger: RedLinker.Logger? = null
    /**
     * When false, which is the default, both load methods take the System branch, and
     * enableRecursively and enableForce have no effect.
     */
    private var enableRedLinker = false
    private var enableRecursively = false
    private var enableForce = false
    private var loadListener: RedLinker.LoadListener? = null

    fun setContext(context: Application): RedLinkerHelper {
        this.context = context
        return this
    }

    fun setEnableRedLinker(enableRedLinker  : Boolean): RedLinkerHelper {
        this.enableRedLinker = enableRedLinker
        return this
    }

    fun setLogger(logger: RedLinker.Logger): RedLinkerHelper {
        this.logger = logger
        return this
    }

    fun setLoadListener(loadListener: RedLinker.LoadListener): RedLinkerHelper {
        this.loadListener = loadListener
        return this
    }

    fun setEnableRecursively(enableRecursively: Boolean): RedLinkerHelper {
        this.enableRecursively = enableRecursively
        return this
    }

    fun setEnableForce(enableForce: Boolean): RedLinkerHelper {
        this.enableForce = enableForce
        return this
    }

    fun loadLibrary(libName: String): Boolean {
        if (enableRedLinker) {
            logger?.log("$libName is load by RedLinker")
            // Each call builds a fresh RedLinker setup from the current flags; recursively() and
            // force() are applied only when their flags are true, and the Boolean comes from
            // RedLinker's own loadLibrary.
            return RedLinker.log(logger).apply {
                if (enableRecursively) {
                    this.recursively()
                }
                if (enableForce) {
                    this.force()
                }
            }.loadLibrary(this.context, libName, loadListener)
        } else {
            logger?.log("$libName is load by System")
            return try {
                System.loadLibrary(libName)
                loadListener?.success(libName)
                true
            } catch (e: Throwable) {
                loadListener?.failure(libName, e)
                false
            }
        }
    }

    /**
     * Unlike loadLibrary, the RedLinker branch here does not use context, enableRecursively or
     * enableForce; the System branch passes libPath to System.load.
     */
    fun loadPath(libPath: String): Boolean {
        if (enableRedLinker) {
            logger?.log("$libPath is load by RedLinker")
            return RedLinker.log(logger).loadLibraryPath(libPath, loadListener)
        } else {
            logger?.log("$libPath is load by System")
            return try {
                System.load(libPath)
                loadListener?.success(libPath)
                true
            } catch (e: Throwable) {
                loadListener?.failure(libPath, e)
                false
            }
        }
    }
}
