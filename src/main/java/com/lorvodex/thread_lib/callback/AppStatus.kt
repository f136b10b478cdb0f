package com.lorvodex.thread_lib.callback

enum class AppStatus {
    APP_ENTER,
    APP_EXIT,
    FG_TO_BG,
    BG_TO_FG
}
