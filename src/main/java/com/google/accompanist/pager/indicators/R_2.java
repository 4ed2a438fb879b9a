/*
 * Holds the integer identifiers of Android resources, grouped by kind into nested classes for
 * colors, view ids, strings and styles, so code can name a resource by a field rather than by a
 * number. Every class here has only a private constructor and static fields, so each acts as a
 * namespace. The fields are static but not final, so they are not compile-time constants and each
 * read fetches the field's current value.
 */
package com.google.accompanist.pager.indicators;

public final class R_2 {

    /**
     * Color resource identifiers for vector tinting.
     */
    public static final class color {
        public static int vector_tint_color = 2131100478;
        public static int vector_tint_theme_color = 2131100479;

        /**
         * The constructor is private so the class cannot be instantiated, and the same holds for
         * the other nested classes and for the outer class.
         */
        private color() {
        }
    }

    /**
     * The 32 accessibility custom action ids run from 0 through 31 but are listed in string order,
     * so 10 follows 1 and 2 follows 19. In that listed order their values rise by exactly one,
     * from the action_0 value up to the action_9 value.
     */
    public static final class id {
        public static int accessibility_custom_action_0 = 2131361814;
        public static int accessibility_custom_action_1 = 2131361815;
        public static int accessibility_custom_action_10 = 2131361816;
        public static int accessibility_custom_action_11 = 2131361817;
        public static int accessibility_custom_action_12 = 2131361818;
        public static int accessibility_custom_action_13 = 2131361819;
        public static int accessibility_custom_action_14 = 2131361820;
        public static int accessibility_custom_action_15 = 2131361821;
        public static int accessibility_custom_action_16 = 2131361822;
        public static int accessibility_custom_action_17 = 2131361823;
        public static int accessibility_custom_action_18 = 2131361824;
        public static int accessibility_custom_action_19 = 2131361825;
        public static int accessibility_custom_action_2 = 2131361826;
        public static int accessibility_custom_action_20 = 2131361827;
        public static int accessibility_custom_action_21 = 2131361828;
        public static int accessibility_custom_action_22 = 2131361829;
        public static int accessibility_custom_action_23 = 2131361830;
        public static int accessibility_custom_action_24 = 2131361831;
        public static int accessibility_custom_action_25 = 2131361832;
        public static int accessibility_custom_action_26 = 2131361833;
        public static int accessibility_custom_action_27 = 2131361834;
        public static int accessibility_custom_action_28 = 2131361835;
        public static int accessibility_custom_action_29 = 2131361836;
        public static int accessibility_custom_action_3 = 2131361837;
        public static int accessibility_custom_action_30 = 2131361838;
        public static int accessibility_custom_action_31 = 2131361839;
        public static int accessibility_custom_action_4 = 2131361840;
        public static int accessibility_custom_action_5 = 2131361841;
        public static int accessibility_custom_action_6 = 2131361842;
        public static int accessibility_custom_action_7 = 2131361843;
        public static int accessibility_custom_action_8 = 2131361844;
        public static int accessibility_custom_action_9 = 2131361845;
        /**
         * The ids from here on lie outside the contiguous action range and have gaps between them.
         */
        public static int androidx_compose_ui_view_composition_context = 2131361895;
        public static int compose_view_saveable_id_tag = 2131362053;
        public static int consume_window_insets_tag = 2131362058;
        public static int hide_in_inspector_tag = 2131362328;
        public static int inspection_slot_table_set = 2131362426;
        public static int wrapped_composition_tag = 2131363242;

        private id() {
        }
    }

    /**
     * String resource ids rise in the same alphabetical order as their names but with gaps. For
     * example, close_sheet is one more than close_drawer while default_error_message is well
     * beyond it, so neighbouring fields cannot be assumed to differ by one.
     */
    public static final class string {
        public static int close_drawer = 2131951812;
        public static int close_sheet = 2131951813;
        public static int default_error_message = 2131951941;
        public static int default_popup_window_title = 2131951942;
        public static int dropdown_menu = 2131951980;
        public static int in_progress = 2131952231;
        public static int indeterminate = 2131952239;
        public static int navigation_menu = 2131952608;
        public static int not_selected = 2131952655;
        public static int range_end = 2131952771;
        public static int range_start = 2131952772;
        public static int selected = 2131952878;
        public static int switch_role = 2131952970;
        public static int tab = 2131952973;
        public static int template_percent = 2131952975;

        private string() {
        }
    }

    public static final class style {
        /**
         * Style ids for two dialog window themes, one of them floating.
         */
        public static int DialogWindowTheme = 2132017452;
        public static int FloatingDialogWindowTheme = 2132017487;

        private style() {
        }
    }

    private R_2() {
    }
}
