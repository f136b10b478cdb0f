/*
 * Mutable contract for a product review card with item identifiers, link, image, an integer rating
 * and its description and icon strings.
 */
package com.lorvodex.net.gen.model

interface INoteProductReview {
    var image: String?
    var itemId: String?
    var link: String?
    var mainItemId: String?
    var packageId: String?
    var rating: Int?
    var ratingDesc: String?
    var ratingIcons: Array<String>?
    var selectedDesc: String?
    var title: String?
}
