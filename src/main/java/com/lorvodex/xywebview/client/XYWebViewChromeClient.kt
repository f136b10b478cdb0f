/*
 * Declares a hook for passing activity results on to a chrome client.
 */
package com.lorvodex.xywebview.client

import android.content.Context
import android.content.Intent

interface XYWebViewChromeClient {
    fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?)
}
