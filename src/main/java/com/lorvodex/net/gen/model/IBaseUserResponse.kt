/*
 * Nullable, mutable user fields: ids, names, images, follow state and official verification flags.
 */
package com.lorvodex.net.gen.model

interface IBaseUserResponse {
    var desc: String?
    var followed: Boolean?
    var groupId: String?
    var id: String?
    var image: String?
    var imageSizeLarge: String?
    var images: String?
    var name: String?
    var nickname: String?
    var redId: String?
    var redOfficialVerified: Boolean?
    var redOfficialVerifyType: Int?
    var showRedOfficialVerifyIcon: Boolean?
    var userid: String?
}
