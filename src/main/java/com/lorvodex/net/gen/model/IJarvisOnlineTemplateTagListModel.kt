/*
 * Wraps a nullable array of JarvisTemplateTagInfoDTO entries.
 */
package com.lorvodex.net.gen.model

interface IJarvisOnlineTemplateTagListModel {

  var templateTagList: Array<JarvisTemplateTagInfoDTO>?
}
