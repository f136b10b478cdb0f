/*
 * Contract exposing an optional array of JarvisVideoTemplateBanner values.
 */
package com.lorvodex.net.gen.model

interface IJarvisVideoTemplateBannerModel {
    var videoTemplateBanners: Array<JarvisVideoTemplateBanner>?
}
