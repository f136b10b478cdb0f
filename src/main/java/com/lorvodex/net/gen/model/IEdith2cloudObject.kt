/*
 * Identifies a stored object. The bucket, fileId and region properties are non-null and must
 * always be set, while type may be null.
 */
package com.lorvodex.net.gen.model

interface IEdith2cloudObject {

  var bucket: String

  var fileId: String

  var region: String

  var type: Int?
}
