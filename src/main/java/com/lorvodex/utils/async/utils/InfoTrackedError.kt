/*
 * Internal Exception subclass whose only content is its message string.
 */
package com.lorvodex.utils.async.utils

internal class InfoTrackedError(message: String) : Exception(message)
