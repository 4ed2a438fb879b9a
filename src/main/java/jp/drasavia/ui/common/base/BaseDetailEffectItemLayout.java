/*
 * Base for one animated item in a detail view. The constructor copies timing, size, BGM and sound
 * settings from a ContentVO and scales the height to the screen width. ready marks loading.
 * requestMediaFile downloads the sound, BGM and non-streamed movie files and points their paths at
 * the local copies, then readyComplete notifies the layout and reruns start if it was already
 * called. start sets the global Constant.isAnimationNow scroll lock, waits, plays BGM and calls
 * play. playSound fires queued effects by frame, and stop and destroy release the state.
 */
package jp.drasavia.ui.common.base;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import jp.drasavia.core.Constant;
import jp.drasavia.data.ContentVO;
import jp.drasavia.manager.SoundManager;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.download.MultDownloadListener;
import jp.drasavia.security.MD5;
import jp.drasavia.ui.detail.common.IDetailImageView;
import jp.drasavia.ui.detail.common.IDetailLayout;
import jp.drasavia.utils.DisplayUtil;

public class BaseDetailEffectItemLayout extends BaseDetailItemLayout implements IDetailImageView {
	public boolean isVisibleView = false;
	public int type = 1;
	public int index = 0;
	public boolean enableRecycle = false;
	public boolean isReading = false; /* 読み込み開始フラグ */
	public boolean isReady = false; /* 読み込み完了フラグ */
	public boolean isRunning = false; /* アニメーション中フラグ */
	public boolean enableAnimation = true;
	public boolean isRequiredDownload = false;
	public int currentFrame = 0; /* 現在のフレーム数（アニメーション用） */
	public int aglinType = 0; /* 左右中央寄せ */
	public long duration = 1000l; /* アニメーション時間（１枚あたり） */
	public int sleeptimeStart = 0; /* 開始時のsleep */
	public int sleeptimeStop = 0; /* 終了時のsleep */
	public int delayScrollTime = 0; /* 開始後のスクロールロックタイム */
	public int width = 0;
	public int height = 0;
	public int realWidth = 0; /* 計算後の横幅 */
	public int realHeight = 0; /* 計算後の高さ */
	public int totalHeight = 0; /* アニメーション後含めた総高さ */
	public boolean hasBGM = false; /* BGMあり */
	public String pathBGM = ""; /* BGM */
	public boolean isLoopBGM = false;
	public int controllBGM = 0;
	public boolean hasSound = false; /* 効果音あり */
	public ArrayList<String> pathSound;/* 効果音ファイル */
	public ArrayList<Integer> frameSound; /* 効果音の再生フレーム */
	public boolean hasMovie = false;
	public String pathMovie = ""; /* パス */
	public boolean isStreeming = false;
	private ArrayList<String> listMediaFile;
	protected final int reloadCount = 5;
	protected int reloadCurrent = 0;
	public int fileDownloadCnt = 0;
	/**
	 * Created only when delayScrollTime is positive; when it fires it clears
	 * Constant.isAnimationNow.
	 */
	private TimerManager.TimerObject timerDelayScroll;

	public BaseDetailEffectItemLayout(Context context, ContentVO obj){
		super(context);

		type = obj.type;
		index = obj.index;
		aglinType = obj.aglin;
		duration = obj.duration;
		sleeptimeStart = obj.sleeptimeStart;
		sleeptimeStop = obj.sleeptimeStop;
		delayScrollTime = obj.delayScrollTime;
		isRequiredDownload = obj.isRequiredDownload;

		//横幅の調整を行う。
		width = obj.width;
		height = obj.height;
		realWidth = width;
		realHeight = height;
		// realWidth becomes the screen width and the height keeps the source aspect ratio plus one
		// pixel: width 720 and height 1280 on a 1080-wide screen give 1080*1280/720+1 = 1921. If
		// width is 0 the division throws after realWidth is already replaced, so realHeight keeps
		// the raw height.
		try{
			realWidth = DisplayUtil.getScreenWidthForPortrateLandscape(getContext());
			realHeight = ((realWidth * height) / width) + 1;
		}catch(ArithmeticException e){
		}
		totalHeight = obj.totalHeight;

		hasBGM = obj.hasBGM; /* BGMあり */
		hasSound = obj.hasSound;
		// The BGM fields are read only when hasBGM is set, and any exception while reading them
		// turns BGM off instead of failing construction.
		try{
			if(hasBGM){
				pathBGM = obj.pathBGM; /* パス */
				isLoopBGM = obj.isLoopBGM;
				controllBGM = obj.controllBGM;
			}
		}catch(Exception e){
			hasBGM = false;
		}
		try{
			if(hasSound){
				pathSound = obj.pathSound;
				frameSound = obj.frameSound;
			}
		}catch(Exception e){
			hasSound = false;
		}

		// The timer is built here but started by start, so the scroll lock lasts delayScrollTime
		// after the animation begins.
		if(delayScrollTime > 0){
			timerDelayScroll = TimerManager.instance.create();
			timerDelayScroll.setDuration(delayScrollTime);
			timerDelayScroll.setListener(new TimerManager.TimerListener() {
				public void onComplete(int what) {
					Constant.isAnimationNow = false;
				}
			});
		}
	}

	/**
	 * 自身のコンテンツ読み込み
	 */
	public void ready(final IDetailLayout layoutView){
		// Only sets isReading; isReady is set later by readyComplete.
		isReading = true;
	}

	public void requestMediaFile(final IDetailLayout contentsViewLayout){
		try{
			listMediaFile = new ArrayList<String>();
			if(hasSound){
				// clone gives a shallow copy of the list, so adding the BGM and movie entries
				// below does not change pathSound.
				listMediaFile = (ArrayList<String>) pathSound.clone();
			}
			if(hasBGM){
				listMediaFile.add(pathBGM);
			}
			if( hasMovie && isStreeming == false){
				listMediaFile.add(pathMovie);
			}
			// With nothing to fetch, the item becomes ready at once without a download.
			if(listMediaFile.size() == 0){
				readyComplete(contentsViewLayout);
				return;
			}

			ApiUtil.downloadAnimation(getContext(), listMediaFile, new MultDownloadListener() {
				public void onAllComplete(String path, HashMap<String, File> list){
					// Paths are rewritten only when every requested file arrived, and each local
					// name is the download folder plus the MD5 hash of the original path.
					// Otherwise the original paths stay and the item still becomes ready.
					if(list.size() == listMediaFile.size()){
						if(hasBGM){
							pathBGM = path + "/" + MD5.getHash(pathBGM);
						}
						if(hasSound){
							for(int i = 0; i < pathSound.size(); i++){
								String filePath = MD5.getHash(pathSound.get(i));
								pathSound.set(i, path + "/" + filePath);
							}
						}
						if( hasMovie && isStreeming == false){
							pathMovie = path + "/" + MD5.getHash(pathMovie);
						}
						readyComplete(contentsViewLayout);
					}else{
						listMediaFile.clear();
						readyComplete(contentsViewLayout);
					}
				}
				// A failed download still completes readiness, so the layout is not left waiting
				// on this item.
				public void onFailure(Throwable e){
					listMediaFile.clear();
					readyComplete(contentsViewLayout);
				}
			});

		}catch(StackOverflowError e){
			readyComplete(contentsViewLayout);
		}catch(Exception e){
			readyComplete(contentsViewLayout);
		}
	}

	/**
	 * Each branch of requestMediaFile ends here. It marks the item ready and asks the layout to
	 * refresh its images, and if start was already called (isRunning) it runs start again now that
	 * the media is prepared.
	 */
	public void readyComplete(IDetailLayout viewLayout){
		if(listMediaFile != null){
			listMediaFile.clear();
		}
		isReady = true;
		isReading = false;
		viewLayout.setDetailImage();
		if(isRunning){
			start();
		}
	}

	public void setVisible(boolean isVisible) {
	}
	/**
	 * アニメーションが完了した際の処理
	 */
	public void destroy(){
		isReading = false;
		isReady = false;
		isRunning = false;
		// Stops the scroll-lock timer and empties both sound queues, so playSound plays nothing
		// more.
		if(timerDelayScroll != null){
			timerDelayScroll.destroy();
		}
		if(pathSound != null){
			pathSound.clear();
		}
		if(frameSound != null){
			frameSound.clear();
		}
	}

	/**
	 * アニメーション開始処理
	 */
	public void start(){
		isRunning = true;

		// Sets the global scroll lock. It is cleared by the timer after delayScrollTime, at once
		// when delayScrollTime is 0, or by stop when delayScrollTime is negative.
		enableAnimation = false;
		Constant.isAnimationNow = true;
		System.gc();

		if(sleeptimeStart > 0){
			// Sleeps on the calling thread, so a nonzero sleeptimeStart holds that thread before
			// BGM and play run.
			try {Thread.sleep(sleeptimeStart);} catch (InterruptedException e) {e.printStackTrace();}
		}
		if(delayScrollTime > 0 && timerDelayScroll != null){
			timerDelayScroll.start();
		}else if(delayScrollTime == 0){
			Constant.isAnimationNow = false;
		}

		playBGM();
		play();
	}
	protected void playBGM(){
		if(hasBGM){
			try{
				SoundManager.instance.controllBGM(getContext(), pathBGM, controllBGM, isLoopBGM);
			}catch(Exception e){
			}
		}
	}
	protected void playSound(){
		if(hasSound){
			// frameSound and pathSound form a queue kept in step by index. When currentFrame
			// reaches the first frame, that sound plays and both heads are removed, with at most
			// one sound per call: frames [3, 10] at currentFrame 5 play the first sound and leave
			// [10].
			if(frameSound != null && frameSound.size() > 0){
				try{
					if(frameSound.get(0) <= currentFrame){
						SoundManager.instance.playSound(getContext(), pathSound.get(0));
						frameSound.remove(0);
						pathSound.remove(0);
					}
				}catch(Exception e){
				}
			}
			// Once the queue is empty, hasSound is switched off so later calls return at once.
			if(frameSound == null || frameSound.size() == 0){
				hasSound = false;
			}
		}
	}

	/**
	 * アニメーション終了処理
	 */
	public void stop(){
		if(sleeptimeStop > 0){
			try {Thread.sleep(sleeptimeStop);} catch (InterruptedException e) {e.printStackTrace();}
		}
		isRunning = false;
		// When a positive delayScrollTime timer exists, the timer clears the flag instead of stop.
		if(delayScrollTime < 0 || timerDelayScroll == null){
			Constant.isAnimationNow = false;
		}
	}

	/**
	 * Empty in this class; start calls it last, after the BGM.
	 */
	public void play(){

	}

	protected ImageView createImageView(){
		return createImageView((ViewGroup) this);
	}
	/**
	 * The new view is sized realWidth by realHeight, stretched with FIT_XY and added to tgView;
	 * the no-argument form adds it to this layout.
	 */
	protected ImageView createImageView(ViewGroup tgView){
		ImageView imageView = new ImageView(getContext());
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(realWidth, realHeight);
		imageView.setLayoutParams(p);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		tgView.addView(imageView);
		return imageView;
	}

	public boolean isOnScreen(){
		return false;
	}
}
