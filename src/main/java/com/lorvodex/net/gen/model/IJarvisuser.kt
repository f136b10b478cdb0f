/*
 * Mutable user contract where images and the verified flag are non-null and the rest are optional.
 */
package com.lorvodex.net.gen.model

interface IJarvisuser {
    var images: String
    var nickName: String?
    var redOfficialVerified: Boolean
    var userId: String?
}
