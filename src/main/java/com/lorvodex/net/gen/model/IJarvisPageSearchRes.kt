/*
 * Groups search results into three JarvisCapaGoodInfo arrays (goods, goodsOrder, goodsSeller) plus
 * locations and users, each array nullable.
 */
package com.lorvodex.net.gen.model

interface IJarvisPageSearchRes {

  var goods: Array<JarvisCapaGoodInfo>?

  var goodsOrder: Array<JarvisCapaGoodInfo>?

  var goodsSeller: Array<JarvisCapaGoodInfo>?

  var locations: Array<JarvisLocationDescInfo>?

  var users: Array<JarvisCapaUserInfo>?
}
