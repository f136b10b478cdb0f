/*
 * Holds a nullable array of Edith2ImageTemplateInfo together with BigDecimal categoryId and
 * version and a nullable hasNext flag.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

interface IEdith2ImageTemplatesResp {

  var categoryId: BigDecimal?

  var hasNext: Boolean?

  var imageTemplates: Array<Edith2ImageTemplateInfo>?

  var version: BigDecimal?
}
