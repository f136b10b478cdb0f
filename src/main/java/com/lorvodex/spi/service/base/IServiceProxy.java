package com.lorvodex.spi.service.base;

/**
 * Builds a service instance without reflection.
 */
public interface IServiceProxy {
    Object newInstance(Object param);
}
