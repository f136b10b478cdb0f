/*
 * Mutable holder that ties a custom attribute name and a resource id to the SkinHandler that
 * applies it.
 */
package com.lorvodex.xhstheme.skin.base;

import com.lorvodex.xhstheme.skin.handler.SkinHandler;

/**
 * class for custom skin attribute
 */
public class SkinCustom {
    private String attrName;
    private SkinHandler skinHandler;
    private int attrId;

    /**
     * The argument order is name, id, handler, which differs from the field order, so callers must
     * pass the id second.
     */
    public SkinCustom(String name, int attrId, SkinHandler skinHandler) {
        this.attrName = name;
        this.skinHandler = skinHandler;
        this.attrId = attrId;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public SkinHandler getSkinHandler() {
        return skinHandler;
    }

    public void setSkinHandler(SkinHandler skinHandler) {
        this.skinHandler = skinHandler;
    }

    public int getAttrId() {
        return attrId;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }
}
