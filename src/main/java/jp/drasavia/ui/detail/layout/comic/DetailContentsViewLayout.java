/*
 * Stacks a comic's content views (still images, animation images, movies and media) in a vertical
 * layout built from a ContentListVO, then loads them a few at a time and shows or hides each one
 * by scroll position. addImageView builds the children and the index lists, then calls
 * setDetailImage, which readies items and dismisses the activity's progress dialog once enough are
 * ready. Failed loads arrive as EventManager events and their indices go into a shared error list.
 * A background thread polls that list and reports through a Handler whether any failed item is on
 * screen. destroy must be called to stop the polling and unregister both event listeners.
 */
package jp.drasavia.ui.detail.layout.comic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.Constant;
import jp.drasavia.data.ContentListVO;
import jp.drasavia.data.ContentVO;
import jp.drasavia.manager.EventManager;
import jp.drasavia.ui.common.base.BaseDetailEffectItemLayout;
import jp.drasavia.ui.detail.DetailMainActivity;
import jp.drasavia.ui.detail.common.IDetailImageView;
import jp.drasavia.ui.detail.common.IDetailLayout;
import jp.drasavia.ui.detail.item.content.DetailAnimationImageView;
import jp.drasavia.ui.detail.item.content.DetailImageView;
import jp.drasavia.ui.detail.item.content.DetailMediaView;
import jp.drasavia.ui.detail.item.content.DetailMovieView;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.DisplayUtil;

public class DetailContentsViewLayout extends LinearLayout implements IDetailLayout, EventManager.IEventListener {
	public int mLayoutWidth = 0;
	public int mLayoutHeight = 0;
	private int screenHeight = 0;
	private float mScaleCount = 1.0f;
	/**
	 * Margins above (T) and below (B) the viewport that setVisibleImagePositionY keeps visible,
	 * recomputed from screenHeight times the counts below; for example, a 1920 screen gives 7680
	 * above and 13440 below.
	 */
	private int visibleCheckGapT = 500;
	private int visibleCheckGapB = 500;
	private int visibleCheckCountT = 4;
	private int visibleCheckCountB = 7;

	private DetailMainActivity mActivity;

	private List<IDetailImageView> mDetailImageViewList;
	public List<BaseDetailEffectItemLayout> mDetailEffectViewList;
	public List<DetailMovieView> mDetailMovieViewList;

	/**
	 * Position in mDetailImageViewList of the next item that setDetailImage will ready in the
	 * non-animation path.
	 */
	private int mCurrentIndex = 0;
	private int mLoadingIndex = 0;
	/**
	 * Scroll position at which setVisibleImageScroll last allowed hiding, used to throttle hiding
	 * during auto scroll.
	 */
	private int tempDestrotY = 0;

	private Thread mThread = null;
	private Handler handlerErrorImage = null;

	/**
	 * The list keeps the failed indices in order for polling and the set rejects duplicates; both
	 * are guarded by locking on the list.
	 */
	private final ArrayList<Integer> mErrorImageList;
	private final HashSet<Integer> mErrorImageMap;

	public static final int ITEM_ARTICLE_TITLE_KEY = 1000002;

	public DetailContentsViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		mErrorImageMap = new HashSet<Integer>();
		mErrorImageList = new ArrayList<Integer>();

		initView();
	}

	public DetailContentsViewLayout(Context context) {
		super(context);

		// The context must be a DetailMainActivity, or the cast throws.
		mActivity = (DetailMainActivity) context;

		mErrorImageMap = new HashSet<Integer>();
		mErrorImageList = new ArrayList<Integer>();

		initView();
	}

	/**
	 * Returns true only the first time an index is reported, so the poll thread is started once
	 * per new failure.
	 */
	private boolean addErrorImage(Integer index) {
		synchronized (mErrorImageList) {
			if(mErrorImageMap.add(index)) {
				mErrorImageList.add(index);
				return true;
			}
			return false;
		}
	}

	private boolean removeErrorImage(Integer index) {
		synchronized (mErrorImageList) {
			if(mErrorImageMap.remove(index)) {
				// The Integer argument selects remove(Object), so the value is removed, not the
				// element at that position.
				mErrorImageList.remove(index);
				return true;
			}
			return false;
		}
	}

	private void clearErrorImage() {
		if(mErrorImageList != null) mErrorImageList.clear();
		if(mErrorImageMap != null) mErrorImageMap.clear();
	}

	/**
	 * True while any reported failure has not been followed by a completion event.
	 */
	public boolean isErrorImage() {
		boolean result = false;
		if(mErrorImageList.size() > 0) {
			result = true;
		}
		return result;
	}

	private void initView() {
		this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.TOP);

		BitmapDrawable bgBitmap = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.toonview_bg));
		// The background bitmap is tiled in both directions and later recycled by addImageView for
		// animation toons.
		bgBitmap.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		this.setBackgroundDrawable(bgBitmap);
		bgBitmap.setCallback(null);

		mLayoutWidth = DisplayUtil.getScreenWidthForPortrateLandscape(getContext());
		mLayoutHeight = DisplayUtil.getScreenHeightForPortrateLandscape(getContext());
		screenHeight = DisplayUtil.getScreenHeightForPortrateLandscape(getContext());

		// On low SDK devices only one screen height is kept visible on each side; otherwise the
		// margins are multiples of the screen height.
		visibleCheckGapT = DrasaviaState.isLowSDK ? screenHeight : (screenHeight * visibleCheckCountT);
		visibleCheckGapB = DrasaviaState.isLowSDK ? screenHeight : (screenHeight * visibleCheckCountB);

		EventManager.instance.addEventListener("errorcomicdetailimage", this);
		EventManager.instance.addEventListener("completecomicdetailimage", this);

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * Rebuilds mLayoutHeight from zero as the sum of what each DetailImageView returns from
	 * setDisplayMode; other child types add nothing.
	 */
	public void setChangeViewMode(int width, int height) {
		mLayoutWidth = width;
		mLayoutHeight = 0;

		screenHeight = height;

		boolean isloadMax = false;
		// A portrait or square size (height >= width) sets isloadMax.
		if(height >= width){
			isloadMax = true;
		}

		for(int i = 0; i < this.getChildCount(); i++) {
			View item = this.getChildAt(i);

			if(item instanceof IDetailImageView) {
				if(item instanceof  DetailImageView)
					mLayoutHeight += ((DetailImageView) item).setDisplayMode(mLayoutWidth, isloadMax);
			}
		}

		getLayoutParams().width = mLayoutWidth;
		visibleCheckGapT = DrasaviaState.isLowSDK ? screenHeight : (screenHeight * visibleCheckCountT);
		visibleCheckGapB = DrasaviaState.isLowSDK ? screenHeight : (screenHeight * visibleCheckCountB);
	}

	public void setScale(int width, float scale) {
		mScaleCount = scale;
		getLayoutParams().width = width;

		// A scale of zero or less still sets the width and stores the scale, but leaves the
		// children unchanged.
		if(mScaleCount > 0f) {
			if(this.getChildCount() >= 0) {
				for(int i = 0; i < this.getChildCount(); i++) {
					View tempView = this.getChildAt(i);
					if(tempView instanceof IDetailImageView) {
						if(tempView instanceof  DetailImageView)
							((DetailImageView) tempView).setScaleLayout(mScaleCount);
					}
				}
			}
		}
	}

	public void addImageView(ContentListVO contentListVO) {
		// An animation toon swaps the tiled bitmap for the content's solid backColor, recycling
		// the old bitmap first.
		if(contentListVO.isAniToon) {
			Drawable tempDrawable = getBackground();
			if(tempDrawable != null && tempDrawable instanceof BitmapDrawable) {
				BitmapDrawable bgDrawable = (BitmapDrawable) tempDrawable;
				if(bgDrawable != null) {
					Bitmap bmp = bgDrawable.getBitmap();
					if(bmp != null && !bmp.isRecycled()) bmp.recycle();
				}
				bgDrawable.setCallback(null);
			}
			setBackgroundColor(Color.parseColor(contentListVO.backColor));
			tempDrawable.setCallback(null);
		}

		if(mDetailImageViewList == null) {
			mDetailImageViewList = new ArrayList<IDetailImageView>();
		}

		int count = 0;
		// A preview call appends: building starts at the current list size, so with 10 views
		// already built and 25 entries, only entries 10 to 24 are created. Otherwise the index
		// list and the failures are reset.
		if(contentListVO.isCalledPreview) {
			count = mDetailImageViewList.size();
		} else {
			mDetailImageViewList.clear();
			clearErrorImage();
		}

		DetailMovieView mediaView;
		if(mDetailEffectViewList == null || !contentListVO.isCalledPreview) mDetailEffectViewList = new ArrayList<BaseDetailEffectItemLayout>();
		if(mDetailMovieViewList == null || !contentListVO.isCalledPreview) mDetailMovieViewList = new ArrayList<DetailMovieView>();

		ContentVO[] contentVOAll = contentListVO.getContentVOAll();
		for(int max = contentVOAll.length; count < max; count++) {
			ContentVO contentVO = contentVOAll[count];
			if(contentVO != null) {
				IDetailImageView imageView = null;
				// Types 0 to 3 map to still, animation, movie and media views; the last three are
				// also kept as effect views and movies also go in the movie list.
				if(contentVO.type == 0) {
					imageView = new DetailImageView(getContext(), contentVO);
				} else if(contentVO.type == 1) {
					imageView = new DetailAnimationImageView(getContext(), contentVO);
					mDetailEffectViewList.add((DetailAnimationImageView) imageView);
				} else if(contentVO.type == 2) {
					imageView = new DetailMovieView(getContext(), contentVO);
					mDetailEffectViewList.add((DetailMovieView) imageView);
					mDetailMovieViewList.add((DetailMovieView) imageView);
					mediaView = (DetailMovieView) imageView;
					mediaView.setDetailContentLayout(this);
				} else if(contentVO.type == 3){
					imageView = new DetailMediaView(getContext(), contentVO);
					mDetailEffectViewList.add((DetailMediaView) imageView);
				}

				if(imageView != null) this.addView((View) imageView, -1);
				// A null view from an unknown type is still appended, keeping list positions in
				// step with content positions; setDetailImage skips such entries.
				mDetailImageViewList.add(imageView);
			}
		}

		mCurrentIndex = 0;
		setDetailImage();
	}

	@Override
	public synchronized void setDetailImage() {
		// Readies up to three not-ready effect views that are not already reading. The dialog is
		// dismissed once min(size, 6) are ready and no pending item requires a download; for
		// example, 10 views with 6 ready and none requiring a download dismisses it.
		if(Constant.isAnimationToon) {
			int readyCount = 0;
			int nonReadyCount = 0;
			boolean _temp = true;

			for (BaseDetailEffectItemLayout animationImageView : mDetailEffectViewList) {
				if(animationImageView.isReady) {
					readyCount++;
				} else {
					nonReadyCount++;
					if(animationImageView.isRequiredDownload) {
						_temp = false;
					}

					if(nonReadyCount <= 3) {
						if(!animationImageView.isReading)
							animationImageView.ready(this);
					}
				}
			}
			int size = mDetailEffectViewList.size();

			if(readyCount >= (size > 6 ? 6 : size) && _temp) {
				mActivity.progressDialogDismiss();
			}
		} else {
			if(DrasaviaState.isLowSDK) {
				mActivity.progressDialogDismiss();
			} else {
				// The dismiss threshold is 5, or the list size minus one for lists shorter than 5;
				// for example, 3 items give 2, and an empty list gives -1, which dismisses at
				// once.
				int size = 5 > mDetailImageViewList.size() ? mDetailImageViewList.size() - 1 : 5;

				if(mCurrentIndex >= size ) {
					mActivity.progressDialogDismiss();
				}

				// Each call readies at most one item and advances the index, recursing past null
				// entries, so loading the next item needs another call to setDetailImage.
				if(mCurrentIndex < mDetailImageViewList.size()) {
					try {
						if(mDetailImageViewList.get(mCurrentIndex) == null) {
							mCurrentIndex++;
							setDetailImage();
						} else {
							mDetailImageViewList.get(mCurrentIndex).ready(this);
							mCurrentIndex++;
						}
					} catch (Exception e) {
					}
				}
			}
		}
	}

	@Override
	public List<DetailMovieView> getDetailMovieList() {
		return mDetailMovieViewList;
	}

	public void setVisibleImagePositionY(final int scrollY) {
		if(this.getChildCount() >= 0) {
			post(new Runnable() {
				@Override
				public void run() {
					// The window runs from gapT above the scroll position to gapB below the
					// screen's bottom edge. Children overlapping it are shown, while others are
					// hidden only when scrollY is not 0.
					int t = scrollY - visibleCheckGapT;
					int b = scrollY + screenHeight + visibleCheckGapB;

					boolean isVisible = false;

					for(int i = 0; i < getChildCount(); i++) {
						View tempView = DetailContentsViewLayout.this.getChildAt(i);
						if(tempView instanceof IDetailImageView) {
							if(t < tempView.getBottom() && b > tempView.getTop())
								isVisible = true;
							else
								isVisible = false;
	
							if(isVisible ) {
								((IDetailImageView) tempView).setVisible(isVisible);
							} else if(scrollY != 0) {
								((IDetailImageView) tempView).setVisible(isVisible);
							}
						}
					}
				}
			});
		}
	}

	public void setVisibleImageScroll(final int scrollY, final boolean isUnder, final boolean isAutoScroll) {
		if(this.getChildCount() >= 0) {
			post(new Runnable() {
				@Override
				public void run() {
					try {
						int gap = 0;
						// mLayoutHeight is used as the margin here, and the show test widens it
						// once more on each side.
						int t = scrollY - mLayoutHeight;
						int b = scrollY + screenHeight + mLayoutHeight;

						// During auto scroll, hiding waits until the scroll has moved more than
						// four margins from tempDestrotY; with a margin of 1000 and a last
						// position of 0, 3500 hides nothing but 4500 does and records 4500.
						if(isAutoScroll && Math.abs(scrollY - tempDestrotY) <= mLayoutHeight * 4)
							gap = 0;
						else
							gap = 1;

						for(int i = 0; i < getChildCount(); i++) {
							View tempView = getChildAt(i);
							if(tempView instanceof IDetailImageView) {
								// Items are hidden only during auto scroll and away from the top,
								// and only when they lie fully behind the scroll direction (above
								// the window when isUnder, below it otherwise).
								if(t - mLayoutHeight < tempView.getBottom() && b + mLayoutHeight > tempView.getTop()) {
									((IDetailImageView) tempView).setVisible(true);
								} else if((t > tempView.getBottom() && isUnder == true || b < tempView.getTop() && isUnder == false) && scrollY != 0 && isAutoScroll && gap != 0) {
									((IDetailImageView) tempView).setVisible(false);
								}
							}
						}
						if(gap != 0) {
							tempDestrotY = scrollY;
						}

					} catch(Exception e) {
					}
				}
			});
		}
	}

	public void stopImageRequest() {
		// Destroys each item view but leaves it attached, unlike clearImageViewAll.
		for(int i = 0; i < getChildCount(); i++) {
			View tempView = getChildAt(i);
			if(tempView instanceof IDetailImageView) {
				((IDetailImageView) tempView).destroy();
			}
		}
	}

	public void destroy() {
		try {
			// Emptying the failure list makes the poll thread leave its loop on its next pass, and
			// with handlerErrorImage null it posts nothing more.
			clearImageViewAll();
			clearErrorImage();
			mThread = null;
			handlerErrorImage = null;

			EventManager.instance.removeEventListener("errorcomicdetailimage");
			EventManager.instance.removeEventListener("completecomicdetailimage");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clearImageViewAll() {
		for(int i = 0; i < getChildCount(); i++) {
			View tempView = getChildAt(i);
			if(tempView instanceof IDetailImageView) {
				((IDetailImageView) tempView).destroy();
			}
		}

		removeAllViews();
		// Resets the width a scale or view-mode change set, along with the scale.
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mScaleCount = 1.0f;

		try{
			if(mDetailImageViewList != null) {
				mDetailImageViewList.clear();
			}
		}catch(Exception e) {}
		try {
			if(mDetailEffectViewList != null) {
				mDetailEffectViewList.clear();
			}
		} catch (Exception e) {}
		try{
			if(mDetailMovieViewList != null) {
				mDetailMovieViewList.clear();
			}
		}catch(Exception e){}
	}

	// what: 1 = a failed image is on screen, 0 = none on screen, 2 = check thread finished
	private final Handler.Callback callBackErrorImage = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Message 2 clears mThread, so a later failure can start a new poll thread.
			if(msg.what == 2) {
				mThread = null;
			}

			// Only message 1 shows the reload bar; both 0 and 2 dispatch false.
			EventManager.instance.dispatcher("detailisshowreloadbar", Boolean.valueOf(msg.what==1));

			return false;
		}
	};

	// Polls the failed images every 300ms while any remain
	private final Runnable runErrorImage = new Runnable() {
		@Override
		public void run() {
			try{
				while(true){
					synchronized (mErrorImageList) {
						// Each pass runs under the list lock, so no failures can be added or
						// removed while a pass checks visibility.
						if(mErrorImageList.size() <= 0 || mDetailImageViewList == null || mDetailImageViewList.size() <= 0){
							break;
						}

						boolean isOn = false;
						for(Integer index : mErrorImageList){
							// Failure indices are positions in mDetailImageViewList; an
							// out-of-range index throws, which ends the loop and still sends
							// message 2.
							IDetailImageView imageView = mDetailImageViewList.get(index);
							if(imageView != null){
								if(imageView.isOnScreen()){
									isOn = true;
									if(handlerErrorImage != null) {
										handlerErrorImage.sendEmptyMessage(1);
									}
									break;
								}
							}
						}

						if(!isOn){
							if(handlerErrorImage != null) {
								handlerErrorImage.sendEmptyMessage(0);
							}
						}
					}

					try
					{
						Thread.sleep(300);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}

			if(handlerErrorImage != null) {
				handlerErrorImage.sendEmptyMessage(2);
			}
		}
	};

	private void runErorImageCheck() {
		// At most one poll thread runs at a time, because mThread stays set until message 2 is
		// handled. The Handler binds to the Looper of the thread that first creates it here.
		if(mThread == null){
			synchronized (mErrorImageList) {
				if(mErrorImageList.size() > 0) {

					if(handlerErrorImage == null) {
						handlerErrorImage = new Handler(callBackErrorImage);
					}

					mThread = new Thread(runErrorImage);
					mThread.start();
				}
			}
		}
	}

	@Override
	public void onEventListener(String message, Object obj) {
		// The event object must be an Integer item index. A new failure starts the check, and a
		// completion removes the index, letting the poll thread end once none remain.
		if(message.equals("errorcomicdetailimage")) {
			DebugLog.v("##imageError## ", "ERROR_COMIC_DETAIL_IMAGE", obj);
			if(addErrorImage(((Integer) obj)) == true){
				runErorImageCheck();
			}
		} else if(message.equals("completecomicdetailimage")) {
			DebugLog.v("##imageError## ", "COMPLETE_COMIC_DETAIL_IMAGE", obj);
			removeErrorImage(((Integer) obj));
		}
	}
}
