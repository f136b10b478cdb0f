/*
 * Downloads a URL into a file on the IO scheduler and reports progress as a Flowable of whole
 * percentages. The overloads without a client share one lazily built client. The callback variants
 * observe on the Android main thread and pass values to a ProgressSubscriber, whose default
 * onComplete and onError do nothing. Each subscription runs a fresh request, deletes any file at
 * the path, streams the body to disk, then completes or signals a RuntimeException.
 */
package com.lorvodex.skynet.utils

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.FlowableSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.reactivestreams.Subscription

@Deprecated("请使用xydownload组件")
object DownloadHelper {

    /**
     * Built on first use; timeouts are 10 s connect, 20 s read and 40 s write.
     */
    private val client: OkHttpClient by lazy {
        //下载文件前先设置referer
        OkHttpClient.Builder()
                .addReferer()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .writeTimeout(40000L, TimeUnit.MILLISECONDS)
                .build()
    }

    @Throws(IOException::class)
    fun syncDownloadFile(url: String): Response {
        val request = Request.Builder().get().url(url).build()
        val response = client.newCall(request).execute()
        return response
    }

    /**
     * 保存http请求返回流到文件
     */
    fun downloadFile(url: String, path: String) {
        // With this no-op onNext and the empty defaults, the caller gets no sign of progress,
        // success or failure.
        downloadFile(client, url, path, object : ProgressSubscriber() {
            override fun onNext(t: Int?) {
                //donothing
            }
        })
    }

    /**
     * 保存http请求返回流到文件
     */
    fun downloadFile(url: String, path: String, subscribe: ProgressSubscriber) {
        downloadFile(client, url, path, subscribe)
    }

    fun downloadFileObservable(url: String, path: String): Flowable<Int> {
        return downloadFileObservable(client, url, path)
    }

    /**
     * 保存http请求返回流到文件
     */
    fun downloadFile(client: OkHttpClient, url: String, path: String, subscribe: ProgressSubscriber) {
        // The download runs on the IO thread chosen by subscribeOn; observeOn moves the
        // subscriber's callbacks to the main thread.
        downloadFileObservable(client, url, path)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe)
    }

    fun downloadFileObservable(downloadClient: OkHttpClient, url: String, path: String): Flowable<Int> {
        return Flowable.create(FlowableOnSubscribe<Int> { emitter ->
            val request = Request.Builder().get().url(url).build()
            try {
                downloadClient.newCall(request).execute().let {
                    val file = File(path)
                    // This runs before the response status is checked, so the old file is gone
                    // even when the download then fails.
                    if (file.exists()) { //删除之前存在相同文件名的文件
                        file.delete()
                    }
                    if (!file.parentFile.exists()) {
                        file.parentFile.mkdirs()
                    }
                    if (!file.parentFile.isDirectory) {
                        if (!emitter.isCancelled) {
                            emitter.onError(RuntimeException("can not save image to a directory"))
                        }
                        it.body()?.close()
                        return@FlowableOnSubscribe
                    }
                    // A non-2xx status or a missing body ends with an error; the body is closed to
                    // release the connection.
                    if (it.body() == null || !it.isSuccessful) {
                        if (!emitter.isCancelled) {
                            emitter.onError(RuntimeException("get response fail."))
                        }
                        it.body()?.close()
                        return@FlowableOnSubscribe
                    }
                    // contentLength is -1 when the length is unknown; the check below then skips
                    // every progress event and only completion is signalled.
                    val totalSize = it.body()!!.contentLength()

                    var size = 0L
                    val buffer = ByteArray(8092)
                    // Starting at -1 makes the first computed value, even 0, count as a change;
                    // e.g. with totalSize 200000 and a first read of 8092 bytes, 809200 / 200000
                    // gives 4, which is emitted.
                    var percent = -1
                    var pre = percent
                    var fos: FileOutputStream? = null
                    var len: Int = -1
                    var `is`: InputStream? = null
                    try {
                        `is` = it.body()!!.byteStream()
                        fos = FileOutputStream(file)
                        len = `is`.read(buffer)
                        while (len != -1) {
                            fos.write(buffer, 0, len)
                            size += len.toLong()
                            if (totalSize > 0) {
                                percent = (size * 100 / totalSize).toInt()
                                if (percent != pre && !emitter.isCancelled) {
                                    emitter.onNext(percent)
                                    pre = percent
                                }
                            }
                            len = `is`.read(buffer)
                        }
                        if (!emitter.isCancelled) {
                            emitter.onComplete()
                        }
                    } finally {
                        `is`?.close()
                        fos?.close()
                    }
                }
            } catch (e: IOException) {
                // IOExceptions from the call, the read or the write are wrapped in a
                // RuntimeException here; a partly written file stays on disk.
                if (!emitter.isCancelled) {
                    emitter.onError(RuntimeException(e))
                }
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
    }

    /**
     * Requests an unbounded amount on subscription but does not keep the Subscription, so the base
     * class has no handle to cancel; subclasses supply onNext.
     */
    abstract class ProgressSubscriber : FlowableSubscriber<Int> {
        override fun onSubscribe(s: Subscription) {
            s.request(java.lang.Long.MAX_VALUE)
        }

        override fun onComplete() {
        }

        override fun onError(t: Throwable?) {
        }
    }
}
