package com.ogury.sdk;

public final class R {
    private R() { }

    public static final class anim {
        public static int fragment_fast_out_extra_slow_in=2130772003;
        private anim() { }
    }

    public static final class animator {
        public static int fragment_close_enter=2130837507;
        public static int fragment_close_exit=2130837508;
        public static int fragment_fade_enter=2130837509;
        public static int fragment_fade_exit=2130837510;
        public static int fragment_open_enter=2130837511;
        public static int fragment_open_exit=2130837512;
        private animator() { }
    }

    public static final class attr {
        public static int adUnit=2130968632;
        public static int alpha=2130968645;
        public static int bannerAdSize=2130968686;
        public static int font=2130969129;
        public static int fontProviderAuthority=2130969131;
        public static int fontProviderCerts=2130969132;
        public static int fontProviderFetchStrategy=2130969134;
        public static int fontProviderFetchTimeout=2130969135;
        public static int fontProviderPackage=2130969136;
        public static int fontProviderQuery=2130969137;
        public static int fontProviderSystemFontFamily=2130969138;
        public static int fontStyle=2130969139;
        public static int fontVariationSettings=2130969140;
        public static int fontWeight=2130969141;
        public static int lStar=2130969236;
        public static int nestedScrollViewStyle=2130969478;
        public static int queryPatterns=2130969557;
        public static int shortcutMatchRequired=2130969636;
        public static int ttcIndex=2130969896;
        private attr() { }
    }

    public static final class color {
        public static int androidx_core_ripple_material_light=2131099676;
        public static int androidx_core_secondary_text_default_material_light=2131099677;
        public static int notification_action_color_filter=2131100420;
        public static int notification_icon_bg_color=2131100421;
        public static int ripple_material_light=2131100446;
        public static int secondary_text_default_material_light=2131100448;
        private color() { }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material=2131165302;
        public static int compat_button_inset_vertical_material=2131165303;
        public static int compat_button_padding_horizontal_material=2131165304;
        public static int compat_button_padding_vertical_material=2131165305;
        public static int compat_control_corner_material=2131165306;
        public static int compat_notification_large_icon_max_height=2131165307;
        public static int compat_notification_large_icon_max_width=2131165308;
        public static int notification_action_icon_size=2131165912;
        public static int notification_action_text_size=2131165913;
        public static int notification_big_circle_margin=2131165914;
        public static int notification_content_margin_start=2131165915;
        public static int notification_large_icon_height=2131165916;
        public static int notification_large_icon_width=2131165917;
        public static int notification_main_column_padding_top=2131165918;
        public static int notification_media_narrow_margin=2131165919;
        public static int notification_right_icon_size=2131165920;
        public static int notification_right_side_padding_top=2131165921;
        public static int notification_small_icon_background_padding=2131165922;
        public static int notification_small_icon_size_as_large=2131165923;
        public static int notification_subtext_size=2131165924;
        public static int notification_top_pad=2131165925;
        public static int notification_top_pad_large_text=2131165926;
        private dimen() { }
    }

    public static final class drawable {
        public static int btn_ogury_mraid_close=2131230924;
        public static int notification_action_background=2131231648;
        public static int notification_bg=2131231649;
        public static int notification_bg_low=2131231650;
        public static int notification_bg_low_normal=2131231651;
        public static int notification_bg_low_pressed=2131231652;
        public static int notification_bg_normal=2131231653;
        public static int notification_bg_normal_pressed=2131231654;
        public static int notification_icon_background=2131231655;
        public static int notification_template_icon_bg=2131231657;
        public static int notification_template_icon_low_bg=2131231658;
        public static int notification_tile_bg=2131231659;
        public static int notify_panel_notification_icon_bg=2131231660;
        private drawable() { }
    }

    public static final class id {
        public static int MPU_300x250=2131361801;
        public static int SMALL_BANNER_320x50=2131361807;
        public static int accessibility_action_clickable_span=2131361813;
        public static int accessibility_custom_action_0=2131361814;
        public static int accessibility_custom_action_1=2131361815;
        public static int accessibility_custom_action_10=2131361816;
        public static int accessibility_custom_action_11=2131361817;
        public static int accessibility_custom_action_12=2131361818;
        public static int accessibility_custom_action_13=2131361819;
        public static int accessibility_custom_action_14=2131361820;
        public static int accessibility_custom_action_15=2131361821;
        public static int accessibility_custom_action_16=2131361822;
        public static int accessibility_custom_action_17=2131361823;
        public static int accessibility_custom_action_18=2131361824;
        public static int accessibility_custom_action_19=2131361825;
        public static int accessibility_custom_action_2=2131361826;
        public static int accessibility_custom_action_20=2131361827;
        public static int accessibility_custom_action_21=2131361828;
        public static int accessibility_custom_action_22=2131361829;
        public static int accessibility_custom_action_23=2131361830;
        public static int accessibility_custom_action_24=2131361831;
        public static int accessibility_custom_action_25=2131361832;
        public static int accessibility_custom_action_26=2131361833;
        public static int accessibility_custom_action_27=2131361834;
        public static int accessibility_custom_action_28=2131361835;
        public static int accessibility_custom_action_29=2131361836;
        public static int accessibility_custom_action_3=2131361837;
        public static int accessibility_custom_action_30=2131361838;
        public static int accessibility_custom_action_31=2131361839;
        public static int accessibility_custom_action_4=2131361840;
        public static int accessibility_custom_action_5=2131361841;
        public static int accessibility_custom_action_6=2131361842;
        public static int accessibility_custom_action_7=2131361843;
        public static int accessibility_custom_action_8=2131361844;
        public static int accessibility_custom_action_9=2131361845;
        public static int action_container=2131361855;
        public static int action_divider=2131361857;
        public static int action_image=2131361858;
        public static int action_text=2131361865;
        public static int actions=2131361866;
        public static int async=2131361941;
        public static int blocking=2131361964;
        public static int chronometer=2131362012;
        public static int dialog_button=2131362124;
        public static int forever=2131362295;
        public static int fragment_container_view_tag=2131362298;
        public static int icon=2131362397;
        public static int icon_group=2131362399;
        public static int info=2131362419;
        public static int italic=2131362433;
        public static int line1=2131362484;
        public static int line3=2131362485;
        public static int normal=2131362820;
        public static int notification_background=2131362824;
        public static int notification_main_column=2131362828;
        public static int notification_main_column_container=2131362829;
        public static int report_drawn=2131362928;
        public static int right_icon=2131362945;
        public static int right_side=2131362946;
        public static int special_effects_controller_view_tag=2131363032;
        public static int tag_accessibility_actions=2131363074;
        public static int tag_accessibility_clickable_spans=2131363075;
        public static int tag_accessibility_heading=2131363076;
        public static int tag_accessibility_pane_title=2131363077;
        public static int tag_on_apply_window_listener=2131363079;
        public static int tag_on_receive_content_listener=2131363080;
        public static int tag_on_receive_content_mime_types=2131363081;
        public static int tag_screen_reader_focusable=2131363082;
        public static int tag_state_description=2131363083;
        public static int tag_transition_group=2131363084;
        public static int tag_unhandled_key_event_manager=2131363085;
        public static int tag_unhandled_key_listeners=2131363086;
        public static int tag_window_insets_animation_callback=2131363087;
        public static int text=2131363097;
        public static int text2=2131363098;
        public static int time=2131363116;
        public static int title=2131363117;
        public static int view_tree_lifecycle_owner=2131363203;
        public static int view_tree_on_back_pressed_dispatcher_owner=2131363204;
        public static int view_tree_saved_state_registry_owner=2131363205;
        public static int view_tree_view_model_store_owner=2131363206;
        public static int visible_removing_fragment_view_tag=2131363233;
        private id() { }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum=2131427433;
        private integer() { }
    }

    public static final class layout {
        public static int custom_dialog=2131558477;
        public static int notification_action=2131558712;
        public static int notification_action_tombstone=2131558713;
        public static int notification_template_custom_big=2131558720;
        public static int notification_template_icon_group=2131558721;
        public static int notification_template_part_chronometer=2131558725;
        public static int notification_template_part_time=2131558726;
        private layout() { }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow=2131952952;
        private string() { }
    }

    public static final class style {
        public static int Ogury_AdScreen=2132017528;
        public static int Ogury_AdScreen_Translucent=2132017529;
        public static int TextAppearance_Compat_Notification=2132017715;
        public static int TextAppearance_Compat_Notification_Info=2132017716;
        public static int TextAppearance_Compat_Notification_Line2=2132017718;
        public static int TextAppearance_Compat_Notification_Time=2132017721;
        public static int TextAppearance_Compat_Notification_Title=2132017723;
        public static int Widget_Compat_NotificationActionContainer=2132018079;
        public static int Widget_Compat_NotificationActionText=2132018080;
        private style() { }
    }

    public static final class styleable {
        public static int BannerLayout_adUnit;
        public static int BannerLayout_bannerAdSize=1;
        public static int Capability_queryPatterns;
        public static int Capability_shortcutMatchRequired=1;
        public static int ColorStateListItem_alpha=3;
        public static int ColorStateListItem_android_alpha=1;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar=2;
        public static int ColorStateListItem_lStar=4;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle=2;
        public static int FontFamilyFont_android_fontVariationSettings=4;
        public static int FontFamilyFont_android_fontWeight=1;
        public static int FontFamilyFont_android_ttcIndex=3;
        public static int FontFamilyFont_font=5;
        public static int FontFamilyFont_fontStyle=6;
        public static int FontFamilyFont_fontVariationSettings=7;
        public static int FontFamilyFont_fontWeight=8;
        public static int FontFamilyFont_ttcIndex=9;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts=1;
        public static int FontFamily_fontProviderFallbackQuery=2;
        public static int FontFamily_fontProviderFetchStrategy=3;
        public static int FontFamily_fontProviderFetchTimeout=4;
        public static int FontFamily_fontProviderPackage=5;
        public static int FontFamily_fontProviderQuery=6;
        public static int FontFamily_fontProviderSystemFontFamily=7;
        public static int FragmentContainerView_android_name;
        public static int FragmentContainerView_android_tag=1;
        public static int Fragment_android_id=1;
        public static int Fragment_android_name;
        public static int Fragment_android_tag=2;
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset=1;
        public static int GradientColor_android_centerColor=7;
        public static int GradientColor_android_centerX=3;
        public static int GradientColor_android_centerY=4;
        public static int GradientColor_android_endColor=1;
        public static int GradientColor_android_endX=10;
        public static int GradientColor_android_endY=11;
        public static int GradientColor_android_gradientRadius=5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX=8;
        public static int GradientColor_android_startY=9;
        public static int GradientColor_android_tileMode=6;
        public static int GradientColor_android_type=2;
        public static int[] BannerLayout={
                2130968632, 2130968686
        };
        public static int[] Capability={
                2130969557, 2130969636
        };
        public static int[] ColorStateListItem={
                16843173, 16843551, 16844359, 2130968645, 2130969236
        };
        public static int[] FontFamily={
                2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138
        };
        public static int[] FontFamilyFont={
                16844082, 16844083, 16844095, 16844143, 16844144, 2130969129, 2130969139, 2130969140, 2130969141, 2130969896
        };
        public static int[] Fragment={
                16842755, 16842960, 16842961
        };
        public static int[] FragmentContainerView={
                16842755, 16842961
        };
        public static int[] GradientColor={
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049,
                16844050, 16844051
        };
        public static int[] GradientColorItem={
                16843173, 16844052
        };
        private styleable() { }
    }
}
