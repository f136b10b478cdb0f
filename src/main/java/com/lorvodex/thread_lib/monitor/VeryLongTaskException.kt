/*
 * Exception subclass that only carries a message and adds nothing else.
 */
package com.lorvodex.thread_lib.monitor

class VeryLongTaskException(message : String) : Exception(message)
