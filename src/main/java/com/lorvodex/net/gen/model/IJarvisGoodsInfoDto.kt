/*
 * Describes goods with a BigDecimal price next to a separate priceDesc string, along with nullable
 * id, image and subtitle.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

interface IJarvisGoodsInfoDto {

  var id: String?

  var image: String?

  var price: BigDecimal?

  var priceDesc: String?

  var subtitle: String?
}
