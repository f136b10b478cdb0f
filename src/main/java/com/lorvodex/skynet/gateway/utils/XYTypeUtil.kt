package com.lorvodex.skynet.gateway.utils

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object XYTypeUtil {
    @JvmStatic
    fun getRawType(type: Type): Class<*> = TypeToken.get(type).rawType
}
