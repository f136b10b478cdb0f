package com.lorvodex.configcenter

import android.content.Context
import android.os.Looper
import com.lorvodex.configcenter.entities.UpdatedConfigs
import com.lorvodex.configcenter.nativeapi.ConfigNativeApiWrapper
import com.lorvodex.configcenter.nativeapi.ConfigNativeStandIn
import com.lorvodex.xhs.xhsstorage.XhsKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class XYConfigCenterTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    /** The server side of loadFromServer: answers each fetch with the next queued result. */
    private val replies = ArrayDeque<(XYRemoteConfigFetcher.Callback, Int) -> Unit>()
    private val hashesSent = mutableListOf<String>()
    private val fetcherFactory = object : XYRemoteConfigFetcherFactory {
        override fun create() = object : XYRemoteConfigFetcher {
            override fun fetch(apiLevel: String, configHash: String, scene: Int, callback: XYRemoteConfigFetcher.Callback) {
                hashesSent += configHash
                replies.removeFirst()(callback, scene)
            }
        }
    }

    @Before
    fun freshStores() {
        // XhsKV initializes once per process; each test has its own files directory.
        val hasInit = XhsKV::class.java.getDeclaredField("hasInit").apply { isAccessible = true }
        (hasInit.get(null) as AtomicBoolean).set(false)
        ConfigNativeApiWrapper.getInstance().setSoLoader(ConfigNativeStandIn())
    }

    private fun center(useMMKV: Boolean = true, vararg ignore: String) = XYConfigCenterImpl().apply {
        initialize(ConfigOptions(app, false, fetcherFactory).also {
            it.useMMKV = useMMKV
            it.ignoreKeys = ignore.toMutableList()
        })
    }

    private fun updated(batch: Boolean, hash: String, configs: Map<String, String>, delete: List<String> = emptyList()) =
        UpdatedConfigs().apply {
            isBatchUpdate = batch
            this.configs = configs.toMutableMap()
            this.delete = delete
            this.hash = hash
        }

    @Test
    fun typedReadsDevOverridesJustOnceAndListeners() {
        val config = center()
        config.setValue("count", "5")
        config.setValue("names", "[\"a\",\"b\"]")
        config.setValue("word", "plain text")
        assertEquals(5, config.getValueNotNull("count", 0))
        assertEquals(listOf("a", "b"), config.getValueNotNull("names", emptyList<String>()))
        assertEquals("plain text", config.getValueNotNull("word", ""))
        assertEquals(7, config.getValueNotNull("missing", 7))
        assertEquals(3, config.getValueNotNull("word", 3))

        assertTrue(config.setDevValue("count", "9"))
        assertEquals(9, config.getValueNotNull("count", 0))
        assertEquals(mapOf("count" to "9"), config.getDevAll())
        assertTrue(config.clearDev())
        assertEquals(5, config.getValueNotNull("count", 0))

        assertEquals(5, config.getValueJustOnceNotNull("count", 0))
        config.setValue("count", "6")
        assertEquals(5, config.getValueJustOnceNotNull("count", 0))
        assertTrue(config.isSnapshot("count"))
        assertNull(config.getValueJustOnce<String?>("absent", null))
        config.setValue("absent", "\"now\"")
        assertNull(config.getValueJustOnce<String?>("absent", null))

        val changes = mutableListOf<String>()
        config.registerListener("flag", object : ConfigListener {
            override fun onChanged(oldValue: String, newValue: String) {
                assertEquals(Looper.getMainLooper(), Looper.myLooper())
                changes += "$oldValue->$newValue"
            }
        })
        config.setValue("flag", "1")
        config.setValue("flag", "2")
        config.setValue("flag", "2")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("1->2"), changes)
    }

    @Test
    fun loadFromServerWritesFullOrBatchAndCallsBack() {
        val config = center()
        config.setValue("stale", "1")
        val events = mutableListOf<String>()
        config.registerConfigCallback(object : ConfigCallback {
            override fun onSuccess() { events += "v1 ok" }
            override fun onError(error: Throwable) { events += "v1 ${error.message}" }
        })
        config.registerConfigCallbackV2(object : ConfigCallbackV2 {
            override fun onSuccess() { events += "v2 ok" }
            override fun onError(error: Throwable, scene: Int) { events += "v2 ${error.message} $scene" }
        })
        val changes = mutableListOf<String>()
        config.registerListener("a", object : ConfigListener {
            override fun onChanged(oldValue: String, newValue: String) { changes += "$oldValue->$newValue" }
        })

        replies += { cb, _ -> cb.onSuccess(updated(false, "h1", mapOf("a" to "1", "b" to "true"))) }
        config.loadFromServer()
        assertEquals(mapOf("a" to "1", "b" to "true"), config.getAll())

        replies += { cb, _ -> cb.onSuccess(updated(true, "h2", mapOf("a" to "2", "c" to "3"), listOf("b"))) }
        config.loadFromServer()
        assertEquals(mapOf("a" to "2", "c" to "3"), config.getAll())

        replies += { cb, scene -> cb.onFailure(RuntimeException("offline"), scene) }
        config.loadFromServer(4)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("", "h1", "h2"), hashesSent)
        assertEquals(listOf("->1", "1->2"), changes)
        assertEquals(listOf("v2 ok", "v1 ok", "v2 ok", "v1 ok", "v2 offline 4", "v1 offline"), events)
    }

    @Test
    fun storesWriteBothAndReadTheChosenOne() {
        // Values written by an older SharedPreferences-only version move into XhsKV once.
        app.getSharedPreferences("config_product", Context.MODE_PRIVATE).edit()
            .putString("old", "1").putString("dropped", "x").commit()
        val mmkv = center(true, "dropped")
        assertEquals(1, mmkv.getValueNotNull("old", 0))
        assertFalse(mmkv.getAll().containsKey("dropped"))
        mmkv.setValue("new", "2")
        assertEquals("2", XhsKV.getKV("config_product_mmkv").getString("new", null))
        assertEquals("2", app.getSharedPreferences("config_product", Context.MODE_PRIVATE).getString("new", null))

        XhsKV.getKV("config_product_mmkv").putString("new", "3")
        assertEquals(2, center(false).getValueNotNull("new", 0))
        assertEquals(3, center(true).getValueNotNull("new", 0))
    }
}
