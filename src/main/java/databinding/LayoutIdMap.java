/*
 * Builds a fixed table from layout key strings to integers when the class initializes. Each key
 * joins a folder such as "layout" or "layout-sw600dp", a slash, a layout name and the suffix "_0".
 * A lookup with any other string, including one that lacks the suffix, returns null.
 */
package databinding;

import java.util.HashMap;

public abstract class LayoutIdMap {
    /**
     * The map is declared raw, so get returns Object and callers must cast to Integer. An initial
     * capacity of 66 rounds up to 128 buckets with a resize threshold of 96 at the default load
     * factor, so all 66 entries fit without a rehash.
     */
    public static final HashMap layoutIds = new HashMap<String, Integer>(66);

    static {
        // Keys are unique, so no put overwrites an earlier one. HashMap keeps no insertion order,
        // so iterating the map will not follow this listing.
        layoutIds.put("layout/cell_home_banner_list_0", 2131558441);
        layoutIds.put("layout/cell_home_banner_list_content_big_0", 2131558442);
        layoutIds.put("layout/cell_home_banner_swipe_0", 2131558443);
        layoutIds.put("layout/cell_home_content_0", 2131558444);
        layoutIds.put("layout/cell_home_content_big_0", 2131558445);
        layoutIds.put("layout/cell_home_genre_basic_0", 2131558446);
        layoutIds.put("layout/cell_idp_list_0", 2131558448);
        layoutIds.put("layout/cell_library_grid_0", 2131558449);
        layoutIds.put("layout/cell_library_list_0", 2131558450);
        layoutIds.put("layout/cell_menu_coming_0", 2131558451);
        layoutIds.put("layout/cell_menu_event_0", 2131558452);
        layoutIds.put("layout/cell_menu_grid_0", 2131558453);
        layoutIds.put("layout/cell_menu_list_0", 2131558454);
        layoutIds.put("layout/cell_mission_content_big_0", 2131558455);
        layoutIds.put("layout/cell_report_category_0", 2131558456);
        layoutIds.put("layout/cell_search_history_0", 2131558457);
        layoutIds.put("layout/cell_search_list_0", 2131558458);
        layoutIds.put("layout/cell_unlocked_list_0", 2131558459);
        layoutIds.put("layout/cell_viewer_content_recommend_0", 2131558460);
        // The integers never decrease down the listing but are not consecutive, for example
        // 2131558460 followed by 2131558470, so an id cannot be found by offsetting from a
        // neighbour.
        layoutIds.put("layout/component_idp_icon_list_0", 2131558470);
        layoutIds.put("layout/component_idp_list_0", 2131558471);
        layoutIds.put("layout/component_terms_agree_0", 2131558472);
        layoutIds.put("layout/fragment_accept_terms_0", 2131558508);
        layoutIds.put("layout/fragment_author_comment_banner_0", 2131558510);
        layoutIds.put("layout/fragment_bottom_sheet_dialog_0", 2131558511);
        layoutIds.put("layout/fragment_comics_viewer_layout_0", 2131558513);
        layoutIds.put("layout/fragment_darkmode_select_0", 2131558514);
        layoutIds.put("layout/fragment_detail_0", 2131558517);
        layoutIds.put("layout/fragment_magazine_ad_0", 2131558522);
        layoutIds.put("layout/fragment_magazine_last_layout_0", 2131558523);
        layoutIds.put("layout/fragment_maintenance_0", 2131558524);
        layoutIds.put("layout/fragment_member_legacy_guest_signin_0", 2131558525);
        layoutIds.put("layout/fragment_member_legacy_guest_signin_error_0", 2131558526);
        layoutIds.put("layout/fragment_member_my_account_0", 2131558527);
        // A layout-sw600dp key and its plain layout key map to the same integer, here 2131558528
        // for fragment_member_signup, so both folder variants resolve alike. The same holds for
        // signup_complete, register_email and verify_email, where the sw600dp line sometimes comes
        // second.
        layoutIds.put("layout-sw600dp/fragment_member_signup_0", 2131558528);
        layoutIds.put("layout/fragment_member_signup_0", 2131558528);
        layoutIds.put("layout/fragment_member_signup_complete_0", 2131558529);
        layoutIds.put("layout-sw600dp/fragment_member_signup_complete_0", 2131558529);
        layoutIds.put("layout/fragment_my_account_edit_0", 2131558530);
        layoutIds.put("layout/fragment_notification_settings_layout_0", 2131558531);
        layoutIds.put("layout/fragment_novel_sheet_dialog_0", 2131558532);
        layoutIds.put("layout/fragment_purchase_result_sheet_dialog_0", 2131558533);
        layoutIds.put("layout-sw600dp/fragment_register_email_0", 2131558536);
        layoutIds.put("layout/fragment_register_email_0", 2131558536);
        layoutIds.put("layout/fragment_register_mobile_0", 2131558537);
        layoutIds.put("layout/fragment_verify_email_0", 2131558541);
        layoutIds.put("layout-sw600dp/fragment_verify_email_0", 2131558541);
        layoutIds.put("layout/item_bottom_sheet_dialog_0", 2131558560);
        layoutIds.put("layout/item_comic_viewer_tail_0", 2131558561);
        layoutIds.put("layout/item_composeview_notification_0", 2131558562);
        layoutIds.put("layout/item_detail_menu_bottom_bar_0", 2131558563);
        layoutIds.put("layout/item_detail_menu_top_bar_0", 2131558564);
        layoutIds.put("layout/item_imageview_0", 2131558567);
        layoutIds.put("layout/item_magazine_detail_menu_bar_0", 2131558571);
        layoutIds.put("layout/item_magazine_viewer_tail_0", 2131558572);
        layoutIds.put("layout/item_novel_sheet_dialog_0", 2131558574);
        layoutIds.put("layout/item_snackbar_continue_0", 2131558578);
        layoutIds.put("layout/layout_dialog_progress_0", 2131558579);
        layoutIds.put("layout/layout_scrollview_detail_0", 2131558583);
        layoutIds.put("layout/view_author_comment_banner_0", 2131558750);
        layoutIds.put("layout/view_chapter_unlocked_0", 2131558751);
        layoutIds.put("layout/view_charge_help_0", 2131558752);
        layoutIds.put("layout/view_comment_report_0", 2131558754);
        layoutIds.put("layout/view_home_horizontal_0", 2131558756);
        layoutIds.put("layout/view_profile_0", 2131558760);
        // This is the last of 66 puts; entries beyond 96 would force one resize of the table.
        layoutIds.put("layout/view_viewer_horizontal_0", 2131558762);
    }
}
