/*
 * Wraps a single nullable Edith2ImageTemplateInfo.
 */
package com.lorvodex.net.gen.model

interface IEdith2ImageTemplateByIdResp {
    var imageTemplateItemDto: Edith2ImageTemplateInfo?
}
