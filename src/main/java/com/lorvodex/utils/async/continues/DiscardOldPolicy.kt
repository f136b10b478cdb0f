/*
 * A singleton RepeatPolicy; as an object it matches by identity in when-branches.
 */
package com.lorvodex.utils.async.continues

/**
 * 丢弃旧的；
 */
object DiscardOldPolicy : RepeatPolicy() {
    override fun toString(): String = "DiscardOldPolicy"
}
