package jp.drasavia.ui.common.view;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The fragment pager adapter the paged lists extend; the pages come from getItem.
 */
public abstract class FragmentViewPagerAdapter extends FragmentPagerAdapter {

	public FragmentViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}
}
