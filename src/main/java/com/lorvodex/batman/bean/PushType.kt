/*
 * Enumerates push channels, each with a string key and a numeric code. It also lists six vendor
 * channels and maps a key string back to its PushType.
 */
package com.lorvodex.batman.bean

enum class PushType(val type: String, val typeNum: Int) {
    UNKNOW("unknow", 0),
    HUAWEI("huawei", 1),
    OPPO("oppo", 2),
    VIVO("vivo", 3),
    XIAOMI("mi", 4),
    JPUSH("jpush", 5),
    FCM("firebase", 7),
    GETUI("getui", 8),
    HONOR("honor", 9),
    MEIZU("meizu", 10);
}

val pushList = listOf(
    PushType.HONOR, PushType.HUAWEI, PushType.MEIZU, PushType.VIVO, PushType.XIAOMI, PushType.OPPO,
)

/**
 * Matches by exact, case-sensitive equality. Null, unknown strings and "unknow" itself all give
 * UNKNOW; e.g. "mi" gives XIAOMI but "xiaomi" gives UNKNOW.
 */
fun convertType2PushType(type: String?): PushType {
    return when {
        type == PushType.HUAWEI.type -> PushType.HUAWEI
        type == PushType.OPPO.type -> PushType.OPPO
        type == PushType.VIVO.type -> PushType.VIVO
        type == PushType.XIAOMI.type -> PushType.XIAOMI
        type == PushType.JPUSH.type -> PushType.JPUSH
        type == PushType.FCM.type -> PushType.FCM
        type == PushType.GETUI.type -> PushType.GETUI
        type == PushType.HONOR.type -> PushType.HONOR
        type == PushType.MEIZU.type -> PushType.MEIZU
        else -> PushType.UNKNOW
    }
}
