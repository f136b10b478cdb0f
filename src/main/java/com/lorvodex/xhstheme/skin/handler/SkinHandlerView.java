package com.lorvodex.xhstheme.skin.handler;

import android.content.res.Resources;

import androidx.collection.SimpleArrayMap;

import com.lorvodex.xhstheme.SkinManager;
import com.lorvodex.xhstheme.skin.base.SkinAttr;

/**
 * Variant that receives all skinned attributes of one view id at once, keyed by attribute name.
 */
public interface SkinHandlerView {

    /**
     * 换肤工作的真正做事者，具体换肤规则见实现类
     *
     * @param skinManager SkinManager
     * @param viewId      View id
     * @param theme       Theme
     * @param items       ArrayMap&lt;View被换肤的属性名attrName, SkinAttr换肤资源及主题&gt;
     */
    void handle(SkinManager skinManager, int viewId, Resources.Theme theme, SimpleArrayMap<String, SkinAttr> items);

}
