/*
 * Shows a genre ranking screen: a toolbar with a back arrow above a scrollable tab strip bound to
 * a ViewPager. Creation registers for the "responsecategory" event, shows progress and requests
 * the category list. When the response arrives, one GenreListFragment tab is added per listed
 * genre, progress is hidden and the pager is refreshed. The public mOfficialRankingListVO field
 * holds the ranking data that the tab fragments store and read, so one download serves every tab.
 */
package jp.drasavia.ui.genre;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.data.CategoryListVO;
import jp.drasavia.data.OfficialRankingListVO;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.manager.RequestManager;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.utils.NClickUtil;

public class GenreActivity extends BaseActivity implements EventManager.IEventListener {

    private ViewPager mViewPager;
    public int mGenre = 0;
    public OfficialRankingListVO mOfficialRankingListVO;
    private MyPagerAdapter mRankingPagerAdapter;
    private CategoryListVO mCategory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is added before initData sends the request, so a response dispatched during
        // or right after that call still finds this activity.
        EventManager.instance.addEventListener("responsecategory", this, true);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.GenreRankingManga);
    }

    private void initView() {
        setContentView(R.layout.genre_main_layout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.genre_title));
        toolbar.setTitleTextColor(getResColor(R.color.g_15));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_gray);
        actionBar.setDisplayHomeAsUpEnabled(true);

        mViewPager = findViewById(R.id.viewpager);
        // Keeps up to three pages on each side of the current one alive, so nearby genre tabs keep
        // their lists when swiped past.
        mViewPager.setOffscreenPageLimit(3);

        mRankingPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mRankingPagerAdapter);
        TabLayout mTabLayout = findViewById(R.id.tabs);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setBackgroundResource(R.color.white);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Progress stays visible until the category response arrives, where onEventListener hides
        // it.
        ProgressManager.getIns().showProgress(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // The event is still passed to the superclass after finish() so its default handling runs.
        return super.onOptionsItemSelected(item);
    }

    private void initData() {
        RequestManager.instance.requestCategory(true);
    }

    /**
     * Holds tab fragments and their titles in two parallel lists, where index i of each belongs to
     * page i, so addFragment is the only place that should grow them.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments = new ArrayList<>();
        private List<String> mFragmentTitles = new ArrayList<>();
        /**
         * When true, destroyItem skips the superclass call, so pages leaving the offscreen range
         * are not torn down.
         */
        public boolean disableDestroyItem = false;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (disableDestroyItem) return;
            super.destroyItem(container, position, object);
        }

        /**
         * Empties and nulls both lists; after this the adapter must not be asked for items, counts
         * or titles.
         */
        public void destroy() {
            if (mFragments != null) {
                mFragments.clear();
                mFragments = null;
            }
            if (mFragmentTitles != null) {
                mFragmentTitles.clear();
                mFragmentTitles = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewPager != null) {
            mViewPager = null;
        }
        // Unregisters here so a late category response is not delivered to a destroyed activity.
        EventManager.instance.removeEventListener("responsecategory", this);
    }

    @Override
    public void onEventListener(String eventName, Object data) {
        if (eventName == "responsecategory") {
            // The event data is expected to be a CategoryListVO; tabs are appended in
            // listvoSection2 order.
            mCategory = (CategoryListVO) data;
            for (CategoryListVO.CategoryVO category : mCategory.listvoSection2) {
                // genres 0 and 15 get no tab
                if (category.genreNo != 0 && category.genreNo != 15) {
                    // For example, section genres 0, 3, 15, 7 produce two tabs, for genres 3 and
                    // 7, each labelled with its genreName.
                    mRankingPagerAdapter.addFragment(GenreListFragment.newInstance(category.genreNo), category.genreName);
                }
            }
            ProgressManager.getIns().hideProgress(this);

            // Needed so the ViewPager, and the TabLayout bound to it, pick up the new page count
            // and titles.
            mRankingPagerAdapter.notifyDataSetChanged();
        }
    }
}
