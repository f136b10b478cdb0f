/*
 * Unchecked exception raised when the network layer is used before initialization.
 */
package com.lorvodex.skynet.gateway.error

class XYUninitializedException constructor(msg: String) : RuntimeException(msg)
