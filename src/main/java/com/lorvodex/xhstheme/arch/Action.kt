package com.lorvodex.xhstheme.arch

/**
 * What a view asks its presenter to do, with the data it carries (BasePresenter.dispatch).
 */
open class Action<T>(val data: T)
