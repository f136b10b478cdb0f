/*
 * Holds two constant error-text strings.
 */
package com.lorvodex.utils.async.analysis.fetch

object CMDError {
    const val VIVO_T_ERROR = "bad pid '-T'"
    const val HUAWEI_OLD_ERROR = "Only Title"
}
