/*
 * A header for an article list screen: it inflates a layout with info, sort, favorite, download,
 * continue and prior-list buttons, plus an optional banner and a tooltip image. All button clicks
 * pass through the single onClick dispatcher. The host must be an ArticleListActivity, because
 * both constructors cast the context and the code reads that activity's fields (mImageHeight,
 * mArticleState, mTitleVO, mArticleListVO) and calls its methods. setInfo stores the data the
 * click handlers read and sizes the header from the image height, the banner and the prior row.
 * Favorite toggling uses isNetworking as a guard so repeated clicks are ignored while a request or
 * confirmation is pending.
 */
package jp.drasavia.ui.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.Constant;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.constant.Tween;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.manager.RequestManager;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.manager.TweenManager;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.NetworkState;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.common.view.ImageButtonView;
import jp.drasavia.ui.detail.DetailMainActivity;
import jp.drasavia.ui.detailview.imageloader.DefaultImageLoader;
import jp.drasavia.ui.detailview.imageloader.EmptyImageLoader;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.DebugLog;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class ArticleListHeaderView extends LinearLayout implements View.OnClickListener {
	/**
	 * Fixed menu row height in dp; setSize converts it to pixels and adds it to every height
	 * passed in.
	 */
	private static final int MENU_HEIGHT = 56;
	private ImageView mDetailButtonView;
	private ImageView mSortButtonView;
	private ImageButtonView mFavButtonView;
	private ImageView mDownLoadButtonView;
	private ImageView mContinueButtonView;
	private ImageView mBanner;
	private View mBannerLine;
	private RelativeLayout mPriorLayout;
	private RelativeLayout mTopMargin;
	private ImageView mToolTip;
	/**
	 * Set when showTips starts its first load, so the tooltip is requested at most once per view
	 * instance, even if that load fails.
	 */
	private boolean mToolTipOnce = false;
	private RelativeLayout mToolTipLayout;
	private ArticleListActivity mParent;
	/**
	 * Current favorite state; it decides whether a favorite click sends an add request or asks to
	 * remove. Only setFavority changes it.
	 */
	private boolean isFavority = false;
	/**
	 * True while a favorite request or the removal dialog is pending. It is cleared by
	 * setFavority, by the error callbacks, or by the dialog's dismiss listener.
	 */
	private boolean isNetworking = false;
	private ArticleListVO mArticleListVO;

	public ArticleListHeaderView(Context context) {
		super(context);
		// Throws ClassCastException if the view is created from any context other than an
		// ArticleListActivity.
		this.mParent = (ArticleListActivity) context;
		initView();
	}

	public ArticleListHeaderView(Context context,AttributeSet attrs) {
		super(context, attrs);
		this.mParent = (ArticleListActivity) context;
		initView();
	}

	private void initView(){
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.article_header, this);
		mDetailButtonView = (ImageView) view.findViewById(R.id.article_list_header_button);
		mDetailButtonView.setOnClickListener(this);
		mBanner = (ImageView) view.findViewById(R.id.article_header_button_aria_banner);
		mBannerLine = findViewById(R.id.article_header_button_aria_banner_line);
		mTopMargin = (RelativeLayout) view.findViewById(R.id.article_header_button_aria_top_margin);
		// Returning false leaves touch events unconsumed, so they continue to other handlers.
		mTopMargin.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		mSortButtonView = (ImageView) view.findViewById(R.id.article_list_header_sort_button);
		mSortButtonView.setOnClickListener(this);
		mFavButtonView = (ImageButtonView) view.findViewById(R.id.article_list_header_fav_button_image);
		mFavButtonView.setOnClickListener(this);
		mDownLoadButtonView = (ImageView) view.findViewById(R.id.article_list_header_download_button);
		mDownLoadButtonView.setOnClickListener(this);
		mContinueButtonView = (ImageView) view.findViewById(R.id.article_list_header_continue_button);
		mContinueButtonView.setOnClickListener(this);
		mPriorLayout = (RelativeLayout) view.findViewById(R.id.article_header_button_aria_prior_layout);
		mPriorLayout.setOnClickListener(this);
		mToolTip = (ImageView) view.findViewById(R.id.article_header_tooltip);
		mToolTipLayout = (RelativeLayout) view.findViewById(R.id.article_header_tooltip_layout);

		// On low SDK the download button is hidden; onClick still has a branch that explains this
		// case with a popup.
		if(DrasaviaState.isLowSDK == true){
			mDownLoadButtonView.setVisibility(View.GONE);
		}

	}

	/**
	 * evtno is stored as the tooltip's tag. The tooltip becomes visible only once the image
	 * finishes loading; on failure or cancel it stays hidden and is not retried, since
	 * mToolTipOnce is already true.
	 */
	public void showTips(final int evtno, final String imgUrl){
		if(mToolTipOnce == false && mToolTipLayout.getVisibility() != View.VISIBLE ){
			mToolTip.setTag(evtno);
			mToolTipOnce = true;
			EmptyImageLoader.getInstance().displayImage(imgUrl, mToolTip,new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// Alpha is zeroed before the layout is shown so the image does not flash
					// before the tween fades it in after its 400 ms delay.
					mToolTip.setAlpha(0f);
					mToolTipLayout.setVisibility(View.VISIBLE);

					TweenManager.instance.create(true)
						.setTarget(mToolTip)
						.setAlpha(0f, 1f)
						.setScaleX(1.4f, 1f)
						.setScaleY(1.4f, 1f)
						.setDelay(400L)
						.setDuration(800L)
						.setInterpolator(new Tween.BounceInterpolator())
						.start();

					// The 3000 ms timer starts at load completion, so the tooltip stays up about
					// 1.8 s after its 1.2 s entrance (400 ms delay + 800 ms tween) before hideTips
					// runs.
					TimerManager.instance.create()
					.setDuration(3000L)
					.setListener(new TimerManager.TimerListener() {
						@Override
						public void onComplete(int count) {
							hideTips();
						}
					})
					.start();
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			});

		}
	}

	/**
	 * Fades and shrinks the tooltip to 0.4 scale over 500 ms. The layout is set to GONE only in
	 * the completion listener, so it disappears after the animation rather than cutting it short.
	 */
	public void hideTips(){
		if(mToolTip != null){
			TweenManager.instance.create(true)
				.setTarget(mToolTip)
				.setAlpha(1f, 0f)
				.setScaleX(1f, 0.4f)
				.setScaleY(1f, 0.4f)
				.setInterpolator(new Tween.QuintEaseIn())
				.setDuration(500L)
				.setListener(new TweenManager.TweenListener() {
					@Override
					public boolean onComplete(String category, float value) {
						mToolTipLayout.setVisibility(View.GONE);
						return super.onComplete(category, value);
					}
				})
				.start();
		}
	}

	/**
	 * 데이터 지지
	 * @param vo
	 */
	public void setInfo(ArticleListVO vo){
		// Stored for the click handlers. A cf value of "Y" hides the download button, and nothing
		// here shows it again.
		mArticleListVO = vo;
		if(vo.getTitleVO().cf.equals("Y")){
			mDownLoadButtonView.setVisibility(View.GONE);
		}
		// setBanner also sets the header height, so it must run for every new data set.
		setBanner(vo);
		setPrior(vo);
		setContinueButtonImage();
	}

	private void setBanner(final ArticleListVO vo){
		int priorAreaDpSize = 0;
		// The 48 dp prior row is counted only when priorCnt > 0, the same condition setPrior uses
		// to show mPriorLayout, so height and visibility stay in step.
		if(vo.priorCnt > 0) priorAreaDpSize = 48;
		// The banner is shown only with a non-empty image URL and pos 0; otherwise the header
		// height is just the activity image height plus any prior row.
		if(
			vo == null ||
			vo.banner == null ||
			TextUtils.isEmpty(vo.banner.imageUrl) ||
			vo.banner.pos != 0
		){
			setSize(mParent.mImageHeight + DisplayUtil.dpToPx(priorAreaDpSize, mParent));
			setBannerVisible(false);
			return;
		}

		setBannerVisible(true);

		DefaultImageLoader.getInstance().displayImage(vo.banner.imageUrl, mBanner);
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		final Display disp = wm.getDefaultDisplay();
		// The banner is scaled to the display width while keeping its aspect ratio. Example:
		// display width 1080, banner 720x200 gives a ratio of 1.5 and a height of 300 px.
		final float widthRatio = (float)disp.getWidth()/vo.banner.width;
		final int bannerHeight = (int) ((float)vo.banner.height * widthRatio);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(disp.getWidth(),bannerHeight);
		mBanner.setLayoutParams(params);
		// The header height stacks the activity image, the scaled banner and the prior row;
		// setSize then adds the menu row.
		setSize(mParent.mImageHeight + bannerHeight + DisplayUtil.dpToPx(priorAreaDpSize, mParent));
		mBanner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NClickUtil.nclick("drasaviaApp.EPList.Banner","",""+ mParent.mTitleVO.titleID,""+vo.banner.sno,"");
				ActivityUtil.startBannerLink(getContext(), vo.banner);
			}
		});
	}

	private void setPrior(ArticleListVO vo){
		if(vo.priorCnt <= 0){
			mPriorLayout.setVisibility(View.GONE);
		}else{
			mPriorLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The banner and its divider line are always shown or hidden together.
	 */
	private void setBannerVisible(boolean value){
		final int visible = value == true ? View.VISIBLE: View.GONE;
		mBanner.setVisibility(visible);
		mBannerLine.setVisibility(visible);
	}

	/**
	 * 헤더 Height값 조정
	 * @param height
	 */
	public void setSize(int height){
		// AbsListView.LayoutParams are used because this view is placed in a list as its header;
		// the menu height is added to the given height here.
		AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)DisplayUtil.convertDpToPixel(MENU_HEIGHT, getContext()) + height);
		setLayoutParams(layoutparams);
	}

	/**
	 * Menu 버튼 클릭
	 */
	@Override
	public void onClick(View v) {
		// When the fast-click check returns false, the whole click is dropped.
		if (DrasaviaUtil.enableClickFastCheck() == true){
			// Falls back to Constant.indexTitle for logging when setInfo has not yet supplied
			// data.
			String tid = String.valueOf(Constant.indexTitle);
			if(mArticleListVO != null) tid = String.valueOf(mArticleListVO.getTitleVO().titleID);

			if(v == mDetailButtonView){
				// Opening the info dialog needs a network connection; offline, only a notice popup
				// is shown.
				if(NetworkState.getIns().isNetworkConnected() == false){
					PopupDialog.create(getContext())
					.setEnableCancel(true, true, false)
					.setContent(DrasaviaApplication.instance.getResources().getString(R.string.popup_network_not_available))
					.setButton(R.string.ok)
					.setDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {

						}
					})
					.show();
				}else{
					NClickUtil.nclick("drasaviaApp.EPList.Info","",tid,"");
					ActivityUtil.startActivityArticleListInfoDialog(mParent,mArticleListVO);
				}
			}else if(v == mSortButtonView){
				try{
					NClickUtil.nclick("drasaviaApp.EPList.OrderBT","",tid,"");
					// The current isDesc is saved under a per-title key before the sort image is
					// updated and the activity toggles the order; any exception in this chain is
					// caught and printed.
					PreferenceManager.instance.pref("articlelist.dat")
					.setBoolean("articlelistsortorder_" + mArticleListVO.titleVO.titleID, mArticleListVO.isDesc)
					.save();
					toggleSortImage();
					mParent.sortTogle();
				}catch(Exception e){
					e.printStackTrace();
				}
			}else if(v == mContinueButtonView){
				try{
					// With no saved reading state, the button starts the first comic; otherwise it
					// resumes the saved article at its saved position.
					if(mParent.mArticleState == null){
						mParent.onClickStartFirstComic();
					}else{
						NClickUtil.nclick("drasaviaApp.EPList.ContinueArticleBT","",tid,"");
						Intent intent = new Intent(mParent, DetailMainActivity.class);
						intent.putExtra("titleNo", mArticleListVO.getTitleVO().titleID);
						intent.putExtra("articleNo", mParent.mArticleState.getArticleNo());
						// The stored percent is divided by 10000 to get a fraction, e.g. 2500
						// becomes 0.25.
						intent.putExtra("detailpsition", (float)(mParent.mArticleState.getPercent()/10000f));
						mParent.startActivity(intent);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}else if(v == mDownLoadButtonView){
				// Offline, download shows a notice and returns before the click is logged.
				if(NetworkState.getIns().isNetworkConnected() == false){
					PopupDialog.create(getContext())
					.setEnableCancel(true, true, false)
					.setContent(DrasaviaApplication.instance.getResources().getString(R.string.popup_network_not_available))
					.setButton(R.string.ok)
					.setDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {

						}
					})
					.show();
					return;
				}
				NClickUtil.nclick("drasaviaApp.EPList.DownloadBT","",tid,"");
				// The low-SDK popup cannot be cancelled, so it closes only through its confirm
				// button.
				if(DrasaviaState.isLowSDK == true){
					PopupDialog.create(mParent)
					.setButton(getResources().getString(R.string.download_list_popup_confirm_text), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							PopupDialog.close();
						}
					})
					.setContent(getResources().getString(R.string.download_cannot_lowsdk))
					.setEnableCancel(false, false, false)
					.show();
				}else{
					mParent.downLaod();
				}
			}else if(v == mFavButtonView){
				if(DrasaviaState.isLogin == false){
					// Users who are not logged in are sent to login with request code 2, and no
					// favorite request is made.
					ActivityUtil.startActivityLoginForResult(mParent, 2);
				}else if(isNetworking == true){
					return;
				}else{
					// Set before sending so that further favorite clicks return early until a
					// callback or dismiss clears it.
					isNetworking = true;
					if(isFavority == false){
						// On success, the server message is toasted only when result is 200 and
						// data.message is non-empty. setFavority(true) runs whatever the result
						// code is, and even if parsing throws.
						SendingUtil.addFavorite(Constant.indexTitle, true, new NetworkListener() {
							@Override
							public void onComplete(String msg) {
								NClickUtil.nclick("drasaviaApp.EPList.FavOnBT","",String.valueOf(Constant.indexTitle),"");
								try {
									JSONObject root = new JSONObject(msg);
									if(root.optInt("result") == 200){
										JSONObject data = root.optJSONObject("data");
										if(data != null){
											String message = data.optString("message");
											if(!TextUtils.isEmpty(message)){
												ToastUtil.showShort(message);
											}
										}

									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								setFavority(true);
							}

							@Override
							public boolean onError(ConnectState serverCode, String msg) {
								// On failure only the guard is cleared; the favorite state and
								// button stay unchanged.
								isNetworking = false;
								return false;
							}
						});
					}else if(isFavority == true){
						// Removal asks for confirmation first; dismissing the dialog clears
						// isNetworking, including when the user backs out without confirming.
						PopupDialog.create(mParent)
						.setContentText(R.string.popup_remove_favorite)
						.setButton(R.string.ok, new View.OnClickListener(){
							@Override
							public void onClick(View btn){
								SendingUtil.removeFavorite(new int[]{Constant.indexTitle}, true, new NetworkListener() {
									@Override
									public void onComplete(String msg) {
										// UI work is posted to the activity's UI thread, since the
										// view and toast are updated from this callback.
										mParent.runOnUiThread(new Runnable() {

											@Override
											public void run() {
												NClickUtil.nclick("drasaviaApp.EPList.FavOffBT","",String.valueOf(Constant.indexTitle),"");
												setFavority(false);
												ToastUtil.show(R.string.toast_remove_favorite);
												RequestManager.instance.requestBookShelf();
											}
										});
									}

									@Override
									public boolean onError(ConnectState serverCode, String msg) {
										// A FORBIDDEN response is handled as a successful removal
										// by calling onComplete(null); other errors are only
										// logged, and the guard is cleared.
										if(serverCode == ConnectState.FORBIDDEN){
											onComplete(null);
										}else{
											DebugLog.v("Fovorite Remove Error ", msg);
											isNetworking = false;
										}
										return false;
									}
								});
							}
						})
						.setDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								isNetworking = false;
							}
						})
						.show();
					}
				}
			}else if(v == mPriorLayout){
				// Opens the prior list for the current title.
				NClickUtil.nclick("drasaviaApp.EPList.PriorListBT");
				Intent intent = new Intent(getContext(), PriorListActivity.class);
				intent.putExtra("titleNo", mArticleListVO.titleVO.titleID);
				getContext().startActivity(intent);
			}
		}
	}

	public void setSortImage(boolean isNew){
		// isNew true selects the "new" sort drawable; false selects the "pub" one.
		mSortButtonView.setImageResource(isNew ? R.drawable.article_list_header_sort_new : R.drawable.article_list_header_sort_pub );
	}

	public void toggleSortImage(){
		setSortImage(mArticleListVO.isDesc);
	}

	/**
	 * Keeps the button state, the local flag and the activity's article list data in agreement,
	 * and releases the networking guard.
	 */
	public void setFavority(boolean favority){
		mFavButtonView.setState(favority);
		isFavority = favority;
		isNetworking = false;
		mParent.mArticleListVO.isFavorite = favority;
	}

	public void setContinueButtonImage(){
		// Uses the same null check as the continue click, so the image matches the action that
		// click will take.
		if(mParent.mArticleState == null){
			mContinueButtonView.setImageResource(R.drawable.article_list_header_first);
		}else{
			mContinueButtonView.setImageResource(R.drawable.article_list_header_continue);
		}
	}
}
