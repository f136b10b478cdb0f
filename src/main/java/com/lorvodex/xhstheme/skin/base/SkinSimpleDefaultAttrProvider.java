/*
 * Default attribute provider whose map stays empty until callers fill it through
 * setDefaultSkinAttr.
 */
package com.lorvodex.xhstheme.skin.base;

import androidx.collection.SimpleArrayMap;

/**
 * 一个简单的实现（需要手动填充值）
 */
public class SkinSimpleDefaultAttrProvider implements SkinDefaultAttrProvider {
    private SimpleArrayMap<String, SkinAttr> mSkinAttrs = new SimpleArrayMap<>();

    /**
     * SimpleArrayMap.put replaces any earlier entry, so a repeated attribute name keeps only the
     * last reference id and name.
     */
    public void setDefaultSkinAttr(String attrName, int attrValueRefId, String attrValueRefName) {
        SkinAttr skinAttr = new SkinAttr(attrValueRefId, attrValueRefName);
        mSkinAttrs.put(attrName, skinAttr);
    }

    /**
     * Returns the field itself rather than a copy, so later setDefaultSkinAttr calls show up in
     * maps already handed out.
     */
    public SimpleArrayMap<String, SkinAttr> getDefaultSkinAttrs() {
        return mSkinAttrs;
    }
}
