/*
 * Category fields: a BigDecimal id and weight, plus a name string.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

interface IEdith2ImageTemplateCategory {
    var id: BigDecimal?
    var name: String?
    var weight: BigDecimal?
}
