/*
 * Receives the outcome of a config load: onSuccess, or onError with the cause.
 */
package com.lorvodex.configcenter

interface ConfigCallback {
    fun onSuccess()

    fun onError(error: Throwable)
}
