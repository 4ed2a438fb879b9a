/*
 * Hosts a tabbed ranking screen: a ViewPager of ranking pages under a scrollable TabLayout, with a
 * genre/generation header on most tabs and an archive (term) header only on the Cheer tab.
 * onCreate registers for category and cheer-ranking events, builds the views, requests the
 * category list, then applies any tab or genre passed in the intent. Choices made in the two
 * dropdown panels are stored in public fields (mGenre, mGeneration, mTerm, mSdate) that the pages
 * read, and are pushed to them through the pager adapter's reload methods. The Back key closes an
 * open panel before leaving the screen.
 */
package jp.drasavia.ui.ranking;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.core.view.MenuItemCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.data.CategoryListVO;
import jp.drasavia.data.CategoryListVO.CategoryVO;
import jp.drasavia.data.OfficialRankingListVO;
import jp.drasavia.constant.Tween;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.EventManager.IEventListener;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.manager.RequestManager;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.ranking.RankingPagerAdapter.Order;
import jp.drasavia.ui.views.ArchiveSelectView;
import jp.drasavia.ui.views.GenreLayoutView;
import jp.drasavia.ui.views.GenreLayoutView.OnGenreWithGenerationClickListener;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.DebugLog;

/**
 * Activity - ランキング
 *
 */
public class RankingActivity extends BaseActivity implements OnPageChangeListener, OnGenreWithGenerationClickListener, IEventListener, OnClickListener, OnItemClickListener{
	/** 週間期間 */
	public static final String PARAM_TERM_WEEK = "W";
	/** 月間期間 */
	public static final String PARAM_TERM_MONTH = "M";

	/**
	 * Intent extra keys read by direct(): a text matched against tab labels, a genre code and a
	 * generation index.
	 */
	public static String PARAM_KEY_TITLE = "param_key_title";
	public static String PARAM_KEY_GENRE = "param_key_genre";
	public static String PARAM_KEY_GENERATION = "param_key_generation";
	/**
	 * Static, so it is shared by every instance. It is set true when the genre or archive panel
	 * opens, and set false when the genre panel closes or a genre or term is picked.
	 */
	public static boolean	categoryOpen = false;

	public int mGenre = 0;// ジャンルコード
	public String mGenreName = "";// ジャンル名
	/**
	 * Index into GenreLayoutView.GENERATION_NAME_ID, used to build the header label on the Male
	 * and Female tabs.
	 */
	public int mGeneration = 0;//世代

	/**
	 * mCurrentPage and mPos both hold the selected pager position and are updated together in
	 * onPageSelected. mCurrentPage gates header clicks in onClick; mPos drives the generation
	 * section and click logging.
	 */
	public int mCurrentPage = 0;
	public int mPos = 0;

	/**
	 * Term code sent with the cheer ranking request. It starts as the weekly code and is replaced
	 * by ArchiveSelectView.getTerm for a picked row.
	 */
	public String mTerm = PARAM_TERM_WEEK; // 期間
	/**
	 * Empty means the current period; it is filled from the archive row when a past period (row >
	 * 0) is picked.
	 */
	public String mSdate = ""; //過去期間YYYYMMDD
	public String mSdateStr = "";//過去期間文字列
	/**
	 * Label for the current period, taken from the cheer ranking response and shown while mTermPos
	 * is 0.
	 */
	public String mWeekStr = "";

	/**
	 * Selected row in the archive list, where 0 is the current period. Picking the same row again
	 * only closes the list.
	 */
	public int mTermPos = 0;

	/**
	 * Ranking responses cached here are shared by all RankingListFragment pages; a page only
	 * requests data while the matching cache is null.
	 */
	public OfficialRankingListVO mOfficialRankingListVO;
	public OfficialRankingListVO mOfficialCheerRankingListVO;

	private ViewPager mViewPager;
	private RankingPagerAdapter mRankingPagerAdapter;

	private Animation mInAnimation;
	private Animation mOutAnimation;

	/**
	 * Category list from the "responsecategory" event; null until that response is handled.
	 */
	private CategoryListVO mCategory;

	private RelativeLayout mGenreLayout;
	private RelativeLayout mArchiveLayout;
	private TextView mArchiveText;
	private TextView mGenreText;

	private GenreLayoutView mGenreSelectView;
	private ArchiveSelectView mArchiveSelectView;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before initData issues the category request, so the response is delivered to
		// onEventListener.
		EventManager.instance.addEventListener("responsecheerranking", this, false);
		EventManager.instance.addEventListener("responsecategory", this, false);

		initView();
		initData();

		// Runs last because it needs the pager and adapter built by initView.
		direct();
	}

	private void initView(){
		setContentView(R.layout.ranking_main_layout);
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(getResources().getString(R.string.ranking_manga_title));
		toolbar.setTitleTextColor(getResColor(R.color.white));
        toolbar.setBackgroundResource(R.color.primary);
        setSupportActionBar(toolbar);

        final ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_ab_back_white);
        ab.setDisplayHomeAsUpEnabled(true);

		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		// Keeps up to six pages on each side alive, so switching tabs does not recreate their
		// fragments.
		mViewPager.setOffscreenPageLimit(6);
		mRankingPagerAdapter = new RankingPagerAdapter(this, getSupportFragmentManager());
		mViewPager.setAdapter(mRankingPagerAdapter);
		final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(mViewPager);
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		tabLayout.setBackgroundResource(R.color.primary);
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		// The activity receives page changes so it can swap the header bars and generation
		// section.
		mViewPager.setOnPageChangeListener(this);

		// Both selector panels share these animations; the in animation uses a quint ease-out.
		mInAnimation = AnimationUtils.loadAnimation(this, R.anim.pull_in_top);
		mInAnimation.setInterpolator(new Tween.QuintEaseOut());
		mOutAnimation = AnimationUtils.loadAnimation(this, R.anim.pull_out_top);

		mGenreSelectView = (GenreLayoutView) findViewById(R.id.ranking_genre_select_view);
		mGenreSelectView.setOnGenreWithGenerationClickListener(this);
		mGenreSelectView.setVisibility(View.GONE);

		mArchiveSelectView = (ArchiveSelectView) findViewById(R.id.ranking_archive_select_view);
		mArchiveSelectView.setVisibility(View.GONE);
		mArchiveSelectView.setOnItemClickListener(this);

		mGenreLayout = (RelativeLayout)findViewById(R.id.ranking_genre_text_layout);
		mGenreText = (TextView)findViewById(R.id.ranking_genre_text);

		mArchiveText = (TextView)findViewById(R.id.ranking_archive_text);
		mArchiveLayout = (RelativeLayout)findViewById(R.id.ranking_archive_text_layout);
		mArchiveLayout.setOnClickListener(this);


		// The progress indicator stays up until a page binds its data; RankingListFragment hides
		// it after setting its list.
		ProgressManager.getIns().showProgress(this);
		// Page 0 is shown first, so the header is set up for it before any page-change callback
		// arrives.
		genreTextVisible(0);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuItem actionItem = menu.add(getString(R.string.pages_search));
		// Both branches keep the search item always in the toolbar; on low SDK the compat helper
		// sets the action mode.
		if(!DrasaviaState.isLowSDK){
			actionItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}else{
			MenuItemCompat.setShowAsAction(actionItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		actionItem.setIcon(R.drawable.search);
		actionItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				NClickUtil.nclick("drasaviaApp.ranking.SearchButton","","","");
				ActivityUtil.startActivityToonSearch(getApplicationContext());
				// Returning false leaves the click unconsumed, so normal menu handling still runs.
				return false;
			}
		});
		return(true);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Home (the up arrow) closes the screen; every item is then passed to the base class.
        switch(id){
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The category result arrives later as the "responsecategory" event and is handled in
     * onEventListener.
     */
    private void initData(){
		//レスポンスを得てから処理を行う
		RequestManager.instance.requestCategory(true);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRankingPagerAdapter = null;
        mViewPager = null;
        EventManager.instance.removeEventListener("responseranking", this);
        EventManager.instance.removeEventListener("responsecheerranking", this);
        EventManager.instance.removeEventListener("responsecategory", this);

        // Listeners are removed after the views are cleared.
        System.gc();
    }

	//--------------------------------------------------------------------------------------
	// パラメータで指定されたタブ・ジャンルを表示する
	//--------------------------------------------------------------------------------------
	private void direct(){
		final String	title = getIntent().getStringExtra(PARAM_KEY_TITLE);
		final int	genre = getIntent().getIntExtra(PARAM_KEY_GENRE, 0);
		final int	generation = getIntent().getIntExtra(PARAM_KEY_GENERATION, 0);

		if(title != null && !"".equals(title)){
			// Counts tabs up to the first label that contains the title. For example, with labels
			// [A, B, C] and title "B", the loop stops at cnt 1 and page 1 is selected.
			int	cnt = 0;
			for(final int titleCode : RankingPagerAdapter.TITLES){
				final String tabString = getString(titleCode);
				if(tabString.contains(title)){
					break;
				}
				cnt++;
			}
			// Page 0 is already current, so only a non-zero index changes the pager.
			if(cnt != 0){
				mViewPager.setCurrentItem(cnt);
			}
		}

		DebugLog.d("＃＃＃＃＃＃＃＃＃direct", genre, generation);
		// The default of 0 for both extras means no filter was requested. Otherwise the filter
		// goes through onSelectGenre, just as a user pick does.
		if(genre != 0 || generation != 0){
			onSelectGenre(mCategory.getCategoryVO(genre), generation);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int pos) {
		// Keeps the header in step with the tab: Male and Female show the generation, and Cheer
		// swaps to the archive bar.
		mCurrentPage = pos;
		generationVisible(pos);
		genreTextVisible(pos);

		mPos = pos;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// MENU is consumed with no action. BACK closes the genre panel first, then the archive
		// panel, and only leaves the screen when neither is showing.
		boolean blResult = true;
		switch(keyCode){
		case KeyEvent.KEYCODE_MENU:
			break;
		case KeyEvent.KEYCODE_BACK:
			if(mGenreSelectView.getVisibility() == View.VISIBLE){
				genreVisible(false);

			}else if(mArchiveSelectView.getVisibility() == View.VISIBLE){
				archiveSelectVisible(false);
			}else{
				blResult = super.onKeyDown(keyCode, event);
			}
			break;
		default:
			blResult = super.onKeyDown(keyCode, event);
		}
		return blResult;
	}

	// --------------------------------------------------------------------------------------
	//  event listener
	// --------------------------------------------------------------------------------------
	@Override
	public void onEventListener(final String type, Object data) {
		// On category data, header clicks are enabled here and not in initView, so the genre panel
		// cannot open before categories exist.
		if (type == "responsecategory" || (mCategory == null && type == "responsecategory")) {
			mCategory = (CategoryListVO) data;
			mGenreLayout.setOnClickListener(this);
			// The first Section2 item supplies only the initial label; mGenre stays 0 until a
			// genre is chosen.
			mGenreName = mCategory.getItem(CategoryListVO.Type.Section2, 0).genreName;
			mGenreText.setText(mGenreName + " / " +  getString(GenreLayoutView.GENERATION_NAME_ID[mGeneration]));
			mCategory.iconLoad();

			mGenreSelectView.init(mCategory, GenreLayoutView.UseType.OfficialRanking);

			//ジャンル下段描画
			generationVisible(mPos);
		}

		// The cheer response fills the archive list with its term keys, labels and terms, then
		// refreshes the label for the selected row.
		if (type == "responsecheerranking") {
			OfficialRankingListVO vo = (OfficialRankingListVO)data;
			mArchiveSelectView.setArray(vo.termKeyList, vo.termStrList, vo.termList);

			mWeekStr = vo.weekStr;
			archiveTextChange(mTermPos);
		}
	}

	@Override
	public void onClick(final View view) {
		// Rapid repeated clicks are dropped by this check.
		if (!DrasaviaUtil.enableClickFastCheck()) {
			return;
		}
		//カテゴリー部分の操作
		if (view == mGenreLayout && mCurrentPage != Order.Cheer.getPosition()) {
			toggleGenre();
		}
		else if (view == mArchiveLayout && mCurrentPage == Order.Cheer.getPosition()) {
			toggleArchiveSelect();
		}
	}

	//--------------------------------------------------------------------------------------
	// ジャンル選択エリアの表示／非表示
	//--------------------------------------------------------------------------------------
	private void toggleGenre(){
		if(mGenreSelectView.getVisibility() == View.VISIBLE){
			genreVisible(false);
		}else{
			genreVisible(true);
		}
	}

	//--------------------------------------------------------------------------------------
	// アーカイブ選択エリアの表示／非表示
	//--------------------------------------------------------------------------------------
	private void toggleArchiveSelect(){
		if(mArchiveSelectView.getVisibility() == View.VISIBLE){
			archiveSelectVisible(false);
		}else{
			archiveSelectVisible(true);
		}
	}


	//--------------------------------------------------------------------------------------
	// ジャンル選択エリアの表示／非表示
	// genre
	//--------------------------------------------------------------------------------------
	private void genreVisible(final boolean isVisible){
		if(isVisible){
			// Scrolls the panel to its top before showing it, so it always opens at the start.
			mGenreSelectView.fullScroll(View.FOCUS_UP);
			mGenreSelectView.startAnimation(mInAnimation);
			mGenreSelectView.setVisibility(View.VISIBLE);

			categoryOpen = true;
			// Child 1 of the genre header is the dropdown arrow; its image switches between the
			// open and closed states.
			final View mDropImg = mGenreLayout.getChildAt(1);
			mDropImg.setBackgroundResource(R.drawable.dropdown_close);

		}else{
			mGenreSelectView.startAnimation(mOutAnimation);
			mGenreSelectView.setVisibility(View.GONE);

			categoryOpen = false;
			final View mDropImg = mGenreLayout.getChildAt(1);
			mDropImg.setBackgroundResource(R.drawable.dropdown);
		}
	}

	//--------------------------------------------------------------------------------------
	// ジャンル選択エリアの下段表示／非表示
	//--------------------------------------------------------------------------------------
	private void generationVisible(final int index){
		// For example, with mGenreName "X" on the Male tab, the label reads "X / " plus the name
		// for mGeneration. Other tabs show just "X" and hide the generation choices.
		if((index == Order.Male.getPosition() || index == Order.Female.getPosition())){
			mGenreSelectView.visibleGenerationSection(true);
			mGenreText.setText(mGenreName + " / " + getString(GenreLayoutView.GENERATION_NAME_ID[mGeneration]));
		}
		else{
			mGenreSelectView.visibleGenerationSection(false);
			mGenreText.setText(mGenreName);
		}
	}

	//--------------------------------------------------------------------------------------
	// アーカイブテキスト文字変更
	//--------------------------------------------------------------------------------------
	private void archiveTextChange(final int pos){
		// Row 0 is the current period, labelled with the response's weekStr; other rows use the
		// archive view's own label.
		if(pos == 0){
			mArchiveText.setText(mWeekStr);
		}else{
			mArchiveText.setText(mArchiveSelectView.getItemStr(pos));
		}
	}

	//--------------------------------------------------------------------------------------
	// ジャンル／アーカイブテキストエリアの表示切替
	//--------------------------------------------------------------------------------------
	private void genreTextVisible(final int index){
		//応援ランキングの場合アーカイブ表示
		if(index == Order.Cheer.getPosition()){
			// Hiding a header bar also hides its panel, so a panel left open is closed when the
			// user moves to a tab that does not use it.
			mGenreSelectView.setVisibility(View.GONE);

			mGenreLayout.setVisibility(View.GONE);
			mArchiveLayout.setVisibility(View.VISIBLE);

		}else{
			mArchiveSelectView.setVisibility(View.GONE);

			mGenreLayout.setVisibility(View.VISIBLE);
			mArchiveLayout.setVisibility(View.GONE);
		}
	}

	//--------------------------------------------------------------------------------------
	// アーカイブ選択エリアの表示／非表示
	// archive
	//--------------------------------------------------------------------------------------
	private void archiveSelectVisible(final boolean isVisible){

		// Uses the same slide animations as the genre panel but has no dropdown arrow to update.
		if(isVisible){
			mArchiveSelectView.startAnimation(mInAnimation);
			mArchiveSelectView.setVisibility(View.VISIBLE);

			categoryOpen = true;
		}else{
			mArchiveSelectView.startAnimation(mOutAnimation);
			mArchiveSelectView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSelectGenre(CategoryVO vo,int position) {
		if (!DrasaviaUtil.enableClickFastCheck()) {
			return;
		}
		// A null vo keeps the current genre code and name and changes only the generation.
		if(vo != null){
			mGenre = vo.genreNo;
			mGenreName = vo.genreName;
		}

		mGeneration = position;

		generationVisible(mPos);
		// Pages re-filter with the new mGenre and mGeneration through the adapter.
		mRankingPagerAdapter.reload();

		mGenreSelectView.setVisibility(View.GONE);
		categoryOpen = false;
		NClickUtil.nclick("drasaviaApp.ranking.GenreButton","",String.valueOf(mPos),"");
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		if (!DrasaviaUtil.enableClickFastCheck()) {
			return;
		}
		// Tapping the row that is already selected only closes the list.
		if (mTermPos == position) {
			toggleArchiveSelect();

		}else{
			mTerm = mArchiveSelectView.getTerm(position);
			// Row 0 clears the past-date fields, so the request asks for the current period.
			if(position == 0){
				mSdate = "";
				mSdateStr = "";
			}else{
				mSdate = mArchiveSelectView.getItem(position);
				mSdateStr = mArchiveSelectView.getItemStr(position);
			}
			mTermPos = position;
			mArchiveSelectView.setCurrentPos(position);

			// Only the Cheer page reloads, since the term and date feed only the cheer request.
			mRankingPagerAdapter.reloadCheer();
			mArchiveSelectView.setVisibility(View.GONE);
			categoryOpen = false;
		}
	}
}
