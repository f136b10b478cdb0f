/*
 * Exposes a nullable URL and SslCertificate, a primary error code, and per-code hasError and
 * addError calls.
 */
package com.lorvodex.xywebview.entities

import android.net.http.SslCertificate

interface XYSslError {
  fun getUrl(): String?
  fun getCertificate(): SslCertificate?
  fun getPrimaryError(): Int
  fun hasError(error: Int): Boolean
  fun addError(error: Int): Boolean
}
