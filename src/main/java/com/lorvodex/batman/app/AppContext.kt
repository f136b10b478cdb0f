/*
 * Holds process-wide state for the push library: the Application, the project id and small-icon
 * resource read from manifest meta-data, and the package name. initApp has to run first, because
 * sApplication is lateinit and the lazy package name and the meta-data lookups all read it. The
 * ApplicationInfo with meta-data is fetched on the first lookup and then cached; if fetching fails
 * it stays null and is fetched again on the next lookup.
 */
package com.lorvodex.batman.app

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.core.R
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object AppContext {

    private var mApplicationInfo: ApplicationInfo? = null
    /**
     * Gives "Batman_0" only until a value is set; initApp always sets it, to "" when the meta-data
     * key is missing.
     */
    internal var mProjectId: String by object : ReadWriteProperty<Any?, String> {
        private var mValue: String? = null
        override fun getValue(thisRef: Any?, property: KProperty<*>): String {
            return mValue ?: "Batman_0"
        }
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
            mValue = value
        }
    }

    lateinit var sApplication: Application

    /**
     * Kept unless initApp finds a usable icon id in meta-data.
     */
    var mSmallIcon: Int = R.drawable.default_img

    /**
     * Computed on first read; reading it before initApp throws
     * UninitializedPropertyAccessException.
     */
    internal val mPackageName: String by lazy {
        sApplication.packageName
    }

    // app自己初始化的时候 需首先调用这个方法初始化  sApplication
    fun initApp(app: Application) {
        sApplication = app
        mProjectId = getStringMetaDataInApp("com.lorvodex.batman.project_id")
        // Bundle.getInt gives 0 for a missing key and the helper gives -1 when meta-data is
        // unavailable, so the default drawable is kept in those cases.
        val icon = getIntMetaDataInApp("com.lorvodex.batman.project_icon")
        if (icon != 0 && icon != -1) {
            mSmallIcon = icon
        }
        BatmanLog.d("initApp  : $mProjectId， $mSmallIcon")
    }

    /**
     * Any exception, such as the package not being found, is logged and swallowed, leaving
     * mApplicationInfo null.
     */
    private fun initApplicationInfo() {
        try {
            mApplicationInfo = sApplication.packageManager
                .getApplicationInfo(sApplication.packageName, PackageManager.GET_META_DATA)
        } catch (e: Exception) {
            BatmanLog.e("MetaDataHelper error : $e")
        }
    }


    /**
     * Returns "" when the ApplicationInfo, its metaData bundle or the key is missing.
     */
    fun getStringMetaDataInApp(metaDataKey: String): String {
        if (mApplicationInfo == null) {
            initApplicationInfo()
        }
        return mApplicationInfo?.metaData?.getString(metaDataKey) ?: ""
    }
    /**
     * Returns -1 when no meta-data bundle is available, apart from the 0 that Bundle.getInt gives
     * for a missing key.
     */
    private fun getIntMetaDataInApp(metaDataKey: String): Int {
        if (mApplicationInfo == null) {
            initApplicationInfo()
        }
        val value = mApplicationInfo?.metaData
        if (value != null) {
            return value.getInt(metaDataKey)
        }
        return -1
    }
}
