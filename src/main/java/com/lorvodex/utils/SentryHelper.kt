/*
 * Holds an optional SentryApi assigned from outside, a sample key string and an exception type
 * carrying a deleted album file path.
 */
package com.lorvodex.utils

object SentryHelper {
    var sentryApi: SentryApi? = null
    val SENTRY_KEY = "delete_system_album_file"

    class DeleteSystemAlbumFileException(deleteFilePath: String) : Throwable("delete system album file, deleteFilePath = $deleteFilePath")

    interface SentryApi {
        fun reportCustomExceptionWithSampleKey(sampleKey: String, throwable: Throwable)
    }
}
