/*
 * Mutable history list; currentIndex is -1 when empty and is reset to -1 by clear.
 */
package com.lorvodex.xywebview.entities

class XYWebBackForwardList {
  private val historyItems: MutableList<WebHistoryItem> = mutableListOf()
  var currentIndex = -1

  val size: Int get() = historyItems.size

  /**
   * Returns null rather than throwing for an index outside 0 until size.
   */
  fun getItemAtIndex(index: Int): WebHistoryItem? {
    return if (index in 0 until historyItems.size) historyItems[index] else null
  }

  fun getCurrentItem(): WebHistoryItem? = if (currentIndex != -1) historyItems[currentIndex] else null

  /**
   * Each append makes the new entry current, so the third add sets index 2.
   */
  fun addHistoryItem(item: WebHistoryItem) {
    historyItems.add(item)
    currentIndex = historyItems.size - 1
  }

  fun clear() {
    historyItems.clear()
    currentIndex = -1
  }

}
