/*
 * Shows the best-challenge tabs for manga or for novel works: a ViewPager of list pages with a
 * TabLayout above it, and a genre picker that drops down from a header. The type comes from
 * newInstance's arguments, or from saved state after recreation, and it selects the tab colours,
 * the category request and the event names listened for. A category response fills the genre label
 * and the picker; choosing a genre passes its number to the pager adapter and reloads the list
 * pages. Event listeners are added in onCreateView and onResume and removed in onPause and
 * onDestroy.
 */
package jp.drasavia.ui.main.bestchallenge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import jp.drasavia.R;
import jp.drasavia.constant.Tween;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.data.CategoryListVO;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.manager.RequestManager;
import jp.drasavia.ui.main.MainFragmentListener;
import jp.drasavia.ui.views.GenreLayoutView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;

public class MainBestChallengeFragment extends BaseFragment implements View.OnClickListener, EventManager.IEventListener, ViewPager.OnPageChangeListener, GenreLayoutView.OnGenreClickListener {
	@SuppressWarnings("unused")
	public static String TAG = MainBestChallengeFragment.class.getSimpleName();

	public enum Type {
		Manga,
		Novel
	}

	/**
	 * Stays 0 until a genre is chosen in onSelectGenre, which also hands it to the pager adapter.
	 */
	public int mGenre = 0;
	private CategoryListVO mCategory;
	private ViewPager mViewPager;

	private RelativeLayout mGenreLayout;	// ジャンル選択レイヤー
	public TextView mGenreText;			// ジャンル名

	private ImageView mGenreSpiner;
	private Animation mInAnimation;
	private Animation mOutAnimation;
	private GenreLayoutView mGenreSelectView;

	private LinearLayout mCatelayout;	// カテゴリ全体
	private TabLayout mTabLayout;
	private MainBestChallengePagerAdapter mPagerAdapter;

	/**
	 * Only a starting value; onCreate replaces it from saved state or the arguments.
	 */
	private Type mType = Type.Manga;

	public static String PARAM_KEY_TYPE = "param_key_type";

	private MainFragmentListener listenerMainFragment = null;

	public static MainBestChallengeFragment newInstance(Type type){
		MainBestChallengeFragment f = new MainBestChallengeFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(PARAM_KEY_TYPE, type);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state is read first so a recreated fragment keeps its type; a new one takes it
		// from newInstance's arguments.
		if (savedInstanceState != null){
			mType = (Type) savedInstanceState.getSerializable(PARAM_KEY_TYPE);
		} else {
			mType = (Type) getArguments().getSerializable(PARAM_KEY_TYPE);
		}

	}

	public boolean isManga(){
		return mType == Type.Manga;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// On becoming visible the page view is logged; on being hidden the progress indicator
			// shown in onCreateView is hidden too.
			NClickUtil.lcs(getActivity(), isManga() ? NClickArea.LcsParamerter.BestChallengeManga : NClickArea.LcsParamerter.BestChallengeNovel);
		} else {
			ProgressManager.getIns().hideProgress(getActivity());
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Set only when the host implements MainFragmentListener; otherwise it stays null, and
		// onDetach clears it again.
		if (context instanceof MainFragmentListener){
			listenerMainFragment = (MainFragmentListener) context;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listenerMainFragment = null;
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The ranking icon is hidden and the search icon shown while this screen adds its menu
		// items.
		menu.findItem(R.id.ranking_icon_menu).setVisible(false);
		menu.findItem(R.id.search_icon_menu).setVisible(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.search_icon_menu) {
			ActivityUtil.startActivitySearch(getActivity());
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.challenge_main_fragment, null);

		setHasOptionsMenu(true);


		mViewPager = (ViewPager) v.findViewById(R.id.viewpager);
		// Three pages on each side of the current one are kept alive, so more list pages stay
		// registered for the adapter's reload.
		mViewPager.setOffscreenPageLimit(3);

		// The adapter takes an isNovel flag, so the manga check is inverted here.
		mPagerAdapter = new MainBestChallengePagerAdapter(getActivity(), getChildFragmentManager(), !isManga());
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.addOnPageChangeListener(this);

		mTabLayout = (TabLayout) v.findViewById(R.id.tabs);
		mTabLayout.setupWithViewPager(mViewPager);
		mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		mTabLayout.setBackgroundResource(R.color.white);
		mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

		if (isManga()) {
			// Manga tabs use the primary colour for the selected text and indicator, novel tabs
			// use novel_common.
			mTabLayout.setTabTextColors(getResColor(R.color.g_30), getResColor(R.color.primary));
			mTabLayout.setSelectedTabIndicatorColor(getResColor(R.color.primary));
		}else {
			mTabLayout.setTabTextColors(getResColor(R.color.g_30), getResColor(R.color.novel_common));
			mTabLayout.setSelectedTabIndicatorColor(getResColor(R.color.novel_common));
		}

		mGenreLayout = (RelativeLayout) v.findViewById(R.id.genre_text_layout);
		mGenreText = (TextView) v.findViewById(R.id.genre_text);

		mGenreSpiner = (ImageView) v.findViewById(R.id.genre_spinnerimage);

		mCatelayout = (LinearLayout) v.findViewById(R.id.category_layout);


		mInAnimation =  AnimationUtils.loadAnimation(getActivity(), R.anim.pull_in_top);
		mInAnimation.setInterpolator(new Tween.QuintEaseOut());
		mOutAnimation =  AnimationUtils.loadAnimation(getActivity(), R.anim.pull_out_top);

		mGenreSelectView = (GenreLayoutView) v.findViewById(R.id.genre_select_view);
		mGenreSelectView.setOnGenreClickListener(this);

		// A manga pager opens on page 0, which has no category bar; onPageScrolled and
		// onPageSelected show the bar on any other page.
		if (isManga()) {
			mCatelayout.setVisibility(View.GONE);
		}

		mGenreSelectView.setVisibility(View.GONE);


		mGenreLayout.setOnClickListener(this);

		ProgressManager.getIns().showProgress(getActivity());

		// Listeners are added before the request so its response event can be received.
		addResponseListeners();

		if (isManga()) {
			RequestManager.instance.requestCategory(false);
		} else {
			RequestManager.instance.requestNovelCategory(false);
		}

		mPagerAdapter.notifyDataSetChanged();
		return v;
	}

	private void addResponseListeners() {
		// Manga and novel listen for different category and best-challenge events, so only
		// responses for this fragment's type arrive.
		EventManager.instance.addEventListener(isManga() ? "responsecategory":"responsenovelcategory", this, true);
		EventManager.instance.addEventListener(isManga() ? "responsebestchallenge":"responsenovelbestchallenge", this, true);
		EventManager.instance.addEventListener("responsebestchallengecategoryclose", this, false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(PARAM_KEY_TYPE, mType);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventManager.instance.removeEventListener(this);
		mGenreSelectView.destory();
	}

	@Override
	public void onResume() {
		super.onResume();

		// onPause removes every listener this fragment holds, so the same listeners as in
		// onCreateView are added again here.
		addResponseListeners();

		// An empty label means no category response has filled it yet, so the category list is
		// requested again, this time with true.
		if(mGenreText.getText().length() == 0){
			if (isManga()) {
				RequestManager.instance.requestCategory(true);
			} else {
				RequestManager.instance.requestNovelCategory(true);
			}
		}

		NClickUtil.lcs(getActivity(), isManga() ? NClickArea.LcsParamerter.BestChallengeManga : NClickArea.LcsParamerter.BestChallengeNovel);
	}

	@Override
	public void onEventListener(String event, Object obj) {
		// obj is cast before the event is checked; only the two category branches read mCategory.
		mCategory = (CategoryListVO)obj;

		if (event == "responsecategory") {
			// The label starts with the genre name of the first Section2 item, and the picker is
			// filled from the same list.
			mGenreText.setText(mCategory.getItem(CategoryListVO.Type.Section2, 0).genreName);
			mCategory.iconLoad();
			mGenreSelectView.init(mCategory, GenreLayoutView.UseType.Challenge);
		} else if (event == "responsenovelcategory") {
			mGenreLayout.setOnClickListener(this);
			mGenreText.setText(mCategory.getItem(CategoryListVO.Type.Section2, 0).genreName);

			mCategory.iconLoad();
			mGenreSelectView.init(mCategory, GenreLayoutView.UseType.NovelChallenge);
		} else if (event == "responsebestchallenge"){
				// Both best-challenge responses reload the list pages through the adapter.
				mPagerAdapter.reload();
		} else if (event == "responsenovelbestchallenge") {
			mPagerAdapter.reload();
		} else if (event == "responsebestchallengecategoryclose"){
			closeGenre();
		}
	}


	@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The category bar is hidden only on manga page 0: novel page 0 shows it, and so does
		// manga page 2.
		if(!isManga() || position != 0){
			mCatelayout.setVisibility(View.VISIBLE);
		} else {
			mCatelayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mViewPager.setCurrentItem(position);

		// Changing page closes the genre picker without the out animation and resets the spinner
		// image.
		mGenreSelectView.setVisibility(View.GONE);
		mGenreSpiner.setBackgroundResource(R.drawable.dropdown);

		if(!isManga() || position != 0){
			mCatelayout.setVisibility(View.VISIBLE);
		} else {
			mCatelayout.setVisibility(View.GONE);
		}
	}

	@Override public void onPageScrollStateChanged(int state) {

	}

	/**
	 * 選択されたジャンル名変更
	 * @param vo
	 */
	@Override
	public void onSelectGenre(CategoryListVO.CategoryVO vo){

		// When DrasaviaUtil.enableClickFastCheck returns false, the selection is ignored and the
		// picker stays open.
		if(!DrasaviaUtil.enableClickFastCheck()){
			return;
		}

		mGenre = vo.genreNo;
		mGenreText.setText(vo.genreName);
		// The adapter's reload compares this genre with each list page's genre, so setGenre has to
		// come before reload.
		mPagerAdapter.setGenre(mGenre);

		mPagerAdapter.reload();

		mGenreSelectView.setVisibility(View.GONE);
		mGenreSpiner.setBackgroundResource(R.drawable.dropdown);
	}	

	// ----------------------------------------------
	// ボタン
	// ----------------------------------------------
	@Override public void onClick(View v) {
		// ジャンル
		if(v == mGenreLayout){
			// The same check drops a tap on the genre header when enableClickFastCheck returns
			// false.
			if(!DrasaviaUtil.enableClickFastCheck()){
				return;
			}
			toggleGenre();
		}
	}

	/**
	 * ジャンル選択エリアを閉じる
	 */
	private void closeGenre(){
		if(mGenreSelectView.getVisibility() == View.VISIBLE) {
			genreVisible(false);
		}
	}

	/**
	 * ジャンル選択エリアを表示・非表示
	 */
	private void toggleGenre(){
		// The picker's current visibility decides whether the tap opens or closes it.
		if(mGenreSelectView.getVisibility() == View.VISIBLE) {
			genreVisible(false);
		}
		else {
			genreVisible(true);
		}
	}


	/**
	 * ジャンルを表示非表示　切り替え
	 * @param flg true:表示 false:非表示
	 */
	private void genreVisible(boolean flg){
		if(flg){
			// The picker is scrolled back to its top before it slides in, so it always opens at
			// the first genre.
			mGenreSelectView.fullScroll(ScrollView.FOCUS_UP);

			mGenreSelectView.startAnimation(mInAnimation);
			mGenreSelectView.setVisibility(View.VISIBLE);

			mGenreSpiner.setBackgroundResource(R.drawable.dropdown_close);
		}else {
			mGenreSelectView.startAnimation(mOutAnimation);
			mGenreSelectView.setVisibility(View.GONE);

			// The spinner image follows the picker's state: dropdown_close while open, dropdown
			// while closed.
			mGenreSpiner.setBackgroundResource(R.drawable.dropdown);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// This removes every listener the fragment holds, including the category-close one added
		// in onCreateView.
		EventManager.instance.removeEventListener(this);
	}

	/**
	 * Moves the pager to the first tab whose title contains the given text; with no match the page
	 * stays where it is.
	 */
	public void direct(String title){
		int[] array;
		if (isManga()) {
			array = MainBestChallengePagerAdapter.MANGA_TITLES;
		} else {
			array = MainBestChallengePagerAdapter.NOVEL_TITLES;
		}

		int i = 0;
		// The title arrays are the same ones the adapter uses, in the same order, so the index i
		// is the page number: a match on the third title selects page 2.
		for (int res : array){
			if (getString(res).contains(title)){
				mViewPager.setCurrentItem(i);
				break;
			}
			i += 1;
		}
	}
}
