/*
 * Immutable holder of a core file and directory, version, download URL and MD5 string, compared by
 * value.
 */
package com.lorvodex.xywebview.webview.x5

import java.io.File

data class X5WebViewArg(val coreFile: File,
                        val coreDir: File,
                        val version: Int,
                        val downloadUrl: String,
                        val downloadMd5: String)
