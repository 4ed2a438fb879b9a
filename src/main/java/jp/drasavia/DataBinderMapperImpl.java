/*
 * Maps Android layout resource ids and view tags to the data binding classes for seventeen
 * layouts, so the data binding runtime can attach the right binding object to a view. A layout
 * resource id is first turned into a small internal index through INTERNAL_LAYOUT_ID_LOOKUP. The
 * switch in getDataBinder then checks the root view's tag before it constructs the binding.
 * getLayoutId works in the other direction, from tag string back to resource id, and
 * convertBrIdToString turns a binding field id into its name. Both reverse tables sit in nested
 * holder classes that are filled only when first read.
 */
package jp.drasavia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.drasavia.databinding.ActRankingComicBindingImpl;
import jp.drasavia.databinding.ActivityRankingBindingImpl;
import jp.drasavia.databinding.CellListUserReviewBindingImpl;
import jp.drasavia.databinding.CmcCellGridBindingImpl;
import jp.drasavia.databinding.CmcCellListBindingImpl;
import jp.drasavia.databinding.FragmentMainHomeBindingImpl;
import jp.drasavia.databinding.FragmentMainHomeRankingBindingImpl;
import jp.drasavia.databinding.FragmentMainHomeRecommendBindingImpl;
import jp.drasavia.databinding.FragmentPassbookLayoutBindingImpl;
import jp.drasavia.databinding.FragmentUserReviewConfirmBindingImpl;
import jp.drasavia.databinding.FragmentUserReviewListBindingImpl;
import jp.drasavia.databinding.FragmentUserReviewWriteBindingImpl;
import jp.drasavia.databinding.ItemComicRankBindingImpl;
import jp.drasavia.databinding.ItemComicRankDescriptionBindingImpl;
import jp.drasavia.databinding.ItemComicRankStoreBindingImpl;
import jp.drasavia.databinding.ItemReviewListHeaderBindingImpl;
import jp.drasavia.databinding.MainCardPageViewBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal indices run from 1 to 17 with no gaps, and 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, so a zero result means the id is not one of
   * these layouts.
   */
  private static final int LAYOUT_ACTRANKINGCOMIC = 1;

  private static final int LAYOUT_ACTIVITYRANKING = 2;

  private static final int LAYOUT_CELLLISTUSERREVIEW = 3;

  private static final int LAYOUT_CMCCELLGRID = 4;

  private static final int LAYOUT_CMCCELLLIST = 5;

  private static final int LAYOUT_FRAGMENTMAINHOME = 6;

  private static final int LAYOUT_FRAGMENTMAINHOMERANKING = 7;

  private static final int LAYOUT_FRAGMENTMAINHOMERECOMMEND = 8;

  private static final int LAYOUT_FRAGMENTPASSBOOKLAYOUT = 9;

  private static final int LAYOUT_FRAGMENTUSERREVIEWCONFIRM = 10;

  private static final int LAYOUT_FRAGMENTUSERREVIEWLIST = 11;

  private static final int LAYOUT_FRAGMENTUSERREVIEWWRITE = 12;

  private static final int LAYOUT_ITEMCOMICRANK = 13;

  private static final int LAYOUT_ITEMCOMICRANKDESCRIPTION = 14;

  private static final int LAYOUT_ITEMCOMICRANKSTORE = 15;

  private static final int LAYOUT_ITEMREVIEWLISTHEADER = 16;

  private static final int LAYOUT_MAINCARDPAGEVIEW = 17;

  /**
   * The initial capacity of 17 matches the seventeen layouts put in the static block below, so the
   * array need not grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each entry maps an R.layout resource id to its internal index. Adding a layout needs a new
    // constant, an entry here, a case in getDataBinder and a tag in InnerLayoutIdLookup, all kept
    // in step.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.drasavia.R.layout.act_ranking_comic, LAYOUT_ACTRANKINGCOMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.drasavia.R.layout.activity_ranking, LAYOUT_ACTIVITYRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.drasavia.R.layout.cell_list_user_review, LAYOUT_CELLLISTUSERREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.drasavia.R.layout.cmc_cell_grid, LAYOUT_CMCCELLGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.drasavia.R.layout.cmc_cell_list, LAYOUT_CMCCELLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.drasavia.R.layout.fragment_main_home, LAYOUT_FRAGMENTMAINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.drasavia.R.layout.fragment_main_home_ranking, LAYOUT_FRAGMENTMAINHOMERANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.drasavia.R.layout.fragment_main_home_recommend, LAYOUT_FRAGMENTMAINHOMERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.drasavia.R.layout.fragment_passbook_layout, LAYOUT_FRAGMENTPASSBOOKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.drasavia.R.layout.fragment_user_review_confirm, LAYOUT_FRAGMENTUSERREVIEWCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.drasavia.R.layout.fragment_user_review_list, LAYOUT_FRAGMENTUSERREVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.drasavia.R.layout.fragment_user_review_write, LAYOUT_FRAGMENTUSERREVIEWWRITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.drasavia.R.layout.item_comic_rank, LAYOUT_ITEMCOMICRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.drasavia.R.layout.item_comic_rank_description, LAYOUT_ITEMCOMICRANKDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.drasavia.R.layout.item_comic_rank_store, LAYOUT_ITEMCOMICRANKSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.drasavia.R.layout.item_review_list_header, LAYOUT_ITEMREVIEWLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.drasavia.R.layout.main_card_page_view, LAYOUT_MAINCARDPAGEVIEW);
  }

  /**
   * Resolves a single root view to its binding. The resource id is looked up, and the view's tag
   * must be present and must equal the expected tag for that layout, or an exception is thrown. An
   * unknown layout id gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.cmc_cell_grid yields 4 and reaches the LAYOUT_CMCCELLGRID case, while
    // an id not in the table yields 0, so the whole block is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view with no tag cannot be matched to a layout variant, so it fails here before any
      // binding is built.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTRANKINGCOMIC: {
          // Only the exact string "layout/act_ranking_comic_0" is accepted. Any other tag value
          // throws, with the received tag in the message.
          if ("layout/act_ranking_comic_0".equals(tag)) {
            return new ActRankingComicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_ranking_comic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANKING: {
          // This layout's expected tag is under "layout-v2" rather than "layout", and the same
          // string must appear in InnerLayoutIdLookup for getLayoutId to find it.
          if ("layout-v2/activity_ranking_0".equals(tag)) {
            return new ActivityRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLISTUSERREVIEW: {
          if ("layout/cell_list_user_review_0".equals(tag)) {
            return new CellListUserReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_list_user_review is invalid. Received: " + tag);
        }
        case  LAYOUT_CMCCELLGRID: {
          if ("layout/cmc_cell_grid_0".equals(tag)) {
            return new CmcCellGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cmc_cell_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_CMCCELLLIST: {
          if ("layout/cmc_cell_list_0".equals(tag)) {
            return new CmcCellListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cmc_cell_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINHOME: {
          if ("layout/fragment_main_home_0".equals(tag)) {
            return new FragmentMainHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINHOMERANKING: {
          if ("layout/fragment_main_home_ranking_0".equals(tag)) {
            return new FragmentMainHomeRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_home_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINHOMERECOMMEND: {
          if ("layout/fragment_main_home_recommend_0".equals(tag)) {
            return new FragmentMainHomeRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_home_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSBOOKLAYOUT: {
          if ("layout/fragment_passbook_layout_0".equals(tag)) {
            return new FragmentPassbookLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_passbook_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERREVIEWCONFIRM: {
          if ("layout/fragment_user_review_confirm_0".equals(tag)) {
            return new FragmentUserReviewConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_review_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERREVIEWLIST: {
          if ("layout/fragment_user_review_list_0".equals(tag)) {
            return new FragmentUserReviewListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_review_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERREVIEWWRITE: {
          if ("layout/fragment_user_review_write_0".equals(tag)) {
            return new FragmentUserReviewWriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_review_write is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMICRANK: {
          if ("layout/item_comic_rank_0".equals(tag)) {
            return new ItemComicRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comic_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMICRANKDESCRIPTION: {
          if ("layout/item_comic_rank_description_0".equals(tag)) {
            return new ItemComicRankDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comic_rank_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMICRANKSTORE: {
          if ("layout/item_comic_rank_store_0".equals(tag)) {
            return new ItemComicRankStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comic_rank_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREVIEWLISTHEADER: {
          if ("layout/item_review_list_header_0".equals(tag)) {
            return new ItemReviewListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_review_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCARDPAGEVIEW: {
          if ("layout/main_card_page_view_0".equals(tag)) {
            return new MainCardPageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_card_page_view is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since each
    // known case either returns a binding or throws.
    return null;
  }

  /**
   * This overload is for a layout bound to several root views. Only the first view's tag is
   * checked, and for every layout in this table it returns null after that check, since none has a
   * case here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the R.layout id for a tag string, or 0 for a null or unknown tag. For example,
   * "layout/cmc_cell_list_0" gives R.layout.cmc_cell_list, while "layout/activity_ranking_0" gives
   * 0 because only the layout-v2 form is stored.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here triggers that holder class's static initialiser the
    // first time.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding field id from InnerBrLookup, so 7 gives "userReviewViewModel".
   * An id outside 0 to 10 gives null, as SparseArray.get does for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity is 1 because exactly one dependent mapper, the base adapters one, is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding field ids 0 to 10 and their names, with 0 being "_all". As a nested class it is
   * filled only when convertBrIdToString first reads it. "viewModel" and "viewmodel" are separate
   * keys, 8 and 9, because names are case-sensitive.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "VIEW");
      sKeys.put(2, "data");
      sKeys.put(3, "description");
      sKeys.put(4, "listener");
      sKeys.put(5, "mainviewmodel");
      sKeys.put(6, "position");
      sKeys.put(7, "userReviewViewModel");
      sKeys.put(8, "viewModel");
      sKeys.put(9, "viewmodel");
      sKeys.put(10, "wrapper");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each tag string maps back to its R.layout id, and
   * the strings must match those cases exactly or getLayoutId returns 0.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/act_ranking_comic_0", jp.drasavia.R.layout.act_ranking_comic);
      sKeys.put("layout-v2/activity_ranking_0", jp.drasavia.R.layout.activity_ranking);
      sKeys.put("layout/cell_list_user_review_0", jp.drasavia.R.layout.cell_list_user_review);
      sKeys.put("layout/cmc_cell_grid_0", jp.drasavia.R.layout.cmc_cell_grid);
      sKeys.put("layout/cmc_cell_list_0", jp.drasavia.R.layout.cmc_cell_list);
      sKeys.put("layout/fragment_main_home_0", jp.drasavia.R.layout.fragment_main_home);
      sKeys.put("layout/fragment_main_home_ranking_0", jp.drasavia.R.layout.fragment_main_home_ranking);
      sKeys.put("layout/fragment_main_home_recommend_0", jp.drasavia.R.layout.fragment_main_home_recommend);
      sKeys.put("layout/fragment_passbook_layout_0", jp.drasavia.R.layout.fragment_passbook_layout);
      sKeys.put("layout/fragment_user_review_confirm_0", jp.drasavia.R.layout.fragment_user_review_confirm);
      sKeys.put("layout/fragment_user_review_list_0", jp.drasavia.R.layout.fragment_user_review_list);
      sKeys.put("layout/fragment_user_review_write_0", jp.drasavia.R.layout.fragment_user_review_write);
      sKeys.put("layout/item_comic_rank_0", jp.drasavia.R.layout.item_comic_rank);
      sKeys.put("layout/item_comic_rank_description_0", jp.drasavia.R.layout.item_comic_rank_description);
      sKeys.put("layout/item_comic_rank_store_0", jp.drasavia.R.layout.item_comic_rank_store);
      sKeys.put("layout/item_review_list_header_0", jp.drasavia.R.layout.item_review_list_header);
      sKeys.put("layout/main_card_page_view_0", jp.drasavia.R.layout.main_card_page_view);
    }
  }
}
