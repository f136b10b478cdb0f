/*
 * Callback contract: proceed with username and password, cancel, or query
 * useHttpAuthUsernamePassword.
 */
package com.lorvodex.xywebview.entities

interface XYHttpAuthHandler {
    fun proceed(username: String, password: String)
    fun cancel()
    fun useHttpAuthUsernamePassword(): Boolean
}
