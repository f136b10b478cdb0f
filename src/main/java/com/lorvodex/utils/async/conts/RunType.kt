/*
 * Declaration order fixes each constant's ordinal, so reordering changes ordinal and compareTo
 * results.
 */
package com.lorvodex.utils.async.conts

/**
 * 任务执行的类型；
 *
 * 代表实际加入的执行池（执行组）
 */
enum class RunType {
    SERIAL,

    BG,

    IO,

    SHORT_IO,

    LONG_IO,

    COMPUTATION,

    IMMEDIATE,

    NEW_THREAD
}
