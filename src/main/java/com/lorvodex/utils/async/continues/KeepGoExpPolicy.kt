/*
 * A singleton ExpPolicy whose toString reports FixedRateExpPolicy rather than its type name.
 */
package com.lorvodex.utils.async.continues

object KeepGoExpPolicy : ExpPolicy() {
    override fun toString(): String = "FixedRateExpPolicy"
}
