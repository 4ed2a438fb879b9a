/*
 * Supplies the five novel ranking pages to the pager: page i is a NovelRankingListFragment whose
 * Order has position i and whose tab label is TITLES[i]. Fragments that are created or
 * instantiated are recorded in mFragmentMap by position, and setPrimaryItem calls active on a page
 * only when the current position changes. The Order enum also carries a per-order description,
 * which setOrder can change at runtime and which the list fragments show as their header.
 */
package jp.drasavia.ui.novel.ranking;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import jp.drasavia.R;
import jp.drasavia.ui.common.view.observablescrollview.CacheFragmentStatePagerAdapter;

public class NovelRankingPagerAdapter extends CacheFragmentStatePagerAdapter {
    /**
     * Must equal both the length of TITLES and the number of Order constants, since getPageTitle
     * indexes TITLES by pager position and getOrder looks up the same positions.
     */
    public static final int PAGE_CNT = 5;
    public static final int[] TITLES = new int[]{
            R.string.ranking_original,
            R.string.ranking_female,
            R.string.ranking_male,
            R.string.ranking_cheer,
            R.string.ranking_viewboom
    };
    private Context mContext;
    /**
     * Starts at -1 so that the first setPrimaryItem, at position 0, counts as a page change.
     */
    private int currentPos = -1;
    private int mScrollY;
    private Map<Integer, NovelRankingListFragment> mFragmentMap = null;

    public NovelRankingPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
        mFragmentMap = new HashMap<>();
    }

    private void onCurrentPage(int position, Fragment fragment) {
        // ViewPager calls setPrimaryItem repeatedly for the same page; this guard limits active()
        // to one call per change of current page.
        if (currentPos == position)
            return;
        currentPos = position;
        NovelRankingListFragment fragment1 = (NovelRankingListFragment) fragment;
        fragment1.active();

        mFragmentMap.put(position, fragment1);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        onCurrentPage(position, (Fragment) object);
        super.setPrimaryItem(container, position, object);
    }

    public void setScrollY(int y) {
        mScrollY = y;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NovelRankingListFragment f = (NovelRankingListFragment) super.instantiateItem(container, position);
        mFragmentMap.put(position, f);
        // A fragment built without the "order" argument, such as one from createItem, gets its
        // order here from its position.
        if(f.mOrder == null){
            f.mOrder = Order.getOrder(position);
        }
        return f;
    }

    @Override
    public Fragment getItem(int position) {
        NovelRankingListFragment f = NovelRankingListFragment.newInstance(Order.getOrder(position));
        if (mFragmentMap != null) mFragmentMap.put(position, f);
        return f;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TITLES[position]);
    }

    @Override
    protected Fragment createItem(int position) {
        Fragment f;
        f = new NovelRankingListFragment();
        // A positive offset set through setScrollY puts ARG_INITIAL_POSITION 1 into the new
        // fragment's arguments; with 0, no arguments are set.
        if (0 < mScrollY) {
            Bundle args = new Bundle();
            args.putInt(NovelRankingListFragment.ARG_INITIAL_POSITION, 1);
            f.setArguments(args);
        }
        return f;
    }

    public void destory() {
        if (mFragmentMap != null) {
            mFragmentMap.clear();
            mFragmentMap = null;
        }
        mContext = null;
    }

    @Override
    public int getCount() {
        return PAGE_CNT;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
        // recreate them all.
        return POSITION_NONE;
    }

    public enum Order{
        Original(0, ""),
        Female(1, ""),
        Male(2, ""),
        Cheer(3, ""),
        ViewBoom(4,"");

        private String description;
        private int position;
        Order(int position, String description){

            this.position = position;
            this.description = description;
        }

        public String getDescription(){
            return description;
        }

        public int getPosition(){
            return position;
        }

        /**
         * Linear search by position; it returns null for any position outside 0 to 4.
         */
        public static Order getOrder(int position){
            for( Order order : Order.values() ) {
                if(order.getPosition() == position){
                    return order;
                }
            }
            return null;
        }

        /**
         * Changes the description of the matching constant; enum constants are shared, so the new
         * text appears wherever that order is used.
         */
        public static void setOrder(int position, String des){
            for( Order order : Order.values() ) {
                if(order.getPosition() == position){
                    order.description = des;
                }
            }
        }
    }
}
