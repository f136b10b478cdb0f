/*
 * Callbacks reporting whether core installation succeeded or failed, with the cause.
 */
package com.lorvodex.xywebview.webview.core

interface WebViewCoreInstallListener {

    fun onCoreInstalled()

    fun onCoreInstalledFailed(t: Throwable)

}
