package com.lorvodex.spi.service.base;

/**
 * Builds a default service instance without reflection.
 */
public interface IDefServiceProxy {
    Object newInstance(Object param);
}
