/*
 * Downloads a URL into a target file, reporting to a listener; the MD5 may be null.
 */
package com.lorvodex.xywebview.webview.core

import java.io.File

interface CoreDownloader {
    fun download(downloadUrl: String, md5: String?, downloadTargetFile: File, downloadListener: WebViewCoreDownloadListener)
}
