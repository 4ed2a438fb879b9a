/*
 * ViewPager that forwards page-scroll states and touch gestures to a single
 * DrasaviaViewPagerListener. setOnListener installs both the inner page-change listener and a
 * gesture-detecting touch listener, and destroy removes them. isSwipeHold blocks paging by touch,
 * and isResizePage makes the pager as tall as its tallest attached page. DrasaviaPagerListener
 * uses these callbacks to report a color that shifts while the user drags between pages of
 * different kinds.
 */
package jp.drasavia.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.viewpager.widget.ViewPager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import jp.drasavia.utils.DisplayUtil;

/*
 *
 * ViewPagerの移動や、Tap、Swipeに関してのガイド設定をいれやすくするために
 * カスタマイズ
 *
 * */
public class DrasaviaViewPager extends ViewPager {

	// ドラッグ時のステータス
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({DrasaviaViewPager.STATE_DRAGGING_NONE,
			DrasaviaViewPager.STATE_DRAGGING_NOVEL,
			DrasaviaViewPager.STATE_DRAGGING_COMIC
	})
	public @interface StateDragging { }
	/**
	 * Page kinds returned by DrasaviaPagerListener.getPageState; NONE also marks a drag that does
	 * not cross between kinds.
	 */
	public static final int STATE_DRAGGING_NONE = 0;
	public static final int STATE_DRAGGING_NOVEL = 1;
	public static final int STATE_DRAGGING_COMIC = 2;

	/**
	 * When true, both touch overrides return false, so the user cannot page by touch;
	 * setCurrentItem still moves pages.
	 */
	public boolean isSwipeHold = false;
	public boolean isInfinite = false;
	public boolean isResizePage = false;
	private DrasaviaViewPagerListener mListener = null;
	private OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
		// Starts true, so the first scroll callback after registration also sends a single
		// onComplete with isDrag true.
		private boolean isInitComplete = true;
		// Cleared when a drag starts and set when a page is selected, so the onComplete sent at
		// idle tells whether this gesture changed the page.
		private boolean isPositionChange = false;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (mListener != null)
				mListener.onDragging(position, positionOffset, positionOffsetPixels);

			if (isInitComplete && mListener != null) {
				isInitComplete = false;
				if (mListener != null)
					mListener.onComplete(position, true);
			}
		}

		@Override
		public void onPageSelected(int position) {
			isPositionChange = true;
			if (mListener != null)
				mListener.onSelected(position, isPositionChange);
		}
		//TODO FIXME
		//ここがおかしい？ スクロールのアニメーション中でもSELECTが入ってる　aninmationでonSelectが呼ばれるのを拒否してもよいかも？
		@Override
		public void onPageScrollStateChanged(int state) {
			// Dragging maps to onDrag, settling to onDragEnd and idle to onComplete, each with the
			// current item at that moment.
			if (state == SCROLL_STATE_DRAGGING) {
				isPositionChange = false;
				if (mListener != null)
					mListener.onDrag(getCurrentItem());
			} else if (state == SCROLL_STATE_SETTLING) {
				if (mListener != null)
					mListener.onDragEnd(getCurrentItem());
			} else if (state == SCROLL_STATE_IDLE) {
				if (mListener != null)
					mListener.onComplete(getCurrentItem(), isPositionChange);
			}
		}
	};


	public DrasaviaViewPager(Context context) {
		super(context);
	}

	public DrasaviaViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnListener(DrasaviaViewPagerListener listener) {
		mListener = listener;
		addOnPageChangeListener(onPageChangeListener);
		setOnTouchListener(new OnSwipeTouchListener(getContext()));
	}

	public void setSwipeHold(boolean isHold) {
		isSwipeHold = isHold;
	}

	/**
	 * ViewPager clamps the target to the adapter range, so on the last page this leaves the page
	 * unchanged.
	 */
	public void nextPage(boolean smoothScroll) {
		super.setCurrentItem(getCurrentItem() + 1, smoothScroll);
	}

	public void prevPage(boolean smoothScroll) {
		super.setCurrentItem(getCurrentItem() - 1, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	public int getCount() {
		if (getAdapter() != null)
			return getAdapter().getCount();
		else
			return 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isSwipeHold) {
			return false;
		} else {
			return super.onTouchEvent(ev);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isSwipeHold) {
			return false;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// After the normal pass, each attached child is measured with unbounded height, and the
		// pager is measured again at exactly the largest height. Children of 120, 300 and 200 px
		// give a 300 px pager. Only the pages the pager currently holds are counted.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if(isResizePage) {
			int h = 0;
			for(int i=0; i < this.getChildCount(); i++) {
				View child = this.getChildAt(i);
				child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				int height = child.getMeasuredHeight();
				if(height > h) {
					h = height;
				}
			}
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void destroy() {
		if (onPageChangeListener != null) {
			removeOnPageChangeListener(onPageChangeListener);
		}
		onPageChangeListener = null;
		mListener = null;
		setOnTouchListener(null);
	}

	public enum Swipe {
		UP,
		DOWN,
		LEFT,
		RIGHT;
	}

	public class OnSwipeTouchListener implements OnTouchListener {
		private GestureDetector gestureDetector;

		public OnSwipeTouchListener(Context ctx) {
			gestureDetector = new GestureDetector(ctx, new GestureListener());
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return gestureDetector.onTouchEvent(event);
		}

		private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

			private static final int SWIPE_THRESHOLD = 100;
			private static final int SWIPE_VELOCITY_THRESHOLD = 100;
			/**
			 * Kept as a fallback because onFling may receive a null start event.
			 */
			protected MotionEvent mLastOnDownEvent = null;

			/**
			 * Returns true so that the touch listener reports the down event as consumed.
			 */
			@Override
			public boolean onDown(MotionEvent e) {
				mLastOnDownEvent = e;
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if (mListener != null) mListener.onClick(e);
				return super.onSingleTapUp(e);
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (mListener != null) mListener.onDoubleClick(e);
				return super.onDoubleTap(e);
			}

			@Override
			public void onLongPress(MotionEvent e) {
				if (mListener != null) mListener.onLongClick(e);
				super.onLongPress(e);
			}

			/**
			 * The larger of the horizontal and vertical travel decides the axis, and both the
			 * distance and the speed on that axis must exceed 100. Example: down at (100, 500), up
			 * at (400, 520) with a speed of 1500 px/s gives diffX 300 against diffY 20, so
			 * onSwipe(RIGHT) is called. Always returns false.
			 */
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				try {
					if(e1 == null) {
						e1 = mLastOnDownEvent;
					}

					if(e1 == null || e2 == null) return false;

					float diffY = e2.getY() - e1.getY();
					float diffX = e2.getX() - e1.getX();
					if (Math.abs(diffX) > Math.abs(diffY)) {
						if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
							if (diffX > 0) {
								if (mListener != null) mListener.onSwipe(Swipe.RIGHT);
							} else {
								if (mListener != null) mListener.onSwipe(Swipe.LEFT);
							}
						}
					} else {
						if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
							if (diffY > 0) {
								if (mListener != null) mListener.onSwipe(Swipe.DOWN);
							} else {
								if (mListener != null) mListener.onSwipe(Swipe.UP);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}
		}
	}

	/**
	 * Base callback class with empty methods, so a subclass overrides only the events it needs.
	 */
	public static class DrasaviaViewPagerListener {
		public void onClick(MotionEvent e) {
		}

		public void onDoubleClick(MotionEvent e) {
		}

		public void onSwipe(Swipe swipe) {
		}

		public void onSelected(int position, boolean isDrag) {
		}

		public void onDrag(int position) {
		}

		public void onDragging(int position, float positionOffset, int positionOffsetPixels) {
		}

		public void onDragEnd(int position) {
		}

		public void onLongClick(MotionEvent e) {
		}

		public void onComplete(int position, boolean isDrag) {
		}
	}

	/**
	 * Subclasses report each page's kind and receive colors. The listener sends a blend of
	 * mColorNovel and mColorComic while a drag crosses pages of different kinds, and the solid
	 * color of the page it settles on.
	 */
	public static abstract class DrasaviaPagerListener extends DrasaviaViewPagerListener {
		/**
		 * Last position seen by onDragging; -1 forces the drag kind to be recomputed on the next
		 * scroll callback.
		 */
		int existingPosition = -1;
		int existingStateDragging = STATE_DRAGGING_NONE;

		int color;

		@DrasaviaViewPager.StateDragging
		int stateDragging;

		public final int mColorNovel;
		public final int mColorComic;

		@StateDragging
		public abstract int getPageState(int position);

		public abstract void onColorChange(int rgb);

		private int positionStart = 0;

		public DrasaviaPagerListener(int colorNovel, int colorComic) {
			mColorNovel = colorNovel;
			mColorComic = colorComic;
		}

		@Override
		public void onDrag(int startPosition) {
			super.onDrag(startPosition);
			this.positionStart = startPosition;
			existingPosition = -1;
			existingStateDragging = STATE_DRAGGING_NONE;
		}

		@Override
		public void onDragEnd(int endPosition) {
			super.onDragEnd(endPosition);
			this.positionStart = endPosition;
			existingPosition = -1;
		}

		private boolean isStart = true;

		/**
		 * The scroll position is the left page of the visible pair. Dragging forward from page 3
		 * gives position 3 and compares page 4 with page 3; dragging back gives position 2 and
		 * compares page 3 with page 2. Returns the left page's kind when the two kinds differ,
		 * otherwise NONE.
		 */
		@StateDragging
		private int getStateDragging(int positionStart, int positionEnd) {
			int p = (positionEnd == positionStart) ? positionStart + 1 : positionStart;
			int start = getPageState(p);
			int end = getPageState(positionEnd);
			return start != end ? end : STATE_DRAGGING_NONE;
		}

		@Override
		public void onDragging(int position, float positionOffset, int positionOffsetPixels) {
			super.onDragging(position, positionOffset, positionOffsetPixels);

			// ドラッグの方向の違いにより
			if (existingPosition != position) {
				stateDragging = getStateDragging(positionStart, position);
			}
			existingPosition = position;

			// STATE_DRAGGING_NONEで無ければ差分が発生するようチェック
			if ((stateDragging != STATE_DRAGGING_NONE && existingStateDragging != stateDragging) || isStart) {
				isStart = false;
				// At zero offset the left page fills the view, so its solid color is sent; a NONE
				// kind on the first call falls through to mColorComic.
				if (positionOffset == 0 && positionOffsetPixels == 0) {
					color = (stateDragging == STATE_DRAGGING_NOVEL) ? mColorNovel : mColorComic;
				} else {
					// グラデーションをする為に色の計算
					color = DisplayUtil.blendColors(
							(stateDragging == STATE_DRAGGING_NOVEL) ? mColorNovel : mColorComic,
							(stateDragging == STATE_DRAGGING_NOVEL) ? mColorComic : mColorNovel,
							positionOffset);
				}

				// existingStateDragging is not updated here, so every scroll callback of a
				// crossing drag sends a new color.
				onColorChange(color);
			}
		}

		/**
		 * Sets both kind fields to the settled page's kind, so the next drag sends colors only
		 * when it crosses into another kind; a page of kind NONE sends no color.
		 */
		@Override
		public void onComplete(int position, boolean isDrag) {
			super.onComplete(position, isDrag);

			this.stateDragging = getPageState(position);
			this.existingStateDragging = this.stateDragging;

			if (stateDragging != STATE_DRAGGING_NONE) {
				onColorChange(stateDragging == STATE_DRAGGING_NOVEL ? mColorNovel : mColorComic);
			}
		}

	}
}
