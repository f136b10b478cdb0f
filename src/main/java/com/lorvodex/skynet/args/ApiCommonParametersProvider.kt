/*
 * Supplies common request parameters as name-to-function pairs, with placement defaulting to false
 * and an empty whitelist.
 */
package com.lorvodex.skynet.args

interface ApiCommonParametersProvider {
    fun getParameterTable(): HashMap<String, () -> String>

    //是否添加在body里，默认false
    fun addToQueryOrBody(): Boolean {
        return false
    }

    fun whiteList(): HashSet<String> {
        return HashSet<String>()
    }
}
