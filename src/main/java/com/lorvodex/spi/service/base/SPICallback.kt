/*
 * Defines the hooks a service caller receives: onSuccess and onError must be implemented, while
 * beforeCall and afterCall default to doing nothing.
 */
package com.lorvodex.spi.service.base

import com.lorvodex.spi.service.data.ServiceErrorResult
import com.lorvodex.spi.service.data.ServiceResult

interface SPICallback{

    fun beforeCall(interfaceName: String?, alias: String?){
        return
    }

    fun onSuccess(serviceResult: ServiceResult?)
    fun onError(serviceErrorResult: ServiceErrorResult?)

    fun afterCall(interfaceName: String?, alias: String?){
        return
    }
}
