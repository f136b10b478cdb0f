package com.huawei.ads;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130968626;
        public static int coordinatorLayoutStyle = 2130968947;
        public static int font = 2130969150;
        public static int fontProviderAuthority = 2130969152;
        public static int fontProviderCerts = 2130969153;
        public static int fontProviderFetchStrategy = 2130969155;
        public static int fontProviderFetchTimeout = 2130969156;
        public static int fontProviderPackage = 2130969157;
        public static int fontProviderQuery = 2130969158;
        public static int fontStyle = 2130969160;
        public static int fontVariationSettings = 2130969161;
        public static int fontWeight = 2130969162;
        public static int keylines = 2130969282;
        public static int layout_anchor = 2130969297;
        public static int layout_anchorGravity = 2130969298;
        public static int layout_behavior = 2130969299;
        public static int layout_dodgeInsetEdges = 2130969348;
        public static int layout_insetEdge = 2130969358;
        public static int layout_keyline = 2130969359;
        public static int statusBarBackground = 2130969765;
        public static int ttcIndex = 2130970002;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100661;
        public static int notification_icon_bg_color = 2131100662;
        public static int primary_text_default_material_dark = 2131100667;
        public static int ripple_material_light = 2131100672;
        public static int secondary_text_default_material_dark = 2131100673;
        public static int secondary_text_default_material_light = 2131100674;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165272;
        public static int compat_button_inset_vertical_material = 2131165273;
        public static int compat_button_padding_horizontal_material = 2131165274;
        public static int compat_button_padding_vertical_material = 2131165275;
        public static int compat_control_corner_material = 2131165276;
        public static int compat_notification_large_icon_max_height = 2131165277;
        public static int compat_notification_large_icon_max_width = 2131165278;
        public static int notification_action_icon_size = 2131166195;
        public static int notification_action_text_size = 2131166196;
        public static int notification_big_circle_margin = 2131166197;
        public static int notification_content_margin_start = 2131166198;
        public static int notification_large_icon_height = 2131166199;
        public static int notification_large_icon_width = 2131166200;
        public static int notification_main_column_padding_top = 2131166201;
        public static int notification_media_narrow_margin = 2131166202;
        public static int notification_right_icon_size = 2131166203;
        public static int notification_right_side_padding_top = 2131166204;
        public static int notification_small_icon_background_padding = 2131166205;
        public static int notification_small_icon_size_as_large = 2131166206;
        public static int notification_subtext_size = 2131166207;
        public static int notification_top_pad = 2131166208;
        public static int notification_top_pad_large_text = 2131166209;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231860;
        public static int notification_bg = 2131231861;
        public static int notification_bg_low = 2131231862;
        public static int notification_bg_low_normal = 2131231863;
        public static int notification_bg_low_pressed = 2131231864;
        public static int notification_bg_normal = 2131231865;
        public static int notification_bg_normal_pressed = 2131231866;
        public static int notification_icon_background = 2131231868;
        public static int notification_template_icon_bg = 2131231870;
        public static int notification_template_icon_low_bg = 2131231871;
        public static int notification_tile_bg = 2131231872;
        public static int notify_panel_notification_icon_bg = 2131231873;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_container = 2131361851;
        public static int action_divider = 2131361853;
        public static int action_image = 2131361854;
        public static int action_text = 2131361860;
        public static int actions = 2131361861;
        public static int async = 2131361878;
        public static int blocking = 2131361893;
        public static int bottom = 2131361894;
        public static int chronometer = 2131361923;
        public static int end = 2131361988;
        public static int forever = 2131362038;
        public static int icon = 2131362065;
        public static int icon_group = 2131362066;
        public static int info = 2131362076;
        public static int italic = 2131362079;
        public static int left = 2131362086;
        public static int line1 = 2131362090;
        public static int line3 = 2131362091;
        public static int none = 2131362177;
        public static int normal = 2131362178;
        public static int notification_background = 2131362180;
        public static int notification_main_column = 2131362181;
        public static int notification_main_column_container = 2131362182;
        public static int right = 2131362235;
        public static int right_icon = 2131362238;
        public static int right_side = 2131362239;
        public static int start = 2131362298;
        public static int tag_transition_group = 2131362325;
        public static int tag_unhandled_key_event_manager = 2131362326;
        public static int tag_unhandled_key_listeners = 2131362327;
        public static int text = 2131362329;
        public static int text2 = 2131362330;
        public static int time = 2131362349;
        public static int title = 2131362350;
        public static int top = 2131362356;

        private id() {
        }
    }

    public static final class integer {
        public static int cancel_button_image_alpha = 2131427332;
        public static int status_bar_notification_info_maxnum = 2131427400;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131558510;
        public static int notification_action_tombstone = 2131558511;
        public static int notification_template_custom_big = 2131558512;
        public static int notification_template_icon_group = 2131558513;
        public static int notification_template_part_chronometer = 2131558514;
        public static int notification_template_part_time = 2131558515;

        private layout() {
        }
    }

    public static final class string {
        public static int identifier_hiad_str_2 = 2131886183;
        public static int identifier_hiad_str_3 = 2131886184;
        public static int status_bar_notification_info_overflow = 2131886323;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131952122;
        public static int TextAppearance_Compat_Notification_Info = 2131952123;
        public static int TextAppearance_Compat_Notification_Line2 = 2131952124;
        public static int TextAppearance_Compat_Notification_Time = 2131952125;
        public static int TextAppearance_Compat_Notification_Title = 2131952126;
        public static int Widget_Compat_NotificationActionContainer = 2131952527;
        public static int Widget_Compat_NotificationActionText = 2131952528;
        public static int Widget_Support_CoordinatorLayout = 2131952866;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968626, 2130969283};
        public static int CoordinatorLayout_Layout_android_layout_gravity;
        public static int CoordinatorLayout_Layout_layout_anchor = 1;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static int CoordinatorLayout_Layout_layout_behavior = 3;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static int CoordinatorLayout_Layout_layout_keyline = 6;
        public static int CoordinatorLayout_keylines;
        public static int CoordinatorLayout_statusBarBackground = 1;
        public static int[] CoordinatorLayout = {2130969282, 2130969765};
        public static int[] CoordinatorLayout_Layout = {16842931, 2130969297, 2130969298, 2130969299, 2130969348, 2130969358, 2130969359};
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969150, 2130969160, 2130969161, 2130969162, 2130970002};
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int[] FontFamily = {2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159};
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        private styleable() {
        }
    }
}
