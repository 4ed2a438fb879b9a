package jp.drasavia.ui.common.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager for an InfinitePagerAdapter; its owner moves it between the copies of the pages with
 * setCurrentItemIndex.
 */
public class InfiniteViewPager extends ViewPager {

	public InfiniteViewPager(Context context) {
		super(context);
	}

	public InfiniteViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCurrentItemIndex(int index, boolean smoothScroll) {
		setCurrentItem(index, smoothScroll);
	}
}
