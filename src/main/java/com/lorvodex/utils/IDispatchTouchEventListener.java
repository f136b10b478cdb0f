package com.lorvodex.utils;

/**
 * Lets a caller register the DispatchTouchListener that gets onTouchResult calls.
 */
public interface IDispatchTouchEventListener {
    void setDispatchTouchEventListener(DispatchTouchListener listener);
}
