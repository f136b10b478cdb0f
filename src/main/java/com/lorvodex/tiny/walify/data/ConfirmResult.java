package com.lorvodex.tiny.walify.data;

/** Result codes of a captcha, as the listener's onError receives them. */
public enum ConfirmResult {
    SUCCESS(0),
    NETWORK_ERROR(1),
    SCHEME_ERROR(2),
    UNKNOWN_ERROR(3),
    INVALID_VERIFY_CODE(4);

    public final int code;

    ConfirmResult(int code) {
        this.code = code;
    }
}
