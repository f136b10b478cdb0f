/*
 * Base listener whose callbacks all do nothing, so a subclass overrides only the events it needs;
 * onFailed returns true unless overridden.
 */
package com.lorvodex.tiny.walify;

/**
 * 验证码回调监听.
 */
public class CaptchaResultListener {

    /**
     * 窗口显示后的回调
     */
    public void onInit() {
    }

    /**
     * 窗口准备后的回调
     */
    public void onReady(String type) {
    }

    public void onSuccess(String msg) {
    }

    public boolean onFailed(String originCode, int failCount) {
        return true;
    }

    public void onError(String prefix, String msg, int code) {

    }

    public void onClose(boolean closeFromSuccess) {
    }
}
