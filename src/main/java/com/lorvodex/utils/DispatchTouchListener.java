package com.lorvodex.utils;

/**
 * Callback registered through setDispatchTouchEventListener; it receives one int result.
 */
public interface DispatchTouchListener {
    void onTouchResult(int result);
}
