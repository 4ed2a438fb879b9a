/*
 * Builds the header shown above the episode list: a title-details button, an optional banner, and
 * buttons for sort order, favorite on/off and continue-from-bookmark. The constructor inflates the
 * layout and wires each button to onClick, then setInfo fills them from an ArticleListVO. The view
 * is tied to its NovelArticleListActivity: it reads the parent's mArticleState, mImageHeight and
 * mTitleVO, writes the favorite flag back into the parent's mArticleListVO, and calls into it to
 * sort or open the viewer. Favorite changes go through SendingUtil requests, with isNetworking
 * blocking a second request until the first one finishes or fails.
 */
package jp.drasavia.ui.novel.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.Constant;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.BannerVO;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.manager.RequestManager;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.NetworkState;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.detailview.imageloader.DefaultImageLoader;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

@SuppressLint("NewApi")
public class NovelArticleListHeaderView extends LinearLayout implements View.OnClickListener {

	/**
	 * Owning screen; both constructors cast the context to it, so the header can only be created
	 * with a NovelArticleListActivity as context.
	 */
	private NovelArticleListActivity mParent;

	/**
	 * ヘッダー部分に配置されたバナーのImageView
	 */
	private ImageView mBanner;

	private ImageView mContinueButton;

	private ImageView mFavButton;

	private ImageView mFirstButton;

	private RelativeLayout mContinueButtonView;

	private RelativeLayout mFavButtonView;

	private RelativeLayout mFirstButtonView;

	/**
	 * Mirrors the state last set through setFavority and decides whether a tap on the favorite
	 * button adds or removes.
	 */
	private boolean isFavority = false;

	/**
	 * Set when a favorite request starts and cleared on completion, on error or when the removal
	 * dialog is dismissed, so taps in between are ignored.
	 */
	private boolean isNetworking = false;

	private FrameLayout mDetailButtonView;

	private View mBannerLine;

	private RelativeLayout mTopMargin;

	/**
	 * Null until setInfo; until then onClick logs Constant.indexTitle as the title id.
	 */
	private ArticleListVO mArticleListVO;

	public NovelArticleListHeaderView(Context context) {
		super(context);
		mParent = (NovelArticleListActivity)context;
		initView();
	}

	public NovelArticleListHeaderView(Context context,AttributeSet attrs){
		super(context,attrs);
		mParent = (NovelArticleListActivity)context;
		initView();
	}

	private void initView(){
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// Inflating with this as root attaches the layout's children to this LinearLayout, so
		// findViewById on this and on view find the same widgets.
		View view = inflater.inflate(R.layout.novel_article_header, this);
		mDetailButtonView = (FrameLayout)view.findViewById(R.id.article_list_header_button);
		mDetailButtonView.setOnClickListener(this);
		mBanner = (ImageView)view.findViewById(R.id.article_header_button_aria_banner);
		mBannerLine = (View)findViewById(R.id.article_header_button_aria_banner_line);

		mTopMargin = (RelativeLayout)view.findViewById(R.id.article_header_button_aria_top_margin);
		// トップマージンのタッチイベントは消費しない
		mTopMargin.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch unconsumed by this listener, so the margin area
				// does not swallow it.
				return false;
			}
		});

		/*
		 * ソート順切り替えボタン
		 */
		mFirstButtonView = (RelativeLayout)view.findViewById(R.id.article_list_header_first_button);
		mFirstButtonView.setOnClickListener(this);
		mFirstButton = (ImageView)view.findViewById(R.id.article_list_header_first_button_image);
		/*
		 * お気に入り追加、解除ボタン
		 */
		mFavButtonView = (RelativeLayout)view.findViewById(R.id.article_list_header_fav_button);
		mFavButtonView.setOnClickListener(this);
		mFavButton = (ImageView)view.findViewById(R.id.article_list_header_fav_button_image);
		/*
		 * 前回の続きへ配信ボタン
		 */
		mContinueButtonView = (RelativeLayout)view.findViewById(R.id.article_list_header_continue_button);
		mContinueButtonView.setOnClickListener(this);
		mContinueButton = (ImageView)view.findViewById(R.id.article_list_header_continue_button_image);

		// Sizes the header to the parent's image height plus the fixed 56dp bar, and hides the
		// banner until setBanner finds an image.
		setSize(mParent.mImageHeight);
		setBannerVisible(false);
	}

	public void setInfo(ArticleListVO articleListVO){
		mArticleListVO = articleListVO;
		setBanner(articleListVO.banner);
		// Reads the parent's mArticleState, so the parent must set it before calling setInfo for
		// the continue button to show the right state.
		setContinueButtonImage();
		// setFavority also writes into the parent's mArticleListVO, so that must be non-null at
		// this point.
		setFavority(mArticleListVO.isFavorite);
		// The three buttons are made visible only once data has been supplied.
		mFirstButtonView.setVisibility(View.VISIBLE);
		mFavButtonView.setVisibility(View.VISIBLE);
		mContinueButtonView.setVisibility(View.VISIBLE);
	}

	/**
	 * バナーの設定
	 */
	private void setBanner(final BannerVO vo) {
		// Without a banner or its image URL the banner stays hidden and the header keeps its
		// initial height.
		if(vo != null && !TextUtils.isEmpty(vo.imageUrl)) {
			setBannerVisible(true);
			DefaultImageLoader.getInstance().displayImage(vo.imageUrl, mBanner);

			/** 画像の幅をスマートフォン等の幅にフィットさせる時の拡大率 */
			float widthRatio;

			WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
			Display disp = wm.getDefaultDisplay();
			// Scales the banner to the display width: a 720x200 banner on a 1080-pixel-wide
			// display gives a ratio of 1.5 and a banner height of 300, so the header becomes
			// mImageHeight + 300 pixels plus 56dp.
			widthRatio = (float)disp.getWidth() / (float)vo.width;

			/** 画像をスマートフォンの幅にフィットさせた時の縦の長さ */
			int bannerHeight = (int)(vo.height * widthRatio);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(disp.getWidth(), bannerHeight);
			mBanner.setLayoutParams(params);
			setSize(mParent.mImageHeight+bannerHeight);

			// A tap logs the banner's sno together with the title id, then opens the banner's
			// link.
			mBanner.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// アプリ解析 バナー
					NClickUtil.nclick("drasaviaNovelApp.EPList.Banner", "", mParent.mTitleVO.titleID + "", vo.sno + "", "");
					ActivityUtil.startBannerLink(getContext(), vo);
				}
			});
		}
	}

	private void setBannerVisible(boolean visible) {
		int visibility = visible ? View.VISIBLE : View.GONE;
		mBanner.setVisibility(visibility);
		mBannerLine.setVisibility(visibility);
	}

	public void setSize(int height){
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, (int)DisplayUtil.convertDpToPixel(56,getContext()) + height);
		setLayoutParams(lp);
	}

	/**
	 * upperViewのボタンに対する処理を実装
	 */
	@Override
	public void onClick(View v) {
		// Every button goes through this check first; when enableClickFastCheck returns false the
		// click does nothing.
		if(DrasaviaUtil.enableClickFastCheck()){
			String tid = String.valueOf(Constant.indexTitle);
			if(mArticleListVO != null){
				tid = String.valueOf(mArticleListVO.getTitleVO().titleID);
			}

			if(v == mDetailButtonView){
				/**
				 * 作品の詳細ボタン
				 */
				if(!NetworkState.getIns().isNetworkConnected()){
					PopupDialog.create(getContext())
					.setEnableCancel(true, true, false)
					.setContent(
							DrasaviaApplication.instance.getResources().getString(R.string.popup_network_not_available))
					.setButton(R.string.ok)
					.setDismissListener(new DialogInterface.OnDismissListener() {

						@Override
						public void onDismiss(DialogInterface dialog) {
						}
					}).show();
				}
				else{
					try {
						// アプリ解析 作品詳細ボタン
                        NClickUtil.nclick("drasaviaNovelApp.EPList.Info", "", tid, "");
						// Passes the thumbnail path, title id, title object and artist number to
						// the details dialog; a NullPointerException, for example when setInfo has
						// not run, is caught and the tap does nothing.
						final Intent infoIntent = new Intent(getContext(), NovelArticleListInfoDialogActivity.class);
                        // 作品詳細画面に必要な情報を作品一覧画面から渡す
						infoIntent.putExtra("pathThumbnailArtist", mArticleListVO.getPathThumbnailArtist());
						infoIntent.putExtra("tid", tid);
						infoIntent.putExtra("TITLE_INFO", mArticleListVO.getTitleVO());
						infoIntent.putExtra("artistUserNo", mArticleListVO.artistUserNo);
						mParent.startActivity(infoIntent);
					} catch (NullPointerException e) {
					}
				}
			}
			else if(v == mFirstButtonView){
				/**
				 * ソート順切り替えボタン
				 */
				try{
					// アプリ解析 EPLIst 配信順ボタン
					NClickUtil.nclick("drasaviaNovelApp.EPList.OrderBT", "", tid, "");
                    // Stores the current isDesc per title under the key novelarticlelistsortorder_
                    // plus titleID in articlelist.dat, then updates the icon and has the parent
                    // reorder the list.
                    PreferenceManager.instance.pref("articlelist.dat").
                    	setBoolean("novelarticlelistsortorder_" +  mArticleListVO.titleVO.titleID, mArticleListVO.isDesc).save();
					toggleSortImage();
                    mParent.sortTogle();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			else if(v == mContinueButtonView){
				/**
				 * 前回の続きへ配信ボタン
				 */
				try{
                    // Acts only when a bookmark exists; the viewer opens at the bookmarked episode
                    // number.
                    if(mParent.mArticleState != null){
						// アプリ解析 EPList 前回の続きボタン
						NClickUtil.nclick("drasaviaNovelApp.EPList.ContinueArticleBT", "", tid, "");
						mParent.onStartNovelViewerActivity(mParent.mArticleState.getArticleNo(), false);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			else if(v == mFavButtonView){
				/**
				 * お気に入り追加、解除ボタン
				 */
				if(DrasaviaState.isLogin == false){
					/** ログインしていない時 ログインボタン */
					ActivityUtil.startActivityLoginForResult(mParent,2);
				}
				else {
					/** 通信中でなければ APIへ通信 */
					if(isNetworking == false){
						// Set before either branch so another tap cannot start a second request;
						// the add branch relies on setFavority or onError to clear it.
						isNetworking = true;
						if(isFavority == false){
							// アプリ解析 EPList お気に入り追加ボタン
							NClickUtil.nclick("drasaviaNovelApp.EPList.FavOnBT", "", tid, "");
							// The request uses Constant.indexTitle, while the analytics call above
							// uses tid.
							SendingUtil.novelAddFavorite(Constant.indexTitle, new NetworkListener() {
								@Override
								public void onComplete(String message) {
									setFavority(true);
								}
								@Override
								public boolean onError(ConnectState connectState,String message){
									DebugLog.v("Fovorite ADD Error ",message);
									isNetworking = false;
									return  super.onError(connectState,message);
								}
							});
						}
						else{

							// Removal asks for confirmation first; the request is sent only when
							// the OK button is pressed.
							PopupDialog.create(mParent).setContentText(R.string.popup_remove_favorite)
									.setButton(R.string.ok,
											new View.OnClickListener() {
												@Override
												public void onClick(View arg0) {
													SendingUtil.removeNovelFavorite(
															new int[] { Constant.indexTitle },
															new NetworkListener() {
																@Override
																public void onComplete(String message) {
																	setFavority(false);
																	ToastUtil.show(R.string.toast_remove_favorite);
																	/**
																	 * お気に入り解除成功後、本棚の情報を更新
																	 */
																	RequestManager.instance.requestNovelBookShelf();
																}

                                                                @Override
                                                                public boolean onError(ConnectState serverCode, String message) {
                                                                    // A 403 is treated as already removed: onComplete
                                                                    // runs the success path, and false is returned
                                                                    // without calling super.onError.
                                                                    if (serverCode == ConnectState.FORBIDDEN) {
                                                                        /*
                                                                         * 403の場合も解除済みとして、
                                                                         * ローカルの情報をコンテンツ未登録として処理する。
                                                                         */
                                                                        onComplete(null);
                                                                        return false;
                                                                    } else {
                                                                        // Other errors clear the guard and leave the
                                                                        // handling to the base listener.
                                                                        isNetworking = false;
                                                                        return super.onError(serverCode, message);
                                                                    }
                                                                }
                                                            });
												}
											})
									.setDismissListener(
											new DialogInterface.OnDismissListener() {

												@Override
												public void onDismiss(
														DialogInterface paramDialogInterface) {
													// Dismissing the dialog clears the guard, so the
													// button works again even when OK was never pressed.
													isNetworking = false;
												}
											}).show();
							// アプリ解析 EPList お気に入り解除ボタン
                            NClickUtil.nclick("drasaviaNovelApp.EPList.FavOffBT", "", tid, "");
						}
					}
				}
			}
		}
	}

	/**
	 * Updates the icon, records the state, clears the request guard and copies the flag into the
	 * parent's mArticleListVO; called from setInfo and from the add and remove success callbacks.
	 */
	public void setFavority(boolean isFavority){
		if(isFavority){
			mFavButton.setImageResource(R.drawable.article_list_header_fav_on);
		}else{
			mFavButton.setImageResource(R.drawable.article_list_header_fav_off);
		}
		this.isFavority = isFavority;
		this.isNetworking = false;
		mParent.mArticleListVO.isFavorite = isFavority;
	}

	public void setSortImage(boolean sortOrder){
		// true shows article_list_header_sort_new and false shows article_list_header_sort_pub.
		mFirstButton.setImageResource((sortOrder)? R.drawable.article_list_header_sort_new
				: R.drawable.article_list_header_sort_pub);
	}

	/**
	 * ソート順によって、ヘッダーのボタンを切り替える
	 */
	public void toggleSortImage() {
		// Reads isDesc from the list given to setInfo, so it must run after setInfo and reflects
		// whatever isDesc holds at call time.
		setSortImage(mArticleListVO.isDesc);
	}

	/**
	 * 続きを読むボタンの表示の切り替え
	 */
	public void setContinueButtonImage() {

        // With no bookmark the button shows the off image and stops taking clicks; with one it
        // shows the normal image and is clickable again.
        if(mParent.mArticleState == null){
			if(mContinueButton != null){
				mContinueButton.setImageResource(R.drawable.article_list_header_continue_off);
			}
			if(mContinueButtonView != null){
				mContinueButtonView.setClickable(false);
			}
		}
		else{
			if(mContinueButton != null){
                mContinueButton.setImageResource(R.drawable.article_list_header_continue);
			}
			if(mContinueButtonView != null){
				mContinueButtonView.setClickable(true);
			}
		}
	}
}
