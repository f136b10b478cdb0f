/*
 * Message-only Exception subclass with no added fields or behavior.
 */
package com.lorvodex.thread_lib.monitor

class LongIoTaskException(message : String) : Exception(message)
