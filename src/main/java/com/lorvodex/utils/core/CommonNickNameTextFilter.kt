/*
 * Caps an edit field at max units, as TextUtil.getSequenceLength measures them, after taking away
 * the range of dest being replaced. A null result accepts the input unchanged. With max 10, 8
 * units kept and a source of 5, only 2 units of source are kept.
 */
package com.lorvodex.utils.core

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

class CommonNickNameTextFilter(private val max: Int) : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val destKeep = TextUtil.getSequenceLength(dest) - TextUtil.getSequenceLength(dest?.subSequence(dstart, dend))
        val keep = destKeep + TextUtil.getSequenceLength(source)
        return if (keep <= max) {
            null
        } else if (source == null || TextUtils.isEmpty(source)) {
            ""
        } else {
            TextUtil.getSubCharSequence(source, max - destKeep)
        }
    }

}
