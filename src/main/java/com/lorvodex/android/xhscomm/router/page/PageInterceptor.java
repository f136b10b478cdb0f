/*
 * Takes a page of type T and returns a Page, which may differ from the one passed in.
 */
package com.lorvodex.android.xhscomm.router.page;

public interface PageInterceptor<T extends Page> {
    Page intercept(T page);
}
