/*
 * Process-wide access point for an optional host factory. Each getter delegates to
 * xyWebViewExtensionFactory and falls back when that field is unset, so the factory must be
 * assigned before any value read from it is wanted.
 */
package com.lorvodex.xywebview.interfaces

object XYWebViewExtension {

    fun getWebViewBridgeV2():IXYWebViewBridge{
        // With no factory, or no V2 creator in it, this returns a plain IXYWebViewBridge whose
        // callbacks are the empty defaults.
        return xyWebViewExtensionFactory?.createXyWebViewV2Bridge()?:IXYWebViewBridge()
    }

    fun getWebViewBridgeV3():IXYWebViewBridge{
        return xyWebViewExtensionFactory?.createXyWebViewV3Bridge()?:IXYWebViewBridge()
    }

    fun getWebViewResourceManager():XYWebViewResourceManager?{
        return xyWebViewExtensionFactory?.createXYWebViewResourceManager()
    }

    fun getDataFreeName():String?{
        return xyWebViewExtensionFactory?.createXYDataFreeName()
    }

    fun getHostWhiteList():List<String>?{
        return xyWebViewExtensionFactory?.createXYHostWhiteList()
    }

    /**
     * getXYExp already returns defaultValue when no lambda is set, so this elvis only covers a
     * null factory.
     */
    fun getExp(key:String,defaultValue:Int = 0):Int{
       return xyWebViewExtensionFactory?.getXYExp(key,defaultValue)?:defaultValue
    }

    fun getConfig(key:String,defaultValue: Boolean = false):Boolean{
        return xyWebViewExtensionFactory?.getXYConfig(key,defaultValue)?:defaultValue
    }

    var xyWebViewExtensionFactory : XYWebViewExtensionFactory? = null

}
