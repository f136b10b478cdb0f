/*
 * Handles Xiaomi push SDK callbacks for this app. A notification click is turned into a
 * BatmanJumpData, which is passed to the channel callback for navigation and then reported as a
 * click; an arrival is reported with the whole message as JSON. Command and registration results
 * count as successful only when the result code is zero, and a successful registration stores the
 * Xiaomi token and tells BatmanPushManager whether it changed. Topic, alias, reg id and
 * accept-time values live in fields of the receiver instance, and logged command arguments pass
 * through maskValue first.
 */
package com.lorvodex.batman.xiaomi

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.BatmanPushManager
import com.lorvodex.batman.PushSettings
import com.lorvodex.batman.PushTracker
import com.lorvodex.batman.bean.BatmanJumpData
import com.lorvodex.batman.bean.PushType

class MIPushReceiver : PushMessageReceiver() {
    private val TAG = "MIPushReceiver"
    /**
     * Held only in memory on this receiver instance and written by the callbacks below.
     */
    private var mRegId: String? = null
    private var mAlias: String? = null
    private var mTopic: String? = null

    private var mStartTime: String? = null
    private var mEndTime: String? = null


    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage?) {
        // Only one of topic or alias is recorded per message: a non-empty topic wins, and the
        // alias is taken only when the topic is empty.
        if (!TextUtils.isEmpty(message?.topic)) {
            mTopic = message?.topic
        } else if (!TextUtils.isEmpty(message?.alias)) {
            mAlias = message?.alias
        }
    }

    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage?) {
        BatmanLog.d("onNotificationMessageClicked message:${message}")
        if (message != null) {
            if (!TextUtils.isEmpty(message.topic)) {
                mTopic = message.topic
            } else if (!TextUtils.isEmpty(message.alias)) {
                mAlias = message.alias
            }
            // A missing extras map or a missing key becomes an empty string, so BatmanJumpData
            // gets non-null values; the message content goes into the receiver slot.
            val miPushContentExtras = message.extra
            val label = miPushContentExtras?.get("label") ?: ""
            val receiver = message.content ?: ""
            val image = miPushContentExtras?.get("c") ?: ""
            val notifyId = miPushContentExtras?.get("cid") ?: ""
            val metaInfo = miPushContentExtras?.get("prop_id") ?: ""

            val batmanJumpData = BatmanJumpData(label, receiver, image, notifyId, metaInfo, PushType.XIAOMI)

            BatmanLog.d("beforeJumpToTargetPage : $batmanJumpData")

            BatmanPushManager.mChannelCreateCallback.jumpToTargetPage(
                context,
                batmanJumpData
            )

            // 上报点击
            PushTracker.reportClick(batmanJumpData, PushType.XIAOMI)
            // Returning here means the fallback below runs only when message is null.
            return
        }

        // With no message, the jump still happens with null data, and the click report carries a
        // reason string instead of jump data.
        BatmanPushManager.mChannelCreateCallback.jumpToTargetPage(context, null)
        PushTracker.reportClick(null, PushType.XIAOMI, "MiPushMessage is null")
    }

    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
        BatmanLog.d("onNotificationMessageArrived message:$message")
        val image = message.extra?.get("c") ?: ""

        // 上报到达
        PushTracker.reportArrived(image, Gson().toJson(message), PushType.XIAOMI)

        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        }
    }

    override fun onCommandResult(context: Context, message: MiPushCommandMessage?) {
        if (message == null) {
            BatmanLog.d(TAG, "onCommandResult message is null")
            return
        }

        val command = message.command
        val arguments = message.commandArguments
        // A null or short argument list yields null; for example, a one-element list sets argument
        // and leaves secondArgument null.
        val argument = if (arguments != null && arguments.size > 0) {
            arguments[0]
        } else {
            null
        }
        val secondArgument = if (arguments != null && arguments.size > 1) {
            arguments[1]
        } else {
            null
        }
        BatmanLog.d(
            TAG,
            "onCommandResult command:$command resultCode:${message.resultCode} reason:${message.reason} arguments:${maskArguments(arguments)}"
        )

        if ("register" == command) {
            // A resultCode of 0 means success; on failure, register only logs, and the other
            // commands leave their fields unchanged.
            if (message.resultCode == 0L) {
                mRegId = argument
                BatmanLog.d(TAG, "MI command register success regId:$mRegId")
            } else {
                BatmanLog.d(
                    TAG,
                    "MI command register failed resultCode:${message.resultCode} reason:${message.reason}"
                )
            }
        } else if ("set-alias" == command) {
            if (message.resultCode == 0L) {
                mAlias = argument
            }
        } else if ("unset-alias" == command) {
            if (message.resultCode == 0L) {
                mAlias = argument
            }
        } else if ("subscribe-topic" == command) {
            if (message.resultCode == 0L) {
                mTopic = argument
            }
        } else if ("unsubscibe-topic" == command) {
            if (message.resultCode == 0L) {
                mTopic = argument
            }
        } else if ("accept-time" == command) {
            // accept-time is the only command that uses two arguments, stored as the start and end
            // values.
            if (message.resultCode == 0L) {
                mStartTime = argument
                mEndTime = secondArgument
            }
        }
    }

    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {
        if (message == null) {
            BatmanLog.d(TAG, "onReceiveRegisterResult message is null")
            return
        }

        val command = message.command
        val arguments = message.commandArguments
        val argument = if (arguments != null && arguments.size > 0) {
            arguments[0]
        } else {
            null
        }

        BatmanLog.d(
            TAG,
            "onReceiveRegisterResult command:$command resultCode:${message.resultCode} reason:${message.reason} arguments:${maskArguments(arguments)} contextNull:${context == null}"
        )

        // Requires both the register command and a non-null context, because the token is read
        // through MiPushClient.getRegId(context).
        if ("register" == command && context != null) {
            if (message.resultCode == 0L) {
                mRegId = argument
                BatmanLog.d(TAG, "MI用户注册成功")
                // The token comes from MiPushClient rather than from the command argument, and it
                // is compared with the stored value before saveToken overwrites it.
                val regId = MiPushClient.getRegId(context)
                //读取旧token，用于判断token是否变化
                val oldToken = PushSettings.getPushToken(PushType.XIAOMI.type)
                BatmanLog.d(TAG, "old Token: $oldToken new Token $regId")
                PushSettings.saveToken(PushType.XIAOMI.type, regId)

                // The second flag is true only when the new reg id differs from the previously
                // stored token.
                BatmanPushManager.registerToken(false, regId != oldToken)
            } else {
                BatmanLog.d(
                    TAG,
                    "MI register failed resultCode:${message.resultCode} reason:${message.reason} regIdEmpty:${
                        MiPushClient.getRegId(context).isNullOrEmpty()
                    }"
                )
            }
        } else {
            BatmanLog.d(
                TAG,
                "MI register result ignored command:$command contextNull:${context == null}"
            )
        }
    }

    /**
     * A null list is rendered as the text null, because toString is called on the nullable result;
     * for example, [abcdefghij] becomes [abcd***ghij].
     */
    private fun maskArguments(arguments: List<String>?): String {
        val maskedArguments = arguments?.map { maskValue(it) }
        return maskedArguments.toString()
    }

    /**
     * Null or empty gives an empty string, a value of up to eight characters is hidden entirely as
     * ***, and a longer value keeps four characters at each end, so 1234567890 becomes
     * 1234***7890.
     */
    private fun maskValue(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        if (value.length <= 8) return "***"
        return value.take(4) + "***" + value.takeLast(4)
    }
}
