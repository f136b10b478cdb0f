/*
 * Global mutable switch plus a host blacklist, shared app-wide.
 */
package com.lorvodex.skynet.config

object RefererConfigHelper {

    var enable: Boolean = true

    var hostBlackList = mutableListOf<String>()

}
