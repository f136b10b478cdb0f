/*
 * Declares a parameter made of a group string and a content string.
 */
package com.lorvodex.skynet.tracker

interface RequestParameter {
    val group: String
    val content: String
}
