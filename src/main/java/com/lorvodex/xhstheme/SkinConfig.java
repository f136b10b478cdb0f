/*
 * Keeps the skin library's process-wide settings in static fields and stores a few user-facing
 * values through SkinPreferencesUtils. A caller fills a SkinConfigBuilder and passes it to
 * initConfig. initConfig copies each flag, the listener and the context into statics, loads the
 * typeface cache when font change is on, and registers custom attribute handlers with SkinManager
 * and SkinHelper. Other code then reads the flags through static getters. The skin index,
 * follow-system mode, activation time and tip flag live in preferences, and getSkinTipsStatus
 * combines them with the hour of day to decide on the skin tip.
 */
package com.lorvodex.xhstheme;

import android.content.Context;
import android.content.res.Configuration;

import com.lorvodex.xhstheme.skin.base.ISkinInitListener;
import com.lorvodex.xhstheme.skin.base.SkinCustom;
import com.lorvodex.xhstheme.skin.base.SkinThemeIndex;
import com.lorvodex.xhstheme.skin.helper.SkinHelper;
import com.lorvodex.xhstheme.utils.SkinPreferencesUtils;
import com.lorvodex.xhstheme.utils.TypefaceUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class SkinConfig {

    public static final String SKIN_DISABLE = "xhs_theme_disable";
    public static final String SKIN_FONT_DISABLE = "xhs_theme_font_disable";
    public static final String SKIN_DISABLE_VALUE = "true";
    public static final String DEFAULT_FONT_NAME = "font/font";
    public static final String FONT_DIR_NAME = "fonts";

    private static final String APP_SKIN_INDEX = "app_skin_index";
    private static final String PREF_DEVICE_ACTIVE_TIME = "device_active_time";
    //是否展示过皮肤tips
    private static final String PREF_SKIN_TIPS_STATUS = "skin_tips_status";
    private static final String PREF_SKIN_SYSTEM_STATUS = "skin_system_status";
    public static final String PREF_FONT_PATH = "skin_font_path";

    //皮肤tips展示的时间区间
    private static final int SKIN_TIPS_HOURS_MIN = 22;
    /**
     * The maximum hour is below the minimum, so the window wraps past midnight: hours 22, 23 and 0
     * through 4 pass the check in getSkinTipsStatus.
     */
    private static final int SKIN_TIPS_HOURS_MAX = 4;

    //可以展示tips的激活天数
    private static final int SKIN_TIPS_DAYS_MAX = 3;

    /**
     * These statics keep their defaults until initConfig runs, and the getters below return
     * whatever is current.
     */
    private static boolean isCanChangeStatusColor = false;

    private static boolean isCanChangeFont = false;

    private static boolean isDebug = false;

    /**
     * Holds the application context produced by SkinConfigBuilder.context, or null if the builder
     * never got one.
     */
    private static Context mContext;

    //皮肤生效范围:true 全局生效 false仅图片+字符串+文本生效
    private static boolean isGlobalSkinApply = false;

    private static boolean isFollowSystem = true;

    /**
     * isInGuidePages compares the listener's page end against this set.
     */
    private static final Set<String> SKIN_GUIDE_PAGES = new HashSet<>(Arrays.asList("note_detail_r10"));

    /**
     * isFilterSkin reports membership in this set, for example "attr" gives true and "color" gives
     * false.
     */
    private static final Set<String> SKIN_BLACK_ATTR_TYPE = new HashSet<>(Arrays.asList("private",
            "attr", "^attr-private"));

    /**
     * The default listener returns an empty page end and 0, so isInGuidePages and isInGuideExp are
     * false until initConfig swaps in the builder's listener.
     */
    private static ISkinInitListener skinInitListener = new ISkinInitListener() {
        @Override
        public String getSkinPageEnd() {
            return "";
        }

        @Override
        public int getSKinGuideExp() {
            return 0;
        }
    };

    /**
     * 初始化皮肤config类
     *
     * @param builder config对象
     */
    public static void initConfig(SkinConfigBuilder builder) {

        // Fields are read without a null check, so a null builder throws NullPointerException here
        // before any static changes.
        isCanChangeStatusColor = builder.isCanChangeStatusColor;

        isCanChangeFont = builder.isCanChangeFont;

        isDebug = builder.isDebug;

        isGlobalSkinApply = builder.isGlobalSkinApply;

        isFollowSystem = builder.isFollowSystem;

        skinInitListener = builder.skinInitListener;

        mContext = builder.context;

        // The fonts that font change swaps in are loaded here, off the calling thread.
        if (isCanChangeFont && mContext != null) {
            TypefaceUtils.initTypefaceCache(mContext);
        }

        // Runs after mContext is set. If SkinManager.getInstance() is still null, the custom
        // attributes are not registered, but this method is public and can be called again later.
        bindCustomSkins(builder.skinCustoms);
    }

    /**
     * Each SkinCustom registers two things: a rule handler in SkinManager under its attribute
     * name, and the name-to-id pair in SkinHelper. A null or empty list does nothing.
     */
    public static void bindCustomSkins(List<SkinCustom> skinCustoms) {
        //设置自定义属性标签
        if (skinCustoms != null && skinCustoms.size() > 0 && SkinManager.getInstance() != null) {
            for (SkinCustom customer : skinCustoms) {
                SkinManager.getInstance().addRuleHandler(customer.getAttrName(), customer.getSkinHandler());
                SkinHelper.addSkinSupportCustomAttrs(customer.getAttrName(), customer.getAttrId());
            }
        }
    }

    /**
     * 皮肤小气泡在app上的展示策略：22点-次日4点展示
     * 激活时间3天后展示
     */
    public static boolean getSkinTipsStatus(Context context) {

        // Hour of day from 0 to 23, in the device's default time zone.
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        //当前时间没有在指定的区间内
        if (currentHour > SKIN_TIPS_HOURS_MAX && currentHour < SKIN_TIPS_HOURS_MIN) {
            return false;
        }

        //没有记录激活时间时不展示气泡
        if (getDeviceActiveTime(context) == 0) {
            // A stored 0 is the preference default and means no activation time was saved.
            return false;
        }
        //active时间和current时间之间的间隔未超过3天,不展示气泡
        long diff = Math.abs(System.currentTimeMillis() - getDeviceActiveTime(context));
        if (TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) < SKIN_TIPS_DAYS_MAX) {
            return false;
        }

        // Defaults to true, so once the time checks pass the tip shows until saveSkinTipsStatus
        // stores false.
        return SkinPreferencesUtils.getBoolean(context, PREF_SKIN_TIPS_STATUS, true);
    }

    /**
     * 保存皮肤小气泡的状态
     *
     * @param context  c
     * @param isCanTip false表示已经提示过
     */
    public static void saveSkinTipsStatus(Context context, boolean isCanTip) {
        SkinPreferencesUtils.putBooleanApply(context, PREF_SKIN_TIPS_STATUS, isCanTip);
    }

    /**
     * 保存跟随系统的状态
     *
     * @param context      c
     * @param isFollow     是否跟随
     */
    public static void saveSkinSystemStatus(Context context, int isFollow) {
        // Read back by getSkinSystemSwitchStatus, which falls back to
        // Configuration.UI_MODE_NIGHT_NO when nothing is stored.
        SkinPreferencesUtils.putIntApply(context, PREF_SKIN_SYSTEM_STATUS, isFollow);
    }

    /**
     * 获取跟随系统的状态
     *
     * @param context c
     * @return 保存的状态，默认为Configuration.UI_MODE_NIGHT_NO
     */
    public static int getSkinSystemSwitchStatus(Context context) {
        return SkinPreferencesUtils.getInt(context, PREF_SKIN_SYSTEM_STATUS, Configuration.UI_MODE_NIGHT_NO);
    }

    public static void setSkinIndex(Context context, int index) {
        SkinPreferencesUtils.putIntApply(context, APP_SKIN_INDEX, index);
    }

    /**
     * With no saved index, returns the light theme's index.
     */
    public static int getSkinIndex(Context context) {
        return SkinPreferencesUtils.getInt(context, APP_SKIN_INDEX,
                SkinThemeIndex.SKIN_THEME_LIGHT.getSkin_index());
    }

    /**
     * 保存设备第一次激活的时间，用于计算多久展示一次气泡
     *
     * @param context    c
     * @param deviceTime 当前系统时间
     */
    public static void saveDeviceActiveTime(Context context, long deviceTime) {
        // The first nonzero save wins and later calls are ignored, so the activation age counts
        // from that first save. A saved 0 reads as absent and can be overwritten.
        if (getDeviceActiveTime(context) != 0) {
            return;
        }
        SkinPreferencesUtils.putLong(context, PREF_DEVICE_ACTIVE_TIME, deviceTime);
    }

    /**
     * 获取设备激活时间
     */
    public static long getDeviceActiveTime(Context context) {
        return SkinPreferencesUtils.getLong(context, PREF_DEVICE_ACTIVE_TIME, 0);
    }

    //判断当前皮肤是否为默认皮肤
    public static boolean isDefaultSkin(Context context) {

        // Unlike the no-argument overload, this one does not guard against a null manager.
        return SkinManager.getInstance(context).getCurrentSkin() == SkinThemeIndex.SKIN_THEME_LIGHT;
    }

    //判断当前皮肤是否为默认皮肤
    public static boolean isDefaultSkin() {

        // Reports the default skin while no SkinManager instance is available.
        if (SkinManager.getInstance() == null) {
            return true;
        }

        return SkinManager.getInstance().getCurrentSkin() == SkinThemeIndex.SKIN_THEME_LIGHT;
    }

    public static boolean isCanChangeStatusColor() {
        return isCanChangeStatusColor;
    }

    /**
     * Changing this after initConfig does not load the typeface cache, because initConfig only
     * does that when the flag is already true.
     */
    public static void setCanChangeFont(boolean canChangeFont) {
        isCanChangeFont = canChangeFont;
    }

    public static boolean isCanChangeFont() {
        return isCanChangeFont;
    }

    public static Context getContext() {
        return mContext;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static boolean isGlobalSkinApply() {
        return isGlobalSkinApply;
    }

    public static boolean isFollowSystem() {
        return isFollowSystem;
    }

    public static boolean isInGuidePages() {
        if (skinInitListener == null) {
           return false;
        }
        return SKIN_GUIDE_PAGES.contains(skinInitListener.getSkinPageEnd());
    }

    /**
     * True only when the listener returns exactly 1.
     */
    public static boolean isInGuideExp() {
        if (skinInitListener == null) {
            return false;
        }
        return 1 == skinInitListener.getSKinGuideExp();
    }

    public static boolean isFilterSkin(String attrName) {
        try {
            return SKIN_BLACK_ATTR_TYPE.contains(attrName);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Defaults match SkinConfig's own defaults. build returns this same instance, so setters
     * called afterwards change what a later initConfig copies.
     */
    public static class SkinConfigBuilder {
        private boolean isCanChangeStatusColor = false;
        private boolean isCanChangeFont = false;
        private boolean isDebug = false;
        //皮肤生效范围:true 全局生效 false仅图片+字符串+文本生效
        private boolean isGlobalSkinApply = false;
        //是否跟随系统
        private boolean isFollowSystem = true;
        private Context context = null;
        private List<SkinCustom> skinCustoms = null;
        private ISkinInitListener skinInitListener = new ISkinInitListener() {
            @Override
            public String getSkinPageEnd() {
                return "";
            }

            @Override
            public int getSKinGuideExp() {
                return 0;
            }
        };

        public SkinConfigBuilder isCanChangeStatusColor(boolean isCanChangeStatusColor) {
            this.isCanChangeStatusColor = isCanChangeStatusColor;
            return this;
        }

        public SkinConfigBuilder isCanChangeFont(boolean isCanChangeFont) {
            this.isCanChangeFont = isCanChangeFont;
            return this;
        }

        public SkinConfigBuilder isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }


        /**
         * @param isGlobalSkinApply true 全局生效 false仅图片+字符串+文本生效
         *                          该设置表示设置皮肤是只支持 图片+字符串+文本换肤
         * @return this
         */
        public SkinConfigBuilder isGlobalSkinApply(boolean isGlobalSkinApply) {
            this.isGlobalSkinApply = isGlobalSkinApply;
            return this;
        }

        /**
         * 该设置表示设置皮肤是否跟随系统
         *
         * @param isFollowSystem true 跟随  false 不跟随
         * @return this
         */
        public SkinConfigBuilder isFollowSystem(boolean isFollowSystem) {
            this.isFollowSystem = isFollowSystem;
            return this;
        }

        /**
         * A null argument is ignored and the current listener is kept.
         */
        public SkinConfigBuilder skinInitListener(ISkinInitListener skinInitListener) {
            if (skinInitListener != null) {
                this.skinInitListener = skinInitListener;
            }
            return this;
        }

        /**
         * Stores the application context rather than the context passed in. Null is ignored.
         */
        public SkinConfigBuilder context(Context context) {
            if (context != null) {
                this.context = context.getApplicationContext();
            }
            return this;
        }

        /**
         * Null is ignored. An empty list is stored, but bindCustomSkins registers nothing for it.
         */
        public SkinConfigBuilder skinCustom(List<SkinCustom> skinCustoms) {
            if (skinCustoms != null) {
                this.skinCustoms = skinCustoms;
            }

            return this;
        }

        public SkinConfigBuilder build() {
            return this;
        }
    }
}
