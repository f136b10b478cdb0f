package com.lorvodex.spi.service

import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceKtTest {
    interface Proxy

    @Test
    fun topLevelCallsThatXywebviewMakes() {
        assertNull(service<Proxy>())
        val impl = object : Proxy {}
        Proxy::class.register(impl)
        assertSame(impl, service<Proxy>())
        assertSame(impl, service(Proxy::class))
        Proxy::class.unregister(impl)
        assertNull(service(Proxy::class))
    }
}
