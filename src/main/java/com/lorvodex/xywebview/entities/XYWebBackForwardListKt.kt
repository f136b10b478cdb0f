/*
 * Copies three WebBackForwardList types into XYWebBackForwardList, appending each non-null entry
 * in order, then restoring the source currentIndex.
 */
@file:JvmName("XYWebBackForwardListKt")

package com.lorvodex.xywebview.entities

import android.webkit.WebBackForwardList

fun WebBackForwardList.adapt(): XYWebBackForwardList {
  return XYWebBackForwardList().apply {
    for (i in 0 until this@adapt.size) {
      // A null item is skipped, so later entries shift down one position.
      this@adapt.getItemAtIndex(i)?.let { item ->
        addHistoryItem(WebHistoryItem(item.url, item.title, item.originalUrl))
      }
    }
    // Overrides the index addHistoryItem left at the last entry, so the source's current position
    // is kept.
    currentIndex = this@adapt.currentIndex
  }
}

fun com.tencent.smtt.sdk.WebBackForwardList.adapt(): XYWebBackForwardList {
  return XYWebBackForwardList().apply {
    for (i in 0 until this@adapt.size) {
      this@adapt.getItemAtIndex(i)?.let { item ->
        addHistoryItem(WebHistoryItem(item.url, item.title, item.originalUrl))
      }
    }
    // Same copy-then-restore steps as the android.webkit variant.
    currentIndex = this@adapt.currentIndex
  }
}


fun com.xiaohongshu.web.sdk.webkit.WebBackForwardList.adapt(): XYWebBackForwardList {
  return XYWebBackForwardList().apply {
    for (i in 0 until this@adapt.size) {
      this@adapt.getItemAtIndex(i)?.let { item ->
        addHistoryItem(WebHistoryItem(item.url, item.title, item.originalUrl))
      }
    }
    // Same copy-then-restore steps as the android.webkit variant.
    currentIndex = this@adapt.currentIndex
  }
}
