/*
 * Mutable data that SPICallback.onSuccess receives: interface name, alias and implementation
 * object.
 */
package com.lorvodex.spi.service.data

data class ServiceResult(var iClazzName: String?,
                         var alias: String?, var serviceImpl: Any?)
