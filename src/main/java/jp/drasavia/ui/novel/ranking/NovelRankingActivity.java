/*
 * Hosts the five novel ranking pages: a ViewPager backed by NovelRankingPagerAdapter is linked to
 * a scrollable TabLayout, and an optional title extra picks the starting tab. onCreate registers
 * for the "responsenovelcategory" event, builds the views, requests novel categories and then
 * jumps to the requested page. onDestroy releases the adapter, the pager listener and the event
 * registration. A search action on the toolbar opens the search screen.
 */
package jp.drasavia.ui.novel.ranking;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import jp.drasavia.R;
import jp.drasavia.constant.Tween;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.manager.RequestManager;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;

public class NovelRankingActivity extends BaseActivity implements ViewPager.OnPageChangeListener, EventManager.IEventListener, View.OnClickListener {

    private NovelRankingPagerAdapter mRankingPagerAdapter;

    public int mCurrentPage = 0;
    private ViewPager mViewPager;
    private Animation mInAnimation;
    public static String PARAM_KEY_TITLE = "param_key_title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before initData issues the category request; the matching removal is in
        // onDestroy.
        EventManager.instance.addEventListener("responsenovelcategory", this, false);

        initView();
        initData();
        // direct() must follow initView because it calls setCurrentItem on the pager that initView
        // creates.
        direct();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the ranking-novel LCS parameter each time the screen comes back to the foreground,
        // not only on first creation.
        NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.RankingNovel);
    }

    private void initView() {

        setContentView(R.layout.novel_ranking_main_layout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.ranking_novel_title));
        toolbar.setTitleTextColor(getResColor(R.color.g_15));
        toolbar.setBackgroundResource(R.color.white);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_gray);
        actionBar.setDisplayHomeAsUpEnabled(true);

        this.mViewPager = findViewById(R.id.viewpager);
        // With the limit equal to PAGE_CNT (5), all five ranking pages stay instantiated, so
        // swiping between tabs does not rebuild their lists.
        mViewPager.setOffscreenPageLimit(NovelRankingPagerAdapter.PAGE_CNT);
        mRankingPagerAdapter = new NovelRankingPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(mRankingPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager reads the tab labels from the adapter's getPageTitle, so the adapter
        // has to be set on the pager first.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setBackgroundResource(R.color.white);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        mViewPager.addOnPageChangeListener(this);

        mInAnimation = AnimationUtils.loadAnimation(this, R.anim.pull_in_top);
        mInAnimation.setInterpolator(new Tween.QuintEaseOut());

        // The spinner shown here is hidden by the list fragment's initDataEvent, which calls
        // hideProgress.
        ProgressManager.getIns().showProgress(this);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow finishes this activity; the call still falls through to the
        // superclass.
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuItem mi = menu.add(getString(R.string.pages_search));
        // isLowSDK chooses between the framework call and the MenuItemCompat call; both ask for
        // the search item to always appear on the toolbar.
        if (!DrasaviaState.isLowSDK) {
            mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            MenuItemCompat.setShowAsAction(mi, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        mi.setIcon(R.drawable.search);
        mi.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                NClickUtil.nclick("drasaviaNovelApp.ranking.SearchButton","","","");
                ActivityUtil.startActivitySearch(getApplicationContext());
                // Returning false lets normal menu handling continue after the search screen has
                // been started.
                return false;
            }
        });
        return true;
    }

    @Override
    public void onClick(View v) {
        if (!DrasaviaUtil.enableClickFastCheck()) {
        }
    }

    private void initData() {
        RequestManager.instance.requestNovelCategory(true);
    }

    /**
     * Maps the title extra to a tab index by comparing it with the resolved TITLES strings, with
     * pos counting the entries passed before the match. Example: an extra equal to the text of
     * R.string.ranking_cheer stops the loop at index 3, so the pager opens on the Cheer page. A
     * null or empty extra leaves the pager on page 0.
     */
    private void direct() {
        int pos = 0;
        String title = getIntent().getStringExtra(PARAM_KEY_TITLE);
        if (title != null && !"".equals(title)) {
            for (int id : NovelRankingPagerAdapter.TITLES) {
                if (getString(id).equals(title)) {
                    break;
                }
                pos++;
            }
            // Page 0 is already the pager's current item, so only a nonzero index needs the call.
            if (0 != pos) mViewPager.setCurrentItem(pos);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (this.mRankingPagerAdapter != null) {
            // destory drops the adapter's fragment map and context; nulling the field makes this
            // block run only once.
            this.mRankingPagerAdapter.destory();
            this.mRankingPagerAdapter = null;
        }
        if (this.mViewPager != null) {
            this.mViewPager.removeOnPageChangeListener(this);
            this.mViewPager = null;
        }
        // Pairs with the registration made in onCreate.
        EventManager.instance.removeEventListener("responsenovelcategory", this);

    }

    public int mPos = 0;

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Both fields receive the same selected index.
        mCurrentPage = position;
        mPos = position;

    }

    @Override
    public void onEventListener(String event, Object data) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming KEYCODE_MENU stops the hardware menu key from opening the options menu.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
