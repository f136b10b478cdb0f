package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * 商品信息
 * Properties:
 * @param id String 商品id
 * @param image String 商品主图
 * @param price BigDecimal 商品价格
 * @param subtitle String 副标题
 * @param priceDesc String 商品标签
 */
@JsonClass(generateAdapter = true)
data class JarvisGoodsInfoDto(

  /* 商品id */
  @Json(name = "id")
  override var id: String? = null,

  /* 商品主图 */
  @Json(name = "image")
  override var image: String? = null,

  /* 商品价格 */
  @Json(name = "price")
  override var price: BigDecimal? = null,

  /* 副标题 */
  @Json(name = "subtitle")
  override var subtitle: String? = null,

  /* 商品标签 */
  @Json(name = "price_desc")
  override var priceDesc: String? = null

) : IJarvisGoodsInfoDto
