/*
 * Supplies the three genre tabs to the ViewPager: titles come from TITLES, and getItem builds a
 * ToonGenreResultFragment for each position. getItemPosition returns POSITION_NONE, so ViewPager
 * treats every page as changed on notifyDataSetChanged and rebuilds it.
 */
package jp.drasavia.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import jp.drasavia.R;
import jp.drasavia.ui.common.view.observablescrollview.CacheFragmentStatePagerAdapter;
import jp.drasavia.ui.ranking.RankingListFragment;

public class ToonGenreResultPagerAdapter extends CacheFragmentStatePagerAdapter{

	private Context mContext;
	private int mScrollY;

	private int currentPos = -1;

	/**
	 * The order of this array fixes the tab order and is indexed by position, matching the
	 * fragment's POSITION_ constants and the activity's setTotalCnt.
	 */
	public static final int[] TITLES = {
		R.string.search_pager_title_official,
		R.string.search_pager_title_best,
		R.string.search_pager_title_store
	};

	public enum Order {

		Official(0),
		Best(1),
		Store(2);

		private int position = 0;

		Order(int pos){
			this.position = pos;
		}

		public int getPosition(){
			return position;
		}

		/**
		 * Returns null for any position other than 0, 1 or 2.
		 */
		public static Order getOrder(int pos){
			for(Order type : values()){
				if(type.getPosition() == pos){
					return type;
				}
			}
			return null;
		}
	}

	public ToonGenreResultPagerAdapter(Context context, FragmentManager fm){
		super(fm);
		mContext = context;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position){
		return super.instantiateItem(container, position);
	}

	@Override
	public Fragment getItem(int position){
		return ToonGenreResultFragment.newInstance(mContext, position);
	}

	@Override
	public int getCount(){
		return TITLES.length;
	}

	@Override
	public CharSequence getPageTitle(int position){
		return mContext.getResources().getString(TITLES[position]);
	}

	@Override
	protected Fragment createItem(int position){
		// ARG_INITIAL_POSITION is set to 1 only after setScrollY has stored a positive value;
		// otherwise the fragment gets no arguments.
		Fragment f = new RankingListFragment();
		if(mScrollY > 0){
			Bundle args = new Bundle();
			args.putInt("ARG_INITIAL_POSITION", 1);
			f.setArguments(args);
		}
		return f;
	}

	@Override
	public int getItemPosition(Object object){
		return POSITION_NONE;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object){
		screenTrack(position);
	}

	private void screenTrack(int pos){
		// Repeated calls for the same page do nothing; only a change of page updates currentPos.
		if(currentPos == pos){
			return;
		}

		currentPos = pos;
	}

	public void setScrollY(int y){
		mScrollY = y;
	}
}
