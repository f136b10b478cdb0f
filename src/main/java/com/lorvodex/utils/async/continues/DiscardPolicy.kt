/*
 * A singleton RepeatPolicy whose toString returns its bare type name.
 */
package com.lorvodex.utils.async.continues

/**
 *  丢弃，策略（队列）；
 */
object DiscardPolicy : RepeatPolicy() {
    override fun toString(): String = "DiscardPolicy"
}
