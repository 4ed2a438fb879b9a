/*
 * Shows the fade-style launcher ad over a full-screen layout: the cached movie if it is valid,
 * otherwise the cached image. bringInOnCreate wires the views and builds three timed objects. A
 * logo tween starts playback midway and, when done, starts the layout fade-out. A 1 s viewable
 * timer logs VIMP and the server count. The layout fade-out dispatches launcheradcomplete and
 * tears everything down. Playback progress goes through checkPercent for quarter logs. destory
 * null-checks each resource and can run more than once; it restores the window and app bar, hides
 * the views and releases the tweens and timer.
 */
package jp.drasavia.ad.launcher;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import java.io.File;

import jp.drasavia.ad.views.ADVideoView;
import jp.drasavia.ad.views.LauncherADLayout;
import jp.drasavia.core.Constant;
import jp.drasavia.display.ImageView;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.MovieFileCacheManager;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.manager.TweenManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.DebugLog;

/**
 * 起動時にフェードで表示されるＡＤ（動画または画像）のコントローラー
 */
public class FadeAdController {
	/**
	 * Passed as the last argument of every log this class sends.
	 */
	private final static String IS_DO_REPLAY = "N";

	private static final String TAG = "##LauncherAD## FadeAdController";
	private MovieFileCacheManager.CampaignVO mCampaignData = null;
	private Window mWindow = null;
	private ViewGroup mContainer = null;

	private RelativeLayout mImgLogo = null;
	private ADVideoView mVideoView = null;
	private ImageView mImageView = null;
	private RelativeLayout mLayout = null;
	private TweenManager.TweenObject mLogoFadeIn = null;
	private TweenManager.TweenObject mLayoutFadeOut = null;
	private TimerManager.TimerObject mTimerCheck = null;
	/**
	 * Latest playback fraction computed by checkPercent.
	 */
	private float val = 0;
	/**
	 * Each quarter log fires at most once per setup; destory resets the flags.
	 */
	private boolean isCalledNClick1Q = false;
	private boolean isCalledNClick2Q = false;
	private boolean isCalledNClick3Q = false;

	/**
	 * コンストラクター
	 * @param data ＡＤの動画情報のCampaignVO
	 */
	public FadeAdController(final MovieFileCacheManager.CampaignVO data){
		this.mCampaignData = data;
	}

	/**
	 * リスナー設定などを行う
	 * OnCreateのタイミングで呼びだされる
	 */
	public void bringInOnCreate(final Context context,final Window window,final RelativeLayout imgLogo, final ViewGroup container, final ImageView imageView, final ADVideoView videoView, final RelativeLayout layout){
		DebugLog.v(TAG, "setView()");


		try{
			this.mImgLogo = imgLogo;
			this.mWindow = window;
			this.mContainer = container;
			DrasaviaUtil.setBehaviorAppBar(container);

			View setView = null;


			//動画を読み込む
			if(MovieFileCacheManager.getIns().isCorrectMovieFile(this.mCampaignData)){
				DebugLog.v(TAG, "setView() isCorrectMovieFile true");
				this.mVideoView = videoView;
				this.mVideoView.setVisibility(View.VISIBLE);


				String path = this.mCampaignData.localmovie;
				// If the movie file is missing, no source or timing listener is set, yet the video
				// view still becomes setView and the fade sequence runs.
				if(new File(path).exists()){

					mVideoView.setOnTimeTextListener(new ADVideoView.IVideoTimedText() {
						@Override
						public void onTimedText(long currentTimeMillis, long totalTimeMillis) {
							checkPercent(currentTimeMillis, totalTimeMillis);
						}
						@Override
						public void onComplete() {

						}

						@Override
						public void onStart() {

						}
					});
					// Plays from offset 0; a playback error tears down the whole ad.
					this.mVideoView.setVideo(path, 0, new ADVideoView.ADVideoListener() {
						@Override
						public void onLoaded() {
						}
						@Override
						public void onError() {
							destory();
						}
						@Override
						public void onComplete() {
							DebugLog.v(TAG, "setView() mVideoView onComplete");

							String id = String.valueOf(Constant.launcherAdId);
							// Video ads log VT when playback completes; image ads log it when the
							// layout fade ends.
							NClickUtil.nclick("drasaviaCommonApp.AD.VT", id, mCampaignData.campaignid, IS_DO_REPLAY);
						}
					});
				}
				setView = this.mVideoView;
				this.mVideoView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clicks open the content URL and log CL; an empty URL makes the click do
						// nothing.
						if(mCampaignData != null && !android.text.TextUtils.isEmpty(mCampaignData.contenturl)){
							ActivityUtil.startUrlScheme(context, mCampaignData.contenturl);

							String id = String.valueOf(Constant.launcherAdId);
							NClickUtil.nclick("drasaviaCommonApp.AD.CL", id, mCampaignData.campaignid, IS_DO_REPLAY);
						}
					}
				});

			}
			else if(MovieFileCacheManager.getIns().isExistImageFile(this.mCampaignData )){
				DebugLog.v(TAG, "setView() isExistImageFile true");

				this.mImageView = imageView;
				this.mImageView.setVisibility(View.VISIBLE);

				File image = new File(this.mCampaignData.localimage);
				if(image.exists()){
					Uri uri = Uri.fromFile(image);
					// The file is turned into a URI string and decoded before being passed to the
					// image loader.
					String imagePath = Uri.decode(uri.toString());
					DefaultImageLoader.getInstance().displayImage(imagePath, this.mImageView);
				}
				this.mImageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(mCampaignData != null && !android.text.TextUtils.isEmpty(mCampaignData.contenturl)){
							ActivityUtil.startUrlScheme(context, mCampaignData.contenturl);
							String id = String.valueOf(Constant.launcherAdId);
							NClickUtil.nclick("drasaviaCommonApp.AD.CL", id, mCampaignData.campaignid, IS_DO_REPLAY);
						}
					}
				});

				setView = this.mImageView;

			}

			// With neither file available, nothing is shown and no tweens or timer are built.
			if(setView == null){
				this.destory();
				return;
			}

			//Viewable
			this.mTimerCheck = TimerManager.instance.create().setListener(new TimerManager.TimerListener() {
				@Override
				public void onComplete(int index) {
					if (mCampaignData != null) {
						String id = String.valueOf(Constant.launcherAdId);

						NClickUtil.nclick("drasaviaCommonApp.AD.VIMP", id, mCampaignData.campaignid, IS_DO_REPLAY);
						ApiUtil.counterLauncherAD(Constant.launcherAdId, mCampaignData.campaignid);
					}

					super.onComplete(index);
				}
			});


			// Undone in destory.
			DrasaviaUtil.setFullScreenWindow(this.mWindow, true);

			this.mLayout = layout;
			// Consumes every touch that reaches the layout, so nothing behind the ad reacts while
			// it is shown.
			this.mLayout.setOnTouchListener(new RelativeLayout.OnTouchListener() {
				@Override
				public boolean onTouch(final View v, final MotionEvent evt) {
					return true;
				}
			});
			if(this.mLayout != null){
				try{
					// The campaign color is parsed with a leading '#'; a null or malformed value
					// throws, is caught, and leaves the background unchanged. Pure white is
					// skipped.
					int c = Color.parseColor("#"+mCampaignData.color);

					if(c != Color.WHITE && this.mLayout != null){
						((LauncherADLayout)this.mLayout).setCustomBackgroundColor(c);
					}
				}
				catch(Exception e){
					e.printStackTrace();
				}

			}

			// Fades the logo from alpha 1 to 0 after a 1000 ms delay over 500 ms; the flag ensures
			// video playback starts only once, when the value first reaches 0.5 or below.
			this.mLogoFadeIn = TweenManager.instance.create(true).setListener(new TweenManager.TweenListener() {
				boolean isOpenedViedo = false;
				@Override
				public boolean onUpdate(String name, float value) {
					if(value <= 0.5 && !isOpenedViedo) {
						isOpenedViedo = true;
						if (mVideoView != null) {
							mVideoView.openVideo();
							mVideoView.start();
							if(mTimerCheck != null ){
								mTimerCheck.start(1000);
							}
							DebugLog.v(TAG, "setView() mLogoFadeIn onUpdate mVideoView.start()");
						}
					}
					return super.onUpdate(name, value);
				}
				@Override
				public boolean onComplete(String name, float value) {
					DebugLog.v(TAG, "setView() mLogoFadeIn onComplete");
					if(mImgLogo != null){
						mImgLogo.setVisibility(View.GONE);
					}
					if(mImageView != null && mTimerCheck != null ){
						mTimerCheck.start(1000);
					}
					// mLayoutFadeOut is assigned after this tween starts; it is read only when the
					// logo fade ends, so this depends on the fade-out tween existing by then.
					if(mLayoutFadeOut != null){
						mLayoutFadeOut.start();
					}

					return super.onComplete(name, value);
				}
			}).setTarget(this.mImgLogo).setDelay(1000).setAlpha(1, 0).setDuration(500);
			this.mLogoFadeIn.start();


			// Not started here; it is started from the logo tween's completion. E.g.
			// guaranteeviewable 3 waits 3000 ms after the logo fade ends, then fades for 400 ms,
			// so the ad is gone about 4.9 s after setup.
			this.mLayoutFadeOut = TweenManager.instance.create(true).setListener(new TweenManager.TweenListener() {
				@Override 
				public boolean onComplete(String name, float value) {
					DebugLog.v(TAG, "setView() mLayoutFadeOut onComplete");

					try {
						// Tells ADManager to clear its active flag.
						EventManager.instance.dispatcher("launcheradcomplete", true);

						if (mImageView != null) {
							String id = String.valueOf(Constant.launcherAdId);
							NClickUtil.nclick("drasaviaCommonApp.AD.VT", id, mCampaignData.campaignid, IS_DO_REPLAY);
						}
					}
					catch(Exception e){
						e.printStackTrace();
					}
					// Runs even if dispatching or logging threw, so the fullscreen window and
					// views are always restored.
					destory();
					return super.onComplete(name, value);
				}
			}).setTarget(this.mLayout).setAlpha(1, 0).setDelay(mCampaignData.guaranteeviewable * 1000).setDuration(400);

		}catch(Exception e){
			// Any failure during setup tears down whatever was already built.
			e.printStackTrace();
			this.destory();
		}
	}

	public void destory(){
		DebugLog.v(TAG, "destory()");
		isCalledNClick1Q = isCalledNClick2Q = isCalledNClick3Q = false;

		try{
			if(this.mWindow != null){
				// Each release step has its own try, so one failure does not stop the rest.
				DrasaviaUtil.setFullScreenWindow(this.mWindow, false);
				this.mWindow = null;
			}
		}catch(Exception e){e.printStackTrace();}
		try{
			if(this.mImgLogo != null){
				this.mImgLogo.setVisibility(View.GONE);
				this.mImgLogo = null;
			}
		}catch(Exception e){e.printStackTrace();}

		try{
			if(this.mContainer != null){
				DrasaviaUtil.setBehaviorAppBar(this.mContainer);
				this.mContainer = null;
			}
		}catch(Exception e){e.printStackTrace();}

		try{
			if(this.mLayout != null){
				this.mLayout.setVisibility(View.GONE);
				this.mLayout = null;
			}
		}catch(Exception e){e.printStackTrace();}
		try{
			if(this.mImageView != null){
				this.mImageView.setOnClickListener(null);
				this.mImageView.setVisibility(View.GONE);
				this.mImageView = null;
			}
		}catch(Exception e){e.printStackTrace();}
		try{
			if(this.mVideoView != null){
				this.mVideoView.setOnClickListener(null);
				this.mVideoView.destroy();
				this.mVideoView.setVisibility(View.GONE);
				this.mVideoView = null;
			}
		}catch(Exception e){e.printStackTrace();}
		try{
			if(this.mLogoFadeIn != null){
				this.mLogoFadeIn.destroy();
				this.mLogoFadeIn = null;
			}
		}catch(Exception e){e.printStackTrace();}
		try{
			if(this.mLayoutFadeOut != null){
				this.mLayoutFadeOut.destroy();
				this.mLayoutFadeOut = null;
			}
		}catch(Exception e){e.printStackTrace();}
		try{
			if(this.mTimerCheck != null){
				this.mTimerCheck.destroy();
				this.mTimerCheck = null;
			}
		}catch(Exception e){e.printStackTrace();}


	}

	/**
	 * 再生位置の割合に応じて1/4ごとのログを一度だけ送る
	 */
	private void checkPercent(float currentTimeMillis, float totalTimeMillis) {
		float per = 0;
		// Returning when current >= total also avoids dividing by a zero total.
		if(currentTimeMillis >= totalTimeMillis) return;

		per = currentTimeMillis / totalTimeMillis;
		val = per;

		String id = String.valueOf(Constant.launcherAdId);
		// Thresholds are checked highest first, and only the band that contains the value is
		// logged; e.g. 30000 of 40000 ms gives 0.75 and logs only 3Q, so a jump past a quarter
		// skips its log.
		if (per >= 0.75) {
			if(!isCalledNClick3Q){
				isCalledNClick3Q = true;
				if(mCampaignData!=null){
					NClickUtil.nclick("drasaviaCommonApp.AD.3Q", id, mCampaignData.campaignid, IS_DO_REPLAY);
				}
			}
		}
		else if(per >= 0.5){
			if(!isCalledNClick2Q){
				isCalledNClick2Q = true;
				if(mCampaignData!=null){
					NClickUtil.nclick("drasaviaCommonApp.AD.2Q", id, mCampaignData.campaignid, IS_DO_REPLAY);
				}
			}
		}
		else if(per >= 0.25){
			if(!isCalledNClick1Q){
				isCalledNClick1Q = true;

				if(mCampaignData!=null){
					NClickUtil.nclick("drasaviaCommonApp.AD.1Q", id, mCampaignData.campaignid, IS_DO_REPLAY);
				}
			}
		}

	}

}
