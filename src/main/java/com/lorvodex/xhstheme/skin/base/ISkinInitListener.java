/*
 * Callback that supplies the type of skin mode guide dialog and the activity ids shown by the skin
 * guide.
 */
package com.lorvodex.xhstheme.skin.base;

public interface ISkinInitListener {
    /**
     * 返回模式引导弹窗的类型
     */
    int getSKinGuideExp();

    /**
     * 返回换肤引导透出的活动id集合
     */
    String getSkinPageEnd();
}
