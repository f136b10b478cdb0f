package com.lorvodex.skynet.utils

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.google.gson.JsonSyntaxException
import com.lorvodex.net.gen.ApiGatewayServer
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.io.File
import java.nio.file.Files
import java.net.InetAddress
import java.net.ServerSocket
import java.net.SocketTimeoutException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class NetUtilitiesTest {

    private lateinit var server: ApiGatewayServer
    private val localhost = InetAddress.getByName("127.0.0.1")

    @Before
    fun setUp() {
        server = ApiGatewayServer().start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Suppress("DEPRECATION")
    private fun network(type: Int) = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)

    @Suppress("DEPRECATION")
    @Test
    fun netStateFollowsConnectivityBroadcasts() {
        val context: Context = RuntimeEnvironment.getApplication()
        val cm = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        cm.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI))
        assertEquals(NetStateHolder.NetType.WiFi, NetStateHolder.getNetType(context))
        val changes = mutableListOf<Pair<Int?, Int?>>()
        NetStateHolder.registerNetTypeChangedObserver { old, new -> changes += old?.type to new?.type }

        cm.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE))
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        ShadowLooper.idleMainLooper()

        assertEquals(NetStateHolder.NetType.CellNetwork, NetStateHolder.getNetType(context))
        assertEquals(listOf<Pair<Int?, Int?>>(ConnectivityManager.TYPE_WIFI to ConnectivityManager.TYPE_MOBILE), changes)
    }

    @Test
    fun downloadWritesTheFileAndReportsProgress() {
        // The folder is made on the way.
        val file = File(Files.createTempDirectory("download").toFile(), "new/download.bin")

        val progress = DownloadHelper.downloadFileObservable(server.baseUrl() + "files/50000", file.path)
                .blockingIterable().toList()

        assertEquals(50000L, file.length())
        assertEquals(100, progress.last())
        assertEquals(progress.sorted().distinct(), progress)

        // Under a parent that is a file nothing is written.
        val refused = assertThrows(RuntimeException::class.java) {
            DownloadHelper.downloadFileObservable(server.baseUrl() + "files/10", File(file, "x.bin").path).blockingIterable().toList()
        }
        assertEquals("can not save image to a directory", refused.message)
        assertEquals(50000L, file.length())
    }

    @Test
    fun pingTcpAndHttpTimingReachTheServerAndReportRefusal() {
        assertEquals(NetDetector.Result.SUCCESS, NetDetector.pingMeasurement("127.0.0.1", 1).status)
        val port = server.server.port
        val closedPort = ServerSocket(0, 1, localhost).use { it.localPort }

        assertEquals(NetDetector.Result.SUCCESS, NetDetector.tcpHandShakeMeasurement(localhost, port).status)
        assertEquals(NetDetector.Result.INNER_ERROR, NetDetector.tcpHandShakeMeasurement(localhost, closedPort).status)
        assertFalse(TcpHandshakeSpeedMeasureHelper.tcpConnect(localhost, 2000, 2000, port).isExceptionOccurred())
        assertFalse(HttpSpeedMeasureHelper.sendHttp(localhost, "127.0.0.1", "/files/10", port, 2000, 2000).isExceptionOccurred())
        assertEquals("xhs/speedtest", server.server.takeRequest().getHeader("User-Agent"))
    }

    @Test
    fun exceptionsMapToDistinctErrorCodes() {
        val codes = listOf(SocketTimeoutException(), JsonSyntaxException("x"), JsonDataException("x"),
                JsonEncodingException("x"), ServerError(1)).map { XhsNetExceptionUtil.exceptionToErrorCode(it) }

        assertEquals(listOf(-1001, -1401, -1405, -1406, -1208), codes)
    }
}
