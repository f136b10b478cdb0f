/*
 * Base for handlers that can recolor SVG drawables. Before each drawable attribute is handled, it
 * parses the view's SVG tag string into a map from key to attribute id. Subclasses then read that
 * map through catchAttrValue. They use checkAttrDrawable to decide whether the SVG path applies.
 */
package com.lorvodex.xhstheme.skin.handler;

import android.content.res.Resources;
import android.view.View;

import androidx.collection.SimpleArrayMap;

import com.lorvodex.xhstheme.R;
import com.lorvodex.xhstheme.SkinManager;
import com.lorvodex.xhstheme.skin.base.SkinAttr;
import com.lorvodex.xhstheme.skin.helper.XYThemeLog;
import com.lorvodex.xhstheme.utils.XYLangHelper;

public abstract class SkinSVGAttrHandler  implements SkinHandler {

    private static final String TAG = "SkinSVGAttrHandler";

    private static final String[] EMPTY_ITEMS = {};


    /**
     * Per-handler state shared across calls. It is cleared and refilled only for drawable
     * attributes, and subclasses read it only in that same case, right after it has been refilled.
     */
    SimpleArrayMap<String,Integer> extraSVGAttrs;

    public SkinSVGAttrHandler() {
        extraSVGAttrs = new SimpleArrayMap<>();
    }

    @Override
    public void handle(SkinManager skinManager, View view, Resources.Theme theme, String attrName, SkinAttr attr) {
        // For non-drawable attributes the map is left as it was, and no tag parsing is done.
        if(checkAttrDrawable(attr)) {
            catchViewExtraAttr(view);
        }
    }

    // 解析 view tag 中 "key:attrName|key:attrName" 形式的 SVG 额外属性
    private void catchViewExtraAttr(View view) {
        if (view == null) {
            return;
        }
        final String extraData = (String) view.getTag(R.id.xhs_theme_skin_svg_data);
        // Cleared before parsing, so a view with no tag leaves the map empty rather than holding
        // keys from an earlier view.
        extraSVGAttrs.clear();
        String[] items = EMPTY_ITEMS;
        if (null != extraData && !extraData.isEmpty()) {
            // For example, "xhs_theme_svg_fill_color:colorA|xhs_theme_svg_stroke_width:widthB"
            // splits into two items, each then split on ":".
            items = extraData.split("\\|");
        }
        for (String item : items) {
            String[] kv = item.split(":");
            // Items that do not split into exactly two parts are skipped. If a key repeats, the
            // later entry overwrites the earlier one.
            if (kv.length == 2) {
                String key = kv[0].trim();
                if (!XYLangHelper.isNullOrEmpty(key)) {
                    String valueName = kv[1].trim();
                    // The value is looked up as an attr name in the app's own package. A result of
                    // 0 means no such attribute exists.
                    int attrId = view.getContext().getResources().getIdentifier(valueName, "attr", view.getContext().getPackageName());
                    if (attrId != 0) {
                        extraSVGAttrs.put(key, attrId);
                    } else {
                        XYThemeLog.w(TAG, "Failed to get attr id from name: " + kv[1]);
                    }
                }

            }
        }

    }

    protected int catchAttrValue(String attrName){
        try{
              // Unboxing the Integer for a missing key throws, so an absent key yields -1.
              return extraSVGAttrs.get(attrName);
        }catch (Exception e){
            return -1;
        }
    }

    protected boolean checkAttrDrawable(SkinAttr attr){
       return "drawable".equals(attr.getAttrType());
    }


}
