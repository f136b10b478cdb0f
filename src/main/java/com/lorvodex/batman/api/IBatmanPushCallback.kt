/*
 * Declares the hooks the push library calls back into the host app for: creating a channel per
 * push type, detecting a pad, opening a page from jump data, supplying account info and an
 * optional network client.
 */
package com.lorvodex.batman.api

import android.content.Context
import com.lorvodex.batman.bean.BatmanAccountInfo
import com.lorvodex.batman.bean.BatmanJumpData
import com.lorvodex.batman.bean.PushType
import com.lorvodex.skynet.client.XYRetrofit

interface IBatmanPushCallback {
    // 创建推送渠道
    fun createPushChannel(ctx: Context, pushType: PushType)

    // 判断当前设备是否为 pad 设备
    fun isPad(): Boolean

    // 跳转相应页面
    fun jumpToTargetPage(ctx: Context, data: BatmanJumpData?)

    // 获取用户信息
    fun getAccountInfo(): BatmanAccountInfo

    // 获取 Retrofit
    fun getRetrofit(): XYRetrofit?
}
