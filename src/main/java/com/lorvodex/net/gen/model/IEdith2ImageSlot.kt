/*
 * Slot fields: integer abilities, a raw extraCvJson string and a replace flag.
 */
package com.lorvodex.net.gen.model

interface IEdith2ImageSlot {
    var abilities: Array<Int>?
    var extraCvJson: String?
    var replace: Boolean?
}
