package com.lorvodex.spi.service.data

enum class SPIErrorCode {
    NOT_FOUND_SERVICE,
    CREATE_SERVICE_MANAGER_FAILED,
    FOUND_IN_NOT_LOADED_PLUGIN,
    FOUND_DEFAULT_SERVICE,
    UNKNOWN_ERROR
}
