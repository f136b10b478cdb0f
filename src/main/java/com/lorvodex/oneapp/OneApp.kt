/*
 * Keeps the account's data-location zone, tells registered listeners when it changes, and answers
 * zone and holder-country questions. init must run first: it stores the UserService that the
 * holder and foreigner country getters need, and seeds the zone from it. Setting
 * accountGeographicZone to a new value notifies listeners at once. Before notifyFirstScreenShown
 * has been called, it instead marks a pending change that is replayed when that call comes.
 * Listeners live in one list guarded by lock and are sorted by priority on each notification. A
 * listener returning false stops the rest, and the combined result goes to the finished action.
 */
package com.lorvodex.oneapp

import android.util.Log
import com.lorvodex.utils.XYUtilsCenter

/**
 * 账号管理器
 *
 * 单例管理器，负责管理应用程序的账号相关信息和状态
 * 提供账号切换监听机制，支持账号地理区域切换处理
 *
 * 核心功能：
 * 1. 账号地理区域管理和切换
 * 2. 地理区域变化监听机制
 * 3. 账号持有人国家/地区查询
 *
 * 使用场景：
 * - 账号切换时更新地理区域
 * - 监听账号切换事件处理业务逻辑
 */
object OneApp {
    // ==================== 常量定义 ====================

    /** 日志标签 */
    const val TAG: String = "OneApp"

    /** 存储键 - 账号地理区域 */
    const val KEY_ACCOUNT_GEOGRAPHIC_ZONE = "key_account_geographic_zone"

    /** 存储键 - 账号持有人国家 */
    const val KEY_ACCOUNT_HOLDER_COUNTRY = "key_account_holder_country"

    // ==================== 地理区域常量 ====================

    /** 美国 */
    const val US: String = "US"

    /** 欧盟 */
    const val EU: String = "EU"

    /** 中国 */
    const val CN: String = "CN"

    /** 新加坡 */
    const val SG: String = "SG"

    /** 阿联酋 */
    const val AE: String = "AE"

    /** 香港 */
    const val HK: String = "HK"

    /** 澳门 */
    const val MO: String = "MO"

    /** 台湾 */
    const val TW: String = "TW"

    /** 格林尼治标准时间+8 */
    const val GMT_8: String = "GMT+08:00"

    // ==================== 核心属性 ====================

    /** 用户服务接口 */
    private lateinit var userService: UserService

    /** 账号地理区域 */
    @Volatile
    private var account_geographic_zone: String = "CN"

    /** 是否有第一屏幕已显示标志 */
    @Volatile
    private var mHasFirstScreenShown = false

    /** 是否有账号变化标志 */
    @Volatile
    private var mHasAccountChanged = false

    /** 同步锁 */
    private val lock = Any()

    /** 账号变化监听器列表 */
    private val accountChangedListeners = mutableListOf<ListenerWrapper>()

    /** 账号变化完成回调 */
    private var accountChangeFinishedAction: (Boolean) -> Unit = { }

    /** 国内地区名称集合 */
    private val domesticNameSet: MutableSet<String> = mutableSetOf("CN")

    /** 海外数据地区名称集合 */
    private val dataLocationNameSet: MutableSet<String> = mutableSetOf("SG")

    // ==================== 内部枚举和数据结构 ====================

    /**
     * 监听器优先级
     */
    enum class ListenerPriority {
        // The ordinal order HIGH, MEDIUM, LOW is what the sort in notifyAccountChanged relies on.
        HIGH,    // 高优先级 - 网络库专用
        MEDIUM,  // 中优先级
        LOW      // 低优先级 - 用于常规监听器
    }

    /**
     * 监听器包装类
     */
    private data class ListenerWrapper(
        val listener: OnAccountChangedListener,
        val priority: ListenerPriority
    ) : Comparable<ListenerWrapper> {
        override fun compareTo(other: ListenerWrapper): Int {
            // Ordinals are 0, 1 and 2, so HIGH against LOW gives 0 - 2 = -2 and HIGH sorts first,
            // while equal priorities compare as 0.
            return priority.ordinal - other.priority.ordinal
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ListenerWrapper) return false
            // Equality uses only the listener, so the same listener registered with a different
            // priority counts as a duplicate.
            return listener == other.listener
        }

        override fun hashCode(): Int {
            return listener.hashCode()
        }
    }

    // ==================== 接口定义 ====================

    /**
     * 用户服务接口
     */
    interface UserService {
        /** 获取账号持有人国家 */
        fun getHolderCountry(): String

        /** 获取外国人服务国家 */
        fun getForeignerCountry(): String

        /** 获取地理区域 */
        fun getGeographicZone(): String
    }

    /**
     * 账号变化监听器接口
     */
    interface OnAccountChangedListener {
        /**
         * 账号变化回调
         * @param isOverseaDataLocation 是否为海外数据地区
         * @return 是否继续通知后续监听器，返回false则后续监听器不再执行
         */
        fun onChanged(isOverseaDataLocation: Boolean): Boolean
    }

    // ==================== 初始化方法 ====================

    /**
     * 注入用户服务
     */
    fun init(userService: UserService) {
        Log.i(TAG, "OneApp.init")
        this.userService = userService
        // An empty zone from the service leaves the current value, "CN" by default, and assigning
        // the backing field directly here notifies no listener.
        userService.getGeographicZone().takeIf { it.isNotEmpty() }?.let {
            account_geographic_zone = it
        }
    }

    // ==================== 国家配置方法 ====================

    /**
     * 添加国内地区名称
     */
    fun addDomesticRegionName(regionName: String) {
        // Names added here widen what isOverseaUser treats as domestic, e.g. after adding "HK" a
        // holder country of "HK" is no longer oversea.
        domesticNameSet.add(regionName)
    }

    /**
     * 添加海外数据地区名称
     */
    fun addDataLocationName(locationName: String) {
        // Names added here widen the zones accepted by isOverseaUserAndOverseaDataLocation beyond
        // the initial "SG".
        dataLocationNameSet.add(locationName)
    }

    // ==================== 监听器管理方法 ====================

    /**
     * 内部通用的监听器添加方法
     * @param listener 账号变化监听器
     * @param priority 监听器优先级
     */
    private fun addAccountChangedListenerInternal(
        listener: OnAccountChangedListener,
        priority: ListenerPriority
    ) {
        val wrapper = ListenerWrapper(listener, priority)
        synchronized(lock) {
            // contains uses the listener-only equality, so registering an already added listener
            // again is ignored and it keeps its first priority.
            if (!accountChangedListeners.contains(wrapper)) {
                accountChangedListeners.add(wrapper)
            }
        }
    }

    /**
     * 添加网络监听器（HIGH优先级，仅供网络库内部使用）
     * 网络监听器最先执行
     * @param listener 账号变化监听器
     * @throws IllegalStateException 调试包中已存在HIGH优先级监听器时
     */
    fun setAccountChangedListenerForNetworkLib(listener: OnAccountChangedListener) {
        synchronized(lock) {
            // Only debug builds reject a second HIGH listener; in other builds the check passes
            // and the listener is added as another HIGH entry.
            if (accountChangedListeners.any { it.priority == ListenerPriority.HIGH }) {
                if (XYUtilsCenter.isDebugApp) {
                    throw IllegalStateException("HIGH priority listener (network) has been set")
                }
            }
        }
        addAccountChangedListenerInternal(listener, ListenerPriority.HIGH)
    }

    /**
     * 添加监听器（默认LOW优先级）
     * 适用于普通业务模块监听账号切换事件
     * @param listener 账号变化监听器
     */
    fun addAccountChangedListener(listener: OnAccountChangedListener) {
        addAccountChangedListenerInternal(listener, ListenerPriority.LOW)
    }

    /**
     * 添加监听器（指定优先级）
     * @param listener 账号变化监听器
     * @param priority 监听器优先级
     * @throws IllegalStateException 调试包中尝试使用HIGH优先级时
     */
    fun addAccountChangedListener(listener: OnAccountChangedListener, priority: ListenerPriority) {
        // Outside debug builds HIGH is accepted from this method as well.
        if (priority == ListenerPriority.HIGH) {
            if (XYUtilsCenter.isDebugApp) {
                throw IllegalStateException("HIGH priority is reserved for network library")
            }
        }
        addAccountChangedListenerInternal(listener, priority)
    }

    /**
     * 移除监听器
     * @param listener 要移除的监听器
     */
    fun removeAccountChangedListener(listener: OnAccountChangedListener) {
        synchronized(lock) {
            // Removes every entry wrapping this listener, whatever its priority.
            accountChangedListeners.removeAll { it.listener == listener }
        }
    }

    // ==================== 生命周期管理方法 ====================

    /**
     * 通知第一屏幕已显示
     * 在首屏加载完成后调用，处理可能存在的账号变化事件
     */
    fun notifyFirstScreenShown() {
        mHasFirstScreenShown = true
        // A zone change made before the first screen was only recorded; it is delivered here once
        // with the current zone, so several early changes yield a single notification.
        if (mHasAccountChanged) {
            notifyAccountChanged()
        }
        // Cleared after the replay so a later call does not notify again; later zone changes
        // notify directly because the flag set above is now true.
        mHasAccountChanged = false
    }

    /**
     * 通知账号变化
     * 按优先级顺序遍历所有监听器，任意一个返回false则后续监听器不再执行
     */
    private fun notifyAccountChanged() {
        // Read once before the loop so every listener receives the same value.
        val isOversea = isOverseaDataLocation
        var allFinished = true

        // The shared list is sorted in place under the lock; the sort is stable, so listeners of
        // equal priority keep registration order, and the loop iterates a copy.
        synchronized(lock) {
            // 按优先级排序：HIGH -> MEDIUM -> LOW
            accountChangedListeners.sort()

            // 遍历所有监听器，任意一个返回false则不再回调后续监听器
            accountChangedListeners.toList().forEach { wrapper ->
                Log.i(TAG, "notifyAccountChanged: ${wrapper.listener::class.simpleName}, Priority: ${wrapper.priority}")
                if (allFinished) {
                    // After the first false, later listeners are still logged but not called: if
                    // HIGH returns true and MEDIUM returns false, LOW is skipped and allFinished
                    // ends false.
                    allFinished = wrapper.listener.onChanged(isOversea)
                }
            }
        }

        // Runs outside the lock and receives true only if every called listener returned true;
        // with no listeners it receives true.
        accountChangeFinishedAction(allFinished)
    }

    /**
     * 设置账号变化完成回调
     * @param action 完成回调
     */
    fun setAccountChangeFinishedAction(action: (Boolean) -> Unit) {
        // Replaces any earlier action, since only one is kept.
        accountChangeFinishedAction = action
    }

    // ==================== 地理区域相关属性 ====================

    /**
     * 账号地理区域
     * 设置时如果值发生变化，会根据第一屏幕显示状态决定是否立即通知监听器
     */
    var accountGeographicZone: String
        get() = account_geographic_zone
        set(value) {
            // Equal values are a no-op, so reassigning the same zone never notifies; the
            // comparison is case-sensitive.
            if (account_geographic_zone == value) {
                return
            }
            account_geographic_zone = value

            // Listeners run synchronously on the thread that assigned the zone.
            if (mHasFirstScreenShown) {
                notifyAccountChanged()
            } else {
                mHasAccountChanged = true
            }
        }

    /**
     * 检查是否已初始化
     * @throws IllegalStateException 如果未初始化
     */
    private fun checkInited() {
        // Reading the holder or foreigner country before init fails here with this message rather
        // than with the lateinit error.
        if (!::userService.isInitialized) {
            throw IllegalStateException("OneApp is not initialized")
        }
    }

    // ==================== 账号信息查询方法 ====================

    /**
     * 获取账号持有人国家
     * @return 持有人国家代码
     */
    val accountHolderCountry: String
        get() {
            checkInited()
            // Each read calls the service again; nothing is cached.
            return userService.getHolderCountry()
        }

    /**
     * 获取账号外国人服务国家
     * @return 外国人服务国家代码
     */
    val accountForeignCountry: String
        get() {
            checkInited()
            return userService.getForeignerCountry()
        }

    /**
     * 是否为海外数据地区
     * @return true表示海外地区，false表示中国大陆
     */
    val isOverseaDataLocation: Boolean
        get() {
            // Any zone other than exactly "CN" counts as oversea, so "SG", "HK" or lowercase "cn"
            // all give true.
            return CN != account_geographic_zone
        }

    /**
     * 是否为中国大陆数据地区
     * @return true表示中国大陆地区
     */
    val isCNDataLocation: Boolean
        get() {
            return CN == account_geographic_zone
        }

    /**
     * 是否为新加坡数据地区
     * @return true表示新加坡地区
     */
    val isSGDataLocation: Boolean
        get() {
            return SG == account_geographic_zone
        }

    /**
     * 是否为阿联酋数据地区
     * @return true表示阿联酋地区
     */
    val isAEDataLocation: Boolean
        get() {
            return AE == account_geographic_zone
        }

    /**
     * 检查用户数据地区是否匹配指定地区
     * @param region 要检查的地区名称
     * @param ignoreCase 是否忽略大小写
     * @return true表示匹配，false表示不匹配
     */
    fun isMatchUserDataLocation(region: String, ignoreCase: Boolean): Boolean {
        // With ignoreCase true, "sg" matches a zone of "SG"; with false it does not.
        return this.account_geographic_zone.equals(region, ignoreCase)
    }

    /**
     * 是否为海外用户和海外数据地区组合
     * @return true表示海外用户且海外数据地区
     */
    val isOverseaUserAndOverseaDataLocation: Boolean
        get() {
            // isOverseaUser is evaluated first and throws if init has not run. With the initial
            // set, holder "US" and zone "SG" give true, while zone "AE" gives false unless it was
            // added.
            return isOverseaUser && dataLocationNameSet.contains(this.account_geographic_zone)
        }

    /**
     * 是否为海外用户
     * @return true表示海外用户，false表示国内用户
     */
    val isOverseaUser: Boolean
        get() {
            val holderCountry = accountHolderCountry
            // An empty holder country counts as domestic; otherwise any code not in
            // domesticNameSet, such as "US", is oversea, while "CN" is not.
            if (holderCountry == "") {
                return false
            }
            return !domesticNameSet.contains(holderCountry)
        }
}
