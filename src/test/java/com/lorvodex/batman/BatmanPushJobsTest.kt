package com.lorvodex.batman

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.google.gson.Gson
import com.heytap.msp.push.HeytapPushManager
import com.lorvodex.batman.api.IBatmanPushCallback
import com.lorvodex.batman.app.AppContext
import com.lorvodex.batman.bean.BatmanAccountInfo
import com.lorvodex.batman.bean.BatmanJumpData
import com.lorvodex.batman.bean.PushConstant
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.common.PushDeepLinkActivity
import com.lorvodex.batman.monitor.PowerConnectionReceiver
import com.lorvodex.batman.monitor.ScreenReceiver
import com.lorvodex.batman.net.BatmanPushServer
import com.lorvodex.batman.notification.NotificationUtils
import com.lorvodex.batman.notification.XHSNotificationBean
import com.lorvodex.batman.notification.XHSNotificationHolder
import com.lorvodex.batman.oppo.OppoPushCallback
import com.lorvodex.batman.vivo.VivoPushReceiver
import com.lorvodex.batman.xiaomi.MIPushReceiver
import com.lorvodex.skynet.client.XYRetrofit
import com.lorvodex.skynet.utils.NetStateHolder
import com.lorvodex.utils.XYUtilsCenter
import com.soltarex.infra.utils.DeviceIdProvider
import com.lorvodex.utils.core.DeviceUtils
import com.lorvodex.xhs.xhsstorage.XhsKV
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/**
 * The push SDK's jobs against the push server stand-in: vendor tokens registered and revoked,
 * vendor clicks and arrivals reported, taps on local notifications, folding and clearing.
 */
@RunWith(RobolectricTestRunner::class)
class BatmanPushJobsTest {

    /** The host's side of the SDK, as an app hands it to initPush: it records the jumps. */
    private class Host : IBatmanPushCallback {
        val jumps = CopyOnWriteArrayList<BatmanJumpData?>()
        override fun createPushChannel(ctx: Context, pushType: PushType) =
            NotificationUtils.createChannel(ctx, PushConstant.CHANNEL_NAME, PushConstant.CHANNEL_ID)
        override fun isPad() = false
        override fun jumpToTargetPage(ctx: Context, data: BatmanJumpData?) {
            jumps.add(data)
        }
        override fun getAccountInfo() = BatmanAccountInfo("user-7", true)
        override fun getRetrofit(): XYRetrofit? = null
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = BatmanPushServer.shared
    private val host = Host()

    @Before
    fun setUp() {
        server.devices.clear()
        server.feedback.clear()
        server.screenNotices.clear()
        AppContext.initApp(app)
        XhsKV.initialize(app, false)
        // The utilities the SDK reads (the application for the device id); its threads start on use.
        XYUtilsCenter.init(app)
        BatmanPushManager.mChannelCreateCallback = host
        // The SDK keeps the resolved vendor service and the binding for the process.
        BatmanPushManager.mFactoryPushService = null
        PushSettings.isBind = false
        // Set when the client has handled a registration's answer, which a test waits for so that
        // the answer doesn't bind the next test's service.
        PushSettings.pushRegisteredVersionCode = 0
    }

    @After
    fun tearDown() {
        // The network type (read once by BatmanApi's client) and the device id are cached for the
        // class loader; leave them unread, as other tests' fresh application finds them.
        NetStateHolder::class.java.getDeclaredField("inited").apply { isAccessible = true }.set(null, false)
        DeviceIdProvider::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, null)
    }

    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    private fun manager() = app.getSystemService(NotificationManager::class.java)!!

    private fun device() = server.devices["mindback/" + DeviceUtils.getDeviceId()]

    private fun deliver(receiver: Class<*>, intent: Intent) {
        app.sendBroadcast(intent.setClass(app, receiver))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun vivoTokenIsRegisteredWithTheServerAndRevoked() {
        ShadowBuild.setManufacturer("vivo")
        BatmanPushManager.initPush(app, host)
        // initPush resolves the service on its own thread, then creates its channel.
        await("the vivo service and its channel") {
            BatmanPushManager.getPushServiceType() == PushType.VIVO && manager().getNotificationChannel(PushConstant.CHANNEL_ID) != null
        }
        await("the power and screen receivers") {
            shadowOf(app).registeredReceivers.map { it.broadcastReceiver.javaClass }
                .containsAll(listOf(PowerConnectionReceiver::class.java, ScreenReceiver::class.java))
        }

        deliver(VivoPushReceiver::class.java, Intent().putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, "vivo-reg-1"))
        await("the registration") { device() != null && PushSettings.isBind }
        val device = device()!!
        assertEquals(mapOf(3 to "vivo-reg-1"), device.tokens)
        assertEquals("user-7", device.fields["user_id"])
        assertEquals("vivo", device.fields["device_type"])
        assertEquals("android", device.fields["device_plat_type"])
        assertEquals("vivo-reg-1", BatmanPushManager.getCurrentPushToken())
        assertEquals("vivo-reg-1", BatmanPushManager.getPushToken("vivo"))

        BatmanPushManager.unregisterToken()
        await("the revocation") { device() == null && !PushSettings.isBind }
    }

    @Test
    fun registrationIsSentOnlyWhenSomethingChanged() {
        ShadowBuild.setManufacturer("vivo")
        BatmanPushManager.initPush(app, host)
        await("the vivo service") { BatmanPushManager.getPushServiceType() == PushType.VIVO }
        deliver(VivoPushReceiver::class.java, Intent().putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, "vivo-reg-2"))
        await("the first registration") { device() != null && PushSettings.isBind }

        // Bound, same version and user, token unchanged, within 7 days: nothing is sent.
        server.devices.clear()
        BatmanPushManager.registerToken(false)
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(device())

        // A user change sends it again.
        BatmanPushManager.registerToken(true)
        await("the registration after a user change") { device() != null }

        // With notifications switched off a bound device is revoked and nothing is registered.
        shadowOf(manager()).setNotificationsEnabled(false)
        BatmanPushManager.registerToken(true)
        await("the revocation") { device() == null && !PushSettings.isBind }
    }

    @Test
    fun screenUnlockAsksTheServerForTheScreenNoticeAndShowsIt() {
        BatmanPushManager.initPush(app, host)
        await("the screen receiver") { shadowOf(app).registeredReceivers.any { it.broadcastReceiver is ScreenReceiver } }
        // The host switches the screen notice on by clearing its flag.
        PushConfig.android677ScreenStatusFlag = false
        try {
            app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
            await("the notice shown") {
                shadowOf(manager()).allNotifications.any { shadowOf(it).contentTitle == "screen open_screen" }
            }
            assertEquals(listOf("open_screen"), server.screenNotices)
            await("the arrival feedback") { server.feedback.any { it["event_id"] == "open_screen" && it["call_back_type"] == "1" } }
        } finally {
            PushConfig.android677ScreenStatusFlag = true
        }
    }

    @Test
    fun miPushRegisterResultSavesTheTokenAndRegisters() {
        ShadowBuild.setManufacturer("Xiaomi")
        val register = MiPushCommandMessage("register", listOf("mi-reg-1"), 0L, "")
        deliver(MIPushReceiver::class.java, Intent().putExtra(PushMessageReceiver.EXTRA_MESSAGE, register))
        assertEquals("mi-reg-1", PushSettings.getPushToken("mi"))
        await("the registration") { device() != null && PushSettings.pushRegisteredVersionCode != 0 }
        assertEquals("mi-reg-1", device()!!.tokens.values.single())
    }

    @Test
    fun miPushClickJumpsAndReportsAndArrivalIsReported() {
        PushSettings.setPushToken("mi", "mi-reg-2")
        val message = MiPushMessage("mindback://note/1", mapOf("c" to "track-1", "cid" to "cat", "prop_id" to "p1", "label" to "L"), null, null)
        deliver(MIPushReceiver::class.java, Intent().putExtra(PushMessageReceiver.EXTRA_MESSAGE, message)
            .putExtra(PushMessageReceiver.EXTRA_EVENT, PushMessageReceiver.EVENT_CLICKED))
        val jump = BatmanJumpData("L", "mindback://note/1", "track-1", "cat", "p1", PushType.XIAOMI)
        assertEquals(listOf(jump), host.jumps)
        await("the click feedback") { server.feedback.size == 1 }
        val click = server.feedback[0]
        assertEquals("track-1", click["event_id"])
        assertEquals("2", click["call_back_type"])
        assertEquals("mi-reg-2", click["token"])
        assertEquals("4", click["token_type"])
        assertEquals("true", click["result"])
        assertEquals(Gson().toJson(jump), click["call_back_response"])
        assertFalse(click.containsKey("failed_reason"))

        deliver(MIPushReceiver::class.java, Intent().putExtra(PushMessageReceiver.EXTRA_MESSAGE, message)
            .putExtra(PushMessageReceiver.EXTRA_EVENT, PushMessageReceiver.EVENT_ARRIVED))
        await("the arrival feedback") { server.feedback.size == 2 }
        assertEquals("1", server.feedback[1]["call_back_type"])
        assertEquals(Gson().toJson(message), server.feedback[1]["call_back_response"])
    }

    @Test
    fun oppoRegistrationSavesTheTokenAndRegisters() {
        ShadowBuild.setManufacturer("OPPO")
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.heytap.mcs" })
        HeytapPushManager.init(app, false)
        HeytapPushManager.register(app, "key", "secret", OppoPushCallback())
        val token = HeytapPushManager.getRegisterID()
        assertEquals(token, PushSettings.getPushToken("oppo"))
        await("the registration") { device() != null && PushSettings.pushRegisteredVersionCode != 0 }
        assertEquals(token, device()!!.tokens.values.single())
    }

    @Test
    fun tapOnPushOpensTheTargetAndReportsTheClick() {
        val intent = Intent(app, PushDeepLinkActivity::class.java).putExtra("link", "mindback://today")
            .putExtra("c", "track-9").putExtra("source", "vivo")
        val controller = Robolectric.buildActivity(PushDeepLinkActivity::class.java, intent).setup()
        assertEquals(listOf(BatmanJumpData("", "mindback://today", "track-9", "", "", PushType.VIVO)), host.jumps)
        await("the click feedback") { server.feedback.size == 1 }
        assertEquals("3", server.feedback[0]["token_type"])
        controller.pause()
        assertTrue(controller.get().isFinishing)
        controller.stop().destroy()
    }

    @Test
    fun foldedNotificationsShowNextFoldAndClear() {
        val manager = manager()
        fun bean(title: String, link: String) = XHSNotificationBean(title, "msg", "", "track-" + title, link, true, 3, "", "", "", PushType.UNKNOW)
        XHSNotificationHolder.clearNotification()
        XHSNotificationHolder.addNotificationAndShow(app, bean("first", "mindback://1"))
        XHSNotificationHolder.addNotificationAndShow(app, bean("second", "mindback://2"))
        await("the folded notification") {
            shadowOf(manager).getNotification(PushConstant.NOTIFICATION_LAYER_ID)?.actions?.size == 1
        }
        var shown = shadowOf(manager).getNotification(PushConstant.NOTIFICATION_LAYER_ID)
        assertEquals("second", shadowOf(shown).contentTitle)
        assertEquals("下一条 (2)", shown.actions[0].title)
        assertEquals(3, shown.number)
        assertEquals(PushConstant.CHANNEL_ID, shown.channelId)

        // "Next" drops the shown one and shows the one before it.
        shown.actions[0].actionIntent.send()
        await("the next notification") {
            shadowOf(shadowOf(manager).getNotification(PushConstant.NOTIFICATION_LAYER_ID)).contentTitle == "first"
        }
        assertEquals(1, XHSNotificationHolder.getNotificationListSize())

        // A tap opens DefaultEmptyActivity with the bean's link, which pops the queue.
        shown = shadowOf(manager).getNotification(PushConstant.NOTIFICATION_LAYER_ID)
        val tap = shadowOf(shown.contentIntent).savedIntent
        Robolectric.buildActivity(DefaultEmptyActivity::class.java, tap).setup().pause().stop().destroy()
        assertEquals("mindback://1", host.jumps.single()!!.jumplink)
        assertEquals(0, XHSNotificationHolder.getNotificationListSize())
        await("the click feedback") { server.feedback.any { it["event_id"] == "track-first" } }

        // Dismissing a folded notification empties the queue; "next" on an empty queue cancels it.
        XHSNotificationHolder.addNotificationAndShow(app, bean("third", "mindback://3"))
        await("the third notification") {
            shadowOf(shadowOf(manager).getNotification(PushConstant.NOTIFICATION_LAYER_ID)).contentTitle == "third"
        }
        shadowOf(manager).getNotification(PushConstant.NOTIFICATION_LAYER_ID).deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, XHSNotificationHolder.getNotificationListSize())
        app.sendBroadcast(Intent(PushConstant.BROADCAST_BUTTON_ACTION).setClass(app, com.lorvodex.batman.notification.NotificationBroadcastReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(manager).getNotification(PushConstant.NOTIFICATION_LAYER_ID))
    }
}
