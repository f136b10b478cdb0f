/*
 * Exception whose getLocalizedMessage returns customMessage once set non-empty, else the
 * constructor message.
 */
package com.lorvodex.thread_lib.reject_policy

class TaskRejectedException (msg : String = "") : Exception(msg){
    var customMessage = ""

    override fun getLocalizedMessage(): String? {
        return if (customMessage.isNullOrEmpty()) super.getLocalizedMessage() else customMessage
    }
}
