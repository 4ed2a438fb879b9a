/*
 * Shows one movie item of a detail page: a cover image sized to the screen width and, when the
 * content has a movie, a SurfaceView on which a MediaPlayer plays it. Movies on one page are
 * prepared one at a time through the layout's getDetailMovieList. Only the view at its head builds
 * a surface, and when that view plays it removes itself and readies the next one. The surface
 * callback creates and prepares the player, play starts it and hides the cover, and stop shows the
 * stop image and releases the player. setDetailContentLayout must be called before readyComplete
 * and play, or the queue is skipped.
 */
package jp.drasavia.ui.detail.item.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.IOException;

import jp.drasavia.data.ContentVO;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.ui.common.base.BaseDetailEffectItemLayout;
import jp.drasavia.ui.detail.common.IDetailImageView;
import jp.drasavia.ui.detail.common.IDetailLayout;
import jp.drasavia.utils.DisplayUtil;

public class DetailMovieView extends BaseDetailEffectItemLayout implements SurfaceHolder.Callback, IDetailImageView
{

	private int screenWidth = 0;
	private SurfaceHolder mSurfaceholder;
	private SurfaceView mSurfaceView;
	private MediaPlayer mPlayer;
	private String mImageUrl = "";
	private String mPathLastImage = "";
	private int mPlayCount = 1;
	private boolean isMovieReady = false;

	private IDetailLayout contentLayout;
	private ImageView imageView;
	private RelativeLayout mLayoutSurfaceView;
	public DetailMovieView(final Context context, final ContentVO vo){
		super(context, vo);

		screenWidth = DisplayUtil.getScreenWidthForPortrateLandscape(this.getContext());
		try{
			// The height keeps the content's aspect ratio at screen width, plus one pixel: width
			// 640 and height 360 on a 1080 screen gives 388800 / 640 = 607, so 608. With no size,
			// the full screen height is used.
			if(width == 0 || height == 0)realHeight = DisplayUtil.getScreenHeightForPortrateLandscape(this.getContext());
			else realHeight = ((int)screenWidth * height/ width)+1;
		}catch(ArithmeticException e){
		}
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth, realHeight);
		this.setLayoutParams(lp);


		hasMovie  = vo.hasMovie;
		if(hasMovie){
			pathMovie = vo.pathMovie;
			mPathLastImage = vo.pathMovieStopImage;
			mPlayCount = vo.countMoviePlay;
			isStreeming = vo.isMovieStreeming;

			// The surface container is created only when the content has a movie, so
			// readyMovie assumes hasMovie.
			mLayoutSurfaceView = new RelativeLayout(getContext());
			mLayoutSurfaceView.setLayoutParams(lp);
			addView(mLayoutSurfaceView);
		}
		mImageUrl = vo.imagePath;
		imageView = createImageView();
	}
	@Override
	public void ready(final IDetailLayout layout) {
		// Returns early while isReading is set, so repeated calls do not request the files again.
		if(isReading)return;
		super.ready(layout);

		requestImageFile(mImageUrl);
		requestImageFile(mPathLastImage);
		requestMediaFile(layout);
	}


	@Override
	public void readyComplete(final IDetailLayout layout) {
		super.readyComplete(layout);
		// Only the view at the head of the shared movie list builds its surface here; the others
		// wait until the view ahead of them calls play.
		if(contentLayout != null && contentLayout.getDetailMovieList() != null && contentLayout.getDetailMovieList().size() > 0){
			if(contentLayout.getDetailMovieList().get(0) == this){
				readyMovie();
			}
		}
	}

	@Override
	public void setVisible(final boolean isVisibleView) {
		// Acts only on a change. Becoming visible with animation redraws the cover image; becoming
		// hidden without animation releases the player and the surface.
		if(isVisibleView != this.isVisibleView){
			this.isVisibleView = isVisibleView;
			if(this.isVisibleView){
				if(enableAnimation){
					if(!mImageUrl.equals(""))
						EmptyImageLoader.getInstance().displayImage(mImageUrl, imageView);
				}
			}
			else {
				if(!enableAnimation){
					clearMediaPlayer();
					clearSurfaceView();
				}
			}
		}
	}

	@Override
	public void start() {
		// Until the view is ready with animation enabled, only the isRunning flag is set and the
		// inherited start does not run.
		if(isReady && enableAnimation) {
			super.start();
		}else{
			isRunning = true;
		}
	}

	/**
	 * スタート
	 */
	@Override
	public void play() {
		// Hands the queue on: this view leaves the head of the list and the next entry builds its
		// surface. The cast assumes every entry is a DetailMovieView.
		if(contentLayout != null && contentLayout.getDetailMovieList() != null && contentLayout.getDetailMovieList().size() > 0){
			if(contentLayout.getDetailMovieList().get(0) == this){
				contentLayout.getDetailMovieList().remove(0);
				if(contentLayout.getDetailMovieList().size() > 0) {
					((DetailMovieView) contentLayout.getDetailMovieList().get(0)).readyMovie();
				}
			}
		}


		// The stop image is loaded into the hidden cover view, so it is already in place when stop
		// shows that view again. Without a ready player, the stop image shows and stop runs at
		// once.
		if(hasMovie && isMovieReady && mPlayer != null){
			mPlayer.start();

			imageView.setVisibility(View.GONE);
			EmptyImageLoader.getInstance().displayImage(mPathLastImage, imageView);
		}else{
			EmptyImageLoader.getInstance().displayImage(mPathLastImage, imageView);
			stop();
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		clearMediaPlayer();
		clearSurfaceView();
		contentLayout = null;
	}

	/**
	 * 終了
	 */
	@Override
	public void stop() {
		super.stop();
		imageView.setVisibility(View.VISIBLE);
		clearMediaPlayer();
	}
	public void setDetailContentLayout(final IDetailLayout contentLayout){
		this.contentLayout = contentLayout;
	}
	private void readyMovie(){
		mSurfaceView = new SurfaceView(getContext());
		mSurfaceholder = mSurfaceView.getHolder();
		mSurfaceholder.setFixedSize(screenWidth, realHeight);
		mSurfaceholder.addCallback(this);
		mLayoutSurfaceView.addView(mSurfaceView);
	}
	/**
	 * 画像を取得
	 * @param path
	 */
	private void requestImageFile(final String path){
		if(path.equals(""))return;
		EmptyImageLoader.getInstance().loadImage(path, new ImageLoadingListener(){
			@Override
			public void onLoadingCancelled(final String imageUri, final View view) {}
			@Override
			public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
				// The bitmap is not kept: it is recycled as soon as it arrives.
				if(loadedImage != null && !loadedImage.isRecycled())loadedImage.recycle();
			}
			@Override
			public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {}
			@Override
			public void onLoadingStarted(final String imageUri, final View view) {}
		});
	}
	/**
	 * メディアプレイヤーを停止
	 */
	private void clearMediaPlayer(){
		if(mPlayer != null){
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}
	/**
	 * サーフェイスView 消去
	 */
	private void clearSurfaceView(){
		if(mLayoutSurfaceView != null)mLayoutSurfaceView.removeAllViews();
	}
	@Override
	public void surfaceChanged(final SurfaceHolder arg0, final int arg1, final int arg2, final int arg3) {
		// Each surface change builds a new player bound to this surface and prepares pathMovie
		// synchronously. An IOException is dropped, and this player then never sets isMovieReady.
		mPlayer = new MediaPlayer();

		mPlayer.setDisplay(mSurfaceholder);
		try{
			mPlayer.setDataSource(pathMovie);
			mPlayer.prepare();
			mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener(){
				@Override
				public void onSeekComplete(final MediaPlayer arg0) {
					mPlayer.start();
					mPlayer.pause();
					isMovieReady = true;
				}
			});
			mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
				@Override
				public void onPrepared(final MediaPlayer arg0) {
					mPlayer.seekTo(0);
				}
			});
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
				@Override
				public void onCompletion(final MediaPlayer mp) {
					// Counts plays down: with a count of 2, the first completion restarts the
					// movie and the second calls stop. A count of 1 or less stops after one play.
					mPlayCount--;
					if(mPlayCount <= 0)stop();
					else mPlayer.start();
				}
			});

		}catch(IOException e){
		}
	}
	@Override
	public void surfaceCreated(final SurfaceHolder holder){
	}
	@Override
	public void surfaceDestroyed(final SurfaceHolder holder) {
	}
	@Override
	public boolean isOnScreen() {
		return false;
	}
}
