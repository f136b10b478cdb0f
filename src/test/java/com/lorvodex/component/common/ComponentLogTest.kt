package com.lorvodex.component.common

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ComponentLogTest {

    @Test
    fun logsUnderTheMainTagWithCustomTagAndThrowableMessage() {
        val error = IllegalStateException("boom")
        ComponentLog.log(ComponentLogTag.LogLevel.ERROR, "tag", "hi", error)

        val entry = ShadowLog.getLogsForTag(ComponentLogTag.MAIN_TAG).last()
        assertEquals(android.util.Log.ERROR, entry.type)
        assertEquals("\n[THROWABLE_MSG] : boom[tag] : hi", entry.msg)
        assertEquals(error, entry.throwable)
    }
}
