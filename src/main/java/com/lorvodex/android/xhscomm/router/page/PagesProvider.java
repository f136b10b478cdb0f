/*
 * Supplies the pairs of route format string and Page class that PageMapping's constructor takes.
 */
package com.lorvodex.android.xhscomm.router.page;

import android.util.Pair;

import java.util.List;

public interface PagesProvider {
    List<Pair<String, Class<? extends Page>>> getAllPages();
}
