/*
 * Checks whether a URI's host or scheme matches a target, and launches ACTION_VIEW deep links to
 * activities inside or outside the current app. The host and scheme checks return false on null or
 * blank input and pass leading or trailing spaces to errorDispatch. errorDispatch throws
 * UriDeepLinkException when XYUtilsCenter.isDebug is set and only logs otherwise. Both
 * openDeepLink overloads go through startActivityCompat, which resolves activities and filters
 * them by package. It then starts the single match, shows a chooser for several external targets,
 * or starts the first internal match, launching through startActivitySafe.
 */
package com.lorvodex.utils.core

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.LabeledIntent
import android.content.pm.ResolveInfo
import android.net.Uri
import com.lorvodex.utils.R
import com.lorvodex.utils.XYUtilsCenter
import com.lorvodex.utils.ext.loge

/**
 * Uri 工具类。
 */
object XYUriUtils {

    /** 判断URL中的host为目标host或其子域名 */
    @JvmStatic
    fun hostMatch(
        uriString: String?,
        targetHost: String
    ): Boolean {
        if (uriString == null || uriString.isBlank()) {
            return false
        }

        if (targetHost.isBlank()) {
            return false
        }

        val uri = Uri.parse(uriString.trim())
        // A string that parses to a relative or opaque URI has no host, so the result is false.
        val host = uri?.host ?: return false
        if (host.isBlank()) {
            return false
        }

        // These space checks only report; in release builds the comparison below still runs on the
        // untrimmed host and target.
        if (host.startsWith(" ")) {
            errorDispatch("Dangerous source host:($host) start with blank")
        }

        if (host.endsWith(" ")) {
            errorDispatch("Dangerous source host:($host) end with blank")
        }

        if (targetHost.startsWith(" ")) {
            errorDispatch("Dangerous target host:($targetHost) start with blank")
        }
        if (targetHost.endsWith(" ")) {
            errorDispatch("Dangerous target host:($targetHost) end with blank")
        }

        // Example: host "m.example.com" matches target "example.com" through the dot-prefixed
        // suffix, while "badexample.com" does not, because the suffix must begin with a dot.
        return host.equals(targetHost, ignoreCase = true) ||
            host.endsWith(".$targetHost", ignoreCase = true)
    }

    /** 判断URL的scheme和指定scheme相同 */
    @JvmStatic
    fun schemeMatch(
        uri: Uri?,
        targetScheme:
        String
    ): Boolean {
        if (uri == null) {
            return false
        }

        if (targetScheme.isBlank()) {
            return false
        }

        val scheme = uri.scheme ?: return false

        if (scheme.isBlank()) {
            return false
        }

        if (scheme.startsWith(" ")) {
            errorDispatch("Dangerous source scheme:($scheme) start with blank")
        }
        if (scheme.endsWith(" ")) {
            errorDispatch("Dangerous source scheme:($scheme) end with blank")
        }

        if (targetScheme.startsWith(" ")) {
            errorDispatch("Dangerous target scheme:($targetScheme) start with blank")
        }
        if (targetScheme.endsWith(" ")) {
            errorDispatch("Dangerous target scheme:($targetScheme) end with blank")
        }
        // Unlike hostMatch, this comparison is case-sensitive, so scheme "HTTP" against target
        // "http" gives false.
        return uri.scheme == targetScheme
    }

    /** 判断URL的scheme和指定scheme相同 */
    @JvmStatic
    fun schemeMatch(
        uriStr: String?,
        targetScheme:
        String
    ): Boolean {
        if (uriStr == null || uriStr.isBlank()) {
            return false
        }
        if (targetScheme.isBlank()) {
            return false
        }
        // The string is trimmed before parsing, and the Uri overload then applies the same null,
        // blank and space checks.
        val uri = Uri.parse(uriStr.trim())
        return schemeMatch(uri, targetScheme)
    }

    /**
     * 打开DeepLink
     * toOut true： 跳转APP外的Deeplink
     * toOut false: 跳转APP内的Deeplink
     */
    @JvmStatic
    @JvmOverloads
    fun openDeepLink(context: Context, uri: Uri, toOut: Boolean = false, isFromSelfExternal: Boolean = false): Boolean {
        return startActivityCompat(context, uri, toOut, isFromSelfExternal)
    }

    @JvmStatic
    fun openDeepLink(context: Context, uriStr: String?, toOut: Boolean = false): Boolean {
        return if (uriStr == null || uriStr.isBlank()) {
            false
        } else {
            val uri = Uri.parse(uriStr)
            openDeepLink(context, uri, toOut, false)
        }
    }

    /**
     * DeepLink跳转
     * toOut true： 跳转APP外的Deeplink，存在多个目标时弹出选择
     * toOut false: 跳转APP内的Deeplink,使用具体Class跳转
     */
    @JvmStatic
    private fun startActivityCompat(context: Context, uri: Uri, toOut: Boolean, isFromSelfExternal: Boolean = false): Boolean {

        // This base intent is the one launched in the single-match and internal cases, after
        // setClassName makes it explicit.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            this.data = uri
            if (!isFromSelfExternal) {
                putExtra(DEEP_LINK_FROM_SELF_INTERNAL, DEEP_LINK_FROM_SELF_INTERNAL)
            }
            if (toOut) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        val packageManager = context.packageManager

        // Flags 0 queries without MATCH_DEFAULT_ONLY, so activities without the DEFAULT category
        // can also be returned.
        val infos: List<ResolveInfo> = packageManager.queryIntentActivities(intent, 0)
        // A missing internal target goes through errorDispatch and throws in debug, while a
        // missing external target is only logged.
        if (ListUtil.isEmpty(infos)) {
            val msg = "toOut:" + toOut + ", " + "Activities were not found (Uri:" + uri + ")"
            if (toOut) {
                loge(null, UriDeepLinkException(msg), "XYUriUtils", true)
            } else {
                errorDispatch(msg)
            }
            return false
        }

        val matchActivities: MutableList<ActivityInfo> = mutableListOf()
        val extraIntents: MutableList<LabeledIntent> = mutableListOf()

        for (info: ResolveInfo in infos) {
            // For toOut, only activities from other packages are kept; otherwise only those in
            // this app's own package are kept.
            val match = if (toOut) {
                info.activityInfo.packageName != context.packageName
            } else {
                info.activityInfo.packageName == context.packageName
            }
            if (info.activityInfo != null && match) {
                matchActivities.add(info.activityInfo)

                // Each candidate gets its own explicit intent carrying the activity name in
                // EXTRA_TEXT. It is wrapped in a LabeledIntent with package, label and icon so the
                // chooser can show it.
                val intent: Intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                intent.component = ComponentName(info.activityInfo.packageName, info.activityInfo.name)
                intent.putExtra(Intent.EXTRA_TEXT, info.activityInfo.name)
                if (toOut) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                extraIntents.add(LabeledIntent(intent, info.activityInfo.packageName, info.loadLabel(packageManager), info.icon))
            }
        }

        if (matchActivities.size <= 0) {
            val msg = "toOut:" + toOut + ", " + "Matched activities were not found (Uri:" + uri + ")"
            if (toOut) {
                loge(null, UriDeepLinkException(msg), "XYUriUtils", true)
            } else {
                errorDispatch(msg)
            }
            return false
        }

        // With exactly one match, no chooser is shown and the base intent is started directly.
        if (matchActivities.size == 1) {
            intent.setClassName(matchActivities[0].packageName, matchActivities[0].name)
            startActivitySafe(intent, context)
            return true
        }

        if (toOut) {
            // 需要选择，NEW TASK
            val chooser = Intent.createChooser(extraIntents.removeAt(0), context.getString(R.string.xy_utils__choose_one))
            val intents = extraIntents.toTypedArray()
            loge("InfoListSize:${infos.size}, match:${extraIntents.size}, extra:${intents.size}", null, "XYUriUtils")
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents)
            startActivitySafe(chooser, context)
        } else {
            // 隐式，且目标存在多个，启动第一个
            var msg = ""
            // The matched class names are collected for the message; debug builds throw before
            // launching, while release builds start the first match and log.
            for (info in matchActivities) {
                msg += "\n" + info.name
            }

            msg = "toOut:" + toOut + ", " + "More than one matched target activity:\nUri:" + uri + msg

            if (XYUtilsCenter.isDebug) {
                throw UriDeepLinkException(msg)
            }

            intent.setClassName(matchActivities[0].packageName, matchActivities[0].name)
            startActivitySafe(intent, context)
            loge(msg, null, "XYUriUtils")
        }

        return true
    }

    @JvmStatic
    fun startActivitySafe(
        intent: Intent,
        context: Context
    ): Boolean {
        // Assigning the flags replaces any existing ones, including NEW_TASK set by the caller,
        // with NEW_TASK alone, which a non-Activity context needs to start an activity.
        if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            loge(null, UriDeepLinkException("open activity fail (Uri:" + intent.data + ")", e), "XYUriUtils", true)
            return false
        }
        return true
    }

    @JvmStatic
    private fun errorDispatch(error: String) {
        val exception = UriDeepLinkException("XYUriUtils --> $error")
        errorDispatch(exception)
    }

    /**
     * Because debug builds throw here, a caller such as hostMatch stops at its first space warning
     * instead of returning a result.
     */
    @JvmStatic
    private fun errorDispatch(exception: Exception) {
        if (XYUtilsCenter.isDebug) {
            throw exception
        } else {
            loge(null, exception, "XYUriUtils", true)
        }
    }

    /**
     * The marker is used as both extra key and value on intents built by startActivityCompat,
     * unless isFromSelfExternal is set.
     */
    const val DEEP_LINK_FROM_SELF_INTERNAL = "DEEP_LINK_FROM_SELF_INTERNAL"

    class UriDeepLinkException : Exception {
        constructor(msg: String) : super(msg)
        constructor(msg: String, exception: Exception) : super(msg, exception)
    }
}
