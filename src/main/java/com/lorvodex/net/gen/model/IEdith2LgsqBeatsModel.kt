/*
 * Pairs a nullable Int beat with a nullable Double time, so implementers must handle either one
 * being absent.
 */
package com.lorvodex.net.gen.model

interface IEdith2LgsqBeatsModel {

  var beat: Int?

  var time: Double?
}
