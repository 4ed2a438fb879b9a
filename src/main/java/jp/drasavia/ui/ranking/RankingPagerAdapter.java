/*
 * Supplies the six ranking pages of a ViewPager and keeps each page's RankingListFragment in step
 * with the filters held by the owning RankingActivity. Every fragment the pager instantiates is
 * recorded in mFragmentMap by position, so reload and reloadCheer can reach cached pages later.
 * The Cheer page is filtered by term and start date, and every other page by genre and generation.
 * Each page is reloaded only when its own values differ from the activity's. When a page becomes
 * primary, its fragment's active() runs once per change of page.
 */
package jp.drasavia.ui.ranking;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import jp.drasavia.R;
import jp.drasavia.ui.common.view.observablescrollview.CacheFragmentStatePagerAdapter;

public class RankingPagerAdapter extends CacheFragmentStatePagerAdapter {

	/**
	 * Position of the last page passed to active(); -1 means none yet, so the first primary page
	 * is always activated.
	 */
	private int currentPos = -1;
	public static final int[] TITLES = { R.string.ranking_cheer,
										 R.string.ranking_male,
										 R.string.ranking_female,
										 R.string.ranking_viewboom,
										 R.string.ranking_viewranknew,
										 R.string.ranking_comment
									   };
	private Context mContext;
	private RankingActivity mActivity;
	private boolean isNetworking;
	public static final int PAGE_CNT	= TITLES.length;
	private Map<Integer,RankingListFragment> mFragmentMap;
	public enum Order{
		Cheer(0), Male(1), Female(2), ViewBoom(3), ViewRankNew(4), Comment(5);

		private int position;
		Order(int position){
			this.position = position;
		}
		public int getPosition(){
			return position;
		}
		/**
		 * Linear scan that returns null for a position with no matching constant, e.g. 6 or -1.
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

	public RankingPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		mContext = context;
		// The context must be a RankingActivity; any other context fails here with
		// ClassCastException.
		mActivity = (RankingActivity)context;
		mFragmentMap = new HashMap<Integer, RankingListFragment>();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		RankingListFragment fragment = (RankingListFragment)super.instantiateItem(container, position);
		mFragmentMap.put(position, fragment);
		// An order that a restored fragment already has is kept; it is only filled in when
		// missing.
		if(fragment.mOrder == null){
			fragment.mOrder = Order.getOrder(position);
		}
		// A mismatch on this page triggers reload(), which refreshes every cached non-Cheer page
		// whose genre or generation differs, not just this one.
		if(mActivity.mGenre != fragment.mGenre || mActivity.mGeneration != fragment.mGeneration){
			reload();
		}
		// The Cheer page is brought in line with the activity's term and start date.
		if(position == Order.Cheer.getPosition()){
			reloadCheer();
		}
		return fragment;
	}

	@Override
	public Fragment getItem(int position) {
		RankingListFragment fragment = RankingListFragment.newInstance(Order.getOrder(position));
		mFragmentMap.put(position, fragment);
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
		// Reporting every item as gone makes the ViewPager rebuild its pages on each
		// notifyDataSetChanged.
		return POSITION_NONE;
	}

	private void onCurrentPage(int position, Fragment fragment) {

		// setPrimaryItem is called repeatedly for the same page; this check limits active() to one
		// call per page switch.
		if (currentPos != position) {
			currentPos = position;
			((RankingListFragment) fragment).active();
			mFragmentMap.put(position, (RankingListFragment)fragment);
		}
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		onCurrentPage(position, (Fragment) object);
		super.setPrimaryItem(container, position, object);
	}

	public void reload(){
		for(int i=0; i<getCount(); i++){
			// Cheer is skipped here because it is filtered by term and start date, which
			// reloadCheer handles.
			if(i == Order.Cheer.getPosition()){
				continue;
			}
			RankingListFragment fragment = mFragmentMap.get(i);
			if(fragment != null){
				if(mActivity.mGenre != fragment.mGenre || mActivity.mGeneration != fragment.mGeneration){
					fragment.reloadData(mActivity.mGenre, mActivity.mGeneration);
				}
			}
		}
	}

	public void reloadCheer(){
		RankingListFragment fragment = mFragmentMap.get(Order.Cheer.getPosition());
		if(fragment != null){
			if(mActivity.mTerm != fragment.mTerm ||
				mActivity.mSdate != fragment.mSdate){
				fragment.reloadDataCheer(mActivity.mTerm, mActivity.mSdate);
			}
		}
	}

	@Override
	protected Fragment createItem(int position) {
		Fragment f = new RankingListFragment();
		// A positive scroll offset passes ARG_INITIAL_POSITION 1 in the arguments; at 0 the
		// fragment gets no arguments.
		if(mScrollY > 0){
			Bundle args = new Bundle();
			args.putInt("ARG_INITIAL_POSITION", 1);
			f.setArguments(args);
		}
		return f;
	}
}
