/*
 * Callback that BaseFragment uses to report each change in fragment visibility.
 */
package com.lorvodex.xhstheme.arch

import androidx.fragment.app.Fragment

interface FragmentVisibleListener {
    /**
     * @param visible 是否对用户可见
     */
    fun onFragmentVisibleChange(fragment: Fragment, visible: Boolean)
}
