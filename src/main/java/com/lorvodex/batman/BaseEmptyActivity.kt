/*
 * Base for a blank push landing activity with no animations. onCreate reads the launch intent,
 * builds a BatmanJumpData, hands it to the push manager's callback to open the real page, and
 * reports the click. The activity finishes as soon as it is paused.
 */
package com.lorvodex.batman

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorvodex.batman.bean.BatmanJumpData
import com.lorvodex.batman.bean.PushType

/**
 * Description 推送通知跳转activity
 */
abstract class BaseEmptyActivity : Activity() {
	public override fun onCreate(savedInstanceState: Bundle?) {
		// This runs before super.onCreate so that no enter animation plays.
		overridePendingTransition(0, 0)
		super.onCreate(savedInstanceState)
		BatmanLog.d("into  : ${javaClass.name}")
		beforeJumpToTargetPage(this, intent)
	}

	open fun beforeJumpToTargetPage(context: Context, intent: Intent?) {
		intent?.run {
			val label = getStringExtra("label") ?: ""
			// payload falls back to the link extra, then to an empty string.
			val payload: String? = getStringExtra("payload") ?: getStringExtra("link")
			val cValue: String = getStringExtra("c") ?: ""
			val cidValue: String = getStringExtra("cid") ?: ""
			val propId: String = getStringExtra("prop_id") ?: ""
			val pushType = getPushType(this)
			val jumpData = BatmanJumpData(
				label, payload ?: "", cValue, cidValue, propId, pushType
			)
			BatmanLog.d("beforeJumpToTargetPage : $jumpData")
			BatmanPushManager.mChannelCreateCallback.jumpToTargetPage(context, jumpData)
			PushTracker.reportClick(jumpData, getPushType(this))
		} ?: kotlin.run {
			BatmanPushManager.mChannelCreateCallback.jumpToTargetPage(context, null)
			PushTracker.reportClick(null, PushType.UNKNOW, "intent is null")
		}
	}


	open fun getPushType(intent: Intent): PushType {
		return PushType.UNKNOW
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
