/*
 * Carries a server result code, an optional message and an optional XhsResponse as an
 * XYServerError. getMessage and getMsg both return an empty string instead of null when no message
 * was given.
 */
package com.lorvodex.skynet.utils;

import android.text.TextUtils;

import com.lorvodex.skynet.base.XYServerError;
import com.lorvodex.skynet.base.XhsResponse;

public class ServerError extends XYServerError {

    private int resultCode;
    private String msg;
    private XhsResponse response;

    public ServerError(int code) {
        this.resultCode = code;
    }


    public ServerError(int code, String msg) {
        this.resultCode = code;
        this.msg = msg;
    }

    /**
     * The response stays null when one of the shorter constructors is used.
     */
    public ServerError(int code, String msg, XhsResponse response) {
        this.response = response;
        this.msg = msg;
        this.resultCode = code;
    }

    @Override
    public String getMessage() {
        return getMsg();
    }

    @Override
    public int getErrorCode() {
        return resultCode;
    }

    public XhsResponse getXhsResponse() {
        return response;
    }

    @Override
    public String getMsg() {
        // TextUtils.isEmpty covers both null and "", so callers never get null back.
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        return "";
    }
}
