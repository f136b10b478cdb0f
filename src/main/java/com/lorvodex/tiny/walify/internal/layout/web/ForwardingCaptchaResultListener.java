package com.lorvodex.tiny.walify.internal.layout.web;

import com.lorvodex.tiny.walify.CaptchaResultListener;

/**
 * Passes every callback straight to the wrapped listener. Only onInit also changes the layout.
 */
public class ForwardingCaptchaResultListener extends CaptchaResultListener {
    public final WebCaptchaLayout layout;
    public final CaptchaResultListener listener;

    public ForwardingCaptchaResultListener(WebCaptchaLayout layout, CaptchaResultListener listener) {
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public void onClose(boolean force) {
        listener.onClose(force);
    }

    @Override
    public void onError(String type, String code, int ignored) {
        listener.onError(type, code, ignored);
    }

    @Override
    public boolean onFailed(String message, int references) {
        return listener.onFailed(message, references);
    }

    @Override
    public void onInit() {
        // The flag is set before forwarding, so the wrapped listener already sees it as true.
        layout.errorShown = true;
        listener.onInit();
    }

    @Override
    public void onReady(String html) {
        listener.onReady(html);
    }

    @Override
    public void onSuccess(String response) {
        listener.onSuccess(response);
    }
}
