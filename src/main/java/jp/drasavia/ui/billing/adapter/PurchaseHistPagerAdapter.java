/*
 * Supplies the pages of the purchase-history pager. Normally there are two tabs, earned points
 * (type 2) and used points (type 3), each a PurchaseHistContentListFragment. In limit view mode
 * there is a single TicketLimitListFragment for type 5. Tab titles come from string resources by
 * position, and setPrimaryItem records which position is on screen.
 */
package jp.drasavia.ui.billing.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import jp.drasavia.R;

public class PurchaseHistPagerAdapter extends FragmentPagerAdapter {
    public static final int PAGE_CNT = 2;
    private static int HIST_TYPE_01 = 1;
    public static int HIST_TYPE_02 = 2; //獲得ポイント
    public static int HIST_TYPE_03 = 3; //使用済みポイント
    public static int HIST_TYPE_05 = 5;

    private static final int GET_POINT = 0;
    private static final int USED_POINT = 1;
    private Context mContext;
    private int currentPos = -1;
    /**
     * Fixed at construction; it switches both getItem and getCount into single-page mode.
     */
    private boolean isLimitViewType = false;

    public PurchaseHistPagerAdapter(Context context, boolean isLimitViewType, FragmentManager fm) {
        super(fm);
        mContext = context;
        this.isLimitViewType = isLimitViewType;
    }

    @Override
    public Fragment getItem(int position) {

        if (isLimitViewType) {
            // getCount is 1 in this mode, so only position 0 reaches here.
            return TicketLimitListFragment.newInstance(HIST_TYPE_05);
        }

        switch (position) {
            case GET_POINT:
                return PurchaseHistContentListFragment.newInstance(mContext, HIST_TYPE_02);
            case USED_POINT:
                return PurchaseHistContentListFragment.newInstance(mContext, HIST_TYPE_03);
            default:
                // Any position beyond 1 falls back to earned points.
                return PurchaseHistContentListFragment.newInstance(mContext, HIST_TYPE_02);
        }
    }

    @Override
    public int getCount() {
        if (isLimitViewType) {
            return 1;
        }
        return PAGE_CNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles depend only on position, so in limit mode position 0 also gets the earned-points
        // title; other positions get null.
        switch (position) {
            case GET_POINT:
                return mContext.getResources().getString(R.string.get_point_tab_title);
            case USED_POINT:
                return mContext.getResources().getString(R.string.used_point_tab_title);
            default:
                return null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        screenTrack(position);
    }

    /**
     *
     * 表示中のページ位置を記録
     *
     */
    private void screenTrack(int currentPos) {
        // The pager calls this repeatedly for the same page, so the position is stored only when
        // it changes.
        if (this.currentPos == currentPos) {
            return;
        }
        this.currentPos = currentPos;
    }

    @Override
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged, the pager treats every current page as removed and asks for
        // each one again.
        return POSITION_NONE;
    }
}
