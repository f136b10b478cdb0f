package com.lorvodex.configcenter

/**
 * The three stores of the config centre: server values, local dev overrides, and the applied hash.
 */
enum class XYConfigEnvironment {
    PRODUCTION,
    DEVELOPMENT,
    VERSION
}
