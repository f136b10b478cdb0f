/*
 * Two nullable string fields: a tab key and its text.
 */
package com.lorvodex.net.gen.model

interface IEdith2CapaTabDto {
    var tab: String?
    var text: String?
}
