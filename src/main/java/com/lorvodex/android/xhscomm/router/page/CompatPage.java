/*
 * A Page subclass that holds the RouterBuilder given at construction; the field is transient, so
 * Java serialization of the page leaves it out.
 */
package com.lorvodex.android.xhscomm.router.page;

import com.lorvodex.android.xhscomm.router.RouterBuilder;

/**
 * 兼容旧路由的page，持有对应的RouterBuilder
 */
public class CompatPage extends Page {

    public final transient RouterBuilder routerBuilder;

    public CompatPage(RouterBuilder routerBuilder) {
        this.routerBuilder = routerBuilder;
    }

    public RouterBuilder getRouterBuilder() {
        return routerBuilder;
    }
}
