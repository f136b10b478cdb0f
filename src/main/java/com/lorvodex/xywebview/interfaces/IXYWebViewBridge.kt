package com.lorvodex.xywebview.interfaces

import android.app.Activity
import android.content.Intent
import androidx.annotation.CallSuper
import com.lorvodex.xywebview.IXYWebView
import java.util.HashMap

/**
 * WebView 页面桥接基类，各回调默认为空实现
 */
open class IXYWebViewBridge {

    /**
     * Both stay null until activityCreate runs, so earlier callbacks must null-check them.
     */
    protected var baseActivity: Activity? = null
    protected var xywebview: IXYWebView? = null
    /**
     * 业务使能
     */
    open fun enableBridge(): Boolean {
       // Default enables the bridge; subclasses return false to opt out.
       return true
    }

    /**
     * 页面 onCreate 回调
     */
    @CallSuper
    open fun activityCreate(webViewActivity: Activity, webView: IXYWebView, containerInfo: HashMap<String, Any?>? = null) {
        // Overrides must call super, otherwise baseActivity and xywebview stay null.
        baseActivity = webViewActivity
        xywebview = webView
    }

    /**
     * 页面 onResume 回调
     */
    open fun onResume(resumeType: Int) {}
    open fun onResume() {}

    /**
     * 页面 onPause 回调
     */
    open fun onPause() {}

    /**
     * 页面 onDestroy 回调
     */
    open fun onDestroy() {}

    /**
     * 页面 注册 js bridge
     */
    open fun onMountBridgeMethod(tag: Any? = null) {}

    /**
     * 页面 返回拦截
     */
    open fun interceptBackPressed(): Boolean {
        // Default false: this bridge does not claim the back press.
        return false
    }

    /**
     * 页面 Uri拦截
     */
    open fun interceptUrlBeforeLoad(url: String): String {
        // Default passes the URL through unchanged.
        return url
    }

    /**
     * 页面 loadUrl
     */
    open fun changeUrl(url: String) {}

    /**
     * 导航栏右侧按钮处理
     */
    open fun navigationRightBtnHandle() {}

    /**
     * 页面 onActivityResult 回调
     */
    open fun onActivityResult(webView: IXYWebView, requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * 页面 onRequestPermissionsResult 回调
     */
    open fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {}
}
