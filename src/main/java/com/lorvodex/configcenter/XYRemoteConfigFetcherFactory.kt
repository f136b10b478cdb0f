/*
 * Supplies the XYRemoteConfigFetcher that the config center gets through ConfigOptions.
 */
package com.lorvodex.configcenter

interface XYRemoteConfigFetcherFactory {

    fun create(): XYRemoteConfigFetcher

}
