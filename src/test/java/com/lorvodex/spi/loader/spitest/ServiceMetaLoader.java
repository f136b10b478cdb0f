package com.lorvodex.spi.loader.spitest;

import com.lorvodex.spi.service.Greeter;
import com.lorvodex.spi.service.data.MetaData;
import com.lorvodex.spi.service.data.MetaLoader;
import com.lorvodex.spi.service.data.ServiceStore;

import java.util.Map;
import java.util.Set;

/** The service table of the module "spitest", found by name by ServiceLoader.init(app, "spitest"). */
public class ServiceMetaLoader extends MetaLoader {
    @Override
    public void load(Map<Class<?>, Set<MetaData>> services) {
        putMeta(Greeter.class, ServiceStore.build(Greeter.Single.class, "single", 2), services);
        putMeta(Greeter.class, ServiceStore.build(Greeter.Weak.class, "weak", 1), services);
        putMeta(Greeter.class, ServiceStore.build(Greeter.Fresh.class, "fresh", 0), services);
        putMeta(Greeter.class, ServiceStore.build(Greeter.Impl.class, param -> new Greeter.Fresh(), "proxied", 0), services);
    }
}
