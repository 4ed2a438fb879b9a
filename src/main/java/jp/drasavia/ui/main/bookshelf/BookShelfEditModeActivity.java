/*
 * Shows one bookshelf list, favorites or bookmarks, in an edit mode where rows can be checked and
 * deleted. onCreate reads two intent extras, a list position and a content type, and together they
 * choose the action bar title, the adapter, which API fetch connectBookshelfData issues and which
 * cached list field initData copies into the adapter. Each fetch callback stores its result in the
 * public list fields, broadcasts it through EventManager and then calls initData to rebuild the
 * rows. removeItem asks for confirmation, sends one remove request guarded by isNetworking and
 * refetches through connectBookshelfData on success.
 */
package jp.drasavia.ui.main.bookshelf;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.data.BookShelfListVO;
import jp.drasavia.data.BookmarkListVO;
import jp.drasavia.data.FavoriteListVO;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.manager.EventManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.adaptor.BookmarkListAdapter;
import jp.drasavia.ui.adaptor.FavoriteListAdapter;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.common.view.DrasaviaCheckBox;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

public class BookShelfEditModeActivity extends BaseActivity
		implements View.OnClickListener, EventManager.IEventListener, DrasaviaCheckBox.OnCheckListener, ExpandableListView.OnChildClickListener {
	/**
	 * Compared against mContentType: this value selects FavoriteListAdapter, title lists and
	 * favorite remove calls.
	 */
	public static final int TYPE_FAVORITE = 0;
	/**
	 * Selects BookmarkListAdapter, article lists and bookmark remove calls that also need content
	 * ids.
	 */
	public static final int TYPE_BOOKMARK = 1;

    /**
     * Set when a delete request starts and cleared in every callback of that request; a second tap
     * on the popup's delete button while it is true returns without sending anything.
     */
    private boolean isNetworking;

    /**
     * Contract the activity uses on its adapter whatever the content type; initData casts it to
     * FavoriteListAdapter or BookmarkListAdapter to attach it to the ListView, so the object for
     * each type has to be that class.
     */
    public static interface IBookShelfAdapter{

		void setCheckVisible(boolean V);
		int getCount();
		Object getItem(int position);
		long getItemId(int position);
		void setData(List<?> list);
		void notifyDataSetChanged();
		/**
		 * Fills a caller-allocated array; removeItem sizes it with getCheckedCount.
		 */
		void getCheckedTitleList(int[] titleIds);
		int getCheckedCount();
		void getCheckedTitleList(int[] titleIds,int[] contentIds);
		void setAllChecked(boolean b);
		void clear();
	}
	/**
	 * Each field holds the last fetched list for one position: main 0, best 3, store 2, novel 1,
	 * novel best 4; initData picks one by mPosition and mContentType.
	 */
	public FavoriteListVO mFavorite = null;
	public BookmarkListVO mBookMark = null;
	public BookmarkListVO mStoreBookMark = null;
	public FavoriteListVO mBestFavorite = null;
	public BookmarkListVO mBestBookMark = null;
	public FavoriteListVO mStoreFavorite = null;
	public FavoriteListVO mNovelFavorite = null;
	public FavoriteListVO mNovelBestFavorite = null;
	private RelativeLayout mFooterMenuLayout;
	private RelativeLayout mFooterRootLayout;
	//삭제버튼
	private TextView mButtonDelete;
	//전체선택 체크박스
	private CheckBox mButtonDeleteAll;
	//Listview
	private ListView mListView;

	/**
	 * Created in onCreate from mContentType; stays null when the type is neither 0 nor 1.
	 */
	private IBookShelfAdapter mAdapter;
	private Resources rs;
	/**
	 * Read from the "action_type" extra with default 99; 99 matches no case, so
	 * connectBookshelfData takes the main-list branch and initData builds an empty list.
	 */
	private int mPosition = 0;
	/**
	 * Read from "bookshelf_action_type", default 99; with 99 no adapter is created and initData
	 * returns early.
	 */
	private int mContentType = 0;//소장목록타입
	
	/**
	 * True for positions 0, 2 and 3; any other position gets a white action bar and the favorite
	 * title.
	 */
	private boolean isComicList = true;
	private LinearLayout mEmptyLayout; //리스트가 없을때 메세지 표시하는 레이아웃
	private TextView mEmptyTitle;
	private TextView mEmptyMessage;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookshlef_edit_mode_fragment);
		rs = getResources();

		mPosition = getIntent().getIntExtra("action_type", 99);
		mContentType = getIntent().getIntExtra("bookshelf_action_type", 99);

		// Example: mPosition 3 gives true, mPosition 4 gives false.
		isComicList = (mPosition == 0)
						|| (mPosition == 2)||(mPosition == 3) ? true : false;

		/*
		 * 액션바 변경
		 */
		if(isComicList)
		{
			if (mContentType == TYPE_FAVORITE) {

				// The edit-mode string takes the tab name as its format argument.
				getSupportActionBar().setTitle(rs.getString(R.string.bookshelf_editmode, rs.getString(R.string.tab_bookshelf_faverite)));
			} else {

				getSupportActionBar().setTitle(rs.getString(R.string.bookshelf_editmode, rs.getString(R.string.tab_bookshelf_bookmark)));
			}


		}
		else {
			// Non-comic lists are titled with the favorite tab name even when mContentType is
			// bookmark.
			Drawable colorDrawable = rs.getDrawable(R.color.white);
			getSupportActionBar().setBackgroundDrawable(colorDrawable);
			getSupportActionBar().setTitle(rs.getString(R.string.bookshelf_editmode, rs.getString(R.string.tab_bookshelf_faverite)));
		}
		/**
		 * 필요한 Vars 초기화
		 */
		mFooterMenuLayout = (RelativeLayout)findViewById(R.id.boolself_footer_menu_layout);
		mFooterRootLayout = (RelativeLayout)findViewById(R.id.bookshelf_footer_layout);
		mButtonDelete = (TextView)findViewById(R.id.delete_button);
		mButtonDelete.setOnClickListener(this);
		mButtonDeleteAll = (CheckBox)findViewById(R.id.delete_all_button);
		// The select-all checkbox passes its new state to onCheck, which applies it to every row.
		mButtonDeleteAll.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				onCheck(mButtonDeleteAll.isChecked());
			}
		});


		mListView = (ListView) findViewById(R.id.bookshelf_list_view);
		mListView.setCacheColorHint(0);


		// Image loading keeps running during a normal scroll and pauses only during a fling.
		mListView.setOnScrollListener(new PauseOnScrollListener(DefaultImageLoader.getInstance(), false, true));

		mEmptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		mEmptyTitle = (TextView) findViewById(R.id.empty_title);
		mEmptyMessage = (TextView) findViewById(R.id.empty_message);

		//소장리스트 처음 보여줄때 메뉴 나타나게	
		mFooterMenuLayout.setVisibility(View.VISIBLE);
		// Created here so onCheck and removeItem have an adapter before the first fetch returns;
		// initData also creates one if this left it null.
		switch (mContentType) {
		case TYPE_FAVORITE:
			mAdapter = new FavoriteListAdapter(this,mPosition);
			break;
		case TYPE_BOOKMARK:
			mAdapter = new BookmarkListAdapter(this,mPosition);
			break;
		}
		// Registered for "listchangechecked" until onDestroy removes it.
		EventManager.instance.addEventListener("listchangechecked",this,true);

		// The list fills only when the fetch callback calls initData.
		connectBookshelfData();

	}


	/**
	 * Picks the endpoint by mPosition: position 2 uses the store endpoints for either type, 1 and
	 * 4 request the novel shelf only for favorites, and every other position loads the main shelf,
	 * whose one response fills all four main and best fields.
	 */
	private void connectBookshelfData()
	{

		// 스토어 리스트
		if(mPosition==2)	{
			if(mContentType==TYPE_FAVORITE){
				ApiUtil.getStoreFavoriteList(getApplicationContext(), new ApiListener(){

					@Override
					public void onComplete(ApiResponse res) {
						mStoreFavorite = new FavoriteListVO(res.getRet());
						EventManager.instance.dispatcher("responsebookshelfstorefav", mStoreFavorite);
						initData();
					}
				});
			}
			else {
				ApiUtil.getStoreBookmarkList(getApplicationContext(), new ApiListener(){

					@Override
					public void onComplete(ApiResponse res) {
						mStoreBookMark = new BookmarkListVO(res.getRet());
						EventManager.instance.dispatcher("responsebookshelfstorebook", mStoreBookMark);
						initData();
					}
				});

			}
		}
		else if(mPosition==1||mPosition==4)
		{
			if(mContentType==TYPE_FAVORITE){
				ApiUtil.getNovelBookShelfList(getApplicationContext(), new ApiListener(){

					@Override
					public void onComplete(ApiResponse res) {
						// One novel response fills both the novel and novel-best favorite fields.
						BookShelfListVO vo = new BookShelfListVO(res.getRet(),true);
						mNovelFavorite = vo.novelFavoriteListVO;
						mNovelBestFavorite = vo.novelBestFavoriteListVO;
						EventManager.instance.dispatcher("responsenovelbookshelf", vo);
						initData();
					}
				});
			}
		}
		// 메인 리스트
		else {
			// onTask turns a successful response into a BookShelfListVO, which onComplete reads
			// back through getTaskedObj; on failure it is null, the fields keep their earlier
			// values, and initData still redraws from them.
			ApiUtil.getBookShelfList(getApplicationContext(), new ApiListener(){

				@Override
				public void onComplete(ApiResponse res) {
					if (res.getTaskedObj() != null) {
						BookShelfListVO vo = (BookShelfListVO) res.getTaskedObj();
						mFavorite = vo.favoriteListVO;
						mBestFavorite = vo.bestFavoriteListVO;
						mBookMark = vo.bookmarkListVO;
						mBestBookMark = vo.bestBookmarkListVO;
						EventManager.instance.dispatcher("responsebookshelf", vo);
					}
					initData();
				}

				@Override
				public Object onTask(ApiResponse res) {
					if (res.isSuccess()) {
						return new BookShelfListVO(res.getRet());
					}
					return null;
				}
			});
		}
	}


	/**
	 * Rebuilds the rows from the cached field matching mPosition and mContentType and switches
	 * between the list with its footer and the empty-message layout; any exception is printed and
	 * swallowed.
	 */
	public void initData() {
		try {
			if(mPosition == -1) return;
			// Clears old rows so a refetch after deletion does not append to them.
			if(mAdapter != null) mAdapter.clear();
			else {
				switch (mContentType) {
				case TYPE_FAVORITE:
					mAdapter = new FavoriteListAdapter(this,mPosition);
					break;
				case TYPE_BOOKMARK:
					mAdapter = new BookmarkListAdapter(this,mPosition);
				}
				if(mAdapter == null) return;
			}
			switch (mContentType) {

			case TYPE_FAVORITE:
				// A null list or one whose hasData is false leaves tf empty, which selects the
				// empty layout below.
				List<Object> tf = new ArrayList<Object>();
				switch(mPosition) {
				case 0 :
					if (mFavorite != null && mFavorite.hasData()) {
						for (int i = 0; i < mFavorite.listTitle.length; i++) {
							tf.add(mFavorite.listTitle[i]);
						}
					}
					break;
				case 3 :
					if (mBestFavorite != null && mBestFavorite.hasData()) {
						for (int i = 0; i < mBestFavorite.listTitle.length; i++) {
							tf.add(mBestFavorite.listTitle[i]);
						}
					}
					break;
				case 2 :
					if (mStoreFavorite != null && mStoreFavorite.hasData()) {

						for (int i = 0; i < mStoreFavorite.listTitle.length; i++) {
							tf.add(mStoreFavorite.listTitle[i]);
						}
					}
					break;
				case 1 :
					if (mNovelFavorite != null && mNovelFavorite.hasData()) {
						for (int i = 0; i < mNovelFavorite.listTitle.length; i++) {
							tf.add(mNovelFavorite.listTitle[i]);
						}
					}
					break;
				case 4 :
					if (mNovelBestFavorite != null && mNovelBestFavorite.hasData()) {
						for (int i = 0; i < mNovelBestFavorite.listTitle.length; i++) {
							tf.add(mNovelBestFavorite.listTitle[i]);
						}
					}
					break;
				}
				// Data is set before attaching, then checkboxes are shown and the view redrawn.
				mAdapter.setData(tf);
				mListView.setAdapter((FavoriteListAdapter)mAdapter);
        		mAdapter.setCheckVisible(true);
        		mAdapter.notifyDataSetChanged();
				// With no rows the footer, holding the delete button and select-all box, is hidden
				// so nothing can be deleted.
				if(tf.size() == 0) {
					// Texts come from the application instance; if it is null the layout's own
					// texts stay.
					if(BaseDrasaviaApplication.getIns() != null) {
						Resources r = BaseDrasaviaApplication.getIns().getResources();
						mEmptyTitle.setText(r.getString(R.string.favorite_empty_title));
						mEmptyMessage.setText(r.getString(R.string.favorite_empty_message));
					}
					mFooterRootLayout.setVisibility(View.GONE);
					mEmptyLayout.setVisibility(View.VISIBLE);
				}
				else{
					mFooterRootLayout.setVisibility(View.VISIBLE);

					mEmptyLayout.setVisibility(View.GONE);
				}
				break;
			case TYPE_BOOKMARK:
				// Bookmarks exist only for positions 0, 3 and 2; positions 1 and 4 produce an
				// empty list here.
				List<Object> tb = new ArrayList<Object>();
				switch(mPosition) {
				case 0 :
					if (mBookMark != null && mBookMark.hasData()) {
						for (int i = 0; i < mBookMark.listArticle.length; i++) {
							tb.add(mBookMark.listArticle[i]);
						}
					}
					break;
				case 3 :
					if (mBestBookMark != null && mBestBookMark.hasData()) {
						for (int i = 0; i < mBestBookMark.listArticle.length; i++) {
							tb.add(mBestBookMark.listArticle[i]);
						}
					}
					break;
				case 2 :
					if (mStoreBookMark != null && mStoreBookMark.hasData()) {

						for (int i = 0; i < mStoreBookMark.listArticle.length; i++) {
							tb.add(mStoreBookMark.listArticle[i]);
						}
					}
					break;
				}
				mAdapter.setData(tb);
				mListView.setAdapter((BookmarkListAdapter)mAdapter);
        		mAdapter.setCheckVisible(true);
        		mAdapter.notifyDataSetChanged();
				if(tb.size() == 0) {
					if(BaseDrasaviaApplication.getIns() != null) {
						Resources r = BaseDrasaviaApplication.getIns().getResources();
						mEmptyTitle.setText(r.getString(R.string.bookmark_empty_title));
					}
					mEmptyLayout.setVisibility(View.VISIBLE);
					mFooterRootLayout.setVisibility(View.GONE);
					// An empty bookmark list also hides the list view itself.
					mListView.setVisibility(View.GONE);
				} else{
					mFooterRootLayout.setVisibility(View.VISIBLE);
					mEmptyLayout.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Returns true, reporting every child click as handled without acting on it.
	 */
	@Override
	public boolean onChildClick(ExpandableListView arg0, View arg1, int arg2, int arg3, long arg4) {
		return true;
	}

	@Override
	public void onEventListener(String eventName, final Object data) {
	}


	/**
	 * Checks or unchecks every row, then redraws so the boxes show the new state.
	 */
	@Override
	public void onCheck(boolean b) {
		mAdapter.setAllChecked(b);
		mAdapter.notifyDataSetChanged();
	}



	@Override
	public void onClick(View v) {
		// Only the delete button is routed here; select-all has its own listener.
		switch(v.getId())
		{
		case R.id.delete_button :
			removeItem();
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
	}



	/**
	 * Reads the checked count before opening the popup; with zero checked it shows a no-choice
	 * message instead of the confirmation.
	 */
	private void removeItem() {

		final int checkedCount = mAdapter.getCheckedCount();
		String type = null;
		// Any type other than 0 is labelled as bookmark in the messages.
		if(mContentType == 0) type = rs.getString(R.string.detail_menu_favorite);
		else  type = rs.getString(R.string.detail_menu_bookmark);
		if(checkedCount > 0) {
			// 삭제여부 묻는 팝업창

			PopupDialog.create(this).setContent(rs.getString(R.string.popup_check_delete, type)).setButton(R.string.delete, new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					if(isNetworking)
					{
						return;
					}
					isNetworking=true;
					switch (mContentType) {
					case TYPE_FAVORITE:
						// Sized to the count read before the popup opened.
						int[] titleIds = new int[checkedCount];
						mAdapter.getCheckedTitleList(titleIds);
						// Reports the delete tap through NClickUtil.nclick.
						NClickUtil.nclick("drasaviaCommonApp.BSComicFav.deleteBT","","","");
						if(mPosition==2)	{
							// On success shows a toast, clears isNetworking and refetches so the
							// list matches the server; on error clears the flag and shows the
							// server's message.
							ApiUtil.removeStoreFavorite(getApplicationContext(), titleIds, new ApiListener(){
								@Override
								public void onComplete(ApiResponse res) {
									ToastUtil.show(R.string.toast_remove_favorite);
									isNetworking=false;
									connectBookshelfData();
								}

								@Override
								public void onError(ApiResponse res) {
									isNetworking = false;
									ToastUtil.show(res.getErrorMessage());
								}
							});
						}
						else {
						// needLogin is true only for positions 0 and 3; novel positions 1 and 4
						// send false.
						boolean needLogin = false;
						if(mPosition == 0
								|| mPosition == 3)
							needLogin = true;
						ApiUtil.removeFavorite(getApplicationContext(),titleIds,needLogin, new ApiListener(){
							@Override
							public void onComplete(ApiResponse res) {
								ToastUtil.show(R.string.toast_remove_favorite);
								isNetworking=false;
								connectBookshelfData();
							}

									@Override
									public void onError(ApiResponse res) {
										isNetworking = false;
										ToastUtil.show(res.getErrorMessage());
									}
								});
						}
						break;
					case TYPE_BOOKMARK:
						// Bookmarks need a title id and a content id per checked row, filled
						// pairwise by the adapter.
						int[] titleIds2 = new int[checkedCount];
						int[] contentIds = new int[checkedCount];
						mAdapter.getCheckedTitleList(titleIds2,contentIds);
						NClickUtil.nclick("drasaviaCommonApp.BSComicBM.deleteBT","","","");
						if(mPosition==2)	{
							// On success refetches, toasts and clears isNetworking; on error only
							// the flag is cleared so the delete can be retried.
							ApiUtil.removeStoreBookmark(getApplicationContext(), titleIds2,contentIds, new ApiListener(){

								@Override
								public void onComplete(ApiResponse res) {
									connectBookshelfData();
									ToastUtil.show(R.string.toast_remove_bookmark);
									isNetworking=false;
								}

								@Override
								public void onError(ApiResponse res) {
									isNetworking = false;
								}
							});
						}
						else{
						ApiUtil.removeBookmark(getApplicationContext(), titleIds2,contentIds, new ApiListener(){

							@Override
							public void onComplete(ApiResponse res) {

								connectBookshelfData();
								ToastUtil.show(R.string.toast_remove_bookmark);
								isNetworking=false;
							}

							@Override
							public void onError(ApiResponse res) {
								isNetworking = false;
							}
						});
					}
						}
				}
			}).show();
		}
		else {
			String msg = rs.getString(R.string.popup_bookmark_nochoice_error, type);
			PopupDialog.create(this).setContent(msg).show();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the listener added in onCreate before the views and data are released.
		EventManager.instance.removeEventListener("listchangechecked",this);
		mFavorite = null;
		mBestFavorite = null;
		mBookMark = null;
		mBestBookMark = null;
		mFooterMenuLayout = null;
		mFooterRootLayout = null;
		mButtonDelete = null;
		mButtonDeleteAll = null;
		mListView = null;
		mAdapter = null;
		mEmptyLayout = null;
		mEmptyTitle = null;
		mEmptyMessage = null;
		rs = null;
		super.onDestroy();
	}
}
