/*
 * Callbacks a page host with an Activity implements for load progress, page start and finish, URL
 * rewriting, titles, error pages and link actions.
 */
package com.lorvodex.xywebview.interfaces

import android.app.Activity

interface IXYWebActView {
    val activity: Activity
    fun progressChange(progress: Int)
    fun onPageStarted()
    fun onPageFinished()
    /**
     * Only three members have empty default bodies: this one, onPermissionRequest and
     * trackWhiteScreenError.
     */
    fun showSslErrorPage(returnBlock: () -> Unit) {}
    fun interceptUrl(url: String): String
    fun changeUrl(url: String)
    fun changeTitleIfNeed(title: String)
    fun openLink()
    fun show404Page(errMsg: String)
    fun hideErrorPage()
    fun copyUrl()
    fun openWithExplorer()
    fun openNewPage(newUrl: String)
    fun onPermissionRequest(request: IXYWebPermissionRequestProxy?) {}
    fun reloadUrl()
    fun trackWhiteScreenError(errorType: String, url: String, reason: String) {}
}
