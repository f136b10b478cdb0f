/*
 * Plain mutable holder of changed configs, keys to delete, a batch flag and a hash.
 */
package com.lorvodex.configcenter.entities

class UpdatedConfigs {

    var isBatchUpdate: Boolean = false

    var configs: MutableMap<String, String> = HashMap()

    var delete: List<String> = emptyList()

    var hash: String = ""
}
