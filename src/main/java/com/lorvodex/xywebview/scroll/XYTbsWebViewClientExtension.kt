/*
 * Adapts a ProxyWebViewClientExtension to a TbsWebViewCallbackClient. Every touch and scroll hook
 * forwards to the client when one was given. With a null client, the boolean hooks return false
 * and the others do nothing. Misc calls and page performance records also go to the client, and
 * from there to its extensionCallback.
 */
package com.lorvodex.xywebview.scroll

import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension

import java.util.HashMap

class XYTbsWebViewClientExtension(private val tbsCallbackClient: TbsWebViewCallbackClient?) : ProxyWebViewClientExtension() {

    /**
     * Without a client, the event is reported as not handled by this hook.
     */
    override fun onTouchEvent(p0: MotionEvent?, p1: View?): Boolean {
        return if(tbsCallbackClient != null){
            tbsCallbackClient.onTouchEvent(p0, p1)
        } else {
            false
        }
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean, view: View?) {
        tbsCallbackClient?.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view)
    }

    override fun onInterceptTouchEvent(p0: MotionEvent?, p1: View?): Boolean {
        return if(tbsCallbackClient != null){
            tbsCallbackClient.onInterceptTouchEvent(p0, p1)
        } else {
            false
        }
    }


    override fun dispatchTouchEvent(p0: MotionEvent?, p1: View?): Boolean {
        return if(tbsCallbackClient != null){
            tbsCallbackClient.dispatchTouchEvent(p0, p1)
        } else {
            false
        }
    }

    override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean, view: View?): Boolean {
        return if(tbsCallbackClient != null){
            tbsCallbackClient.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view)
        }else {
            false
        }
    }


    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int, view: View?) {
        tbsCallbackClient?.onScrollChanged(l, t, oldl, oldt, view)
    }

    override fun computeScroll(view: View?) {
        tbsCallbackClient?.computeScroll(view)
    }


    /**
     * Always returns null, whether or not a client is present.
     */
    override fun onMiscCallBack(method: String?, arg: Bundle?): Any? {
        tbsCallbackClient?.onMiscCall(method, arg)
        return null
    }

    /**
     * The HashMap is passed where the client accepts any Map; null passes through.
     */
    override fun onPagePerformanceRecord(performanceRecord: HashMap<String, String>?) {
        tbsCallbackClient?.onPerformanceRecord(performanceRecord)
    }

}
