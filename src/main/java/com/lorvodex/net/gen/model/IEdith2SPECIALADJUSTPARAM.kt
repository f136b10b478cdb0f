/*
 * Describes a numeric parameter by two names and by Double default, minimum and maximum values,
 * all nullable, so each needs a null check before any comparison.
 */
package com.lorvodex.net.gen.model

interface IEdith2SPECIALADJUSTPARAM {

  var cnName: String?

  var defaultValue: Double?

  var enName: String?

  var maxValue: Double?

  var minValue: Double?
}
