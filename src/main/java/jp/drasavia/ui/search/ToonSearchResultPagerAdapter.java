/*
 * Supplies the two search-result tabs, official and BC (named Best in Order), to the pager in
 * ToonSearchActivity. getItem creates a ToonSearchResultFragment for each position, and titles
 * come from TITLES. POSITION_NONE makes the pager rebuild pages on each data change.
 */
package jp.drasavia.ui.search;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.ViewGroup;

import jp.drasavia.R;
import jp.drasavia.ui.common.view.observablescrollview.CacheFragmentStatePagerAdapter;
import jp.drasavia.ui.ranking.RankingListFragment;

public class ToonSearchResultPagerAdapter extends CacheFragmentStatePagerAdapter {

	private int currentPos = -1;
	public static final int[] TITLES = { R.string.search_pager_title_official,
										 R.string.search_pager_title_best
									   };
	private Context mContext;
	public static final int PAGE_CNT	= TITLES.length;
	public enum Order{
		Official(0), Best(1);

		private int position;
		Order(int position){
			this.position = position;
		}
		public int getPosition(){
			return position;
		}
		/**
		 * Returns null for a position without a matching constant.
		 */
		public static Order getOrder(int position){
			Order result = null;
			for(Order order : values()){
				if(order.getPosition() == position){
					result = order;
					break;
				}
			}
			return result;
		}
	}
	private int mScrollY;

	public void setScrollY(int scrollY){
		this.mScrollY = scrollY;
	}

	/**
	 * mContext is used for the tab titles and passed to each new fragment.
	 */
	public ToonSearchResultPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		mContext = context;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public Fragment getItem(int position) {
		// Position 0 or 1 goes into the fragment's arguments and picks its result list.
		ToonSearchResultFragment fragment = ToonSearchResultFragment.newInstance(mContext, position);
		return fragment;
	}

	@Override
	public int getCount() {
		return PAGE_CNT;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mContext.getResources().getString(TITLES[position]);
	}

	@Override
	public int getItemPosition(Object object){
		return POSITION_NONE;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// Only records the primary position in currentPos.
		screenTrack(position);
	}

	private void screenTrack(int position) {

		if (currentPos != position) {
			currentPos = position;
		}
	}

	@Override
	protected Fragment createItem(int position) {
		Fragment f = new RankingListFragment();
		// A positive mScrollY adds ARG_INITIAL_POSITION 1 to the arguments; otherwise no arguments
		// are set.
		if(mScrollY > 0){
			Bundle args = new Bundle();
			args.putInt("ARG_INITIAL_POSITION", 1);
			f.setArguments(args);
		}
		return f;
	}
}
