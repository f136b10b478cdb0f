package com.lorvodex.utils.async

import android.app.Activity
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.lorvodex.thread_lib.callback.AppLifecycle
import com.lorvodex.thread_lib.callback.FirstScreenManager
import com.lorvodex.thread_lib.task.TaskType
import com.lorvodex.thread_lib.task.XYTaskCallback
import com.lorvodex.thread_lib.thread_pool.XYThreadPools
import com.lorvodex.utils.ProcessManager
import com.lorvodex.utils.ThreadLibInitParamsBuilder
import com.lorvodex.utils.XYUtilsCenter
import com.lorvodex.utils.async.utils.lock
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** The first screen of these tests: only the first-screen test resumes it. */
class FirstScreenActivity : Activity()

@RunWith(RobolectricTestRunner::class)
class LightExecutorTest {

    /**
     * The app's start: BatmanPushPlugin.initializeSupportLibraries builds these params, on
     * Capacitor's plugin thread.
     */
    @Before
    fun initAsTheAppDoes() {
        val params = ThreadLibInitParamsBuilder.instance()
            .withExpFlag(1)
            .withMainActivityFullName(FirstScreenActivity::class.java.canonicalName)
            .withIsDebugApp(false)
            .build()
        val plugins = HandlerThread("CapacitorPlugins").apply { start() }
        val initialised = CountDownLatch(1)
        Handler(plugins.looper).post { LightExecutor.init(RuntimeEnvironment.getApplication(), params); initialised.countDown() }
        assertTrue(initialised.await(5, TimeUnit.SECONDS))
        plugins.quitSafely()
        // AppLifecycle is a process-wide object: activities of earlier tests in this JVM were never
        // stopped, so the foreground count and state start from a fresh process here.
        for ((field, value) in listOf("mForegroundActivityCount" to 0, "mIsBackground" to false)) {
            AppLifecycle::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, value)
        }
        LightExecutor.isAppBg = false
    }

    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    private fun await(latch: CountDownLatch) {
        val end = System.currentTimeMillis() + 5000
        while (latch.count > 0 && System.currentTimeMillis() < end) {
            idleMain()
            latch.await(10, TimeUnit.MILLISECONDS)
        }
        assertEquals("timed out", 0, latch.count)
    }

    @Test
    fun initJoinsTheUtilsAndTheMainThread() {
        assertEquals(RuntimeEnvironment.getApplication(), XYUtilsCenter.getApp())
        assertTrue(ProcessManager.getInstance().isMainProcess())
        assertTrue(LightExecutor.isMainProcess)
        assertTrue(XYThreadPools.mCommonThreadPoolNameSet.containsAll(listOf("bg", "serial")))
        val ran = CountDownLatch(1)
        LightExecutor.postIdleOnMainThread { if (Looper.myLooper() == Looper.getMainLooper()) ran.countDown() }
        LightExecutor.post(Runnable {})
        idleMain()
        assertEquals(0, ran.count)
    }

    @Test
    fun eachNamedPoolRunsTasksAndCallsBackOnTheMainThread() {
        val pools = mapOf<String, (String, () -> Unit, XYTaskCallback<Unit>) -> Unit>(
            "serial" to { n, t, c -> LightExecutor.executeSerial(n, t, c) },
            "bg" to { n, t, c -> LightExecutor.executeBackground(n, t, c) },
            "shortIO" to { n, t, c -> LightExecutor.executeShortIO(n, t, c) },
            "longIO" to { n, t, c -> LightExecutor.executeLongIO(n, t, c) },
            "compute" to { n, t, c -> LightExecutor.executeCompute(n, t, c) },
            "immediate" to { n, t, c -> LightExecutor.executeImmediate(n, t, c) },
            "newThread" to { n, t, c -> LightExecutor.executeOnNewThread(n, t, c) }
        )
        val done = CountDownLatch(pools.size)
        val threads = Collections.synchronizedMap(HashMap<String, String>())
        val callbackOnMain = AtomicInteger()
        for ((pool, submit) in pools) {
            submit("job_$pool", { threads[pool] = Thread.currentThread().name }, object : XYTaskCallback<Unit> {
                override fun onSuccess(result: Unit) {
                    if (Looper.myLooper() == Looper.getMainLooper()) callbackOnMain.incrementAndGet()
                    done.countDown()
                }
            })
        }
        await(done)
        assertEquals(pools.size, callbackOnMain.get())
        for (pool in pools.keys) assertTrue("$pool ran on ${threads[pool]}", threads[pool]!!.startsWith(pool))
        assertEquals(42, LightExecutor.executeComputeWithResult("answer") { 6 * 7 }.get(5, TimeUnit.SECONDS))
    }

    @Test
    fun delayedAndRepeatingTasksAndCancel() {
        val delayed = CountDownLatch(1)
        val start = System.nanoTime()
        LightExecutor.executeDelay("later", 100L) { delayed.countDown() }
        await(delayed)
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(100))

        val runs = AtomicInteger()
        val three = CountDownLatch(3)
        val repeating = LightExecutor.executeAtFixedRate("tick", 0L, 20L) { runs.incrementAndGet(); three.countDown() }
        await(three)
        LightExecutor.cancelTask(repeating)
        Thread.sleep(100)
        val afterCancel = runs.get()
        Thread.sleep(100)
        assertEquals(afterCancel, runs.get())

        val cancelled = AtomicInteger()
        val pending = LightExecutor.executeDelay("cancelled", 300L) { cancelled.incrementAndGet() }
        LightExecutor.cancelTask(pending.mTaskId)
        Thread.sleep(500)
        assertEquals(0, cancelled.get())
    }

    @Test
    fun tasksByTaskTypeRunOnThatPoolOrTheMainThread() {
        val types = TaskType.values()
        val done = CountDownLatch(types.size)
        val threads = Collections.synchronizedMap(HashMap<TaskType, String>())
        for (type in types) {
            LightExecutor.execute("typed", type) { threads[type] = Thread.currentThread().name; done.countDown() }
        }
        await(done)
        assertEquals(Looper.getMainLooper().thread.name, threads[TaskType.MAIN_THREAD])
        assertTrue(threads[TaskType.LONG_IO]!!.startsWith("longIO"))
        assertTrue(threads[TaskType.SERIAL]!!.startsWith("serial"))
    }

    @Test
    fun firstScreenAndBackgroundReleaseWaitingTasks() {
        val afterFirstScreen = CountDownLatch(1)
        val onMain = CountDownLatch(1)
        val whenBg = CountDownLatch(1)
        // Process-wide too: an earlier test in this JVM may have shown a first screen.
        FirstScreenManager::class.java.getDeclaredField("hasFirstScreenShown").apply { isAccessible = true }.set(null, false)
        LightExecutor.executeAfterFirstScreen("afterFirstScreen", TaskType.SHORT_IO) { afterFirstScreen.countDown() }
        LightExecutor.postAfterFirstScreen { onMain.countDown() }
        Thread.sleep(50)
        idleMain()
        assertEquals(1, afterFirstScreen.count)
        assertEquals(1, onMain.count)

        val controller = Robolectric.buildActivity(FirstScreenActivity::class.java).setup()
        assertTrue(FirstScreenManager.hasFirstScreenShown)
        await(afterFirstScreen)
        await(onMain)

        LightExecutor.executeWhenAppBg("whenBg") { whenBg.countDown() }
        Thread.sleep(50)
        assertEquals(1, whenBg.count)
        controller.pause().stop()
        assertTrue(LightExecutor.isAppBg)
        await(whenBg)
        controller.start().resume()
        assertFalse(LightExecutor.isAppBg)
    }

    @Test
    fun fileLockMakesASecondThreadWait() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "lock")
        val held = CountDownLatch(1)
        val first = Thread { file.lock { held.countDown(); Thread.sleep(200) } }.apply { start() }
        await(held)
        assertEquals("second", file.lock { "second" })
        first.join()
    }

    @Test
    fun rxSchedulersRunOnTheirPools() {
        val io = Single.fromCallable { Thread.currentThread().name }.subscribeOn(LightExecutor.shortIo()).blockingGet()
        val compute = Single.fromCallable { Thread.currentThread().name }.subscribeOn(LightExecutor.computation()).blockingGet()
        val later = Single.timer(30, TimeUnit.MILLISECONDS, LightExecutor.longIo()).map { Thread.currentThread().name }.blockingGet()
        assertTrue(io, io.startsWith("shortIO"))
        assertTrue(compute, compute.startsWith("compute"))
        assertTrue(later, later.startsWith("longIO"))
    }
}
