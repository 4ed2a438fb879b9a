/*
 * Runs the novel search screen, which shows a genre grid while the query is empty and a two-tab
 * result pager once a query of two or more characters is typed. Genre data is requested on
 * creation, comes back as the "responsenovelcategory" event, and is then used to fill the grid.
 * Each query goes through searchData, which replays the last server result, narrows it, or fetches
 * a new one. Results reach the tab fragments only as EventManager events. The fragments send
 * counts back through setTotalCnt and ask for the search focus to be dropped with
 * "responsesearchkeybord".
 */
package jp.drasavia.ui.novel.search;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.core.view.MenuItemCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.data.CategoryListVO;
import jp.drasavia.data.SearchTitleListVO;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.RequestManager;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.views.GenreLayoutView;
import jp.drasavia.ui.views.PagerSlidingTabStrip;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.NClickUtil;

public class NovelSearchActivity extends BaseActivity implements GenreLayoutView.OnGenreClickListener, EventManager.IEventListener, ViewPager.OnPageChangeListener {

	private GenreLayoutView mGenreLayout;
	/**
	 * Last server result for mSearchWord; null until it arrives, after showCategory, and while a
	 * new request is pending.
	 */
	public SearchTitleListVO mResultVO;
	private SearchView mSearchView;
	private SearchView.SearchAutoComplete mSearchAutoComplete;
	private ViewPager mViewPager;
	private NovelSearchResultPagerAdapter mAdapter;
	private PagerSlidingTabStrip mSlidingTabStrip;
	/**
	 * Query of the last server request; "" means none, and searchData relies on that to tell a new
	 * search from a narrowed one.
	 */
	private String mSearchWord = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.toon_search);

		mGenreLayout = (GenreLayoutView) findViewById(R.id.genre_select_view);
		mGenreLayout.setOnGenreClickListener(this);

		// Touching the genre grid drops search focus; returning false lets the same touch still
		// scroll the grid and select genres.
		mGenreLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mSearchView != null) {
					mSearchView.clearFocus();
				}
				return false;
			}
		});

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("");
		toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		toolbar.setBackgroundResource(R.color.novel_common);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_white);
		actionBar.setDisplayHomeAsUpEnabled(true);

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mAdapter = new NovelSearchResultPagerAdapter(NovelSearchActivity.this, getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);

		mSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.sliding_tabs);
		mSlidingTabStrip.setViewPager(mViewPager);
		mSlidingTabStrip.setOnPageChangeListener(this);
		mSlidingTabStrip.setTypeface(null, Typeface.NORMAL);
		mSlidingTabStrip.setTextSize((int) DisplayUtil.dpToPx(getApplicationContext(), 14));
		mSlidingTabStrip.setTextColor(getResources().getColor(R.color.white),
				getResources().getColor(R.color.novel_tab));
		mSlidingTabStrip.setBackgroundResource(R.color.novel_common);

		// Listeners are registered before initData(null) sends the category request, so the
		// response event has a receiver.
		showCategory();
		EventManager.instance.addEventListener("responsenovelcategory", this, true);
		EventManager.instance.addEventListener("responsesearchkeybord", this, true);
		initData(null);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.search_input_mune, menu);
		final MenuItem menuItem = menu.findItem(R.id.menu_search);
		mSearchView = (SearchView) MenuItemCompat.getActionView(menuItem);
		mSearchView.setIconifiedByDefault(false);
		mSearchView.setSubmitButtonEnabled(false);
		((ImageView) mSearchView.findViewById(R.id.search_mag_icon)).setImageResource(R.drawable.search);
		((ImageView) mSearchView.findViewById(R.id.search_close_btn)).setImageResource(R.drawable.search_close);
		mSearchView.findViewById(R.id.search_plate).setBackgroundResource(R.drawable.input_text_search);
		mSearchView.setQueryHint(getString(R.string.hint_search));
		mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String text) {
				searchData(text);
				mSearchView.clearFocus();
				return false;
			}

			@Override
			public boolean onQueryTextChange(String text) {
				// Empty text goes back to the genre grid; a single character does nothing; two or
				// more characters search on every keystroke.
				if (text.length() == 0) {
					showCategory();
				}
				else if (text.length() >= 2) {
					searchData(text);
				}
				return false;
			}
		});
		mSearchView.setFocusable(true);

		mSearchAutoComplete = (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
		mSearchAutoComplete.setHintTextColor(getResources().getColor(R.color.white));
		mSearchAutoComplete.setTextColor(getResources().getColor(R.color.white));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Resetting mResultVO and mSearchWord makes the next search go to the server, and makes
	 * pending callbacks for the old query fail their query check and return.
	 */
	private void showCategory() {
		mGenreLayout.setVisibility(View.VISIBLE);
		mGenreLayout.fullScroll(View.FOCUS_UP);
		mSlidingTabStrip.setVisibility(View.GONE);
		mViewPager.setVisibility(View.GONE);
		mResultVO = null;
		mSearchWord = "";
	}

	private void showSearchResult() {
		mGenreLayout.setVisibility(View.GONE);
		mSlidingTabStrip.setVisibility(View.VISIBLE);
		mViewPager.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventManager.instance.removeEventListener(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (mSearchView != null) {
			mSearchView.clearFocus();
		}
	}

	/**
	 * 前回の検索語と同じ、またはそれを含む場合は前回の結果を使い、それ以外はサーバーに問い合わせる
	 */
	private void searchData(String query) {
		showSearchResult();

		// Example with mSearchWord "ab": "ab" replays the cached result, "abc" narrows it locally,
		// and "xy" or "a" start a new request.
		if (mSearchWord.equals(query)) {
			if (mResultVO != null) {
				EventManager.instance.dispatcher("responsenovelsearch", mResultVO);
			}
		}
		else if (!mSearchWord.equals("") && (query.indexOf(mSearchWord) != -1)) {
			if (mResultVO != null) {
				mResultVO.message = query;
				EventManager.instance.dispatcher("responsenovelsearchrefine", mResultVO);
			}
		}
		else {
			// Both tabs are emptied before the request, so old rows don't stay visible while the
			// new result is loading.
			EventManager.instance.dispatcher("responsenovelsearchclear");
			mResultVO = null;
			SendingUtil.novelGetSearchTitleList(query, new NetworkListener() {
				@Override
				public void onComplete(String msg) {
					// The response is dropped if another search or a return to the genre grid has
					// happened since it was sent.
					if (!query.equals(mSearchWord)) {
						return;
					}
					mResultVO = new SearchTitleListVO(msg);
					// If the user typed on while waiting, for example from "ab" to "abc", the
					// fresh result is narrowed to "abc" instead of being shown in full.
					String text = mSearchView.getQuery().toString();
					if (!text.equals(query) && text.indexOf(query) != -1) {
						mResultVO.message = text;
						EventManager.instance.dispatcher("responsenovelsearchrefine", mResultVO);
					}
					else {
						EventManager.instance.dispatcher("responsenovelsearch", mResultVO);
					}
				}

				@Override
				public boolean onError(ConnectState serverCode, String msg) {
					if (serverCode == ConnectState.NOT_FOUND) {
						onNotFound();
						return false;
					}
					// Forgetting the word makes retyping the same query send a new request,
					// instead of taking the equal branch with a null result that dispatches
					// nothing.
					if (query.equals(mSearchWord)) {
						mSearchWord = "";
					}
					return super.onError(serverCode, msg);
				}

				public void onNotFound() {
					if (!query.equals(mSearchWord)) {
						return;
					}
					// A not-found answer still updates both tab labels to a count of zero.
					setTotalCnt(0, 0);
					setTotalCnt(1, 0);
				}
			});
			// This is set right after the request is started; every callback compares its own
			// query against it.
			mSearchWord = query;
		}
	}

	/**
	 * A null vo requests the categories; the response comes back through onEventListener, which
	 * calls this method again with the data.
	 */
	public void initData(CategoryListVO vo) {
		if (vo != null) {
			mGenreLayout.init(vo, GenreLayoutView.UseType.NovelOfficialSearch);
		}
		else {
			RequestManager.instance.requestNovelCategory(true);
		}
	}

	@Override
	public void onEventListener(String type, Object data) {
		if (type == "responsenovelcategory") {
			CategoryListVO vo = (CategoryListVO) data;
			initData(vo);
		}
		else if (type == "responsesearchkeybord") {
			mSearchView.clearFocus();
		}
	}

	@Override
	public void onSelectGenre(CategoryListVO.CategoryVO vo) {
		// If DrasaviaUtil.enableClickFastCheck() returns false, nothing is logged and no screen is
		// opened.
		if (!DrasaviaUtil.enableClickFastCheck()) {
			return;
		}

		NClickUtil.nclick("drasaviaNovelApp.search.genre", "", "", String.valueOf(vo.genreNo));

		Intent intent = new Intent(this, NovelGenreResultActivity.class);
		intent.putExtra("genreno", vo.genreNo);
		intent.putExtra("genrename", vo.genreName);
		startActivity(intent);
	}


	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * A tab change also drops search focus.
	 */
	@Override
	public void onPageSelected(int position) {
		mViewPager.setCurrentItem(position);
		mSearchView.clearFocus();
	}

	/**
	 * Rewrites the label of tab position as its title string followed by " ( cnt ) "; the tab's
	 * child view must be a TextView and position must be 0 or 1.
	 */
	public void setTotalCnt(int position, int cnt) {
		View view = mSlidingTabStrip.tabsContainer.getChildAt(position);
		((TextView) view).setText(getString(NovelGenreResultPagerAdapter.TITLES[position]) + " ( " + cnt + " ) ");
	}
}
