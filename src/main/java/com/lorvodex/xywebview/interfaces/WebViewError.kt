/*
 * Gson serializes this error record under fixed JSON keys, and @Keep keeps it from being renamed
 * during shrinking; errorCode defaults to -1.
 */
package com.lorvodex.xywebview.interfaces

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class WebViewError( @SerializedName("url")val url: String = "",  @SerializedName("errorMessage")val errorMessage: String = "", @SerializedName("errorCode")var errorCode: Int = -1, @SerializedName("type")var type: String = "")
