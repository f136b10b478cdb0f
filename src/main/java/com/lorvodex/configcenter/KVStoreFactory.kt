/*
 * Builds the KVStore that holds values for the given XYConfigEnvironment.
 */
package com.lorvodex.configcenter

interface KVStoreFactory {

    fun createKVStore(type: XYConfigEnvironment): KVStore

}
