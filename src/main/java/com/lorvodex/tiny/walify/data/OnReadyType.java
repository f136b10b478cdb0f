package com.lorvodex.tiny.walify.data;

/** The type a listener's onReady receives when the captcha is ready without a page. */
public enum OnReadyType {
    init
}
