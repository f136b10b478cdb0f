/*
 * Holds optional host-supplied lambdas for bridge creation, resource management, a data-free name,
 * a host allow list and int or boolean lookups. The constructor is private, so instances come only
 * from the nested Build class. Each internal accessor invokes its lambda on every call and returns
 * null, or the given default, when the lambda was never set.
 */
package com.lorvodex.xywebview.interfaces

class XYWebViewExtensionFactory private constructor(
    private val xyWebViewBridgeV2Create: (() -> IXYWebViewBridge)?,
    private val xyWebViewBridgeV3Create: (() -> IXYWebViewBridge)?,
    private val xyWebViewResourceManagerCreate: (()-> XYWebViewResourceManager)?,
    private val xyDataFreeName: (()-> String)?,
    private val xyHostWhiteList: (() -> List<String>)?,
    private var xyExp: ((key:String)->Int)?,
    private var xyConfig: ((key:String,defaultValue:Boolean) -> Boolean)?,
) {

    /**
     * The creator runs again on every call; no bridge is cached here.
     */
    internal fun createXyWebViewV2Bridge(): IXYWebViewBridge? {
        return xyWebViewBridgeV2Create?.invoke()
    }

    internal fun createXyWebViewV3Bridge(): IXYWebViewBridge? {
        return xyWebViewBridgeV3Create?.invoke()
    }

    internal fun createXYWebViewResourceManager(): XYWebViewResourceManager? {
        return xyWebViewResourceManagerCreate?.invoke()
    }

    internal fun createXYDataFreeName(): String?{
        return xyDataFreeName?.invoke()
    }

    internal fun createXYHostWhiteList(): List<String>?{
        return xyHostWhiteList?.invoke()
    }

    /**
     * xyExp receives only the key, so defaultValue applies solely when no lambda was set; a set
     * lambda decides unknown keys itself.
     */
    internal fun getXYExp(key: String,defaultValue: Int = 0):Int{
        return xyExp?.invoke(key)?:defaultValue
    }

    /**
     * Unlike getXYExp, this lambda also receives the default, so it can return that value for
     * unknown keys.
     */
    internal fun getXYConfig(key: String,defaultValue: Boolean = false):Boolean{
        return xyConfig?.invoke(key,defaultValue)?:defaultValue
    }


    /**
     * Setters return this builder through apply, so calls chain; unset entries stay null.
     */
    class Build {
        private var xyWebViewBridgeV2Create: (() -> IXYWebViewBridge)? = null
        private var xyWebViewBridgeV3Create: (() -> IXYWebViewBridge)? = null
        private var xyWebViewResourceManagerCreate : (() -> XYWebViewResourceManager)?= null
        private var xyDataFreeName : (() -> String)?= null
        private var xyHostWhiteList : (() -> List<String>)?= null
        private var xyExp : ((key:String)->Int)?= null
        private var xyConfig: ((key:String,defaultValue:Boolean) -> Boolean)?= null

        fun setXYWebViewBridgeV2Create(xyWebViewBridgeV2Create: () -> IXYWebViewBridge) =
            apply { this.xyWebViewBridgeV2Create = xyWebViewBridgeV2Create }

        fun setXYWebViewBridgeV3Create(xyWebViewBridgeV3Create: () -> IXYWebViewBridge) =
            apply { this.xyWebViewBridgeV3Create = xyWebViewBridgeV3Create }

        fun setXYWebViewResourceManagerCreate(xyWebViewResourceManagerCreate: () -> XYWebViewResourceManager) =
            apply { this.xyWebViewResourceManagerCreate = xyWebViewResourceManagerCreate }

        fun setXYDataFreeName(xyDataFreeName: () -> String) =
            apply { this.xyDataFreeName = xyDataFreeName }

        /**
         * This is the only setter that takes a nullable lambda, so passing null clears an
         * allow-list creator set earlier.
         */
        fun setXYHostWhiteList(xyHostWhiteList: (() -> List<String>)?) =
            apply { this.xyHostWhiteList = xyHostWhiteList }

        fun setXYExpFactory(xyExp: (key:String) -> Int) =
            apply { this.xyExp = xyExp }

        fun setXYConfigFactory(xyConfig: (key:String,defaultValue:Boolean) -> Boolean) =
            apply { this.xyConfig = xyConfig }

        /**
         * Passes the current seven lambdas in constructor order; later setter calls don't affect
         * factories already built.
         */
        fun build() =
            XYWebViewExtensionFactory(xyWebViewBridgeV2Create, xyWebViewBridgeV3Create ,xyWebViewResourceManagerCreate , xyDataFreeName , xyHostWhiteList, xyExp, xyConfig)

    }


}
