/*
 * Shows one comic episode in a reader screen and connects its parts: the scroll view, menu bar,
 * read popup, cheer view, joystick, notice card and reloading bar. setData can arrive before or
 * after onCreateView: without views it only stores the numbers and sets isInitData, and
 * onCreateView then replays it with the activity's content list. Scroll view callbacks (top,
 * bottom, tap, scroll, event check) drive the menu and popup. onPause stores the reading position
 * in the article state store. destroy tears down the child views and removes the
 * "detailisshowreloadbar" listener that shows or hides the reloading bar.
 */
package jp.drasavia.ui.detail.layout;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import jp.drasavia.R;
import jp.drasavia.constant.Tween;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.Constant;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.data.ContentListVO;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.TweenManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.orm.dao.ArticleDAO;
import jp.drasavia.orm.tables.ArticleState;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.ui.detail.DetailMainActivity;
import jp.drasavia.ui.detail.common.IDetailFragment;
import jp.drasavia.ui.detail.common.ToonEventListener;
import jp.drasavia.ui.detail.layout.comic.DetailCheerView;
import jp.drasavia.ui.detail.layout.comic.DetailJoystickView;
import jp.drasavia.ui.detail.layout.comic.DetailMenuBar;
import jp.drasavia.ui.detail.layout.comic.DetailReadPopupView;
import jp.drasavia.ui.detail.layout.comic.DetailScrollView;
import jp.drasavia.ui.setting.WebViewActivity;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.DebugLog;

import org.json.JSONObject;

public class ComicFragment extends BaseFragment implements ToonEventListener,IDetailFragment,EventManager.IEventListener{
	public DetailReadPopupView mReadPopup = null;
	public DetailScrollView mScrollView = null;
	public DetailMenuBar mMenuView = null;
	private DetailJoystickView mJoystick = null;
	
	
	public CardView mNotiLayout = null;
	public CustomImageView mNotiImageView = null;
	public TextView mNotiText = null;
	public ImageView mNotiClose = null;
	public TweenManager.TweenObject twNoti = null;
	public DetailCheerView mCheerView = null;
	
	private DetailMainActivity mDetailMainActivity = null;

	private DetailReloadingBar mReloadingBar = null;
	
	private int mTitleNo = 0;
	private int mArticleNo = 0;
	private float mPosition = 0;
	private String mTitleName = null;
	private String mAuthorName = null;
	private String mTitleThm = null;
	private boolean isChallenge = false;
	/**
	 * Cleared on the first onEventCheck, so the event-position API runs at most once per fragment
	 * instance; nothing here sets it back to true.
	 */
	private boolean enableCheckEventPosition = true;
	/**
	 * Guards onBottom so the delayed preview hand-off is scheduled only once per article; setData
	 * resets it.
	 */
	boolean isLoadingPreview = false;
	
	/**
	 * isInitView and isInitData form a handshake between onCreateView and setData, whichever of
	 * the two runs first.
	 */
	private boolean isInitView = false;
	private boolean isInitData = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.detail_comic_fragment, container, false);
		
		// The host must be a DetailMainActivity, because the popup callback, the content list
		// lookups and orientation changes all go through it.
		mDetailMainActivity = (DetailMainActivity)getLifecycleActivity();
		mScrollView = (DetailScrollView)v.findViewById(R.id.scroll_view);
		mMenuView = (DetailMenuBar)v.findViewById(R.id.menu_view);
		mCheerView = (DetailCheerView)v.findViewById(R.id.detail_cheerview);
		mReadPopup = (DetailReadPopupView)v.findViewById(R.id.read_view);
		mReadPopup.setDetailReadPopupCallBackLitener(mDetailMainActivity);
		mNotiLayout = v.findViewById(R.id.detail_comic_fragment_noti_layout);
		mNotiImageView = v.findViewById(R.id.detail_comic_fragment_noti_img);
		mNotiText = v.findViewById(R.id.detail_comic_fragment_noti_text);
		mNotiClose = v.findViewById(R.id.detail_comic_fragment_noti_img_close);

		mCheerView.visible(false);
		mNotiLayout.setVisibility(View.GONE);
		mNotiLayout.setAlpha(0);
		
		mJoystick = (DetailJoystickView)v.findViewById(R.id.joystic_view);
		mReloadingBar = (DetailReloadingBar)v.findViewById(R.id.detail_comic_fragment_reload_bar);
		mScrollView.setEventListener(this);
		mScrollView.setNextListener(new DetailScrollView.NextListener() {
			@Override
			public void onNext() {
				// The listener can fire after destroy, so it returns early if the menu or scroll
				// view is gone.
				if(mMenuView == null || mScrollView == null)return;
				mJoystick.setJoystickDraw(false);
				mScrollView.setTouchable(false);
				mMenuView.goMovePage(true);
				NClickUtil.nclick("drasaviaApp.Detail.GoScrolling",String.valueOf(mArticleNo), String.valueOf(mTitleNo), "");
			}
		});
		
		// The joystick starts or stops according to the app-wide setting at the time the view is
		// built.
		joysticViewVisible(DrasaviaState.isEnableJoystick);
		isInitView = true;

		// Replays a setData call that came before the views existed, with the numbers it stored.
		if (isInitData) {
			setData(mTitleNo, mArticleNo, mPosition, mDetailMainActivity.getContentListVo());
		}

		// Paired with the removal in destroy; onEventListener forwards this event to the reloading
		// bar.
		EventManager.instance.addEventListener("detailisshowreloadbar", this);
		
		return v;
	}
	
	
	@Override
	public void setData(int nTitleNo, int nArticleNo, float position, ContentListVO clv){
		isLoadingPreview = false;
		mTitleNo = nTitleNo;
		mArticleNo = nArticleNo;
		mPosition = position;

		// With no views yet, or a null content list, only the numbers are kept and isInitData is
		// set for a later replay.
		if(isInitView && clv != null) {
			mTitleName = clv.title;
			mTitleThm= clv.titleThm;
			mAuthorName = clv.authorName;
			isChallenge = clv.isChallenge;
			
			// The image loader's memory cache is cleared and its loading stopped before the new
			// episode's images are requested.
			clearCache();
			mScrollView.setTailViewVisiblity(View.GONE);
			// Content opened from a preview is loaded without a start position; otherwise the
			// scroll view restores mPosition.
			if(clv.isCalledPreview){
				mScrollView.setContentListVOFromPreview(clv);
			}else{
				mScrollView.setContentListVO(clv,mPosition);
			}
			mReadPopup.setPopupType(true, false, false);
			DebugLog.v("## getEnableContent Override setData:", !Constant.isDownLoadDetail);
			mReadPopup.setData(clv);
			mMenuView.setContentListVO(clv);
			mCheerView.setData(mTitleNo, mArticleNo, clv);
			mCheerView.visible(false);
			mScrollView.setVisibility(View.VISIBLE);
			mJoystick.setJoystickDraw(false);
			// Reset after the scroll view has used it, so any later replay from onCreateView opens
			// at position 0.
			mPosition = 0;
		} else {
			isInitData = true;
		}
	}
	
	@Override
	public void setStatus(ContentListVO clv){
		// Refreshes only the popup and menu state, for example after a purchase; the scroll
		// content is left as is.
		if(isInitView && null != clv){
			DebugLog.v("## getEnableContent setStatus:", !Constant.isDownLoadDetail);
			mReadPopup.setData(clv);
			mMenuView.setContentListVO(clv);
		}
	}
	
	@Override
	public void rewardMovieComplete(){
		DebugLog.v("### CM REWARD TEST : rewardMovieComplete");
		mReadPopup.setVisibility(View.GONE);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		try{
			mScrollView.mTailView.onResume();
		}catch(Exception e){}
		if(mDetailMainActivity.getContentListVo() != null){
			  mMenuView.setContentListVO(mDetailMainActivity.getContentListVo());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mMenuView.onPause();
		try{mScrollView.mTailView.onPause();}catch(Exception e){}
		try{
			DebugLog.v("## getEnableContent onPause:", !Constant.isDownLoadDetail);
			// Position is saved only for content that is enabled and has not been reached through
			// a preview.
			if(mDetailMainActivity.getContentListVo().getEnableContent() && !mDetailMainActivity.getContentListVo().isHadPreview){
				// The position is scaled by 10000 and floored, so 0.53217 is stored as 5321,
				// together with the current time and the challenge flag.
				ArticleState item = new ArticleState(ArticleDAO.Service.Toon.getCode(), mTitleNo, mArticleNo, mTitleName, mAuthorName, mTitleThm, 0, 0, (int)Math.floor(mScrollView.getPosition() * 10000.0F), new Date(), isChallenge);
				ArticleDAO.getInstance().margeArticleState(item);
			}
		}catch (Exception e) {}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// When the animation mode is off, a rotation switches the scroll view's layout mode and
		// closes the menu.
		if(!Constant.isAnimationToon){
			mScrollView.setChangeViewMode();
			mMenuView.hide();
		}
	}
	
	@Override
	public void destroy(){
		super.destroy();

		// Nulled after destruction so onEventListener ignores later reload-bar events.
		if(null != mReloadingBar){
			mReloadingBar.destory();
			mReloadingBar = null;
		}
		try{
			if(mScrollView != null)mScrollView.destroy();
		}catch(Exception e){}
		if(null != mMenuView)mMenuView.destroy();
		if(null != mJoystick)mJoystick.destroy();
		if(null != mReadPopup)mReadPopup.destroy();
		if(null != mCheerView)mCheerView.destroy();
		if(null != twNoti) twNoti.destroy();
		// Once this is null, isPreview returns false and onBottom skips the preview branch.
		mDetailMainActivity = null;
		EventManager.instance.removeEventListener("detailisshowreloadbar", this);
	}

	@Override
	public void onTop() {
		// Reaching the top marks the last position in the menu and opens it.
		mMenuView.setStateLastPosition(true);
		DebugLog.v("### MENU isOpenBar onTop");
		mMenuView.show();
	}
	
	public boolean isPreview(){
		// True only when the activity and its content list both exist and the list has
		// isHadPreview set.
		return (mDetailMainActivity != null && mDetailMainActivity.getContentListVo() != null && mDetailMainActivity.getContentListVo().isHadPreview);
	}

	@Override
	public void onBottom() {
			if (mDetailMainActivity != null && mDetailMainActivity.getContentListVo() != null) {

				// Applies to content that is not free, not bought and not currently rented, but
				// has a preview, i.e. the reader has reached the end of the free part.
				if(
					!mDetailMainActivity.getContentListVo().isFreeContent &&
					!mDetailMainActivity.getContentListVo().isPurchase &&
					!mDetailMainActivity.getContentListVo().isRentCurrent &&
					isPreview()
				) {

					if (isPreview()) {
						// Scrolling is blocked so the reader cannot move past the preview while
						// the popup is prepared.
						if (mScrollView != null) mScrollView.setTouchable(false);
						if (!isLoadingPreview) {
							isLoadingPreview = true;
							DebugLog.v("### MENU isPreview",true);

							mMenuView.show();

							// mark the content as preview and hand it to the read popup after a short delay
							Single.just(mDetailMainActivity.getContentListVo())
								.delay(500, TimeUnit.MILLISECONDS)
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(clv -> {
									// After 500 ms on the main thread, the content list object
									// from getContentListVo is marked disabled and as called from
									// preview before the popup reads it.
									clv.enableContent = false;
									clv.isCalledPreview = true;

									if (mReadPopup != null) mReadPopup.setData(clv);

								}, Throwable::printStackTrace);
						}

						if (mMenuView != null) {
							// Fast scrolling is turned off so the fast-scroll bar cannot jump past
							// the end of the preview.
							mMenuView.setEnableFastScroll(false);
							mMenuView.setOpenFastScrollBar(false);
							mMenuView.show();
						}
					}
				}
			}

			// Runs for every bottom hit, preview or not, so the menu always opens at the end of
			// the episode.
			if(null != mMenuView){
				try{
					mMenuView.setStateLastPosition(true);
					mMenuView.show();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
	}

	@Override
	public void onEventCheck() {
		if(enableCheckEventPosition){
			enableCheckEventPosition = false;
			ApiUtil.checkEventByPosition(getContext(), mTitleNo, mArticleNo, isChallenge, new ApiListener() {
				@Override
				public void onComplete(ApiResponse result) {
					try{
						JSONObject moduleJson = new JSONObject(result.getRet());
						// Shows the notice only when the body has result 200 and a data object;
						// any other answer leaves the card hidden.
						if(!moduleJson.isNull("result") && moduleJson.getInt("result") == 200){
							if(!moduleJson.isNull("data")){

								JSONObject eventJson = moduleJson.getJSONObject("data");
								// Missing keys become empty strings, so the card can still open
								// with no image, link or message.
								final String imgUrl = JSONUtil.get(eventJson, "img", "");
								final String linkUrl = JSONUtil.get(eventJson, "link", "");
								final String message = JSONUtil.get(eventJson, "message", "");

								EmptyImageLoader.getInstance().displayImage(imgUrl, mNotiImageView);
								mNotiText.setText(message);
								mNotiLayout.setOnClickListener(v -> ActivityUtil.startScheme(getContext(), linkUrl));

								// Close stops and destroys the running tween before hiding, so a
								// pending fade cannot show the card again.
								mNotiClose.setOnClickListener(v -> {
									try{
										if(twNoti!=null) {
											twNoti.stop(false);
											twNoti.destroy();
										}
										mNotiLayout.setVisibility(View.GONE);
									}catch(Exception e){

									}
								});

								// Created once and reused. If not running, the card slides down
								// from one card height above while fading from 0 to 1 over 400 ms.
								if(twNoti == null) twNoti = TweenManager.instance.create(true).setTarget(mNotiLayout).setDuration(400).setInterpolator(new Tween.QuintEaseIn(){});
								if(twNoti != null && !twNoti.isRunning) {
									mNotiLayout.setVisibility(View.VISIBLE);

									twNoti.setAlpha(0, 1)
											.setY(-1 * mNotiLayout.getHeight(), 0)
											.setDuration(400).setInterpolator(new Tween.QuintEaseIn() {})
											.setListener(new TweenManager.TweenListener() {
												@Override
												public boolean onComplete(String name, float val) {
													if (twNoti != null) twNoti.destroy();
													// When the slide-in ends, twNoti is replaced with
													// the reverse tween delayed by 4000 ms: 400 ms in, 4
													// s shown, 400 ms out.
													twNoti = TweenManager.instance.create(true).setTarget(mNotiLayout).setDuration(400).setDelay(4000).setInterpolator(new Tween.QuintEaseIn() {})
															.setAlpha(1, 0).setY(0, -1 * mNotiLayout.getHeight()).start();
													return super.onComplete(name, val);
												}
											})
											.start();
								}

							}
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(ApiResponse result) {
					// A toast appears only for errors other than forbidden, not found and internal
					// server error, and never in download-detail mode.
					if(		result.getResultCode() != ConnectState.FORBIDDEN.getValue() &&
							result.getResultCode() != ConnectState.NOT_FOUND.getValue() &&
							result.getResultCode() != ConnectState.INTERNAL_SERVER_ERROR.getValue() && !Constant.isDownLoadDetail){
						ToastUtil.showJsonMessage(result.getErrorMessage());
					}
				}
			});
		}
	}
	
	@Override
	public void onMenuShow() {
		mMenuView.show();
	}
	
	@Override
	public void onMenuHide() {
		mMenuView.hide();
	}

	@Override
	public void onSingleTap() {
		// A tap made while the joystick is drawn temporarily does not toggle the menu.
		if(mJoystick.isDrawJoystickTemp)return;
		mMenuView.toggle();
	}
	
	@Override
	public void onScrollChanged() {
		mMenuView.scrollChange();	
	}

	public void setStartAutoScroll(){
		if(null != mScrollView) mScrollView.startAutoScroll();
	}
	
	public void setAutoScroll(int speed){
		if(null != mScrollView) mScrollView.setAutoScroll(speed);
	}
	
	public void setEndAutoScroll(){
		if(null != mScrollView) mScrollView.endAutoScroll();
	}


	@Override
	public void touchEvent(MotionEvent e) {
		// Touches reach the joystick only while the app-wide joystick setting is on.
		if(!DrasaviaState.isEnableJoystick) return;
		mJoystick.touchEvent(e);
	}
	
	public void startReport(){
		// The report page URL is passed through the relay URL and handed to the web view activity
		// as the WEB_URL extra.
		String url = GlobalInfoPath.getURLtoBestChallengeReportWEB(mTitleNo, mArticleNo);
		Intent intent = new Intent(mDetailMainActivity,WebViewActivity.class);
		intent.putExtra("WEB_URL", GlobalInfoPath.getURLtoRelayAppToWeb(url));
		startActivity(intent);
	}

	public void rotationEnable(boolean isEnable){
		// Rotation is freed only if enabled and the animation mode is off; every other case locks
		// portrait.
		if(isEnable && !Constant.isAnimationToon) mDetailMainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		else mDetailMainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
	}
	
	public void joysticViewVisible(boolean isVisible){
		if(null != mJoystick){
			if(isVisible){
				mJoystick.start();
			}else{
				mJoystick.stop();			}
		}
	}


	/***
	 * 이미지 캐쉬 클리어
	 */
	private void clearCache(){
		EmptyImageLoader mImageLoader = EmptyImageLoader.getInstance();
		mImageLoader.clearMemoryCache();
		mImageLoader.stop();
	}

	@Override
	public void onEventListener(String name, Object value) {
		// The value for this event must be a Boolean: true shows the bar, false hides it.
		if(name.equals("detailisshowreloadbar") && mReloadingBar != null){
			if((Boolean)value == true){
				mReloadingBar.show();
			}else{
				mReloadingBar.hide();
			}

		}
	}
	
}
