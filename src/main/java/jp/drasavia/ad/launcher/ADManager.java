/*
 * Decides at startup whether a launcher ad is shown, and which kind, then hands view setup to a
 * controller for that kind. setData loads the cached campaign by id and drops it when
 * processJokerAD fires. It also falls back to no ad during the tutorial or on non-smartphone
 * devices, and otherwise lets setType check the cached files before creating a fade or motion
 * controller. The lifecycle hooks branch on mType, so setData must run before them, while the
 * keep-video controller built in the constructor is fed on every path. The instance is a lazy
 * singleton: destory releases controllers and layout, unregisters both event listeners and clears
 * the instance, so the next getIns starts fresh.
 */
package jp.drasavia.ad.launcher;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import jp.drasavia.ad.views.LauncherADFragmentLayout;
import jp.drasavia.ad.views.LauncherADLayout;
import jp.drasavia.core.DrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.Constant;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.MovieFileCacheManager;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.ui.main.view.GlobalMenuView;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.DebugLog;

/**
 * 起動時に表示されるADイメージ/動画の設定を行うマネージャー
 */
public class ADManager implements EventManager.IEventListener {

	private static final String TAG = "##LauncherAD## Manager";
	/** 表示なし*/
	public static final int TYPE_NONE = -1;
	/** フェード*/
	public static final int TYPE_FADE_VIDEO = 0;
	/** モーション動画*/
	public static final int TYPE_MOTION_VIDEO = 1;
	/** アニメーションなしのホーム動画（現在は常に表示なし扱い）*/
	public static final int TYPE_NO_ANIMATION_HOME_VIDEO = 2;

	/**
	 * Created by getIns and cleared by destoryInstant; a later getIns therefore yields a new
	 * manager with newly registered listeners and a new keep-video controller.
	 */
	private static ADManager instant = null;

	/**
	 * TYPE_NO_ANIMATION_HOME_VIDEO is never stored here, because setType maps it to TYPE_NONE.
	 */
	private int mType = TYPE_NONE;
	/**
	 * Set only by setType for a fade or motion result and cleared only by the launcheradcomplete
	 * event; setType(TYPE_NONE) leaves it unchanged.
	 */
	private boolean isActivie = false;
	private MovieFileCacheManager.CampaignVO mCampaignData = null;

	public static ADManager getIns(){
		if(ADManager.instant == null){
			ADManager.instant = new ADManager();
		}
		return ADManager.instant;
	}
	private ADManager(){
		// Both registrations are undone in destoryInstant.
		EventManager.instance.addEventListener("launcheradcomplete", this);
		EventManager.instance.addEventListener("launchscreendestory", this);

		// Built once per instance regardless of campaign, which is why the keep-video methods work
		// even when no launcher ad is shown.
		this.controllerKeepVideo = new KeepVideoAdController();

	}

	/**
	 * ＡＤ動画のデータを設定
	 * @param campaginId 表示するＡＤ動画のキャンペーンＩＤ
	 */
	public void setData(final String campaginId){
		DebugLog.v(TAG, "setData campatinId = "+campaginId);

		this.mCampaignData = MovieFileCacheManager.getIns().getCampaignVOFromFile(campaginId);

		if(this.mCampaignData == null){
			// With no campaign data, TYPE_NONE reaches setType's default branch and is stored
			// without any file checks.
			this.setType(TYPE_NONE);
			return;
		}

		Context c = DrasaviaApplication.getIns().getApplicationContext();

		// The flag defaults to true, so a missing preference suppresses the ad.
		boolean isTutorial = PreferenceManager.instance.pref(c, "tutorial.dat").getBoolean("viewTotorial330", true);

		// Runs before the tutorial and device checks, so the Joker logs are sent even when the ad
		// would be suppressed anyway.
		if(this.processJokerAD(this.mCampaignData)){
			this.mCampaignData = null;
		}

		if(this.mCampaignData == null || isTutorial == true || DrasaviaState.isSmartphone == false){
			this.setType(ADManager.TYPE_NONE);
		}else{
			// setType may downgrade the campaign type, so the switch reads mType; e.g. campaign
			// type 1 with no valid movie file leaves mType at -1 and creates no controller.
			this.setType(this.mCampaignData.type);

			switch(this.mType){
				case ADManager.TYPE_FADE_VIDEO :
					this.controllerFadeAd = new FadeAdController(this.mCampaignData);
					break;
				case ADManager.TYPE_MOTION_VIDEO :
					this.controllerMotionVideo = new MotionVideoAdController(this.mCampaignData);
					break;
			}
		}
	}
	/**
	 * 動画のタイプを設定
	 * 必要なファイルが無い場合は表示なしになる
	 * @param type
	 */
	public void setType(final int type){
		// Starts at TYPE_NONE, so any type whose file check fails ends up as no ad.
		int t = -1;
		switch(type){
			case ADManager.TYPE_FADE_VIDEO:
				// Fade accepts either a valid movie or an existing image; motion requires the
				// movie.
				if(MovieFileCacheManager.getIns().isCorrectMovieFile(this.mCampaignData) || MovieFileCacheManager.getIns().isExistImageFile(this.mCampaignData)  ){
					t = type;
				}
				break;
			case ADManager.TYPE_MOTION_VIDEO:
				if(MovieFileCacheManager.getIns().isCorrectMovieFile(this.mCampaignData ) ){
					t = type;
				}
				break;
			case ADManager.TYPE_NO_ANIMATION_HOME_VIDEO:
				break;
			default:
				// Any value other than 0, 1 or 2, including TYPE_NONE, is stored unchanged.
				t = type;
				break;
		}
		if(t == TYPE_FADE_VIDEO || t == TYPE_MOTION_VIDEO ){
			isActivie = true;
		}
		DebugLog.v(TAG, "setType type = "+t);
		this.mType = t;
	}
	/**
	 * 表示する動画のタイプを取得
	 * @return
	 */
	public int getType(){
		return this.mType;
	}
	/**
	 * 表示する動画のタイプがモーション動画かどうか
	 * @return
	 */
	public boolean isType1(){
		return this.mType == ADManager.TYPE_MOTION_VIDEO;
	}
	/**
	 * 表示する動画のタイプが無しかどうか
	 * @return
	 */
	public boolean isTypeNone(){
		return this.mType == ADManager.TYPE_NONE;
	}
	/**
	 * 有効かどうか
	 * @return
	 */
	public boolean isActive(){
		return this.isActivie;
	}


	/**
	 * JokerAD checker
	 * 画像の比率もしくは動画の比率が0以下の場合、
	 * カウンターログを送っておわる
	 *
	 */
	public boolean processJokerAD(final MovieFileCacheManager.CampaignVO vo){

		// True when a local movie path is set with movieratio at or below 0, or a local image path
		// is set with imageratio at or below 0; e.g. a non-empty localmovie with movieratio 0
		// returns true. vo must be non-null.
		if(!(!TextUtils.isEmpty(vo.localmovie) && vo.movieratio <= 0) &&
				!(!TextUtils.isEmpty(vo.localimage) && vo.imageratio <= 0)){
			return false;
		}

		DebugLog.v(TAG, "processJokerAD");
		
		String id = String.valueOf(Constant.launcherAdId);

		// Sends the impression log and server counter even though nothing is displayed.
		NClickUtil.nclick("drasaviaCommonApp.AD.IMP", id, vo.campaignid, "N");
		ApiUtil.counterLauncherAD(Constant.launcherAdId, vo.campaignid);

		return true;
	}


	/****************************************************/
	// Interface : IEventListener
	/****************************************************/
	@Override
	public void onEventListener(String eventType, Object data) {
		switch(eventType){
			case "launcheradcomplete":
				// Dispatched by FadeAdController when its layout fade-out ends.
				isActivie  = false;
				break;
			case "launchscreendestory":
				// Only the type is reset; controllers and the active flag are kept until destory.
				this.setType(TYPE_NONE);
				break;
		}
	}

	/****************************************************/
	// private
	/****************************************************/
	private FadeAdController controllerFadeAd = null;
	private MotionVideoAdController controllerMotionVideo = null;
	private KeepVideoAdController controllerKeepVideo = null;

	private LauncherADLayout layoutLauncherAD = null;


	/****************************************************/
	//OnCreate用
	/****************************************************/

	/**
	 * MainActivityのOnCreateに呼び出される
	 */
	public void bringInMainOfCreate(Activity act, LauncherADLayout layoutLeuncherAD, ViewGroup container, View viewLauncherLogo, View viewLogoGradation, GlobalMenuView globalMenuView){
		// Kept so destory can release it.
		this.layoutLauncherAD = layoutLeuncherAD;

		switch(this.mType){
			case ADManager.TYPE_NONE: this.layoutLauncherAD.setVisibility(View.GONE);
				DrasaviaUtil.setBehaviorAppBar(container);
				break;
			// No null checks on the fade and motion controllers: this relies on setData having
			// created the controller matching mType.
			case ADManager.TYPE_FADE_VIDEO: this.controllerFadeAd.bringInOnCreate(act, act.getWindow(), this.layoutLauncherAD.mLayoutLogo, container, this.layoutLauncherAD.mImageView , this.layoutLauncherAD.mAdVideoView, this.layoutLauncherAD);
				break;
			case ADManager.TYPE_MOTION_VIDEO: this.controllerMotionVideo.bringInOnCreate(act.getWindow(), act, this.layoutLauncherAD.mLayoutLogo ,container, viewLauncherLogo, viewLogoGradation,globalMenuView); break;
		}
		controllerKeepVideo.bringInMainOfCreate(globalMenuView);
	}
	/**
	 * MainFragmentLayoutのOnCreateViewに呼び出される
	 *
	 */
	public void bringInMainFragmentOfCreate(TabLayout tabLayout, ViewPager viewPager){

		switch(this.mType){
			case ADManager.TYPE_NONE: 
			case ADManager.TYPE_FADE_VIDEO: 
				try {
					// For no ad and fade ad, the pager is placed below the tabs; params that are
					// not RelativeLayout.LayoutParams throw, and the exception is caught and
					// printed.
					RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams)viewPager.getLayoutParams();
					rl.addRule(RelativeLayout.BELOW, tabLayout.getId());
				}catch (Exception e){
					e.printStackTrace();
				}
				break;
			case ADManager.TYPE_MOTION_VIDEO:
				if(this.controllerMotionVideo != null){
					this.controllerMotionVideo.bringInMainFragmentOfCreateView(tabLayout, viewPager);
				}
				break;
		}
		controllerKeepVideo.bringInMainFragmentOfCreateView(tabLayout, viewPager);
	}



	/**
	 * 境目の位置をモーション動画のコントローラーへ渡す
	 * @param separator
	 */
	public void setPosition(int separator ){
		// Only the motion controller uses the separator; other types ignore it.
		switch (mType){
			case    ADManager.TYPE_MOTION_VIDEO :
				if(this.controllerMotionVideo != null){
					controllerMotionVideo.setPosition( separator );
				} 
				break;
			default:
				break;
		}
	}

	/**
	 * FragmentのOnCreateViewに呼び出される
	 * @param act
	 * @param context
	 * @param layout
	 * @param height
	 * @param isVolumnMuting
	 */
	public void bringInFragmentOfCreate(Activity act,Context context, LauncherADFragmentLayout layout, int height, boolean isVolumnMuting){

		switch (mType){
			case ADManager.TYPE_MOTION_VIDEO :
				// The layout's video view must exist before the controller receives layout.mVideo.
				layout.createVideoView();
				if(this.controllerMotionVideo != null){
					this.controllerMotionVideo.bringInFragmentOfCreateView(layout, layout.mVideo,height, isVolumnMuting);
				}else{

					// A motion type without a controller tears down the whole manager, including
					// the singleton.
					destory();

				}
				break;
		}
		// After destory() above, controllerKeepVideo is null and this call is skipped.
		if(controllerKeepVideo != null){
			controllerKeepVideo.bringInFragment(act, context, layout.mVideoLayout );
		}

	}

	/**
	 * 再開用
	 */
	public void onResume(){

		// Only motion ads have playback to resume; the fade ad runs on its own tweens.
		switch (mType){
			case ADManager.TYPE_MOTION_VIDEO :
				if(this.controllerMotionVideo != null){
					this.controllerMotionVideo.start();
				}
				break;
		}
	}
	/**
	 * 一時停止用
	 */
	public void onPause(){
		switch (mType){
			case ADManager.TYPE_MOTION_VIDEO :
				if(this.controllerMotionVideo != null){
					this.controllerMotionVideo.onPause();
				}
				break;
		}
	}


	/**
	 * These keep-video methods check for null because destory clears controllerKeepVideo.
	 */
	public void setDataKeepVideo(String url, int bgColor){
		if(this.controllerKeepVideo != null){
			this.controllerKeepVideo.setData(url, bgColor);
		}
	}
	public boolean showKeepVideo(){
		return this.controllerKeepVideo != null && this.controllerKeepVideo.check();
	}

	public boolean showKeepVideo(int content_id){
		return this.controllerKeepVideo != null && this.controllerKeepVideo.check(content_id);
	}
	public boolean isActiveVideo(){
		return this.controllerKeepVideo != null && this.controllerKeepVideo.getIsActive();
	}
	public KeepVideoAdController getKeepVideoAdController(){
		return this.controllerKeepVideo;
	}
	public MotionVideoAdController getMotionVideoAdController(){
		return this.controllerMotionVideo;
	}
	/**
	 * Releases the controllers first, then the layout, then the listeners and singleton; the
	 * manager itself must not be reused afterwards.
	 */
	public void destory(){
		if(this.controllerFadeAd != null){
			this.controllerFadeAd.destory();
			this.controllerFadeAd = null;
		}
		if(this.controllerMotionVideo != null){
			this.controllerMotionVideo.destory();
			this.controllerMotionVideo = null;
		}
		if(this.controllerKeepVideo != null){
			this.controllerKeepVideo.destory();
			this.controllerKeepVideo = null;
		}

		if(this.layoutLauncherAD != null){
			this.layoutLauncherAD.destory();
			this.layoutLauncherAD = null;
		}

		destoryInstant();
	}
	private void destoryInstant(){
		EventManager.instance.removeEventListener("launcheradcomplete", this);
		EventManager.instance.removeEventListener("launchscreendestory", this);
		this.mCampaignData = null;
		ADManager.instant = null;
	}

}
