/*
 * Exception whose getLocalizedMessage returns customMessage when non-empty, else the constructor
 * message.
 */
package com.lorvodex.thread_lib.monitor

class TaskLongQueuedException (msg : String = "") : Exception(msg){
    var customMessage = ""

    override fun getLocalizedMessage(): String? {
        return if (customMessage.isNullOrEmpty()) super.getLocalizedMessage() else customMessage
    }
}
