/*
 * Runs the launch-screen video ad over the home screen. A logo fades out, then the cached campaign
 * video plays muted over the content, and after a guaranteed viewing delay the content container
 * and view pager slide back into place. bringInOnCreate takes the window-level views,
 * bringInMainFragmentOfCreateView takes the tab layout and view pager, and
 * bringInFragmentOfCreateView takes the ad layout and video view; start() then launches the logo
 * tween, whose completion starts playback and schedules the slide-down. Menu, app-bar and
 * page-swipe callbacks pause and resume the shared video view, while video callbacks send NClick
 * beacons tagged with the campaign id and a replay flag. Errors and closes route to destory(),
 * which releases the views, tweens and timer still held and leaves full screen.
 */
package jp.drasavia.ad.launcher;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.File;

import jp.drasavia.ad.views.ADVideoLayout;
import jp.drasavia.ad.views.LauncherADFragmentLayout;
import jp.drasavia.core.Constant;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.MovieFileCacheManager;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.manager.TweenManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.ui.main.home.AdAppBarController;
import jp.drasavia.ui.main.view.GlobalMenuView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.DebugLog;

/**
 * ランチャー広告のアニメーションはこちらで行う
 */

public class MotionVideoAdController {
	private static final String TAG = "##LauncherAD## MotionVideoAdController";
	private MovieFileCacheManager.CampaignVO mCampaignData = null;
	private ImageView mImageView = null;
	/**
	 * True only when a cached campaign image was loaded into mImageView; the slide-down tweens
	 * move that image only in that case, and the final tween hides the ad layout when it is false.
	 */
	private boolean mIsUseImageView = false;
	private ADVideoLayout mVideoView = null;
	private TweenManager.TweenObject mBehindActionBarAnimation = null; // 最初出現しているホームヘッダービューの位置に戻る
	private TweenManager.TweenObject mBehindTabLayoutAnimation = null; // 最初出現しているホームViewPagerの位置に戻る
	private TweenManager.TweenObject mLogoAnimation = null;
	private TweenManager.TweenObject mImageOutAnimation = null;
	private ViewGroup mContainer = null;
	private View mImgLogo = null;
	private View mActionBar = null;
	private View mToolbar = null;
	private Window mWindow = null;
	private Context mContext = null;
	/**
	 * Created in bringInOnCreate and started from onVideoStart; its completion sends the
	 * view-impression beacons and the launcher-ad counter call.
	 */
	private TimerManager.TimerObject mTimerCheck = null;
	/**
	 * Replay flag sent with every beacon: "N" until the video layout reports a replay, then "Y"
	 * for the rest of this controller's life.
	 */
	private String mIsDoReplay = "N";
	private boolean isDidSkip = false;
	private GlobalMenuView mMenuView = null;
	/**
	 * Set by bringInOnCreate and start(), cleared by onPause; the timer sends the BBEX beacon only
	 * while it is still true.
	 */
	private boolean isActive = false;
	private TabLayout mTabLayout = null;
	private ViewPager mViewPager = null;
	/**
	 * Pager Y after the slide-down, which is its measured Y plus the tab layout height; destory()
	 * puts the pager back there, and the value stays 0 if the slide-down never measured it.
	 */
	private float viewPagerBaseY = 0.0f;
	/**
	 * showed becomes true after the first bringInFragmentOfCreateView; later calls set replay, so
	 * a resume then reopens the video and seeks to the saved position instead of plainly resuming.
	 */
	private boolean showed = false;
	private boolean replay = false;
	private LauncherADFragmentLayout mLauncherADFragmentLayout = null;

	public MotionVideoAdController(MovieFileCacheManager.CampaignVO campaignData) {
		mCampaignData = campaignData;
	}
	/**
	 * Requires a fully cached movie; otherwise it hides the logo, hands the container back to the
	 * app bar behavior and returns, leaving the logo tween null so start() does nothing. On
	 * success it hides the menu, sends the approval beacon, prepares the impression timer, enters
	 * full screen and builds, but does not start, the logo fade.
	 */
	public void bringInOnCreate(Window window, Context context, View imgLogo, ViewGroup container, View appBar, View toolbar, GlobalMenuView menuView) {
		DebugLog.v(TAG, "setView()");
		try {
			mImgLogo = imgLogo;
			if(!MovieFileCacheManager.getIns().isCorrectMovieFile(mCampaignData)) {
				DebugLog.v(TAG, "setView() isCorrectMovieFile false");
				mImgLogo.setVisibility(View.GONE);
				DrasaviaUtil.setBehaviorAppBar(container);
				return;
			}else {
				mMenuView = menuView;
				mMenuView.setVisibility(View.GONE);
				isActive = true;
				NClickUtil.nclick("drasaviaCommonApp.AD.APRV",String.valueOf(Constant.launcherAdId),mCampaignData.campaignid,mIsDoReplay);
				mTimerCheck = TimerManager.instance.create().setListener(new TimerManager.TimerListener() {
					@Override
					public void onComplete(int timerId) {
						if(mCampaignData != null) {
							if(isActive) {
								NClickUtil.nclick("drasaviaCommonApp.AD.BBEX",String.valueOf(Constant.launcherAdId),mCampaignData.campaignid,mIsDoReplay);
							}
							NClickUtil.nclick("drasaviaCommonApp.AD.VIMP",String.valueOf(Constant.launcherAdId),mCampaignData.campaignid,mIsDoReplay);
							ApiUtil.counterLauncherAD(Constant.launcherAdId, mCampaignData.campaignid);
						}
						super.onComplete(timerId);
					}
				});
			}
			mWindow = window;
			mContext = context;
			DrasaviaUtil.setFullScreenWindow(mWindow,true);
			mContainer = container;
			mActionBar = appBar;
			mToolbar = toolbar;

			// Consuming every touch keeps taps on the logo from reaching the views beneath it
			// while it covers the screen.
			mImgLogo.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					return true;
				}
			});
			// Waits 1500 ms, then fades the logo from alpha 1 to 0 over 800 ms; on completion it
			// starts the muted video and the slide-down, so mVideoView must already be set by
			// bringInFragmentOfCreateView.
			mLogoAnimation = TweenManager.instance.create(true).setTarget(mImgLogo)
					.setListener(new TweenManager.TweenListener() {
						@Override
						public boolean onComplete(String tween_id, float value) {
							DebugLog.v(TAG, "setView() mLogoAnimation onComplete()");
							mImgLogo.setVisibility(View.GONE);
							mVideoView.openVideo();
							mVideoView.startVideo();
							mVideoView.setMute(true);
							startGoDown();
							// Released here once finished, so a later destory() finds it null.
							if(mLogoAnimation != null) {
								mLogoAnimation.destroy();
								mLogoAnimation = null;
							}
							return super.onComplete(tween_id, value);
						}
					}).setDelay(1500).setDuration(800).setAlpha(1.0f, 0.0f);

			// While the video is playing, displayMode 0 resumes it and any other mode pauses it;
			// once the end image is showing, any menu change closes the ad instead.
			mMenuView.addListener(displayMode -> {
				if (mVideoView == null) {
					return;
				}
				if( ! mVideoView.isShowEndImage() ) {
					if( displayMode == 0 ){
						mVideoView.resume();
					}else{
						mVideoView.pause();
					}
				}else{
					EventManager.instance.dispatcher("launcheradcloseformviewpager");
					destory();
				}
			});
		}catch(Exception e){
			e.printStackTrace();
			destory();
		}
	}
	public void homeAdPlayController(AdAppBarController adAppBarController){
		adAppBarController.setCallback(callbackListener);
	}
	/**
	 * Keeps its own pause state so repeated adPause or adResume calls act only on a real change;
	 * the position returned by pause() is kept for replay mode.
	 */
	AdAppBarController.AdPlayCallback callbackListener = new AdAppBarController.AdPlayCallback() {
		private static final int STATE_PAUSE = 1;
		private static final int STATE_RESUME = 2;
		int state = STATE_RESUME;
		int videoPosition = 0;
		@Override
		public void adResume() {
			if (mVideoView != null) {
				if(state == STATE_PAUSE) {
					state = STATE_RESUME;
					// Example: paused at position 4200 during a replay, the resume reopens the
					// video and starts at 4200; with position 0 or outside replay it simply
					// resumes.
					if( replay && videoPosition > 0 ){
						mVideoView.openVideo();
						mVideoView.startVideo(videoPosition);
					}else{
						mVideoView.resume();
					}
				}
			}
		}

		@Override
		public void adPause() {
			if (mVideoView != null) {
				if(state == STATE_RESUME) {
					state = STATE_PAUSE;
					videoPosition = mVideoView.pause();
				}
			}
		}
	};

	/**
	 * Pauses the video as soon as the pager moves off the first page and resumes it only when the
	 * pager rests exactly on page 0 with no offset; its state is separate from callbackListener's.
	 */
	private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		private static final int STATE_PAUSE = 1;
		private static final int STATE_RESUME = 2;
		int state = STATE_RESUME;
		int videoPosition = 0;
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			DebugLog.v("##LauncherAD##","onPageScrolled",position,positionOffset,positionOffsetPixels);
			// Example: onPageScrolled(0, 0.3, 120) pauses, onPageScrolled(0, 0, 0) resumes, and
			// onPageScrolled(1, 0, 0) keeps the video paused.
			if( position == 0 && positionOffset == 0 && positionOffsetPixels == 0 ){
				if(state == STATE_PAUSE) {
					state = STATE_RESUME;
					if( replay && videoPosition > 0 ){
						mVideoView.openVideo();
						mVideoView.startVideo(videoPosition);
					}else{
						mVideoView.resume();
					}
				}
			}else{
				if(state == STATE_RESUME) {
					state = STATE_PAUSE;
					videoPosition = mVideoView.pause();
				}
			}
		}

		@Override
		public void onPageSelected(int i) {
			DebugLog.v("##LauncherAD##","onPageSelected",i);
		}

		@Override
		public void onPageScrollStateChanged(int i) {
			DebugLog.v("##LauncherAD##","onPageScrollStateChanged",i);
		}
	};
	/**
	 * Removing before adding keeps a repeated call from registering the same listener twice.
	 */
	public void bringInMainFragmentOfCreateView(TabLayout tabLayout,ViewPager viewPager) {
		mTabLayout = tabLayout;
		mViewPager = viewPager;
		mViewPager.removeOnPageChangeListener(onPageChangeListener);
		mViewPager.addOnPageChangeListener(onPageChangeListener);
	}

	/**
	 * isJust stays false until the first onVideoReady; that first call only opens the video, and
	 * later calls start it from mPosition and then reset mPosition to 0.
	 */
	private boolean isJust = false;
	private int mPosition = 0;
	public  void setPosition(int position){
		mPosition = position;
	}
	private  boolean mIsEndImage = false;
	/**
	 * The first call shows the ad layout, loads the cached image and background color and prepares
	 * the image fade; later calls hide that layout and switch to replay mode. Every call rebinds
	 * mVideoView, feeds it the cached movie and end image and installs the playback listener, and
	 * showed is set even if setup throws.
	 */
	public void bringInFragmentOfCreateView(LauncherADFragmentLayout launcherADFragmentLayout,ADVideoLayout videoView,int position,boolean isEndImage) {
		DebugLog.v(TAG, "setViewFragment()");
		mPosition = position;
		mIsEndImage = isEndImage;
		if( showed ) {
			replay = true;
		}
		try {
			mLauncherADFragmentLayout = launcherADFragmentLayout;
			mImageView = launcherADFragmentLayout.mImageView;

			if( showed ){
				mLauncherADFragmentLayout.setVisibility( View.GONE );
			}
			else{

				mLauncherADFragmentLayout.setVisibility( View.VISIBLE );
				mImageView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						return true;
					}
				});

				mIsUseImageView = false;
				// Both the cache check and the file's existence are required; without them the
				// image view stays unused and no fade-out tween exists.
				if(MovieFileCacheManager.getIns().isExistImageFile(mCampaignData)) {
					DebugLog.v(TAG, "setViewFragment() isExistImageFile true");
					File file = new File(mCampaignData.localimage);
					if ( file.exists() ) {
						// Started when the container slide-down finishes; it fades the image out
						// over 200 ms, then hides the ad layout and shows the menu again.
						mImageOutAnimation = TweenManager.instance.create(true)
								.setListener(new TweenManager.TweenListener() {
									@Override
									public boolean onComplete(String tween_id, float value) {
										mLauncherADFragmentLayout.setVisibility(View.GONE);
										if (mMenuView != null) {
											mMenuView.setVisibility(View.VISIBLE);
										}

										return super.onComplete(tween_id, value);
									}
								}).setTarget(mImageView).setAlpha(1.0f, 0.0f).setDuration(200);

						String imageUri = Uri.decode(Uri.fromFile(file).toString());
						DefaultImageLoader.getInstance().displayImage(imageUri, mImageView);
						mIsUseImageView = true;
						try {
							// The campaign color is hex without the hash, so "FF0000" parses to
							// 0xFFFF0000; a result of -1, which is opaque white, is skipped, and a
							// bad string is caught and ignored.
							int color = Color.parseColor("#" +mCampaignData.color);
							if(color != -1) {
								if(mLauncherADFragmentLayout != null){
									mLauncherADFragmentLayout.setCustomBackgroundColor(color);
								}
							}
						}catch(Exception e) {e.printStackTrace();}
					}
				}
			}


			mVideoView = videoView;
			// The video view is shown if either the movie or the end image is cached, and
			// whichever one is missing goes to setVideo as null.
			if(!MovieFileCacheManager.getIns().isCorrectMovieFile(mCampaignData) && !MovieFileCacheManager.getIns().isExistMovieEndFile(mCampaignData)) {
				mVideoView.setVisibility(View.GONE);
			}else {
				DebugLog.v(TAG, "setViewFragment() isCorrectMovieFile isExistMovieEndFile or true");
				mVideoView.setVisibility(View.VISIBLE);
				String localPathVideo = null;
				String localPathEndImage = null;
				if(MovieFileCacheManager.getIns().isCorrectMovieFile(mCampaignData)){
					localPathVideo = mCampaignData.localmovie;
				}
				if(MovieFileCacheManager.getIns().isExistMovieEndFile(mCampaignData)){
					localPathEndImage = mCampaignData.localmovieendimage;
				}

				DebugLog.v(TAG, "localPathVideo = " + localPathVideo);
				DebugLog.v(TAG, "localPathEndImage = " + localPathEndImage);

				mVideoView.setSkipAbleSeconds(mCampaignData.skippablesecs);
				mVideoView.setVideo(localPathVideo, localPathEndImage);
				mVideoView.setVideoListener(new ADVideoLayout.OnVideoListener() {
					@Override
					public void onVideoStart() {
						// Each start resets the skip flag and the quartile flags, so a replay
						// reports its own start, quartiles and completion.
						isDidSkip = false;
						NClickUtil.nclick("drasaviaCommonApp.AD.IMP",String.valueOf(Constant.launcherAdId),mCampaignData.campaignid,mIsDoReplay);
						// Starts the impression timer with 1000; its completion sends the
						// view-impression beacons.
						if(mTimerCheck != null) {
							mTimerCheck.start(1000);
						}
						isCalledNClick1Q = false;
						isCalledNClick2Q = false;
						isCalledNClick3Q = false;

					}

					@Override
					public void onVideoSkip() {
						isDidSkip = true;
						NClickUtil.nclick("drasaviaCommonApp.AD.SK",String.valueOf(Constant.launcherAdId),mCampaignData.campaignid,mIsDoReplay);
					}

					@Override
					public void onVideoComplete() {
						// VT is sent only for a playback that the user did not skip.
						if(!isDidSkip) {
							NClickUtil.nclick("drasaviaCommonApp.AD.VT",String.valueOf(Constant.launcherAdId),mCampaignData.campaignid,mIsDoReplay);
						}
					}

					@Override
					public void onVideoClose() {
						DebugLog.v(TAG, "setViewFragment() mVideoView onVideoClose()");
						// Closing from the video sends launcheradclose first, then destory() adds
						// its own launchscreendestory event.
						EventManager.instance.dispatcher("launcheradclose");
						destory();
					}

					@Override
					public void onTimedText(long currentPosition, long duration) {
						/*
						 * 1/4 drasaviaCommonApp.AD.1Q
						 * 2/4 drasaviaCommonApp.AD.2Q
						 * 3/4 drasaviaCommonApp.AD.3Q
						 */
						checkPercent(currentPosition,duration);
					}

					@Override
					public void onVideoClick() {
						if(mCampaignData != null && mContext != null) {
							ActivityUtil.startUrlScheme(mContext, mCampaignData.contenturl);
							NClickUtil.nclick("drasaviaCommonApp.AD.CL",String.valueOf(Constant.launcherAdId),mCampaignData.campaignid,mIsDoReplay);
						}
					}

					@Override
					public void onVideoReplay() {
						mIsDoReplay = "Y";
					}

					@Override
					public void onVideoReady(){
						// An end image requested at fragment creation is shown once, and the flag
						// is cleared so later ready calls do not show it again.
						if(mIsEndImage){
							mIsEndImage = false;
							mVideoView.showEndImageView();
						}
						mVideoView.openVideo();
						// Playback starts only from the second ready call on and never over the
						// end image; mPosition is consumed, so later starts begin at 0 unless
						// setPosition is called again.
						if(isJust && !mVideoView.isShowEndImage()){
							mVideoView.startVideo(mPosition);
							mPosition = 0;
						}else{
							isJust = true;
						}
					}
					@Override
					public void onVideoError() {
						destory();
					}
				});
			}
		}catch(Exception e){
			e.printStackTrace();
			destory();
		}
		showed = true;
	}

	/**
	 * Only sets isActive when bringInOnCreate returned early or destory() already ran, because the
	 * logo tween is then null.
	 */
	public void start() {
		try {
			isActive = true;
			if(mLogoAnimation != null) {
				DebugLog.v(TAG, "start()");
				mLogoAnimation.start();
			}
		}catch(Exception e){
			e.printStackTrace();
			destory();
		}
	}

	/**
	 * Only clears isActive, so a pending impression timer still sends VIMP and the counter call
	 * but skips BBEX.
	 */
	public void onPause() {
		isActive = false;
	}

	/**
	 * Defers the slide-down to the container's next global layout, when the app bar, tab layout
	 * and pager have measured sizes.
	 */
	private void startGoDown() {
		DebugLog.v(TAG, "startGoDown()");
		try {
			if(mContainer != null) {
				mContainer.getViewTreeObserver().addOnGlobalLayoutListener(listenerGoDown);
			}
		}catch(Exception e){
			e.printStackTrace();
			destory();
		}
	}

	private ViewTreeObserver.OnGlobalLayoutListener listenerGoDown = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			try {
				DebugLog.v(TAG, "listenerGoDown onGlobalLayout()");
				// Removed on its first callback so the layout work runs once; the null check on
				// mBehindActionBarAnimation also stops the tweens being built a second time.
				if (null != listenerGoDown) {
					if (Build.VERSION.SDK_INT >= 16) {
						mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(listenerGoDown);
					} else {
						mContainer.getViewTreeObserver().removeGlobalOnLayoutListener(listenerGoDown);
					}
				}
				if (mBehindActionBarAnimation == null) {
					// Example: an app bar measured at 168 px with guaranteeviewable 5 gives a
					// container tween from Y 0 to 168 that starts after 5000 ms and lasts 200 ms.
					final int height = mActionBar.getMeasuredHeight();
					mContainer.setY(0.0f);
					mBehindActionBarAnimation = TweenManager.instance.create(true)
							.setListener(new TweenManager.TweenListener() {
								// -1 marks the image's starting Y as not yet read; it is captured
								// on the first update, so the image rises by the same amount that
								// the container moves down.
								float beginningY = -1.0f;

								@Override
								public boolean onUpdate(String tween_id, float value) {
									if (mImageView != null && mIsUseImageView) {
										if (beginningY == -1.0f) {
											beginningY = mImageView.getY();
										}
										mImageView.setY(beginningY - value);
									}
									return super.onUpdate(tween_id, value);
								}

								@Override
								public boolean onComplete(String tween_id, float value) {
									// Once the container is back at Y 0 with its app bar behavior,
									// the image fade and the pager tween start together.
									if (mContainer != null) {
										mContainer.setY(0.0f);
										DrasaviaUtil.setBehaviorAppBar(mContainer);
									}
									if (mImageOutAnimation != null) {
										mImageOutAnimation.start();
									}
									if (mBehindTabLayoutAnimation != null) {
										mBehindTabLayoutAnimation.start();
									}
									return super.onComplete(tween_id, value);
								}
							}).setTarget(mContainer).setY(0.0f, (float) height).setDelay(mCampaignData.guaranteeviewable * 1000).setDuration(200);

					/**
					 * 広告終了後のViewPager用アニメーション登録処理
					 */
					final int tabLayoutHeight = mTabLayout.getMeasuredHeight();
					final float viewPagerY = mViewPager.getY();
					// Example: a pager at Y 100 under a 96 px tab layout gives a base of 196; the
					// pager drops to 0 now, tweens from 0 to 96, and is set to 196 when the tween
					// completes.
					viewPagerBaseY = viewPagerY + tabLayoutHeight;
					mViewPager.setY(0.0f);
					mBehindTabLayoutAnimation = TweenManager.instance.create(true)
							.setListener(new TweenManager.TweenListener() {
								float beginningY = -1.0f;
								@Override
								public boolean onUpdate(String tweenId, float value) {
									if (mImageView != null && mIsUseImageView) {
										if (beginningY == -1.0f) {
											beginningY = mImageView.getY();
										}
										mImageView.setY(beginningY - value);
									}
									return super.onUpdate(tweenId, value);
								}

								@Override
								public boolean onComplete(String tweenId, float value) {
									if (mViewPager != null) {
										mViewPager.setY(viewPagerY + tabLayoutHeight);
									}
									if (mWindow != null) {
										DrasaviaUtil.setFullScreenWindow(mWindow, false);
									}
									if(mImageView != null){
										if (mToolbar != null) {
											// With an image, this leaves it the toolbar height
											// above where this tween found it; without one, the
											// whole ad layout is hidden instead.
											mImageView.setY(beginningY - mToolbar.getMeasuredHeight());
										}
										if(!mIsUseImageView) {
											mLauncherADFragmentLayout.setVisibility(View.GONE);
										}
									}
									// launcheradcomplete marks the normal end of the ad, sent
									// after full screen has been left.
									EventManager.instance.dispatcher("launcheradcomplete", false);
									return super.onComplete(tweenId, value);
								}
							}).setTarget(mViewPager).setY(0.0f, tabLayoutHeight).setDuration(200);
					mBehindActionBarAnimation.start();
				}
			}catch(Exception e){
				e.printStackTrace();
				destory();
			}
		}
	};
	/**
	 * Each release sits in its own try so one failure still lets the rest run, and each field is
	 * nulled so repeated calls skip parts already released; only the launchscreendestory event is
	 * sent on every call.
	 */
	public void destory() {
		DebugLog.v(TAG, "destory() 1");
		EventManager.instance.dispatcher("launchscreendestory");
		try {
			if (mImgLogo != null) {
				mImgLogo.setVisibility(View.GONE);
				mImgLogo = null;
			}
		}catch(Exception e){e.printStackTrace();}

		try {
			if(mContainer != null) {
				// The layout listener can still be registered if the ad ends before the first
				// layout pass.
				if (null != listenerGoDown) {
					if (Build.VERSION.SDK_INT >= 16) {
						mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(listenerGoDown);
					} else {
						mContainer.getViewTreeObserver().removeGlobalOnLayoutListener(listenerGoDown);
					}
				}
				DrasaviaUtil.setBehaviorAppBar(mContainer);
				mContainer = null;
			}
		}catch(Exception e){e.printStackTrace();}
		mMenuView = null;
		try {
			if (mImageView != null) {
				// Hiding the ad layout depends on mImageView, which bringInFragmentOfCreateView
				// sets.
				mLauncherADFragmentLayout.setVisibility(View.GONE);
				mImageView = null;
			}
		}catch(Exception e){e.printStackTrace();}


		try {
			if(mWindow != null) {
				DrasaviaUtil.setFullScreenWindow(mWindow,false);
				mWindow = null;
			}
		}catch(Exception e){e.printStackTrace();}

		try {
			mActionBar = null;
			mToolbar = null;
			if (mVideoView != null) {
				mVideoView.destroy();
				mVideoView.setVisibility(View.GONE);
				mVideoView = null;
			}
		}catch(Exception e){e.printStackTrace();}
		try {
			if (mBehindActionBarAnimation != null) {
				mBehindActionBarAnimation.destroy();
				mBehindActionBarAnimation = null;
			}
		}catch(Exception e){e.printStackTrace();}

		try {
			if (mLogoAnimation != null) {
				mLogoAnimation.destroy();
				mLogoAnimation = null;
			}
		}catch(Exception e){e.printStackTrace();}
		try {
			if (mImageOutAnimation != null) {
				mImageOutAnimation.destroy();
				mImageOutAnimation = null;
			}
		}catch(Exception e){e.printStackTrace();}
		try {
			if (mTimerCheck != null) {
				mTimerCheck.destroy();
				mTimerCheck = null;
			}
		}catch(Exception e){e.printStackTrace();}

		/*
		 * ViewPagerを動かした場合は戻す
		 */
		try {
			// Restores the pager to viewPagerBaseY and detaches the page listener so swipes no
			// longer reach the released video view.
			if(mViewPager != null){
				mViewPager.setY(viewPagerBaseY);
				mViewPager.removeOnPageChangeListener(onPageChangeListener);
				mViewPager = null;
			}
		}catch(Exception e){e.printStackTrace();}

	}

	/**
	 * val holds the last played fraction; the three flags make each quartile beacon fire at most
	 * once per playback, and onVideoStart resets them.
	 */
	private float val = 0.0f;
	private boolean isCalledNClick1Q = false;
	private boolean isCalledNClick2Q = false;
	private boolean isCalledNClick3Q = false;
	/**
	 * Returns without reporting once the position reaches the duration, which also avoids dividing
	 * by a zero duration at position 0. The else-if chain reports only the highest quartile band
	 * the fraction falls in: at 16 of 30, val is about 0.53 and only 2Q is sent, and a band
	 * skipped by a jump is reported only if a later position lands in it.
	 */
	private void checkPercent(float currentPosition,float duration) {


		if(currentPosition >= duration) {
			return;
		}
		val = currentPosition / duration;

		if(val >= 0.75f) {
			if(!isCalledNClick3Q) {
				isCalledNClick3Q = true;
				if (mCampaignData != null) {
					NClickUtil.nclick("drasaviaCommonApp.AD.3Q", String.valueOf(Constant.launcherAdId), mCampaignData.campaignid, mIsDoReplay);

				}
			}
		}else if(val >= 0.50f) {
			if(!isCalledNClick2Q) {
				isCalledNClick2Q = true;
				if (mCampaignData != null) {
					NClickUtil.nclick("drasaviaCommonApp.AD.2Q", String.valueOf(Constant.launcherAdId), mCampaignData.campaignid, mIsDoReplay);
				}
			}
		}else if(val >= 0.25f) {
			if(!isCalledNClick1Q) {
				isCalledNClick1Q = true;
				if (mCampaignData != null) {
					NClickUtil.nclick("drasaviaCommonApp.AD.1Q", String.valueOf(Constant.launcherAdId), mCampaignData.campaignid, mIsDoReplay);
				}
			}
		}
	}
}
