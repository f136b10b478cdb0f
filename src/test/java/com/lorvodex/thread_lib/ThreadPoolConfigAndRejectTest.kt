package com.lorvodex.thread_lib

import android.app.Activity
import android.os.Looper
import com.lorvodex.thread_lib.apm.ThreadApmInfo
import com.lorvodex.thread_lib.apm.ThreadLibCallback
import com.lorvodex.thread_lib.apm.task_info.TaskExeTimeInfo
import com.lorvodex.thread_lib.apm.thread_pool_info.ThreadPoolApmInfo
import com.lorvodex.thread_lib.config.ThreadPoolConfig
import com.lorvodex.thread_lib.config.ThreadPoolConfigManager
import com.lorvodex.thread_lib.data_structure.BoundedPriorityBlockingQueue
import com.lorvodex.thread_lib.data_structure.SimpleMaxSizeSortedList
import com.lorvodex.thread_lib.model.XYTaskPriority
import com.lorvodex.thread_lib.reject_policy.AutoAdaptRejectHandler
import com.lorvodex.thread_lib.reject_policy.TaskTransferRejectHandler
import com.lorvodex.thread_lib.reject_policy.XYDiscardOldestPolicy
import com.lorvodex.thread_lib.reject_policy.XYDiscardPolicy
import com.lorvodex.thread_lib.thread_pool.LightThreadPoolExecutor
import com.lorvodex.thread_lib.thread_pool.XYThreadPools
import com.lorvodex.thread_lib.utils.GsonUtils
import com.lorvodex.utils.ThreadLibInitParamsBuilder
import com.lorvodex.utils.async.LightExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ThreadPoolConfigAndRejectTest {
    private val rejected = Collections.synchronizedList(ArrayList<String>())

    private val recorder = object : ThreadLibCallback {
        override fun reportThreadPoolApmInfo(threadPoolApmInfo: ThreadPoolApmInfo, isColdStartApm: Boolean) {}
        override fun reportThreadApmInfo(threadApmInfo: ThreadApmInfo) {}
        override fun reportTopTask(taskExeTimeInfo: TaskExeTimeInfo, creatStack: String?) {}
        override fun reportTaskRejected(threadPoolName: String, taskName: String) { rejected.add("$threadPoolName/$taskName") }
        override fun reportLongQueueTask(threadPoolName: String, taskName: String, waitTimeMs: Long) {}
        override fun reportDuplicateThreadPool(threadPoolName: String) {}
        override fun onForeground(activity: Activity) {}
        override fun onAppEnter() {}
        override fun onBackground(activity: Activity) {}
        override fun onAppExit() {}
        override fun reportCustomExceptionToSentry(exception: Exception) {}
        override fun reportLongTaskExceptionToSentry(exception: Exception) {}
        override fun notifyReportSentry(threadPoolName: String, zipFileName: String) {}
        override fun onThreadLibVersionUpgrade() {}
    }

    @Before
    fun init() {
        LightExecutor.init(RuntimeEnvironment.getApplication(),
            ThreadLibInitParamsBuilder.instance().withExpFlag(1).withMainActivityFullName("app.Main").withCallback(recorder).withColdStartDuration(2).build())
    }

    @Test
    fun jsonConfigSetsColdStartThenNormalSizes() {
        val json = """{"config_version_code": 3, "configurable_threadpool_set": ["skynet_startup"],
            "thread_pool_config_map": {"skynet_startup": {"cold_start_core_size": 2, "normal_core_size": 5,
            "max_pool_size": 9, "keep_alive_time": 20, "max_queue_size": 64}}}"""
        val config = GsonUtils.gson.fromJson(json, ThreadPoolConfig::class.java)
        val pool = XYThreadPools.THREAD_POOL_EXECUTOR_FOR_SKYNET_STARTUP
        ThreadPoolConfigManager.applyThreadPoolConfig(true, config, null)
        val end = System.currentTimeMillis() + 5000
        while (pool.maximumPoolSize != 9 && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(2, pool.corePoolSize)
        assertEquals(9, pool.maximumPoolSize)
        assertEquals(64, pool.maxQueueSize)
        assertEquals(20, pool.getKeepAliveTime(TimeUnit.SECONDS))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(5, pool.corePoolSize)
    }

    private fun blockedPool(name: String, handler: RejectedExecutionHandler, release: CountDownLatch): LightThreadPoolExecutor<Runnable> {
        val pool = LightThreadPoolExecutor<Runnable>(name, 1, 1, 5L,
            BoundedPriorityBlockingQueue(1, LightThreadPoolExecutor.mTaskEnqueueCallback),
            XYThreadPools.DefaultThreadFactory(name, 5), handler)
        pool.execute("blocker") { release.await(5, TimeUnit.SECONDS) }
        return pool
    }

    @Test
    fun rejectionsDiscardTheNewOrTheOldestTaskOrTransferIt() {
        val release = CountDownLatch(1)
        val ran = Collections.synchronizedList(ArrayList<String>())
        val discard = blockedPool("t_discard", XYDiscardPolicy("t_discard"), release)
        val oldest = blockedPool("t_oldest", XYDiscardOldestPolicy("t_oldest"), release)
        val transfer = blockedPool("t_transfer", TaskTransferRejectHandler("t_transfer", XYTaskPriority.NORMAL), release)
        val transferred = CountDownLatch(1)
        var transferThread = ""
        Thread.sleep(50)
        val listened = Collections.synchronizedList(ArrayList<Any?>())
        discard.execute("queued") { ran.add("discard.queued") }
        discard.execute({ ran.add("discard.new") }, rejectTaskListener = object : com.lorvodex.thread_lib.reject_policy.RejectTaskListener {
            override fun onRejectTask(originTask: Any?) { listened.add(originTask) }
        })
        oldest.execute("old") { ran.add("oldest.old") }
        oldest.execute("new") { ran.add("oldest.new") }
        transfer.execute("queued") { ran.add("transfer.queued") }
        transfer.execute("moved") { transferThread = Thread.currentThread().name; transferred.countDown() }
        assertTrue(transferred.await(5, TimeUnit.SECONDS))
        release.countDown()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("discard.queued", "oldest.new", "transfer.queued"), ran.sorted())
        assertEquals(1, listened.size)
        assertEquals(1, discard.abortTaskNum)
        assertEquals(1, oldest.abortTaskNum)
        assertEquals(0, transfer.abortTaskNum)
        assertTrue(transferThread, listOf("serial", "bg", "longIO").any { transferThread.startsWith(it) })
        assertTrue(rejected.toString(), rejected.containsAll(listOf("t_discard/NOT_SET", "t_oldest/old")))
    }

    @Test
    fun autoAdaptRestoresEachPoolToItsOwnLimits() {
        for ((threads, queue) in listOf(1 to 11, 2 to 12)) {
            val name = "t_adapt_$threads"
            val release = CountDownLatch(1)
            val pool = LightThreadPoolExecutor<Runnable>(name, threads, threads, 5L,
                BoundedPriorityBlockingQueue(queue, LightThreadPoolExecutor.mTaskEnqueueCallback),
                XYThreadPools.DefaultThreadFactory(name, 5), AutoAdaptRejectHandler(name, 8, 40))
            repeat(threads + queue + 1) { pool.execute("task$it") { release.await(5, TimeUnit.SECONDS) } }
            assertTrue(pool.maximumPoolSize > threads && pool.maxQueueSize > queue)
            release.countDown()
            val end = System.currentTimeMillis() + 5000
            while ((pool.maximumPoolSize != threads || pool.maxQueueSize != queue) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
                Thread.sleep(20)
            }
            assertEquals(threads, pool.maximumPoolSize)
            assertEquals(queue, pool.maxQueueSize)
        }
    }

    @Test
    fun sortedListCountsRemovesAndClear() {
        val list = SimpleMaxSizeSortedList<Int>(3)
        listOf(5, 1, 4, 2).forEach { list.add(it) }
        assertEquals(listOf(2, 4, 5), list.toList())
        list.remove(4)
        list.add(3)
        assertEquals(listOf(2, 3, 5), list.toList())
        list.clear()
        list.add(7)
        assertEquals(listOf(7), list.toList())
    }
}
