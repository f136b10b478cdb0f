/*
 * Groups five nullable strings: icon, link, title, subTitle and text.
 */
package com.lorvodex.net.gen.model

interface IEdith2TabGuideMaterial {

  var icon: String?

  var link: String?

  var subTitle: String?

  var text: String?

  var title: String?
}
