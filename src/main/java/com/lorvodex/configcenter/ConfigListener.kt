/*
 * Called with the old and new string values of a config key it was registered for.
 */
package com.lorvodex.configcenter

interface ConfigListener {
    fun onChanged(oldValue: String, newValue: String)
}
