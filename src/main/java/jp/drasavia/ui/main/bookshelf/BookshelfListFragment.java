/*
 * Shows one bookshelf list inside a tab: a side menu picks a section (favorites, purchases,
 * bookmarks or read history), and a RecyclerView lists that section's entries under a label row
 * that carries a count. The tab index given to newInstance fixes which side buttons exist and
 * where the data comes from. Tab 2 calls store APIs directly, tabs 0 and 3 go through
 * RequestManager.requestBookShelf, and tabs 1 and 4 go through requestNovelBookShelf; every
 * history list is read from the local ArticleReadHistoryDAO. Bookshelf responses come back as
 * EventManager events and are handed to the inner adapter, which chooses per tab and section which
 * thumbnail view, texts and click action to use. The fragment and the adapter share
 * contentPosition, tabPosition and the section-index fields, so the adapter must be given a list
 * before it can count or bind rows.
 */
package jp.drasavia.ui.main.bookshelf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.data.ArticleVO;
import jp.drasavia.data.BookShelfListVO;
import jp.drasavia.data.BookmarkListVO;
import jp.drasavia.data.FavoriteListVO;
import jp.drasavia.data.PurchaseHistVO;
import jp.drasavia.data.TitleVO;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.manager.RequestManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.orm.dao.ArticleDAO;
import jp.drasavia.orm.dao.ArticleReadHistoryDAO;
import jp.drasavia.orm.tables.ArticleReadHistory;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.common.view.ThumbnailImageView;
import jp.drasavia.ui.main.MainActivity;
import jp.drasavia.ui.main.view.SideMenuView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens to EventManager for bookshelf results and to the side menu for section changes. Each
 * section change, and each resume, reloads the section whose index is in contentPosition.
 */
public class BookshelfListFragment extends BaseFragment implements EventManager.IEventListener, View.OnClickListener, SideMenuView.ISideMenuButtonListener{
	/**
	 * Side-button indices for tabs 0, 1 and 2. Their menu has four buttons in the order favorite,
	 * purchase, bookmark, history, as changeMode builds it.
	 */
	public static final int SIDE_FAVORITE = 0;
	public static final int SIDE_PURCHASE = 1;
	public static final int SIDE_BOOKMARK = 2;
	public static final int SIDE_HISTORY = 3;
	/**
	 * Indices for tabs 3 and 4. Their menu has three buttons (favorite, bookmark, history) and no
	 * purchase button; favorite is 0 in both layouts.
	 */
	public static final int SIDE_CHALLENGE_FAVORITE = 0;
	public static final int SIDE_CHALLENGE_BOOKMARK = 1;
	public static final int SIDE_CHALLENGE_HISTORY = 2;
	/**
	 * Bundle keys used by the newInstance arguments, by onSaveInstanceState and by the write-back
	 * in onDestroyView, so onCreateView restores all three through the same lookups.
	 */
	private static final String CONTENT_POSITION = "content_position";
	private static final String TAB_POSITION = "tab_position";
	/**
	 * Both values are read back in onCreateView. contentPosition picks the side button selected at
	 * start; tabPosition (0 to 4) picks the button set, the data source and the thumbnail style.
	 */
	public static BookshelfListFragment newInstance(int contentPosition, int tabPosition){
		BookshelfListFragment fragment = new BookshelfListFragment();
		Bundle args = new Bundle();
		args.putInt(CONTENT_POSITION, contentPosition);
		args.putInt(TAB_POSITION, tabPosition);
		fragment.setArguments(args);
		return fragment;
	}
	/**
	 * Container for the store tab. The favorite and bookmark callbacks and the local history read
	 * in initStoreDataEvent each fill one of its lists, and the whole object goes to the adapter,
	 * so lists loaded earlier stay in it when another section is chosen.
	 */
	BookShelfListVO mStoreListVo = new BookShelfListVO();
	private BookShelfRecycleViewAdapter mBookShelfRecycleViewAdapter;
	RecyclerView mRecyclerView;
	/**
	 * Map each section to its side-button index for the current tab; onCreateView sets them. On
	 * tabs 3 and 4 purchase keeps -1, so a button index, which is 0 or above, never matches it and
	 * every purchase branch is skipped there.
	 */
	private int mFavoriteContentPosition = -1;
	private int mBookMarkContentPosition = -1;
	private int mHistoryContentPosition = -1;
	private int mPurchaseContentPosition = -1;
	
	/**
	 * Index of the selected side button and index of the tab. Both are kept under the bundle keys
	 * above.
	 */
	private int contentPosition = 0;
	private int tabPosition = 0;
	/**
	 * True for tabs 0, 2 and 3. It picks the comic icon set, the comic request path, and which
	 * side button gets disabled.
	 */
	private boolean isComicList = false;

	/**
	 * Empty-state panel. Its title and message are rewritten for each section before noData(true)
	 * shows it.
	 */
	private LinearLayout mEmptyLayout;
	private TextView mEmptyTitle;
	private TextView mEmptyMessage;

	/**
	 * Context stored in onAttach, used for the history DAO lookups and cleared in onDestroy.
	 */
	Context mBookMainContext;
	private boolean isPublic = true;

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// Writes the current positions back into the arguments. When the view is rebuilt for the
		// same fragment instance, onCreateView may get a null savedInstanceState and fall back to
		// the arguments, so the last section and tab carry over. Clearing the scroll listeners
		// drops the anonymous listener that refers to this fragment.
		super.onDestroyView();
		try {
			Bundle state = new Bundle();
			state.putInt(CONTENT_POSITION, contentPosition);
			state.putInt(TAB_POSITION, tabPosition);
			getArguments().putAll(state);
			if (mRecyclerView != null) {
				mRecyclerView.clearOnScrollListeners();
			}
			mRecyclerView = null;
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Needed so that onPrepareOptionsMenu and onOptionsItemSelected are called for the edit
		// item.
		setHasOptionsMenu(true);

		// Saved state takes priority over the arguments. onDestroyView and selectContent also keep
		// the arguments up to date.
		if (savedInstanceState != null){
			contentPosition = savedInstanceState.getInt(CONTENT_POSITION);
			tabPosition = savedInstanceState.getInt(TAB_POSITION);
		} else {
			contentPosition = getArguments().getInt(CONTENT_POSITION);
			tabPosition = getArguments().getInt(TAB_POSITION);
		}

		// Tabs 0, 2 and 3 are comic lists and tabs 1 and 4 are novel lists. For example, tab 4
		// gives isComicList false and, below, the three-button indices with isPublic false.
		if (tabPosition == 0 || tabPosition == 3 || tabPosition == 2) {
			isComicList = true;
		} else{
			isComicList = false;
		}
		// Tabs 0 to 2 use the four-button indices; tabs 3 and 4 use the challenge indices, which
		// differ only by having no purchase entry. For example, bookmark is 2 on tab 0 and 1 on
		// tab 3.
		if (tabPosition == 0 || tabPosition == 1 || tabPosition == 2) {
			mFavoriteContentPosition = BookshelfListFragment.SIDE_FAVORITE;
			mPurchaseContentPosition = BookshelfListFragment.SIDE_PURCHASE;
			mBookMarkContentPosition = BookshelfListFragment.SIDE_BOOKMARK;
			mHistoryContentPosition = BookshelfListFragment.SIDE_HISTORY;
			isPublic = true;
		} else{
			mFavoriteContentPosition = BookshelfListFragment.SIDE_FAVORITE;
			mBookMarkContentPosition = BookshelfListFragment.SIDE_CHALLENGE_BOOKMARK;
			mHistoryContentPosition = BookshelfListFragment.SIDE_CHALLENGE_HISTORY;
			isPublic = false;
		}

		View rootView = inflater.inflate(R.layout.bookshelf_main_fragment, container, false);
		mSideMenuView = (SideMenuView) rootView.findViewById(R.id.top_side_menu);
		mRecyclerView = (RecyclerView) rootView.findViewById(R.id.bookshelf_recycle_view);
		// Scrolling down (dy > 0) hides the activity's floating view; scrolling up or a zero delta
		// shows it. The cast assumes the host is MainActivity, and the null check covers scroll
		// callbacks that arrive after detachment.
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (getActivity() != null) {
					((MainActivity) getActivity()).setShowFloatingView((dy) <= 0);
				}
			}
		});
		mEmptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
		mEmptyTitle = (TextView) rootView.findViewById(R.id.empty_title);
		mEmptyMessage = (TextView) rootView.findViewById(R.id.empty_message);
		// Registered each time the view is created and removed in onDestroy. These events carry
		// bookshelf results into onEventListener.
		EventManager.instance.addEventListener("responsebookshelf", this);
		EventManager.instance.addEventListener("responsenovelbookshelf", this);
		EventManager.instance.addEventListener("responsebookshelfstorefav", this);
		EventManager.instance.addEventListener("responsebookshelfstorebook", this);
		// changeMode uses mSideMenuView and mRecyclerView, so it must stay after the view lookups
		// above.
		changeMode();
		return rootView;
	}
	private SideMenuView mSideMenuView;
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		mBookMainContext = activity;
	}
	/**
	 * Rebuilds the adapter and the side menu for the current tab. removeAllViews clears buttons
	 * left from an earlier call before the chain adds them again. The button order here must match
	 * the SIDE_* indices, and setButtonSelect(contentPosition, false) marks the saved section.
	 */
	private void changeMode(){
		mSideMenuView.setVisibility(View.VISIBLE);
		mBookShelfRecycleViewAdapter = new BookShelfRecycleViewAdapter(getActivity(), R.layout.bookshelf_cell_layout);
		setupRecyclerView(mRecyclerView);

		mSideMenuView.removeAllViews();
		if (tabPosition == 0 || tabPosition == 1 || tabPosition == 2) {
			mSideMenuView.setButtonListener(this).setButton(R.drawable.fav, (isComicList) ? R.drawable.fav_on : R.drawable.fav_on_n)
					.setButton(R.drawable.purchaselist, (isComicList)? R.drawable.purchaselist_on : R.drawable.purchaselist_on_n, R.drawable.purchaselist_off)
					.setButton(R.drawable.bookmark, R.drawable.bookmark_on, R.drawable.bookmark_off)
					.setButton(R.drawable.histry, (isComicList) ? R.drawable.histry_on : R.drawable.histry_on_n)
					.setButtonSelect(contentPosition, false);

		} else {
			mSideMenuView.setButtonListener(this).setButton(R.drawable.fav, (isComicList) ? R.drawable.fav_on : R.drawable.fav_on_n)
					.setButton(R.drawable.bookmark, R.drawable.bookmark_on, R.drawable.bookmark_off)
					.setButton(R.drawable.histry, (isComicList) ? R.drawable.histry_on : R.drawable.histry_on_n)
					.setButtonSelect(contentPosition, false);
		}
		// Novel tabs lose their bookmark button. On tab 4's three-button menu, index 1
		// (SIDE_CHALLENGE_BOOKMARK) is bookmark. On tab 1's four-button menu, index 2 (numerically
		// SIDE_CHALLENGE_HISTORY) is also bookmark.
		if (!isComicList) {
			if (tabPosition == 4) {
				mSideMenuView.setButtonDisable(BookshelfListFragment.SIDE_CHALLENGE_BOOKMARK);
			} else {
				mSideMenuView.setButtonDisable(BookshelfListFragment.SIDE_CHALLENGE_HISTORY);
			}
		}
	}
	/**
	 * Shows or hides the empty-state panel. Any exception, for example a call made before the view
	 * exists, is printed and ignored.
	 */
	public void noData(boolean show) {
		try{
			mEmptyLayout.setVisibility((show) ? View.VISIBLE : View.GONE);
		} catch(Exception e){
			e.printStackTrace();
		}
	}


	@Override
	public void onDestroy() {
		// The listener is removed once for all events and then again by each event name. After
		// clear() nulls the adapter's context, bell callbacks still in flight skip their UI work.
		EventManager.instance.removeEventListener(this);
		if (mBookShelfRecycleViewAdapter != null) {
			mBookShelfRecycleViewAdapter.clear();
		}
		mBookShelfRecycleViewAdapter = null;
		mSideMenuView = null;
		mRecyclerView = null;
		mBookMainContext = null;

		EventManager.instance.removeEventListener("responsebookshelf", this);
		EventManager.instance.removeEventListener("responsenovelbookshelf", this);
		EventManager.instance.removeEventListener("responsebookshelfstorefav", this);
		EventManager.instance.removeEventListener("responsebookshelfstorebook", this);
		super.onDestroy();
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Edit is offered only for favorites and bookmarks. On tabs 3 and 4 the purchase index is
		// -1, so there only history hides it.
		MenuItem goEdit = menu.findItem(R.id.go_edit);
		goEdit.setVisible(!(contentPosition == mPurchaseContentPosition|| contentPosition == mHistoryContentPosition));

		// Recolors the whole title in the primary color with one span from 0 to its length, using
		// 0 as the span flags.
		SpannableString s = new SpannableString(goEdit.getTitle());
		s.setSpan(new ForegroundColorSpan(getResColor(R.color.primary)), 0, s.length(), 0);
		goEdit.setTitle(s);
		super.onPrepareOptionsMenu(menu);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// actionType stays 0 for the favorite section and becomes 1 for any other section that
		// reaches this code. Because the item is hidden for purchase and history, that other
		// section is bookmarks.
		int actionType = 0;
		switch (item.getItemId()) {
		case R.id.go_edit: {
			// Event keys differ for novel tabs (1, 4) and comic tabs (0, 2, 3). For sections other
			// than favorites, only comic tabs send a key.
			if (contentPosition == mFavoriteContentPosition) {
				if (tabPosition == 1 || tabPosition == 4) {
					NClickUtil.nclick("drasaviaCommonApp.BSNovelFav.editBT", "", "", "");
				} else if (tabPosition == 0 || tabPosition == 3 || tabPosition == 2) {
					NClickUtil.nclick("drasaviaCommonApp.BSComicFav.editBT", "", "", "");
				}
			} else {
				if (tabPosition == 0 || tabPosition == 3 || tabPosition == 2) {
					NClickUtil.nclick("drasaviaCommonApp.BSComicBM.editBT", "", "", "");
				}
				actionType = 1;
			}
			Intent intent;
			// The edit screen receives the tab index as action_type and the section as
			// bookshelf_action_type. Request code 5 routes the result to onActivityResult, which
			// only passes it on to super.
			intent = new Intent(getActivity(), BookShelfEditModeActivity.class);
			intent.putExtra("action_type", tabPosition);
			intent.putExtra("bookshelf_action_type", actionType);
			startActivityForResult(intent, 5);
			return true;
		}
		}
		return false;
	}
	/**
	 * Passes an NClickUtil.lcs area for the selected section, only on tab 0 (all four sections)
	 * and tab 1 (favorites only). Both tabs use the four-button layout, so the SIDE_* case labels
	 * match the button indices. Other tabs and sections send nothing.
	 */
	public void lcsProgress(){
		switch(contentPosition){
			case BookshelfListFragment.SIDE_FAVORITE:{
				if(tabPosition == 0){
					NClickUtil.lcs(getActivity(), NClickArea.LcsParamerter.BookShelfManga_Fav);
				}else if(tabPosition == 1){
					NClickUtil.lcs(getActivity(), NClickArea.LcsParamerter.BookShelfNovel_Fav);
				}
			}break;
			case BookshelfListFragment.SIDE_BOOKMARK:{
				if(tabPosition == 0){
					NClickUtil.lcs(getActivity(), NClickArea.LcsParamerter.BookShelfManga_Bm);
				}
			}break;
			case BookshelfListFragment.SIDE_PURCHASE:{
				if(tabPosition == 0){
					NClickUtil.lcs(getActivity(), NClickArea.LcsParamerter.BookShelfManga_Pur);
				}
			}break;
			case BookshelfListFragment.SIDE_HISTORY:{
				if(tabPosition == 0){
					NClickUtil.lcs(getActivity(), NClickArea.LcsParamerter.BookShelfManga_His);
				}
			}break;
			default:{
				
			}
		}
	}
	@Override
	public void onSideButtonSelect(int position) {
		contentPosition = position;
		if (tabPosition == 2) {
			if (contentPosition == mPurchaseContentPosition) {
				requestStorePurchaseList();
			} else {
				initStoreDataEvent();
			}
		}else if (contentPosition == mFavoriteContentPosition || contentPosition == mBookMarkContentPosition || contentPosition == mHistoryContentPosition) {
			if (isComicList) {
				initDataEvent(null);
			} else {
				initNovelDataEvent(null);
			}
		} else if (contentPosition == mPurchaseContentPosition) {
		 	requestPurchaseList();
		}
		lcsProgress();
		getActivity().invalidateOptionsMenu();
	}
	
	/**
	 * When the view exists, the side menu selects the button itself. Without a view, the index
	 * goes into the field and the arguments, so the next onCreateView opens on that section.
	 */
	public void selectContent(int content){
		if(mSideMenuView != null){
			mSideMenuView.setButtonSelect(content);	
		}else{
			contentPosition = content;
			getArguments().putInt(CONTENT_POSITION, content);
		}
	}
//ストア========================================================================
	public void requestStorePurchaseList(){
		ApiUtil.getStorePurchasesHistory(getContext(), new ApiListener() {
			@Override
			public void onComplete(ApiResponse response) {
				try {
					JSONObject json = new JSONObject(response.getRet());
					if (json.isNull("data")) {
						return;
					}
					json = json.getJSONObject("data");
					JSONArray titleArray = json.getJSONArray("titleList");

					List<PurchaseHistVO> purchaseHistList = new ArrayList<>();
					int length = titleArray.length();
					for(int i = 0; i < length; i++) {
						purchaseHistList.add(new PurchaseHistVO(titleArray.getJSONObject(i)));
					}
					if (length == 0) {
						mEmptyTitle.setText(getResources().getString(R.string.purchase_empty_title));
						mEmptyMessage.setText("");
						noData(true);
					}else {
						noData(false);
					}
					// Switches the adapter to purchase rows. It also stores the current section
					// and tab, which getItemCount uses to choose the purchase branch.
					mBookShelfRecycleViewAdapter.setPurchaseHistContentList(purchaseHistList, contentPosition, tabPosition);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Loads the store section named by contentPosition. Favorites and bookmarks come from
	 * asynchronous ApiUtil calls whose callbacks write into mStoreListVo; history is read at once
	 * from the local table using the STORE service code. Each path sets the empty-state text,
	 * shows or hides the panel, recreates the adapter if onDestroy cleared it, and passes
	 * mStoreListVo along with the current indices.
	 */
	public void initStoreDataEvent(){
		if (contentPosition == mFavoriteContentPosition) {
			ApiUtil.getStoreFavoriteList(getContext(), new ApiListener() {
				@Override
				public void onComplete(ApiResponse response) {
					FavoriteListVO favListVo = new FavoriteListVO(response.getRet());
					favListVo.isStore = true;
					mStoreListVo.storeFavoriteListVO = favListVo;
					if (favListVo.totalListCount == 0) {
						// getResources throws on a fragment that is not attached, so the texts
						// change only while attached. noData runs either way.
						if (isAdded()) {
							mEmptyTitle.setText(getResources().getString(R.string.favorite_empty_title));
							mEmptyMessage.setText(getResources().getString(R.string.favorite_empty_message));
						}
						noData(true);
					} else {
						noData(false);
					}
					if (mBookShelfRecycleViewAdapter == null){
						setupRecyclerView(mRecyclerView);
					}
					mBookShelfRecycleViewAdapter.setContentList(mStoreListVo, contentPosition, tabPosition);
				}
			});
		}else if (contentPosition == mBookMarkContentPosition) {
			ApiUtil.getStoreBookmarkList(getContext(), new ApiListener() {
				@Override
				public void onComplete(ApiResponse response) {
					BookmarkListVO bookMarkVo = new BookmarkListVO(response.getRet());
					bookMarkVo.isStore = true;
					mStoreListVo.storeBookmarkListVO = bookMarkVo;
					if (bookMarkVo.getTotalCount() == 0) {
						if (isAdded()) {
							mEmptyTitle.setText(getResources().getString(R.string.bookmark_empty_title));
							mEmptyMessage.setText(getResources().getString(R.string.bookmark_empty_message));
						}
						noData(true);
					}else {
						noData(false);
					}
					if (mBookShelfRecycleViewAdapter == null) {
						setupRecyclerView(mRecyclerView);
					}
					mBookShelfRecycleViewAdapter.setContentList(mStoreListVo, contentPosition, tabPosition);
				}
			});
		}else if (contentPosition == mHistoryContentPosition) {
			List<ArticleReadHistory> articleHisList = ArticleReadHistoryDAO.getInstance(mBookMainContext).selectArticleListFromServiceCode(ArticleDAO.Service.STORE.getCode());
			mStoreListVo.historyListVO.setHistoryData(articleHisList);
			if (mStoreListVo.historyListVO.articleHistoryList.size() == 0) {
				if (isAdded()) {
					mEmptyTitle.setText(getResources().getString(R.string.history_empty_title));
					mEmptyMessage.setText("");
				}
				noData(true);
			}else {
				noData(false);
			}
			if (mBookShelfRecycleViewAdapter == null) {
				setupRecyclerView(mRecyclerView);
			}
			mBookShelfRecycleViewAdapter.setContentList(mStoreListVo, contentPosition, tabPosition);
		}
		// The progress indicator is hidden one second after the loads start, not when the API
		// callbacks finish.
		new Handler().postDelayed(() -> ProgressManager.getIns().hideProgress(), 1000);
	}
	/**
	 * Two-phase loader for comic tabs. Given null, or a VO without jsonobjectVo, it calls
	 * RequestManager.requestBookShelf; the result arrives later as the responsebookshelf event and
	 * comes back here with the VO. The store tab returns at once because initStoreDataEvent
	 * handles it.
	 */
	public void initDataEvent(BookShelfListVO vo) {
		if (tabPosition == 2){
			return;
		}
		if (isComicList) {
			if (vo != null && vo.jsonobjectVo != null) {
				if (contentPosition == mFavoriteContentPosition) {
					// Tab 0 reads the regular favorite list and tab 3 the best list. Even with a
					// count of 0 the VO still goes to the adapter, so the rows are redrawn along
					// with the empty panel.
					int cnt = (tabPosition == 0) ? vo.favoriteListVO.totalListCount : vo.bestFavoriteListVO.getTotalCount();
					if (cnt == 0) {
						mEmptyTitle.setText(getResources().getString(R.string.favorite_empty_title));
						mEmptyMessage.setText(getResources().getString(R.string.favorite_empty_message));
						noData(true);
					} else {
						noData(false);
					}
					mBookShelfRecycleViewAdapter.setContentList(vo, contentPosition, tabPosition);
				} else if (contentPosition == mBookMarkContentPosition) {
					int cnt = (tabPosition == 0) ? vo.bookmarkListVO.getTotalCount() : vo.bestBookmarkListVO.getTotalCount();
					if (cnt == 0) {
						mEmptyTitle.setText(getResources().getString(R.string.bookmark_empty_title));
						mEmptyMessage.setText(getResources().getString(R.string.bookmark_empty_message));
						noData(true);
					}else {
						noData(false);
					}
					mBookShelfRecycleViewAdapter.setContentList(vo, contentPosition, tabPosition);
				} else if (contentPosition == mHistoryContentPosition) {
					// History comes from the local table, not from the response. Tab 0 reads the
					// Toon service code into historyListVO and tab 3 the BEST code into
					// bestHistoryListVO, the same fields the adapter reads for those tabs.
					if (tabPosition == 0) {
						List<ArticleReadHistory> articleHisList = ArticleReadHistoryDAO.getInstance(mBookMainContext).selectArticleListFromServiceCode(ArticleDAO.Service.Toon.getCode());
						vo.historyListVO.setHistoryData(articleHisList);
						if (vo.historyListVO.articleHistoryList.size() == 0) {
							mEmptyTitle.setText(getResources().getString(R.string.history_empty_title));
							mEmptyMessage.setText("");
							noData(true);
						}else {
							noData(false);
						}
						mBookShelfRecycleViewAdapter.setContentList(vo, contentPosition, tabPosition);
					} else if (tabPosition == 3) {
						List<ArticleReadHistory> articleHisList = ArticleReadHistoryDAO.getInstance(mBookMainContext).selectArticleListFromServiceCode(ArticleDAO.Service.BEST.getCode());
						vo.bestHistoryListVO.setHistoryData(articleHisList);
						if (vo.bestHistoryListVO.articleHistoryList.size() == 0) {
							mEmptyTitle.setText(getResources().getString(R.string.history_empty_title));
							mEmptyMessage.setText("");
							noData(true);
						}else {
							noData(false);
						}
						mBookShelfRecycleViewAdapter.setContentList(vo, contentPosition, tabPosition);
					}
				}
				// Runs only in the render phase. The request phase returns before any data exists,
				// and the later event call hides the progress here.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						ProgressManager.getIns().hideProgress();
					}
				}, 1000);
			} else {
				RequestManager.instance.requestBookShelf();
			}
		}
	}
	/**
	 * Same two-phase flow for novel tabs, using requestNovelBookShelf and the
	 * responsenovelbookshelf event. Only favorites and history are rendered, which matches the
	 * bookmark button being disabled on these tabs.
	 */
	public void initNovelDataEvent(BookShelfListVO vo) {
		if (tabPosition == 2){
			return;
		}
		if (!isComicList) {
			if (vo != null && vo.jsonobjectVo != null) {
				if (contentPosition == mFavoriteContentPosition) {
					// Tab 1 reads novelFavoriteListVO and tab 4 reads novelBestFavoriteListVO, the
					// same fields getItemCount uses for those tabs.
					int cnt = (tabPosition == 1) ? vo.novelFavoriteListVO.totalListCount : vo.novelBestFavoriteListVO.totalListCount;
					if (cnt == 0) {
						mEmptyTitle.setText(getResources().getString(R.string.favorite_empty_title));
						mEmptyMessage.setText(getResources().getString(R.string.favorite_empty_message));
						noData(true);
					} else {
						noData(false);
					}
					mBookShelfRecycleViewAdapter.setContentList(vo, contentPosition, tabPosition);
				} else if (contentPosition == mHistoryContentPosition) {
					// Tab 1 loads the Novel service code into historyListVO. Tab 4 loads
					// NOVEL_BEST into bestHistoryListVO, which getItemCount reads for tabs 3 and
					// 4.
					if (tabPosition == 1) {
						List<ArticleReadHistory> articleHisList = ArticleReadHistoryDAO.getInstance(mBookMainContext).selectArticleListFromServiceCode(ArticleDAO.Service.Novel.getCode());
						vo.historyListVO.setHistoryData(articleHisList);
						if (vo.historyListVO.articleHistoryList.size() == 0) {
							mEmptyTitle.setText(getResources().getString(R.string.history_empty_title));
							mEmptyMessage.setText("");
							noData(true);
						} else {
							noData(false);
						}
						mBookShelfRecycleViewAdapter.setContentList(vo, contentPosition, tabPosition);
					} else if (tabPosition == 4) {
						List<ArticleReadHistory> articleHisList = ArticleReadHistoryDAO.getInstance(mBookMainContext).selectArticleListFromServiceCode(ArticleDAO.Service.NOVEL_BEST.getCode());
						vo.bestHistoryListVO.setHistoryData(articleHisList);
						if (vo.bestHistoryListVO.articleHistoryList.size() == 0) {
							mEmptyTitle.setText(getResources().getString(R.string.history_empty_title));
							mEmptyMessage.setText("");
							noData(true);
						} else {
							noData(false);
						}
						mBookShelfRecycleViewAdapter.setContentList(vo, contentPosition, tabPosition);
					}
				}
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						ProgressManager.getIns().hideProgress();
					}
				}, 1000);
			} else {
				RequestManager.instance.requestNovelBookShelf();
			}
		}
	}

	/**
	 * Purchase list for tabs 0 and 1, with isComicList passed through to ApiUtil.getPurchaseList.
	 * Parsing matches the store variant, except that the optional td string from data (empty when
	 * absent, as optString returns) goes to every PurchaseHistVO.
	 */
	private void requestPurchaseList() {
		ApiUtil.getPurchaseList(getContext(), isComicList, new ApiListener() {
			@Override
			public void onComplete(ApiResponse response) {
				try {
					JSONObject json = new JSONObject(response.getRet());
					if (json.isNull("data")) {
						return;
					}
					json = json.getJSONObject("data");
					JSONArray titleArray = json.getJSONArray("titleList");
					String td = json.optString("td");

					List<PurchaseHistVO> purchaseHistList = new ArrayList<>();
					int length = titleArray.length();
					for(int i = 0; i < length; i++) {
						purchaseHistList.add(new PurchaseHistVO(titleArray.getJSONObject(i), td));
					}
					if (length == 0) {
						mEmptyTitle.setText(getResources().getString(R.string.purchase_empty_title));
						mEmptyMessage.setText("");
						noData(true);
					}else {
						noData(false);
					}
					mBookShelfRecycleViewAdapter.setPurchaseHistContentList(purchaseHistList, contentPosition, tabPosition);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Always builds a new adapter, even when the view is null, so callers can call setContentList
	 * right after. LinearLayoutManager gives a vertical list, and setHasFixedSize(true) tells
	 * RecyclerView that item changes do not resize the list view itself.
	 */
	private void setupRecyclerView(RecyclerView recyclerView) {
		mBookShelfRecycleViewAdapter = new BookShelfRecycleViewAdapter(getActivity(), R.layout.bookshelf_cell_layout);
		if (recyclerView != null) {
			recyclerView.setAdapter(mBookShelfRecycleViewAdapter);
			recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			recyclerView.setHasFixedSize(true);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(CONTENT_POSITION, contentPosition);
		outState.putInt(TAB_POSITION, tabPosition);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onResume() {
		super.onResume();
		if (tabPosition == 2) {//ストアのデータ一覧
			if (contentPosition == mPurchaseContentPosition) {
				requestStorePurchaseList();
			} else {
				initStoreDataEvent();
			}
		} else {
			//公開のデータ一覧
			if (contentPosition == mFavoriteContentPosition || contentPosition == mBookMarkContentPosition || contentPosition == mHistoryContentPosition) {
				if (isComicList) {
					initDataEvent(null);
				} else {
					initNovelDataEvent(null);
				}
			} else if (contentPosition == mPurchaseContentPosition) {
				requestPurchaseList();
			}
		}
	}

	@Override
	public void onEventListener(String eventName, Object data) {
		if(eventName.equals("responsebookshelfstorefav")){
			initStoreDataEvent();
		}else if(eventName.equals("responsebookshelfstorebook")){
			initStoreDataEvent();
		}else if(eventName.equals("responsebookshelf")){
			initDataEvent((BookShelfListVO) data);
		}else if(eventName.equals("responsenovelbookshelf")){
			initNovelDataEvent((BookShelfListVO) data);
		}else if(eventName.equals("responsedateerror")){
			ProgressManager.getIns().hideProgress();
		}
	}

	/**
	 * Row 0 is a label with the section name and count; row n (n ≥ 1) shows entry n-1 of the
	 * active list. The adapter holds either a BookShelfListVO or a purchase list, plus the section
	 * and tab they belong to, and compares its section with the enclosing fragment's index fields.
	 */
	public class BookShelfRecycleViewAdapter extends RecyclerView.Adapter<BookShelfRecycleViewAdapter.ViewHolder> {
		Context mContext;
		private int itemLayout;
		private BookShelfListVO mItemVo;
		private List<PurchaseHistVO> mPurchaseHistList;
		/**
		 * Used both as view types and as the row positions that getItemViewType maps to them.
		 */
		private int LABEL_VIEW_TYPE = 0;
		private int TITLE_VIEW_TYPE = 1;
		private int ARTICLE_VIEW_TYPE = 2;
		private int STORE_VIEW_TYPE = 3;
		private int mTabPosition = 0;
		private int mContentPosition = 0;
		/**
		 * mContext must be an Activity. The bell callbacks cast it to call runOnUiThread, and it
		 * is passed to the activity starters.
		 */
		public BookShelfRecycleViewAdapter(Context context, int resource) {
			mContext = context;
			itemLayout = resource;
		}

		/**
		 * Nulling mContext makes pending store and comic bell callbacks return early. Binding
		 * reads mContext, so the adapter must not bind again after this.
		 */
		public void clear(){
			mItemVo = null;
			mContext = null;
		}

		@Override
		public BookShelfRecycleViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			View v = inflater.inflate(itemLayout, parent, false);
			if (viewType == LABEL_VIEW_TYPE) {
				return new ViewHolder(v, LABEL_VIEW_TYPE);
			} else if (viewType == TITLE_VIEW_TYPE) {
				return new ViewHolder(v, TITLE_VIEW_TYPE);
			} else if (viewType == ARTICLE_VIEW_TYPE) {
				return new ViewHolder(v, ARTICLE_VIEW_TYPE);
			} else {
				return new ViewHolder(v, STORE_VIEW_TYPE);
			}
		}

		/**
		 * Replaces the data, section and tab together and redraws all rows. The tab given here
		 * later chooses the list field, so a tab that does not match the VO would read a different
		 * list.
		 */
		public void setContentList(BookShelfListVO vo, int position, int tabPosition) {
			this.mItemVo = vo;
			this.mContentPosition = position;
			this.mTabPosition = tabPosition;
			notifyDataSetChanged();
		}

		public void setPurchaseHistContentList(List<PurchaseHistVO> purchaseHistList, int contentPosition, int tabPosition) {
			this.mPurchaseHistList = purchaseHistList;
			this.mContentPosition = contentPosition;
			this.mTabPosition = tabPosition;
			notifyDataSetChanged();
		}

		@Override 
		public int getItemViewType(int position) {
			if (position == LABEL_VIEW_TYPE) {
				return LABEL_VIEW_TYPE;
			} else if (position == TITLE_VIEW_TYPE) {
				return TITLE_VIEW_TYPE;
			} else if (position == ARTICLE_VIEW_TYPE) {
				return ARTICLE_VIEW_TYPE;
			} else {
				return STORE_VIEW_TYPE;
			}
		}

		/**
		 * Holds every view a cell may need. onBindViewHolder shows one thumbnail view per row and
		 * hides the rest, because holders are reused across sections and tabs.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			RelativeLayout mLabelLayout;
			TextView mLabelText;

			RelativeLayout mBookShelfMainLayout;
			RelativeLayout mFavMainLayout;
			RelativeLayout mOtherMainLayout;
			RelativeLayout mOtherImageMainLayout;

			ThumbnailImageView mTitleThumbView;
			TextView mTitleTextView;
			ImageView mNewIconView;
			TextView mTitleAutherTextView;
			TextView mUpdateDateView;
			ImageView mNotificationImageView;

			ThumbnailImageView mArticleThumbView;
			TextView mOtherTitleTextView;
			TextView mOtherArticleTitleTextView;

			TextView mTicketMaxDescriptText;

			//ストア対応
			ThumbnailImageView mChallengeTitleThumbView;
			ThumbnailImageView mChallengeArticleThumbView;
			ThumbnailImageView mStoreThumbView;
			ThumbnailImageView mStoreArticleThumbView;

			/**
			 * setIconUp, setIconReset and setIconHoliday share mNewIconView. Reset and holiday
			 * both show the rest drawable, and false hides the icon.
			 */
			public void setIconUp(boolean isIconUp){
				if (isIconUp) {
					mNewIconView.setImageResource(R.drawable.up);
					mNewIconView.setVisibility(View.VISIBLE);
				} else {
					mNewIconView.setVisibility(View.GONE);
				}
			}
			public void setIconReset(boolean isIconReset){
				if (isIconReset) {
					mNewIconView.setImageResource(R.drawable.rest);
					mNewIconView.setVisibility(View.VISIBLE);
				} else {
					mNewIconView.setVisibility(View.GONE);
				}
			}
			public void setIconHoliday(boolean isIconHoliday){
				if (isIconHoliday) {
					mNewIconView.setImageResource(R.drawable.rest);
					mNewIconView.setVisibility(View.VISIBLE);
				} else {
					mNewIconView.setVisibility(View.GONE);
				}
			}
			/**
			 * INVISIBLE rather than GONE keeps the text's space in the layout, so the row keeps
			 * its height.
			 */
			public void setTicketMaxDescriptTextVisible(boolean isVisible) {
				mTicketMaxDescriptText.setVisibility((isVisible) ? View.VISIBLE : View.INVISIBLE);
			}
			/**
			 * true hides both the new icon and the notification bell, as history rows need; false
			 * shows both.
			 */
			public void setHistoryInfomationVisiable(boolean isVisible){
				mNewIconView.setVisibility((isVisible) ? View.GONE : View.VISIBLE);
				mNotificationImageView.setVisibility((isVisible) ? View.GONE : View.VISIBLE);
			}
			public ViewHolder(View itemView, int type) {
				super(itemView);
				// Label holders look up only the label views and the main layout; their other
				// fields stay null.
				if (type == LABEL_VIEW_TYPE) {
					mLabelLayout = (RelativeLayout)itemView.findViewById(R.id.contents_label);
					mLabelText = (TextView)itemView.findViewById(R.id.contents_label_text_view);
					mBookShelfMainLayout = (RelativeLayout)itemView.findViewById(R.id.bookshelf_main_layout);
				} else {
					mLabelLayout = (RelativeLayout)itemView.findViewById(R.id.contents_label);
					mBookShelfMainLayout = (RelativeLayout)itemView.findViewById(R.id.bookshelf_main_layout);
					mFavMainLayout = (RelativeLayout)itemView.findViewById(R.id.fav_main_layout);
					mOtherMainLayout = (RelativeLayout) itemView.findViewById(R.id.other_main_layout);
					mTitleThumbView = (ThumbnailImageView)itemView.findViewById(R.id.fav_thumbnail_image_view);
					mStoreThumbView = (ThumbnailImageView)itemView.findViewById(R.id.store_thumbnail_image_view);
					mChallengeTitleThumbView = (ThumbnailImageView)itemView.findViewById(R.id.challenge_title_thumbnail_image_view);
					mChallengeArticleThumbView = (ThumbnailImageView)itemView.findViewById(R.id.challenge_article_thumbnail_image_view);

					mTicketMaxDescriptText = (TextView)itemView.findViewById(R.id.rental_ticket_complete_text_view);
					mTitleTextView = (TextView)itemView.findViewById(R.id.title_text_view);
					mNewIconView = (ImageView)itemView.findViewById(R.id.new_image_icon);
					mTitleAutherTextView = (TextView)itemView.findViewById(R.id.auther_text_view);
					mUpdateDateView = (TextView)itemView.findViewById(R.id.update_date);
					
					mNotificationImageView = (ImageView)itemView.findViewById(R.id.push_on_off_icon);

					mArticleThumbView = (ThumbnailImageView)itemView.findViewById(R.id.article_thumbnail_image_view);
					mStoreArticleThumbView = (ThumbnailImageView)itemView.findViewById(R.id.store_article_thumbnail_image_view);
					mOtherArticleTitleTextView = (TextView)itemView.findViewById(R.id.other_article_title_text_view);
					mOtherTitleTextView = (TextView)itemView.findViewById(R.id.other_title_text_view);
				}
			}
		}
		
		@Override
		public void onBindViewHolder(ViewHolder holder, final int position) {
			int dataPos = position - 1;
			int type = getItemViewType(position);
			if (type == LABEL_VIEW_TYPE) {
				holder.mLabelLayout.setVisibility(View.VISIBLE);
				holder.mBookShelfMainLayout.setVisibility(View.GONE);

				// The count leaves out the label itself. For example, 12 favorites make
				// getItemCount 13 and the label reads (12); 80 history entries are capped to 51
				// rows and the label reads (50).
				int contentLength = getItemCount() - 1;
				if (mContentPosition == mFavoriteContentPosition) {
					holder.mLabelText.setText(mContext.getResources().getString(R.string.tab_bookshelf_faverite) + "(" + contentLength +")");
				} else if (mContentPosition == mBookMarkContentPosition) {
					holder.mLabelText.setText(mContext.getResources().getString(R.string.tab_bookshelf_bookmark) + "(" +contentLength +")");
				} else if (mContentPosition == mHistoryContentPosition) {
					holder.mLabelText.setText(mContext.getResources().getString(R.string.tab_bookshelf_history) + "("+ contentLength+")");
				} else if (mContentPosition == mPurchaseContentPosition) {
					holder.mLabelText.setText(mContext.getResources().getString(R.string.tab_bookshelf_purchase) + "("+ contentLength +")");
				}
			} else if (mContentPosition == mFavoriteContentPosition) {
				// A blank TitleVO is bound when the list reports no data, so the row code below
				// always has an object to read.
				TitleVO vo = new TitleVO();

				holder.mLabelLayout.setVisibility(View.GONE);
				holder.mBookShelfMainLayout.setVisibility(View.VISIBLE);
				holder.mFavMainLayout.setVisibility(View.VISIBLE);
				holder.mOtherMainLayout.setVisibility(View.GONE);

				// Tabs 0 and 1 use the square thumbnail, the store tab uses the plain path, and
				// tabs 3 and 4 use pathThumbnailm with CENTER_CROP in the challenge view.
				if (mTabPosition == 0) {
					if (mItemVo.favoriteListVO.hasData()) {
						vo = mItemVo.favoriteListVO.getTitleVO(dataPos);
					}
					holder.mStoreThumbView.setVisibility(View.GONE);
					holder.mArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeTitleThumbView.setVisibility(View.GONE);
					holder.mTitleThumbView.setVisibility(View.VISIBLE);
					holder.mTitleThumbView.setThumbnail(vo.pathThumbnailSq, ImageView.ScaleType.FIT_XY);
					// The web-limited badge is only ever set here; setThumbnail hides it first, so a
					// recycled holder does not keep the badge from an earlier row.
					if (vo.isAppignoreflg) {
						holder.mTitleThumbView.setBulletRightImageResource(R.drawable.thumb_web_limited);
					}
				} else if (mTabPosition == 1) {
					if (mItemVo.novelFavoriteListVO.hasData()) {
						vo = mItemVo.novelFavoriteListVO.getTitleVO(dataPos);
					}
					holder.mStoreThumbView.setVisibility(View.GONE);
					holder.mChallengeArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeTitleThumbView.setVisibility(View.GONE);
					holder.mArticleThumbView.setVisibility(View.GONE);
					holder.mTitleThumbView.setVisibility(View.VISIBLE);
					holder.mTitleThumbView.setThumbnail(vo.pathThumbnailSq, ImageView.ScaleType.FIT_XY);
					if (vo.isAppignoreflg) {
						holder.mTitleThumbView.setBulletRightImageResource(R.drawable.thumb_web_limited);
					}
				} else if (mTabPosition == 2) {
					if (mItemVo.storeFavoriteListVO.hasData()) {
						vo = mItemVo.storeFavoriteListVO.getTitleVO(dataPos);
					}
					holder.mStoreThumbView.setVisibility(View.VISIBLE);
					holder.mTitleThumbView.setVisibility(View.GONE);
					holder.mArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeTitleThumbView.setVisibility(View.GONE);
					holder.mStoreThumbView.setThumbnail(vo.pathThumbnail, ImageView.ScaleType.FIT_XY);
					if (vo.isAppignoreflg) {
						holder.mStoreThumbView.setBulletRightImageResource(R.drawable.thumb_web_limited);
					}
				} else if (mTabPosition == 3) {
					if (mItemVo.bestFavoriteListVO.hasData()) {
						vo = mItemVo.bestFavoriteListVO.getTitleVO(dataPos);
					}
					holder.mStoreThumbView.setVisibility(View.GONE);
					holder.mTitleThumbView.setVisibility(View.GONE);
					holder.mArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeTitleThumbView.setVisibility(View.VISIBLE);
					holder.mChallengeTitleThumbView.setThumbnail(vo.pathThumbnailm, ImageView.ScaleType.CENTER_CROP);
					if (vo.isAppignoreflg) {
						holder.mChallengeTitleThumbView.setBulletRightImageResource(R.drawable.thumb_web_limited);
					}
				} else if (mTabPosition == 4) {
					if(mItemVo.novelBestFavoriteListVO.hasData()){
						vo = mItemVo.novelBestFavoriteListVO.getTitleVO(dataPos);
					}
					holder.mStoreThumbView.setVisibility(View.GONE);
					holder.mTitleThumbView.setVisibility(View.GONE);
					holder.mChallengeArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeTitleThumbView.setVisibility(View.VISIBLE);
					holder.mChallengeTitleThumbView.setThumbnail(vo.pathThumbnailm, ImageView.ScaleType.CENTER_CROP);
					if (vo.isAppignoreflg) {
						holder.mChallengeTitleThumbView.setBulletRightImageResource(R.drawable.thumb_web_limited);
					}
				}

				holder.mTitleTextView.setText(vo.title);
				holder.mTitleAutherTextView.setText(vo.artistName);
				// getDate treats modifyDate as epoch milliseconds.
				holder.mUpdateDateView.setText(getDate(vo.modifyDate) + "更新");
				holder.mNotificationImageView.setVisibility(View.VISIBLE);
				// "Y" selects the active bell drawable; any other value selects the off drawable.
				if (vo.push.equals("Y")) {
					holder.mNotificationImageView.setImageResource(R.drawable.notifications_active);
				} else {
					holder.mNotificationImageView.setImageResource(R.drawable.notifications_off);
				}
				// The order is rest, then holiday, then up, so a title flagged both rest and up
				// shows only the rest icon.
				if (vo.isIconRest) {
					holder.setIconReset(vo.isIconRest);
				} else if (vo.isIconHoliday) {
					holder.setIconHoliday(vo.isIconHoliday);
				} else {
					holder.setIconUp(vo.isIconUp);
				}
				// The text shows when either kcnt or ekcnt is positive.
				holder.setTicketMaxDescriptTextVisible((vo.kcnt > 0 || vo.ekcnt > 0));

				// The tag and finalVo hold this row's object for the click handlers, which run
				// after binding.
				holder.itemView.setTag(vo);
				final TitleVO finalVo = vo;
				// Toggles the bell. The request sends the opposite of the current push value; for
				// example, "Y" sends "N" with the off toast text. Only the completion callback
				// updates the icon and finalVo.push.
				holder.mNotificationImageView.setOnClickListener(v -> {
					if(!DrasaviaUtil.enableClickFastCheck()) {
						return;
					}
					String bellparam = "Y";
					final String bellOnOff;
					if(finalVo.push.equals("Y")) {
						bellparam = "N";
						bellOnOff = BaseDrasaviaApplication.getIns().getString(R.string.favorite_bell_toast_off);
					} else {
						bellOnOff = BaseDrasaviaApplication.getIns().getString(R.string.favorite_bell_toast_on);
					}
					final String bellparam_final = bellparam;
					// The API is chosen by the fragment's tabPosition: the store call for tab 2,
					// the comic call for tabs 0 and 3, and the novel call for every other tab.
					if (tabPosition == 2) {
						ApiUtil.setStoreFavoriteBell(getContext(), finalVo.titleID, bellparam_final, new ApiListener() {
							@Override
							public void onComplete(ApiResponse response) {
								// UI changes are posted with runOnUiThread on the adapter's
								// Activity. A null mContext means clear() has run, and the update
								// is dropped.
								if (mContext == null) {
									return;
								}
								((Activity)mContext).runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (bellparam_final.equals("Y")) {
											NClickUtil.nclick("drasaviaCommonApp.BSComicFav.pushOn","","" + finalVo.titleID, "");
											holder.mNotificationImageView.setImageResource(R.drawable.notifications_active);
										} else {
											NClickUtil.nclick("drasaviaCommonApp.BSComicFav.pushOff","","" + finalVo.titleID, "");
											holder.mNotificationImageView.setImageResource(R.drawable.notifications_off);
										}
										finalVo.push = bellparam_final;
										ToastUtil.show(bellOnOff);
									}
								});
							}
						});
					} else if (tabPosition == 0 || tabPosition == 3) {
						ApiUtil.setFavoriteBell(getContext(), finalVo.titleID, bellparam_final, new ApiListener() {
							@Override
							public void onComplete(ApiResponse response) {
								if (mContext != null) {
									((Activity) mContext).runOnUiThread(() -> {
										if (bellparam_final.equals("Y")) {
											NClickUtil.nclick("drasaviaCommonApp.BSComicFav.pushOn", "", "" + finalVo.titleID, "");
											holder.mNotificationImageView.setImageResource(R.drawable.notifications_active);
										} else {
											NClickUtil.nclick("drasaviaCommonApp.BSComicFav.pushOff", "", "" + finalVo.titleID, "");
											holder.mNotificationImageView.setImageResource(R.drawable.notifications_off);
										}
										finalVo.push = bellparam_final;
										ToastUtil.show(bellOnOff);
									});
								}
							}
						});
					} else {
						// This branch updates the views directly inside onComplete, without
						// runOnUiThread. It also overrides onError to show the response's error
						// message as a toast.
						ApiUtil.setNovelFavoriteBell(getContext(), finalVo.titleID, bellparam_final, new ApiListener() {
							@Override
							public void onComplete(ApiResponse response) {
								if(bellparam_final.equals("Y")){
									NClickUtil.nclick("drasaviaCommonApp.BSNovelFav.pushOn","", "" + finalVo.titleID, "");
									holder.mNotificationImageView.setImageResource(R.drawable.notifications_active);
								} else {
									NClickUtil.nclick("drasaviaCommonApp.BSNovelFav.pushOff","", "" + finalVo.titleID, "");
									holder.mNotificationImageView.setImageResource(R.drawable.notifications_off);
								}
								finalVo.push = bellparam_final;
								ToastUtil.show(bellOnOff);
							}

							@Override
							public void onError(ApiResponse response) {
								ToastUtil.show(response.getErrorMessage());
							}
						});
					}
				});
				// When enableClickFastCheck returns false, the tap is dropped. Web-limited titles
				// never open in the app: with a web URL and a non-guest user, a dialog offers to
				// open it through the relay URL; otherwise an information dialog is shown.
				holder.itemView.setOnClickListener(v -> {
					if(!DrasaviaUtil.enableClickFastCheck()) {
						return;
					}
					if (finalVo.isAppignoreflg) {
						if (!TextUtils.isEmpty(finalVo.webUrl) && !GlobalInfoUser.isGuest) {
							PopupDialog.create(getActivity())
								.setContentText(R.string.web_limited_title_popup_web)
								.setEnableCancel(true, true, true)
								.setButtonRight(R.string.web_limited_title_popup_web_button, v1 ->
									ActivityUtil.startActivityWebviewNoAuthOutBrowser(getContext(), GlobalInfoPath.getURLtoRelayAppToWeb(finalVo.webUrl))).show();
						} else {
							PopupDialog.create(getActivity())
								.setContentText(R.string.web_limited_title_popup)
								.setEnableCancel(true, true, false)
								.setButton(R.string.web_limited_title_popup_button).show();
						}
					} else {
						// Opens the title. The boolean is true for novel tabs 1 and 4 and false
						// for comic tabs 0 and 3; the store tab uses the three-argument overload
						// with true.
						switch (mTabPosition) {
							case 0:
							case 3:
								NClickUtil.nclick("drasaviaCommonApp.BSComicFav.slcTitle", "", "" + finalVo.titleID, "");
								finalVo.onTitleClick(mContext, false);
								break;
							case 1:
							case 4:
								NClickUtil.nclick("drasaviaCommonApp.BSNovelFav.slcTitle", "", "" + finalVo.titleID, "");
								finalVo.onTitleClick(mContext, true);
								break;
							case 2:
								NClickUtil.nclick("drasaviaStoreApp.BSComicFav.slcTitle", "", "" + finalVo.titleID, "");
								finalVo.onTitleClick(mContext, false, true);
								break;
						}
					}
				});
			} else if (mContentPosition == mBookMarkContentPosition) {
				// Bookmarks read listArticle by index, with a blank ArticleVO in its place when
				// the list has no data. Tabs 0 and 3 use the challenge article thumbnail and the
				// store tab uses its own article thumbnail. The badge is hidden first because a
				// reused holder may still show it.
				ArticleVO vo = new ArticleVO();
				holder.mLabelLayout.setVisibility(View.GONE);
				holder.mBookShelfMainLayout.setVisibility(View.VISIBLE);
				holder.mOtherMainLayout.setVisibility(View.VISIBLE);
				holder.mFavMainLayout.setVisibility(View.GONE);

				if (mTabPosition == 0) {
					if (mItemVo.bookmarkListVO.hasData()) {
						vo = mItemVo.bookmarkListVO.listArticle[dataPos];
					}
					holder.mStoreThumbView.setVisibility(View.GONE);
					holder.mTitleThumbView.setVisibility(View.GONE);
					holder.mStoreArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeTitleThumbView.setVisibility(View.GONE);

					holder.mArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeArticleThumbView.setVisibility(View.VISIBLE);
					holder.mChallengeArticleThumbView.setThumbnail(vo.pathThumbnail);
					holder.mChallengeArticleThumbView.setBulletRightImageVisibule(false);
					if (vo.isAppignoreflg) {
						holder.mChallengeArticleThumbView.setBulletRightImageResource(R.drawable.thumb_web_limited);
					}

				} else if (mTabPosition == 3) {
					if (mItemVo.bestBookmarkListVO.hasData()) {
						vo = mItemVo.bestBookmarkListVO.listArticle[dataPos];
					}
					holder.mStoreThumbView.setVisibility(View.GONE);
					holder.mTitleThumbView.setVisibility(View.GONE);
					holder.mStoreArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeTitleThumbView.setVisibility(View.GONE);

					holder.mArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeArticleThumbView.setVisibility(View.VISIBLE);
					holder.mChallengeArticleThumbView.setThumbnail(vo.pathThumbnail);
					holder.mChallengeArticleThumbView.setBulletRightImageVisibule(false);
					if (vo.isAppignoreflg) {
						holder.mChallengeArticleThumbView.setBulletRightImageResource(R.drawable.thumb_web_limited);
					}
				} else if (mTabPosition == 2) {

					if (mItemVo.storeBookmarkListVO.hasData()) {
						vo = mItemVo.storeBookmarkListVO.listArticle[dataPos];
					}
					holder.mStoreThumbView.setVisibility(View.GONE);
					holder.mTitleThumbView.setVisibility(View.GONE);
					holder.mArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeTitleThumbView.setVisibility(View.GONE);
					holder.mChallengeArticleThumbView.setVisibility(View.GONE);

					holder.mStoreArticleThumbView.setVisibility(View.VISIBLE);
					holder.mStoreArticleThumbView.setThumbnail(vo.vThumbnail);
					holder.mStoreArticleThumbView.setBulletRightImageVisibule(false);
					if (vo.isAppignoreflg) {
						holder.mStoreArticleThumbView.setBulletRightImageResource(R.drawable.thumb_web_limited);
					}

				}
				holder.mOtherTitleTextView.setText(vo.titleTitle);
				holder.mOtherArticleTitleTextView.setText(vo.title);
				holder.itemView.setTag(vo);
				final ArticleVO finalVo = vo;
				holder.itemView.setOnClickListener(v -> {
					if(!DrasaviaUtil.enableClickFastCheck()) {
						return;
					}
					if (finalVo.isAppignoreflg) {
						if (!TextUtils.isEmpty(finalVo.webUrl) && !GlobalInfoUser.isGuest) {
							PopupDialog.create(getActivity())
								.setContentText(R.string.web_limited_title_popup_web)
								.setEnableCancel(true, true, true)
								.setButtonRight(R.string.web_limited_title_popup_web_button, v2 ->
									ActivityUtil.startActivityWebviewNoAuthOutBrowser(getContext(), GlobalInfoPath.getURLtoRelayAppToWeb(finalVo.webUrl))).show();
						} else {
							PopupDialog.create(getActivity())
								.setContentText(R.string.web_limited_title_popup)
								.setEnableCancel(true, true, false)
								.setButton(R.string.web_limited_title_popup_button).show();
						}
					} else {
						// Tab 3 sends no event key. onStartComicViewerActivity then opens a direct
						// link if there is one, otherwise the viewer for the tab.
						if (mTabPosition == 0) {
							NClickUtil.nclick("drasaviaCommonApp.BSComicBM.slcArticle",
									"" + finalVo.no,
									"" + finalVo.titleNo, "");
						} else if (mTabPosition == 2) {
							NClickUtil.nclick("drasaviaStoreApp.BSComicBM.slcArticle",
									"" + finalVo.no,
									"" + finalVo.titleNo, "");
						}
						onStartComicViewerActivity(finalVo);
					}
				});
			} else if (mContentPosition == mHistoryContentPosition) {
				// History rows reuse the favorite layout with the bell and new icon hidden. The
				// title view shows the work's title, the date view shows the article title, and
				// the ticket text is hidden.
				ArticleVO vo = new ArticleVO();
				holder.mLabelLayout.setVisibility(View.GONE);
				holder.mBookShelfMainLayout.setVisibility(View.VISIBLE);
				holder.mOtherMainLayout.setVisibility(View.GONE);
				holder.mFavMainLayout.setVisibility(View.VISIBLE);
				holder.setHistoryInfomationVisiable(true);

				// Tabs 0, 1 and 2 read historyListVO and tabs 3 and 4 read bestHistoryListVO, the
				// same split getItemCount uses. With the 50-row cap, dataPos stays below 50 even
				// for longer lists.
				if (mTabPosition == 0) {
					if (mItemVo.historyListVO.articleHistoryList.size() > 0) {
						vo = mItemVo.historyListVO.articleHistoryList.get(dataPos);
					}
					holder.mStoreThumbView.setVisibility(View.GONE);
					holder.mTitleThumbView.setVisibility(View.VISIBLE);
					holder.mArticleThumbView.setVisibility(View.GONE);
					holder.mStoreArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeTitleThumbView.setVisibility(View.GONE);
					holder.mChallengeArticleThumbView.setVisibility(View.GONE);

					holder.mTitleThumbView.setThumbnail(vo.pathTitleThumnail, ImageView.ScaleType.FIT_XY);
					if (vo.isAppignoreflg) {
						holder.mTitleThumbView.setBulletRightImageResource(R.drawable.thumb_web_limited);
					}

				} else if (mTabPosition == 1) {
					if (mItemVo.historyListVO.articleHistoryList.size() > 0) {
						vo = mItemVo.historyListVO.articleHistoryList.get(dataPos);
					}
					holder.mStoreThumbView.setVisibility(View.GONE);
					holder.mTitleThumbView.setVisibility(View.VISIBLE);
					holder.mArticleThumbView.setVisibility(View.GONE);
					holder.mStoreArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeTitleThumbView.setVisibility(View.GONE);
					holder.mChallengeArticleThumbView.setVisibility(View.GONE);

					holder.mTitleThumbView.setThumbnail(vo.pathTitleThumnail, ImageView.ScaleType.FIT_XY);
					if (vo.isAppignoreflg) {
						holder.mTitleThumbView.setBulletRightImageResource(R.drawable.thumb_web_limited);
					}

				} else if (mTabPosition == 3) {
					if (mItemVo.bestHistoryListVO.articleHistoryList.size() > 0) {
						vo = mItemVo.bestHistoryListVO.articleHistoryList.get(dataPos);
					}
					holder.mStoreThumbView.setVisibility(View.GONE);
					holder.mTitleThumbView.setVisibility(View.GONE);
					holder.mArticleThumbView.setVisibility(View.GONE);
					holder.mStoreArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeTitleThumbView.setVisibility(View.VISIBLE);

					holder.mChallengeTitleThumbView.setThumbnail(vo.pathTitleThumnail, ImageView.ScaleType.FIT_XY);
					if (vo.isAppignoreflg) {
						holder.mChallengeTitleThumbView.setBulletRightImageResource(R.drawable.thumb_web_limited);
					}
				} else if (mTabPosition == 4) {
					if (mItemVo.bestHistoryListVO.articleHistoryList.size() > 0) {
						vo = mItemVo.bestHistoryListVO.articleHistoryList.get(dataPos);
					}
					holder.mStoreThumbView.setVisibility(View.GONE);
					holder.mTitleThumbView.setVisibility(View.GONE);
					holder.mArticleThumbView.setVisibility(View.GONE);
					holder.mStoreArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeTitleThumbView.setVisibility(View.VISIBLE);

					holder.mChallengeTitleThumbView.setThumbnail(vo.pathTitleThumnail, ImageView.ScaleType.FIT_XY);
					if (vo.isAppignoreflg) {
						holder.mChallengeTitleThumbView.setBulletRightImageResource(R.drawable.thumb_web_limited);
					}
				} else if (mTabPosition == 2) {
					if (mItemVo.historyListVO.articleHistoryList.size() > 0) {
						vo = mItemVo.historyListVO.articleHistoryList.get(dataPos);
					}
					holder.mTitleThumbView.setVisibility(View.GONE);
					holder.mStoreThumbView.setVisibility(View.VISIBLE);
					holder.mArticleThumbView.setVisibility(View.GONE);
					holder.mStoreArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeTitleThumbView.setVisibility(View.GONE);

					holder.mStoreThumbView.setThumbnail(vo.pathTitleThumnail, ImageView.ScaleType.FIT_XY);
					if (vo.isAppignoreflg) {
						holder.mStoreThumbView.setBulletRightImageResource(R.drawable.thumb_web_limited);
					}
				}

				holder.mUpdateDateView.setText(vo.title);
				holder.mTitleTextView.setText(vo.titleTitle);
				holder.mTitleAutherTextView.setText(vo.author);
				holder.itemView.setTag(vo);
				holder.setTicketMaxDescriptTextVisible(false);
				final ArticleVO finalVo = vo;
				holder.itemView.setOnClickListener(v -> {
					if(!DrasaviaUtil.enableClickFastCheck()) {
						return;
					}
					if (finalVo.isAppignoreflg) {
						if (!TextUtils.isEmpty(finalVo.webUrl) && !GlobalInfoUser.isGuest) {
							PopupDialog.create(getActivity())
								.setContentText(R.string.web_limited_title_popup_web)
								.setEnableCancel(true, true, true)
								.setButtonRight(R.string.web_limited_title_popup_web_button, v3 ->
									ActivityUtil.startActivityWebviewNoAuthOutBrowser(getContext(), GlobalInfoPath.getURLtoRelayAppToWeb(finalVo.webUrl))).show();
						} else {
							PopupDialog.create(getActivity())
								.setContentText(R.string.web_limited_title_popup)
								.setEnableCancel(true, true, false)
								.setButton(R.string.web_limited_title_popup_button).show();
						}
					} else {
						if (mTabPosition == 2) { //ストア
							NClickUtil.nclick("drasaviaStoreApp.BSComicHis.slcTitle", "", "" + finalVo.titleNo, "");
						} else  if (mTabPosition == 0 || mTabPosition == 3) { //通常チャレンジ連載COMIC_BEST
							NClickUtil.nclick("drasaviaCommonApp.BSComicHis.slcArticle", "", "" + finalVo.titleNo, "");
						} else { //NOVEL or NOVEL_BEST
							NClickUtil.nclick("drasaviaCommonApp.BSNovelHis.slcArticle", "", "" + finalVo.titleNo, "");
						}
						// A non-empty directLink is opened as a URL scheme in place of the title's
						// article list screen.
						if (!TextUtils.isEmpty(finalVo.directLink)) {
							ActivityUtil.startUrlScheme(mContext, finalVo.directLink);
						} else {
							onStartArticleListActivity(finalVo.titleNo);
						}
					}
				});
			} else if (mContentPosition == mPurchaseContentPosition) {
				// Purchase rows index mPurchaseHistList directly; getItemCount counts them only on
				// tabs 0, 1 and 2.
				PurchaseHistVO vo = mPurchaseHistList.get(dataPos);
				holder.mLabelLayout.setVisibility(View.GONE);
				holder.mBookShelfMainLayout.setVisibility(View.VISIBLE);
				holder.mOtherMainLayout.setVisibility(View.GONE);
				holder.mFavMainLayout.setVisibility(View.VISIBLE);

				if (mTabPosition == 0 || mTabPosition == 1) {
					holder.mTitleThumbView.setVisibility(View.VISIBLE);
					holder.mArticleThumbView.setVisibility(View.GONE);
					holder.mStoreArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeTitleThumbView.setVisibility(View.GONE);
					holder.mStoreThumbView.setVisibility(View.GONE);
					holder.mTitleThumbView.setThumbnail(vo.thumbnail, ImageView.ScaleType.FIT_XY);
					if (vo.isAppIgnoreFlg) {
						holder.mTitleThumbView.setBulletRightImageResource(R.drawable.thumb_web_limited);
					}

				} else if (mTabPosition == 2) {
					holder.mTitleThumbView.setVisibility(View.GONE);
					holder.mArticleThumbView.setVisibility(View.GONE);
					holder.mStoreArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeArticleThumbView.setVisibility(View.GONE);
					holder.mChallengeTitleThumbView.setVisibility(View.GONE);
					holder.mStoreThumbView.setVisibility(View.VISIBLE);
					holder.mStoreThumbView.setThumbnail(vo.thumbnail, ImageView.ScaleType.FIT_XY);
					if (vo.isAppIgnoreFlg) {
						holder.mStoreThumbView.setBulletRightImageResource(R.drawable.thumb_web_limited);
					}
				}
				holder.mTitleTextView.setText(vo.title);
				holder.mTitleAutherTextView.setText(vo.artist);
				holder.mUpdateDateView.setVisibility(View.VISIBLE);

				// "V".equals(...) handles a null titleType, which falls back to the article count
				// text. The formatted string is parsed as HTML, so markup in the resource is
				// rendered.
				int titleType = ("V".equals(vo.titleType)) ? R.string.bookshelf_purchaselist_volumecnt : R.string.bookshelf_purchaselist_articlecnt;
				holder.mUpdateDateView.setText(Html.fromHtml(getResources().getString(titleType, vo.articleCount)));
				holder.mNotificationImageView.setVisibility(View.GONE);
				holder.mNewIconView.setVisibility(View.GONE);
				holder.setTicketMaxDescriptTextVisible(false);
				holder.itemView.setOnClickListener(v -> {
					if (!DrasaviaUtil.enableClickFastCheck()) {
						return;
					}

					if (vo.isAppIgnoreFlg) {
						if (!TextUtils.isEmpty(vo.webUrl) && !GlobalInfoUser.isGuest) {
							PopupDialog.create(getActivity())
								.setContentText(R.string.web_limited_title_popup_web)
								.setEnableCancel(true, true, true)
								.setButtonRight(R.string.web_limited_title_popup_web_button, v4 -> ActivityUtil.startActivityWebviewNoAuthOutBrowser(getContext(), GlobalInfoPath.getURLtoRelayAppToWeb(vo.webUrl))).show();
						} else {
							PopupDialog.create(getActivity())
								.setContentText(R.string.web_limited_title_popup)
								.setEnableCancel(true, true, false)
								.setButton(R.string.web_limited_title_popup_button).show();
						}
					} else {
						// Each tab sends its own event key, and a direct link again takes priority
						// over the title's article list.
						if (mTabPosition == 0) {
							NClickUtil.nclick("drasaviaCommonApp.BSComicPurchased.slcTitle", "", "" + vo.titleNo, "");
						} else if (mTabPosition == 1) {
							NClickUtil.nclick("drasaviaCommonApp.BSNovelPurchased.slcTitle", "", "" + vo.titleNo, "");
						} else if (mTabPosition == 2) {
							NClickUtil.nclick("drasaviaStoreApp.BSComicPurchased.slcTitle", "", "" + vo.titleNo, "");
						}
						if (!TextUtils.isEmpty(vo.directLink)) {
							ActivityUtil.startUrlScheme(mContext, vo.directLink);
						} else {
							onStartArticleListActivity(vo.titleNo);
						}
					}
				});
			}
		}

		/**
		 * Maps the tab to a list screen. Comic tabs 0 and 3 and novel tabs 1 and 4 each share a
		 * starter, passing true for 0 and 1 and false for 3 and 4; store tab 2 has its own
		 * starter, and any other value does nothing.
		 */
		private void onStartArticleListActivity(int titleNo) {
			switch (mTabPosition) {
				case 0:
					ActivityUtil.startActivityArticleList(mContext, titleNo, true);
					break;
				case 1:
					ActivityUtil.startActivityNovelArticleList(mContext, titleNo, true);
					break;
				case 2:
					ActivityUtil.startActivityStoreArticleList(mContext, titleNo);
					break;
				case 3:
					ActivityUtil.startActivityArticleList(mContext, titleNo, false);
					break;
				case 4:
					ActivityUtil.startActivityNovelArticleList(mContext, titleNo, false);
					break;
				default:
					break;
			}
		}

		/**
		 * A direct link comes first. Otherwise tabs other than 2 open the detail screen at the
		 * article's position, and the store tab passes 20, the title and article numbers, the page
		 * and false to the store starter.
		 */
		private void onStartComicViewerActivity(ArticleVO articleVO) {
			if (!TextUtils.isEmpty(articleVO.directLink)) {
				ActivityUtil.startUrlScheme(mContext, articleVO.directLink);
			} else {
				switch (mTabPosition) {
					case 0:
					case 1:
					case 3:
					case 4:
						ActivityUtil.startActivityDetailMain(mContext, articleVO.titleNo, articleVO.no, articleVO.position);
						break;
					case 2:
						ActivityUtil.startActivityStoreDetailMain((Activity)mContext, 20, articleVO.titleNo, articleVO.no, articleVO.page, false);
						break;
				}
			}
		}

		/**
		 * Formats epoch milliseconds in the default time zone as year.month.day. Calendar.MONTH is
		 * zero-based, so month index 2 becomes 3 before DisplayUtil.pad.
		 */
		public String getDate(long time) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(time);
			return (cal.get(Calendar.YEAR) + "." + DisplayUtil.pad(cal.get(Calendar.MONTH) + 1) + "." + DisplayUtil.pad(cal.get(Calendar.DATE)));
		}

		@Override
		public int getItemCount() {
			int count = 0;
			if ((mContentPosition == mFavoriteContentPosition || mContentPosition == mBookMarkContentPosition || mContentPosition == mHistoryContentPosition)
					&& mItemVo == null) {
				return 0;
			} else if (mContentPosition == mPurchaseContentPosition && mPurchaseHistList == null) {
				return 0;
			} else if (mContentPosition == mFavoriteContentPosition) {
				if (mTabPosition == 0) {
					if (mItemVo.favoriteListVO != null) {
						count = mItemVo.favoriteListVO.getTotalCount() + 1;
					}
				} else if (mTabPosition == 1) {
					if (mItemVo.novelFavoriteListVO != null) {
						count = mItemVo.novelFavoriteListVO.getTotalCount() + 1;
					}
				} else if (mTabPosition == 3) {
					if (mItemVo.bestFavoriteListVO != null) {
						count = mItemVo.bestFavoriteListVO.getTotalCount() + 1;
					}
				} else if (mTabPosition == 4) {
					if (mItemVo.novelBestFavoriteListVO != null) {
						count = mItemVo.novelBestFavoriteListVO.getTotalCount() + 1;
					}
				} else {
					if (mItemVo.storeFavoriteListVO != null) {
						count = mItemVo.storeFavoriteListVO.getTotalCount() + 1;
					}
				}
			} else if (mContentPosition == mBookMarkContentPosition) {
				if (mTabPosition == 0) {
					if (mItemVo.bookmarkListVO != null) {
						count = mItemVo.bookmarkListVO.getTotalCount() + 1;
					}
				} else if (mTabPosition == 3) {
					if (mItemVo.bestBookmarkListVO != null) {
						count = mItemVo.bestBookmarkListVO.getTotalCount() + 1;
					}
				} else {
					if (mItemVo.storeBookmarkListVO != null) {
						count = mItemVo.storeBookmarkListVO.getTotalCount() + 1;
					}
				}
			} else if (mContentPosition == mHistoryContentPosition) {
				// History shows at most 50 data rows; for example, 73 entries give 51 rows and 20
				// entries give 21.
				if (mTabPosition == 3 || mTabPosition == 4) {
					if (mItemVo.bestHistoryListVO.articleHistoryList.size() > 0) {
						if (mItemVo.bestHistoryListVO.articleHistoryList.size() > 50) {
							count = 50 + 1;
						} else {
							count = mItemVo.bestHistoryListVO.articleHistoryList.size() +1;
						}
					}
				} else {
					if (mItemVo.historyListVO.articleHistoryList.size() > 0) {
						if (mItemVo.historyListVO.articleHistoryList.size() > 50) {
							count = 50 + 1;
						} else {
							count = mItemVo.historyListVO.articleHistoryList.size() + 1;
						}
					}
				}
			} else if (mContentPosition == mPurchaseContentPosition) {
				// Tabs 3 and 4 fall through here and return 0.
				if (mTabPosition == 0 || mTabPosition == 1) {
					if (mPurchaseHistList.size() > 0) {
						count = mPurchaseHistList.size() + 1;
					}
				} else if (mTabPosition == 2) {
					if (mPurchaseHistList.size() > 0) {
						count = mPurchaseHistList.size() + 1;
					}
				}
			}
			return count;
		}
	}
}
