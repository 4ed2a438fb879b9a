/*
 * Pager adapter for the two novel search tabs, official and best, where each page is a
 * NovelSearchResultFragment built from its position. TITLES and the Order enum both map positions
 * 0 and 1. Returning POSITION_NONE makes ViewPager rebuild its pages whenever the data set
 * changes. It also keeps a scroll offset that createItem reads.
 */
package jp.drasavia.ui.novel.search;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.ViewGroup;

import jp.drasavia.R;
import jp.drasavia.ui.common.view.observablescrollview.CacheFragmentStatePagerAdapter;
import jp.drasavia.ui.ranking.RankingListFragment;

public class NovelSearchResultPagerAdapter extends CacheFragmentStatePagerAdapter {

	static public final int PAGE_CNT = 2;
	/**
	 * Indexed by page position, so getPageTitle throws for any position other than 0 or 1.
	 */
	static public final int TITLES[] = { R.string.search_pager_title_official, R.string.search_pager_title_best };

	private Context mContext;

	/**
	 * Last page position passed to setPrimaryItem; -1 until the first call.
	 */
	private int currentPos = -1;

	public NovelSearchResultPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.mContext = context;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object obj = super.instantiateItem(container, position);
		return obj;
	}

	@Override
	public Fragment getItem(int position) {
		NovelSearchResultFragment list = NovelSearchResultFragment.newInstance(mContext, position);
		return list;
	}

	@Override
	public int getCount() {
		return PAGE_CNT;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mContext.getResources().getString(TITLES[position]);
	}

	/**
	 * ViewPagerにデータが変わった場合の挙動
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		screenTrack(position);
	}

	private void screenTrack(int position) {
		if (currentPos != position) {
			currentPos = position;
		}
	}

	public enum Order {
		Official(0), Best(1);

		private int position;

		Order(int position) {
			this.position = position;
		}

		public int getPosition() {
			return position;
		}

		/**
		 * Returns null for a position with no matching constant.
		 */
		public static Order getOrder(int position) {
			for (Order order : Order.values()) {
				if (order.getPosition() == position) {
					return order;
				}
			}
			return null;
		}
	}

	/**
	 * スクロールした位置を群のFragmentに対して保持
	 */
	private int mScrollY;

	public void setScrollY(int scrollY) {
		mScrollY = scrollY;
	}

	/**
	 * ある群のiが初めて呼び出された時に生成
	 */
	@Override
	protected Fragment createItem(int position) {
		Fragment f = new RankingListFragment();
		if (mScrollY > 0) {
			Bundle args = new Bundle();
			args.putInt("ARG_INITIAL_POSITION", 1);
			f.setArguments(args);
		}
		return f;
	}

}
