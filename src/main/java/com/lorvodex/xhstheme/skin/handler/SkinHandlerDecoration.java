package com.lorvodex.xhstheme.skin.handler;

import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.xhstheme.SkinManager;

/**
 * Reskins a RecyclerView's item decorations for the item at the given position, under that item's
 * theme.
 */
public interface SkinHandlerDecoration {

    /**
     * 用于 对 RecyclerView 设置的 ItemDecoration 进行换肤处理
     *
     * @param recyclerView RecyclerView
     * @param skinManager  SkinManager
     * @param position     item 在 RecyclerView 中的位置
     * @param theme        item 所在的上下文主题
     */
    void handle(RecyclerView recyclerView, SkinManager skinManager, int position, Resources.Theme theme);

}
