package com.lorvodex.service.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.lorvodex.android.xhscomm.XhsComm;
import com.lorvodex.android.xhscomm.XhsCommTest;
import com.lorvodex.android.xhscomm.event.Event;
import com.lorvodex.service.plugin.remote.router.RouterCallbackProxyHelper;
import com.lorvodex.service.plugin.remote.router.RouterCallbackService;
import com.lorvodex.service.plugin.remote.router.RouterConstant;
import com.lorvodex.service.plugin.remote.router.RouterControl;
import com.lorvodex.service.plugin.remote.router.RouterProxyHelper;
import com.lorvodex.service.plugin.remote.router.RouterService;
import com.lorvodex.service.plugin.remote.service.ServiceControl;
import com.lorvodex.service.plugin.remote.service.ServiceProxyHelper;
import com.lorvodex.spi.service.Greeter;
import com.lorvodex.spi.service.ServiceLoader;
import com.lorvodex.spi.service.remote.SPIRemoteProcessService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteProxyHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private IBinder bind(Class<? extends Service> service) {
        IBinder binder = Robolectric.buildService(service).create().get().onBind(new Intent());
        ComponentName name = new ComponentName(app, service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(name), name, binder);
        return binder;
    }

    @Test
    public void spiServiceAnswersInvokeThroughItsBinder() throws Exception {
        ServiceLoader.register(Greeter.class, new Greeter.Impl(), "remote", 2);
        ServiceControl control = new ServiceControl(bind(SPIRemoteProcessService.class));
        assertEquals("hi bob", control.invoke(Greeter.class.getName(), "remote",
                Greeter.class.getMethod("greet", String.class), new Object[]{"bob"}));
        // Boxed arguments find the method with primitive parameters.
        assertEquals(5, control.invoke(Greeter.class.getName(), "remote",
                Greeter.class.getMethod("add", int.class, int.class), new Object[]{2, 3}));
        assertNull(control.invoke(Greeter.class.getName(), "nobody",
                Greeter.class.getMethod("greet", String.class), new Object[]{"bob"}));

        // A failed transaction (ServiceFailedException inside) gives null.
        IBinder dead = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new RemoteException("gone");
            }
        };
        assertNull(new ServiceControl(dead).invoke(Greeter.class.getName(), "remote",
                Greeter.class.getMethod("greet", String.class), new Object[]{"bob"}));
    }

    @Test
    public void initServiceBindsTheRouterAndServiceProxies() throws Exception {
        bind(SPIRemoteProcessService.class);
        bind(RouterService.class);
        bind(RouterCallbackService.class);
        ServiceLoader.register(Greeter.class, new Greeter.Impl(), "host", 2);

        RemoteProxyHelper.initService(app, true);
        ServiceControl services = null;
        RouterControl router = null;
        RouterControl callbacks = null;
        for (int i = 0; i < 500 && callbacks == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                services = ServiceProxyHelper.getInstance().getServiceControl();
                router = RouterProxyHelper.getInstance().getRouterControl();
                callbacks = RouterCallbackProxyHelper.getInstance().getCallbackControl();
            } catch (RuntimeException notYet) {
                Thread.sleep(10);
            }
        }

        assertEquals("hi ann", services.invoke(Greeter.class.getName(), "host",
                Greeter.class.getMethod("greet", String.class), new Object[]{"ann"}));

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("mindback://note/1"));
        assertTrue(router.isSuccess(router.routerInOtherProcess(view)));
        assertEquals(view.getData(), shadowOf(app).getNextStartedActivity().getData());

        XhsCommTest.resetXhsComm();
        XhsComm.init(app, java.util.Collections::emptyList);
        List<Event> results = new ArrayList<>();
        XhsComm.subscribe(RouterCallbackService.EVENT_ROUTER_RESULT, results::add);
        Bundle result = new Bundle();
        result.putInt(RouterConstant.TRANSACTION_router_result_code_key, 3);
        assertTrue(callbacks.isSuccess(callbacks.routerCallback(result)));
        assertEquals(3, results.get(0).getData().getInt(RouterConstant.TRANSACTION_router_result_code_key));
        XhsComm.unsubscribe(results::add);
    }
}
