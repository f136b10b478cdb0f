/*
 * Finds the first non-encoder codec on the device whose first listed type is video/hevc and whose
 * name lacks "google", then answers size, frame-rate and bitrate questions from its video
 * capabilities. Both the codec lookup and its capabilities are resolved lazily, once per process,
 * and shared by every query. GPU vendor and renderer strings come from initHardwareInfo, which
 * must run on a thread with a current GL context. There they are kept in memory and written to the
 * pref_mediacodec preferences. Later getters prefer the in-memory value and fall back to the
 * stored one, so data from an earlier run stays readable.
 */
package com.lorvodex.utils.core

import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.Log
import android.util.Range
import com.lorvodex.utils.XYUtilsCenter
import com.lorvodex.xhs.log.XHSLog
import javax.microedition.khronos.opengles.GL10
import kotlin.math.max
import kotlin.math.min

/**
 * 硬件MediaCodec以及CPU的一些常量信息
 * GPU信息，获取需要在GLThread（有GL环境的情况下才能获取）
 */
object MediaCodecCapabilitiesUtil {

    // shared preferences
    private const val PREF_NAME = "pref_mediacodec"

    /**
     * Besides caching GL_VENDOR, a non-empty value makes initHardwareInfo skip the GL queries, and
     * isGpuInfoInited overwrites it with the stored value.
     */
    private var gpuVendor_: String? = null
    // GL_VENDOR
    private const val KEY_GPU_VENDOR = "gpuVendor"

    private var gpuRenderer_: String? = null
    // GL_RENDERER
    private const val KEY_GPU_RENDERER = "gpuRenderer"


    /**
     * 获取HEVC硬件解析器
     */
    private val hevcCodecInfo: MediaCodecInfo? by lazy {
        // Only NullPointerException is caught and logged; the lazy then holds null, so every HEVC
        // query reports no support.
        try {
            val codeInfos = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
            codeInfos.filter {
                !it.isEncoder
            }.firstOrNull {
                val types = it.supportedTypes
                // Only the first supported type of each codec is compared, and the first match in
                // list order wins.
                types.isNotEmpty() && types[0] == "video/hevc" && !(it.name.contains("google"))
            }
        } catch (e: NullPointerException) {
            XHSLog.e("MediaCodecCapabilitiesUtil", e.message)
            null
        }
    }

    private val hevcVideoCapabilities: MediaCodecInfo.VideoCapabilities? by lazy {
        hevcCodecInfo?.getCapabilitiesForType("video/hevc")?.videoCapabilities
    }

    internal fun getHevcCodecInfo(): MediaCodecInfo? {
        return hevcCodecInfo
    }

    fun isHevcHWSupport() = getHevcCodecInfo() != null

    /**
     * Yields -1 when no HEVC decoder was found.
     */
    fun getHevcMaxBitrate() = hevcVideoCapabilities?.bitrateRange?.upper ?: -1

    fun getHevcDecoderName() = getHevcCodecInfo()?.name

    fun getHevcSupportedFrameRatesFor1080P(): Range<Double> {
        return getHevcHWResolutionMaxFrames(1920, 1080, true)
    }

    fun getHevcSupportedFrameRatesFor720P(): Range<Double> {
        return getHevcHWResolutionMaxFrames(1280, 720, true)
    }

    /**
     * 是否支持hevc 1080p解析
     * @param frameRate 帧率
     * @param mustBoth 是否要支持双向1080（16:9 9:16）
     */
    fun isHevcHW1080PSupport(frameRate: Double, mustBoth: Boolean): Boolean {
        return isHevcHWResolutionSupport(1920, 1080, frameRate, mustBoth)
    }

    /**
     * 是否支持hevc 720p解析
     * @param frameRate 帧率
     * @param mustBoth 是否要支持双向720（16:9 9:16）
     */
    fun isHevcHW720PSupport(frameRate: Double, mustBoth: Boolean): Boolean {
        return isHevcHWResolutionSupport(1280, 720, frameRate, mustBoth)
    }

    /**
     * 是否支持hevc硬件解析
     * @param width 最短宽度
     * @param height 最短高度
     * @param frameRate 帧率
     * @param mustBoth 是否要支持双向（width x height 和 height x width）
     */
    private fun isHevcHWResolutionSupport(width: Int,
                                          height: Int,
                                          frameRate: Double = -1.0,
                                          mustBoth: Boolean = false): Boolean {
        // Each orientation is checked on its own. Example: if 1920x1080 passes but 1080x1920 does
        // not, mustBoth=false returns true and mustBoth=true returns false. Without a decoder the
        // answer is always false.
        val videoCapability = hevcVideoCapabilities ?: return false
        var first = false
        var second = false
        var isSupported1 = false
        var isSupported2 = false
        if (videoCapability.isSizeSupported(width, height)) {
            isSupported1 = true
        }
        if (videoCapability.isSizeSupported(height, width)) {
            isSupported2 = true
        }

        // A negative frameRate, as in the -1.0 default, skips the rate check and tests sizes only.
        if (frameRate < 0) {
            first = isSupported1
            second = isSupported2
        } else {
            if (isSupported1 && videoCapability.areSizeAndRateSupported(width, height, frameRate)) {
                first = true
            }
            if (isSupported2 && videoCapability.areSizeAndRateSupported(height, width, frameRate)) {
                second = true
            }
        }
        return if (mustBoth) {
            first && second
        } else {
            first || second
        }
    }

    /**
     * 获取硬件支持的帧率范围，mustBoth时取两个方向分辨率帧率范围的交集
     */
    private fun getHevcHWResolutionMaxFrames(width: Int,
                                             height: Int,
                                             mustBoth: Boolean = false): Range<Double> {
        // An unsupported size or a missing decoder gives a 0..0 range rather than null.
        val videoCapability = hevcVideoCapabilities ?: return Range.create(0.0, 0.0)
        var supportedFrameRates1: Range<Double>
        var supportedFrameRates2: Range<Double>
        if (videoCapability.isSizeSupported(width, height)) {
            supportedFrameRates1 = videoCapability.getSupportedFrameRatesFor(width, height)
        } else {
            supportedFrameRates1 = Range.create(0.0, 0.0)
        }
        // Without mustBoth, only the width x height orientation is considered.
        if (!mustBoth) return supportedFrameRates1

        if (videoCapability.isSizeSupported(height, width)) {
            supportedFrameRates2 = videoCapability.getSupportedFrameRatesFor(height, width)
        } else {
            supportedFrameRates2 = Range.create(0.0, 0.0)
        }

        // With mustBoth the two ranges are intersected. Example: 1..60 and 1..30 give lower
        // max(1,1)=1 and upper min(60,30)=30, so the result is 1..30.
        val upper = min(supportedFrameRates1.upper, supportedFrameRates2.upper)
        val lower = max(supportedFrameRates1.lower, supportedFrameRates2.lower)
        return if (upper < lower) {
            Range.create(upper, lower)
        } else {
            Range.create(lower, upper)
        }
    }


    fun initHardwareInfo(gl: GL10): Unit = gl.run {
        Log.d("MediaCodecCapabilities", "RedMediaCodecCapabilitiesUtil.initHardwareInfo()")
        // The CPU name is initialised on every call, before the early return for GPU data.
        CpuNameUtils.initCpuName()
        // GL strings are queried at most once per process, once a non-empty vendor is held.
        if (!gpuVendor_.isNullOrEmpty()) {
            return
        }
        gpuVendor_ = glGetString(GL10.GL_VENDOR)
        gpuRenderer_ = glGetString(GL10.GL_RENDERER)
        XYUtilsCenter.getApp().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().run {
            putString(KEY_GPU_VENDOR, gpuVendor_)
            putString(KEY_GPU_RENDERER, gpuRenderer_)
            // commit writes synchronously, so the stored values exist when this method returns.
            commit()
        }
        return
    }

    fun isGpuInfoInited(): Boolean {
        // Reads only the stored vendor, so it reports true for data saved in an earlier run even
        // before initHardwareInfo runs in this one.
        gpuVendor_ = getString(KEY_GPU_VENDOR, "")
        return !gpuVendor_.isNullOrEmpty()
    }


    fun getGpuRenderer(): String {
        // Falls back to preferences only when the field is null, and yields an empty string if
        // nothing was ever stored.
        return gpuRenderer_ ?: getString(KEY_GPU_RENDERER, "")
    }

    fun getGpuVendor(): String {
        return gpuVendor_ ?: getString(KEY_GPU_VENDOR, "")
    }

    @Deprecated("该方法已废弃", ReplaceWith("com.lorvodex.utils.core.CpuNameUtils"))
    fun getCpuName(): String {
        return CpuNameUtils.getCpuName()
    }

    private fun getString(key: String, defValue: String): String {
        return XYUtilsCenter.getApp().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, defValue) ?: defValue
    }

}
