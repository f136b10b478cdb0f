package com.elrenor.mindback;

public final class R {
    private R() {
    }

    public static final class bool {
        private bool() {
        }

        public static int widget_additional_enabled = 2131034115;
    }

    public static final class color {
        private color() {
        }

        public static int ic_launcher_background = 2131099815;

        public static int widget_random_review_pro_actions = 2131100699;

        public static int widget_random_review_pro_brand = 2131100700;

        public static int widget_random_review_pro_dark = 2131100701;

        public static int widget_random_review_pro_divider = 2131100702;

        public static int widget_random_review_pro_secondary_dark = 2131100703;

        public static int widget_random_review_pro_secondary_light = 2131100704;

        public static int widget_random_review_pro_shade_end = 2131100705;

        public static int widget_random_review_pro_shade_middle = 2131100706;

        public static int widget_random_review_pro_shade_start = 2131100707;

        public static int widget_random_review_pro_tag_dark = 2131100708;

        public static int widget_random_review_pro_tag_light = 2131100709;

        public static int widget_random_review_pro_text = 2131100710;

        public static int widget_random_review_pro_white = 2131100711;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int widget_random_review_pro_outer_radius = 2131166225;

        public static int widget_today_photo_month_day_0_margin_left = 2131166226;

        public static int widget_today_photo_month_day_0_margin_top = 2131166227;

        public static int widget_today_photo_month_day_10_margin_left = 2131166228;

        public static int widget_today_photo_month_day_10_margin_top = 2131166229;

        public static int widget_today_photo_month_day_11_margin_left = 2131166230;

        public static int widget_today_photo_month_day_11_margin_top = 2131166231;

        public static int widget_today_photo_month_day_12_margin_left = 2131166232;

        public static int widget_today_photo_month_day_12_margin_top = 2131166233;

        public static int widget_today_photo_month_day_13_margin_left = 2131166234;

        public static int widget_today_photo_month_day_13_margin_top = 2131166235;

        public static int widget_today_photo_month_day_14_margin_left = 2131166236;

        public static int widget_today_photo_month_day_14_margin_top = 2131166237;

        public static int widget_today_photo_month_day_15_margin_left = 2131166238;

        public static int widget_today_photo_month_day_15_margin_top = 2131166239;

        public static int widget_today_photo_month_day_16_margin_left = 2131166240;

        public static int widget_today_photo_month_day_16_margin_top = 2131166241;

        public static int widget_today_photo_month_day_17_margin_left = 2131166242;

        public static int widget_today_photo_month_day_17_margin_top = 2131166243;

        public static int widget_today_photo_month_day_18_margin_left = 2131166244;

        public static int widget_today_photo_month_day_18_margin_top = 2131166245;

        public static int widget_today_photo_month_day_19_margin_left = 2131166246;

        public static int widget_today_photo_month_day_19_margin_top = 2131166247;

        public static int widget_today_photo_month_day_1_margin_left = 2131166248;

        public static int widget_today_photo_month_day_1_margin_top = 2131166249;

        public static int widget_today_photo_month_day_20_margin_left = 2131166250;

        public static int widget_today_photo_month_day_20_margin_top = 2131166251;

        public static int widget_today_photo_month_day_21_margin_left = 2131166252;

        public static int widget_today_photo_month_day_21_margin_top = 2131166253;

        public static int widget_today_photo_month_day_22_margin_left = 2131166254;

        public static int widget_today_photo_month_day_22_margin_top = 2131166255;

        public static int widget_today_photo_month_day_23_margin_left = 2131166256;

        public static int widget_today_photo_month_day_23_margin_top = 2131166257;

        public static int widget_today_photo_month_day_24_margin_left = 2131166258;

        public static int widget_today_photo_month_day_24_margin_top = 2131166259;

        public static int widget_today_photo_month_day_25_margin_left = 2131166260;

        public static int widget_today_photo_month_day_25_margin_top = 2131166261;

        public static int widget_today_photo_month_day_26_margin_left = 2131166262;

        public static int widget_today_photo_month_day_26_margin_top = 2131166263;

        public static int widget_today_photo_month_day_27_margin_left = 2131166264;

        public static int widget_today_photo_month_day_27_margin_top = 2131166265;

        public static int widget_today_photo_month_day_28_margin_left = 2131166266;

        public static int widget_today_photo_month_day_28_margin_top = 2131166267;

        public static int widget_today_photo_month_day_29_margin_left = 2131166268;

        public static int widget_today_photo_month_day_29_margin_top = 2131166269;

        public static int widget_today_photo_month_day_2_margin_left = 2131166270;

        public static int widget_today_photo_month_day_2_margin_top = 2131166271;

        public static int widget_today_photo_month_day_30_margin_left = 2131166272;

        public static int widget_today_photo_month_day_30_margin_top = 2131166273;

        public static int widget_today_photo_month_day_31_margin_left = 2131166274;

        public static int widget_today_photo_month_day_31_margin_top = 2131166275;

        public static int widget_today_photo_month_day_32_margin_left = 2131166276;

        public static int widget_today_photo_month_day_32_margin_top = 2131166277;

        public static int widget_today_photo_month_day_33_margin_left = 2131166278;

        public static int widget_today_photo_month_day_33_margin_top = 2131166279;

        public static int widget_today_photo_month_day_34_margin_left = 2131166280;

        public static int widget_today_photo_month_day_34_margin_top = 2131166281;

        public static int widget_today_photo_month_day_3_margin_left = 2131166282;

        public static int widget_today_photo_month_day_3_margin_top = 2131166283;

        public static int widget_today_photo_month_day_4_margin_left = 2131166284;

        public static int widget_today_photo_month_day_4_margin_top = 2131166285;

        public static int widget_today_photo_month_day_5_margin_left = 2131166286;

        public static int widget_today_photo_month_day_5_margin_top = 2131166287;

        public static int widget_today_photo_month_day_6_margin_left = 2131166288;

        public static int widget_today_photo_month_day_6_margin_top = 2131166289;

        public static int widget_today_photo_month_day_7_margin_left = 2131166290;

        public static int widget_today_photo_month_day_7_margin_top = 2131166291;

        public static int widget_today_photo_month_day_8_margin_left = 2131166292;

        public static int widget_today_photo_month_day_8_margin_top = 2131166293;

        public static int widget_today_photo_month_day_9_margin_left = 2131166294;

        public static int widget_today_photo_month_day_9_margin_top = 2131166295;

        public static int widget_today_photo_month_slot_h = 2131166296;

        public static int widget_today_photo_month_slot_w = 2131166297;

        public static int widget_today_photo_week_day_0_margin_left = 2131166298;

        public static int widget_today_photo_week_day_0_margin_top = 2131166299;

        public static int widget_today_photo_week_day_1_margin_left = 2131166300;

        public static int widget_today_photo_week_day_1_margin_top = 2131166301;

        public static int widget_today_photo_week_day_2_margin_left = 2131166302;

        public static int widget_today_photo_week_day_2_margin_top = 2131166303;

        public static int widget_today_photo_week_day_3_margin_left = 2131166304;

        public static int widget_today_photo_week_day_3_margin_top = 2131166305;

        public static int widget_today_photo_week_day_4_margin_left = 2131166306;

        public static int widget_today_photo_week_day_4_margin_top = 2131166307;

        public static int widget_today_photo_week_day_5_margin_left = 2131166308;

        public static int widget_today_photo_week_day_5_margin_top = 2131166309;

        public static int widget_today_photo_week_day_6_margin_left = 2131166310;

        public static int widget_today_photo_week_day_6_margin_top = 2131166311;

        public static int widget_today_photo_week_slot_h = 2131166312;

        public static int widget_today_photo_week_slot_w = 2131166313;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_back = 2131231363;

        public static int ic_back_white = 2131231364;

        public static int ic_camera_close = 2131231371;

        public static int ic_camera_flash_auto = 2131231372;

        public static int ic_camera_flash_close = 2131231373;

        public static int ic_camera_flash_open = 2131231374;

        public static int ic_camera_flip = 2131231375;

        public static int ic_close = 2131231378;

        public static int ic_close_white = 2131231379;

        public static int ic_launcher_background = 2131231385;

        public static int mood_widget_frame_001 = 2131231735;

        public static int mood_widget_frame_002 = 2131231736;

        public static int mood_widget_frame_003 = 2131231737;

        public static int mood_widget_frame_004 = 2131231738;

        public static int mood_widget_frame_005 = 2131231739;

        public static int mood_widget_frame_006 = 2131231740;

        public static int mood_widget_frame_007 = 2131231741;

        public static int mood_widget_frame_008 = 2131231742;

        public static int mood_widget_frame_009 = 2131231743;

        public static int mood_widget_frame_010 = 2131231744;

        public static int mood_widget_frame_011 = 2131231745;

        public static int mood_widget_frame_012 = 2131231746;

        public static int mood_widget_frame_013 = 2131231747;

        public static int mood_widget_frame_014 = 2131231748;

        public static int mood_widget_frame_015 = 2131231749;

        public static int mood_widget_frame_016 = 2131231750;

        public static int mood_widget_frame_017 = 2131231751;

        public static int mood_widget_frame_018 = 2131231752;

        public static int mood_widget_frame_019 = 2131231753;

        public static int mood_widget_frame_020 = 2131231754;

        public static int mood_widget_frame_021 = 2131231755;

        public static int mood_widget_frame_022 = 2131231756;

        public static int mood_widget_frame_023 = 2131231757;

        public static int mood_widget_frame_024 = 2131231758;

        public static int mood_widget_frame_025 = 2131231759;

        public static int mood_widget_frame_026 = 2131231760;

        public static int mood_widget_frame_027 = 2131231761;

        public static int mood_widget_frame_028 = 2131231762;

        public static int mood_widget_frame_029 = 2131231763;

        public static int mood_widget_frame_030 = 2131231764;

        public static int mood_widget_frame_031 = 2131231765;

        public static int mood_widget_frame_032 = 2131231766;

        public static int mood_widget_frame_033 = 2131231767;

        public static int mood_widget_frame_034 = 2131231768;

        public static int mood_widget_frame_035 = 2131231769;

        public static int mood_widget_frame_036 = 2131231770;

        public static int mood_widget_frame_037 = 2131231771;

        public static int mood_widget_frame_038 = 2131231772;

        public static int mood_widget_frame_039 = 2131231773;

        public static int mood_widget_frame_040 = 2131231774;

        public static int mood_widget_frame_041 = 2131231775;

        public static int mood_widget_frame_042 = 2131231776;

        public static int mood_widget_frame_043 = 2131231777;

        public static int mood_widget_frame_044 = 2131231778;

        public static int mood_widget_frame_045 = 2131231779;

        public static int mood_widget_frame_046 = 2131231780;

        public static int mood_widget_frame_047 = 2131231781;

        public static int mood_widget_frame_048 = 2131231782;

        public static int mood_widget_frame_049 = 2131231783;

        public static int mood_widget_frame_050 = 2131231784;

        public static int mood_widget_frame_051 = 2131231785;

        public static int mood_widget_frame_052 = 2131231786;

        public static int mood_widget_frame_053 = 2131231787;

        public static int mood_widget_frame_054 = 2131231788;

        public static int mood_widget_frame_055 = 2131231789;

        public static int mood_widget_frame_056 = 2131231790;

        public static int mood_widget_frame_057 = 2131231791;

        public static int mood_widget_frame_058 = 2131231792;

        public static int mood_widget_frame_059 = 2131231793;

        public static int mood_widget_frame_060 = 2131231794;

        public static int mood_widget_tooltip_left = 2131231795;

        public static int no_camera_dash_take = 2131231851;

        public static int photo_viewfinder = 2131231888;

        public static int widget_app_logo = 2131232117;

        public static int widget_bg_blue = 2131232118;

        public static int widget_bg_default = 2131232119;

        public static int widget_bg_mint = 2131232120;

        public static int widget_bg_pink = 2131232121;

        public static int widget_calendar_add = 2131232122;

        public static int widget_calendar_background = 2131232123;

        public static int widget_calendar_background_clip = 2131232124;

        public static int widget_calendar_background_day = 2131232125;

        public static int widget_calendar_background_evening = 2131232126;

        public static int widget_calendar_background_morning = 2131232127;

        public static int widget_calendar_background_night = 2131232128;

        public static int widget_calendar_badge_brand = 2131232129;

        public static int widget_calendar_badge_brown = 2131232130;

        public static int widget_calendar_badge_gray = 2131232131;

        public static int widget_calendar_debug_button = 2131232132;

        public static int widget_calendar_debug_button_selected = 2131232133;

        public static int widget_calendar_today_border = 2131232134;

        public static int widget_color_dot_blue = 2131232135;

        public static int widget_color_dot_mint = 2131232136;

        public static int widget_color_dot_pink = 2131232137;

        public static int widget_ic_flame = 2131232138;

        public static int widget_ic_journal = 2131232139;

        public static int widget_logo_full_light = 2131232140;

        public static int widget_logo_gray = 2131232141;

        public static int widget_mindback_card_background = 2131232142;

        public static int widget_progress_bar = 2131232143;

        public static int widget_quick_panel_bg = 2131232144;

        public static int widget_quick_record_camera = 2131232145;

        public static int widget_quick_record_edit = 2131232146;

        public static int widget_quick_record_empty_mood = 2131232147;

        public static int widget_quick_record_preview = 2131232148;

        public static int widget_random_review_pro_actions = 2131232149;

        public static int widget_random_review_pro_background = 2131232150;

        public static int widget_random_review_pro_camera = 2131232151;

        public static int widget_random_review_pro_content_background = 2131232152;

        public static int widget_random_review_pro_logo = 2131232153;

        public static int widget_random_review_pro_record = 2131232154;

        public static int widget_record_badge_blue = 2131232155;

        public static int widget_record_badge_transparent = 2131232156;

        public static int widget_record_bg = 2131232157;

        public static int widget_record_card_bg = 2131232158;

        public static int widget_record_header_bg = 2131232159;

        public static int widget_record_message_bg = 2131232160;

        public static int widget_today_photo_camera = 2131232161;

        public static int widget_today_photo_polaroid_frame = 2131232162;

        public static int widget_today_photo_week_add = 2131232163;

        public static int widget_today_photo_week_logo = 2131232164;

        public static int widget_today_photo_week_union = 2131232165;

        public static int widget_touch_target = 2131232166;

        public static int widget_writing_panel_bg = 2131232167;
    }

    public static final class font {
        private font() {
        }

        public static int caramel_regular = 2131296256;

        public static int prompt_medium = 2131296257;

        public static int rubik_medium = 2131296258;

        public static int staatliches_regular = 2131296259;
    }

    public static final class id {
        private id() {
        }

        public static int widget_calendar_background_image = 2131362394;

        public static int widget_calendar_card_0 = 2131362395;

        public static int widget_calendar_card_1 = 2131362396;

        public static int widget_calendar_card_2 = 2131362397;

        public static int widget_calendar_card_3 = 2131362398;

        public static int widget_calendar_card_4 = 2131362399;

        public static int widget_calendar_card_5 = 2131362400;

        public static int widget_calendar_card_6 = 2131362401;

        public static int widget_calendar_card_container_0 = 2131362402;

        public static int widget_calendar_card_container_1 = 2131362403;

        public static int widget_calendar_card_container_2 = 2131362404;

        public static int widget_calendar_card_container_3 = 2131362405;

        public static int widget_calendar_card_container_4 = 2131362406;

        public static int widget_calendar_card_container_5 = 2131362407;

        public static int widget_calendar_card_container_6 = 2131362408;

        public static int widget_calendar_debug_background_1 = 2131362409;

        public static int widget_calendar_debug_background_2 = 2131362410;

        public static int widget_calendar_debug_background_3 = 2131362411;

        public static int widget_calendar_debug_background_4 = 2131362412;

        public static int widget_calendar_debug_controls = 2131362413;

        public static int widget_calendar_greeting = 2131362414;

        public static int widget_calendar_logo = 2131362415;

        public static int widget_calendar_root = 2131362416;

        public static int widget_calendar_summary = 2131362417;

        public static int widget_calendar_surface = 2131362418;

        public static int widget_calendar_today_border_0 = 2131362419;

        public static int widget_calendar_today_border_1 = 2131362420;

        public static int widget_calendar_today_border_2 = 2131362421;

        public static int widget_calendar_today_border_3 = 2131362422;

        public static int widget_calendar_today_border_4 = 2131362423;

        public static int widget_calendar_today_border_5 = 2131362424;

        public static int widget_calendar_today_border_6 = 2131362425;

        public static int widget_calendar_week = 2131362426;

        public static int widget_calendar_weekday_0 = 2131362427;

        public static int widget_calendar_weekday_1 = 2131362428;

        public static int widget_calendar_weekday_2 = 2131362429;

        public static int widget_calendar_weekday_3 = 2131362430;

        public static int widget_calendar_weekday_4 = 2131362431;

        public static int widget_calendar_weekday_5 = 2131362432;

        public static int widget_calendar_weekday_6 = 2131362433;

        public static int widget_empty_state = 2131362434;

        public static int widget_logo = 2131362435;

        public static int widget_message_0 = 2131362436;

        public static int widget_message_1 = 2131362437;

        public static int widget_message_2 = 2131362438;

        public static int widget_message_badge_0 = 2131362439;

        public static int widget_message_badge_1 = 2131362440;

        public static int widget_message_badge_2 = 2131362441;

        public static int widget_message_divider_0 = 2131362442;

        public static int widget_message_divider_1 = 2131362443;

        public static int widget_message_list = 2131362444;

        public static int widget_message_row_0 = 2131362445;

        public static int widget_message_row_1 = 2131362446;

        public static int widget_message_row_2 = 2131362447;

        public static int widget_mood_card = 2131362448;

        public static int widget_mood_seg_0 = 2131362449;

        public static int widget_mood_seg_1 = 2131362450;

        public static int widget_mood_seg_10 = 2131362451;

        public static int widget_mood_seg_11 = 2131362452;

        public static int widget_mood_seg_12 = 2131362453;

        public static int widget_mood_seg_13 = 2131362454;

        public static int widget_mood_seg_14 = 2131362455;

        public static int widget_mood_seg_15 = 2131362456;

        public static int widget_mood_seg_16 = 2131362457;

        public static int widget_mood_seg_17 = 2131362458;

        public static int widget_mood_seg_18 = 2131362459;

        public static int widget_mood_seg_19 = 2131362460;

        public static int widget_mood_seg_2 = 2131362461;

        public static int widget_mood_seg_3 = 2131362462;

        public static int widget_mood_seg_4 = 2131362463;

        public static int widget_mood_seg_5 = 2131362464;

        public static int widget_mood_seg_6 = 2131362465;

        public static int widget_mood_seg_7 = 2131362466;

        public static int widget_mood_seg_8 = 2131362467;

        public static int widget_mood_seg_9 = 2131362468;

        public static int widget_mood_segments = 2131362469;

        public static int widget_mood_top_touch_area = 2131362470;

        public static int widget_quick_record_bottom = 2131362471;

        public static int widget_quick_record_camera = 2131362472;

        public static int widget_quick_record_image = 2131362473;

        public static int widget_quick_record_root = 2131362474;

        public static int widget_quick_record_text = 2131362475;

        public static int widget_random_review_empty = 2131362476;

        public static int widget_random_review_flipper = 2131362477;

        public static int widget_random_review_item_image = 2131362478;

        public static int widget_random_review_item_root = 2131362479;

        public static int widget_random_review_pro_camera = 2131362480;

        public static int widget_random_review_pro_text = 2131362481;

        public static int widget_random_review_root = 2131362482;

        public static int widget_record_card = 2131362483;

        public static int widget_record_content = 2131362484;

        public static int widget_record_header = 2131362485;

        public static int widget_record_root = 2131362486;

        public static int widget_record_title = 2131362487;

        public static int widget_root = 2131362488;

        public static int widget_today_photo_image = 2131362489;

        public static int widget_today_photo_month_day_0 = 2131362490;

        public static int widget_today_photo_month_day_1 = 2131362491;

        public static int widget_today_photo_month_day_10 = 2131362492;

        public static int widget_today_photo_month_day_11 = 2131362493;

        public static int widget_today_photo_month_day_12 = 2131362494;

        public static int widget_today_photo_month_day_13 = 2131362495;

        public static int widget_today_photo_month_day_14 = 2131362496;

        public static int widget_today_photo_month_day_15 = 2131362497;

        public static int widget_today_photo_month_day_16 = 2131362498;

        public static int widget_today_photo_month_day_17 = 2131362499;

        public static int widget_today_photo_month_day_18 = 2131362500;

        public static int widget_today_photo_month_day_19 = 2131362501;

        public static int widget_today_photo_month_day_2 = 2131362502;

        public static int widget_today_photo_month_day_20 = 2131362503;

        public static int widget_today_photo_month_day_21 = 2131362504;

        public static int widget_today_photo_month_day_22 = 2131362505;

        public static int widget_today_photo_month_day_23 = 2131362506;

        public static int widget_today_photo_month_day_24 = 2131362507;

        public static int widget_today_photo_month_day_25 = 2131362508;

        public static int widget_today_photo_month_day_26 = 2131362509;

        public static int widget_today_photo_month_day_27 = 2131362510;

        public static int widget_today_photo_month_day_28 = 2131362511;

        public static int widget_today_photo_month_day_29 = 2131362512;

        public static int widget_today_photo_month_day_3 = 2131362513;

        public static int widget_today_photo_month_day_30 = 2131362514;

        public static int widget_today_photo_month_day_31 = 2131362515;

        public static int widget_today_photo_month_day_32 = 2131362516;

        public static int widget_today_photo_month_day_33 = 2131362517;

        public static int widget_today_photo_month_day_34 = 2131362518;

        public static int widget_today_photo_month_day_4 = 2131362519;

        public static int widget_today_photo_month_day_5 = 2131362520;

        public static int widget_today_photo_month_day_6 = 2131362521;

        public static int widget_today_photo_month_day_7 = 2131362522;

        public static int widget_today_photo_month_day_8 = 2131362523;

        public static int widget_today_photo_month_day_9 = 2131362524;

        public static int widget_today_photo_month_image = 2131362525;

        public static int widget_today_photo_month_root = 2131362526;

        public static int widget_today_photo_root = 2131362527;

        public static int widget_today_photo_week_day_0 = 2131362528;

        public static int widget_today_photo_week_day_1 = 2131362529;

        public static int widget_today_photo_week_day_2 = 2131362530;

        public static int widget_today_photo_week_day_3 = 2131362531;

        public static int widget_today_photo_week_day_4 = 2131362532;

        public static int widget_today_photo_week_day_5 = 2131362533;

        public static int widget_today_photo_week_day_6 = 2131362534;

        public static int widget_today_photo_week_image = 2131362535;

        public static int widget_today_photo_week_root = 2131362536;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_main = 2131558428;

        public static int widget_mindback_calendar = 2131558522;

        public static int widget_mindback_quick_entry = 2131558523;

        public static int widget_mindback_quick_record = 2131558524;

        public static int widget_mindback_today_photo = 2131558525;

        public static int widget_mindback_today_photo_month = 2131558526;

        public static int widget_mindback_today_photo_week = 2131558527;

        public static int widget_random_review = 2131558528;

        public static int widget_random_review_item = 2131558529;

        public static int widget_random_review_pro = 2131558530;

        public static int widget_random_review_pro_preview = 2131558531;

        public static int widget_record_entry = 2131558532;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131755008;

        public static int ic_launcher_background = 2131755009;

        public static int ic_launcher_foreground = 2131755010;

        public static int ic_launcher_round = 2131755011;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131886120;

        public static int custom_url_scheme = 2131886159;

        public static int package_name = 2131886294;

        public static int title_activity_main = 2131886327;

        public static int widget_calendar_description = 2131886329;

        public static int widget_calendar_friday = 2131886330;

        public static int widget_calendar_monday = 2131886331;

        public static int widget_calendar_name = 2131886332;

        public static int widget_calendar_saturday = 2131886333;

        public static int widget_calendar_sunday = 2131886334;

        public static int widget_calendar_thursday = 2131886335;

        public static int widget_calendar_tuesday = 2131886336;

        public static int widget_calendar_wednesday = 2131886337;

        public static int widget_chapter_description = 2131886338;

        public static int widget_chapter_empty = 2131886339;

        public static int widget_mindback_android_name = 2131886340;

        public static int widget_mindback_color_blue = 2131886341;

        public static int widget_mindback_color_mint = 2131886342;

        public static int widget_mindback_color_pink = 2131886343;

        public static int widget_mindback_name = 2131886344;

        public static int widget_mindback_open_app = 2131886345;

        public static int widget_mindback_subtitle = 2131886346;

        public static int widget_mindback_title = 2131886347;

        public static int widget_mood_description = 2131886348;

        public static int widget_quick_record_description = 2131886349;

        public static int widget_quick_record_name = 2131886350;

        public static int widget_random_review_description = 2131886351;

        public static int widget_random_review_name = 2131886352;

        public static int widget_random_review_pro_camera = 2131886353;

        public static int widget_random_review_pro_description = 2131886354;

        public static int widget_random_review_pro_name = 2131886355;

        public static int widget_random_review_pro_record = 2131886356;

        public static int widget_record_name = 2131886357;

        public static int widget_today_photo_description = 2131886358;

        public static int widget_today_photo_month_description = 2131886359;

        public static int widget_today_photo_month_name = 2131886360;

        public static int widget_today_photo_name = 2131886361;

        public static int widget_today_photo_week_description = 2131886362;

        public static int widget_today_photo_week_name = 2131886363;

        public static int widget_writing_progress_label = 2131886364;

        public static int widget_writing_prompt = 2131886365;

        public static int widget_writing_streak = 2131886366;

        public static int widget_writing_title = 2131886367;

        public static int widget_writing_words_current = 2131886368;

        public static int widget_writing_words_target = 2131886369;
    }

    public static final class style {
        private style() {
        }

        public static int AppTheme = 2131951627;

        public static int AppTheme_NoActionBar = 2131951628;

        public static int WidgetCalendarDayCard = 2131952867;

        public static int WidgetCalendarDayCardContainer = 2131952868;

        public static int WidgetCalendarDayColumn = 2131952869;

        public static int WidgetCalendarDebugButton = 2131952870;

        public static int WidgetCalendarTodayBorder = 2131952871;

        public static int WidgetCalendarWeekday = 2131952872;

        public static int WidgetMoodSegment = 2131952873;
    }

    public static final class xml {
        private xml() {
        }

        public static int config = 2132082688;

        public static int data_extraction_rules = 2132082689;

        public static int file_paths = 2132082690;

        public static int mindback_app_widget_info = 2132082696;

        public static int mindback_calendar_widget_info = 2132082697;

        public static int mindback_quick_record_widget_info = 2132082698;

        public static int mindback_random_review_pro_widget_info = 2132082699;

        public static int mindback_random_review_widget_info = 2132082700;

        public static int mindback_record_widget_info = 2132082701;

        public static int mindback_today_photo_month_widget_info = 2132082702;

        public static int mindback_today_photo_week_widget_info = 2132082703;

        public static int mindback_today_photo_widget_info = 2132082704;

        public static int network_security_config = 2132082705;
    }
}
