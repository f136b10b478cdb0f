/*
 * A singleton RepeatPolicy whose toString returns its bare type name.
 */
package com.lorvodex.utils.async.continues

/**
 * 新建，策略（队列）；
 */
object CreateNewPolicy : RepeatPolicy() {
    override fun toString(): String = "CreateNewPolicy"
}
