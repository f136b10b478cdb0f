/*
 * Extends IThreadFetch with a rule check and a getter for the text that matched the rule.
 */
package com.lorvodex.utils.async.analysis.impl

interface ISuitableThreadFetch : IThreadFetch {
    @Throws(InterruptedException::class)
    fun matchRule(doLog: Boolean): Boolean

    /**
     * 返回匹配的内容
     */
    fun getBadCmd(): String?
}
