/*
 * Maps each of the three skin modes to an index and a resource suffix; only the night mode has a
 * non-empty suffix, "night".
 */
package com.lorvodex.xhstheme.skin.base;

/**
 * 描述：换肤状态与Index值映射的枚举
 *
 */
public enum SkinThemeIndex {
    SKIN_THEME_DEFAULT(0, ""),
    SKIN_THEME_LIGHT(1, ""),
    SKIN_THEME_NIGHT(2, "night");

    private int skin_index;
    private String skin_suffix;

    SkinThemeIndex(int skin_index, String skin_suffix) {
        this.skin_index = skin_index;
        this.skin_suffix = skin_suffix;
    }

    public int getSkin_index() {
        return skin_index;
    }

    public String getSkin_suffix() {
        return skin_suffix;
    }
}
