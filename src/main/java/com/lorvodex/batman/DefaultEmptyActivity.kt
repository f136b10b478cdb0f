/*
 * Default push landing activity. It takes the push type from the source extra and, after the base
 * class has dispatched the jump, shows a held notification.
 */
package com.lorvodex.batman

import android.content.Intent
import android.os.Bundle
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.bean.convertType2PushType
import com.lorvodex.batman.notification.XHSNotificationHolder

/**
 * Description 默认空白的打开页面
 */
class DefaultEmptyActivity : BaseEmptyActivity() {
	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A missing notification_folded extra counts as true.
		if (intent.getBooleanExtra("notification_folded", true)) {
			XHSNotificationHolder.popNotificationAndShow(this)
		}
	}

	override fun getPushType(intent: Intent): PushType {
		return convertType2PushType(intent.getStringExtra("source"))
	}

	override fun onPause() {
		super.onPause()
		finish()
	}

	override fun finish() {
		super.finish()
		overridePendingTransition(0, 0)
	}
}
