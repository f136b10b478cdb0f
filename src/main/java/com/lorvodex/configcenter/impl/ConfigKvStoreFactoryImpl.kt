/*
 * Builds the KVStore for an environment: every branch returns a ConfigKvStoreMixImpl with the same
 * options, so the environment only decides which tables that store opens.
 */
package com.lorvodex.configcenter.impl

import com.lorvodex.configcenter.ConfigOptions
import com.lorvodex.configcenter.KVStore
import com.lorvodex.configcenter.KVStoreFactory
import com.lorvodex.configcenter.XYConfigEnvironment

class ConfigKvStoreFactoryImpl(private val options: ConfigOptions) : KVStoreFactory {
    override fun createKVStore(type: XYConfigEnvironment): KVStore {
        // The when is exhaustive over the enum, so a new environment will not compile until it
        // gets a branch here.
        return when (type) {
            XYConfigEnvironment.PRODUCTION -> {
                ConfigKvStoreMixImpl(type, options)
            }
            XYConfigEnvironment.DEVELOPMENT -> {
                ConfigKvStoreMixImpl(type, options)
            }
            XYConfigEnvironment.VERSION -> {
                ConfigKvStoreMixImpl(type, options)
            }
        }
    }
}
