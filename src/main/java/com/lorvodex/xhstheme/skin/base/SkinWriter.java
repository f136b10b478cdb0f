/*
 * Callback that receives a SkinValueBuilder so it can add skin values.
 */
package com.lorvodex.xhstheme.skin.base;

public interface SkinWriter {
    void write(SkinValueBuilder builder);
}
