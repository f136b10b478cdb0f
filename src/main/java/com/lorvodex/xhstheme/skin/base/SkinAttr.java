package com.lorvodex.xhstheme.skin.base;

/**
 * One skinned attribute of a view: the resource id it refers to and that resource's type name
 * ("color", "drawable", ...).
 */
public class SkinAttr {
    private final int attrId;
    private final String attrType;

    public SkinAttr(int attrId, String attrType) {
        this.attrId = attrId;
        this.attrType = attrType;
    }

    public int getAttrId() {
        return attrId;
    }

    public String getAttrType() {
        return attrType;
    }
}
