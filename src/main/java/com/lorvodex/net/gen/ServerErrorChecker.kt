/*
 * Callback that inspects a ServerBasicInfo; returning Unit, it can only act through side effects
 * or throwing.
 */
package com.lorvodex.net.gen

interface ServerErrorChecker {
    fun checkError(basicInfo: ServerBasicInfo)
}
