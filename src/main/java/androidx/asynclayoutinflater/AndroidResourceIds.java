/*
 * Resource identifiers are grouped into nested holder classes by category: attributes, colors,
 * dimensions, drawables, view ids, integers, layouts, strings and styles. A styleable section ties
 * some of them together. Each styleable int[] lists attribute ids in ascending order, and each
 * styleable int field is a position in one of those arrays, so a lookup reads array[index] to
 * reach an id. Several array entries equal attr fields, which links the two sections. No value is
 * computed: every field is set once during class initialization, and every holder has a private
 * constructor so none is ever instantiated.
 */
package androidx.asynclayoutinflater;

/**
 * The outer class only groups the nested holders, and its private constructor stops instances.
 */
public final class AndroidResourceIds {
   private AndroidResourceIds() {}

   /**
    * These fields are static but not final, so they are not compile-time constants and cannot be
    * switch case labels. Several values reappear inside the styleable arrays; for example, font is
    * entry 5 of FontFamilyFont.
    */
   public static final class attr {
      public static int alpha = 2130968645;
      public static int font = 2130969129;
      public static int fontProviderAuthority = 2130969131;
      public static int fontProviderCerts = 2130969132;
      public static int fontProviderFetchStrategy = 2130969134;
      public static int fontProviderFetchTimeout = 2130969135;
      public static int fontProviderPackage = 2130969136;
      public static int fontProviderQuery = 2130969137;
      public static int fontStyle = 2130969139;
      public static int fontVariationSettings = 2130969140;
      public static int fontWeight = 2130969141;
      public static int ttcIndex = 2130969896;

      private attr() {}
   }

   /**
    * Color ids are referenced by name only, and none of these values appears in any styleable
    * array.
    */
   public static final class color {
      public static int notification_action_color_filter = 2131100420;
      public static int notification_icon_bg_color = 2131100421;
      public static int ripple_material_light = 2131100446;
      public static int secondary_text_default_material_light = 2131100448;

      private color() {}
   }

   /**
    * Values rise by one inside the compat group and inside the notification group but jump between
    * the two groups, so look each id up by name rather than deriving it from a neighbour.
    */
   public static final class dimen {
      public static int compat_button_inset_horizontal_material = 2131165302;
      public static int compat_button_inset_vertical_material = 2131165303;
      public static int compat_button_padding_horizontal_material = 2131165304;
      public static int compat_button_padding_vertical_material = 2131165305;
      public static int compat_control_corner_material = 2131165306;
      public static int compat_notification_large_icon_max_height = 2131165307;
      public static int compat_notification_large_icon_max_width = 2131165308;
      public static int notification_action_icon_size = 2131165912;
      public static int notification_action_text_size = 2131165913;
      public static int notification_big_circle_margin = 2131165914;
      public static int notification_content_margin_start = 2131165915;
      public static int notification_large_icon_height = 2131165916;
      public static int notification_large_icon_width = 2131165917;
      public static int notification_main_column_padding_top = 2131165918;
      public static int notification_media_narrow_margin = 2131165919;
      public static int notification_right_icon_size = 2131165920;
      public static int notification_right_side_padding_top = 2131165921;
      public static int notification_small_icon_background_padding = 2131165922;
      public static int notification_small_icon_size_as_large = 2131165923;
      public static int notification_subtext_size = 2131165924;
      public static int notification_top_pad = 2131165925;
      public static int notification_top_pad_large_text = 2131165926;

      private dimen() {}
   }

   /**
    * The ids are not strictly consecutive: notification_icon_background is 2131231655 and the next
    * field is 2131231657, so stepping from one id to the next by adding 1 would miss.
    */
   public static final class drawable {
      public static int notification_action_background = 2131231648;
      public static int notification_bg = 2131231649;
      public static int notification_bg_low = 2131231650;
      public static int notification_bg_low_normal = 2131231651;
      public static int notification_bg_low_pressed = 2131231652;
      public static int notification_bg_normal = 2131231653;
      public static int notification_bg_normal_pressed = 2131231654;
      public static int notification_icon_background = 2131231655;
      public static int notification_template_icon_bg = 2131231657;
      public static int notification_template_icon_low_bg = 2131231658;
      public static int notification_tile_bg = 2131231659;
      public static int notify_panel_notification_icon_bg = 2131231660;

      private drawable() {}
   }

   /**
    * The fields are listed alphabetically, which here also puts their values in ascending order.
    */
   public static final class id {
      public static int action_container = 2131361855;
      public static int action_divider = 2131361857;
      public static int action_image = 2131361858;
      public static int action_text = 2131361865;
      public static int actions = 2131361866;
      public static int async = 2131361941;
      public static int blocking = 2131361964;
      public static int chronometer = 2131362012;
      public static int forever = 2131362295;
      public static int icon = 2131362397;
      public static int icon_group = 2131362399;
      public static int info = 2131362419;
      public static int italic = 2131362433;
      public static int line1 = 2131362484;
      public static int line3 = 2131362485;
      public static int normal = 2131362820;
      public static int notification_background = 2131362824;
      public static int notification_main_column = 2131362828;
      public static int notification_main_column_container = 2131362829;
      public static int right_icon = 2131362945;
      public static int right_side = 2131362946;
      public static int tag_transition_group = 2131363084;
      public static int tag_unhandled_key_event_manager = 2131363085;
      public static int tag_unhandled_key_listeners = 2131363086;
      public static int text = 2131363097;
      public static int text2 = 2131363098;
      public static int time = 2131363116;
      public static int title = 2131363117;

      private id() {}
   }

   public static final class integer {
      public static int status_bar_notification_info_maxnum = 2131427433;

      private integer() {}
   }

   public static final class layout {
      public static int notification_action = 2131558712;
      public static int notification_action_tombstone = 2131558713;
      public static int notification_template_custom_big = 2131558720;
      public static int notification_template_icon_group = 2131558721;
      public static int notification_template_part_chronometer = 2131558725;
      public static int notification_template_part_time = 2131558726;

      private layout() {}
   }

   public static final class string {
      public static int status_bar_notification_info_overflow = 2131952952;

      private string() {}
   }

   /**
    * Each style id is read only by name and is not repeated in any styleable array.
    */
   public static final class style {
      public static int TextAppearance_Compat_Notification = 2132017715;
      public static int TextAppearance_Compat_Notification_Info = 2132017716;
      public static int TextAppearance_Compat_Notification_Line2 = 2132017718;
      public static int TextAppearance_Compat_Notification_Time = 2132017721;
      public static int TextAppearance_Compat_Notification_Title = 2132017723;
      public static int Widget_Compat_NotificationActionContainer = 2132018079;
      public static int Widget_Compat_NotificationActionText = 2132018080;

      private style() {}
   }

   /**
    * Each int field here is an index into the int[] named before its underscore. For example,
    * ColorStateListItem_alpha is 3, and ColorStateListItem[3] is 2130968645, the same value as
    * attr.alpha. Every array position has exactly one index field, so inserting or reordering an
    * array entry requires renumbering the matching indices.
    */
   public static final class styleable {
      public static int ColorStateListItem_alpha = 3;
      /**
       * The android_ indices point at entries that equal no attr field in this class; for
       * instance, index 1 reaches 16843551.
       */
      public static int ColorStateListItem_android_alpha = 1;
      public static int ColorStateListItem_android_color = 0;
      /**
       * Both android_lStar (2) and lStar (4) exist. Entry 4 is 2130969236, which no attr field
       * here holds, unlike alpha at entry 3.
       */
      public static int ColorStateListItem_android_lStar = 2;
      public static int ColorStateListItem_lStar = 4;
      /**
       * Declaration order differs from index order. fontWeight is 1 although it is declared after
       * fontVariationSettings, which is 4, so read the number rather than the position in the
       * list.
       */
      public static int FontFamilyFont_android_font = 0;
      public static int FontFamilyFont_android_fontStyle = 2;
      public static int FontFamilyFont_android_fontVariationSettings = 4;
      public static int FontFamilyFont_android_fontWeight = 1;
      public static int FontFamilyFont_android_ttcIndex = 3;
      public static int FontFamilyFont_font = 5;
      public static int FontFamilyFont_fontStyle = 6;
      public static int FontFamilyFont_fontVariationSettings = 7;
      public static int FontFamilyFont_fontWeight = 8;
      public static int FontFamilyFont_ttcIndex = 9;
      /**
       * Indices 0 to 7 cover all eight FontFamily entries. Entries 2 and 7 (fallback query and
       * system font family) match no attr field, while the others equal attr fields; for example,
       * entry 0 is 2130969131, the value of attr.fontProviderAuthority.
       */
      public static int FontFamily_fontProviderAuthority = 0;
      public static int FontFamily_fontProviderCerts = 1;
      public static int FontFamily_fontProviderFallbackQuery = 2;
      public static int FontFamily_fontProviderFetchStrategy = 3;
      public static int FontFamily_fontProviderFetchTimeout = 4;
      public static int FontFamily_fontProviderPackage = 5;
      public static int FontFamily_fontProviderQuery = 6;
      public static int FontFamily_fontProviderSystemFontFamily = 7;
      public static int GradientColorItem_android_color = 0;
      public static int GradientColorItem_android_offset = 1;
      /**
       * Twelve indices, 0 to 11, map onto the twelve-entry GradientColor array. They are declared
       * alphabetically, so startColor, index 0, appears near the end.
       */
      public static int GradientColor_android_centerColor = 7;
      public static int GradientColor_android_centerX = 3;
      public static int GradientColor_android_centerY = 4;
      public static int GradientColor_android_endColor = 1;
      public static int GradientColor_android_endX = 10;
      public static int GradientColor_android_endY = 11;
      public static int GradientColor_android_gradientRadius = 5;
      public static int GradientColor_android_startColor = 0;
      public static int GradientColor_android_startX = 8;
      public static int GradientColor_android_startY = 9;
      public static int GradientColor_android_tileMode = 6;
      public static int GradientColor_android_type = 2;
      /**
       * The entries are in ascending numeric order, like every styleable array here.
       * ColorStateListItem[ColorStateListItem_lStar] yields 2130969236.
       */
      public static int[] ColorStateListItem = new int[]{
         16843173,
         16843551,
         16844359,
         2130968645,
         2130969236
      };
      public static int[] FontFamily = new int[]{
         2130969131,
         2130969132,
         2130969133,
         2130969134,
         2130969135,
         2130969136,
         2130969137,
         2130969138
      };
      /**
       * The first five entries pair with the android_ indices 0 to 4 and the last five with the
       * unprefixed indices 5 to 9. Those last five equal attr.font, fontStyle,
       * fontVariationSettings, fontWeight and ttcIndex, in that order.
       */
      public static int[] FontFamilyFont = new int[]{
         16844082,
         16844083,
         16844095,
         16844143,
         16844144,
         2130969129,
         2130969139,
         2130969140,
         2130969141,
         2130969896
      };
      public static int[] GradientColor = new int[]{
         16843165,
         16843166,
         16843169,
         16843170,
         16843171,
         16843172,
         16843265,
         16843275,
         16844048,
         16844049,
         16844050,
         16844051
      };
      /**
       * This array holds two entries, reached by indices 0 and 1. Its first value, 16843173, also
       * opens ColorStateListItem, where index 0 is likewise named android_color.
       */
      public static int[] GradientColorItem = new int[]{16843173, 16844052};

      private styleable() {}
   }
}
