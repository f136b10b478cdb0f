/*
 * Gson-mapped H5 and MP URL lists; with every field defaulted, missing keys stay empty.
 */
package com.lorvodex.xywebview.webview.core

import com.google.gson.annotations.SerializedName

data class R1BlackUrl(
        @SerializedName("H5_URL")
        val h5BlackUrl: List<String> = emptyList(),
        @SerializedName("MP_URL")
        val mpBlackUrl: List<String> = emptyList()
)
