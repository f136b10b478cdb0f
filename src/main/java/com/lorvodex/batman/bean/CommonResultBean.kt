/*
 * Gson response bean where result and id come from other fields: result is stored in code when
 * useEdithServer is true, and id prefers the nested data.id when that is nonempty.
 */
package com.lorvodex.batman.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class CommonResultBean {
    @SerializedName("user_exists")
    var userExists: Boolean = false
    var code: Int = 0 //赋值注意设置useEdithServer
    /**
     * The flag is read on every get and set, so set useEdithServer before assigning result; e.g.
     * flag false, result = 3, then flag true makes result read code, which is still 0.
     */
    var result: Int = 0
        get() = if (useEdithServer) code else field
        set(value) {
            // useEdithServer为true时写入code
            if (useEdithServer) code = value else field = value
        }
    var msg: String = ""
    var id: String = ""
        get() = if (!TextUtils.isEmpty(data.id)) data.id else field
    val toast: String = ""
    var enable: Boolean = false
    var gscore: Int = 0
    var success: Boolean = false
    var useEdithServer = false //默认false
    var data: PostNoteResult.IdBean = PostNoteResult.IdBean()
}
