/*
 * Unchecked exception that pairs an optional message with a mutable SPIErrorCode.
 */
package com.lorvodex.spi.service

import com.lorvodex.spi.service.data.SPIErrorCode

class ServiceImplNotFoundExecption(message: String? = null, var errorCode: SPIErrorCode) :
    RuntimeException(message)
