/*
 * Provides a base activity that wires skinning, a swipe-back helper, a toolbar and a progress
 * dialog into the standard activity lifecycle. It also republishes lifecycle callbacks as events
 * on a BehaviorSubject for scoped subscriptions. The skin inflater factory is installed before
 * super.onCreate. After that the skin manager, swipe-back helper and skin listener are attached,
 * and the status bar is tinted. Each content change rebinds the toolbar, and option-menu clicks
 * are routed to leftBtnHandle or rightBtnHandle. finish() emits any lifecycle events still owed,
 * so the later pause, stop and destroy callbacks skip emitting while isFinishing is true.
 */
package com.lorvodex.xhstheme.arch

import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat
import androidx.lifecycle.Lifecycle
import com.uber.autodispose.lifecycle.LifecycleScopes
import com.lorvodex.xhstheme.R
import com.lorvodex.xhstheme.SkinConfig
import com.lorvodex.xhstheme.SkinManager
import com.lorvodex.xhstheme.skin.SkinInflaterFactory
import com.lorvodex.xhstheme.utils.ProviderUtils
import com.lorvodex.xhstheme.utils.SkinResourcesUtils
import com.lorvodex.xhstheme.view.ProgressNormalDialog
import com.lorvodex.xhstheme.view.XYToolBar
import com.lorvodex.xhstheme.view.swipeback.SwipeBackActivityHelper
import io.reactivex.subjects.BehaviorSubject

open class BaseActivity : AppCompatActivity(), ActivityLifecycleScopeProvider, SkinManager.OnSkinChangeListener {
    var mToolBar: XYToolBar? = null
    private var mSkinInflaterFactory: SkinInflaterFactory? = null
    private var mSkinManager: SkinManager? = null
    private var mActionMode:ActionMode? = null
    var mSwipeBackHelper:SwipeBackActivityHelper? = null
    /**
     * When set and returning true for this activity, finish() returns without finishing or
     * emitting any events.
     */
    private var finishInterceptor: ((Context)-> Boolean)? = null
    /**
     * Holds the last emitted event; peekLifecycle reads it, and finish() uses it to decide which
     * events are still owed.
     */
    private val lifecycleSubject = BehaviorSubject.create<ActivityLifecycleScopeProvider.LifecycleEvent>()
    override fun lifecycle(): BehaviorSubject<ActivityLifecycleScopeProvider.LifecycleEvent> = lifecycleSubject


    /**
     * Subclasses set this false to stop changeStatusColor() from tinting with the skin's primary
     * dark color.
     */
    protected var handleStatusBar = true
    var mProgressDialog:ProgressNormalDialog? = null

    override fun peekLifecycle(): ActivityLifecycleScopeProvider.LifecycleEvent? = lifecycleSubject.value
    /**
     * AutoDispose resolves the end event from the current event through correspondingEvents(), so
     * at least ON_CREATE must have been emitted before a scope can be requested.
     */
    override fun requestScope() = LifecycleScopes.resolveScopeFromLifecycle(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        // 设置skinLayoutInflaterFactory，在super的onCreate之前
        if (useSkinLayoutInflaterFactory()) {

            // The factory is bound to this activity's own inflater, so views inflated through it
            // are created by SkinInflaterFactory.
            val layoutInflater = LayoutInflater.from(this)
            val skinInflaterFactory = SkinInflaterFactory(this, layoutInflater)
            mSkinInflaterFactory = skinInflaterFactory

            LayoutInflaterCompat.setFactory2(layoutInflater, skinInflaterFactory)
        }

        super.onCreate(savedInstanceState)
        // During onCreate the activity is below STARTED, so setSkinManager only stores the manager
        // here and does not call register.
        setSkinManager(SkinManager.getInstance(this))
        swipeBackInit()
        // ON_CREATE is emitted only after super.onCreate and the swipe-back setup, so
        // requestScope() works from this point on.
        lifecycleSubject.onNext(ActivityLifecycleScopeProvider.LifecycleEvent.ON_CREATE)
        mSkinManager?.addSkinChangeListener(this)
        //在onCreate中去更改一次statusBar颜色、如果有子类不需要此流程，会调用changeStatusColor(color)复写方法、如若子类需要同主题，不重写复写函数，调用无参changeStatusColor()可
        changeStatusColor()
    }
    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(ActivityLifecycleScopeProvider.LifecycleEvent.ON_START)

    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(ActivityLifecycleScopeProvider.LifecycleEvent.ON_RESUME)
    }

    override fun onPause() {
        super.onPause()
        // When finish() has run, it has already emitted the remaining events, and emitting here
        // would repeat them.
        if (!isFinishing) lifecycleSubject.onNext(ActivityLifecycleScopeProvider.LifecycleEvent.ON_PAUSE)

    }

    override fun onStop() {
        super.onStop()
        if (!isFinishing)lifecycleSubject.onNext(ActivityLifecycleScopeProvider.LifecycleEvent.ON_STOP)

    }

    override fun onDestroy() {
        super.onDestroy()
        // The same guard as onPause applies, while the cleanup below runs whether or not the
        // activity is finishing.
        if (!isFinishing)lifecycleSubject.onNext(ActivityLifecycleScopeProvider.LifecycleEvent.ON_DESTROY)

        // Only a dialog that is showing is dismissed; the reference itself is kept.
        if (mProgressDialog != null && mProgressDialog?.isShowing == true) mProgressDialog?.dismiss()
        mActionMode?.finish()
        // These calls pair with addSkinChangeListener in onCreate and with register in
        // setSkinManager or onSkinChange.
        mSkinManager?.removeSkinChangeListener(this)
        mSkinManager?.unRegister(this)
        mToolBar = null
    }

    override fun onActionModeStarted(mode: ActionMode?) {
        super.onActionModeStarted(mode)
        // Kept so that onDestroy can finish an action mode that is still open.
        mActionMode = mode
    }
    override fun onContentChanged() {
        super.onContentChanged()
        // Rebinds mToolBar and resets the title to empty after every setContentView.
        initTopBar("")
    }

    override fun correspondingEvents() = ProviderUtils.activityCorrespondingEvents()

    open fun getInflaterFactory() = mSkinInflaterFactory
    open fun getSkinManager() = mSkinManager
    open fun setSkinManager(skinManager: SkinManager?) {
        // The previous manager is unregistered first, so this activity is not left registered with
        // the old one.
        this.mSkinManager?.unRegister(this)
        this.mSkinManager = skinManager
        if (skinManager != null && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            skinManager.register(this)
        }
    }
    override fun onSkinChange(skinManager: SkinManager?, oldSkin:Int, newSkin:Int) {
        // Calls arriving after destruction are ignored, so nothing is registered or tinted on a
        // dead activity.
        if (isDestroyed) return
        skinManager?.register(this)
        changeStatusColor()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mSwipeBackHelper?.onPostCreate();

    }
    override  fun <T: View> findViewById(i: Int): T? {
        // A view not found in the content hierarchy is looked up in the swipe-back helper's
        // layout; the result is null if neither has the id.
        return super.findViewById<T>(i) ?: mSwipeBackHelper?.findViewById(i)

    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            val id = item.itemId
            // The toolbar's up arrow arrives as android.R.id.home and goes to leftBtnHandle, which
            // finishes the activity by default.
            if (id == android.R.id.home) {
                leftBtnHandle()
                return true
            }
            // Any other item is matched to a view with the same id, and rightBtnHandle(view) acts
            // only on R.id.right_btn.
            findViewById<View>(id)?.let {
                rightBtnHandle(it)
            }
        } catch (e: IllegalStateException) {
        }
        // Reached for items other than home, and also when the lookup throws
        // IllegalStateException, which is swallowed above.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu):Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.xhs_theme_main, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        mToolBar?.menuInit()
        return super.onPrepareOptionsMenu(menu)
    }

    open fun getTopBar():XYToolBar? = mToolBar
    protected open fun initTopBar(title:Int) = initTopBar(getString(title))
    protected open fun initTopBar(title: CharSequence) {
        // The as? cast leaves mToolBar null when the layout has no xhs_theme_actionBar or it is
        // another view type, and every toolbar helper then does nothing.
        mToolBar = findViewById<View>(R.id.xhs_theme_actionBar) as? XYToolBar
        mToolBar?.let {
            it.setContentInsetsRelative(0, 0)
            setSupportActionBar(it)
            // Shows the up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home.
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        setTitle(title)
    }

    open fun setTopBarTitle(title:String?) {
        mToolBar?.setTitle(title)
        mToolBar?.postInvalidate()
    }

    protected open fun initUserDefinedTopBar(view:View) {
        initTopBar("")
        mToolBar?.initUserDefinedTopBar(view)
    }

    protected open fun initRightBtn(isVisibility:Boolean, bg:Int) {
        mToolBar?.initRightBtn(isVisibility,bg)
    }

    protected open fun initRightBtn(isVisibility:Boolean, str:CharSequence?) {
        mToolBar?.initRightBtn(isVisibility,str)
    }

    protected open fun initRightBtn(isVisibility:Boolean, str:CharSequence?, colorResId:Int) {
        // Unlike the other two right-button overloads, this one passes a Runnable that calls
        // rightBtnHandle().
        mToolBar?.initRightBtn(isVisibility,str,colorResId,Runnable({ rightBtnHandle() }))
    }

    protected open fun initLeftBtn(isVisibility: Boolean, bg:Int) {
        mToolBar?.initLeftBtn(isVisibility,bg)
    }

    protected open fun initLeftBtn(isVisibility: Boolean) {
        initLeftBtn(isVisibility, R.drawable.back_left_b)
    }
    open fun initLeftBtn(isVisibility: Boolean, text:CharSequence) {
        mToolBar?.initLeftBtn(isVisibility,text,Runnable { leftBtnHandle()})
    }

    /**
     * 当返回按钮被点击的时候做什么
     */
    protected open fun leftBtnHandle() = finish()

    /**
     * 当右边按钮点击的时候处理
     */
    protected open  fun rightBtnHandle() {}
    open fun rightBtnHandle(view: View) {
        if (view.id == R.id.right_btn) rightBtnHandle()
    }
    private fun swipeBackInit() {
        // apply runs onActivityCreate on the new helper; this happens inside onCreate after
        // super.onCreate.
        mSwipeBackHelper =  SwipeBackActivityHelper(this).apply { onActivityCreate() };
    }
    ///////////////Interactive//////////////
    open fun getSwipeBackHelper() = mSwipeBackHelper
    open fun disableSwipeBack() { mSwipeBackHelper?.setEnableGesture(false) }
    open fun enableSwipeBack() { mSwipeBackHelper?.setEnableGesture(true) }
    open fun setFinishInterceptor(function: ((Context) -> Boolean)?) {	finishInterceptor = function }
    open fun changeStatusColor() {
        // Tints with the current skin's primary dark color, but only when SkinConfig allows status
        // bar changes and handleStatusBar is true.
        if (SkinConfig.isCanChangeStatusColor() && handleStatusBar) changeStatusColor(SkinResourcesUtils.getColorPrimaryDark())
    }
    open fun changeStatusColor(color: Int) {
        // A color of 0 leaves the status bar untouched.
        if (color == 0) return
        try {
            SkinResourcesUtils.setStatusBarBackground(this, color)
            // The default skin gets light mode and any other skin gets dark mode; exceptions from
            // these calls are only printed.
            if (SkinConfig.isDefaultSkin(this)) {
                SkinResourcesUtils.setLightMode(this)
            } else {
                SkinResourcesUtils.setDarkMode(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    override fun finish() {
        // An interceptor returning true cancels finishing entirely: no events are emitted and
        // super.finish() is skipped.
        if (finishInterceptor?.invoke(this) == true) return
        // Emits the events that follow the last one seen. After ON_RESUME it emits ON_PAUSE,
        // ON_STOP and ON_DESTROY, and after ON_STOP only ON_DESTROY. After ON_DESTROY, or when no
        // event exists yet, it emits nothing. Subscriptions tied to these events therefore end
        // now, not when the framework callbacks run.
        peekLifecycle()?.let {
            when( it) {
                ActivityLifecycleScopeProvider.LifecycleEvent.ON_CREATE,
                ActivityLifecycleScopeProvider.LifecycleEvent.ON_START,
                ActivityLifecycleScopeProvider.LifecycleEvent.ON_RESUME->{
                    lifecycleSubject.onNext(ActivityLifecycleScopeProvider.LifecycleEvent.ON_PAUSE)
                    lifecycleSubject.onNext(ActivityLifecycleScopeProvider.LifecycleEvent.ON_STOP)
                    lifecycleSubject.onNext(ActivityLifecycleScopeProvider.LifecycleEvent.ON_DESTROY)
                }
                ActivityLifecycleScopeProvider.LifecycleEvent.ON_PAUSE -> {
                    lifecycleSubject.onNext(ActivityLifecycleScopeProvider.LifecycleEvent.ON_STOP)
                    lifecycleSubject.onNext(ActivityLifecycleScopeProvider.LifecycleEvent.ON_DESTROY)
                }
                ActivityLifecycleScopeProvider.LifecycleEvent.ON_STOP->  lifecycleSubject.onNext(ActivityLifecycleScopeProvider.LifecycleEvent.ON_DESTROY)
                else -> {
                }
            }

        }

        super.finish()
    }
    open fun showProgressDialog() {
        if (isFinishing) return
        // Posting to the UI thread lets callers use this from any thread; the dialog is created
        // once and then reused.
        runOnUiThread({
            // isDestroyed is checked again inside because the activity can be destroyed between
            // posting and running.
            if (mProgressDialog == null && !isDestroyed) mProgressDialog = ProgressNormalDialog.createDialog(this)
            if (mProgressDialog != null && !isDestroyed) mProgressDialog?.show()
        })
    }
    open fun hideProgressDialog() {
        if (isFinishing) return
        runOnUiThread({
            mProgressDialog?.let {
                // Returns from the posted lambda only, skipping dismiss when nothing is showing or
                // the activity is destroyed.
                if (!it.isShowing || isDestroyed) return@runOnUiThread
                it.dismiss()
            }
        })
    }
    /**
     * Read in onCreate before super.onCreate; returning false skips SkinInflaterFactory, so
     * getInflaterFactory() returns null.
     */
    protected open fun useSkinLayoutInflaterFactory(): Boolean {
        return true
    }
}
