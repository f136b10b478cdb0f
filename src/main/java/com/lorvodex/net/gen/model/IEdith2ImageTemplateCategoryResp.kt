/*
 * Category list together with its count, held as a BigDecimal.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

interface IEdith2ImageTemplateCategoryResp {
    var count: BigDecimal?
    var imageTemplateCategories: Array<Edith2ImageTemplateCategory>?
}
