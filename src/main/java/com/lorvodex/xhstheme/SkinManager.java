package com.lorvodex.xhstheme;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.xhstheme.skin.base.SkinAttr;
import com.lorvodex.xhstheme.skin.base.SkinCurrent;
import com.lorvodex.xhstheme.skin.base.SkinDefaultAttrProvider;
import com.lorvodex.xhstheme.skin.base.SkinThemeIndex;
import com.lorvodex.xhstheme.skin.base.SkinValueBuilder;
import com.lorvodex.xhstheme.skin.handler.SkinBackgroundHandler;
import com.lorvodex.xhstheme.skin.handler.SkinDividerHandler;
import com.lorvodex.xhstheme.skin.handler.SkinHandler;
import com.lorvodex.xhstheme.skin.handler.SkinHandlerDecoration;
import com.lorvodex.xhstheme.skin.handler.SkinSrcHandler;
import com.lorvodex.xhstheme.skin.handler.SkinTextColorHandler;
import com.lorvodex.xhstheme.skin.handler.SkinTextColorHintHandler;
import com.lorvodex.xhstheme.skin.handler.SkinTextCompoundSrcHandler;
import com.lorvodex.xhstheme.skin.helper.SkinHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the current skin (day or night) and paints views with it. Each view keeps its skin values
 * in the tag R.id.xhs_theme_skin_value ("key:resId-type|..."); a rule handler per key applies the
 * resource, or its "&lt;name&gt;_&lt;suffix&gt;" variant for the night skin. The chosen skin is
 * kept in the skin preferences.
 */
public class SkinManager {
    public static final String DEFAULT_NAME = "default";

    private static final ArrayMap<String, SkinManager> sInstances = new ArrayMap<>();

    private final String mName;
    private final Context mContext;
    private SkinThemeIndex mCurrentSkin;
    private final ArrayMap<String, SkinHandler> mRuleHandlers = new ArrayMap<>();
    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();
    private final List<OnSkinChangeListener> mSkinChangeListeners = new CopyOnWriteArrayList<>();

    public interface OnSkinChangeListener {
        void onSkinChange(SkinManager skinManager, int oldSkin, int newSkin);
    }

    private SkinManager(String name, Context context) {
        mName = name;
        mContext = context.getApplicationContext();
        mCurrentSkin = skinOf(SkinConfig.getSkinIndex(mContext));

        SkinHandler background = new SkinBackgroundHandler();
        SkinHandler textColor = new SkinTextColorHandler();
        SkinHandler src = new SkinSrcHandler();
        SkinHandler hint = new SkinTextColorHintHandler();
        SkinHandler compound = new SkinTextCompoundSrcHandler();
        mRuleHandlers.put(SkinValueBuilder.BACKGROUND, background);
        mRuleHandlers.put(SkinValueBuilder.ANDROID_BACKGROUND, background);
        mRuleHandlers.put(SkinValueBuilder.TEXT_COLOR, textColor);
        mRuleHandlers.put(SkinValueBuilder.ANDROID_TEXT_COLOR, textColor);
        mRuleHandlers.put(SkinValueBuilder.SRC, src);
        mRuleHandlers.put(SkinValueBuilder.ANDROID_SRC, src);
        mRuleHandlers.put(SkinValueBuilder.TEXT_COLOR_HINT, hint);
        mRuleHandlers.put(SkinValueBuilder.ANDROID_TEXT_COLOR_HINT, hint);
        mRuleHandlers.put(SkinValueBuilder.ANDROID_DRAWABLE_LEFT, compound);
        mRuleHandlers.put(SkinValueBuilder.ANDROID_DRAWABLE_TOP, compound);
        mRuleHandlers.put(SkinValueBuilder.ANDROID_DRAWABLE_RIGHT, compound);
        mRuleHandlers.put(SkinValueBuilder.ANDROID_DRAWABLE_BOTTOM, compound);
        mRuleHandlers.put(SkinValueBuilder.ANDROID_DRAWABLE_START, compound);
        mRuleHandlers.put(SkinValueBuilder.ANDROID_DRAWABLE_END, compound);
        mRuleHandlers.put(SkinValueBuilder.ANDROID_DIVIDER, new SkinDividerHandler());
    }

    /**
     * The default manager, or null before getInstance(Context) has made it.
     */
    public static SkinManager getInstance() {
        synchronized (sInstances) {
            return sInstances.get(DEFAULT_NAME);
        }
    }

    public static SkinManager getInstance(Context context) {
        return getInstance(DEFAULT_NAME, context);
    }

    public static SkinManager getInstance(String managerName, Context context) {
        synchronized (sInstances) {
            SkinManager manager = sInstances.get(managerName);
            if (manager == null) {
                manager = new SkinManager(managerName, context);
                sInstances.put(managerName, manager);
            }
            return manager;
        }
    }

    public static SkinCurrent getViewSkinCurrent(View view) {
        Object tag = view.getTag(R.id.xhs_theme_skin_current);
        return tag instanceof SkinCurrent ? (SkinCurrent) tag : null;
    }

    private static SkinThemeIndex skinOf(int index) {
        for (SkinThemeIndex skin : SkinThemeIndex.values()) {
            if (skin.getSkin_index() == index) {
                return skin;
            }
        }
        return SkinThemeIndex.SKIN_THEME_LIGHT;
    }

    public String getName() {
        return mName;
    }

    public SkinThemeIndex getCurrentSkin() {
        return mCurrentSkin;
    }

    /**
     * The skins live in the app's own resources, told apart by the name suffix.
     */
    public Resources getResources() {
        return mContext.getResources();
    }

    public String getPackageName() {
        return mContext.getPackageName();
    }

    public Resources.Theme getTheme(int skinIndex) {
        return mContext.getTheme();
    }

    public void addRuleHandler(String attrName, SkinHandler handler) {
        mRuleHandlers.put(attrName, handler);
    }

    /**
     * Paints one view with the skin: its provider's default attrs, overridden by its tag values.
     */
    public void refreshTheme(View view, int skinIndex) {
        if (view == null) {
            return;
        }
        view.setTag(R.id.xhs_theme_skin_current, new SkinCurrent(mName, skinIndex));
        SimpleArrayMap<String, SkinAttr> attrs = new SimpleArrayMap<>();
        Object provider = view.getTag(R.id.xhs_theme_skin_default_attr_provider);
        if (provider instanceof SkinDefaultAttrProvider) {
            SimpleArrayMap<String, SkinAttr> defaults = ((SkinDefaultAttrProvider) provider).getDefaultSkinAttrs();
            if (defaults != null) {
                attrs.putAll(defaults);
            }
        }
        Object value = view.getTag(R.id.xhs_theme_skin_value);
        if (value instanceof String) {
            for (String item : ((String) value).split("\\|")) {
                String[] kv = item.split(":");
                int dash = kv.length == 2 ? kv[1].indexOf('-') : -1;
                if (dash <= 0) {
                    continue;
                }
                try {
                    int resId = Integer.parseInt(kv[1].substring(0, dash).trim());
                    attrs.put(kv[0].trim(), new SkinAttr(resId, kv[1].substring(dash + 1).trim()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        if (attrs.isEmpty()) {
            return;
        }
        Resources.Theme theme = getTheme(skinIndex);
        for (int i = 0; i < attrs.size(); i++) {
            String attrName = attrs.keyAt(i);
            SkinHandler handler = mRuleHandlers.get(attrName);
            if (handler == null) {
                SkinHelper.warnRuleNotSupport(view, attrName);
            } else {
                handler.handle(this, view, theme, attrName, attrs.valueAt(i));
            }
        }
    }

    /**
     * Paints the view and everything under it.
     */
    public void dispatch(View view, int skinIndex) {
        if (view == null) {
            return;
        }
        refreshTheme(view, skinIndex);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dispatch(group.getChildAt(i), skinIndex);
            }
        }
    }

    public void refreshRecyclerDecoration(RecyclerView recyclerView, SkinHandlerDecoration decoration, int skinIndex) {
        decoration.handle(recyclerView, this, skinIndex, getTheme(skinIndex));
        recyclerView.invalidateItemDecorations();
    }

    /**
     * Keeps the activity to repaint on a skin change, and paints its window now unless it already
     * has the current skin.
     */
    public void register(Activity activity) {
        synchronized (mActivities) {
            if (indexOf(activity) < 0) {
                mActivities.add(new WeakReference<>(activity));
            }
        }
        View decor = activity.getWindow().getDecorView();
        SkinCurrent current = new SkinCurrent(mName, mCurrentSkin.getSkin_index());
        if (!current.equals(getViewSkinCurrent(decor))) {
            dispatch(decor, current.index);
        }
    }

    public void unRegister(Activity activity) {
        synchronized (mActivities) {
            int i = indexOf(activity);
            if (i >= 0) {
                mActivities.remove(i);
            }
        }
    }

    private int indexOf(Activity activity) {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity a = mActivities.get(i).get();
            if (a == null) {
                mActivities.remove(i);
            } else if (a == activity) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Turns day into night and night into day, saves the choice and repaints the registered
     * activities, then tells the listeners.
     */
    public void switchSkin() {
        SkinThemeIndex old = mCurrentSkin;
        mCurrentSkin = old == SkinThemeIndex.SKIN_THEME_NIGHT ? SkinThemeIndex.SKIN_THEME_LIGHT : SkinThemeIndex.SKIN_THEME_NIGHT;
        SkinConfig.setSkinIndex(mContext, mCurrentSkin.getSkin_index());
        List<Activity> activities = new ArrayList<>();
        synchronized (mActivities) {
            for (WeakReference<Activity> ref : mActivities) {
                if (ref.get() != null) {
                    activities.add(ref.get());
                }
            }
        }
        for (Activity activity : activities) {
            dispatch(activity.getWindow().getDecorView(), mCurrentSkin.getSkin_index());
        }
        for (OnSkinChangeListener listener : mSkinChangeListeners) {
            listener.onSkinChange(this, old.getSkin_index(), mCurrentSkin.getSkin_index());
        }
    }

    public void addSkinChangeListener(OnSkinChangeListener listener) {
        if (!mSkinChangeListeners.contains(listener)) {
            mSkinChangeListeners.add(listener);
        }
    }

    public void removeSkinChangeListener(OnSkinChangeListener listener) {
        mSkinChangeListeners.remove(listener);
    }
}
