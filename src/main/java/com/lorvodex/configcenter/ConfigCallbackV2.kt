/*
 * Like ConfigCallback, except that onError also receives an integer scene.
 */
package com.lorvodex.configcenter

/**
 * 获取配置中心成功或失败回调
 */
interface ConfigCallbackV2 {
    fun onSuccess()

    fun onError(error: Throwable, scene: Int)
}
