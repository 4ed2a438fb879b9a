/*
 * Shows one bookshelf list, either favorites, bookmarks or viewing history, for one of four tabs:
 * public comics, best comics, public novels and best novels. tabPosition picks the tab and
 * contentPosition picks the section chosen in the side menu. List data arrives as a
 * BookShelfListVO through EventManager; onEventListener caches it on the host
 * BookshelfMainActivity and passes it to initDataEvent. initDataEvent toggles the empty view,
 * hands the data to the nested adapter and hides the progress indicator; when it has no data it
 * asks RequestManager for it instead. The adapter puts a header row with a count at position 0,
 * followed by one row per item.
 */
package jp.drasavia.ui.bookshelf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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

import java.util.Calendar;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.data.ArticleVO;
import jp.drasavia.data.BookShelfListVO;
import jp.drasavia.data.TitleVO;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.LoginManager;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.manager.RequestManager;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.ui.bookshelf.BookShelfEditModeActivity;
import jp.drasavia.ui.bookshelf.GroupItem;
import jp.drasavia.ui.common.view.DrasaviaTextView;
import jp.drasavia.ui.common.view.ThumbnailImageView;
import jp.drasavia.ui.detail.DetailMainActivity;
import jp.drasavia.ui.main.view.SideMenuView;
import jp.drasavia.ui.novel.NovelDetailViewActivity;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

/**
 * Listens for bookshelf data events, for side-menu button taps and for view clicks. The host
 * activity is assumed to be BookshelfMainActivity, because several methods cast to it without
 * checking.
 */
public class BookshelfListFragment extends Fragment
		implements EventManager.IEventListener, View.OnClickListener, SideMenuView.ISideMenuButtonListener {

	/**
	 * Side-menu section indices compared with contentPosition. Their order matches the order in
	 * which changeMode adds the favorite, bookmark and history buttons.
	 */
	public final int FAV_SIDE_POSITION = 0;
	public final int BOOK_SIDE_POSITION = 1;
	public final int HIST_SIDE_POSITION = 2;
	public final int COMIC_TAB_POSITION = 1;
	public final int NOVEL_TAB_POSITION = 2;
	RecyclerView mRecyclerView;
	RelativeLayout mLogoutLayout;
	ImageView mLoginBtn;
	Context mBookMainContext;
	/**
	 * The same keys are used for the creation arguments and for the saved instance state, so
	 * either source fills the same two fields.
	 */
	private static final String CONTENT_POSITION = "content_position";
	private static final String TAB_POSITION = "tab_position";
	/**
	 * contentPosition is the side-menu section (0 to 2). tabPosition is the tab (0 to 3) and
	 * decides both isComicList and isPublic.
	 */
	private int contentPosition = 0;
	private int tabPosition = 0;
	private boolean isComicList = true;
	private boolean isPublic = true;
	private SideMenuView mSideMenuView;
	private BookShlefRecycleViewAdapter mBookShlefRecycleViewAdapter;
	private TextView mEmptyTitle;
	private TextView mEmptyMessage;
	private LinearLayout mEmptyLayout;

	/**
	 * Positions go into the arguments bundle, and onCreateView reads them from there only when no
	 * saved state exists.
	 */
	public static BookshelfListFragment newInstance(int contentsPosition, int tabPosition) {
		BookshelfListFragment fragment = new BookshelfListFragment();
		Bundle args = new Bundle();
		args.putInt(CONTENT_POSITION, contentsPosition);
		args.putInt(TAB_POSITION, tabPosition);
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Needed so that onPrepareOptionsMenu and onOptionsItemSelected are called for this
		// fragment.
		setHasOptionsMenu(true);
		// On re-creation the positions come from the saved bundle, and login is re-initialized and
		// application info is sent with the current login flag before the view is built.
		if (savedInstanceState != null) {
			contentPosition = savedInstanceState.getInt(CONTENT_POSITION);
			tabPosition = savedInstanceState.getInt(TAB_POSITION);
			LoginManager.instance.initLogin();
			SendingUtil.getApplicationInfo(null, DrasaviaState.isLogin);

		} else {
			contentPosition = getArguments().getInt(CONTENT_POSITION);
			tabPosition = getArguments().getInt(TAB_POSITION);
		}
		// Tabs 0 and 1 are comics and tabs 2 and 3 are novels; tabs 0 and 2 are public and 1 and 3
		// are best. For example, tab 3 gives isComicList false and isPublic false.
		if (tabPosition == 0 || tabPosition == 1) {
			isComicList = true;
		} else {
			isComicList = false;
		}
		if (tabPosition == 0 || tabPosition == 2) {
			isPublic = true;
		} else {
			isPublic = false;
		}
		View view = (View) inflater.inflate(R.layout.bookshelf_main_fragment, container, false);
		mSideMenuView = (SideMenuView) view.findViewById(R.id.top_side_menu);
		mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		mLogoutLayout = (RelativeLayout) view.findViewById(R.id.bookshelf_login_layout);
		mLoginBtn = (ImageView) view.findViewById(R.id.login_text_view);
		// The login button opens the login screen through ActivityUtil with request code 1.
		mLoginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtil.startActivityLogin(getActivity(), 1);
			}
		});
		mEmptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
		mEmptyTitle = (TextView) view.findViewById(R.id.empty_title);
		mEmptyMessage = (TextView) view.findViewById(R.id.empty_message);
		// Registers for the one response type that matches this list kind; onDestroy removes both
		// types, whichever one was added.
		if (isComicList) {
			EventManager.instance.addEventListener("responsebookshelf", this);
		} else {
			EventManager.instance.addEventListener("responsenovelbookshelf", this);
		}
		// Has to run after the view lookups above, because changeMode touches mLogoutLayout,
		// mSideMenuView and mRecyclerView.
		changeMode();
		return view;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mBookMainContext = context;
	}

	/**
	 * Resets the screen to list mode. It shows the host's floating image, hides the logout layout,
	 * attaches a fresh adapter with no data, and rebuilds the three side buttons with
	 * contentPosition selected. It casts mBookMainContext, set in onAttach, to
	 * BookshelfMainActivity to enable toolbar scrolling.
	 */
	private void changeMode() {
		if (getActivity() != null && getActivity() instanceof BookshelfMainActivity) {
			((BookshelfMainActivity) getActivity()).mFloatingImageLayout.setVisibility(View.VISIBLE);
		}
		mLogoutLayout.setVisibility(View.GONE);
		mSideMenuView.setVisibility(View.VISIBLE);
		mRecyclerView.setVisibility(View.VISIBLE);
		mBookShlefRecycleViewAdapter = new BookShlefRecycleViewAdapter(getActivity(), null, R.layout.bookshelf_cell_layout);
		setupRecyclerView(mRecyclerView);
		mSideMenuView.removeAllViews();
		// Buttons are added in the order favorite, bookmark, history, so their indices equal
		// FAV_SIDE_POSITION, BOOK_SIDE_POSITION and HIST_SIDE_POSITION. Comic and novel lists get
		// different selected drawables for favorite and history.
		mSideMenuView.setButtonListener(this).setButton(R.drawable.fav, isComicList ? R.drawable.fav_on : R.drawable.fav_on_n)
				.setButton(R.drawable.bookmark, R.drawable.bookmark_on, R.drawable.bookmark_off)
				.setButton(R.drawable.histry, isComicList ? R.drawable.histry_on : R.drawable.histry_on_n)
				.setButtonSelect(contentPosition);
		// The bookmark button (index 1) is disabled for novel tabs; the adapter also counts zero
		// bookmark rows for tabs 2 and 3.
		if (!isComicList) {
			mSideMenuView.setButtonDisable(1);
		}
		if (mBookMainContext != null) {
			((BookshelfMainActivity) mBookMainContext).setToolBarScrollEnble();
		}
	}


	/**
	 * The side menu stays visible in both states, so the user can switch sections even when the
	 * current one is empty. isNodata true hides the list and shows the empty layout filled by
	 * initDataEvent.
	 */
	public void noData(boolean isNodata) {
		mSideMenuView.setVisibility(View.VISIBLE);
		mRecyclerView.setVisibility(isNodata ? View.GONE : View.VISIBLE);
		mLogoutLayout.setVisibility(isNodata ? View.GONE : View.VISIBLE);
		mEmptyLayout.setVisibility(isNodata ? View.VISIBLE : View.GONE);
	}

	/**
	 * Unregisters both event types and drops the adapter's references. Once the adapter is cleared
	 * its context is null, so bell callbacks that finish afterwards skip their UI updates.
	 */
	@Override
	public void onDestroy() {
		EventManager.instance.removeEventListener("responsebookshelf", this);
		EventManager.instance.removeEventListener("responsenovelbookshelf", this);
		if (mBookShlefRecycleViewAdapter != null) {
			mBookShlefRecycleViewAdapter.clear();
		}
		mBookShlefRecycleViewAdapter = null;
		mSideMenuView = null;
		mRecyclerView = null;
		mLogoutLayout = null;
		mLoginBtn = null;
		mSideMenuView = null;
		mBookMainContext = null;
		super.onDestroy();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// The edit item is hidden in the history section. onSideButtonSelect invalidates the menu
		// so this is re-evaluated after every section switch.
		menu.findItem(R.id.edit_bookshelf).setVisible(contentPosition != HIST_SIDE_POSITION);
		super.onPrepareOptionsMenu(menu);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The edit action logs a click event named for the list kind and section, then opens
	 * BookShelfEditModeActivity with the tab and section as extras and request code 5.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {
			case R.id.go_edit:

				if (isComicList) {
					if (contentPosition == FAV_SIDE_POSITION) {
						NClickUtil.nclick("drasaviaCommonApp.BSComicFav.editBT", "", "", "");
					} else {
						NClickUtil.nclick("drasaviaCommonApp.BSComicBM.editBT", "", "", "");
					}
				} else {
					NClickUtil.nclick("drasaviaCommonApp.BSNovelFav.editBT", "", "", "");
				}
				Intent i = new Intent(getActivity(), BookShelfEditModeActivity.class);
				i.putExtra("action_type", tabPosition);
				i.putExtra("bookshelf_action_type", contentPosition);
				startActivityForResult(i, 5);
				ret = true;
				break;
		}
		return ret;
	}

	/**
	 * Switches section and re-renders from the list cached on the host (mangaList or novelList).
	 * If that cache is still null, initDataEvent issues a request instead.
	 */
	@Override
	public void onSideButtonSelect(int index) {
		contentPosition = index;
		initDataEvent(isComicList ? ((BookshelfMainActivity) mBookMainContext).mangaList : ((BookshelfMainActivity) mBookMainContext).novelList);
		getActivity().supportInvalidateOptionsMenu();

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * With usable data it updates the empty state, fills the adapter, schedules the progress hide
	 * and sets the banner. Otherwise it requests data, and the response comes back through
	 * onEventListener into this method.
	 */
	public void initDataEvent(BookShelfListVO vo) {
		if (vo != null && vo.jsonobjectVo != null) {
			switch (contentPosition) {
				case FAV_SIDE_POSITION:
					if (isPublic) {
						// Public tabs check the favorite list and best tabs check the best
						// favorite list. A total count of zero fills the empty texts from
						// application resources and shows the empty layout.
						if (vo.getFavoriteListVO().getTotalCount() == 0) {
							if (BaseDrasaviaApplication.instance != null) {
								Resources res = BaseDrasaviaApplication.instance.getResources();
								mEmptyTitle.setText(res.getString(R.string.favorite_empty_title));
								mEmptyMessage.setText(res.getString(R.string.favorite_empty_message));
							}
							noData(true);
						} else {
							noData(false);
						}
					} else {
						if (vo.getBestFavoriteListVO().getTotalCount() == 0) {
							if (BaseDrasaviaApplication.instance != null) {
								Resources res = BaseDrasaviaApplication.instance.getResources();
								mEmptyTitle.setText(res.getString(R.string.favorite_empty_title));
								mEmptyMessage.setText(res.getString(R.string.favorite_empty_message));
							}

							noData(true);
						} else {
							noData(false);
						}
					}
					break;
				case BOOK_SIDE_POSITION:
					// Same handling for bookmarks, reading the public or best bookmark list and
					// showing the bookmark empty texts.
					if (isPublic) {
						if (vo.getBookmarkListVO().getTotalCount() == 0) {
							if (BaseDrasaviaApplication.instance != null) {
								Resources res = BaseDrasaviaApplication.instance.getResources();
								mEmptyTitle.setText(res.getString(R.string.bookmark_empty_title));
								mEmptyMessage.setText(res.getString(R.string.bookmark_empty_message));
							}
							noData(true);
						} else {
							noData(false);
						}
					} else {
						if (vo.getBestBookmarkListVO().getTotalCount() == 0) {
							if (BaseDrasaviaApplication.instance != null) {
								Resources res = BaseDrasaviaApplication.instance.getResources();
								mEmptyTitle.setText(res.getString(R.string.bookmark_empty_title));
								mEmptyMessage.setText(res.getString(R.string.bookmark_empty_message));
							}
							noData(true);
						} else {
							noData(false);
						}
					}
					break;
				case HIST_SIDE_POSITION:
					// History never switches to the empty layout here. An empty history list makes
					// the adapter report zero rows, so even the header is not shown.
					noData(false);

					break;
			}

			// The adapter receives the whole VO and picks the sublist itself from the section and
			// tab passed here.
			mBookShlefRecycleViewAdapter.setContentList(vo, contentPosition, tabPosition);
			// The Handler is bound to the calling thread's looper, and the progress indicator is
			// hidden one second after the list is set.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ProgressManager.getIns().hideProgress();
				}
			}, 1000);

			// Phones get the phone banner and other devices the tablet banner. Any exception while
			// setting it is swallowed, so rendering the list is not affected.
			try {
				if (getActivity() != null && getActivity() instanceof BookshelfMainActivity) {
					((BookshelfMainActivity) getActivity()).setFloatingImage(DrasaviaState.isSmartphone ? vo.bannerVOphone : vo.bannerVOtablet);
				}
			} catch (Exception e) {
			}
		} else {
			// Only the public tabs (0 for comics, 2 for novels) request data here. Best tabs with
			// no data issue no request from this method.
			if (isComicList) {
				if (tabPosition == 0) {
					RequestManager.instance.requestBookShelf();
				}
			} else {
				if (tabPosition == 2) {
					RequestManager.instance.requestNovelBookShelf();
				}
			}
		}
	}

	private void setupRecyclerView(RecyclerView recyclerView) {
		recyclerView.setAdapter(mBookShlefRecycleViewAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// Tells RecyclerView that item changes do not resize it.
		recyclerView.setHasFixedSize(true);
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved here so that the restore branch of onCreateView reads the current section, not the
		// creation argument.
		outState.putInt(CONTENT_POSITION, contentPosition);
		outState.putInt(TAB_POSITION, tabPosition);
	}

	/**
	 * A data event replaces the host's cached list for its kind before rendering, so later section
	 * switches reuse it. The error types only hide the progress indicator. The two if chains are
	 * independent, and a given type string matches at most one branch.
	 */
	@Override
	public void onEventListener(String type, Object data) {
		if (type.equals("responsebookshelf")) {
			((BookshelfMainActivity) mBookMainContext).mangaList = (BookShelfListVO) data;
			initDataEvent((BookShelfListVO) data);
		} else if (type.equals("responsedateerror")) {
			ProgressManager.getIns().hideProgress();
		}

		if (type.equals("responsenovelbookshelf")) {
			((BookshelfMainActivity) mBookMainContext).novelList = (BookShelfListVO) data;
			initDataEvent((BookShelfListVO) data);
		} else if (type.equals("responsenoveldateerror")) {
			ProgressManager.getIns().hideProgress();
		}
	}

	/**
	 * Row 0 is a header showing the section name and item count, and rows 1 to n show items, read
	 * at index position - 1. For example, 3 favorites give getItemCount 4 and a header reading
	 * "(3)".
	 */
	public class BookShlefRecycleViewAdapter extends RecyclerView.Adapter<BookShlefRecycleViewAdapter.ViewHolder> {
		/**
		 * getItemViewType returns only 0 (the header) or 1 (an item).
		 */
		private int TITLE_VIEW_TYPE = 0;
		private int FAVORITE_VIEW_TYPE = 1;
		private int BOOKMARK_VIEW_TYPE = 2;
		private List<GroupItem> mItems;
		private String TAG = BookShlefRecycleViewAdapter.class.getSimpleName();
		private Context mContext;
		private int itemLayout;
		private BookShelfListVO mItemVo;
		private int mTabPosition = 0;
		private int mContentPosition = 0;
		/**
		 * These mirror the fragment's tabPosition values 0 to 3 and are compared with
		 * mTabPosition.
		 */
		private final int PUBLIC_COMIC_TAB_POSITION = 0;
		private final int BEST_COMIC_TAB_POSITION = 1;
		private final int PUBLIC_NOVEL_TAB_POSITION = 2;
		private final int BEST_NOVEL_TAB_POSITION = 3;

		public BookShlefRecycleViewAdapter(Context context, List<GroupItem> item, int itemLayout) {
			this.mContext = context;
			this.mItems = item;
			this.itemLayout = itemLayout;
		}

		/**
		 * Drops the data and context references. The bell callbacks test mContext for null before
		 * touching the UI.
		 */
		public void clear() {
			mItems = null;
			mItemVo = null;
			mContext = null;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int view) {
			View v = LayoutInflater.from(viewGroup.getContext()).inflate(itemLayout, viewGroup, false);
			return (view == FAVORITE_VIEW_TYPE) ? new ViewHolder(v, FAVORITE_VIEW_TYPE) : new ViewHolder(v, TITLE_VIEW_TYPE);
		}

		/**
		 * Replaces the data, section and tab together and redraws every row. Row count and content
		 * depend on all three values.
		 */
		public void setContentList(BookShelfListVO vo, int contentPosition, int tabPositon) {
			mItemVo = vo;
			mContentPosition = contentPosition;
			mTabPosition = tabPositon;
			notifyDataSetChanged();
		}

		@Override
		public int getItemViewType(int position) {
			// Only the first row is a header; every other position is an item.
			return (position == 0) ? TITLE_VIEW_TYPE : FAVORITE_VIEW_TYPE;
		}

		@Override
		public void onBindViewHolder(final ViewHolder holder, int position) {
			// Shifts past the header, so position 1 reads item 0.
			final int realposition = position - 1;
			ArticleVO articleVo;

			if (getItemViewType(position) == TITLE_VIEW_TYPE) {
				holder.mLineLayout.setVisibility(View.GONE);
				holder.mLabelLayout.setVisibility(View.VISIBLE);
				holder.mOtherLayout.setVisibility(View.GONE);
				holder.mFavoriteLayout.setVisibility(View.GONE);
				// The header count excludes the header row itself. For example, getItemCount 6
				// gives "(5)".
				int cnt = getItemCount() - 1;
				switch (mContentPosition) {
					case FAV_SIDE_POSITION:
						holder.mLabelText.setText(mContext.getResources().getString(R.string.tab_bookshelf_faverite) + "(" + cnt + ")");
						break;
					case BOOK_SIDE_POSITION:
						holder.mLabelText.setText(mContext.getResources().getString(R.string.tab_bookshelf_bookmark) + "(" + cnt + ")");
						break;
					case HIST_SIDE_POSITION:
						holder.mLabelText.setText(mContext.getResources().getString(R.string.tab_bookshelf_history) + "(" + cnt + ")");
						break;
					default:
						break;
				}
			} else if (mContentPosition == BookshelfListFragment.this.FAV_SIDE_POSITION) {
				TitleVO contentItem;
				contentItem = new TitleVO();
				switch (mTabPosition) {
					case PUBLIC_COMIC_TAB_POSITION:
						if (mItemVo.favoriteListVO.hasData()) {
							contentItem = mItemVo.favoriteListVO.getTitleVO(realposition);
						}
						holder.mBestThumbnailImageView.setVisibility(View.GONE);
						holder.mTitleThumbView.setVisibility(View.VISIBLE);
						holder.mTitleThumbView.setThumbnail(contentItem.pathThumbnailSq, ImageView.ScaleType.FIT_XY);
						break;
					case BEST_COMIC_TAB_POSITION:
						if (mItemVo.bestFavoriteListVO.hasData()) {
							contentItem = mItemVo.bestFavoriteListVO.getTitleVO(realposition);
						}
						holder.mBestThumbnailImageView.setVisibility(View.VISIBLE);
						holder.mTitleThumbView.setVisibility(View.GONE);
						holder.mBestThumbnailImageView.setThumbnail(contentItem.pathThumbnail, ImageView.ScaleType.CENTER_CROP);
						break;
					case PUBLIC_NOVEL_TAB_POSITION:
						if (mItemVo.favoriteListVO.hasData()) {
							contentItem = mItemVo.favoriteListVO.getTitleVO(realposition);
						}
						holder.mBestThumbnailImageView.setVisibility(View.GONE);
						holder.mTitleThumbView.setVisibility(View.VISIBLE);
						holder.mTitleThumbView.setThumbnail(contentItem.pathThumbnailSq, ImageView.ScaleType.FIT_XY);
						break;
					case BEST_NOVEL_TAB_POSITION:
						if (mItemVo.bestFavoriteListVO.hasData()) {
							contentItem = mItemVo.bestFavoriteListVO.getTitleVO(realposition);
						}
						holder.mBestThumbnailImageView.setVisibility(View.VISIBLE);
						holder.mTitleThumbView.setVisibility(View.GONE);
						holder.mBestThumbnailImageView.setThumbnail(contentItem.pathThumbnail, ImageView.ScaleType.CENTER_CROP);
						break;
				}
				holder.mLineLayout.setVisibility(View.VISIBLE);
				holder.mLabelLayout.setVisibility(View.GONE);
				holder.mOtherLayout.setVisibility(View.GONE);
				holder.mFavoriteLayout.setVisibility(View.VISIBLE);

				holder.mTitleTextView.setText(contentItem.title);
				holder.mTitleAutherTextView.setText(contentItem.artistName);
				// The modify date is formatted by getDate and followed by a fixed update label.
				holder.mUpdateDateView.setText(getDate(contentItem.modifyDate) + "更新");
				holder.mNotificationImageView.setVisibility(View.VISIBLE);
				// A push value of "Y" shows the active bell icon, and any other value shows the
				// off icon.
				if (contentItem.push.equals("Y")) {
					holder.mNotificationImageView.setImageResource(R.drawable.notifications_active);
				} else {
					holder.mNotificationImageView.setImageResource(R.drawable.notifications_off);
				}
				// Only one status icon is applied, in the order rest, then holiday, then the up
				// state. The rest and holiday setters show the same stop drawable.
				if (contentItem.isIconRest) {
					holder.setIconReset(contentItem.isIconRest);
				} else if (contentItem.isIconHoliday) {
					holder.setIconHoliday(contentItem.isIconHoliday);
				} else {
					holder.setIconUp(contentItem.isIconUp);
				}
				// The ticket notice is shown only when kcnt is above zero.
				holder.setTicketMaxDescriptTextVisible(contentItem.kcnt > 0);
				holder.itemView.setTag(contentItem);
				final TitleVO finalContentItem = contentItem;

				// A bell tap sends the opposite of the item's current push value ("Y" becomes "N"
				// and anything else becomes "Y") to the comic or novel endpoint. The icon, the
				// logged event, the stored push value and the toast change only once the request
				// reports completion.
				holder.mNotificationImageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tap is handled only when DrasaviaUtil.enableClickFastCheck() returns
						// true; the item tap and article taps below use the same gate.
						if (DrasaviaUtil.enableClickFastCheck()) {
							String bellparam;
							final String message;
							if (finalContentItem.push.equals("Y")) {
								bellparam = "N";

								message = BaseDrasaviaApplication.instance.getString(R.string.favorite_bell_toast_off);
							} else {
								bellparam = "Y";
								message = BaseDrasaviaApplication.instance.getString(R.string.favorite_bell_toast_on);
							}

							if (isComicList) {
								// Final copies so the network callback and the Runnable can read
								// the chosen value and message.
								final String s = bellparam;
								final String p = message;
								SendingUtil.setFavoriteBell(finalContentItem.titleID, bellparam, new NetworkListener() {

									@Override
									public void onComplete(String msg) {
										// Posts to the UI thread, because onComplete may run
										// elsewhere. The cast to Activity relies on the adapter
										// being built with getActivity().
										if (mContext != null) {
											((Activity) mContext).runOnUiThread(new Runnable() {
												@Override
												public void run() {
													if (s.equals("Y")) {
														NClickUtil.nclick("drasaviaCommonApp.BSComicFav.pushOn", "", "" + finalContentItem.titleID, "");
														holder.mNotificationImageView.setImageResource(R.drawable.notifications_active);
													} else {
														NClickUtil.nclick("drasaviaCommonApp.BSComicFav.pushOff", "", "" + finalContentItem.titleID, "");
														holder.mNotificationImageView.setImageResource(R.drawable.notifications_off);
													}
													finalContentItem.push = s;
													ToastUtil.show(p);
												}
											});
										}
									}
								});
							} else {
								final String s = bellparam;
								final String p = message;
								SendingUtil.setNovelFavoriteBell(finalContentItem.titleID, bellparam, new NetworkListener() {

									@Override
									public void onComplete(String msg) {
										if (mContext != null) {
											((Activity) mContext).runOnUiThread(new Runnable() {
												@Override
												public void run() {
													if (s.equals("Y")) {
														NClickUtil.nclick("drasaviaCommonApp.BSNovelFav.pushOn", "", "" + finalContentItem.titleID, "");
														holder.mNotificationImageView.setImageResource(R.drawable.notifications_active);
													} else {
														NClickUtil.nclick("drasaviaCommonApp.BSNovelFav.pushOff", "", "" + finalContentItem.titleID, "");
														holder.mNotificationImageView.setImageResource(R.drawable.notifications_off);
													}
													finalContentItem.push = s;
													ToastUtil.show(p);
												}
											});
										}
									}
								});
							}
						}
					}
				});

				// Opens the tapped title. On tab 0 a title whose we value is "Y" opens the wish
				// event article list. Otherwise onTitleClick is called with false for tabs 0 and 1
				// and with true for tabs 2 and 3.
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (DrasaviaUtil.enableClickFastCheck()) {
							if (isComicList) {
								NClickUtil.nclick("drasaviaCommonApp.BSComicFav.slcTitle", "", "" + finalContentItem.titleID, "");
							} else {
								NClickUtil.nclick("drasaviaCommonApp.BSNovelFav.slcTitle", "", "" + finalContentItem.titleID, "");
							}

							if (mTabPosition == 0) {
								if ("Y".equals(finalContentItem.we)) {
									ActivityUtil.startActivitWishEventArticleList(mContext, finalContentItem);
								} else {
									finalContentItem.onTitleClick(mContext, false);
								}
							} else if (mTabPosition == 1) {
								finalContentItem.onTitleClick(mContext, false);
							} else if (mTabPosition == 2) {
								finalContentItem.onTitleClick(mContext, true);
							} else if (mTabPosition == 3) {
								finalContentItem.onTitleClick(mContext, true);
							}
						}
					}
				});

			} else if (mContentPosition == BookshelfListFragment.this.BOOK_SIDE_POSITION) {
				// Bookmarks are read only for tabs 0 and 1, from listArticle at the shifted index.
				// Any other tab binds a blank ArticleVO, but getItemCount reports no rows for
				// those tabs anyway.
				articleVo = new ArticleVO();
				if (mTabPosition == 0) {
					if (mItemVo.bookmarkListVO.hasData()) {
						articleVo = mItemVo.bookmarkListVO.listArticle[realposition];
					}
				} else if (mTabPosition == 1) {
					if (mItemVo.bestBookmarkListVO.hasData()) {
						articleVo = mItemVo.bestBookmarkListVO.listArticle[realposition];
					}
				}
				holder.mLineLayout.setVisibility(View.VISIBLE);
				holder.mLabelLayout.setVisibility(View.GONE);
				holder.mOtherLayout.setVisibility(View.VISIBLE);
				holder.mFavoriteLayout.setVisibility(View.GONE);
				holder.mOtherTitleTextView.setText(articleVo.titleTitle);
				holder.mOtherArticleTitleTextView.setText(articleVo.title);
				holder.mArticleThumbView.setThumbnail(articleVo.pathThumbnail);
				holder.itemView.setTag(articleVo);
				final ArticleVO finalArticleVo = articleVo;
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (DrasaviaUtil.enableClickFastCheck()) {
							if (isComicList) {
								NClickUtil.nclick("drasaviaCommonApp.BSComicBM.slcArticle", "" + finalArticleVo.no, "" + finalArticleVo.titleNo, "");
							}
							onStartComicViewerActivity(finalArticleVo);
						}
					}
				});
			} else if (mContentPosition == BookshelfListFragment.this.HIST_SIDE_POSITION) {
				// Public tabs (0 and 2) read the public history list and best tabs (1 and 3) read
				// the best history list, with each entry cast to ArticleVO.
				articleVo = new ArticleVO();
				switch (mTabPosition) {
					case PUBLIC_COMIC_TAB_POSITION:
						if (mItemVo.historyListVO.getPublicHistory().size() > 0) {
							articleVo = (ArticleVO) mItemVo.historyListVO.getPublicHistory().get(realposition);
						}
						break;
					case BEST_COMIC_TAB_POSITION:
						if (mItemVo.historyListVO.getBestHistory().size() > 0) {
							articleVo = (ArticleVO) mItemVo.historyListVO.getBestHistory().get(realposition);
						}
						break;
					case PUBLIC_NOVEL_TAB_POSITION:
						if (mItemVo.historyListVO.getPublicHistory().size() > 0) {
							articleVo = (ArticleVO) mItemVo.historyListVO.getPublicHistory().get(realposition);
						}
						break;
					case BEST_NOVEL_TAB_POSITION:
						if (mItemVo.historyListVO.getBestHistory().size() > 0) {
							articleVo = (ArticleVO) mItemVo.historyListVO.getBestHistory().get(realposition);
						}
						break;
				}
				holder.mLineLayout.setVisibility(View.VISIBLE);
				holder.mLabelLayout.setVisibility(View.GONE);
				holder.mOtherLayout.setVisibility(View.VISIBLE);
				holder.mFavoriteLayout.setVisibility(View.GONE);
				holder.mOtherTitleTextView.setText(articleVo.titleTitle);
				holder.mOtherArticleTitleTextView.setText(articleVo.title);
				holder.mArticleThumbView.setThumbnail(articleVo.pathThumbnail);
				holder.itemView.setTag(articleVo);
				// Bookmark and history rows share the article layout and both open the viewer
				// through onStartComicViewerActivity; only the logged event names differ.
				final ArticleVO finalArticleVo = articleVo;
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (DrasaviaUtil.enableClickFastCheck()) {
							if (isComicList) {
								NClickUtil.nclick("drasaviaCommonApp.BSComicHis.slcArticle", "" + finalArticleVo.no, "" + finalArticleVo.titleNo, "");
							} else {
								NClickUtil.nclick("drasaviaCommonApp.BSNovelHis.slcArticle", "" + finalArticleVo.no, "" + finalArticleVo.titleNo, "");
							}
							onStartComicViewerActivity(finalArticleVo);
						}
					}
				});
			}
		}

		/**
		 * Comic tabs open DetailMainActivity with the title number, article number and article
		 * position under the key "detailpsition". Novel tabs open NovelDetailViewActivity with the
		 * numbers, the thumbnail path and isfirst false. Any other tab value opens nothing.
		 */
		private void onStartComicViewerActivity(ArticleVO articleVo) {
			if (mTabPosition == PUBLIC_COMIC_TAB_POSITION) {
				Intent intent = new Intent(mContext, DetailMainActivity.class);
				intent.putExtra("titleNo", articleVo.titleNo);
				intent.putExtra("articleNo", articleVo.no);
				intent.putExtra("detailpsition", articleVo.position);

				ActivityUtil.startActivity(mContext, intent);
			} else if (mTabPosition == BEST_COMIC_TAB_POSITION) {
				Intent intent = new Intent(mContext, DetailMainActivity.class);
				intent.putExtra("titleNo", articleVo.titleNo);
				intent.putExtra("articleNo", articleVo.no);
				intent.putExtra("detailpsition", articleVo.position);
				ActivityUtil.startActivity(mContext, intent);
			} else if (mTabPosition == PUBLIC_NOVEL_TAB_POSITION) {
				Intent intent = new Intent(mContext, NovelDetailViewActivity.class);
				intent.putExtra("titleNo", articleVo.titleNo);
				intent.putExtra("articleNo", articleVo.no);
				intent.putExtra("pathThumbnail", articleVo.pathThumbnail);
				intent.putExtra("isfirst", false);
				ActivityUtil.startActivity(mContext, intent);
			} else if (mTabPosition == BEST_NOVEL_TAB_POSITION) {
				Intent intent = new Intent(mContext, NovelDetailViewActivity.class);
				intent.putExtra("titleNo", articleVo.titleNo);
				intent.putExtra("articleNo", articleVo.no);
				intent.putExtra("pathThumbnail", articleVo.pathThumbnail);
				intent.putExtra("isfirst", false);
				ActivityUtil.startActivity(mContext, intent);
			}
		}

		/**
		 * Converts epoch milliseconds in the default time zone to year.month.day, with the month
		 * and day passed through DisplayUtil.pad. Calendar months are zero-based, so January (0)
		 * is passed as 1.
		 */
		public String getDate(long date) {
			Calendar mCalendar = Calendar.getInstance();
			mCalendar.setTimeInMillis(date);
			return mCalendar.get(Calendar.YEAR) + "." + DisplayUtil.pad(mCalendar.get(Calendar.MONTH) + 1) + "."
					+ DisplayUtil.pad(mCalendar.get(Calendar.DAY_OF_MONTH));
		}

		/**
		 * Returns 0 when there is no data yet. Otherwise it returns the selected list's size plus
		 * one for the header. Favorites and bookmarks count a header even for an empty but
		 * non-null list, so zero favorites give 1. History returns 0 for an empty list, and
		 * bookmarks on novel tabs return 0.
		 */
		@Override
		public int getItemCount() {
			int count = 0;
			if (mItemVo == null) {
				return count;
			}
			if (mContentPosition == 0) {
				if (mTabPosition == PUBLIC_COMIC_TAB_POSITION) {
					count = mItemVo.favoriteListVO == null ? 0 : (mItemVo.favoriteListVO.getTotalCount() + 1);
				} else if (mTabPosition == BEST_COMIC_TAB_POSITION) {
					count = mItemVo.bestFavoriteListVO == null ? 0 : (mItemVo.bestFavoriteListVO.getTotalCount() + 1);
				} else if (mTabPosition == PUBLIC_NOVEL_TAB_POSITION) {
					count = mItemVo.favoriteListVO == null ? 0 : (mItemVo.favoriteListVO.getTotalCount() + 1);
				} else if (mTabPosition == BEST_NOVEL_TAB_POSITION) {
					count = mItemVo.bestFavoriteListVO == null ? 0 : (mItemVo.bestFavoriteListVO.getTotalCount() + 1);
				}
			} else if (mContentPosition == 1) {
				if (mTabPosition == PUBLIC_COMIC_TAB_POSITION) {
					count = mItemVo.bookmarkListVO == null ? 0 : (mItemVo.bookmarkListVO.getTotalCount() + 1);
				} else if (mTabPosition == BEST_COMIC_TAB_POSITION) {
					count = mItemVo.bestBookmarkListVO == null ? 0 : (mItemVo.bestBookmarkListVO.getTotalCount() + 1);
				}
			} else if (mContentPosition == 2) {
				if (mTabPosition == PUBLIC_COMIC_TAB_POSITION) {
					count = (mItemVo.historyListVO.getPublicHistory().size() > 0) ? (mItemVo.historyListVO.getPublicHistory().size() + 1) : 0;
				} else if (mTabPosition == BEST_COMIC_TAB_POSITION) {
					count = (mItemVo.historyListVO.getBestHistory().size() > 0) ? (mItemVo.historyListVO.getBestHistory().size() + 1) : 0;
				} else if (mTabPosition == PUBLIC_NOVEL_TAB_POSITION) {
					count = (mItemVo.historyListVO.getPublicHistory().size() > 0) ? (mItemVo.historyListVO.getPublicHistory().size() + 1) : 0;
				} else if (mTabPosition == BEST_NOVEL_TAB_POSITION) {
					count = (mItemVo.historyListVO.getBestHistory().size() > 0) ? (mItemVo.historyListVO.getBestHistory().size() + 1) : 0;
				}
			}
			return count;
		}

		/**
		 * Holds view references for one row. Header holders look up only the line, label, favorite
		 * and other layouts, so item-only fields such as mNewIconView stay null on them. Item
		 * holders leave mLabelText null.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			DrasaviaTextView mTitleAutherTextView;
			RelativeLayout mFavoriteLayout;
			RelativeLayout mLabelLayout;
			DrasaviaTextView mUpdateDateView;
			TextView mLabelText;
			DrasaviaTextView mTitleTextView;
			ThumbnailImageView mTitleThumbView;
			ThumbnailImageView mArticleThumbView;
			ImageView mNewIconView;
			ImageView mNotificationImageView;
			LinearLayout mOtherLayout;
			DrasaviaTextView mOtherArticleTitleTextView;
			DrasaviaTextView mOtherTitleTextView;
			TextView mTicketMaxDescriptText;
			ThumbnailImageView mBestThumbnailImageView;
			View mLineLayout;

			public ViewHolder(View itemView, int view) {
				super(itemView);
				mLineLayout = (View) itemView.findViewById(R.id.line_layout);
				// Type 0 is TITLE_VIEW_TYPE, the header row.
				if (view == 0) {
					mLabelLayout = (RelativeLayout) itemView.findViewById(R.id.contents_label);
					mLabelText = (TextView) itemView.findViewById(R.id.contents_label_text_view);
					mFavoriteLayout = (RelativeLayout) itemView.findViewById(R.id.favrote_layout);
					mOtherLayout = (LinearLayout) itemView.findViewById(R.id.other_layout);
				} else {
					mLabelLayout = (RelativeLayout) itemView.findViewById(R.id.contents_label);
					mFavoriteLayout = (RelativeLayout) itemView.findViewById(R.id.favrote_layout);
					mTitleThumbView = (ThumbnailImageView) itemView.findViewById(R.id.book_thumbnail_image_view);
					mBestThumbnailImageView = (ThumbnailImageView) itemView.findViewById(R.id.book_best_title_thumbnail);
					mTicketMaxDescriptText = (TextView) itemView.findViewById(R.id.rental_ticket_complete_text_view);
					mTitleTextView = (DrasaviaTextView) itemView.findViewById(R.id.title_text_view);
					mNewIconView = (ImageView) itemView.findViewById(R.id.new_image_icon);
					mTitleAutherTextView = (DrasaviaTextView) itemView.findViewById(R.id.auther_text_view);
					mUpdateDateView = (DrasaviaTextView) itemView.findViewById(R.id.update_date);
					mNotificationImageView = (ImageView) itemView.findViewById(R.id.push_on_off_icon);
					mOtherLayout = (LinearLayout) itemView.findViewById(R.id.other_layout);
					mArticleThumbView = (ThumbnailImageView) itemView.findViewById(R.id.article_thumbnail_image_view);
					mOtherArticleTitleTextView = (DrasaviaTextView) itemView.findViewById(R.id.other_article_title_text_view);
					mOtherTitleTextView = (DrasaviaTextView) itemView.findViewById(R.id.other_title_text_view);
				}
			}

			/**
			 * Shows the up drawable when true, and hides the icon otherwise.
			 */
			public void setIconUp(boolean type) {
				if (type) {
					mNewIconView.setImageResource(R.drawable.common_title_icon_up);
					mNewIconView.setVisibility(View.VISIBLE);
				} else {
					mNewIconView.setVisibility(View.GONE);
				}
			}

			public void setIconReset(boolean type) {
				if (type) {
					mNewIconView.setImageResource(R.drawable.common_title_icon_stop);
					mNewIconView.setVisibility(View.VISIBLE);
				} else {
					mNewIconView.setVisibility(View.GONE);
				}
			}

			/**
			 * Shows the stop drawable when true, and hides the icon otherwise, just like
			 * setIconReset.
			 */
			public void mNewIconView(boolean type) {
				if (type) {
					mNewIconView.setImageResource(R.drawable.common_title_icon_stop);
					mNewIconView.setVisibility(View.VISIBLE);
				} else {
					mNewIconView.setVisibility(View.GONE);
				}
			}

			public void setIconHoliday(boolean type) {
				if (type) {
					mNewIconView.setImageResource(R.drawable.common_title_icon_stop);
					mNewIconView.setVisibility(View.VISIBLE);
				} else {
					mNewIconView.setVisibility(View.GONE);
				}
			}

			/**
			 * Shows the rental ticket notice, which onBindViewHolder drives from kcnt.
			 */
			public void setTicketMaxDescriptTextVisible(boolean isVisible) {
				mTicketMaxDescriptText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
			}
		}
	}
}
