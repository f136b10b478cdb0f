/*
 * Mutable contract for a transition resource: display data, ordering, and a downloadable file with
 * its MD5 checksum.
 */
package com.lorvodex.net.gen.model

interface IJarvistransitionInfo {
    var ability: Int?
    var costDuration: Boolean?
    var duration: Int?
    var iconUrl: String?
    var id: Int?
    var name: String?
    var orderIdx: Int?
    var resourceMd5: String?
    var resourceUrl: String?
    var rmmsId: Int?
}
