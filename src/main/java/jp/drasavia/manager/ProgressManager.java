/*
 * Shows a full-screen loading overlay on top of an Activity's layout and hides it again, keeping
 * one overlay per Activity class in a shared map keyed by the class's simple name. The show calls
 * either reuse the stored overlay, when it belongs to the same Activity instance, or build a new
 * one and add it to the first child of the content view. Hiding keeps an overlay on screen for at
 * least 400 ms after its last show. init and setUrlLoadingImage only affect overlays built after
 * they are called, because each overlay reads those settings once, while it is being built.
 */
package jp.drasavia.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;

import jp.drasavia.R;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.ui.common.view.SequenceView;

/**
 * Keeps one ProgressView per Activity class, keyed by the class's simple name; a show from
 * another instance of the same Activity class replaces the entry with a new view.
 */
public class ProgressManager {

	private static ProgressManager instante;

	/**
	 * Stays -1 until init is given a logo resource; -1 keeps the logo that the inflated layout
	 * already has.
	 */
	private int mResIdIcon = -1;

	private int mResIdProgressAni = -1;

	/**
	 * When the Activity's root view is exactly this class, the overlay is inserted before the
	 * root's last child instead of being added on top.
	 */
	private Class<?> mDrawerLayoutClass = null;

	/**
	 * Minimum time in milliseconds an overlay stays visible, counted from its last show().
	 */
	private static final long BASICE_DELAY_TIME = 400;

	private static final long FADEAWAY_DURATION_TIME = 200;

	private String urlLoadingImage = null;

	/**
	 * Holds at most one overlay per Activity simple name; a newer overlay for the same name
	 * replaces the older one.
	 */
	private HashMap<String, ProgressView> progressMap = null;

	private ProgressManager() {
		progressMap = new HashMap<String, ProgressView>();
	}

	/**
	 * Creates the single instance on first call, so every caller shares the same map and settings.
	 */
	public static ProgressManager getIns() {
		if (null == instante) {
			instante = new ProgressManager();
		}
		return instante;
	}

	/**
	 * 初期化
	 * 
	 * @param resIdIcon
	 *            　プログレスのロゴアイコン
	 * @param resIdProgressAni
	 *            　プログレスのアニメーションアイコン
	 */
	public void init(int resIdIcon, int resIdProgressAni, Class drawerClass) {
		mResIdIcon = resIdIcon;
		mResIdProgressAni = resIdProgressAni;
		mDrawerLayoutClass = drawerClass;
	}

	/**
	 * プログレスアニメーションの読み込み画像URL
	 * 
	 * @param urlLoadingImage
	 */
	public void setUrlLoadingImage(String urlLoadingImage) {
		this.urlLoadingImage = urlLoadingImage;
	}

	/**
	 * プログラス表示 delayTime後に自動消失する
	 * 
	 * @param act
	 * @param delayTime
	 */
	public void showProgressDelay(final Activity act, int delayTime) {
		// Shows the overlay, then posts a hide after delayTime ms on a Handler bound to the
		// calling thread's Looper, so the caller's thread needs a Looper.
		try {
			showProgress(act);
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					hideProgress(act);
				}
			}, delayTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showProgress(Activity activity) {
		// A baseColor of 0 keeps the layout's own background, and new overlays block touches.
		showProgress(activity, 0);
	}

	public void showProgress(Activity activity, boolean isNoTouchable) {
		showProgress(activity, 0, isNoTouchable);
	}

	public void showProgress(Activity activity, int baseColor) {
		try {
			String className = activity.getClass().getSimpleName().trim();
			// A view created earlier for this Activity instance is reused, so the baseColor and touch
			// setting given now are ignored.
			if (progressMap.containsKey(className) && progressMap.get(className).getContext() == activity) {
				ProgressView pView = progressMap.get(className);
				pView.show();
			} else {
				ProgressView pView = new ProgressView(activity, urlLoadingImage, baseColor, true);
				progressMap.put(className, pView);
				// The overlay is added to the first child of the content frame, which is the
				// Activity's own root layout.
				android.view.ViewGroup parent = (android.view.ViewGroup) activity.findViewById(android.R.id.content);
				ViewGroup rootView = ((ViewGroup)parent.getChildAt(0));
				//　Drawerの場合は最後の子ビューの手前に追加する
				if(mDrawerLayoutClass != null && rootView.getClass() == mDrawerLayoutClass){
					// For example, with three children the overlay goes in at index 2, so it sits
					// above the first two children and below the last one.
					rootView.addView(pView, rootView.getChildCount() - 1);
				}else{
					rootView.addView(pView);
				}
				

				pView.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * プログレス表示
	 * 
	 * @param activity
	 * @param baseColor
	 *            表示背景色
	 * @param isNoTouchable
	 *            true=タッチ処理無効
	 */
	public void showProgress(Activity activity, int baseColor, boolean isNoTouchable) {
		try {
			String className = activity.getClass().getSimpleName().trim();
			// A stored overlay is reused only if it was built for this very Activity instance;
			// otherwise a new one is made with the given color and touch setting.
			if (progressMap.containsKey(className) && progressMap.get(className).getContext() == activity) {
				ProgressView pView = progressMap.get(className);
				pView.show();
			} else {
				ProgressView pView = new ProgressView(activity, urlLoadingImage, baseColor, isNoTouchable);
				progressMap.put(className, pView);
				android.view.ViewGroup parent = (android.view.ViewGroup) activity.findViewById(android.R.id.content);
				ViewGroup rootView = ((ViewGroup)parent.getChildAt(0));
				//　Drawerの場合は最後の子ビューの手前に追加する
				if(mDrawerLayoutClass != null && rootView.getClass() == mDrawerLayoutClass){
					rootView.addView(pView, rootView.getChildCount() - 1);
				}else{
					rootView.addView(pView);
				}
				pView.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void hideProgress() {
		try {
			// Hides the overlay of every Activity class held in the map, each one subject to its
			// own minimum display time.
			for (ProgressView pView : progressMap.values()) {
				pView.hide();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void hideProgress(Context context) {
		try {
			// Looks up only by class name, so it hides whichever overlay was last stored for that
			// class, even one belonging to another instance.
			String className = context.getClass().getSimpleName().trim();
			if (progressMap.containsKey(className)) {
				ProgressView pView = progressMap.get(className);
				pView.hide();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void destroyProgress(Context context) {
		try {
			String className = context.getClass().getSimpleName().trim();
			if (progressMap.containsKey(className)) {
				// Stops any image animation and hides the overlay's root, then empties the overlay
				// and drops it from the map, so the next show for this class builds a new one.
				progressMap.get(className).destoryView();

				ProgressView pView = progressMap.get(className);
				pView.removeAllViews();
				progressMap.remove(className);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Overlay view whose layout comes from server_progress_layout and which reads the manager's
	 * resource IDs while it is being built.
	 */
	private class ProgressView extends RelativeLayout {

		// サーバーから画像の読み込みに成功した場合のプログレスビュー
		SequenceView mServerProgressView = null;

		// 画像の読み込みに失敗した場合のプログレスビュー
		View mBasicProgressView = null;

		String mUrlLoadingImage = null;

		// 背景色
		int mBaseColor = 0;

		RelativeLayout mRootView = null;

		// タッチ操作無効
		boolean isNoTouchble = true;

		long startTime = 0;

		/**
		 * The constructor inflates and sets up the whole layout through initView, and that step
		 * also registers the view in the map.
		 */
		public ProgressView(Context context, String urlLoadingImage, int baseColor, boolean _isNoTouchble) {
			super(context);
			mUrlLoadingImage = urlLoadingImage;
			mBaseColor = baseColor;
			isNoTouchble = _isNoTouchble;
			initView();
		}

		private void initView() {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.server_progress_layout, this);
			mRootView = (RelativeLayout) findViewById(R.id.server_progress_root_view);
			mRootView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning true consumes every touch on the overlay, so the views underneath
					// receive none; returning false lets touches pass through.
					return isNoTouchble;
				}
			});
			ImageView logoView = (ImageView) findViewById(R.id.server_progress_logo);
			if (mResIdIcon != -1) {
				logoView.setImageResource(mResIdIcon);
			}

			ProgressBar progressAni = (ProgressBar) findViewById(R.id.server_progress_ani);
			
			if (mResIdProgressAni != -1) {
				// Context.getDrawable(int) only exists from API 21, so older versions load the
				// drawable through Resources instead.
				if(android.os.Build.VERSION.SDK_INT >= 21){
					progressAni.setIndeterminateDrawable(getContext().getDrawable(mResIdProgressAni));
				}else{
					progressAni.setIndeterminateDrawable(getContext().getResources().getDrawable(mResIdProgressAni));
				}
			}
			if (mBaseColor != 0) {
				mRootView.setBackgroundColor(mBaseColor);
			}

			mBasicProgressView = findViewById(R.id.server_progress_base_view);
			// With an image URL, the basic spinner stays hidden until the load fails or is
			// cancelled; on success the loaded image plays in the sequence view in a loop.
			if (mUrlLoadingImage != null) {
				mBasicProgressView.setVisibility(View.GONE);
				mServerProgressView = (SequenceView) findViewById(R.id.server_progress_sequence_view);
				DefaultImageLoader imageLoader = DefaultImageLoader.getInstance();
				imageLoader.loadImage(mUrlLoadingImage, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						if (mBasicProgressView != null) {
							mBasicProgressView.setVisibility(View.VISIBLE);
						}
						if (mServerProgressView != null) {
							mServerProgressView.setVisibility(View.GONE);
						}
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						if (mServerProgressView != null) {
							mServerProgressView.setVisibility(View.VISIBLE);
							mServerProgressView.setBitmap(loadedImage);
							mServerProgressView.isLoop = true;
							mServerProgressView.play();
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						if (mBasicProgressView != null) {
							mBasicProgressView.setVisibility(View.VISIBLE);
						}
						if (mServerProgressView != null) {
							mServerProgressView.setVisibility(View.GONE);
						}
					}
				});
			}

			// Registers this view under its Activity's simple name as it is built; showProgress
			// then stores the same view under the same key again.
			progressMap.put(getContext().getClass().getSimpleName().trim(), this);
		}

		/**
		 * After this call the sequence view and the root view are null, so a later show() skips
		 * the alpha and animation resets for them.
		 */
		private void destoryView() {
			if (mServerProgressView != null) {
				mServerProgressView.setVisibility(View.GONE);
				mServerProgressView.stop();
				mServerProgressView.destroy();
				mServerProgressView = null;
			}
			if (mRootView != null) {
				mRootView.setVisibility(View.GONE);
				mRootView = null;
			}
		}

		private void hide() {
			long nowTime = System.currentTimeMillis();
			long delayTime = 0;

			// For example, shown at t=1000 and hidden at t=1150: 150 ms have passed, so the
			// overlay disappears after 250 ms, at t=1400. After 500 ms the delay is 0.
			if (nowTime - startTime > BASICE_DELAY_TIME) {
				delayTime = 0;
			} else {
				delayTime = BASICE_DELAY_TIME - (nowTime - startTime);
			}

			final long shownAt = startTime;
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// If show() runs again before this fires, startTime changes and this pending
					// hide does nothing, so the new display is not cut short.
					if (startTime == shownAt) {
						ProgressView.this.setVisibility(View.GONE);
					}
				}
			}, delayTime);
		}

		/**
		 * プログレスビュー表示
		 */
		private void show() {
			// Clears any running animation and resets alpha to 1 so the overlay shows fully opaque
			// again.
			if (mServerProgressView != null) {
				mServerProgressView.clearAnimation();
				mServerProgressView.setAlpha(1.0f);
			}
			// Starts the minimum-display window that hide() measures from.
			startTime = System.currentTimeMillis();
			if (mRootView != null) {
				mRootView.setAlpha(1.0f);
			}
			ProgressView.this.setVisibility(View.VISIBLE);
		}
	}
}
