package com.lorvodex.spi.service.base;

public interface IService<T> {
    T getService();
}
