package com.lorvodex.batman.api

import com.lorvodex.batman.bean.PushType

interface IPushService {
    // 推送渠道类型
    fun getServiceType(): PushType {
        // Services that do not override this report UNKNOW.
        return PushType.UNKNOW
    }

    // 消息处理策略
    fun newControlStrategies():Int {
        // Implementations that do not override this return this fixed value.
        return -11232 //默认值
    }

    // 初始化推送服务
    fun initPush()

    // 获取设备 token
    fun getPushToken(): String

    // 删除服务 token
    fun unregisterToken() {}

    // 获取 IPushService
    fun fetchPushServiceOrNull(): IPushService?
}
