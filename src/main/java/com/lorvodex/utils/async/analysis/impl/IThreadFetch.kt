/*
 * Declares how to collect thread info for the own process as a list of strings and for related
 * processes as a map of such lists, with nullable results and InterruptedException declared on
 * both.
 */
package com.lorvodex.utils.async.analysis.impl

import android.content.Context

interface IThreadFetch {
    @Throws(InterruptedException::class)
    fun getThreadsInfoOfSelfProcess(
        context: Context,
        doLog: Boolean
    ): List<String>?

    @Throws(InterruptedException::class)
    fun getThreadsInfoOfRelatedProcess(
        context: Context,
        doLog: Boolean
    ): Map<String, List<String>>?
}
