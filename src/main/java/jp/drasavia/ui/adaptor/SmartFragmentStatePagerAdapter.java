package jp.drasavia.ui.adaptor;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import jp.drasavia.core.BaseFragment;

/**
 * A FragmentStatePagerAdapter that keeps the pages the pager has created, by position, so that
 * its owner can reach them (getRegisteredFragment) and reload them.
 */
public abstract class SmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
	private SparseArray<Fragment> registeredFragments = new SparseArray<>();

	public SmartFragmentStatePagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	/** Nullable so that a Kotlin pager may declare its result Fragment? (as MainHomeFragment's does). */
	@Nullable
	@Override
	public abstract Fragment getItem(int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		registeredFragments.put(position, fragment);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		registeredFragments.remove(position);
		super.destroyItem(container, position, object);
	}

	public Fragment getRegisteredFragment(int position) {
		return registeredFragments.get(position);
	}

	public int getRegisteredFragmentsCount() {
		return registeredFragments.size();
	}

	/** The pages given by data binding (app:pagers); an adapter that builds its pages from a list overrides it. */
	public <T> void setPagerList(List<T> list) {
	}

	/** Loads the data again in every page created so far. */
	public void reload() {
		for (int i = 0; i < registeredFragments.size(); i++) {
			Fragment fragment = registeredFragments.valueAt(i);
			if (fragment instanceof BaseFragment) {
				((BaseFragment) fragment).loadData();
			}
		}
	}

	/** Forgets the pages created so far. */
	public void destroy() {
		registeredFragments.clear();
	}
}
