/*
 * Shows the user's favorite or bookmark lists in an edit mode where items can be checked and
 * deleted. onCreate reads the intent extras, picks comic or novel styling and an adapter, then
 * registers for "responsebookshelfedit" and dispatches that event at once. Each time that event
 * fires, onEventListener fetches the bookshelf from the server, stores the list objects in the
 * public fields and calls initData, which rebuilds one group for the current position. removeItem
 * confirms a delete, sends it, and on completion dispatches the same event so the list reloads.
 * isNetworking blocks repeated delete requests while one is running.
 */
package jp.drasavia.ui.bookshelf;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.data.BookShelfListVO;
import jp.drasavia.data.BookmarkListVO;
import jp.drasavia.data.FavoriteListVO;
import jp.drasavia.manager.EventManager;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.ui.adaptor.BookmarkListAdapter;
import jp.drasavia.ui.adaptor.FavorityListAdapter;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.common.view.DrasaviaCheckBox;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.EffectUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

/**
 * 本棚（お気に入り・ブックマーク）の編集を行うActivity
 */
@SuppressLint("NewApi")
public class BookShelfEditModeActivity extends BaseActivity
implements View.OnClickListener
			, EventManager.IEventListener
			, DrasaviaCheckBox.OnCheckListener
			, ExpandableListView.OnChildClickListener
{
	/** お気に入りリスト */
	public FavoriteListVO mFavorite = null;
	/** お気に入り（おすすめ）リスト */
	public FavoriteListVO mBestFavorite = null;
	/** ブックマークリスト */
	public BookmarkListVO mBookMark = null;
	/** ブックマーク（おすすめ）リスト */
	public BookmarkListVO mBestBookMark = null;

	/** 表示内容位置番号 */
	private int mPosition = 0;
	/** 表示内容種別 */
	private int mContentType = 0;

	/** 本棚のリスト */
	private ExpandableListView mListView = null;
	/** adapter */
	private IBookShelfAdapter mAdapter = null;
	/** フッター全体を包むレイアウト */
	private RelativeLayout mFooterRootLayout = null;
	/** フッターメニューのレイアウト */
	private RelativeLayout mFooterMenuLayout = null;
	/** 削除ボタン */
	private TextView mButtonDelete = null;
	/** 全選択ボタン */
	private CheckBox mButtonDeleteAll = null;
	/** リストの空メッセージ包むレイアウト */
	private LinearLayout mEmptyLayout = null;
	/** リストが空の時のタイトル */
	private TextView mEmptyTitle = null;
	/** リストが空の時のメッセージ  */
	private TextView mEmptyMessage = null;
	/** ログイン状態に合わせてViewを変更する為のレイアウト */
	private RelativeLayout layoutList;
	/** Resources */
	private Resources rs = null;
	/** コミックのリストならtrue、小説のリストならfalse */
	private boolean isComicList = true;
	/** 削除等の非同期通信中 */
	private boolean isNetworking;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState );

		setContentView(R.layout.bookshlef_edit_mode_fragment);

		rs = getResources();
		// A missing extra gives 99, which matches none of the position constants; the check below
		// then treats it as a novel list, and initData builds no group for it, so the empty layout
		// is shown.
		mPosition = getIntent().getIntExtra("action_type", 99);
		mContentType = getIntent().getIntExtra("bookshelf_action_type", 99);
		
		// Positions 0 and 1 (POSITON_OFFICIAL, POSITON_BEST) are comic lists; every other value,
		// including 2, 3 and the default 99, is treated as a novel list.
		if(mPosition == 0 || mPosition == 1)
		{
			isComicList = true;
		}
		else
		{
			isComicList = false;
		}

		//--------------------------------------------------
		// 本棚共通
		//--------------------------------------------------
		if(isComicList)
		{
			DrasaviaUtil.setStatusBarDarklyColor(this, this.getResources().getColor(R.color.primary));
			// Content type 0 means favorites and any other value means bookmarks; the novel branch
			// below always uses the favorites title.
			if(mContentType == 0){
				getSupportActionBar().setTitle(rs.getString(R.string.bookshelf_editmode, rs.getString(R.string.tab_bookshelf_faverite)));
			}else{
				getSupportActionBar().setTitle(rs.getString(R.string.bookshelf_editmode, rs.getString(R.string.tab_bookshelf_bookmark)));
			}

		}else{
			DrasaviaUtil.setStatusBarDarklyColor(this, this.getResources().getColor(R.color.novel_common));
			getSupportActionBar().setBackgroundDrawable(rs.getDrawable(R.color.novel_common));
			getSupportActionBar().setTitle(rs.getString(R.string.bookshelf_editmode, rs.getString(R.string.tab_bookshelf_faverite)));
		}
		
		// リスト
		mListView							= (ExpandableListView) findViewById(R.id.bookshelf_list_view);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		// In Universal Image Loader the two flags are pauseOnScroll (false) and pauseOnFling
		// (true), so image loading pauses only during flings.
		PauseOnScrollListener pauseOnScrollListener = new PauseOnScrollListener(DefaultImageLoader.getInstance(), false, true);
		mListView.setOnScrollListener(pauseOnScrollListener);

		// リストが空の時のレイアウトと文字
		mEmptyLayout						= (LinearLayout)findViewById(R.id.empty_layout);
		mEmptyTitle							= (TextView)findViewById(R.id.empty_title);
		mEmptyMessage						= (TextView)findViewById(R.id.empty_message);

		// ログイン状態に合わせてViewを変更する為のレイアウト
		layoutList							= (RelativeLayout)findViewById(R.id.bookshelf_list_layout);

		//--------------------------------------------------
		// フッタ
		//--------------------------------------------------
		mFooterRootLayout												= (RelativeLayout)findViewById(R.id.bookshelf_footer_layout);
		mFooterMenuLayout												= (RelativeLayout)findViewById(R.id.boolself_footer_menu_layout);
		mButtonDelete													= (TextView)findViewById(R.id.delete_button);
		EffectUtil.addButtonClickEffect(this, mButtonDelete);
		mButtonDeleteAll												= (CheckBox)findViewById(R.id.delete_all_button) ;
		// A CheckBox has already toggled itself when onClick runs, so isChecked gives the new
		// state, which is then applied to every item.
		mButtonDeleteAll.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				onCheck(mButtonDeleteAll.isChecked());
			}
		});

		mFooterMenuLayout.setVisibility(View.VISIBLE);

		//--------------------------------------------------
		// リスト
		//--------------------------------------------------
		switch (mContentType)
		{
		// Only content types 0 and 1 create an adapter; any other value leaves mAdapter null.
		case 0:// branch to FAVORITE
			mAdapter										= new FavorityListAdapter(this,isComicList,mCheckStateListener);
			break;

		case 1:// branch to BOOKMARK
			mAdapter										= new BookmarkListAdapter(this,mCheckStateListener);
			break;
		}

		// Dispatching right after registering sends the event back to this activity, which makes
		// onEventListener start the first server fetch.
		EventManager.instance.addEventListener( "responsebookshelfedit",  this, true);
		EventManager.instance.dispatcher("responsebookshelfedit");
		// When logged out the whole list layout is hidden.
		changeView();
    }

	/**
	 * 画面の初期化を行う。
	 * @param position 表示内容位置番号
	 */
	public void initData(int position)
	{
		// While logged out the data is not rebuilt; only the list layout's visibility is updated.
		if(!DrasaviaState.isLogin)
		{
			changeView();
		}
		else
		{
			mPosition = position;
			if(mPosition != DEFAULT_POSITION)
			{
				if(mAdapter != null)
				{
					// The adapter is cleared before new groups are built, so groups from the
					// previous load are dropped.
					mAdapter.clear();
				}

				switch (mContentType)
				{
				case 0:// branch to FAVORITE
					List<GroupItem> favoriteItems				= new ArrayList<GroupItem>();
					GroupItem favoriteItem						= null;

					// お気に入りの場合
					if(mPosition == POSITON_OFFICIAL || mPosition == POSITON_OFFICIAL_NOVEL)
					{
						// At most one group is built; for example, 5 favorite titles give a
						// heading formatted from bookshelf_tab_offical_title with 5, and 5 entries
						// in titleItems.
						if(mFavorite != null && mFavorite.hasData())
						{
							favoriteItem						= new GroupItem();
							favoriteItem.title					= rs.getString(R.string.bookshelf_tab_offical_title,mFavorite.listTitle.length);
							for (int i = 0; i < mFavorite.listTitle.length; i++)
							{
								favoriteItem.titleItems.add(mFavorite.listTitle[i]);
							}
							favoriteItems.add(favoriteItem);
						}
					}
					// おすすめの場合
					else if(mPosition == POSITON_BEST || mPosition == POSITON_BEST_NOVEL)
					{
						if(mBestFavorite != null && mBestFavorite.hasData())
						{
							favoriteItem						= new GroupItem();
							favoriteItem.title					= rs.getString(R.string.bookshelf_tab_best_title,mBestFavorite.listTitle.length);
							for (int i = 0; i < mBestFavorite.listTitle.length; i++)
							{
								favoriteItem.titleItems.add(mBestFavorite.listTitle[i]);
							}
							favoriteItems.add(favoriteItem);
						}
					}

					//----------------------------
					// セット
					//----------------------------
					((FavorityListAdapter)mAdapter).setData(favoriteItems);
					// The adapter is set again on every rebuild, so the list redraws with the new
					// groups.
					mListView.setAdapter((FavorityListAdapter)mAdapter);
					mAdapter.setCheckVisible(true);
					mAdapter.notifyDataSetChanged();


					//----------------------------
					// リスト表示展開 データが存在していたら
					//----------------------------
					for (int i = favoriteItems.size() - 1; i >= 0; i--)
					{
						if(DrasaviaState.sdkVersion < 14)
						{
							mListView.expandGroup(i);
						}
						else
						{
							mListView.expandGroup(i,true);
						}
					}

					int title = R.string.favorite_empty_title;
					int msg = R.string.favorite_empty_message;

					// With no group, the footer is hidden, so the delete and select-all buttons
					// cannot be used. The empty messages are taken from the application's
					// resources; if that instance is null, the texts keep their previous values.
					if (favoriteItems.size() == 0)
					{
						/* リストが空の場合のメッセージ表示条件 */
						if (BaseDrasaviaApplication.instance != null)
						{
							Resources resources = BaseDrasaviaApplication.instance.getResources();
							mEmptyTitle.setText(resources.getString(title));
							mEmptyMessage.setText(resources.getString(msg));
						}

						mFooterRootLayout.setVisibility(View.GONE);
						mEmptyLayout.setVisibility(View.VISIBLE);

					}
					else
					{
						mFooterRootLayout.setVisibility(View.VISIBLE);
						mEmptyLayout.setVisibility(View.GONE);
					}

					break;
				case 1:// branch to BOOKMARK
					List<GroupItem> bookmarkItems = new ArrayList<GroupItem>();
					GroupItem bookmarkItem = null;

					// Bookmarks handle only the comic positions 0 and 1; positions 2 and 3 produce
					// an empty list.
					if(mPosition == POSITON_OFFICIAL)
					{
						if(mBookMark != null && mBookMark.hasData())
						{
							bookmarkItem					= new GroupItem();
							bookmarkItem.title				= rs.getString(R.string.bookshelf_tab_offical_title,mBookMark.listArticle.length);
							for (int i = 0; i < mBookMark.listArticle.length; i++)
							{
								// Bookmark groups fill articleItems, while favorite groups fill
								// titleItems.
								bookmarkItem.articleItems.add(mBookMark.listArticle[i]);
							}
							bookmarkItems.add(bookmarkItem);
						}
					}
					else if(mPosition == POSITON_BEST)
					{
						if(mBestBookMark != null && mBestBookMark.hasData())
						{
							bookmarkItem					= new GroupItem();
							bookmarkItem.title				= rs.getString(R.string.bookshelf_tab_best_title,mBestBookMark.listArticle.length);
							for (int i = 0; i < mBestBookMark.listArticle.length; i++)
							{
								bookmarkItem.articleItems.add(mBestBookMark.listArticle[i]);
							}
							bookmarkItems.add(bookmarkItem);
						}
					}

					((BookmarkListAdapter)mAdapter).setData(bookmarkItems);
					mListView.setAdapter((BookmarkListAdapter)mAdapter);

					//----------------------------
					// データが存在していたらExpandable
					//----------------------------
					for (int i = bookmarkItems.size() - 1; i >= 0; i--)
					{
						if(DrasaviaState.sdkVersion < 14)
						{
							mListView.expandGroup(i);
						}
						else
						{
							mListView.expandGroup(i,true);
						}
					}

					mAdapter.setCheckVisible(true);
					mAdapter.notifyDataSetChanged();

					// Only the title is replaced for an empty bookmark list; the message text
					// keeps whatever it held before.
					int bookmarkTitle = R.string.bookmark_empty_title;

					if (bookmarkItems.size() == 0)
					{
						if (BaseDrasaviaApplication.instance != null)
						{
							Resources resources = BaseDrasaviaApplication.instance.getResources();
							mEmptyTitle.setText(resources.getString(bookmarkTitle));
						}

						mEmptyLayout.setVisibility(View.VISIBLE);
						mFooterRootLayout.setVisibility(View.GONE);
						// The list view itself is also hidden here, unlike the favorites branch.
						mListView.setVisibility(View.GONE);
					}
					else
					{
						mFooterRootLayout.setVisibility(View.VISIBLE);
						mEmptyLayout.setVisibility(View.GONE);
					}

					break;
				}
			}
		}
	}


	/**
	 * The adapters call this after an item's check state changes. Select-all is checked only when
	 * the checked count reaches the item count: for example, 3 of 3 checked sets it, and 2 of 3
	 * clears it.
	 */
	CheckStateListener mCheckStateListener = new CheckStateListener()
	{
		@Override public void onChangeCheckState()
		{
			if(mButtonDeleteAll != null &&  mAdapter != null)
			{
				// 全件がチェックされていれば全選択ボタンもチェック状態にする
				mButtonDeleteAll.setChecked(mAdapter.getCount() <= mAdapter.getCheckedCount());
			}
		}
	};

	@Override
	public void onCheck(boolean autoEnable)
	{
		// Applies the state to every item, then redraws so the checkboxes show it.
		mAdapter.setAllChecked(autoEnable);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v)
	{
		// Matches on view id; the login text opens the login screen with request code 5.
		if(v.getId() == R.id.delete_button)
		{
			removeItem();
		}
		else if(v.getId() == R.id.login_text_view)
		{
			ActivityUtil.startActivityLoginForResult(this,5);
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
	{
		// Returning true consumes the child click, so tapping a row does nothing in edit mode.
		return true;
	}

	public void changeView()
	{
		layoutList.setVisibility(DrasaviaState.isLogin ? View.VISIBLE : View.GONE);
	}

	@Override
	public void finish()
	{
		// Before closing, notifies listeners of the bookshelf event that matches this list kind,
		// comic or novel.
		if(isComicList)
		{
			EventManager.instance.dispatcher("responsebookshelf");
		}
		else
		{
			EventManager.instance.dispatcher("responsenovelbookshelf");
		}


		super.finish();
	}

	/*
	 * 本棚からアイテムを削除する
	 */
	private void removeItem(){

		// The count is read when the dialog opens. The id arrays below are sized from it, so the
		// adapter must report the same checked items when the button is pressed.
		final int checkedCount = mAdapter.getCheckedCount();
		String str;
		// str names the list kind and is inserted into both the confirmation text and the
		// nothing-selected text.
		if(mContentType == 0){
			str	= rs.getString(R.string.detail_menu_favorite);

		}else{

			str	= rs.getString(R.string.detail_menu_bookmark);
		}

		if(checkedCount > 0)
			{
			PopupDialog.create(this)
				.setContent(rs.getString(R.string.popup_check_delete,str))
				.setButton(R.string.delete,new View.OnClickListener(){

					@Override
					public void onClick(View btn) {
						// Taps on the delete button are ignored while a request is running. The
						// flag is cleared in onComplete and in every onError path.
						if(isNetworking){
							return;
						}

						isNetworking = true;
						switch (mContentType)
						{
							case 0:// branch to FAVORITE
								int[] titleNos = new int[checkedCount];
								// The adapter fills the caller-sized array with the checked title
								// numbers.
								mAdapter.getCheckedTitleList(titleNos);
								if(isComicList){
									NClickUtil.nclick("drasaviaCommonApp.BSComicFav.deleteBT","","","");
									SendingUtil.removeFavorite(titleNos, true, new NetworkListener(){
										@Override
										public void onComplete(String res)
										{
											EventManager.instance.dispatcher("responsebookshelfedit");
											ToastUtil.show(R.string.toast_remove_favorite_bookmarkpage);
											isNetworking = false;
										}
										@Override
										public boolean onError(ConnectState serverCode, String result) {
											// FORBIDDEN is handled like success: the list reloads,
											// the toast shows, the flag is cleared and false is
											// returned. Other errors clear the flag and fall back
											// to the base listener's handling.
											if(serverCode == ConnectState.FORBIDDEN){
												onComplete(null);
											}else{
												isNetworking = false;
												return super.onError(serverCode, result);
											}
											return false;
										}
									});
								}else{
									NClickUtil.nclick("drasaviaCommonApp.BSNovelFav.deleteBT","","","");
									SendingUtil.removeNovelFavorite(titleNos,new NetworkListener(){
										@Override
										public void onComplete(String res)
										{
											EventManager.instance.dispatcher("responsebookshelfedit");
											// The novel path also dispatches
											// responsenovelbookshelfedit, in addition to the
											// reload event.
											EventManager.instance.dispatcher("responsenovelbookshelfedit");
											ToastUtil.show(R.string.toast_remove_favorite_bookmarkpage);
											isNetworking = false;
										}
										@Override
										public boolean onError(ConnectState serverCode, String result) {
											if(serverCode == ConnectState.FORBIDDEN){
												onComplete(null);
											}else{
												isNetworking = false;
												return super.onError(serverCode, result);
											}
											return false;
										}
									});
								}
								break;
							case 1:// branch to BOOKMARK
								int[] bookmarksTitle	= new int[checkedCount];
								int[] bookmarksArticle	= new int[checkedCount];
								// Bookmarks are identified by a title number and an article
								// number, returned as parallel arrays of equal length.
								mAdapter.getCheckedTitleList(bookmarksTitle,bookmarksArticle);

								NClickUtil.nclick("drasaviaCommonApp.BSComicBM.deleteBT","","","");
								SendingUtil.removeBookmark(bookmarksTitle, bookmarksArticle,new NetworkListener(){
									@Override
									public void onComplete(String res)
									{
										EventManager.instance.dispatcher("responsebookshelfedit");
										ToastUtil.show(R.string.toast_remove_bookmark_bookmarkpage);
										isNetworking = false;
									}
									@Override
									public boolean onError(ConnectState serverCode, String result) {
										if(serverCode == ConnectState.FORBIDDEN){
											onComplete(null);
										}else{
											isNetworking = false;
											return super.onError(serverCode, result);
										}
										return false;
									}
								});
								break;
							}
						}
					})
					.show();
		}else{
			// With nothing checked, only a message popup is shown and no request is sent.
			PopupDialog.create(this)
				.setContent(rs.getString(R.string.popup_bookmark_nochoice_error,str))
				.show();
		}

	}

	@Override
	public void onEventListener(String type, Object data)
	{
		// Only the reload event is handled; other types are ignored.
		if(TextUtils.equals( "responsebookshelfedit",type))
		{
			if(isComicList){
				SendingUtil.getBookShelfList(new NetworkListener(){
					@Override
					public void onComplete(String res)
					{
						// The response replaces all four list fields, then initData rebuilds for
						// the current mPosition. An exception is printed and swallowed, and the
						// screen keeps its previous content.
						BookShelfListVO vo = new BookShelfListVO(res);
						try {
							mFavorite = vo.favoriteListVO;
							mBestFavorite = vo.bestFavoriteListVO;
							mBookMark = vo.bookmarkListVO;
							mBestBookMark = vo.bestBookmarkListVO;
							initData(mPosition);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}else{
				SendingUtil.getNovelBookShelfList(new NetworkListener(){
					@Override
					public void onComplete(String res)
					{
						BookShelfListVO vo = new BookShelfListVO(res);
						try {
							// Novel responses update only the favorite lists; the bookmark fields
							// keep their earlier values.
							mFavorite = vo.favoriteListVO;
							mBestFavorite = vo.bestFavoriteListVO;
							initData(mPosition);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}


		}
	}

    @Override
    protected void onDestroy() {
    	// "responsebookshelfedit", the event registered in onCreate, is removed here as well.
    	EventManager.instance.removeEventListener("responsebookshelfedit", this);
    	EventManager.instance.removeEventListener("listchangechecked", this);
    	EventManager.instance.removeEventListener("login", this);
    	EventManager.instance.removeEventListener("logout", this);
    	EventManager.instance.removeEventListener("responsebookshelf", this);
    	// Drops references to the lists, views and resources; the adapter is destroyed before its
    	// reference is cleared.
    	mFavorite = null;
    	mBestFavorite = null;
    	mBookMark = null;
    	mBestBookMark = null;
    	mFooterMenuLayout = null;
    	mFooterRootLayout = null;
    	layoutList = null;
    	mButtonDelete = null;
    	mButtonDeleteAll = null;
    	mListView = null;
    	if(mAdapter != null)
    	{
    		mAdapter.destroy();
    		mAdapter = null;
    	}
    	mEmptyLayout = null;
    	mEmptyTitle = null;
    	mEmptyMessage = null;
    	rs = null;
    	super.onDestroy();
    }


    /**
	 * 描画初期デフォルト値
	 */
	private static final int DEFAULT_POSITION = -1;
	/** 公式ポジションコミック */
	private static final int POSITON_OFFICIAL = 0;
	/** おすすめポジションコミック */
	private static final int POSITON_BEST = 1;
	/** 公式ポジションノベル */
	private static final int POSITON_OFFICIAL_NOVEL = 2;
	/** おすすめポジションノベル */
	private static final int POSITON_BEST_NOVEL = 3;

	/**
	 * リストアイテムの状態変更をコールバック
	 */
	public interface CheckStateListener
	{
		/**
		 * Called by an adapter after any item's check state changes.
		 */
		public void onChangeCheckState();
	}

	/**
	 * The adapters implement this contract. The activity reaches them through it, except for
	 * setData and setAdapter, where it casts to the concrete class.
	 */
	public interface IBookShelfAdapter
	{
		public void setCheckVisible(boolean autoEnable);
		/**
		 * Fills both caller-sized arrays in parallel, one entry per checked item.
		 */
		public void getCheckedTitleList(int[] titleList,int[] articleList);
		public void getCheckedTitleList(int[] titleList);
		public int getCheckedCount();
		public void destroy();
		//----------------
		public Object getItem(int position);
		public long getItemId(int position);
		public int getCount();
		/**
		 * Sets or clears the check on every item.
		 */
		public void setAllChecked(boolean autoEnable);
		//----------------
		public void clear();
		public void notifyDataSetChanged();
		//----------------
		public void setData(List<GroupItem> data);
		public List<GroupItem> getData();
		//----------------
	}
}
