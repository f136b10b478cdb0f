/*
 * Gson-mapped result holding an id, a share link and a nested IdBean with red-packet fields, whose
 * snake_case JSON keys are mapped by @SerializedName.
 */
package com.lorvodex.batman.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class PostNoteResult(val result: Int = 0) {
    var id: String = ""
        get() = if (TextUtils.isEmpty(field)) data.id else field
    var data: IdBean = IdBean()

    @SerializedName("share_link")
    var shareLink: String = ""

    class IdBean {
        var id: String = ""

        @SerializedName("has_red_packet")
        var hasRedPacket: Boolean = false

        @SerializedName("template_id")
        var templateId: Int = 0

        @SerializedName("red_packet_url")
        var redPacketUrl: String = ""

        @SerializedName("fstatus")
        var fstatus: String = ""
    }
}
