/*
 * Supplies the two pages of the genre result pager and their tab titles, both indexed by position.
 * getItem builds a NovelGenreResultFragment for each position. The activity also reads TITLES to
 * relabel tabs with result counts. The Order enum maps its values to the same positions.
 */
package jp.drasavia.ui.novel.search;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import jp.drasavia.R;
import jp.drasavia.ui.common.view.observablescrollview.CacheFragmentStatePagerAdapter;
import jp.drasavia.ui.ranking.RankingListFragment;

public class NovelGenreResultPagerAdapter extends CacheFragmentStatePagerAdapter {

    public enum Order {
        Official(0),
        Best(1);

        private int position;

        Order(int val) {
            position = val;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Returns the value with the matching position, or null for any position other than 0 and
         * 1.
         */
        public static Order getOrder(int position) {
            Order[] orders = values();
            for (Order order : orders) {
                if (order.getPosition() == position) {
                    return order;
                }
            }
            return null;
        }
    }

    /**
     * Must equal the length of TITLES, because getPageTitle and the activity index TITLES by
     * position.
     */
    public static final int PAGE_CNT = 2;

    public static final int[] TITLES = new int[] { R.string.search_pager_title_official,
            R.string.search_pager_title_best };

    private Context mContext;

    private int currentPos = -1;
    private int mScrollY;

    public NovelGenreResultPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        // The position argument decides which API the new fragment calls.
        return NovelGenreResultFragment.newInstance(mContext, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return mContext.getResources().getString(TITLES[position]);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Records the shown page in currentPos through screenTrack.
        screenTrack(position);
    }

    private void screenTrack(int position) {
        // Repeated calls for the same page are ignored, so currentPos changes only when the shown
        // page changes.
        if (currentPos == position) {
            return;
        }
        currentPos = position;
    }

    public void setScrollY(int scrollY) {
        mScrollY = scrollY;
    }

    @Override
    protected Fragment createItem(int position) {
        RankingListFragment fragment = new RankingListFragment();

        // A positive scroll offset set through setScrollY gives the new fragment
        // ARG_INITIAL_POSITION 1; otherwise it gets no arguments.
        if(mScrollY > 0){
            Bundle args = new Bundle();
            args.putInt("ARG_INITIAL_POSITION", 1);
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_CNT;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged
        // and rebuild it.
        return POSITION_NONE;
    }
}
