package com.lorvodex.net.gen

/**
 * The API gateway a reply came through.
 */
enum class Gateway {
    EDITH, JARVIS
}
