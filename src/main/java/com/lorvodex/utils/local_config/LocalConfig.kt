/*
 * Holds local settings whose fields start at fixed defaults: an empty map, zero ints, empty
 * strings and false flags. Setters are private or absent, so values other than the defaults arrive
 * only through reflection-based JSON deserialization such as Gson in LocalConfigManager.
 */
package com.lorvodex.utils.local_config

class LocalConfig {

    val configMap: Map<String, String> = emptyMap()

    var intValue1 = 0
        private set
    var intValue2 = 0
        private set
    var intValue3 = 0
        private set

    val strValue1 = ""
    val strValue2 = ""
    val strValue3 = ""

    var boolValue1 = false
        private set
    var boolValue2 = false
        private set
    var boolValue3 = false
        private set

    /**
     * Single-quotes the string values so that empty strings stay visible in log output.
     */
    override fun toString(): String {
        return "LocalConfig(" +
                "configMap=$configMap, " +
                "intValue1=$intValue1, " +
                "intValue2=$intValue2, " +
                "intValue3=$intValue3, " +
                "strValue1='$strValue1', " +
                "strValue2='$strValue2', " +
                "strValue3='$strValue3', " +
                "boolValue1=$boolValue1, " +
                "boolValue2=$boolValue2, " +
                "boolValue3=$boolValue3)"
    }

}
