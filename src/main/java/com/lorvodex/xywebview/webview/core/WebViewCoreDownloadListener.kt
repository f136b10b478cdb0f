/*
 * Callbacks for a core download: the file on success, the cause on failure.
 */
package com.lorvodex.xywebview.webview.core

import java.io.File

interface WebViewCoreDownloadListener {

    fun onCoreDownloadSuccess(downloadFile: File)

    fun onCoreDownloadFailed(t: Throwable)

}
