/*
 * Describes a user with several string identifiers (id, userid, redId, groupId), names, image
 * fields, verification flags and an Int verify type, plus a nested JarvisLiveUserStatusResp. Every
 * property is nullable.
 */
package com.lorvodex.net.gen.model

interface IJarvisBaseUserResponse {

  var desc: String?

  var followed: Boolean?

  var groupId: String?

  var id: String?

  var image: String?

  var imageSizeLarge: String?

  var images: String?

  var live: JarvisLiveUserStatusResp?

  var name: String?

  var nickname: String?

  var redId: String?

  var redOfficialVerified: Boolean?

  var redOfficialVerifyType: Int?

  var showRedOfficialVerifyIcon: Boolean?

  var userid: String?
}
