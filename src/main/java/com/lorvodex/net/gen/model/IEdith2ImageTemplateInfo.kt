/*
 * Nullable, mutable fields of an image template. The id and slot count are BigDecimal, and the
 * names, colors, image links and source checksum are strings. Nested creator and first-user info,
 * image slots, side-slip images and topics come as objects and arrays.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

interface IEdith2ImageTemplateInfo {
    var backgroundColor: String?
    var bannerCover: String?
    var cnName: String?
    var creatorUser: Edith2ConfiglistUserInfo?
    var dynamicFilterId: String?
    var firstImageDemo: String?
    var firstImageUser: Edith2ConfiglistUserInfo?
    var firstOriginImage: String?
    var id: BigDecimal?
    var imageScale: String?
    var imageSlots: Array<Edith2ImageSlot>?
    var introduction: String?
    var sideslipImages: Array<Edith2ImageTemplateSlieSlipImage>?
    var slotNums: BigDecimal?
    var sourceMd5: String?
    var sourceUrl: String?
    var tagName: String?
    var topics: Array<Edith2ConfiglistTopics>?
    var useCountDesc: String?
}
