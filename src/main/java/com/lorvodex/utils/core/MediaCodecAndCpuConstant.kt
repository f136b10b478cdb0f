package com.lorvodex.utils.core

/**
 * 硬件MediaCodec以及CPU的一些常量信息
 * CPU和GPU信息，获取需要在GLThread（有GL环境的情况下才能获取）
 */
object MediaCodecAndCpuConstant {

    // shared preferences
    const val PREF_NAME = "pref_mediacodec"

}
