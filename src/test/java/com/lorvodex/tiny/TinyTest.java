package com.lorvodex.tiny;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lorvodex.tiny.internal.ActivityTracker;
import com.lorvodex.tiny.internal.ConnectivityState;
import com.lorvodex.tiny.internal.ReceiverHolder;
import com.lorvodex.tiny.internal.ReflectConfig;
import com.lorvodex.tiny.internal.SensorSampler;
import com.lorvodex.tiny.internal.UploadManager;
import com.lorvodex.xhs.xylog.ShadowReLinker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.MalformedURLException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Tiny's entry points as far as they run: its native library's name and several of its strings are
 * hidden (blank), so the library load is stood in by ShadowReLinker and the jobs stop where a hidden
 * string is first indexed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowReLinker.class)
public class TinyTest {

    private static Options options(HostProvider host, Tiny.FileUploader uploader, boolean removePreSign) {
        return new Options.Builder().appId("app").hostProvider(host).fileUploader(uploader)
                .inChina(false).useReflectCache(false).removePreSign(removePreSign).build();
    }

    @Test
    public void initializeSetsUpTheNativeBridgeAndStopsAtTheHiddenProcessKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostProvider host = new HostProvider() {
        };
        Tiny.FileUploader uploader = new Tiny.FileUploader() {
            @Override
            public boolean ready() {
                return true;
            }

            @Override
            public void upload(List<String> paths, List<String> routes) {
            }
        };
        Options options = options(host, uploader, false);

        assertThrows(ArrayIndexOutOfBoundsException.class, () -> Tiny.initialize(app, options));
        assertTrue(Tiny.waitForInitialize(0, TimeUnit.SECONDS));
        assertSame(options, Tiny.getOptions());
        assertSame(host, Tiny.getHostProvider());
        assertSame(uploader, UploadManager.uploader);
        assertFalse(Tiny.isInChina());
        assertFalse(ReflectConfig.useReflectCache);
        assertTrue(ActivityTracker.stateMap.isEmpty());
        // Initialized once: a second call returns at once.
        Tiny.initialize(app, options);

        // Signing reaches the native bridge, whose stand-in signs nothing; a bad URL is refused first.
        assertNull(Tiny.sign("GET", "https://127.0.0.1/api/sns?id=1", new byte[0]));
        assertThrows(MalformedURLException.class, () -> Tiny.sign("GET", "127.0.0.1/api", null));
    }

    @Test
    public void backgroundCollectorsStopAtTheHiddenConnectivityServiceName() {
        Tiny.appContext = RuntimeEnvironment.getApplication();
        Options options = options(new HostProvider() {
        }, null, true);

        assertThrows(ArrayIndexOutOfBoundsException.class, () -> Tiny.setupBackground(options));
        assertSame(Tiny.appContext, ConnectivityState.INSTANCE.context);
        assertNull(ReceiverHolder.INSTANCE.context);
    }

    @Test
    public void switchingRegionWakesTheWaitingSensorSamplerOnce() throws Exception {
        Tiny.ready = true;
        Tiny.chinaRegion = true;
        SensorSampler sampler = SensorSampler.INSTANCE;
        sampler.ready = true;
        Thread waiter = new Thread(() -> {
            synchronized (sampler.stateLock) {
                while (!sampler.skipNextWait) {
                    try {
                        sampler.stateLock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        waiter.start();

        Tiny.onSwitchRegion(true);
        assertFalse(sampler.skipNextWait);
        Tiny.onSwitchRegion(false);
        assertFalse(Tiny.isInChina());
        assertTrue(sampler.skipNextWait);
        waiter.join(5000);
        assertFalse(waiter.isAlive());
    }
}
