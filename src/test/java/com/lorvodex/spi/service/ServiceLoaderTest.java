package com.lorvodex.spi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvodex.spi.service.base.SPICallback;
import com.lorvodex.spi.service.data.SPIErrorCode;
import com.lorvodex.spi.service.data.ServiceErrorResult;
import com.lorvodex.spi.service.data.ServiceResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Its own sandbox: the loader's module table is process-wide and init runs once per process. */
@Config(instrumentedPackages = "com.lorvodex.spi.service")
@RunWith(RobolectricTestRunner.class)
public class ServiceLoaderTest {
    interface Missing {
    }

    interface Named {
    }

    private final List<Object> results = new ArrayList<>();
    private final SPICallback callback = new SPICallback() {
        @Override
        public void onSuccess(ServiceResult serviceResult) {
            results.add(serviceResult.getServiceImpl());
        }

        @Override
        public void onError(ServiceErrorResult serviceErrorResult) {
            results.add(serviceErrorResult.getErrorCode());
        }
    };

    @Test
    public void initLoadsAModuleTableWithItsCaches() {
        ServiceLoader.init(RuntimeEnvironment.getApplication(), "spitest");
        Greeter single = ServiceLoader.with(Greeter.class).setAlias("single").getService();
        assertTrue(single instanceof Greeter.Single);
        assertSame(single, ServiceLoader.with(Greeter.class).setAlias("single").getService());
        assertNotNull(((Greeter.Impl) single).context);

        Greeter weak = ServiceLoader.with(Greeter.class).setAlias("weak").getService();
        assertSame(weak, ServiceLoader.with(Greeter.class).setAlias("weak").getService());

        Greeter fresh = ServiceLoader.with(Greeter.class).setAlias("fresh").getService();
        assertTrue(fresh instanceof Greeter.Fresh);
        assertNotSame(fresh, ServiceLoader.with(Greeter.class).setAlias("fresh").getService());

        assertTrue(ServiceLoader.with(Greeter.class).setAlias("proxied").getService() instanceof Greeter.Fresh);
        assertNull(ServiceLoader.with(Greeter.class).setAlias("nobody").getService());
        assertEquals(1, ServiceLoader.with(Greeter.class).setAlias("weak").getAllServices().size());
    }

    @Test
    public void registerAndUnregister() {
        Named first = new Named() { };
        Named second = new Named() { };
        ServiceLoader.register(Named.class, first, "a", 2);
        ServiceLoader.register(Named.class, second);
        assertSame(first, ServiceLoader.with(Named.class).setAlias("a").getService());
        assertSame(second, ServiceLoader.with(Named.class).getService());

        ServiceLoader.unRegister(Named.class, first, "a");
        assertNull(ServiceLoader.with(Named.class).setAlias("a").getService());
        assertSame(second, ServiceLoader.with(Named.class).getService());
        ServiceLoader.unRegister(Named.class, second, "");
        assertNull(ServiceLoader.with(Named.class).getService());
    }

    @Test
    public void defaultsAndCallbacks() {
        Missing fallback = new Missing() { };
        assertSame(fallback, ServiceLoader.with(Missing.class).setDefaultIfNull(fallback).getService());
        assertNull(ServiceLoader.with(Missing.class).ignoreDefault(true).setDefaultIfNull(fallback).getService());

        Named named = new Named() { };
        ServiceLoader.register(Named.class, named, "cb", 0);
        ServiceLoader.with(Named.class).setAlias("cb").setSpiCallback(callback).getService();
        ServiceLoader.with(Missing.class).setSpiCallback(callback).setDefaultIfNull(fallback).getService();
        // Callbacks fire once: the next call's result reaches no one.
        shadowOf(Looper.getMainLooper()).idle();
        ServiceLoader.with(Missing.class).getService();
        shadowOf(Looper.getMainLooper()).idle();
        ServiceLoader.with(Missing.class).setAlias("x").setSpiCallback(callback).getService();
        shadowOf(Looper.getMainLooper()).idle();

        List<Object> expected = new ArrayList<>();
        expected.add(named);
        expected.add(SPIErrorCode.FOUND_DEFAULT_SERVICE);
        expected.add(SPIErrorCode.NOT_FOUND_SERVICE);
        assertEquals(3, results.size());
        assertTrue(results.containsAll(expected));
        ServiceLoader.unRegister(Named.class, named, "cb");
    }
}
