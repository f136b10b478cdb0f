package com.lorvodex.android.xhscomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.RuntimeEnvironment;

import com.lorvodex.android.xhscomm.event.Event;
import com.lorvodex.android.xhscomm.event.EventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class XhsCommTest {
    interface Remote {
    }

    /** Records whether its death is still watched. */
    static class WatchedBinder extends Binder {
        boolean watched;

        @Override
        public void linkToDeath(DeathRecipient recipient, int flags) {
            watched = true;
        }

        @Override
        public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
            watched = false;
            return true;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Event> received = new ArrayList<>();
    private final EventListener listener = received::add;

    /** XhsComm keeps its mode in statics; each test starts it afresh. */
    public static void resetXhsComm() {
        ReflectionHelpers.setStaticField(XhsComm.class, "initFlag", new AtomicBoolean(false));
        ReflectionHelpers.setStaticField(XhsComm.class, "sInstance", null);
    }

    @Before
    public void setUp() {
        resetXhsComm();
    }

    @Test
    public void localServicesAndEvents() {
        XhsComm.init(app, Collections::emptyList);
        Runnable service = () -> { };
        XhsComm.registerLocalService(Runnable.class, service);
        assertSame(service, XhsComm.getLocalService(Runnable.class));
        XhsComm.unregisterLocalService(Runnable.class);
        assertNull(XhsComm.getLocalService(Runnable.class));

        XhsComm.subscribe("local", listener);
        Event event = new Event("local", new Bundle());
        XhsComm.publish(event);
        XhsComm.publish(new Event("other", null));
        assertEquals(1, received.size());
        assertSame(event, received.get(0));

        XhsComm.unsubscribe(listener);
        XhsComm.publish(event);
        assertEquals(1, received.size());
    }

    @Test
    public void remoteBindersAndEventsGoThroughTheDispatcher() {
        XhsComm.init(app, true, Collections::emptyList);
        assertNull(XhsComm.getService(Remote.class));

        WatchedBinder stub = new WatchedBinder();
        XhsComm.registerService(Remote.class, stub);
        IBinder found = XhsComm.getService(Remote.class);
        assertSame(stub, found);
        assertTrue(stub.watched);
        XhsComm.unbind(Remote.class);
        assertTrue(!stub.watched);

        XhsComm.unregisterService(Remote.class);
        assertNull(XhsComm.getService(Remote.class));

        XhsComm.subscribe("remote", listener);
        Bundle data = new Bundle();
        data.putString("k", "v");
        XhsComm.publish(new Event("remote", data));
        XhsComm.unsubscribe(listener);
        XhsComm.publish(new Event("remote", data));

        assertEquals(1, received.size());
        Event got = received.get(0);
        // It came back through parcels, not as the same object.
        assertNotSame(data, got.getData());
        assertEquals("v", got.getData().getString("k"));
    }
}
