package com.lorvodex.shield.http;

/**
 * Decides whether XhsHttpInterceptor hands a request to the native signer.
 */
public interface Predicate<T> {
  boolean test(T t);
}
