/*
 * Exposes the SPI registry to other processes. Each bind returns a new binder whose
 * findServiceImpl loads the named class and asks ServiceLoader for the implementation under the
 * given alias. It returns null when the class cannot be found.
 */
package com.lorvodex.spi.service.remote;

import android.content.Intent;
import android.os.IBinder;

import com.lorvodex.service.plugin.remote.RemoteProcessService;
import com.lorvodex.service.plugin.remote.service.ServiceProxyBinder;
import com.lorvodex.spi.service.ServiceLoader;

public class SPIRemoteProcessService extends RemoteProcessService {
    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceProxyBinder() {

            @Override
            public Object findServiceImpl(String serviceName, String alias) {
                try {
                    return ServiceLoader.with(Class.forName(serviceName)).setAlias(alias).getService();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
    }
}
