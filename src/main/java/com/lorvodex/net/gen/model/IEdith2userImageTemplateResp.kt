/*
 * Holds a nullable array of Edith2ImageTemplateInfo and a nullable hasNext flag.
 */
package com.lorvodex.net.gen.model

interface IEdith2userImageTemplateResp {

  var hasNext: Boolean?

  var imageTemplates: Array<Edith2ImageTemplateInfo>?
}
