/*
 * Keeps a process-wide registry of XYRetrofit instances keyed by a string. putXYRetrofit fills the
 * registry, and the lookup and service-creation methods read from it. getService and the
 * deprecated shortcuts all resolve their key through getXYRetrofit, which throws
 * IllegalStateException when nothing is registered under that key, so registration must happen
 * before the first lookup. The isXYRetrofitClientSet and isRetrofitClientV2Inited checks let
 * callers test for a key without that exception.
 */
package com.lorvodex.skynet

import com.lorvodex.skynet.client.XYRetrofit

class Skynet {

    companion object {

        /**
         * Of these keys, only RETROFIT_FOR_MAIN_SERVER and RETROFIT_FOR_MAIN_EDITH are read in
         * this class, by the shortcuts that take no key.
         */
        @Deprecated("将由上层应用维护key")
        const val RETROFIT_FOR_MAIN_SERVER = "main"
        @Deprecated("将由上层应用维护key")
        const val RETROFIT_FOR_MAIN_EDITH = "edith"
        @Deprecated("将由上层应用维护key")
        const val RETROFIT_FOR_THIRD_PART = "retrofit_for_third_part"
        @Deprecated("将由上层应用维护key")
        const val RETROFIT_FOR_EXPERIMENT = "abtest_skynet"
        @Deprecated("将由上层应用维护key")
        const val RETROFIT_FOR_OTHER_DOMAIN = "retrofit_for_other_domain"
        @Deprecated("将由上层应用维护key")
        const val OKHTTP_FOR_RN = "okhttp_for_rn"
        @Deprecated("将由上层应用维护key")
        const val RETROFIT_FOR_WEBVIEW_SEND = "retrofit_for_webview_send"

        /**
         * Public and mutable, but not read anywhere in this class.
         */
        var debugable: Boolean = false

        /**
         * 已经被放入的Retrofits, 以描述文本为key
         */
        private val retrofitMap = HashMap<String, XYRetrofit>()

        /**
         * 放入一个 自定义的 Retrofit;
         *
         * @param      retrofitClientKey 这个Retrofit的描述文本
         * @param      retrofit 要放入的retrofit
         */
        @JvmStatic
        fun putXYRetrofit(retrofitClientKey: String, retrofit: XYRetrofit) {
            // Putting under a key that is already present silently replaces the earlier instance.
            retrofitMap[retrofitClientKey] = retrofit
        }

        /**
         * 获取某一个 XY_Retrofit
         * <p/>
         * 不存在时抛出 IllegalStateException
         *
         * @param      retrofitClientKey Retrofit的描述文本; [Skynet.RETROFIT_FOR_MAIN_SERVER],[Skynet.RETROFIT_FOR_MAIN_EDITH]
         *
         */
        @JvmStatic
        fun getXYRetrofit(retrofitClientKey: String): XYRetrofit {
            // For example, looking up "edith" before it is put throws IllegalStateException with
            // the message "edith retrofitClient is absent."
            return checkNotNull(retrofitMap[retrofitClientKey]) { "$retrofitClientKey retrofitClient is absent." }
        }

        /**
         * 获取接口地址;
         *
         * @param      retrofitClientKey 需要使用的retrofit的描述文本,更多请参考: [Skynet.RETROFIT_FOR_MAIN_SERVER],[Skynet.RETROFIT_FOR_MAIN_EDITH]
         * @param      service 接口的class
         */
        @JvmStatic
        fun <T> getService(retrofitClientKey: String, service: Class<T>): T {
            // Calls create on the registered instance for every request and returns its result, so
            // the service is only as available as its key.
            return getXYRetrofit(retrofitClientKey).create(service)
        }

        /**
         * 获取接口地址;
         * <p/>
         * 请求使用 Skynet.getService(key:String,service:Class<T>)来代替,如果是小红书APP请使用：XhsApi.getJarvisApi代替
         *
         * @param      service 接口的class
         */
        @JvmStatic
        @Deprecated("请求使用 Skynet.getService(key:String,service:Class<T>)来代替,如果是小红书APP请使用：XhsApi.getJarvisApi代替")
        fun <T> getService(service: Class<T>): T {
            // Same as getService("main", service), so it fails unless "main" was put first.
            return getService(RETROFIT_FOR_MAIN_SERVER, service)
        }

        /**
         * 使用 [Skynet.RETROFIT_FOR_MAIN_EDITH] 对应的Retrofit获取接口;
         * <p/>
         * 比如小 红书APP的话可以直接使用：XhsApi.getEdithApi代替
         *
         * @param service 接口的class
         */
        @JvmStatic
        @Deprecated("请求使用 Skynet.getService(key:String,service:Class<T>)来代替;如果是小红书APP请使用：XhsApi.getEdithApi代替")
        fun <T> getServiceV2(service: Class<T>): T {
            // Goes straight to getXYRetrofit with "edith" and throws the same exception if that
            // key is missing.
            return getXYRetrofit(RETROFIT_FOR_MAIN_EDITH).create(service)
        }

        /**
         * 判断是不是设置过某个 XY_Retrofit
         */
        fun isXYRetrofitClientSet(retrofitClientKey: String): Boolean {
            // The map only ever receives non-null instances from putXYRetrofit, so null here means
            // the key was never put.
            return retrofitMap[retrofitClientKey] != null
        }

        /**
         * 判断是不是设置过 RETROFIT_FOR_MAIN_SERVER
         * <p/>
         * 请使用[Skynet.isXYRetrofitClientSet]来代替
         */
        @Deprecated("请使用Skynet#isRetrofitClientInited(key:String)来代替")
        fun isXYRetrofitClientSet(): Boolean {
            // Same result as isXYRetrofitClientSet(RETROFIT_FOR_MAIN_SERVER), checking the key
            // "main".
            return retrofitMap[RETROFIT_FOR_MAIN_SERVER] != null
        }

        /**
         * 判断是不是设置过 RETROFIT_FOR_MAIN_EDITH
         * <p/>
         * 请使用[Skynet.isXYRetrofitClientSet]来代替
         */
        @Deprecated("请使用Skynet#isRetrofitClientInited(key:String)来代替")
        fun isRetrofitClientV2Inited(): Boolean {
            // Same check for the key "edith", which getServiceV2 relies on.
            return retrofitMap[RETROFIT_FOR_MAIN_EDITH] != null
        }
    }
}
