/*
 * Open message-only Exception subclass, so other exception types may extend it.
 */
package com.lorvodex.thread_lib.monitor

open class LongTaskException(message : String) : Exception(message)
