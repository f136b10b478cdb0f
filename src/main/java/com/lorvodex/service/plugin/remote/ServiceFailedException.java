package com.lorvodex.service.plugin.remote;

/**
 * A remote service call that failed, with the cause.
 */
public class ServiceFailedException extends Exception {
    public ServiceFailedException(Throwable cause) {
        super(cause);
    }
}
