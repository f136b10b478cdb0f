/*
 * Holds a random identifier fixed at creation and a mutable, ordered list of path steps, rendered
 * with "->" for the outgoing direction or "<-" for the incoming one.
 */
package com.lorvodex.skynet.interceptors

import java.util.UUID

class NetLogTrace() {
    val uniqueId = UUID.randomUUID().toString()
    val tracePath: MutableList<String> = ArrayList()

    fun getTxPath(): String {
        return tracePath.joinToString("->")
    }

    fun getRxPath(): String {
        return tracePath.joinToString("<-")
    }
}
