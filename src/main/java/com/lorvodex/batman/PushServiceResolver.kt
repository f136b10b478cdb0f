/*
 * findAvailable goes through getService, which checks the cache before building the listed class
 * with its no-argument constructor. Only successful creations are stored, so a failed type is
 * tried again on the next call.
 */
package com.lorvodex.batman

import com.lorvodex.batman.api.IPushService
import com.lorvodex.batman.bean.PushType

/**
 * Description 推送服务查找：按 [PushType] 通过反射创建并缓存对应的 [IPushService] 实现，
 * 缺少实现或创建失败时返回 null。
 */
object PushServiceResolver {

	private val serviceClassNames: Map<PushType, String> = mapOf(
		PushType.HONOR to "com.lorvodex.batman.honor.HonorPushService",
		PushType.HUAWEI to "com.lorvodex.batman.huawei.HuaweiPushService",
		PushType.MEIZU to "com.lorvodex.batman.meizu.MeizuPushService",
		PushType.VIVO to "com.lorvodex.batman.vivo.VivoPushService",
		PushType.XIAOMI to "com.lorvodex.batman.xiaomi.MiPushService",
		PushType.OPPO to "com.lorvodex.batman.oppo.OppoPushService",
		PushType.FCM to "com.lorvodex.batman.fcm.FCMPushService",
		PushType.JPUSH to "com.lorvodex.batman.jpush.JPushService",
		PushType.GETUI to "com.lorvodex.batman.getui.GetuiPushService",
	)

	/** 延迟创建且缓存，避免每个请求都 instantiate 重复对象。 */
	private val serviceCache = mutableMapOf<PushType, IPushService>()

	fun findAvailable(pushType: PushType): IPushService? {
		// fetchPushServiceOrNull runs outside the lock, on the shared cached instance.
		return getService(pushType)?.fetchPushServiceOrNull()
	}

	@Synchronized
	private fun getService(pushType: PushType): IPushService? {
		val cached = serviceCache[pushType]
		if (cached != null) return cached
		val created = createService(pushType) ?: return null
		serviceCache[pushType] = created
		return created
	}

	private fun createService(pushType: PushType): IPushService? {
		// Types with no entry in the map give null.
		val className = serviceClassNames[pushType] ?: return null
		return try {
			// as? yields null when the created object is not an IPushService.
			Class.forName(className)
				.getDeclaredConstructor()
				.newInstance() as? IPushService
		} catch (e: ClassNotFoundException) {
			// ClassNotFoundException is a ReflectiveOperationException, so it has to be caught
			// first to get this message.
			BatmanLog.d("Push service class not found: $className")
			null
		} catch (e: NoClassDefFoundError) {
			BatmanLog.d("Push service dependency not found: $className")
			null
		} catch (e: ReflectiveOperationException) {
			BatmanLog.logError(e)
			null
		} catch (e: ClassCastException) {
			BatmanLog.logError(e)
			null
		}
	}

}
