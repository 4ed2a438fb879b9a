/*
 * Shows a scroll-position thumb image inflated from a layout into this RelativeLayout. Callers
 * report the visible height, content height and scroll offset to setScrollPosY, which sizes the
 * thumb, places it by top margin and makes it visible. Every such call restarts a short timer
 * whose runnable fades the thumb out and hides it, so it stays on screen only while updates keep
 * arriving.
 */
package jp.drasavia.ui.novel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.drasavia.R;

public class NovelDetailScrollBar extends RelativeLayout {
	private static final int DEFAULT_SCROLLBAR_HEIGHT = 50;
	private static final int TOUCH_DELAYED = 200;

	private ImageView mScrollBar;
	private ScrollHideRunnable mScrollHideRunnable = new ScrollHideRunnable();

	public NovelDetailScrollBar(Context context) {
		super(context);
		init();
	}

	public NovelDetailScrollBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.detail_scroll_bar_layout, this);
		mScrollBar = (ImageView)view.findViewById(R.id.scroll_bar_view);
	}

	/**
	 * Moves the thumb back to the top by clearing its margins.
	 */
	public void initScrollBar() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mScrollBar.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, 0);
		mScrollBar.setLayoutParams(layoutParams);	
	}

	public void updateScrollBar(int displayHeight, int realHeight) {
		// Integer division: with realHeight 3000 and displayHeight 1000 this gives 3, below 50, so
		// the thumb gets the 50 px minimum height.
		int resultHeight = realHeight / displayHeight;
		if(resultHeight <= DEFAULT_SCROLLBAR_HEIGHT)
			mScrollBar.getLayoutParams().height = DEFAULT_SCROLLBAR_HEIGHT;
		else
			mScrollBar.getLayoutParams().height = resultHeight;	
	}

	/**
	 * The thumb's top is the scroll offset scaled by visible/content height: display 1000, real
	 * 4000 and offset 2000 give ratio 0.25 and a 500 px top margin.
	 */
	public void setScrollPosY(int displayHeight, int realHeight, int scrollViewTop) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mScrollBar.getLayoutParams();
		float ratio                         = (float) displayHeight / (float) realHeight;
		int   scrollImageViewTop            = (int) (scrollViewTop * ratio);
		int   resultHeight = realHeight / displayHeight;
		if(resultHeight <= DEFAULT_SCROLLBAR_HEIGHT)
			layoutParams.height = DEFAULT_SCROLLBAR_HEIGHT;
		else
			layoutParams.height = resultHeight;

		layoutParams.setMargins(0, scrollImageViewTop, 0, 0);
		mScrollBar.setLayoutParams(layoutParams);
		mScrollBar.setVisibility(View.VISIBLE);
		// Dropping the pending hide before reposting makes the thumb disappear only 200 ms after
		// the last position update.
		mScrollBar.removeCallbacks(mScrollHideRunnable);
		mScrollBar.postDelayed(mScrollHideRunnable, TOUCH_DELAYED);
	}

	/**
	 * Fades the thumb from full to zero opacity over 500 ms and then leaves it INVISIBLE until the
	 * next position update.
	 */
	private class ScrollHideRunnable implements Runnable {
		private static final int ANIMATION_DURATION = 500;

		@Override
		public void run() {
			final float ANIMATION_START_ALPHA = 1;
			final float ANIMATION_END_ALPHA = 0;
			@SuppressWarnings("deprecation")
			AnimationSet animationSet = new AnimationSet(true);
			Animation animation = new AlphaAnimation(ANIMATION_START_ALPHA, ANIMATION_END_ALPHA);
			animation.setDuration(ANIMATION_DURATION);
			animationSet.addAnimation(animation);
			mScrollBar.setAnimation(animation);
			mScrollBar.setVisibility(View.INVISIBLE);			
		}
	}	
}
