package com.lorvodex.oneapp

import com.soltarex.infra.utils.DeviceIdProvider
import com.lorvodex.utils.XYUtilsCenter
import com.lorvodex.utils.core.DeviceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class OneAppTest {

    private class Recorder(val name: String, val calls: MutableList<String>, val result: Boolean = true) : OneApp.OnAccountChangedListener {
        override fun onChanged(isOverseaDataLocation: Boolean): Boolean {
            calls.add("$name:$isOverseaDataLocation")
            return result
        }
    }

    @Test
    fun zonesAndListenersByPriorityAfterTheFirstScreen() {
        OneApp.init(object : OneApp.UserService {
            override fun getHolderCountry() = "FR"
            override fun getForeignerCountry() = ""
            override fun getGeographicZone() = ""
        })
        assertTrue(OneApp.isCNDataLocation)
        assertTrue(OneApp.isOverseaUser)
        val calls = mutableListOf<String>()
        var finished: Boolean? = null
        OneApp.setAccountChangeFinishedAction { finished = it }
        OneApp.addAccountChangedListener(Recorder("low", calls))
        OneApp.addAccountChangedListener(Recorder("medium", calls, result = false), OneApp.ListenerPriority.MEDIUM)
        OneApp.setAccountChangedListenerForNetworkLib(Recorder("network", calls))

        OneApp.accountGeographicZone = OneApp.SG
        assertTrue(calls.isEmpty())
        OneApp.notifyFirstScreenShown()
        assertEquals(listOf("network:true", "medium:true"), calls)
        assertEquals(false, finished)
        assertTrue(OneApp.isSGDataLocation)
        assertTrue(OneApp.isOverseaUserAndOverseaDataLocation)
        assertFalse(OneApp.isMatchUserDataLocation("cn", true))
    }

    @Test
    fun deviceIdIsStoredAndStable() {
        val app = RuntimeEnvironment.getApplication()
        XYUtilsCenter.init(app)
        // A fresh process: no id read yet (an earlier test in this JVM may have cached one).
        DeviceIdProvider::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, null)
        val id = DeviceIdProvider.getDeviceId()
        UUID.fromString(id)
        assertEquals(id, DeviceUtils.getDeviceId())
        assertEquals(id, app.getSharedPreferences(DeviceIdProvider.PREFS_FILE, 0).getString(DeviceIdProvider.PREFS_DEVICE_ID, null))
        assertEquals("unknow", DeviceIdProvider.getDeviceId(null))
    }
}
