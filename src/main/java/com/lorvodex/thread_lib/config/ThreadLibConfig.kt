/*
 * Two APM ratio settings, defaulting to 1 for thread pools and 10 for threads.
 */
package com.lorvodex.thread_lib.config

import com.google.gson.annotations.SerializedName

class ThreadLibConfig {
    @SerializedName("threadpool_apm_ratio")
    var threadPoolApmRatio = 1

    @SerializedName("thread_apm_ratio")
    var threadApmRatio = 10
}
