/*
 * Wraps runtime permission requests for a Fragment or FragmentActivity and tracks what happened to
 * each permission. Every exec method expands storage permissions for API 33+, decides from the
 * live state and the stored status whether a request will really prompt, then posts work through
 * UIHandler that may show an explain dialog before requesting through RxPermissions. Results go to
 * the caller's callbacks and are saved in Prefs under the permission name plus "_key", and the
 * next call reads them back in isNeedRequestPerm. hasPermission keeps a cache of granted
 * permissions that an app-status listener clears whenever the app goes to the background.
 */
package com.lorvodex.utils.rxpermission

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.utils.R
import com.lorvodex.utils.XYUtilsCenter
import com.lorvodex.utils.core.Prefs
import com.lorvodex.utils.core.UIHandler
import com.lorvodex.utils.internal.InternalXyLog
import java.util.concurrent.CopyOnWriteArraySet

object PermissionUtils {
    private const val TAG = "PermissionUtils"
    private const val TIMEOUT_SECOND = 30
    /**
     * Shared dialog that the next request takes: execReal reads it and sets it back to null, so it
     * is used by at most one request. It is shown only when a prompt is expected and dismissed
     * when a result arrives.
     */
    var dialog: Dialog? = null
    /**
     * Set by the app-status listener in init. While true, allowCachePermission returns false, so
     * hasPermission checks the system on every call.
     */
    @Volatile
    private var mIsBackground: Boolean = false /**是否是退到后台*/
    /**
     * Permissions that hasPermission found granted while caching was allowed. A hit here returns
     * true without asking the system. The set is emptied on every background event.
     */
    private val grantedPermission = CopyOnWriteArraySet<String>()
    /**
     * Only permissions in this set are ever cached by hasPermission. The set can be replaced at
     * runtime.
     */
    var allowCachePermission = setOf(
        Manifest.permission.ACCESS_FINE_LOCATION, //发现-位置
        Manifest.permission.ACCESS_NETWORK_STATE//网络
    )
    /**
     * Set once when the object is first initialized. Once the clock passes it,
     * isCachePermissionExpire is true and caching stays off for every permission.
     */
    private val expireTimeMillis = System.currentTimeMillis() + TIMEOUT_SECOND*1000  //30秒缓存
    /**
     * Status codes stored in Prefs. UNKNOWN is what getPermStatus returns when nothing has been
     * saved yet.
     */
    private val DENIED = 0
    private var GRANTED = 1
    private var UNKNOWN = -1

    fun execWithPermission(
        asContext: Any,
        permission: Array<String>,
        action: () -> Unit,
        denied: (() -> Unit)? = null,
        titleRes: String = "",
        msgRes: String = "",
        confirmRes: Int = R.string.xy_utils__dialog_confirm,
        cancelRes: Int = R.string.xy_utils__dialog_cancel,
    ) {
        // A null result means a plain Context, a detached Fragment or a finishing activity; the
        // elvis at the end then calls denied.
        val mRxPermissions = createRxPermission(asContext)
        mRxPermissions?.let {
            // shouldRequest only decides whether the shared dialog is shown. It turns true as soon
            // as one permission is found to need a system prompt.
            var shouldRequest = false
            val replacePerms = replaceStoragePermissions(permission)
            for (perm in replacePerms) {
                val currentPermission = getPermission(asContext, mRxPermissions, perm)
                if (isNeedRequestPerm(mRxPermissions, currentPermission)) {
                    shouldRequest = true
                    break
                }
            }
            // Dialog handling, the request and the result handling are wrapped in a lambda, so the
            // same steps can run at once or from the explain dialog's confirm.
            val execReal: () -> Unit = {
                val mDialog = dialog
                dialog = null
                if (shouldRequest && mDialog != null) {
                    mDialog.show()
                }
                mRxPermissions.request(*replacePerms)
                    .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                    .subscribe({ isGranted ->
                        if (isGranted) {
                            action()
                        } else {
                            denied?.invoke()
                        }
                        replacePerms.forEach {
                            savePermStatus(it, isGranted)
                        }
                        mDialog?.dismiss()
                    }, { /*ignore*/ })
            }
            UIHandler.post(Runnable {
                // With no title and no message, the request starts at once. Otherwise the caller's
                // explain UI decides, and its cancel maps to denied.
                if (titleRes.isEmpty() && msgRes.isEmpty()) {
                    execReal()
                } else {
                    showPreExplainDialog(asContext, { execReal() }, { denied?.invoke() }, titleRes, msgRes, confirmRes, cancelRes)
                }
            })
        } ?: denied?.invoke()
    }

    /**
     * @param action  同意后走的回调
     * @param denied  拒绝走的回调
     */
    fun execGooglePlayWithPermission(
        asContext: Any,
        permission: Array<String>,
        action: () -> Unit,
        denied: (() -> Unit)? = null,
        confirmRes: Int = R.string.xy_utils__dialog_confirm,
        cancelRes: Int = R.string.xy_utils__dialog_cancel,
    ) {
        // Same flow as the first execWithPermission, but with no explain dialog and no shared
        // dialog.
        val mRxPermissions = createRxPermission(asContext)
        mRxPermissions?.let {
            val replacePerms = replaceStoragePermissions(permission)
            var shouldRequest = false
            for (perm in replacePerms) {
                val currentPermission = getPermission(asContext, mRxPermissions, perm)
                if (isNeedRequestPerm(mRxPermissions, currentPermission)) {
                    shouldRequest = true
                    break
                }
            }
            val execReal: () -> Unit = {
                mRxPermissions.request(*replacePerms)
                    .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                    .subscribe({ isGranted ->
                        if (isGranted) {
                            action()
                        } else {
                            denied?.invoke()
                        }
                        replacePerms.forEach {
                            savePermStatus(it, isGranted)
                        }
                    }, { /*ignore*/ })
            }
            // The request runs inside the Runnable given to UIHandler.post, not on the caller's
            // stack.
            UIHandler.post(Runnable {
                execReal()
            })
        } ?: denied?.invoke()
    }

    /**
     * Expands legacy storage permissions on API 33 and above. For example, [CAMERA,
     * READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE] becomes [CAMERA, READ_MEDIA_AUDIO,
     * READ_MEDIA_IMAGES, READ_MEDIA_VIDEO] once distinct() removes the second group of three media
     * entries.
     */
    private fun replaceStoragePermissions(permission: Array<String>): Array<String> {
        val resultList = ArrayList<String>()
        resultList.addAll(permission)
        if (Build.VERSION.SDK_INT >= 33) {
            permission.forEach {
                if (it == Manifest.permission.WRITE_EXTERNAL_STORAGE || it == Manifest.permission.READ_EXTERNAL_STORAGE) {
                    resultList.remove(it)
                    resultList.add(Manifest.permission.READ_MEDIA_AUDIO)
                    resultList.add(Manifest.permission.READ_MEDIA_IMAGES)
                    resultList.add(Manifest.permission.READ_MEDIA_VIDEO)
                }
            }
        }
        return resultList.distinct().toTypedArray()
    }

    /**
     * Hook that shows the explain dialog. The default lambda does nothing, so unless it is
     * replaced, neither confirm nor cancel runs and execReal never starts.
     */
    var preDialogConfirm: (
        (context: Context, confirm: () -> Unit, cancel: () -> Unit, titleRes: String, msgRes: String, confirmRes: Int, cancelRes: Int) -> Unit
    )? = { context, confirm, cancel, titleRes, msgRes, confirmRes, cancelRes ->
    }

    /**
     * Resolves a usable Context from the caller. A Fragment maps to its activity only while it is
     * added, and a FragmentActivity is used only while it is alive.
     */
    internal fun showPreExplainDialog(
        context: Any,
        confirm: () -> Unit,
        cancel: () -> Unit,
        titleRes: String = "",
        msgRes: String = "",
        confirmRes: Int = 0,
        cancelRes: Int = 0
    ) {
        val appContext = when(context) {
            is Fragment -> if (context.isAdded) context.activity else null
            is FragmentActivity -> if (!context.isFinishing && !context.isDestroyed) context else null
            else -> if (context is Context) context else null
        }
        // With no usable context the method returns silently, and neither confirm nor cancel is
        // called.
        appContext ?: return
        preDialogConfirm?.invoke(appContext, confirm, cancel, titleRes, msgRes, confirmRes, cancelRes)
    }

    /**
     * Only a Fragment or a FragmentActivity can build RxPermissions here. An Activity that is not
     * a FragmentActivity, and any plain Context, get null.
     */
    private fun createRxPermission(context: Any): RxPermissions? {
        return when (context) {
            is Fragment -> {
                if (!context.isAdded) return null
                RxPermissions(context)
            }
            is FragmentActivity -> {
                if (context.isFinishing || context.isDestroyed) return null
                RxPermissions(context)
            }
            else -> null
        }
    }

    fun hasPermission(asContext: Any, permission: String): Boolean {
        // The cache is consulted only when allowCachePermission passes all four of its checks.
        val allowCacheOption = allowCachePermission(permission)
        if(allowCacheOption && grantedPermission.contains(permission)) {
            return true
        }
        var isGranted = false
        // On API 33+ legacy storage counts as granted only if all three media permissions are
        // granted; a Fragment is checked through its context, and other callers get false here.
        if (Build.VERSION.SDK_INT >= 33 && (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE || permission == Manifest.permission.READ_EXTERNAL_STORAGE)) {
            val context = asContext as? Context ?: (asContext as? Fragment)?.context
            if (context != null) {
                isGranted = ((PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO) == PermissionChecker.PERMISSION_GRANTED) &&
                        (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PermissionChecker.PERMISSION_GRANTED) &&
                        (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) == PermissionChecker.PERMISSION_GRANTED))
            }
        } else {
            // A Fragment is checked through its context; a detached one gets false on this path.
            isGranted = when (asContext) {
                is Context -> asContext.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
                is Fragment -> asContext.context?.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
                else -> false
            }
        }
        // Only a positive result is cached. A denial is never stored, so a later grant is seen on
        // the next call.
        if(isGranted && allowCachePermission(permission)) {
            if(!grantedPermission.contains(permission)) {
                grantedPermission.add(permission)
                InternalXyLog.d(TAG, "Cache Permission = $permission")
            }
        }
        return isGranted
    }

    /**
     *@param action Permission!=null: 查询到了权限；=null: 未查询到权限
     */
    fun execWithPermission(
        asContext: Any,
        permissions: Array<String>,
        action: (Permission?) -> Unit,
        titleRes: String = "",
        msgRes: String = "",
        confirmRes: Int = R.string.xy_utils__dialog_confirm,
        cancelRes: Int = R.string.xy_utils__dialog_cancel,
    ) {
        // Unlike the first overload, a null RxPermissions calls action(null) instead of a denied
        // callback.
        val mRxPermissions = createRxPermission(asContext)
        mRxPermissions?.let {
            var shouldRequest = false
            val replacePerms = replaceStoragePermissions(permissions)
            for (perm in replacePerms) {
                val currentPermission = getPermission(asContext, mRxPermissions, perm)
                if (isNeedRequestPerm(mRxPermissions, currentPermission)) {
                    shouldRequest = true
                    break
                }
            }
            val execReal: () -> Unit = {
                val mDialog = dialog
                dialog = null
                if (shouldRequest && mDialog != null) {
                    mDialog.show()
                }
                mRxPermissions.requestEach(*replacePerms)
                    .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                    .subscribe({ permission ->
                        action(permission)
                        savePermStatus(permission)
                        // The dialog is dismissed on the first emission; later emissions dismiss
                        // it again.
                        mDialog?.dismiss()
                    }, { /*ignore*/ })
            }
            UIHandler.post(Runnable {
                if (titleRes.isEmpty() && msgRes.isEmpty()) {
                    execReal()
                } else {
                    // A cancel in the explain dialog does nothing here, so action is not called at
                    // all in that case.
                    showPreExplainDialog(asContext, { execReal() }, {}, titleRes, msgRes, confirmRes, cancelRes)
                }
            })
        } ?: action(null)
    }

    fun execGooglePlayWithPermission(
        asContext: Any,
        permissions: Array<String>,
        action: (Permission?) -> Unit,
        titleRes: String = "",
        msgRes: String = "",
        confirmRes: Int = R.string.xy_utils__dialog_confirm,
        cancelRes: Int = R.string.xy_utils__dialog_cancel,
    ) {
        val mRxPermissions = createRxPermission(asContext)
        mRxPermissions?.let {
            var shouldRequest = false
            val replacePerms = replaceStoragePermissions(permissions)
            for (perm in replacePerms) {
                val currentPermission = getPermission(asContext, mRxPermissions, perm)
                if (isNeedRequestPerm(mRxPermissions, currentPermission)) {
                    shouldRequest = true
                    break
                }
            }
            // No shared dialog and no explain dialog: the per-permission request starts as soon as
            // the posted Runnable runs.
            val execReal: () -> Unit = {
                mRxPermissions.requestEach(*replacePerms)
                    .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                    .subscribe({ permission ->
                        action(permission)
                        savePermStatus(permission)
                    }, { /*ignore*/ })
            }
            UIHandler.post(Runnable {
                execReal()
            })
        } ?: action(null)
    }

    /**
     * requestEachCombined emits a single Permission covering all requested names. Unlike the other
     * variants, errors and a cancel in the explain dialog both reach action(null).
     */
    fun execWithPermissionsWithDetail(
        asContext: Any,
        permissions: Array<String>,
        action: (Permission?) -> Unit,
        titleRes: String = "",
        msgRes: String = "",
        confirmRes: Int = R.string.xy_utils__dialog_confirm,
        cancelRes: Int = R.string.xy_utils__dialog_cancel,
    ) {
        val mRxPermissions = createRxPermission(asContext)
        mRxPermissions?.let {
            var shouldRequest = false
            val replacePerms = replaceStoragePermissions(permissions)
            for (perm in replacePerms) {
                val currentPermission = getPermission(asContext, mRxPermissions, perm)
                if (isNeedRequestPerm(mRxPermissions, currentPermission)) {
                    shouldRequest = true
                    break
                }
            }
            val execReal: () -> Unit = {
                val mDialog = dialog
                dialog = null
                if (shouldRequest && mDialog != null) {
                    mDialog.show()
                }
                mRxPermissions.requestEachCombined(*replacePerms)
                    .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                    .subscribe({ permission ->
                        action(permission)
                        // The combined result is saved under the combined Permission's name, not
                        // under each requested permission.
                        savePermStatus(permission)
                        mDialog?.dismiss()
                    }, {
                        action(null)
                    })
            }
            UIHandler.post(Runnable {
                if (titleRes.isEmpty() && msgRes.isEmpty()) {
                    execReal()
                } else {
                    showPreExplainDialog(asContext, { execReal() }, { action(null) }, titleRes, msgRes, confirmRes, cancelRes)
                }
            })
        } ?: action(null)
    }

    /**
     * Predicts whether a system prompt would appear. A policy-revoked permission never prompts.
     * With a stored GRANTED or UNKNOWN status, a prompt is needed only when the permission is not
     * granted now. With a stored DENIED status, a prompt is needed only when a rationale would be
     * shown, so a denial with rationale false returns false and no dialog appears.
     */
    private fun isNeedRequestPerm(
        rxPermissions: RxPermissions,
        currentPermission: Permission
    ): Boolean {
        val permStatus = getPermStatus(currentPermission.name)
        val isGranted = currentPermission.granted
        if (!rxPermissions.isRevoked(currentPermission.name)) {
            return when {
                (permStatus == GRANTED) -> !isGranted
                (permStatus == UNKNOWN) -> !isGranted
                else -> currentPermission.shouldShowRequestPermissionRationale
            }
        }
        return false
    }

    /**
     * Builds a Permission snapshot from the current grant state. A FragmentActivity also matches
     * the Activity branch. Any other caller gets rationale true.
     */
    private fun getPermission(
        asContext: Any,
        rxPermissions: RxPermissions,
        permission: String
    ): Permission {
        return Permission(
            permission,
            rxPermissions.isGranted(permission),
            if (asContext is Activity) {
                asContext.shouldShowRequestPermissionRationale(permission)
            } else if (asContext is Fragment) {
                asContext.shouldShowRequestPermissionRationale(permission)
            } else true
        )
    }

    /**
     * Both overloads write the same key format, permission name plus "_key", which getPermStatus
     * reads back.
     */
    internal fun savePermStatus(permission: Permission) {
        val value = if (permission.granted) {
            GRANTED
        } else {
            DENIED
        }
        Prefs.setInt(permission.name + "_key", value)
    }

    internal fun savePermStatus(permission: String, status: Boolean) {
        val value = if (status) {
            GRANTED
        } else {
            DENIED
        }
        Prefs.setInt(permission + "_key", value)
    }

    private fun getPermStatus(permission: String): Int {
        return Prefs.getInt(permission + "_key", UNKNOWN)
    }

    /**
     * Registers for app status changes once, when the object is first initialized. Going to the
     * background drops every cached grant, so a permission revoked in system settings is rechecked
     * afterwards.
     */
    init {
        XYUtilsCenter.getActivityLifecycle().addOnAppStatusChangedListener(
            this,
            object : XYUtilsCenter.OnAppStatusChangedListener {
                override fun onForeground(activity: Activity?) {
                    InternalXyLog.d(TAG, "action:onForeground")
                    mIsBackground = false
                }

                override fun onBackground() {
                    InternalXyLog.d(TAG, "action:onBackground Clear Cache Permission")
                    mIsBackground = true
                    if(grantedPermission.size > 0) {
                        grantedPermission.clear()
                    }
                }
            })
    }

    private fun isCachePermissionExpire() : Boolean {
        return System.currentTimeMillis() > expireTimeMillis
    }

    /**
     * (1)配置的允许缓存的权限
     * (2)是否在前后台时间片内
     */
    private fun allowCachePermission(permission: String): Boolean {
        // Caching needs four things at once: the global switch is on, the permission is in the
        // configured set, the expiry time has not passed, and the app is not in the background.
        return XYUtilsCenter.sEnablePermissionCache && allowCachePermission.contains(permission) && !isCachePermissionExpire() && !mIsBackground
    }
}
