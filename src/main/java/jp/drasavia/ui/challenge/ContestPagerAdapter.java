/*
 * Supplies the three contest pages. Position 0 is the outline fragment, and positions 1 and 2 are
 * list fragments for ModifyDtOrder and GoodCountOrder. Each Order's position equals its page index
 * and its index into TITLES. Every fragment returned by instantiateItem is kept in mFragmentMap,
 * and on each call the loop re-links any fragment that lacks its activity or order. This covers
 * fragments the FragmentManager restores without going through getItem.
 */
package jp.drasavia.ui.challenge;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import jp.drasavia.R;
import jp.drasavia.ui.common.view.FragmentViewPagerAdapter;

public class ContestPagerAdapter extends FragmentViewPagerAdapter {
    /**
     * Page titles are indexed by position, so their order must match Order and PAGE_CNT.
     */
    private static final int[] TITLES = new int[]{
            R.string.contestoutline,
            R.string.modifyDtOrder,
            R.string.goodCountOrder
    };
    public static final int PAGE_CNT = 3;

    public enum Order {
        OutLine(0), ModifyDtOrder(1), GoodCountOrder(2);

        private int position;

        Order(int i) {
            this.position = i;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Returns null for a position that no Order has, such as 3 or -1.
         */
        public static Order getOrder(int i) {
            for (Order order : Order.values()) {
                if (order.getPosition() == i)
                    return order;
            }
            return null;
        }
    }

    private Context mContext;
    private ContestFeatureListActivity mActivity;
    private Map<Integer, Fragment> mFragmentMap;

    private int currentPos = -1;

    public ContestPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.mContext = context;
        // The given context must be a ContestFeatureListActivity, because it is cast here and
        // handed to every fragment.
        mActivity = (ContestFeatureListActivity) mContext;
        mFragmentMap = new HashMap<Integer, Fragment>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The parent may return a fragment that already exists in the FragmentManager without
        // calling getItem. Such a fragment can have lost its activity and order fields, which the
        // loop below restores.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        mFragmentMap.put(position, fragment);
        for (Map.Entry<Integer, Fragment> entry : mFragmentMap.entrySet()) {
            // Keys above 0 are list pages and key 0 is the outline page. The casts rely on
            // getItem's mapping.
            if (entry.getKey() > 0) {
                final ContestFeatureListFragment _fragment = (ContestFeatureListFragment)entry.getValue();
                if (_fragment.getmActivity() == null || _fragment.mOrder == null) {
                    _fragment.setmActivity(mActivity);
                    _fragment.mOrder = Order.getOrder(entry.getKey());
                }
            } else {
                final ContestFeatureOutLineFragment _fragment = (ContestFeatureOutLineFragment)entry.getValue();
                if(_fragment.getmActivity() == null) {
                    _fragment.setmActivity(mActivity);
                }
            }
        }

        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        if(position > 0){
                final ContestFeatureListFragment challengeFeatureListFragment = ContestFeatureListFragment.newInstance(Order.getOrder(position));
                mFragmentMap.put(position, challengeFeatureListFragment);
                return challengeFeatureListFragment;
        } else {
                return ContestFeatureOutLineFragment.newInstance();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TITLES[position]);
    }

    @Override
    public int getCount() {
        return PAGE_CNT;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE reports every page as changed, so any data-set change recreates all pages
        // instead of keeping them.
        return POSITION_NONE;
    }

}
