/*
 * Mutable contract for a banner entry with text, picture, link and a decimal weight.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

interface IJarvisVideoTemplateBanner {
    var desc: String?
    var jumpUrl: String?
    var name: String?
    var picUrl: String?
    var weight: BigDecimal?
}
