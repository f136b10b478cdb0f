/*
 * Sends push-module logs to XHSLog under COMMON_LOG. The tag is built from AppContext.mProjectId,
 * read on each call: Batman_<id>_Log, or Batman_<id>_<tag>_Log for the tagged variant.
 */
package com.lorvodex.batman

import com.lorvodex.batman.app.AppContext
import com.lorvodex.xhs.log.BusinessType
import com.lorvodex.xhs.log.XHSLog

object BatmanLog {
	@JvmStatic
	fun d(tag: String, msg: String) {
		XHSLog.d(BusinessType.COMMON_LOG, "Batman_${AppContext.mProjectId}_${tag}_Log", msg)
	}

	@JvmStatic
	fun d(msg: String) {
		XHSLog.d(BusinessType.COMMON_LOG, "Batman_${AppContext.mProjectId}_Log", msg)
	}

	@JvmStatic
	fun e(msg: String) {
		XHSLog.e(BusinessType.COMMON_LOG, "Batman_${AppContext.mProjectId}_Log", msg)
	}

	@JvmStatic
	fun logError(throwable: Throwable) {
		XHSLog.e(BusinessType.COMMON_LOG, "Batman_${AppContext.mProjectId}_Log", throwable)
	}
}
