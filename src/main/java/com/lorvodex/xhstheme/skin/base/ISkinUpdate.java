/*
 * Callback that is notified when the theme is updated.
 */
package com.lorvodex.xhstheme.skin.base;

/**
 * 监听换肤的接口
 */
public interface ISkinUpdate {
    void onThemeUpdate();
}
