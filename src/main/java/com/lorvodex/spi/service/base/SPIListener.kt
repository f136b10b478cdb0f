/*
 * Adds an init-finished hook to SPICallback that defaults to doing nothing.
 */
package com.lorvodex.spi.service.base

interface SPIListener : SPICallback{
    fun onInitFinish(pluginName: String, costTime: Int) {

    }
}
