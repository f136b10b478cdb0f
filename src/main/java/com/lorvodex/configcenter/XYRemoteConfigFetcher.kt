/*
 * Requests updated configs using an API level, the current config hash and a scene, then reports
 * UpdatedConfigs or a failure with its scene.
 */
package com.lorvodex.configcenter

import com.lorvodex.configcenter.entities.UpdatedConfigs

interface XYRemoteConfigFetcher {

    fun fetch(apiLevel: String, configHash: String, scene: Int, callback: Callback)

    interface Callback {

        fun onSuccess(configs: UpdatedConfigs)

        fun onFailure(e: Throwable, scene: Int)

    }

}
