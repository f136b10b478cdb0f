package com.lorvodex.net.gen

/**
 * 通过该接口来获取Jarvis和Edith的Service
 */
interface RetrofitApiFactory {
    /**
     * 获取Jarvis的Service
     * @param serviceClazz: Class<T>
     * @return module
     */
    fun <T> getJarvisApi(serviceClazz: Class<T>): T

    /**
     * 获取Edith的Service
     * @param serviceClazz: Class<T>
     * @return module
     */
    fun <T> getEdithApi(serviceClazz: Class<T>): T
}
