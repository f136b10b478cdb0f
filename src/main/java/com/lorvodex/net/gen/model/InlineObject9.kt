/*
 * Declares a request body of nineteen nullable, mutable properties, each mapped to a JSON key
 * through @Json. Every property defaults to null, so any subset can be set while the rest stay
 * null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class InlineObject9(
  @Json(name = "mobile_token")
  public var mobileToken: String? = null,
  @Json(name = "zone")
  public var zone: String? = null,
  @Json(name = "phone")
  public var phone: String? = null,
  @Json(name = "idfa")
  public var idfa: String? = null,
  @Json(name = "idfv")
  public var idfv: String? = null,
  @Json(name = "android_id")
  public var androidId: String? = null,
  @Json(name = "channel")
  public var channel: String? = null,
  @Json(name = "gaid")
  public var gaid: String? = null,
  @Json(name = "oaid")
  public var oaid: String? = null,
  @Json(name = "pasteboard")
  public var pasteboard: String? = null,
  @Json(name = "category")
  public var category: String? = null,
  @Json(name = "android_version")
  public var androidVersion: String? = null,
  @Json(name = "mac")
  public var mac: String? = null,
  @Json(name = "attribution_id")
  public var attributionId: String? = null,
  @Json(name = "imei_encrypted")
  public var imeiEncrypted: String? = null,
  @Json(name = "ruleId")
  public var ruleId: Int? = null,
  @Json(name = "after_register")
  public var afterRegister: Boolean? = null,
  @Json(name = "acct_group_id")
  public var acctGroupId: String? = null,
  @Json(name = "source")
  public var source: String? = null,
)
