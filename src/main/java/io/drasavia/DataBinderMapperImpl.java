/*
 * Turns Android layout resource ids into data binding objects for views inflated from those
 * layouts. A static table maps each app layout id to a local index from 1 to 64. getDataBinder
 * looks the id up, checks the root view's tag string, and builds the binding class that matches
 * the tag's resource folder. Ids missing from the table, and empty view arrays, end in a null
 * return. getLayoutId and convertBrIdToString answer reverse lookups through the util fields of
 * ContentActivityHandler and AppDriverReward, and collectDependencies adds one mapper from the
 * data binding library.
 */
package io.drasavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasavia.databinding.CellHomeBannerListBindingImpl;
import io.drasavia.databinding.CellHomeBannerListContentBigBindingImpl;
import io.drasavia.databinding.CellHomeBannerSwipeBindingImpl;
import io.drasavia.databinding.CellHomeContentBigBindingImpl;
import io.drasavia.databinding.CellHomeContentBindingImpl;
import io.drasavia.databinding.CellHomeGenreBasicBindingImpl;
import io.drasavia.databinding.CellIdpListBindingImpl;
import io.drasavia.databinding.CellLibraryGridBindingImpl;
import io.drasavia.databinding.CellLibraryListBindingImpl;
import io.drasavia.databinding.CellMenuComingBindingImpl;
import io.drasavia.databinding.CellMenuEventBindingImpl;
import io.drasavia.databinding.CellMenuGridBindingImpl;
import io.drasavia.databinding.CellMenuListBindingImpl;
import io.drasavia.databinding.CellMissionContentBigBindingImpl;
import io.drasavia.databinding.CellReportCategoryBindingImpl;
import io.drasavia.databinding.CellSearchHistoryBindingImpl;
import io.drasavia.databinding.CellSearchListBindingImpl;
import io.drasavia.databinding.CellUnlockedListBindingImpl;
import io.drasavia.databinding.CellViewerContentRecommendBindingImpl;
import io.drasavia.databinding.ComponentIdpIconListBindingImpl;
import io.drasavia.databinding.ComponentIdpListBindingImpl;
import io.drasavia.databinding.ComponentTermsAgreeBindingImpl;
import io.drasavia.databinding.FragmentAcceptTermsBindingImpl;
import io.drasavia.databinding.FragmentAuthorCommentBannerBindingImpl;
import io.drasavia.databinding.FragmentBottomSheetDialogBindingImpl;
import io.drasavia.databinding.FragmentComicsViewerLayoutBindingImpl;
import io.drasavia.databinding.FragmentDarkmodeSelectBindingImpl;
import io.drasavia.databinding.FragmentDetailBindingImpl;
import io.drasavia.databinding.FragmentMagazineAdBindingImpl;
import io.drasavia.databinding.FragmentMagazineLastLayoutBindingImpl;
import io.drasavia.databinding.FragmentMaintenanceBindingImpl;
import io.drasavia.databinding.FragmentMemberLegacyGuestSigninBindingImpl;
import io.drasavia.databinding.FragmentMemberLegacyGuestSigninErrorBindingImpl;
import io.drasavia.databinding.FragmentMemberMyAccountBindingImpl;
import io.drasavia.databinding.FragmentMemberSignupBindingImpl;
import io.drasavia.databinding.FragmentMemberSignupBindingSw600dpImpl;
import io.drasavia.databinding.FragmentMemberSignupCompleteBindingImpl;
import io.drasavia.databinding.FragmentMemberSignupCompleteBindingSw600dpImpl;
import io.drasavia.databinding.FragmentMyAccountEditBindingImpl;
import io.drasavia.databinding.FragmentNotificationSettingsLayoutBindingImpl;
import io.drasavia.databinding.FragmentNovelSheetDialogBindingImpl;
import io.drasavia.databinding.FragmentPurchaseResultSheetDialogBindingImpl;
import io.drasavia.databinding.FragmentRegisterEmailBindingImpl;
import io.drasavia.databinding.FragmentRegisterEmailBindingSw600dpImpl;
import io.drasavia.databinding.FragmentRegisterMobileBindingImpl;
import io.drasavia.databinding.FragmentVerifyEmailBindingImpl;
import io.drasavia.databinding.FragmentVerifyEmailBindingSw600dpImpl;
import io.drasavia.databinding.ItemBottomSheetDialogBindingImpl;
import io.drasavia.databinding.ItemComicViewerTailBindingImpl;
import io.drasavia.databinding.ItemComposeviewNotificationBindingImpl;
import io.drasavia.databinding.ItemDetailMenuBottomBarBindingImpl;
import io.drasavia.databinding.ItemDetailMenuTopBarBindingImpl;
import io.drasavia.databinding.ItemImageviewBindingImpl;
import io.drasavia.databinding.ItemMagazineDetailMenuBarBindingImpl;
import io.drasavia.databinding.ItemNovelDetailMenuBarBindingImpl;
import io.drasavia.databinding.ViewNovelSettingBindingImpl;
import io.drasavia.databinding.ItemMagazineViewerTailBindingImpl;
import io.drasavia.databinding.ItemNovelSheetDialogBindingImpl;
import io.drasavia.databinding.ItemSnackbarContinueBindingImpl;
import io.drasavia.databinding.LayoutDialogProgressBindingImpl;
import io.drasavia.databinding.LayoutScrollviewDetailBindingImpl;
import io.drasavia.databinding.ViewAuthorCommentBannerBindingImpl;
import io.drasavia.databinding.ViewChapterUnlockedBindingImpl;
import io.drasavia.databinding.ViewChargeHelpBindingImpl;
import io.drasavia.databinding.ViewCommentReportBindingImpl;
import io.drasavia.databinding.ViewHomeHorizontalBindingImpl;
import io.drasavia.databinding.ViewProfileBindingImpl;
import io.drasavia.databinding.ViewViewerHorizontalBindingImpl;

import java.util.ArrayList;
import java.util.List;

import t3.AppDriverReward;
import t3.ContentActivityHandler;

/**
 * Every method is final and all state is static, so every instance answers the same way. The class
 * initializer fills layoutIdMap once, before any method of an instance can run.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Local indices that the layout resource ids are mapped to
  private static final int LAYOUT_CELLHOMEBANNERLIST = 1;
  /**
   * Local indices rise in steps of one with no gaps, so the highest value, 64, equals the entry
   * count. 0 is never used because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder reads 0 as an unknown layout.
   */
  private static final int LAYOUT_CELLHOMEBANNERLISTCONTENTBIG = 2;
  private static final int LAYOUT_CELLHOMEBANNERSWIPE = 3;
  private static final int LAYOUT_CELLHOMECONTENT = 4;
  private static final int LAYOUT_CELLHOMECONTENTBIG = 5;
  private static final int LAYOUT_CELLHOMEGENREBASIC = 6;
  private static final int LAYOUT_CELLIDPLIST = 7;
  private static final int LAYOUT_CELLLIBRARYGRID = 8;
  private static final int LAYOUT_CELLLIBRARYLIST = 9;
  private static final int LAYOUT_CELLMENUCOMING = 10;
  private static final int LAYOUT_CELLMENUEVENT = 11;
  private static final int LAYOUT_CELLMENUGRID = 12;
  private static final int LAYOUT_CELLMENULIST = 13;
  private static final int LAYOUT_CELLMISSIONCONTENTBIG = 14;
  private static final int LAYOUT_CELLREPORTCATEGORY = 15;
  private static final int LAYOUT_CELLSEARCHHISTORY = 16;
  private static final int LAYOUT_CELLSEARCHLIST = 17;
  private static final int LAYOUT_CELLUNLOCKEDLIST = 18;
  private static final int LAYOUT_CELLVIEWERCONTENTRECOMMEND = 19;
  private static final int LAYOUT_COMPONENTIDPICONLIST = 20;
  private static final int LAYOUT_COMPONENTIDPLIST = 21;
  private static final int LAYOUT_COMPONENTTERMSAGREE = 22;
  /**
   * Indices 23 to 43 cover the fragment_ layouts. Three of them, 35, 41 and 43, plus 36, are the
   * ones whose getDataBinder case accepts two tags.
   */
  private static final int LAYOUT_FRAGMENTACCEPTTERMS = 23;
  private static final int LAYOUT_FRAGMENTAUTHORCOMMENTBANNER = 24;
  private static final int LAYOUT_FRAGMENTBOTTOMSHEETDIALOG = 25;
  private static final int LAYOUT_FRAGMENTCOMICSVIEWERLAYOUT = 26;
  private static final int LAYOUT_FRAGMENTDARKMODESELECT = 27;
  private static final int LAYOUT_FRAGMENTDETAIL = 28;
  private static final int LAYOUT_FRAGMENTMAGAZINEAD = 29;
  private static final int LAYOUT_FRAGMENTMAGAZINELASTLAYOUT = 30;
  private static final int LAYOUT_FRAGMENTMAINTENANCE = 31;
  private static final int LAYOUT_FRAGMENTMEMBERLEGACYGUESTSIGNIN = 32;
  private static final int LAYOUT_FRAGMENTMEMBERLEGACYGUESTSIGNINERROR = 33;
  private static final int LAYOUT_FRAGMENTMEMBERMYACCOUNT = 34;
  private static final int LAYOUT_FRAGMENTMEMBERSIGNUP = 35;
  private static final int LAYOUT_FRAGMENTMEMBERSIGNUPCOMPLETE = 36;
  private static final int LAYOUT_FRAGMENTMYACCOUNTEDIT = 37;
  private static final int LAYOUT_FRAGMENTNOTIFICATIONSETTINGSLAYOUT = 38;
  private static final int LAYOUT_FRAGMENTNOVELSHEETDIALOG = 39;
  private static final int LAYOUT_FRAGMENTPURCHASERESULTSHEETDIALOG = 40;
  private static final int LAYOUT_FRAGMENTREGISTEREMAIL = 41;
  private static final int LAYOUT_FRAGMENTREGISTERMOBILE = 42;
  private static final int LAYOUT_FRAGMENTVERIFYEMAIL = 43;
  private static final int LAYOUT_ITEMBOTTOMSHEETDIALOG = 44;
  private static final int LAYOUT_ITEMCOMICVIEWERTAIL = 45;
  private static final int LAYOUT_ITEMCOMPOSEVIEWNOTIFICATION = 46;
  private static final int LAYOUT_ITEMDETAILMENUBOTTOMBAR = 47;
  private static final int LAYOUT_ITEMDETAILMENUTOPBAR = 48;
  private static final int LAYOUT_ITEMIMAGEVIEW = 49;
  private static final int LAYOUT_ITEMMAGAZINEDETAILMENUBAR = 50;
  private static final int LAYOUT_ITEMMAGAZINEVIEWERTAIL = 51;
  private static final int LAYOUT_ITEMNOVELSHEETDIALOG = 52;
  private static final int LAYOUT_ITEMSNACKBARCONTINUE = 53;
  private static final int LAYOUT_LAYOUTDIALOGPROGRESS = 54;
  private static final int LAYOUT_LAYOUTSCROLLVIEWDETAIL = 55;
  private static final int LAYOUT_VIEWAUTHORCOMMENTBANNER = 56;
  private static final int LAYOUT_VIEWCHAPTERUNLOCKED = 57;
  private static final int LAYOUT_VIEWCHARGEHELP = 58;
  private static final int LAYOUT_VIEWCOMMENTREPORT = 59;
  private static final int LAYOUT_VIEWHOMEHORIZONTAL = 60;
  private static final int LAYOUT_VIEWPROFILE = 61;
  private static final int LAYOUT_VIEWVIEWERHORIZONTAL = 62;
  /**
   * 63 and 64 come after 62 even though their names sort among earlier entries. Only uniqueness
   * matters, because the switch in getDataBinder matches by value, and a repeated value would be a
   * duplicate case label that does not compile.
   */
  private static final int LAYOUT_ITEMNOVELDETAILMENUBAR = 63;
  private static final int LAYOUT_VIEWNOVELSETTING = 64;

  /**
   * The initial capacity matches the 64 entries put below. Adding a layout takes four matching
   * edits: a new LAYOUT_ constant with the next free index above 0, a put here, a case in
   * getDataBinder, and the binding class import.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(64);

  static {
    // Keys are the app's R.layout ids, whose numeric values are not shown here. SparseIntArray
    // keeps its keys sorted and finds them by binary search, so the order of these puts does not
    // affect lookups. If the same resource id were put twice, the later put would replace the
    // earlier index.
    layoutIdMap.put(io.drasavia.R.layout.cell_home_banner_list, LAYOUT_CELLHOMEBANNERLIST);
    layoutIdMap.put(io.drasavia.R.layout.cell_home_banner_list_content_big, LAYOUT_CELLHOMEBANNERLISTCONTENTBIG);
    // Example: R.layout.cell_home_banner_swipe is stored against 3, so a later getDataBinder call
    // with that id enters the case for LAYOUT_CELLHOMEBANNERSWIPE.
    layoutIdMap.put(io.drasavia.R.layout.cell_home_banner_swipe, LAYOUT_CELLHOMEBANNERSWIPE);
    layoutIdMap.put(io.drasavia.R.layout.cell_home_content, LAYOUT_CELLHOMECONTENT);
    layoutIdMap.put(io.drasavia.R.layout.cell_home_content_big, LAYOUT_CELLHOMECONTENTBIG);
    layoutIdMap.put(io.drasavia.R.layout.cell_home_genre_basic, LAYOUT_CELLHOMEGENREBASIC);
    layoutIdMap.put(io.drasavia.R.layout.cell_idp_list, LAYOUT_CELLIDPLIST);
    layoutIdMap.put(io.drasavia.R.layout.cell_library_grid, LAYOUT_CELLLIBRARYGRID);
    layoutIdMap.put(io.drasavia.R.layout.cell_library_list, LAYOUT_CELLLIBRARYLIST);
    layoutIdMap.put(io.drasavia.R.layout.cell_menu_coming, LAYOUT_CELLMENUCOMING);
    layoutIdMap.put(io.drasavia.R.layout.cell_menu_event, LAYOUT_CELLMENUEVENT);
    layoutIdMap.put(io.drasavia.R.layout.cell_menu_grid, LAYOUT_CELLMENUGRID);
    layoutIdMap.put(io.drasavia.R.layout.cell_menu_list, LAYOUT_CELLMENULIST);
    layoutIdMap.put(io.drasavia.R.layout.cell_mission_content_big, LAYOUT_CELLMISSIONCONTENTBIG);
    layoutIdMap.put(io.drasavia.R.layout.cell_report_category, LAYOUT_CELLREPORTCATEGORY);
    layoutIdMap.put(io.drasavia.R.layout.cell_search_history, LAYOUT_CELLSEARCHHISTORY);
    layoutIdMap.put(io.drasavia.R.layout.cell_search_list, LAYOUT_CELLSEARCHLIST);
    layoutIdMap.put(io.drasavia.R.layout.cell_unlocked_list, LAYOUT_CELLUNLOCKEDLIST);
    layoutIdMap.put(io.drasavia.R.layout.cell_viewer_content_recommend, LAYOUT_CELLVIEWERCONTENTRECOMMEND);
    layoutIdMap.put(io.drasavia.R.layout.component_idp_icon_list, LAYOUT_COMPONENTIDPICONLIST);
    layoutIdMap.put(io.drasavia.R.layout.component_idp_list, LAYOUT_COMPONENTIDPLIST);
    layoutIdMap.put(io.drasavia.R.layout.component_terms_agree, LAYOUT_COMPONENTTERMSAGREE);
    layoutIdMap.put(io.drasavia.R.layout.fragment_accept_terms, LAYOUT_FRAGMENTACCEPTTERMS);
    layoutIdMap.put(io.drasavia.R.layout.fragment_author_comment_banner, LAYOUT_FRAGMENTAUTHORCOMMENTBANNER);
    layoutIdMap.put(io.drasavia.R.layout.fragment_bottom_sheet_dialog, LAYOUT_FRAGMENTBOTTOMSHEETDIALOG);
    layoutIdMap.put(io.drasavia.R.layout.fragment_comics_viewer_layout, LAYOUT_FRAGMENTCOMICSVIEWERLAYOUT);
    layoutIdMap.put(io.drasavia.R.layout.fragment_darkmode_select, LAYOUT_FRAGMENTDARKMODESELECT);
    layoutIdMap.put(io.drasavia.R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    layoutIdMap.put(io.drasavia.R.layout.fragment_magazine_ad, LAYOUT_FRAGMENTMAGAZINEAD);
    layoutIdMap.put(io.drasavia.R.layout.fragment_magazine_last_layout, LAYOUT_FRAGMENTMAGAZINELASTLAYOUT);
    layoutIdMap.put(io.drasavia.R.layout.fragment_maintenance, LAYOUT_FRAGMENTMAINTENANCE);
    layoutIdMap.put(io.drasavia.R.layout.fragment_member_legacy_guest_signin, LAYOUT_FRAGMENTMEMBERLEGACYGUESTSIGNIN);
    layoutIdMap.put(io.drasavia.R.layout.fragment_member_legacy_guest_signin_error, LAYOUT_FRAGMENTMEMBERLEGACYGUESTSIGNINERROR);
    layoutIdMap.put(io.drasavia.R.layout.fragment_member_my_account, LAYOUT_FRAGMENTMEMBERMYACCOUNT);
    // fragment_member_signup also has a layout-sw600dp variant, but resource qualifiers share one
    // R.layout id, so this single entry covers both variants and getDataBinder tells them apart by
    // tag. The same holds for the signup_complete, register_email and verify_email entries below.
    layoutIdMap.put(io.drasavia.R.layout.fragment_member_signup, LAYOUT_FRAGMENTMEMBERSIGNUP);
    layoutIdMap.put(io.drasavia.R.layout.fragment_member_signup_complete, LAYOUT_FRAGMENTMEMBERSIGNUPCOMPLETE);
    layoutIdMap.put(io.drasavia.R.layout.fragment_my_account_edit, LAYOUT_FRAGMENTMYACCOUNTEDIT);
    layoutIdMap.put(io.drasavia.R.layout.fragment_notification_settings_layout, LAYOUT_FRAGMENTNOTIFICATIONSETTINGSLAYOUT);
    layoutIdMap.put(io.drasavia.R.layout.fragment_novel_sheet_dialog, LAYOUT_FRAGMENTNOVELSHEETDIALOG);
    layoutIdMap.put(io.drasavia.R.layout.fragment_purchase_result_sheet_dialog, LAYOUT_FRAGMENTPURCHASERESULTSHEETDIALOG);
    layoutIdMap.put(io.drasavia.R.layout.fragment_register_email, LAYOUT_FRAGMENTREGISTEREMAIL);
    // fragment_register_mobile has only the plain variant here, so its case in getDataBinder
    // accepts a single tag.
    layoutIdMap.put(io.drasavia.R.layout.fragment_register_mobile, LAYOUT_FRAGMENTREGISTERMOBILE);
    layoutIdMap.put(io.drasavia.R.layout.fragment_verify_email, LAYOUT_FRAGMENTVERIFYEMAIL);
    layoutIdMap.put(io.drasavia.R.layout.item_bottom_sheet_dialog, LAYOUT_ITEMBOTTOMSHEETDIALOG);
    layoutIdMap.put(io.drasavia.R.layout.item_comic_viewer_tail, LAYOUT_ITEMCOMICVIEWERTAIL);
    layoutIdMap.put(io.drasavia.R.layout.item_composeview_notification, LAYOUT_ITEMCOMPOSEVIEWNOTIFICATION);
    layoutIdMap.put(io.drasavia.R.layout.item_detail_menu_bottom_bar, LAYOUT_ITEMDETAILMENUBOTTOMBAR);
    layoutIdMap.put(io.drasavia.R.layout.item_detail_menu_top_bar, LAYOUT_ITEMDETAILMENUTOPBAR);
    layoutIdMap.put(io.drasavia.R.layout.item_imageview, LAYOUT_ITEMIMAGEVIEW);
    layoutIdMap.put(io.drasavia.R.layout.item_magazine_detail_menu_bar, LAYOUT_ITEMMAGAZINEDETAILMENUBAR);
    layoutIdMap.put(io.drasavia.R.layout.item_magazine_viewer_tail, LAYOUT_ITEMMAGAZINEVIEWERTAIL);
    layoutIdMap.put(io.drasavia.R.layout.item_novel_sheet_dialog, LAYOUT_ITEMNOVELSHEETDIALOG);
    layoutIdMap.put(io.drasavia.R.layout.item_snackbar_continue, LAYOUT_ITEMSNACKBARCONTINUE);
    layoutIdMap.put(io.drasavia.R.layout.layout_dialog_progress, LAYOUT_LAYOUTDIALOGPROGRESS);
    layoutIdMap.put(io.drasavia.R.layout.layout_scrollview_detail, LAYOUT_LAYOUTSCROLLVIEWDETAIL);
    layoutIdMap.put(io.drasavia.R.layout.view_author_comment_banner, LAYOUT_VIEWAUTHORCOMMENTBANNER);
    layoutIdMap.put(io.drasavia.R.layout.view_chapter_unlocked, LAYOUT_VIEWCHAPTERUNLOCKED);
    layoutIdMap.put(io.drasavia.R.layout.view_charge_help, LAYOUT_VIEWCHARGEHELP);
    layoutIdMap.put(io.drasavia.R.layout.view_comment_report, LAYOUT_VIEWCOMMENTREPORT);
    layoutIdMap.put(io.drasavia.R.layout.view_home_horizontal, LAYOUT_VIEWHOMEHORIZONTAL);
    layoutIdMap.put(io.drasavia.R.layout.view_profile, LAYOUT_VIEWPROFILE);
    layoutIdMap.put(io.drasavia.R.layout.view_viewer_horizontal, LAYOUT_VIEWVIEWERHORIZONTAL);
    // The novel reader's menu bar and its settings sheet (NovelViewMenuBar, NovelViewerSettingViewFragment).
    layoutIdMap.put(io.drasavia.R.layout.item_novel_detail_menu_bar, LAYOUT_ITEMNOVELDETAILMENUBAR);
    // This is the 64th put, which leaves every local index from 1 to 64 reachable from exactly one
    // resource id.
    layoutIdMap.put(io.drasavia.R.layout.view_novel_setting, LAYOUT_VIEWNOVELSETTING);
  }

  /**
   * Returns a new list on each call. The list holds one new instance of the base adapters mapper
   * from the data binding library, so that mapper's layouts and ids are looked up alongside this
   * one's.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 fits the single mapper added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding in three steps: layout id to local index through layoutIdMap, a check that
   * the root view has a tag, then a tag comparison for that layout. Example:
   * R.layout.cell_menu_grid gives 12, and a root tagged "layout/cell_menu_grid_0" yields a new
   * CellMenuGridBindingImpl built from component and view.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table, such as a layout that belongs to another module, gives 0
    // here and skips the whole block below.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of this table's layouts, so views
      // from other layouts are not required to carry a tag for this method.
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout whose root has no tag cannot be matched to any variant, so the call
        // fails with an unchecked exception instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case returns a binding or throws, so execution never falls from one case into the
      // next, and the order of the cases does not matter.
      switch(localizedLayoutId) {
        case  LAYOUT_CELLHOMEBANNERLIST: {
          // equals is called on the string literal, so the tag is compared as an Object without a
          // cast. A non-String tag, or a different string, falls through to the throw.
          if ("layout/cell_home_banner_list_0".equals(tag)) {
            return new CellHomeBannerListBindingImpl(component, view);
          }
          // The string concatenation calls toString on the tag, which is known to be non-null at
          // this point. The message therefore shows the unexpected value, for example the tag of a
          // different layout's root.
          throw new IllegalArgumentException("The tag for cell_home_banner_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLHOMEBANNERLISTCONTENTBIG: {
          if ("layout/cell_home_banner_list_content_big_0".equals(tag)) {
            return new CellHomeBannerListContentBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_home_banner_list_content_big is invalid. Received: " + tag);
        }
        // Example: id R.layout.cell_home_banner_swipe gives 3. A root tagged
        // "layout/cell_home_banner_swipe_0" returns a CellHomeBannerSwipeBindingImpl, and any
        // other tag throws IllegalArgumentException.
        case  LAYOUT_CELLHOMEBANNERSWIPE: {
          if ("layout/cell_home_banner_swipe_0".equals(tag)) {
            return new CellHomeBannerSwipeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_home_banner_swipe is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLHOMECONTENT: {
          if ("layout/cell_home_content_0".equals(tag)) {
            return new CellHomeContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_home_content is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLHOMECONTENTBIG: {
          if ("layout/cell_home_content_big_0".equals(tag)) {
            return new CellHomeContentBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_home_content_big is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLHOMEGENREBASIC: {
          if ("layout/cell_home_genre_basic_0".equals(tag)) {
            return new CellHomeGenreBasicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_home_genre_basic is invalid. Received: " + tag);
        }
        // Index 7 accepts only the cell_idp_list tag. A view inflated from component_idp_list,
        // index 21, would carry a different tag and fail here if it were passed with this id.
        case  LAYOUT_CELLIDPLIST: {
          if ("layout/cell_idp_list_0".equals(tag)) {
            return new CellIdpListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_idp_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLIBRARYGRID: {
          if ("layout/cell_library_grid_0".equals(tag)) {
            return new CellLibraryGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_library_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLIBRARYLIST: {
          if ("layout/cell_library_list_0".equals(tag)) {
            return new CellLibraryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_library_list is invalid. Received: " + tag);
        }
        // Example: layout id R.layout.cell_menu_coming gives 10, and a root tagged
        // "layout/cell_menu_coming_0" returns a new CellMenuComingBindingImpl.
        case  LAYOUT_CELLMENUCOMING: {
          if ("layout/cell_menu_coming_0".equals(tag)) {
            return new CellMenuComingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_menu_coming is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLMENUEVENT: {
          if ("layout/cell_menu_event_0".equals(tag)) {
            return new CellMenuEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_menu_event is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLMENUGRID: {
          if ("layout/cell_menu_grid_0".equals(tag)) {
            return new CellMenuGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_menu_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLMENULIST: {
          if ("layout/cell_menu_list_0".equals(tag)) {
            return new CellMenuListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_menu_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLMISSIONCONTENTBIG: {
          if ("layout/cell_mission_content_big_0".equals(tag)) {
            return new CellMissionContentBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_mission_content_big is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLREPORTCATEGORY: {
          if ("layout/cell_report_category_0".equals(tag)) {
            return new CellReportCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_report_category is invalid. Received: " + tag);
        }
        // Index 16 binds cell_search_history, and index 17, the case below, binds
        // cell_search_list. Each case checks its own tag, so passing the id of one with a view of
        // the other throws.
        case  LAYOUT_CELLSEARCHHISTORY: {
          if ("layout/cell_search_history_0".equals(tag)) {
            return new CellSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLSEARCHLIST: {
          if ("layout/cell_search_list_0".equals(tag)) {
            return new CellSearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_search_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLUNLOCKEDLIST: {
          if ("layout/cell_unlocked_list_0".equals(tag)) {
            return new CellUnlockedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_unlocked_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLVIEWERCONTENTRECOMMEND: {
          if ("layout/cell_viewer_content_recommend_0".equals(tag)) {
            return new CellViewerContentRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_viewer_content_recommend is invalid. Received: " + tag);
        }
        // Index 20 pairs with ComponentIdpIconListBindingImpl. The tag must match the layout name
        // exactly, including the "layout/" folder prefix and the "_0" suffix.
        case  LAYOUT_COMPONENTIDPICONLIST: {
          if ("layout/component_idp_icon_list_0".equals(tag)) {
            return new ComponentIdpIconListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_idp_icon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTIDPLIST: {
          if ("layout/component_idp_list_0".equals(tag)) {
            return new ComponentIdpListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_idp_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTERMSAGREE: {
          if ("layout/component_terms_agree_0".equals(tag)) {
            return new ComponentTermsAgreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_terms_agree is invalid. Received: " + tag);
        }
        // The fragment_ cases start at index 23. Like every case with a single variant, this one
        // accepts exactly one tag string.
        case  LAYOUT_FRAGMENTACCEPTTERMS: {
          if ("layout/fragment_accept_terms_0".equals(tag)) {
            return new FragmentAcceptTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_accept_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHORCOMMENTBANNER: {
          if ("layout/fragment_author_comment_banner_0".equals(tag)) {
            return new FragmentAuthorCommentBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_author_comment_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETDIALOG: {
          if ("layout/fragment_bottom_sheet_dialog_0".equals(tag)) {
            return new FragmentBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMICSVIEWERLAYOUT: {
          if ("layout/fragment_comics_viewer_layout_0".equals(tag)) {
            return new FragmentComicsViewerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comics_viewer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDARKMODESELECT: {
          if ("layout/fragment_darkmode_select_0".equals(tag)) {
            return new FragmentDarkmodeSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_darkmode_select is invalid. Received: " + tag);
        }
        // Example: R.layout.fragment_detail gives 28, and a root tagged "layout/fragment_detail_0"
        // returns a new FragmentDetailBindingImpl built from the caller's component and view.
        case  LAYOUT_FRAGMENTDETAIL: {
          if ("layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAGAZINEAD: {
          if ("layout/fragment_magazine_ad_0".equals(tag)) {
            return new FragmentMagazineAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_magazine_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAGAZINELASTLAYOUT: {
          if ("layout/fragment_magazine_last_layout_0".equals(tag)) {
            return new FragmentMagazineLastLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_magazine_last_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINTENANCE: {
          if ("layout/fragment_maintenance_0".equals(tag)) {
            return new FragmentMaintenanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_maintenance is invalid. Received: " + tag);
        }
        // Indices 32 and 33 are separate layouts with separate bindings, so the two tags differ
        // and are never accepted in each other's case.
        case  LAYOUT_FRAGMENTMEMBERLEGACYGUESTSIGNIN: {
          if ("layout/fragment_member_legacy_guest_signin_0".equals(tag)) {
            return new FragmentMemberLegacyGuestSigninBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_legacy_guest_signin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERLEGACYGUESTSIGNINERROR: {
          if ("layout/fragment_member_legacy_guest_signin_error_0".equals(tag)) {
            return new FragmentMemberLegacyGuestSigninErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_legacy_guest_signin_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERMYACCOUNT: {
          if ("layout/fragment_member_my_account_0".equals(tag)) {
            return new FragmentMemberMyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_my_account is invalid. Received: " + tag);
        }
        // The first of four cases with two variants. The sw600dp tag is tested first and the plain
        // tag second. The two strings differ, so swapping the checks would not change which class
        // is built. Example: index 35 with tag "layout-sw600dp/fragment_member_signup_0" yields
        // FragmentMemberSignupBindingSw600dpImpl.
        case  LAYOUT_FRAGMENTMEMBERSIGNUP: {
          if ("layout-sw600dp/fragment_member_signup_0".equals(tag)) {
            return new FragmentMemberSignupBindingSw600dpImpl(component, view);
          }
          // The plain-folder tag picks FragmentMemberSignupBindingImpl. A tag that matches neither
          // variant reaches the throw below.
          if ("layout/fragment_member_signup_0".equals(tag)) {
            return new FragmentMemberSignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_signup is invalid. Received: " + tag);
        }
        // Here the plain tag is checked before the sw600dp tag, the reverse of index 35. The order
        // has no effect because at most one of the two string comparisons can be true.
        case  LAYOUT_FRAGMENTMEMBERSIGNUPCOMPLETE: {
          if ("layout/fragment_member_signup_complete_0".equals(tag)) {
            return new FragmentMemberSignupCompleteBindingImpl(component, view);
          }
          // Example: index 36 with tag "layout-sw600dp/fragment_member_signup_complete_0" fails
          // the first check and returns FragmentMemberSignupCompleteBindingSw600dpImpl here.
          if ("layout-sw600dp/fragment_member_signup_complete_0".equals(tag)) {
            return new FragmentMemberSignupCompleteBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_signup_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYACCOUNTEDIT: {
          if ("layout/fragment_my_account_edit_0".equals(tag)) {
            return new FragmentMyAccountEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_account_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONSETTINGSLAYOUT: {
          if ("layout/fragment_notification_settings_layout_0".equals(tag)) {
            return new FragmentNotificationSettingsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_settings_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOVELSHEETDIALOG: {
          if ("layout/fragment_novel_sheet_dialog_0".equals(tag)) {
            return new FragmentNovelSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_novel_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPURCHASERESULTSHEETDIALOG: {
          if ("layout/fragment_purchase_result_sheet_dialog_0".equals(tag)) {
            return new FragmentPurchaseResultSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_result_sheet_dialog is invalid. Received: " + tag);
        }
        // Index 41 has two variants. Tag "layout-sw600dp/fragment_register_email_0" returns
        // FragmentRegisterEmailBindingSw600dpImpl, and "layout/fragment_register_email_0" returns
        // FragmentRegisterEmailBindingImpl.
        case  LAYOUT_FRAGMENTREGISTEREMAIL: {
          if ("layout-sw600dp/fragment_register_email_0".equals(tag)) {
            return new FragmentRegisterEmailBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_register_email_0".equals(tag)) {
            return new FragmentRegisterEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_email is invalid. Received: " + tag);
        }
        // Index 42 has one variant, so even a sw600dp-prefixed tag for this layout would throw.
        case  LAYOUT_FRAGMENTREGISTERMOBILE: {
          if ("layout/fragment_register_mobile_0".equals(tag)) {
            return new FragmentRegisterMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_mobile is invalid. Received: " + tag);
        }
        // Index 43 has two variants, checked plain first and then sw600dp. Example: tag
        // "layout/fragment_verify_email_0" returns FragmentVerifyEmailBindingImpl on the first
        // check.
        case  LAYOUT_FRAGMENTVERIFYEMAIL: {
          if ("layout/fragment_verify_email_0".equals(tag)) {
            return new FragmentVerifyEmailBindingImpl(component, view);
          }
          // Reached only when the tag was not the plain one. A match here builds the sw600dp
          // binding class for the same resource id.
          if ("layout-sw600dp/fragment_verify_email_0".equals(tag)) {
            return new FragmentVerifyEmailBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_email is invalid. Received: " + tag);
        }
        // The item_ cases start at index 44. The cases for 63 and 64 are placed among them further
        // down, after index 49.
        case  LAYOUT_ITEMBOTTOMSHEETDIALOG: {
          if ("layout/item_bottom_sheet_dialog_0".equals(tag)) {
            return new ItemBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMICVIEWERTAIL: {
          if ("layout/item_comic_viewer_tail_0".equals(tag)) {
            return new ItemComicViewerTailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comic_viewer_tail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPOSEVIEWNOTIFICATION: {
          if ("layout/item_composeview_notification_0".equals(tag)) {
            return new ItemComposeviewNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_composeview_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILMENUBOTTOMBAR: {
          if ("layout/item_detail_menu_bottom_bar_0".equals(tag)) {
            return new ItemDetailMenuBottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_menu_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILMENUTOPBAR: {
          if ("layout/item_detail_menu_top_bar_0".equals(tag)) {
            return new ItemDetailMenuTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_menu_top_bar is invalid. Received: " + tag);
        }
        // Example: R.layout.item_imageview gives 49, and a root tagged "layout/item_imageview_0"
        // returns an ItemImageviewBindingImpl.
        case  LAYOUT_ITEMIMAGEVIEW: {
          if ("layout/item_imageview_0".equals(tag)) {
            return new ItemImageviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_imageview is invalid. Received: " + tag);
        }
        // The case for index 63 sits between 49 and 50. Java matches a switch by value, so this
        // position has no effect on which case runs.
        case  LAYOUT_ITEMNOVELDETAILMENUBAR: {
          if ("layout/item_novel_detail_menu_bar_0".equals(tag)) {
            return new ItemNovelDetailMenuBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_novel_detail_menu_bar is invalid. Received: " + tag);
        }
        // Index 64 is the highest local index. Its tag "layout/view_novel_setting_0" selects
        // ViewNovelSettingBindingImpl.
        case  LAYOUT_VIEWNOVELSETTING: {
          if ("layout/view_novel_setting_0".equals(tag)) {
            return new ViewNovelSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_novel_setting is invalid. Received: " + tag);
        }
        // Index 50 resumes the item_ sequence after the two cases placed above it.
        case  LAYOUT_ITEMMAGAZINEDETAILMENUBAR: {
          if ("layout/item_magazine_detail_menu_bar_0".equals(tag)) {
            return new ItemMagazineDetailMenuBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_magazine_detail_menu_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAGAZINEVIEWERTAIL: {
          if ("layout/item_magazine_viewer_tail_0".equals(tag)) {
            return new ItemMagazineViewerTailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_magazine_viewer_tail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOVELSHEETDIALOG: {
          if ("layout/item_novel_sheet_dialog_0".equals(tag)) {
            return new ItemNovelSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_novel_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSNACKBARCONTINUE: {
          if ("layout/item_snackbar_continue_0".equals(tag)) {
            return new ItemSnackbarContinueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_snackbar_continue is invalid. Received: " + tag);
        }
        // Example: R.layout.layout_dialog_progress gives 54, and only the tag
        // "layout/layout_dialog_progress_0" builds LayoutDialogProgressBindingImpl.
        case  LAYOUT_LAYOUTDIALOGPROGRESS: {
          if ("layout/layout_dialog_progress_0".equals(tag)) {
            return new LayoutDialogProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSCROLLVIEWDETAIL: {
          if ("layout/layout_scrollview_detail_0".equals(tag)) {
            return new LayoutScrollviewDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_scrollview_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAUTHORCOMMENTBANNER: {
          if ("layout/view_author_comment_banner_0".equals(tag)) {
            return new ViewAuthorCommentBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_author_comment_banner is invalid. Received: " + tag);
        }
        // Index 57 follows the same pattern: one accepted tag, one binding class, and an
        // IllegalArgumentException that names the layout for any other tag.
        case  LAYOUT_VIEWCHAPTERUNLOCKED: {
          if ("layout/view_chapter_unlocked_0".equals(tag)) {
            return new ViewChapterUnlockedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_chapter_unlocked is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHARGEHELP: {
          if ("layout/view_charge_help_0".equals(tag)) {
            return new ViewChargeHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_charge_help is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMMENTREPORT: {
          if ("layout/view_comment_report_0".equals(tag)) {
            return new ViewCommentReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_comment_report is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMEHORIZONTAL: {
          if ("layout/view_home_horizontal_0".equals(tag)) {
            return new ViewHomeHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPROFILE: {
          if ("layout/view_profile_0".equals(tag)) {
            return new ViewProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_profile is invalid. Received: " + tag);
        }
        // Index 62 is the last case in this switch. Its tag must be
        // "layout/view_viewer_horizontal_0".
        case  LAYOUT_VIEWVIEWERHORIZONTAL: {
          if ("layout/view_viewer_horizontal_0".equals(tag)) {
            return new ViewViewerHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_viewer_horizontal is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIdMap, because every case in the switch
    // either returns or throws. A null result tells the data binding framework that this mapper
    // does not handle the layout, so another registered mapper can answer.
    return null;
  }

  /**
   * The variant for layouts whose binding covers several root views. Only the first view's tag is
   * consulted.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking for a null or empty array first ensures that views[0] below never throws. Either
    // case returns null without touching layoutIdMap.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload: an unknown id gives 0 and leads straight
    // to the null return.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] must carry a tag. The tags of the other elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Returned for an unknown id, and also for a known id whose first view has a tag, since the
    // switch above lists no cases.
    return null;
  }

  /**
   * Maps a tag string back to a layout id, with 0 meaning not found, the same convention
   * layoutIdMap uses.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 before the lookup, so ContentActivityHandler.util.get is never called
    // with null.
    if (tag == null) {
      return 0;
    }
    // The lookup yields an Integer, which can be null when the tag is absent from
    // ContentActivityHandler.util.
    Integer tmpVal = ContentActivityHandler.util.get(tag);
    // The null check runs before auto-unboxing, so a missing tag returns 0 instead of throwing
    // NullPointerException. Example: an unknown tag string gives null here and then 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric id to its string name through AppDriverReward.util, keyed by the int passed in.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // The value returned by util.get is passed back unchanged. Unlike getLayoutId, no default
    // replaces a missing entry.
    String tmpVal = AppDriverReward.util.get(localId);
    return tmpVal;
  }
}
