/*
 * Base fragment that pushes attach, view-created, destroy-view and detach events into a
 * BehaviorSubject, so AutoDispose can end subscriptions at the event that
 * ProviderUtils.fragmentCorrespondingEvents pairs with the current one. It also combines the
 * resume state with the user-visible hint to report visibility changes to a single
 * FragmentVisibleListener. It owns a progress dialog that is created lazily and reused. A fragment
 * counts as visible until setUserVisibleHint is called for the first time; after that, the last
 * hint decides.
 */
package com.lorvodex.xhstheme.arch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.uber.autodispose.lifecycle.CorrespondingEventsFunction
import com.uber.autodispose.lifecycle.LifecycleScopes
import com.lorvodex.xhstheme.utils.ProviderUtils
import com.lorvodex.xhstheme.view.ProgressNormalDialog
import io.reactivex.CompletableSource
import io.reactivex.subjects.BehaviorSubject

/**
 * Fragment基类
 */

open class BaseFragment : Fragment(), FragmentLifecycleScopeProvider {

    /**
     * The subject keeps only the latest event, which peekLifecycle returns; it holds no value
     * until onAttach runs.
     */
    private val lifecycleSubject = BehaviorSubject.create<FragmentLifecycleScopeProvider.LifecycleEvent>()

    private var mProgressDialog: ProgressNormalDialog? = null

    private var mIsResume: Boolean = false
    private var mIsFragmentVisibleToUser: Boolean = false
    /**
     * Becomes true on the first setUserVisibleHint call and is never reset, so from then on
     * mIsFragmentVisibleToUser alone decides visibility.
     */
    private var mIsUserVisibleHintValid: Boolean = false

    private var fragmentVisibleListener: FragmentVisibleListener? = null

    var mIsViewCreated: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycleSubject.onNext(FragmentLifecycleScopeProvider.LifecycleEvent.ON_ATTACH)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleSubject.onNext(FragmentLifecycleScopeProvider.LifecycleEvent.ON_VIEW_CREATED)
        mIsViewCreated = true
    }

    override fun onResume() {
        super.onResume()
        mIsResume = true
        // A fragment that never receives a hint, for example one outside a pager, reports
        // visible=true on every resume.
        if (mIsFragmentVisibleToUser || mIsUserVisibleHintValid.not()) {
            fragmentVisibleListener?.onFragmentVisibleChange(this, true)
        }
    }

    override fun onPause() {
        super.onPause()
        mIsResume = false
        // Any progress dialog still showing is dismissed on every pause, whatever the visibility
        // state.
        hideProgressDialog()
        if (mIsFragmentVisibleToUser || mIsUserVisibleHintValid.not()) {
            fragmentVisibleListener?.onFragmentVisibleChange(this, false)
        }
    }

    /**
     * Unlike onResume, this notifies the listener on every call without checking mIsResume, so the
     * listener can hear visible=true before the fragment resumes, or the same value twice.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mIsUserVisibleHintValid = true
        if (isVisibleToUser) {
            fragmentVisibleListener?.onFragmentVisibleChange(this, true)
            mIsFragmentVisibleToUser = true
        } else {
            fragmentVisibleListener?.onFragmentVisibleChange(this, false)
            mIsFragmentVisibleToUser = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycleSubject.onNext(FragmentLifecycleScopeProvider.LifecycleEvent.ON_DESTROY_VIEW)
        mIsViewCreated = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, hint calls and lifecycle callbacks notify no listener.
        fragmentVisibleListener = null
    }

    override fun onDetach() {
        super.onDetach()
        lifecycleSubject.onNext(FragmentLifecycleScopeProvider.LifecycleEvent.ON_DETACH)
    }

    override fun getLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // The activity's inflater is used, and the !! throws if this is called while the fragment
        // is detached.
        return activity!!.layoutInflater
    }

    override fun requestScope(): CompletableSource {
        return LifecycleScopes.resolveScopeFromLifecycle(this)
    }

    override fun lifecycle(): BehaviorSubject<FragmentLifecycleScopeProvider.LifecycleEvent> {
        return lifecycleSubject
    }

    override fun correspondingEvents(): CorrespondingEventsFunction<FragmentLifecycleScopeProvider.LifecycleEvent> {
        return ProviderUtils.fragmentCorrespondingEvents()
    }

    override fun peekLifecycle(): FragmentLifecycleScopeProvider.LifecycleEvent? {
        // Returns null before onAttach, because the subject is created without a default.
        return lifecycleSubject.value
    }

    fun isVisibleToUser(): Boolean {
        return mIsUserVisibleHintValid.not() || mIsFragmentVisibleToUser
    }

    fun addOnFragmentVisibleListener(listener: FragmentVisibleListener) {
        // Only one listener is held; a second call replaces the first.
        fragmentVisibleListener = listener
    }

    /**
     * True only when the fragment is resumed and also visible by the isVisibleToUser rules.
     */
    protected open val isShow: Boolean
        get() = mIsResume && isVisibleToUser()

    open fun showProgressDialog() {
        // If any of these checks fails, the call does nothing and shows no dialog.
        if (activity != null && !activity!!.isFinishing && mIsViewCreated && isVisibleToUser() && isAdded && !isDetached && !isRemoving) {
            if (mProgressDialog == null) {
                // The dialog is built once with the host activity and reused for later calls.
                mProgressDialog = activity?.let { ProgressNormalDialog.createDialog(it) }
            }
            mProgressDialog!!.show()
        }
    }

    open fun hideProgressDialog() {
        // An IllegalArgumentException from dismiss is caught and ignored, so hiding never throws
        // it.
        if (activity != null && !activity!!.isFinishing && mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                try {
                    mProgressDialog!!.dismiss()
                } catch (ignored: IllegalArgumentException) {
                }

            }
        }
    }
}
