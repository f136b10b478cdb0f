/*
 * Contract for choosing files for a web page. startFileChooser takes either the multi-URI callback
 * or the single-URI callback, along with capture, multi-select and accept-type flags.
 */
package com.lorvodex.xywebview.interfaces

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback

interface IXYWebViewFileChooser {
    fun startFileChooser(
        activity: Activity,
        filePathCallback: ValueCallback<Array<Uri>>?,
        oldFilePathCallback: ValueCallback<Uri>?,
        needCapture: Boolean,
        needMultiSelect: Boolean,
        acceptTypes: Array<String>?
    )

    /**
     * Receives the activity result fields so the chooser can finish the pending pick.
     */
    fun endFileChooser(context: Context, requestCode: Int, resultCode: Int, data: Intent?)

    fun onCreateWindow()

    fun handlerFileChooser(
        needCapture: Boolean,
        activity: Activity,
        needMultiSelect: Boolean,
        acceptTypes: Array<String>
    )
}
