/*
 * Describes a product with a BigDecimal price, a priceDesc string, productId, image and subtitle,
 * and type and uiType strings, all nullable.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

interface IJarvisLiveProductInfo {

  var image: String?

  var price: BigDecimal?

  var priceDesc: String?

  var productId: String?

  var subtitle: String?

  var type: String?

  var uiType: String?
}
