/*
 * Lets the user search titles by keyword or open a genre. An empty query shows the genre grid,
 * while a query of two or more characters hides it and shows two result tabs. Results reach the
 * tab fragments as EventManager events: "responsesearch" carries a fresh result,
 * "responsesearchrefine" asks them to filter the stored result by longer text, and
 * "responsesearchclear" empties them before a new request. mSearchWord and mResultVO hold the word
 * last requested and its reply, and showCategory resets both. Genre data is requested at creation
 * and comes back as a "responsecategory" event that calls initData again.
 */
package jp.drasavia.ui.search;

import android.annotation.SuppressLint;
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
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

public class ToonSearchActivity extends BaseActivity implements EventManager.IEventListener, ViewPager.OnPageChangeListener, GenreLayoutView.OnGenreClickListener{

	private PagerSlidingTabStrip mSlidingTabStrip;
	private ViewPager mViewPager;
	private ToonSearchResultPagerAdapter mAdapter;
	private GenreLayoutView mGenreLayout;
	private SearchView mSearchView;
	private SearchView.SearchAutoComplete mSearchAutoComplete;

	private String mSearchWord = "";
	public SearchTitleListVO mResultVO;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toon_search);
		mGenreLayout = (GenreLayoutView)findViewById(R.id.genre_select_view);
		mGenreLayout.setOnGenreClickListener(this);
		mGenreLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// mSearchView is only assigned in onCreateOptionsMenu, so a touch before the menu
				// exists throws NullPointerException, which is ignored.
				try{
					mSearchView.clearFocus();
				}catch(NullPointerException e){}
				return false;
			}
		});

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("");
		toolbar.setTitleTextColor(getResColor(R.color.white));
		toolbar.setBackgroundResource(R.color.primary);
		setSupportActionBar(toolbar);

		ActionBar ab = getSupportActionBar();
		ab.setHomeAsUpIndicator(R.drawable.ic_ab_back_white);
		ab.setDisplayHomeAsUpEnabled(true);

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mAdapter = new ToonSearchResultPagerAdapter(this, getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);

		mSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.sliding_tabs);
		mSlidingTabStrip.setViewPager(mViewPager);
		mSlidingTabStrip.setOnPageChangeListener(this);
		mSlidingTabStrip.setTypeface(null, Typeface.NORMAL);
		mSlidingTabStrip.setTextSize((int) DisplayUtil.dpToPx(getApplicationContext(), 14));
		mSlidingTabStrip.setTextColor(
				getResources().getColor(
						R.color.white
						),
				getResources().getColor(
						R.color.drasavia_tab
						));

		showCategory();
		EventManager.instance.addEventListener("responsecategory", this, true);
		EventManager.instance.addEventListener("responsesearchkeybord", this, true);

		initData(null);
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.search_input_mune, menu);

		MenuItem menuItem = menu.findItem(R.id.menu_search);
		mSearchView = (SearchView)MenuItemCompat.getActionView(menuItem);
		mSearchView.setIconifiedByDefault(false);
		mSearchView.setSubmitButtonEnabled(false);
		((ImageView) mSearchView.findViewById(R.id.search_mag_icon)).setImageResource(R.drawable.search);
		((ImageView) mSearchView.findViewById(R.id.search_close_btn)).setImageResource(R.drawable.search_close);
		((View) mSearchView.findViewById(R.id.search_plate)).setBackgroundResource(R.drawable.input_text_search);
		mSearchView.setQueryHint(getString(R.string.hint_search));
		mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener(){

			@Override
			public boolean onQueryTextSubmit(String text) {
				searchData(text);
				mSearchView.clearFocus();
				return false;
			}

			@Override
			public boolean onQueryTextChange(String text) {
				// A single character neither searches nor resets to the genre view; e.g. deleting
				// "ab" down to "a" leaves the previous results on screen.
				if(text.length() == 0){
					showCategory();
				}else if(text.length() >= 2){
					searchData(text);
				}
				return false;
			}
		});
		mSearchView.setFocusable(true);

		mSearchAutoComplete = (SearchView.SearchAutoComplete)mSearchView.findViewById(R.id.search_src_text);
		mSearchAutoComplete.setHintTextColor(
				getResources().getColor(R.color.white));
		mSearchAutoComplete.setTextColor(
				getResources().getColor(R.color.white));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch(id){
		case android.R.id.home:
			finish();
			break;
		default:
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		if(mSearchView != null){
			mSearchView.clearFocus();
		}
	}

	private void showCategory(){
		mGenreLayout.setVisibility(View.VISIBLE);
		// Forgetting the word and result here means the next query of two or more characters is
		// always sent as a new request.
		mGenreLayout.fullScroll(ScrollView.FOCUS_UP);
		mSlidingTabStrip.setVisibility(View.GONE);
		mViewPager.setVisibility(View.GONE);
		mResultVO = null;
		mSearchWord = "";
	}

	private void showSearchResult(){
		mGenreLayout.setVisibility(View.GONE);
		mSlidingTabStrip.setVisibility(View.VISIBLE);
		mViewPager.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventManager.instance.removeEventListener(this);
	}

	private void searchData(final String text){
		showSearchResult();
		// There are three cases. The same word re-sends the stored result. A word containing the
		// previous word (e.g. "abc" or "xab" after "ab") refines the stored result locally with
		// the new text. Anything else clears the tabs and sends a new request.
		if(mSearchWord.equals(text)){
			if(mResultVO != null){
				EventManager.instance.dispatcher("responsesearch", mResultVO);
			}
		}else if(!mSearchWord.equals("") && text.indexOf(mSearchWord) != -1 && mResultVO != null){
			if(mResultVO != null){
				mResultVO.message = text;
				EventManager.instance.dispatcher("responsesearchrefine", mResultVO);
			}
		}else{
			EventManager.instance.dispatcher("responsesearchclear");
			// Set when the request is sent, not on reply; a reply for an older word is ignored.
			mSearchWord = text;
			mResultVO = null;
			SendingUtil.getSearchTitleList(text, new NetworkListener(){

				@Override
				public void onComplete(String result) {
					if(!text.equals(mSearchWord)){
						return;
					}
					mResultVO = new SearchTitleListVO(result);
					EventManager.instance.dispatcher("responsesearch", mResultVO);
				}

				@Override
				public boolean onError(ConnectState serverCode, String resultStr) {
					// A NOT_FOUND reply zeroes both tab counts and returns false without the
					// default error handling.
					if (serverCode == ConnectState.NOT_FOUND) {
						onNotFound();
						return false;
					}else {
						// Forgetting the failed word lets the same text be requested again;
						// otherwise it would match mSearchWord and only re-send a null result,
						// which dispatches nothing.
						if(text.equals(mSearchWord)){
							mSearchWord = "";
						}
						return super.onError( serverCode, resultStr );
					}
				}

				public void onNotFound(){
					if(!text.equals(mSearchWord)){
						return;
					}
					// The tabs were already emptied by "responsesearchclear" before the request,
					// so only their counts need setting.
					setTotalCnt(0, 0);
					setTotalCnt(1, 0);
					mResultVO = null;
				}
			});
		}
	}

	// 初期データを処理
	public void initData (CategoryListVO categoryVO) {
	    // Without category data a request is made; its reply arrives as "responsecategory" and
	    // re-enters here with the data.
	    if (categoryVO != null) {
	        mGenreLayout.init(categoryVO, GenreLayoutView.UseType.OfficialSearch);
	    } else {
	        RequestManager.instance.requestCategory(true);
	    }

	}

	@Override
	public void onEventListener(String type, Object data) {
		if(type == "responsecategory"){
			initData((CategoryListVO)data);
		}else if(type == "responsesearchkeybord"){
			// Sent by a result list when it is touched, so the search field loses focus.
			mSearchView.clearFocus();
		}
	}

	@Override
	public void onSelectGenre(CategoryListVO.CategoryVO cVo) {
		// The genre is only opened when DrasaviaUtil.enableClickFastCheck() allows it; the click
		// is logged with the genre number, and the genre number and name go to the next screen as
		// extras.
		if(DrasaviaUtil.enableClickFastCheck()){
			NClickUtil.nclick("drasaviaApp.search.genre", "", "", String.valueOf(cVo.genreNo));
			Intent intent = new Intent(this, ToonGenreResultActivity.class);
			intent.putExtra("genreno", cVo.genreNo);
			intent.putExtra("genrename", cVo.genreName);
			startActivity(intent);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Each page change also takes focus off the search field.
		if(mViewPager != null){
			mViewPager.setCurrentItem(position);
		}
		if(mSearchView != null){
			mSearchView.clearFocus();
		}
	}

	public void setTotalCnt(int tab, int cnt){
		// Tab labels are the children of the strip's tabsContainer in tab order; e.g. tab 1 with a
		// count of 0 reads as its title followed by " ( 0 ) ".
		ViewGroup vg = (ViewGroup)mSlidingTabStrip.tabsContainer;
		TextView tv = (TextView)vg.getChildAt(tab);
		tv.setText(getString(ToonGenreResultPagerAdapter.TITLES[tab])+ " ( " + cnt + " ) ");
	}
}
