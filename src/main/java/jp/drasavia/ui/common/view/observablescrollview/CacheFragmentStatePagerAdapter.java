package jp.drasavia.ui.common.view.observablescrollview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * FragmentStatePagerAdapter whose pages are made by {@link #createItem(int)}.
 */
public abstract class CacheFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public CacheFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return createItem(position);
    }

    /**
     * Create a new Fragment for the page at the position.
     *
     * @param position page position
     * @return the new page
     */
    protected abstract Fragment createItem(int position);
}
