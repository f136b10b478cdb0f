/*
 * Exposes a nullable array of Edith2LgsqBeatsModel beats.
 */
package com.lorvodex.net.gen.model

interface IEdith2FootprintingResponse {
    var beats: Array<Edith2LgsqBeatsModel>?
}
