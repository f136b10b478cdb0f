/*
 * Describes an animation resource with nullable Int id and weight, a name, icon and resource URLs,
 * and an md5.
 */
package com.lorvodex.net.gen.model

interface IEdith2VideoAnimation {

  var iconUrl: String?

  var id: Int?

  var name: String?

  var resourceMd5: String?

  var resourceUrl: String?

  var weight: Int?
}
