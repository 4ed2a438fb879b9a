/*
 * Supplies the eight tabs of the best-challenge ranking pager, one NovelBestChallengeRankFragment
 * per tab, with TITLES and ORDERS as parallel arrays indexed by tab position. getItem builds a
 * fragment for a new position, while instantiateItem also receives fragments the FragmentManager
 * already holds; both record them in mFragmentMap so that reload can reach every created page.
 * instantiateItem and reload compare the activity's current genre with the genre each fragment
 * last requested and reload any that differ. setPrimaryItem records the visible tab in the shared
 * Constant.novelChallengeCurrentPosition and wakes the newly shown fragment through active.
 */
package jp.drasavia.ui.novel.challenge;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import jp.drasavia.R;
import jp.drasavia.core.Constant;
import jp.drasavia.ui.common.view.FragmentViewPagerAdapter;
import jp.drasavia.utils.DebugLog;

/**
 * プロジェクト: 	コミコ
 * ファイル名 : 	NovelBestChallengeMainPagerAdapter.java
 */
public class NovelBestChallengeMainPagerAdapter extends FragmentViewPagerAdapter {

    // 8ジャンル(男性人気、女性人気、新作、総合TOP100、新着、更新順、コメント順、ハート数)
    // タイトル
    public static final int[] TITLES = {
            R.string.challenge_tab_populer_male,
            R.string.challenge_tab_populer_female,
            R.string.challenge_tab_new,
            R.string.challenge_tab_total,
            R.string.challenge_tab_newarrived,
            R.string.challenge_tab_update,
            R.string.challenge_tab_comment,
            R.string.challenge_tab_heart,
        };
    // 選択パラメタ
    private static final NovelBestChallengeRankFragment.Order[] ORDERS = {
        NovelBestChallengeRankFragment.Order.POPULARMALE,
        NovelBestChallengeRankFragment.Order.POPULARFEMALE,
        NovelBestChallengeRankFragment.Order.NEW,
        NovelBestChallengeRankFragment.Order.TOTAL,
        NovelBestChallengeRankFragment.Order.NEWARRIVED,
        NovelBestChallengeRankFragment.Order.UPDATE,
        NovelBestChallengeRankFragment.Order.COMMENT,
        NovelBestChallengeRankFragment.Order.HEART,
    };

    /**
     * Position to fragment, filled by getItem, instantiateItem and onCurrentPage; nothing in this
     * class removes entries.
     */
    public Map<Integer, NovelBestChallengeRankFragment> mFragmentMap;
    /**
     * The page count comes from TITLES, so ORDERS must hold at least as many entries; positions 0
     * to 7 index both arrays.
     */
    public static final int VIEW_COUNT = TITLES.length;
    private Context mContext;
    private NovelBestChallengeActivity mActivity;

    public NovelBestChallengeMainPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
        // The context must be a NovelBestChallengeActivity or this cast throws ClassCastException;
        // the activity supplies the current genre.
        mActivity = (NovelBestChallengeActivity)context;
        mFragmentMap = new HashMap<Integer, NovelBestChallengeRankFragment>();
    }

    @Override
    public int getCount() {
        return VIEW_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TITLES[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        NovelBestChallengeRankFragment fragment = (NovelBestChallengeRankFragment) super.instantiateItem(container, position);
        mFragmentMap.put(position, fragment);

        // A fragment restored by the FragmentManager can arrive here without an order; it gets
        // this tab's order only if it has none.
        if (fragment.getmOrder() == null) {
            fragment.setmOrder(ORDERS[position]);
        }

        // ジャンルが変わっていれば再読み込みする
        DebugLog.d("◆◆◆", position, mActivity.getGenre(), fragment.mGenre);
        // Genres are ints compared by value, so a page last loaded for another genre starts over
        // from its first page.
        if (mActivity.getGenre() != fragment.mGenre) {
            fragment.reload();
        }

        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        onCurrentPage(position, (Fragment) object);

        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        NovelBestChallengeRankFragment fragment = NovelBestChallengeRankFragment.newInstance(mContext, ORDERS[position]);
        mFragmentMap.put(position, fragment);

        return fragment;
    }

    private void onCurrentPage(int position, Fragment fragment) {
        // Runs on every setPrimaryItem call but acts only when the visible tab changes; for
        // example, swiping from tab 2 to tab 3 calls active on page 3 once.
        if(Constant.novelChallengeCurrentPosition != position) {
            Constant.novelChallengeCurrentPosition = position;
            ((NovelBestChallengeRankFragment)fragment).active();
            mFragmentMap.put(position, (NovelBestChallengeRankFragment) fragment);
        }
    }

    /**
     * 指定したパラメタの順位のインデックスを取得する。
     */
    public int getOrderToPosition(NovelBestChallengeRankFragment.Order order) {
        // Falls back to 0, the first tab, when the order is not in ORDERS, as with VIEW or
        // POPULAR.
        int rt = 0;
        try {
            for (int i = 0; i < ORDERS.length; i++) {
                if(ORDERS[i] == order){
                    rt = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rt;
    }

    /**
     * ジャンルを切り替えた場合のリロード処理
     */
    public void reload() {
        // Only fragments already in mFragmentMap are touched; pages created later fetch with the
        // current genre when their view is built.
        for (int i = 0; i < getCount(); i++) {
            NovelBestChallengeRankFragment f = mFragmentMap.get(i);
            if (f != null && mActivity.getGenre() != f.mGenre) {
                f.reload();
            }
        }
    }
}
