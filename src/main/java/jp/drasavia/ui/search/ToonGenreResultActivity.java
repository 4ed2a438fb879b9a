/*
 * Hosts a three-tab pager of title lists for one genre, taking the genre number, genre name and
 * starting tab from the launching intent. Each tab fragment reads genreNo from this activity when
 * it builds its requests. Each fragment also calls setTotalCnt to append its total count to the
 * matching tab label.
 */
package jp.drasavia.ui.search;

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

public class ToonGenreResultActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

	public static String PARAM_KEY_TITLE = "param_key_title";
	public static String PARAM_KEY_GENRE = "param_key_genre";

	/**
	 * Intent key for the starting tab; its values match the pager positions 0 to 2 used by the
	 * adapter and fragments.
	 */
	public static final String INITTAB = "inittab";
	public static final int INIT_TAB_OFFICIAL = 0;
	public static final int INIT_TAB_CHALLENGE = 1;
	public static final int INIT_TAB_STORE = 2;

	public final static String GENRENO		= "genreno";
	public final static String GENRENAME	= "genrename";

	/**
	 * Public so that the tab fragments can read it for their requests; it is 0 when the intent
	 * lacks the extra.
	 */
	public int genreNo;
	public String genreName;
	public int initTab;

	private ToonGenreResultPagerAdapter mPagerAdapter;

	private ViewPager mViewPager;

	private PagerSlidingTabStrip mSlidingTabStrip;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		setContentView(R.layout.toon_genre_activity);

		genreNo = getIntent().getIntExtra(GENRENO, 0);
		genreName= getIntent().getStringExtra(GENRENAME);
		initTab = getIntent().getIntExtra(INITTAB, INIT_TAB_OFFICIAL);

		initView();
	}

	@Override
	protected void onResume(){
		super.onResume();
		// Logged on every resume, not only on first creation.
		NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.GenreManga);
	}

	private void initView(){
		//ツールバーをセットする
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		// This title is replaced by genreName at the end of initView, once the action bar exists.
		toolbar.setTitle(getResources().getString(R.string.ranking_manga_title));
		toolbar.setTitleTextColor(getResColor(R.color.g_15));
		toolbar.setBackgroundResource(R.color.white);

		//ツールバーをアクションバーとして使う
		setSupportActionBar(toolbar);

		//アクションバーをホームボタン表示,戻る可能にする
		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_gray);
		actionBar.setDisplayHomeAsUpEnabled(true);

		mViewPager = (ViewPager) findViewById(R.id.pager);
		// With three tabs, a limit of 2 keeps every page alive whichever tab is current, so each
		// fragment's loaded list survives tab switches.
		mViewPager.setOffscreenPageLimit(2);	//周辺に保持するページ数を設定
		mSlidingTabStrip = (PagerSlidingTabStrip)findViewById(R.id.sliding_tabs);

		mPagerAdapter = new ToonGenreResultPagerAdapter(ToonGenreResultActivity.this, getSupportFragmentManager());
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(this);
		// The pager starts on page 0, so only a different starting tab needs an explicit move.
		if(initTab != 0){
			mViewPager.setCurrentItem(initTab);
		}

		mSlidingTabStrip.setViewPager(mViewPager);
		mSlidingTabStrip.setOnPageChangeListener(this);
		mSlidingTabStrip.setTypeface(null, Typeface.NORMAL);
		mSlidingTabStrip.setTextSize((int)DisplayUtil.dpToPx(getApplicationContext(), 14));
		mSlidingTabStrip.setTextColor(getResources().getColor(R.color.primary), getResources().getColor(R.color.g_30));
		mSlidingTabStrip.setIndicatorColor(getResources().getColor(R.color.primary));

		getSupportActionBar().setTitle(genreName);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home finishes the activity, and the item is still passed on to the superclass
			// afterwards.
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		mViewPager.setCurrentItem(position);
	}

	public void setTotalCnt(int type, int totalCount){
		// type is the tab index and picks both the tab view and the TITLES entry. For example,
		// type 1 with 42 titles labels the second tab with its title followed by "(42)".
		TextView tv = (TextView)mSlidingTabStrip.tabsContainer.getChildAt(type);
		tv.setText(getString(ToonGenreResultPagerAdapter.TITLES[type]) + "("+totalCount+")");
	}
}
