package com.lorvodex.net.gen;

public final class R {
  private R() {
  }

  public static final class attr {
    public static int alpha=0x7f040032;

    public static int font=0x7f04023e;

    public static int fontProviderAuthority=0x7f040240;

    public static int fontProviderCerts=0x7f040241;

    public static int fontProviderFetchStrategy=0x7f040243;

    public static int fontProviderFetchTimeout=0x7f040244;

    public static int fontProviderPackage=0x7f040245;

    public static int fontProviderQuery=0x7f040246;

    public static int fontStyle=0x7f040248;

    public static int fontVariationSettings=0x7f040249;

    public static int fontWeight=0x7f04024a;

    public static int ttcIndex=0x7f040592;

    private attr() {
    }
  }

  public static final class color {
    public static int notification_action_color_filter=0x7f0603f5;

    public static int notification_icon_bg_color=0x7f0603f6;

    public static int ripple_material_light=0x7f060400;

    public static int secondary_text_default_material_light=0x7f060402;

    public static int skynet_colorAccent=0x7f060405;

    public static int skynet_colorPrimary=0x7f060406;

    public static int skynet_colorPrimaryDark=0x7f060407;

    private color() {
    }
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material=0x7f070058;

    public static int compat_button_inset_vertical_material=0x7f070059;

    public static int compat_button_padding_horizontal_material=0x7f07005a;

    public static int compat_button_padding_vertical_material=0x7f07005b;

    public static int compat_control_corner_material=0x7f07005c;

    public static int compat_notification_large_icon_max_height=0x7f07005d;

    public static int compat_notification_large_icon_max_width=0x7f07005e;

    public static int notification_action_icon_size=0x7f0703f3;

    public static int notification_action_text_size=0x7f0703f4;

    public static int notification_big_circle_margin=0x7f0703f5;

    public static int notification_content_margin_start=0x7f0703f6;

    public static int notification_large_icon_height=0x7f0703f7;

    public static int notification_large_icon_width=0x7f0703f8;

    public static int notification_main_column_padding_top=0x7f0703f9;

    public static int notification_media_narrow_margin=0x7f0703fa;

    public static int notification_right_icon_size=0x7f0703fb;

    public static int notification_right_side_padding_top=0x7f0703fc;

    public static int notification_small_icon_background_padding=0x7f0703fd;

    public static int notification_small_icon_size_as_large=0x7f0703fe;

    public static int notification_subtext_size=0x7f0703ff;

    public static int notification_top_pad=0x7f070400;

    public static int notification_top_pad_large_text=0x7f070401;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int notification_action_background=0x7f080474;

    public static int notification_bg=0x7f080475;

    public static int notification_bg_low=0x7f080476;

    public static int notification_bg_low_normal=0x7f080477;

    public static int notification_bg_low_pressed=0x7f080478;

    public static int notification_bg_normal=0x7f080479;

    public static int notification_bg_normal_pressed=0x7f08047a;

    public static int notification_icon_background=0x7f08047c;

    public static int notification_template_icon_bg=0x7f08047e;

    public static int notification_template_icon_low_bg=0x7f08047f;

    public static int notification_tile_bg=0x7f080480;

    public static int notify_panel_notification_icon_bg=0x7f080481;

    private drawable() {
    }
  }

  public static final class id {
    public static int accessibility_action_clickable_span=0x7f0a0010;

    public static int accessibility_custom_action_0=0x7f0a0011;

    public static int accessibility_custom_action_1=0x7f0a0012;

    public static int accessibility_custom_action_10=0x7f0a0013;

    public static int accessibility_custom_action_11=0x7f0a0014;

    public static int accessibility_custom_action_12=0x7f0a0015;

    public static int accessibility_custom_action_13=0x7f0a0016;

    public static int accessibility_custom_action_14=0x7f0a0017;

    public static int accessibility_custom_action_15=0x7f0a0018;

    public static int accessibility_custom_action_16=0x7f0a0019;

    public static int accessibility_custom_action_17=0x7f0a001a;

    public static int accessibility_custom_action_18=0x7f0a001b;

    public static int accessibility_custom_action_19=0x7f0a001c;

    public static int accessibility_custom_action_2=0x7f0a001d;

    public static int accessibility_custom_action_20=0x7f0a001e;

    public static int accessibility_custom_action_21=0x7f0a001f;

    public static int accessibility_custom_action_22=0x7f0a0020;

    public static int accessibility_custom_action_23=0x7f0a0021;

    public static int accessibility_custom_action_24=0x7f0a0022;

    public static int accessibility_custom_action_25=0x7f0a0023;

    public static int accessibility_custom_action_26=0x7f0a0024;

    public static int accessibility_custom_action_27=0x7f0a0025;

    public static int accessibility_custom_action_28=0x7f0a0026;

    public static int accessibility_custom_action_29=0x7f0a0027;

    public static int accessibility_custom_action_3=0x7f0a0028;

    public static int accessibility_custom_action_30=0x7f0a0029;

    public static int accessibility_custom_action_31=0x7f0a002a;

    public static int accessibility_custom_action_4=0x7f0a002b;

    public static int accessibility_custom_action_5=0x7f0a002c;

    public static int accessibility_custom_action_6=0x7f0a002d;

    public static int accessibility_custom_action_7=0x7f0a002e;

    public static int accessibility_custom_action_8=0x7f0a002f;

    public static int accessibility_custom_action_9=0x7f0a0030;

    public static int action_container=0x7f0a003b;

    public static int action_divider=0x7f0a003d;

    public static int action_image=0x7f0a003e;

    public static int action_text=0x7f0a0044;

    public static int actions=0x7f0a0045;

    public static int async=0x7f0a0056;

    public static int blocking=0x7f0a0065;

    public static int chronometer=0x7f0a0083;

    public static int dialog_button=0x7f0a00aa;

    public static int forever=0x7f0a00f6;

    public static int icon=0x7f0a0111;

    public static int icon_group=0x7f0a0112;

    public static int info=0x7f0a011c;

    public static int italic=0x7f0a011f;

    public static int line1=0x7f0a012a;

    public static int line3=0x7f0a012b;

    public static int normal=0x7f0a0182;

    public static int notification_background=0x7f0a0184;

    public static int notification_main_column=0x7f0a0185;

    public static int notification_main_column_container=0x7f0a0186;

    public static int right_icon=0x7f0a01be;

    public static int right_side=0x7f0a01bf;

    public static int tag_accessibility_actions=0x7f0a020a;

    public static int tag_accessibility_clickable_spans=0x7f0a020b;

    public static int tag_accessibility_heading=0x7f0a020c;

    public static int tag_accessibility_pane_title=0x7f0a020d;

    public static int tag_screen_reader_focusable=0x7f0a0212;

    public static int tag_transition_group=0x7f0a0215;

    public static int tag_unhandled_key_event_manager=0x7f0a0216;

    public static int tag_unhandled_key_listeners=0x7f0a0217;

    public static int text=0x7f0a0219;

    public static int text2=0x7f0a021a;

    public static int time=0x7f0a022d;

    public static int title=0x7f0a022e;

    private id() {
    }
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum=0x7f0b0048;

    private integer() {
    }
  }

  public static final class layout {
    public static int custom_dialog=0x7f0d0022;

    public static int notification_action=0x7f0d006e;

    public static int notification_action_tombstone=0x7f0d006f;

    public static int notification_template_custom_big=0x7f0d0070;

    public static int notification_template_icon_group=0x7f0d0071;

    public static int notification_template_part_chronometer=0x7f0d0072;

    public static int notification_template_part_time=0x7f0d0073;

    private layout() {
    }
  }

  public static final class string {
    public static int skynet_action_settings=0x7f1200e3;

    public static int skynet_app_name=0x7f1200e4;

    public static int skynet_connection_ex=0x7f1200e5;

    public static int skynet_error_300_399=0x7f1200e6;

    public static int skynet_error_400_499=0x7f1200e7;

    public static int skynet_error_500_599=0x7f1200e8;

    public static int skynet_error_503=0x7f1200e9;

    public static int skynet_error_code_other=0x7f1200ea;

    public static int skynet_host_ex=0x7f1200eb;

    public static int skynet_lib_name=0x7f1200ec;

    public static int skynet_navigation_drawer_close=0x7f1200ed;

    public static int skynet_navigation_drawer_open=0x7f1200ee;

    public static int skynet_net_other_ex=0x7f1200ef;

    public static int skynet_server_no_msg=0x7f1200f0;

    public static int skynet_socket_time_out=0x7f1200f1;

    public static int status_bar_notification_info_overflow=0x7f1200f3;

    private string() {
    }
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification=0x7f1301fa;

    public static int TextAppearance_Compat_Notification_Info=0x7f1301fb;

    public static int TextAppearance_Compat_Notification_Line2=0x7f1301fc;

    public static int TextAppearance_Compat_Notification_Time=0x7f1301fd;

    public static int TextAppearance_Compat_Notification_Title=0x7f1301fe;

    public static int Widget_Compat_NotificationActionContainer=0x7f13038f;

    public static int Widget_Compat_NotificationActionText=0x7f130390;

    private style() {
    }
  }

  public static final class styleable {
    public static int ColorStateListItem_alpha=3;

    public static int ColorStateListItem_android_alpha=1;

    public static int ColorStateListItem_android_color=0;

    public static int ColorStateListItem_android_lStar=2;

    public static int ColorStateListItem_lStar=4;

    public static int[] ColorStateListItem={ 0x10101a5, 0x101031f, 0x1010647, 0x7f040032, 0x7f0402c3 };

    public static int[] FontFamily={ 0x7f040240, 0x7f040241, 0x7f040242, 0x7f040243, 0x7f040244, 0x7f040245, 0x7f040246, 0x7f040247 };

    public static int[] FontFamilyFont={ 0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f04023e, 0x7f040248, 0x7f040249, 0x7f04024a, 0x7f040592 };

    public static int FontFamilyFont_android_font=0;

    public static int FontFamilyFont_android_fontStyle=2;

    public static int FontFamilyFont_android_fontVariationSettings=4;

    public static int FontFamilyFont_android_fontWeight=1;

    public static int FontFamilyFont_android_ttcIndex=3;

    public static int FontFamilyFont_font=5;

    public static int FontFamilyFont_fontStyle=6;

    public static int FontFamilyFont_fontVariationSettings=7;

    public static int FontFamilyFont_fontWeight=8;

    public static int FontFamilyFont_ttcIndex=9;

    public static int FontFamily_fontProviderAuthority=0;

    public static int FontFamily_fontProviderCerts=1;

    public static int FontFamily_fontProviderFallbackQuery=2;

    public static int FontFamily_fontProviderFetchStrategy=3;

    public static int FontFamily_fontProviderFetchTimeout=4;

    public static int FontFamily_fontProviderPackage=5;

    public static int FontFamily_fontProviderQuery=6;

    public static int FontFamily_fontProviderSystemFontFamily=7;

    public static int GradientColorItem_android_color=0;

    public static int GradientColorItem_android_offset=1;

    public static int GradientColor_android_centerColor=7;

    public static int GradientColor_android_centerX=3;

    public static int GradientColor_android_centerY=4;

    public static int GradientColor_android_endColor=1;

    public static int GradientColor_android_endX=10;

    public static int GradientColor_android_endY=11;

    public static int GradientColor_android_gradientRadius=5;

    public static int GradientColor_android_startColor=0;

    public static int GradientColor_android_startX=8;

    public static int GradientColor_android_startY=9;

    public static int GradientColor_android_tileMode=6;

    public static int GradientColor_android_type=2;

    public static int[] GradientColor={ 0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513 };

    public static int[] GradientColorItem={ 0x10101a5, 0x1010514 };

    private styleable() {
    }
  }
}
