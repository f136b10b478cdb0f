/*
 * Groups the option, result listener and layout callback for one verification run.
 */
package com.lorvodex.tiny.walify;

public class CaptchaData {
    public Option option;
    public CaptchaResultListener resultListener;
    public CaptchaLayoutCallback layoutCallback;
}
