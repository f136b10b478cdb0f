/*
 * Exposes a nullable array of goods ids as strings.
 */
package com.lorvodex.net.gen.model

interface IEdith2AIDetectResponse {
    var goodsIds: Array<String>?
}
