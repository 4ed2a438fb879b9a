/*
 * Feeds the challenge screen's ViewPager one ranking fragment per order, with titles from TITLES.
 * TITLES and ORDERS are parallel arrays indexed by page position, and VIEW_COUNT is the page
 * count. Every fragment the pager creates or restores is recorded in mFragmentMap by position, so
 * reload can walk positions from 0 to the count and refresh those whose genre no longer matches
 * the activity's. The static Constant.challengeCurrentPosition remembers the last page made
 * current, so active runs only when that page changes. The constructor casts its context to
 * BestChallengeActivity, so it must be built with that activity.
 */
package jp.drasavia.ui.challenge;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import jp.drasavia.R;
import jp.drasavia.core.Constant;
import jp.drasavia.ui.common.view.FragmentViewPagerAdapter;

public class BestChallengeMainPagerAdapter extends FragmentViewPagerAdapter
{
    /**
     * Must keep the same length and order as ORDERS, because getPageTitle and the activity's
     * direct() index it by page position.
     */
    public static final int[] TITLES = new int[] {
        R.string.challenge_tab_populer_male,
        R.string.challenge_tab_populer_female,
        R.string.challenge_tab_new,
        R.string.challenge_tab_total,
        R.string.challenge_tab_newarrived,
        R.string.challenge_tab_update,
        R.string.challenge_tab_comment,
        R.string.challenge_tab_heart,
        R.string.challenge_tab_school
    };

    private static final BestChallengeRankFragment.Order[] ORDERS = new BestChallengeRankFragment.Order[] {
        BestChallengeRankFragment.Order.POPULARMALE,
        BestChallengeRankFragment.Order.POPULARFEMALE,
        BestChallengeRankFragment.Order.NEW,
        BestChallengeRankFragment.Order.TOTAL,
        BestChallengeRankFragment.Order.NEWARRIVED,
        BestChallengeRankFragment.Order.UPDATE,
        BestChallengeRankFragment.Order.COMMENT,
        BestChallengeRankFragment.Order.HEART,
        BestChallengeRankFragment.Order.SCHOOL
    };
    /**
     * Nine pages with the arrays as listed.
     */
    public static final int VIEW_COUNT = ORDERS.length;

    public static final int FEATURE_PAGE_POSITION = 2;
    public static final int SEARCH_PAGE_POSITION = 3;
    private Context mContext;
    private BestChallengeActivity mActivity;

    /**
     * Position-to-fragment map filled by getItem, instantiateItem and onCurrentPage, so reload can
     * reach pages that are not on screen.
     */
    public Map<Integer, BestChallengeRankFragment> mFragmentMap;

    public BestChallengeMainPagerAdapter(Context context, FragmentManager fm)
    {
        super(fm);
        this.mContext = context;
        mActivity = (BestChallengeActivity)context;
        this.mFragmentMap = new HashMap<Integer, BestChallengeRankFragment>();
    }

    @Override
    public int getCount()
    {
        return VIEW_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return mContext.getResources().getString(TITLES[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // The superclass may return a restored fragment instead of calling getItem, so the order
        // is filled in only when missing and the genre is checked again; a fragment holding genre
        // 0 while the activity holds 5 gets reloaded.
        BestChallengeRankFragment fragment = (BestChallengeRankFragment) super.instantiateItem(container, position);
        mFragmentMap.put(position, fragment);

        if(fragment.getmOrder() == null)
        {
            fragment.setmOrder(ORDERS[position]);
        }

        if(mActivity.getGenre() != fragment.mGenre)
        {
            fragment.reload();
        }

        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        // The page is recorded and activated before the superclass handles the primary item.
        onCurrentPage(position, (Fragment)object);
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position)
    {
        BestChallengeRankFragment newFragment = null;
        newFragment = BestChallengeRankFragment.newInstance(mContext, ORDERS[position]);

        mFragmentMap.put(position, newFragment);
        return newFragment;

    }

    private void onCurrentPage(int position, Fragment fragment)
    {
        // Repeated calls for the same page return early, so active runs once per page change.
        if (Constant.challengeCurrentPosition == position)
        {
            return;
        }
        Constant.challengeCurrentPosition = position;
        mFragmentMap.put(position, (BestChallengeRankFragment) fragment);
        ((BestChallengeRankFragment) fragment).active();
    }

    public int getOrderToPosition(BestChallengeRankFragment.Order order)
    {
        try
        {
            // Linear search; an order not in ORDERS falls through to position 0, and POPULARFEMALE
            // gives 1.
            for (int index = 0; index < ORDERS.length; index++)
            {
                if (ORDERS[index] == order)
                {
                    return index;
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return 0;
    }

    public void reload()
    {
        for(int i=0;i<getCount();i++)
        {
            BestChallengeRankFragment f = mFragmentMap.get(i);
            // Positions whose fragment has not been created yet are skipped.
            if(f != null)
            {
                if(mActivity.getGenre() != f.mGenre)
                {
                    f.reload();
                }
            }


        }
    }

}
