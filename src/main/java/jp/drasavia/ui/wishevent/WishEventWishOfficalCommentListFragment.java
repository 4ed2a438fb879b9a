/*
 * Shows a title's wish-event comments under three sort tabs (official, latest, good), each backed
 * by one of two list adapters. onCreateView reads the title number, adds a tappable banner image
 * as the list header and starts the first load. loadComment gets the article either from the host
 * WishEventActivity or from the network, then getWishEventCommentList sends the request for the
 * active tab. The reply is applied on the UI thread by EventGetWishListenerOnRefresh. Paging state
 * (currentPageNo, totalPageCount, lastWishNo, isMoreData, mIsUpdating) is shared by the scroll
 * listener, reload and that listener, and reload resets it. Comment actions (good, report, hide,
 * delete) call SendingUtil when logged in and otherwise start a login screen.
 */
package jp.drasavia.ui.wishevent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.WishListVO;
import jp.drasavia.manager.ConnectManager;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.ui.comment.CommentCustomDialog;
import jp.drasavia.ui.comment.CommentHistoryActivity;
import jp.drasavia.ui.comment.ICommentClickListener;
import jp.drasavia.ui.common.activity.DialogActivity;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.ui.dialog.WebViewDialogFragment;
import jp.drasavia.ui.setting.LoginActivity;
import jp.drasavia.ui.setting.NoticeActivity;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WishEventWishOfficalCommentListFragment extends BaseFragment implements View.OnClickListener, ICommentClickListener {

	/**
	 * Tab indices compared against mSortInt; the official tab is the starting tab.
	 */
	private static final int TAB_INDEX_LASTEST = 0;
	private static final int TAB_INDEX_GOOD = 1;
	private static final int TAB_INDEX_OFFICAL = 2;
	/**
	 * Within the same first visible row, the top offset must move by more than this many pixels
	 * before the scroll counts as a change of direction.
	 */
	private static final int DIRECTION_CHANGE_THRESHOLD = 1;

	/**
	 * Only changed from the server reply on the good tab; the latest and official tabs page with
	 * the lastWishNo cursor instead.
	 */
	private int currentPageNo = 1;
	private int totalPageCount;
	/**
	 * Cursor sent with latest and official requests; taken from each reply and set back to 0 by
	 * reload.
	 */
	private int lastWishNo = 0;
	/**
	 * When false, loadComment returns at once for the latest and official tabs only; the good tab
	 * is limited by currentPageNo < totalPageCount in the scroll listener instead.
	 */
	private boolean isMoreData = true;
	/**
	 * A new instance is made for each request, and replies from any older instance are dropped by
	 * comparing against this field.
	 */
	private EventGetWishListenerOnRefresh mEventGetWishListenerOnRefresh;
	private ListView mWishList;
	private WishEventWishListAdaptor mWishEventWishListAdaptor;

	private WishEventWishOfficeListAdaptor mWishEventWishOfficeListAdaptor;

	private ArticleListVO mArticleListVO;
	private WishListVO mWishListVO;
	/**
	 * True from the start of a load until the current listener's reply reaches the UI thread;
	 * while true, scrolling does not start another page load.
	 */
	private boolean mIsUpdating = false;
	/**
	 * Set before a fresh load; the next successful reply consumes it to scroll to the first row
	 * and refresh the tab images.
	 */
	private boolean mIsScrollToTop = false;

	private BaseActivity mActivity;
	private String mChkAuth = "N";
	public  int mSortInt=TAB_INDEX_OFFICAL;

	private ImageView mOfficalBtn;
	private ImageView mLatestBtn;
	private ImageView mBestBtn;
	private ImageView keyImage;

	/**
	 * True once the banner bitmap has been shown, so later loads skip reloading it; a failed load
	 * leaves it false so the next loadComment tries again.
	 */
	private boolean isSetterKeyImage = false;

	/**
	 * Only the title ID of the given article is put in the arguments; the article object itself is
	 * not kept.
	 */
	public static final WishEventWishOfficalCommentListFragment newInstance(Context context,ArticleListVO pas){
		WishEventWishOfficalCommentListFragment f = new WishEventWishOfficalCommentListFragment();
		Bundle args = new Bundle();
		args.putInt("titleNo",pas.getTitleVO().titleID);
		f.setArguments(args);
		return f;
	}
	/**
	 * Read from saved state when present, otherwise from the arguments written by newInstance.
	 */
	private int mTitleNo;//作品ID

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the adapter, the scroll listener and the banner drawable so the list and the
		// bitmap are no longer referenced from the view.
		if(mWishList != null){
			try {
				mWishList.setAdapter(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mWishList.setOnScrollListener(null);
		}
		mWishEventWishListAdaptor = null;
		mWishEventWishOfficeListAdaptor = null;
		if(keyImage != null){
			keyImage.setImageDrawable(null);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Saved state takes priority, so a recreated fragment keeps the title saved in
		// onSaveInstanceState.
		if(savedInstanceState!=null){
			mTitleNo = savedInstanceState.getInt("titleNo");
		}else{
			mTitleNo = getArguments().getInt("titleNo");
		}
		mActivity = (BaseActivity)getActivity();
		mEventGetWishListenerOnRefresh = new EventGetWishListenerOnRefresh();
		View view = inflater.inflate(R.layout.wish_event_coment_list, container, false);
		mWishList = (ListView) view.findViewById(R.id.refresh_list);
		mWishList.setCacheColorHint(0);

		// The image loader is paused only while the list flings, not during touch scrolling.
		mWishList.setOnScrollListener(new PauseOnScrollListener(DefaultImageLoader.getInstance(), false, true){
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				// Loads the next page when the list is not at the top and fewer than six rows
				// remain below the visible ones; for example, with 20 rows, first visible 10 and 5
				// visible, 15 > 14 triggers a load.
				if(view.getFirstVisiblePosition() != 0){
					if ( !mIsUpdating && (firstVisibleItem + visibleItemCount > totalItemCount - 6)) {
						// For the latest and official tabs the page number is ignored by the
						// request, which uses lastWishNo.
						if (currentPageNo < totalPageCount) {
							loadComment(currentPageNo+1, false);
						}
					}
				}

				int position;
			    boolean down;
			    boolean changed = true;

			    // Top offset of the first visible child in pixels, or 0 when the list has no
			    // children.
			    if (view.getChildAt(0) != null) {
			    	position = view.getChildAt(0).getTop();
			    }else{
			    	position = 0;
			    }

			    // Same first row: the direction comes from the offset; for example, a top going
			    // from -10 to -15 gives delta 5, down is true and changed is true. When the first
			    // row differs, the direction comes from the row index and changed stays true.
			    if (mPrevPosition == firstVisibleItem) {
			        final int delta = mPrevTop - position;
			        down = position < mPrevTop;
			        changed = Math.abs(delta) > DIRECTION_CHANGE_THRESHOLD;
			    } else {
			        down = firstVisibleItem > mPrevPosition;
			    }
			    // mUpdated is false before the first onScroll, so the stored previous values (both
			    // 0) are never used to hide or show the button.
			    if(changed && mUpdated){
			    	((WishEventActivity) getActivity()).hideFab(down);
			    }

			    mPrevPosition = firstVisibleItem;
			    mPrevTop = position;
			    mUpdated = true;
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				super.onScrollStateChanged(view, scrollState);
			}
		});

		// The banner sits in a header view, so it scrolls with the list; tapping it opens the
		// article's weurl2 in a WebView dialog.
		keyImage=new ImageView(getActivity());
		keyImage.setScaleType(ImageView.ScaleType.FIT_XY );
        keyImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogActivity.startActivity(getActivity(), WebViewDialogFragment.newInstance(mArticleListVO.weurl2,false),false,true);
			}
		});
        mWishList.addHeaderView(keyImage);

		// Adapterの生成
        mWishEventWishOfficeListAdaptor = new WishEventWishOfficeListAdaptor(getActivity(),this);
		mWishEventWishListAdaptor = new WishEventWishListAdaptor(getActivity(),this);
		// The adapter matches the starting tab; reload swaps adapters when the tab changes.
		if(mSortInt==TAB_INDEX_OFFICAL){
			mWishList.setAdapter(mWishEventWishOfficeListAdaptor);
		}else{
			mWishList.setAdapter(mWishEventWishListAdaptor);
		}

		mOfficalBtn=(ImageView)view.findViewById(R.id.official_bt);
		mLatestBtn=(ImageView)view.findViewById(R.id.latest_bt);
		mBestBtn=(ImageView)view.findViewById(R.id.best_bt);
		mOfficalBtn.setOnClickListener(this);
		mLatestBtn.setOnClickListener(this);
		mBestBtn.setOnClickListener(this);

		// Makes the first reply scroll to the top and set the tab images.
		mIsScrollToTop = true;
		initData(currentPageNo);

		return view;
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("titleNo", mTitleNo);
	}
	/**
	 * Loads the article's weimg2 through the image loader; on success the header is resized to the
	 * screen width and shows the bitmap.
	 */
	public void setKeyImage(){
		DefaultImageLoader.getInstance().loadImage(mArticleListVO.weimg2,new ImageLoadingListener(){

			@Override
			public void onLoadingStarted(String shortUrl, View view) {

			}

			@Override
			public void onLoadingFailed(String shortUrl, View view,
					FailReason failReason) {

				isSetterKeyImage = false;

			}

			@Override
			public void onLoadingComplete(String shortUrl, View view, Bitmap bitmap) {

		    	// The callback can arrive after the fragment has left its activity; getActivity()
		    	// is needed by setKeyBannerImgeSize.
		    	if( !isDetached() && getActivity() != null ) {
	                setKeyBannerImgeSize(bitmap, keyImage);
	                keyImage.setImageBitmap(bitmap);
	            	isSetterKeyImage=true;
		    	}

			}

			@Override
			public void onLoadingCancelled(String shortUrl, View view) {

			}});
	}

	/**
	 * Stores the current time under the given key in setting.dat, in the same pattern that
	 * isNewFlg parses back.
	 */
	private void clearNew(String data){
		CharSequence sNow = DateFormat.format("yyyy-MM-dd kk:mm:ss", Calendar.getInstance());
		PreferenceManager.PreferenceObject preferenceObject = PreferenceManager.instance.pref("setting.dat");
		preferenceObject.setString(data,sNow.toString()).save();
	}
	/**
	 * Returns true when the server time (pattern "yyyy,MM,dd,HH,mm,ss") is after the time stored
	 * by clearNew, or when nothing is stored. A null, empty or unparsable time ends in the catch
	 * and returns false.
	 */
	private boolean isNewFlg(String time,String data){
		try {
			SimpleDateFormat form = new SimpleDateFormat("yyyy,MM,dd,HH,mm,ss");
			Log.e("WISH TEST",time);
			Date noticedate = form.parse(time);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
	    if(time==null || "".equals(time)){
	    	return false;
	    }
	      String clickdateStr = PreferenceManager.instance.pref("setting.dat").getString(data,null);
	      if(clickdateStr==null || "".equals(clickdateStr)){
	        return true;
	      }
	      Date clickdate = sdf.parse(clickdateStr);
	      if(noticedate.after(clickdate)){
	        return true;
	      }
	    } catch (Exception e) {
    	e.printStackTrace();
	    }
    	return false;
	}
	@Override
	public void onClick(View v) {
		// Tapping the tab that is already active does nothing; any other tab switches mSortInt,
		// reloads and redraws the tab images.
		switch (v.getId()) {
		case R.id.latest_bt:
			if(mSortInt==TAB_INDEX_LASTEST){
			}else{
				mSortInt = TAB_INDEX_LASTEST;
				mIsScrollToTop = true;
				reload();
				setCurrentMenu();
			}
			break;
		case R.id.best_bt:
			if(mSortInt==TAB_INDEX_GOOD){
			}else{
				mSortInt = TAB_INDEX_GOOD;
				mIsScrollToTop = true;
				reload();
				setCurrentMenu();
			}
			break;
		case R.id.official_bt:
			if(mSortInt==TAB_INDEX_OFFICAL){
			}else{
				// Stamping the click time makes isNewFlg return false until the server reports a
				// newer time, which turns off the official tab's new mark.
				clearNew("wishviewNewMark");
				mSortInt = TAB_INDEX_OFFICAL;
				mIsScrollToTop = true;
				reload();
				setCurrentMenu();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Needs login; on success shows a toast and reloads from the top, and on any error shows the
	 * "already hidden" toast. Without login it starts the login screen with request code 6.
	 */
	public void addCommnetBlock(int commentNo){
		if(DrasaviaState.isLogin) {
			SendingUtil.sendCommnetBlock(commentNo, new NetworkListener(){

				@Override
				public void onComplete(String result) {
					if(mActivity != null){
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtil.show(R.string.popup_comment_invisible_complete);
								mIsScrollToTop = true;
								reload();
							}
						});
					}
				}

				@Override
				public boolean onError(ConnectState serverCode, String errorMessage) {
					if(mActivity != null){
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtil.show(R.string.popup_comment_invisible_already);
							}
						});
					}
					return false;
				}
			});
		}else{
			startLoginActivity(6);
		}
	}
	/**
	 * Needs login, else request code 7. On success the list reloads from the top, and the item is
	 * also removed from the non-official adapter.
	 */
	protected void deleteWishComment(final int wishNo) {
		if(DrasaviaState.isLogin) {
			SendingUtil.getWishDeleteComment(wishNo, new NetworkListener() {
				@Override
				public void onComplete(String result) {
					if(getActivity() != null)
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mIsScrollToTop = true;
								reload();
								if(mWishEventWishListAdaptor != null && mWishEventWishListAdaptor.deleteItem(wishNo))
									mWishEventWishListAdaptor.notifyDataSetChanged();
							}
						});
				}

			});
		}else{
			startLoginActivity(7);
		}
	}
	private void startLoginActivity(int requestCode){
		ActivityUtil.startActivityLoginForResult(getActivity(), requestCode);
	}
	/**
	 * Scroll-direction state used by the list's onScroll; mUpdated stays false until the first
	 * onScroll call.
	 */
	private int mPrevPosition;
    private int mPrevTop;
    private boolean mUpdated;
	public void initData(int selectPage){
		loadComment(selectPage, true);
	}


	/**
	 * Latest-reply time, stored only from latest-tab replies; setCurrentMenu compares it with the
	 * stored click time for the official tab's new mark.
	 */
	private String laseTime;

	/**
	 * Returns early when no more data exists on the latest or official tab. Otherwise it marks a
	 * load in progress and obtains the article before the comment request, because the banner
	 * needs it.
	 */
	private void loadComment(final int pageNo, boolean isShowLoadingProgress){

		if( (mSortInt==TAB_INDEX_LASTEST && !isMoreData) ||
				(mSortInt==TAB_INDEX_OFFICAL && !isMoreData)){

			return;
		}

		mIsUpdating = true;


		// The check reads only the activity's field, so while that field is null every load
		// fetches the article again and issues the comment request from inside the network
		// callback.
		if(((WishEventActivity)getActivity()).mArticleListVO==null){
			SendingUtil.getArticleList(mTitleNo, new NetworkListener(){
				@Override
				public void onComplete(String result) {
					mArticleListVO = new ArticleListVO(result);
					mIsUpdating = true;
					getWishEventCommentList(pageNo);
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(!isSetterKeyImage) setKeyImage();
						}
					});
				}
				@Override
				public boolean onError(ConnectState serverCode, String errorMessage) {
					ToastUtil.showErrorMessage(errorMessage);
					return false;
				}

			});
		}else{
			mArticleListVO = ((WishEventActivity)getActivity()).mArticleListVO;
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(!isSetterKeyImage) setKeyImage();
				}
			});
			getWishEventCommentList(pageNo);
		}
	}

	/**
	 * Sends the request for the active tab through a fresh listener, which makes replies from
	 * earlier requests stale. The good tab pages by number; the latest and official tabs use
	 * lastWishNo.
	 */
	public void getWishEventCommentList(final int pageNo) {

		mEventGetWishListenerOnRefresh = new EventGetWishListenerOnRefresh();
		switch (mSortInt) {
		case TAB_INDEX_LASTEST:
			SendingUtil.getWishLastesCommentList(mTitleNo, lastWishNo, mEventGetWishListenerOnRefresh);
			break;
		case TAB_INDEX_GOOD:
			SendingUtil.getWishBestCommentList(mTitleNo, pageNo, mEventGetWishListenerOnRefresh);
			break;
		case TAB_INDEX_OFFICAL:
			SendingUtil.getWishOfficalCommentList(mTitleNo, lastWishNo, mEventGetWishListenerOnRefresh);
			break;
		default:
			break;
		}
	}
	//**************************************************************************
	//画面サイズ調整
	public void setKeyBannerImgeSize(Bitmap bit,ImageView imageView) {
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		float per = 0;
		if(bit != null){
			per = disp.getWidth() / ((float)bit.getWidth());
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(disp.getWidth(), (int) (bit.getHeight()*per));
			imageView.setLayoutParams(layoutParams);
		}
	}
	/**
	 * Parses the reply into a WishListVO and applies it on the UI thread.
	 */
	private class EventGetWishListenerOnRefresh extends NetworkListener
	{
		@Override
		public void onComplete(String result) {
			final WishListVO vo = new WishListVO(result);

			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Drops replies from requests that a later getWishEventCommentList call has
					// replaced.
					if (EventGetWishListenerOnRefresh.this != mEventGetWishListenerOnRefresh) {
						return;
					}
					mIsUpdating = false;
					Handler mHandler = new Handler();
					// onDestroy nulls the adapters and the list reference check skips the update
					// after that.
					if (vo != null &&
						mWishEventWishListAdaptor != null &&
						mWishList != null) {
						mWishListVO = vo;
						// On a server error only mIsUpdating and mWishListVO change, and the list
						// stays as it was.
						if (!vo.isServerError()) {

							if(mSortInt == TAB_INDEX_OFFICAL){
								mWishEventWishOfficeListAdaptor.setCommentList(vo, mSortInt);
							}else{
								mWishEventWishListAdaptor.setCommentList(vo, mSortInt);
							}
							totalPageCount = vo.getTotalPageCount();
							mChkAuth = vo.getChkAuth();
							// The auth flag is also copied into a static field of
							// WishEventActivity.
							WishEventActivity.mAuthMailUser=mChkAuth;
							if(mSortInt==TAB_INDEX_LASTEST){
								laseTime = vo.latestresdt;
							}
							if(mSortInt==TAB_INDEX_GOOD){
								currentPageNo = vo.getCurrentPageNo();
							}
							isMoreData = vo.isMoreData();
							lastWishNo = vo.getLastWishNo();
							// The selection change is posted, so it runs after this runnable has
							// finished, including the notifyDataSetChanged below.
							if(mIsScrollToTop){
								mIsScrollToTop = false;
								setCurrentMenu();
								mHandler.post(new Runnable() {
									public void run() {
										mWishList.setSelection(0);
									}
								});
							}

							if(mSortInt == TAB_INDEX_OFFICAL){
								mWishEventWishOfficeListAdaptor.notifyDataSetChanged();
							}else{
								mWishEventWishListAdaptor.notifyDataSetChanged();
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Clears the active tab's adapter and reattaches it, which also swaps the list between the two
	 * adapters after a tab change. It then resets paging to page 1, cursor 0 and more-data, and
	 * loads again.
	 */
	public void reload() {
		if(mSortInt==TAB_INDEX_OFFICAL){
			mWishEventWishOfficeListAdaptor.clear();
		}else{
			mWishEventWishListAdaptor.clear();
		}

		if(mSortInt == TAB_INDEX_OFFICAL){
			mWishList.setAdapter(mWishEventWishOfficeListAdaptor);
		}else{
			mWishList.setAdapter(mWishEventWishListAdaptor);
		}
		currentPageNo = 1;
		isMoreData = true;
		lastWishNo = 0;
		loadComment(currentPageNo, true);
	}

	@Override
	public void onBadClick(final int wishNo) {
		if(DrasaviaState.isLogin) {

			SendingUtil.badWishComment(wishNo, new NetworkListener() {
				@Override
				public void onComplete(String result) {
					try {
						JSONObject jsonobj = new JSONObject(result);
						JSONObject pJsonobj = jsonobj.getJSONObject("data");
						if(mActivity != null){
							if(pJsonobj.has("result")){
								final boolean enableReport = pJsonobj.getInt("result") == 0 ? true : false;
								mActivity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if(enableReport){
											String url = GlobalInfoPath.getURLtoWishReportWEB(wishNo);
											Intent intent = new Intent(getActivity(), NoticeActivity.class);
											intent.putExtra("WEB_URL", GlobalInfoPath.getURLtoRelayAppToWeb(url));
											intent.putExtra("WEB_HEADER", ConnectManager.instance.getCertification());
											startActivity(intent);
										}else{
											PopupDialog.create(getActivity())
											.setContentText(R.string.popup_comment_duplicate_report)
											.setEnableCancel(true, true, false)
											.setButton(R.string.ok)
											.show();
										}
									}
								});
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});


		}else{
			startParentLoginActivity(9);
		}
	}
	@Override
	public void onGoodClick(int commentNo,TextView textView,int position) {
		addGood(commentNo, textView,position);
	}

	@Override
	public void onDeleteClick(final int commentNo) {

		AlertDialog.Builder dialogBuilder;
		dialogBuilder = new AlertDialog.Builder(mActivity);
		dialogBuilder.setMessage(R.string.delete_comment_tips);
		dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				deleteWishComment(commentNo);
			}
		});
		dialogBuilder.setNegativeButton(R.string.cancel, null);

		AlertDialog dialog = dialogBuilder.create();
		dialog.show();
	}
	
	@Override
	public void onDeleteClick(int wishNo,int wishEventNo){

	}

	@Override
	public void onViewUserComment(long userID, String nickName,String userThumbnail) {
		Intent intent = new Intent(getActivity(), CommentHistoryActivity.class);
		intent.putExtra("comment_history_userid", userID);
		intent.putExtra("usernickname", nickName);
		intent.putExtra("userThumbnail", userThumbnail);
		startActivity(intent);
	}

	/**
	 * Needs login, else request code 6. On a reply with goodCnt it adds 1 to the shown count and
	 * to the item's goodCount in the active adapter, so "4" becomes "5".
	 */
	private void addGood(final int wishNo,final  TextView textView,final int position) {

		if(DrasaviaState.isLogin) {
			SendingUtil.addWishGoodComment(wishNo, new NetworkListener() {
				@Override
				public void onComplete(String result) {
					try {

						JSONObject jsonobj = new JSONObject(result);
						JSONObject pJsonobj = jsonobj.getJSONObject("data");
						if(pJsonobj.has("goodCnt")){
							final int goodCount = pJsonobj.getInt("goodCnt");

							if(mActivity != null){
								mActivity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										try {
											// If the text is not a String holding an integer, or
											// the item lookup fails, the catch shows the server's
											// goodCnt instead.
											int goodcnt=Integer.valueOf((String)textView.getText())+1;
											textView.setText(""+(goodcnt));

											if(mSortInt == TAB_INDEX_OFFICAL){
												((WishListVO.WishVO)mWishEventWishOfficeListAdaptor.getItem(position)).goodCount++;
											}else{
												((WishListVO.WishVO)mWishEventWishListAdaptor.getItem(position)).goodCount++;
											}

										} catch (Exception e) {
											textView.setText(""+goodCount);
										}

										ToastUtil.show(R.string.popup_comment_good);
									}
								});
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});

		}else{
			startParentLoginActivity(6);
		}
	}
	@Override
	public void onBadInvisibleClick(final int wishNo) {
		if(!DrasaviaState.isLogin) {
			PopupDialog.create(getActivity())
			.setContentText(R.string.popup_comment_invisible_login_needs)
			.setButton(R.string.popup_comment_invisible_login_ok, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startParentLoginActivity();
				}
			})
			.show();
		}else{
			popupComment(wishNo);
		}
	}
	/**
	 * Opens CommentCustomDialog for the wish with its window set to full width, and this fragment
	 * as its listener.
	 */
	protected void popupComment(final int wishNo) {
		CommentCustomDialog dialog = new CommentCustomDialog(mActivity,wishNo,this);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(lp);
		dialog.show();
	}
	/**
	 * Both overloads start LoginActivity with ACTIVATE_MODE 1; this one uses request code 8.
	 */
	public void startParentLoginActivity() {
		Intent intent = new Intent(mActivity, LoginActivity.class);
		intent.putExtra("ACTIVATE_MODE", 1);
		startActivityForResult(intent, 8);
	}
	public void startParentLoginActivity(int mode) {
		Intent intent = new Intent(mActivity, LoginActivity.class);
		intent.putExtra("ACTIVATE_MODE", 1);
		startActivityForResult(intent, mode);
	}

	/**
	 * Shows the active tab's "on" image. On the latest and good tabs, the official button shows
	 * its new-mark variant only after a reply has arrived and isNewFlg finds laseTime newer than
	 * the stored click time. Any other mSortInt value is drawn like the official tab.
	 */
	public void setCurrentMenu(){

		if(mSortInt==TAB_INDEX_LASTEST){
			if (mWishListVO!=null && isNewFlg(laseTime,"wishviewNewMark")) {
				mOfficalBtn.setImageResource(R.drawable.wish_event_menu_01_off);
			}else{
				mOfficalBtn.setImageResource(R.drawable.wish_event_menu_01_off_not_new);
			}
			mLatestBtn.setImageResource(R.drawable.wish_event_menu_02_on);
			mBestBtn.setImageResource(R.drawable.wish_event_menu_03_off);
		}else if(mSortInt==TAB_INDEX_GOOD){
			if (mWishListVO!=null && isNewFlg(laseTime,"wishviewNewMark")) {
				mOfficalBtn.setImageResource(R.drawable.wish_event_menu_01_off);
			}else{
				mOfficalBtn.setImageResource(R.drawable.wish_event_menu_01_off_not_new);
			}
			mLatestBtn.setImageResource(R.drawable.wish_event_menu_02_off);
			mBestBtn.setImageResource(R.drawable.wish_event_menu_03_on);
		}else if(mSortInt==TAB_INDEX_OFFICAL){
			mOfficalBtn.setImageResource(R.drawable.wish_event_menu_01_on);
			mLatestBtn.setImageResource(R.drawable.wish_event_menu_02_off);
			mBestBtn.setImageResource(R.drawable.wish_event_menu_03_off);
		}else{
			mOfficalBtn.setImageResource(R.drawable.wish_event_menu_01_on);
			mLatestBtn.setImageResource(R.drawable.wish_event_menu_02_off);
			mBestBtn.setImageResource(R.drawable.wish_event_menu_03_off);
		}
	}


	/**
	 * Returns only the non-official adapter, whichever tab is active.
	 */
	public WishEventWishListAdaptor getAdaptor() {
		return mWishEventWishListAdaptor;
	}

	/**
	 * Login results are not handled here beyond the superclass call.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
