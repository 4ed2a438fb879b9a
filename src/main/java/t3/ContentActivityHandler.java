package t3;

import java.util.HashMap;

import io.drasavia.R;

/**
 * The app's data-binding mapper's layout lookup (io.drasavia.DataBinderMapperImpl.getLayoutId),
 * under the name the shrinker gave it: each layout root tag the mapper knows, default and
 * sw600dp, to its layout id.
 */
public final class ContentActivityHandler {
    public static final HashMap<String, Integer> util = new HashMap<>(66);

    static {
        util.put("layout/cell_home_banner_list_0", R.layout.cell_home_banner_list);
        util.put("layout/cell_home_banner_list_content_big_0", R.layout.cell_home_banner_list_content_big);
        util.put("layout/cell_home_banner_swipe_0", R.layout.cell_home_banner_swipe);
        util.put("layout/cell_home_content_0", R.layout.cell_home_content);
        util.put("layout/cell_home_content_big_0", R.layout.cell_home_content_big);
        util.put("layout/cell_home_genre_basic_0", R.layout.cell_home_genre_basic);
        util.put("layout/cell_idp_list_0", R.layout.cell_idp_list);
        util.put("layout/cell_library_grid_0", R.layout.cell_library_grid);
        util.put("layout/cell_library_list_0", R.layout.cell_library_list);
        util.put("layout/cell_menu_coming_0", R.layout.cell_menu_coming);
        util.put("layout/cell_menu_event_0", R.layout.cell_menu_event);
        util.put("layout/cell_menu_grid_0", R.layout.cell_menu_grid);
        util.put("layout/cell_menu_list_0", R.layout.cell_menu_list);
        util.put("layout/cell_mission_content_big_0", R.layout.cell_mission_content_big);
        util.put("layout/cell_report_category_0", R.layout.cell_report_category);
        util.put("layout/cell_search_history_0", R.layout.cell_search_history);
        util.put("layout/cell_search_list_0", R.layout.cell_search_list);
        util.put("layout/cell_unlocked_list_0", R.layout.cell_unlocked_list);
        util.put("layout/cell_viewer_content_recommend_0", R.layout.cell_viewer_content_recommend);
        util.put("layout/component_idp_icon_list_0", R.layout.component_idp_icon_list);
        util.put("layout/component_idp_list_0", R.layout.component_idp_list);
        util.put("layout/component_terms_agree_0", R.layout.component_terms_agree);
        util.put("layout/fragment_accept_terms_0", R.layout.fragment_accept_terms);
        util.put("layout/fragment_author_comment_banner_0", R.layout.fragment_author_comment_banner);
        util.put("layout/fragment_bottom_sheet_dialog_0", R.layout.fragment_bottom_sheet_dialog);
        util.put("layout/fragment_comics_viewer_layout_0", R.layout.fragment_comics_viewer_layout);
        util.put("layout/fragment_darkmode_select_0", R.layout.fragment_darkmode_select);
        util.put("layout/fragment_detail_0", R.layout.fragment_detail);
        util.put("layout/fragment_magazine_ad_0", R.layout.fragment_magazine_ad);
        util.put("layout/fragment_magazine_last_layout_0", R.layout.fragment_magazine_last_layout);
        util.put("layout/fragment_maintenance_0", R.layout.fragment_maintenance);
        util.put("layout/fragment_member_legacy_guest_signin_0", R.layout.fragment_member_legacy_guest_signin);
        util.put("layout/fragment_member_legacy_guest_signin_error_0", R.layout.fragment_member_legacy_guest_signin_error);
        util.put("layout/fragment_member_my_account_0", R.layout.fragment_member_my_account);
        util.put("layout/fragment_member_signup_0", R.layout.fragment_member_signup);
        util.put("layout/fragment_member_signup_complete_0", R.layout.fragment_member_signup_complete);
        util.put("layout/fragment_my_account_edit_0", R.layout.fragment_my_account_edit);
        util.put("layout/fragment_notification_settings_layout_0", R.layout.fragment_notification_settings_layout);
        util.put("layout/fragment_novel_sheet_dialog_0", R.layout.fragment_novel_sheet_dialog);
        util.put("layout/fragment_purchase_result_sheet_dialog_0", R.layout.fragment_purchase_result_sheet_dialog);
        util.put("layout/fragment_register_email_0", R.layout.fragment_register_email);
        util.put("layout/fragment_register_mobile_0", R.layout.fragment_register_mobile);
        util.put("layout/fragment_verify_email_0", R.layout.fragment_verify_email);
        util.put("layout/item_bottom_sheet_dialog_0", R.layout.item_bottom_sheet_dialog);
        util.put("layout/item_comic_viewer_tail_0", R.layout.item_comic_viewer_tail);
        util.put("layout/item_composeview_notification_0", R.layout.item_composeview_notification);
        util.put("layout/item_detail_menu_bottom_bar_0", R.layout.item_detail_menu_bottom_bar);
        util.put("layout/item_detail_menu_top_bar_0", R.layout.item_detail_menu_top_bar);
        util.put("layout/item_imageview_0", R.layout.item_imageview);
        util.put("layout/item_magazine_detail_menu_bar_0", R.layout.item_magazine_detail_menu_bar);
        util.put("layout/item_magazine_viewer_tail_0", R.layout.item_magazine_viewer_tail);
        util.put("layout/item_novel_sheet_dialog_0", R.layout.item_novel_sheet_dialog);
        util.put("layout/item_snackbar_continue_0", R.layout.item_snackbar_continue);
        util.put("layout/layout_dialog_progress_0", R.layout.layout_dialog_progress);
        util.put("layout/layout_scrollview_detail_0", R.layout.layout_scrollview_detail);
        util.put("layout/view_author_comment_banner_0", R.layout.view_author_comment_banner);
        util.put("layout/view_chapter_unlocked_0", R.layout.view_chapter_unlocked);
        util.put("layout/view_charge_help_0", R.layout.view_charge_help);
        util.put("layout/view_comment_report_0", R.layout.view_comment_report);
        util.put("layout/view_home_horizontal_0", R.layout.view_home_horizontal);
        util.put("layout/view_profile_0", R.layout.view_profile);
        util.put("layout/view_viewer_horizontal_0", R.layout.view_viewer_horizontal);
        util.put("layout-sw600dp/fragment_member_signup_0", R.layout.fragment_member_signup);
        util.put("layout-sw600dp/fragment_member_signup_complete_0", R.layout.fragment_member_signup_complete);
        util.put("layout-sw600dp/fragment_register_email_0", R.layout.fragment_register_email);
        util.put("layout-sw600dp/fragment_verify_email_0", R.layout.fragment_verify_email);
    }

    private ContentActivityHandler() {
    }
}
