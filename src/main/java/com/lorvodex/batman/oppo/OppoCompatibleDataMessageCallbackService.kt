/*
 * Heytap data-message service whose processMessage only delegates to the superclass, so every
 * received message gets the base class's handling unchanged.
 */
package com.lorvodex.batman.oppo

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService

class OppoCompatibleDataMessageCallbackService:CompatibleDataMessageCallbackService() {
    override fun processMessage(context: Context?, message: DataMessage?) {
        super.processMessage(context, message)
    }
}
