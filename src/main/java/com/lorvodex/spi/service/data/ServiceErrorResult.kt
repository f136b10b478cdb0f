/*
 * Mutable data that SPICallback.onError receives; errorCode is NOT_FOUND_SERVICE when the
 * constructor omits it.
 */
package com.lorvodex.spi.service.data

data class ServiceErrorResult(var iClazzName: String?,
                              var alias: String?, var serviceImpl: Any?, var throwable : Throwable?, var pluginName: String?, var errorCode: SPIErrorCode = SPIErrorCode.NOT_FOUND_SERVICE)
