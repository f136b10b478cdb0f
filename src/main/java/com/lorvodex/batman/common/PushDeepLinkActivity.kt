/*
 * Activity whose push type comes from the intent's "source" string extra, converted with
 * convertType2PushType; all else is inherited.
 */
package com.lorvodex.batman.common

import android.content.Intent
import com.lorvodex.batman.BaseEmptyActivity
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.bean.convertType2PushType

class PushDeepLinkActivity : BaseEmptyActivity() {

    override fun getPushType(intent: Intent): PushType {
        return convertType2PushType(intent.getStringExtra("source"))
    }

}
