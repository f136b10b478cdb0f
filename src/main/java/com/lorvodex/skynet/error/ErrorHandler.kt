package com.lorvodex.skynet.error

/**
 * Gets each failure together with the toast switches in Config.
 */
interface ErrorHandler {
    /**
     * 处理异常信息
     *
     * @param error
     * @param config 异常Toast是否展示的配置
     */
    fun error(error: Throwable, config: Config)
}
