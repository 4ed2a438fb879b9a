/*
 * Shows a genre's novel results as two swipeable tabs, using the genre number, genre name and
 * starting tab from the launching intent. onCreate stores those extras in public fields before it
 * builds the view, because the page fragments read genreNo from this activity when they request
 * data. initView connects a NovelGenreResultPagerAdapter to the ViewPager, links the tab strip to
 * the pager and styles both. Each page fragment later calls setTotalCnt to add its result count to
 * its tab label.
 */
package jp.drasavia.ui.novel.search;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import jp.drasavia.R;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.views.PagerSlidingTabStrip;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.NClickUtil;

public class NovelGenreResultActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Tab indexes passed in the INITTAB extra; they match the pager adapter's page positions 0 and
     * 1.
     */
    public static final int INIT_TAB_OFFICIAL = 0;
    public static final int INIT_TAB_CHALLENGE = 1;
    public static final String GENRENO = "genreno";
    public static final String GENRENAME = "genrename";
    public static final String INITTAB = "inittab";

    private ViewPager mViewPager;

    public int genreNo;
    public String genreName;
    public int initTab;

    private NovelGenreResultPagerAdapter mPagerAdapter;
    private PagerSlidingTabStrip mSlidingTabStrip;

    public static String PARAM_KEY_GENRE = "param_key_genre";
    public static String PARAM_KEY_TITLE = "param_key_title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.toon_genre_activity);

        // A missing genre number falls back to 0 and a missing start tab to the official tab;
        // genreName stays null if the extra is absent.
        genreNo = getIntent().getIntExtra(GENRENO, 0);
        genreName = getIntent().getStringExtra(GENRENAME);
        initTab = getIntent().getIntExtra(INITTAB, INIT_TAB_OFFICIAL);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.GenreNovel);
    }

    private void initView(){
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.sliding_tabs);

        mPagerAdapter = new NovelGenreResultPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(this);

        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        toolBar.setTitle(getResources().getString(R.string.ranking_manga_title));
        toolBar.setTitleTextColor(getResColor(R.color.g_15));
        toolBar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_gray);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Page 0 is already the pager's default, so only another tab needs selecting; for example,
        // INITTAB 1 opens the challenge tab.
        if(initTab != INIT_TAB_OFFICIAL){
            mViewPager.setCurrentItem(initTab);
        }

        mSlidingTabStrip.setViewPager(mViewPager);
        mSlidingTabStrip.setOnPageChangeListener(this);
        mSlidingTabStrip.setTypeface(null, Typeface.NORMAL);
        mSlidingTabStrip.setTextSize((int) DisplayUtil.dpToPx(getApplicationContext(), 14));
        mSlidingTabStrip.setTextColor(getResources().getColor(R.color.novel_common), getResources().getColor(R.color.g_30));
        mSlidingTabStrip.setIndicatorColor(getResources().getColor(R.color.novel_common));
        mSlidingTabStrip.setBackgroundResource(R.color.white);
        // This replaces the title set on the toolbar above, so the bar shows the genre name.
        getSupportActionBar().setTitle(genreName);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        mViewPager.setCurrentItem(position);

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes the screen, and the item is still passed to the superclass
                // afterwards.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A page fragment calls this when it gets its first response. pos picks both the tab view and
     * its title, so it must be 0 or 1, and initView must already have run. For pos 1 and cnt 42,
     * the tab reads the best title followed by "(42)".
     */
    public void setTotalCnt(int pos, int cnt){
        TextView tab = (TextView)mSlidingTabStrip.tabsContainer.getChildAt(pos);
        tab.setText(getString(NovelGenreResultPagerAdapter.TITLES[pos]) + "(" + cnt + ")");
    }
}
