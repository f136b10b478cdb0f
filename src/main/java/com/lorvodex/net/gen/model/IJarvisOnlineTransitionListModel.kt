/*
 * Wraps a nullable array of JarvistransitionInfo entries.
 */
package com.lorvodex.net.gen.model

interface IJarvisOnlineTransitionListModel {

  var transitionInfoList: Array<JarvistransitionInfo>?
}
