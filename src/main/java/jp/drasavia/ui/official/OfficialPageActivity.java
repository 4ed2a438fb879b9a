/*
 * Hosts two OfficialListFragment pages, comic first and novel second, in a swipeable pager with
 * tabs below a toolbar that has an up arrow. setupViewPager fills the pager adapter. The tab
 * layout is then linked to the pager, so tab labels come from getPageTitle. A PagerListener
 * recolors the tab indicator and the selected tab text whenever the pager reports a color change.
 * Every finish, including the one from the up arrow, sets RESULT_OK first.
 */
package jp.drasavia.ui.official;

import android.os.Bundle;
import android.view.MenuItem;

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
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.view.DrasaviaViewPager;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.NClickUtil;

public class OfficialPageActivity extends BaseActivity {
	Toolbar toolbar;
	/**
	 * Read by PagerListener.onColorChange to apply the page color.
	 */
	TabLayout tabLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_official_page);
		toolbar = findViewById(R.id.act_official_page_toolbar);
		toolbar.setTitle(getString(R.string.pages_public));
		toolbar.setTitleTextColor(getResColor(R.color.g_15));
		toolbar.setBackgroundResource(R.color.white);

		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null) {
			actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_gray);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		DrasaviaViewPager mTopViewPager = (DrasaviaViewPager) findViewById(R.id.act_official_page_viewpager);
		// With only two pages and a limit of 1, both fragments stay alive while the user swipes
		// between them.
		mTopViewPager.setOffscreenPageLimit(1);
		setupViewPager(mTopViewPager);
		// g_30 becomes the unselected tab text color; novel_common and primary go to the base
		// listener as the first and second colors.
		mTopViewPager.setOnListener(new PagerListener(getResColor(R.color.g_30), getResColor(R.color.novel_common), getResColor(R.color.primary)) );

		tabLayout = findViewById(R.id.act_official_page_tabs);
		// Runs after the adapter is set, so the tabs are created from its two titles.
		tabLayout.setupWithViewPager(mTopViewPager);
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
	}

	@Override
	public void finish(){
		DebugLog.v( "setResult(RESULT_OK)");
		// The caller always receives RESULT_OK, whether the user left by the up arrow or by back.
		setResult(RESULT_OK);
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		invalidateOptionsMenu();
		NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.Archive);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		DebugLog.v("onOptionsItemSelected!!2");
		int id = item.getItemId();
		// Home finishes the activity but still falls through to the superclass handler.
		if(id == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private void setupViewPager(ViewPager viewPager) {
		// Insertion order fixes the page index: 0 is comic (newInstance(true)), 1 is novel.
		Adapter adapter = new Adapter(getSupportFragmentManager());
		adapter.addFragment( OfficialListFragment.newInstance(true), getString(R.string.menu_manga) );
		adapter.addFragment( OfficialListFragment.newInstance(false), getString(R.string.menu_novel) );
		viewPager.setAdapter(adapter);
	}

	static class Adapter extends FragmentPagerAdapter {
		/**
		 * Kept parallel with mFragmentTitles: addFragment appends to both, so the same index
		 * yields a page and its title.
		 */
		private final List<Fragment> mFragments = new ArrayList<>();
		private final List<String> mFragmentTitles = new ArrayList<>();

		public Adapter(FragmentManager fm) {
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
	}

	private class PagerListener extends DrasaviaViewPager.DrasaviaPagerListener {
		int colorDefault;
		PagerListener(int colorDefault, int colorFirst, int colorSecond) {
			super(colorFirst, colorSecond);
			this.colorDefault = colorDefault;
		}

		@Override
		public void onColorChange(int color) {
			// The same color drives the indicator and the selected tab text, while unselected tabs
			// keep colorDefault.
			tabLayout.setSelectedTabIndicatorColor(color);
			tabLayout.setTabTextColors( colorDefault, color);
		}

		@Override
		public int getPageState(int position) {
			// Position 1, the novel page, reports state 1; every other position, the comic page at
			// 0, reports 2.
			if(position == 1) {
				return 1;
			} else {
				return 2;
			}
		}

		@Override
		public void onComplete(int position,boolean reLoad) {
			super.onComplete(position,reLoad);
			DebugLog.v("onTabSelected", position);
		}
	}
}
