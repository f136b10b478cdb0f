package com.lorvodex.xhstheme.skin.handler;

import android.content.res.Resources;
import android.view.View;

import com.lorvodex.xhstheme.SkinManager;
import com.lorvodex.xhstheme.skin.base.SkinAttr;

/**
 * One handler applies one skinned attribute to one view. Implementations choose the value type and
 * the target setter.
 */
public interface SkinHandler {

    /**
     * 换肤工作的真正做事者，具体换肤规则见实现类
     *
     * @param skinManager SkinManager
     * @param view        换肤目标view
     * @param theme       context under this theme
     * @param attrName     attr资源的name
     * @param attr        换肤资源
     */
    void handle(SkinManager skinManager, View view, Resources.Theme theme, String attrName, SkinAttr attr);

}
