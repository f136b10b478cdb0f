package com.lorvodex.xhstheme.skin.base;

import androidx.collection.SimpleArrayMap;

/**
 * 提供默认的换肤属性值
 */
public interface SkinDefaultAttrProvider {
    /**
     * 获取默认的属性值
     */
    SimpleArrayMap<String, SkinAttr> getDefaultSkinAttrs();

}
