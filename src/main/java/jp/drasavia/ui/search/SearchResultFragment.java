/*
 * Shows a search result page for a keyword string: it splits the keyword into plain words, hash
 * tags and genre terms, then fetches the genre list and the search result in parallel. requestData
 * runs from onCreateView. Each API callback stores its value object and calls initView only if the
 * other object is already set, so the cards are built by whichever response lands second. The
 * refine view calls back into refine, which filters the stored result in place and re-fills the
 * cards that initView built. The more buttons open SearchMoreActivity with the raw keyword and the
 * current refine status.
 */
package jp.drasavia.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import jp.drasavia.R;
import jp.drasavia.data.GenreListVO;
import jp.drasavia.data.SearchResultVO;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.search.views.SearchRefineStatus;
import jp.drasavia.ui.search.views.SearchRefineView;
import jp.drasavia.ui.search.views.SearchResultCardView;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

import org.json.JSONObject;

public class SearchResultFragment extends Fragment implements SearchRefineView.SearchRefineViewListenner{

	public static String TAG = SearchResultFragment.class.getSimpleName();

	public static String PARAM_KEYWORD = "param_keyword";
	/**
	 * Argument key for the flag that is passed to the search API as its rank-ignore argument;
	 * onCreate reads it with a default of false.
	 */
	public static String PARAM_RANKIGNORE = "param_ignore";

	ScrollView mScrollView;
	LinearLayout mLayout;
	RelativeLayout mLayoutNotContent;

	/**
	 * Only these three cards are kept in fields, because refine re-fills them and each has a more
	 * button; the notice and tag cards exist only inside initView.
	 */
	private SearchResultCardView mOfficial;
	private SearchResultCardView mChallenge;
	private SearchResultCardView mStore;

	/**
	 * Raw keyword as passed in, possibly holding several space-separated terms; requestData splits
	 * it, while the cards and the more screen receive it unsplit.
	 */
	String mKeyword;
	boolean mRankIgnore;
	/**
	 * Set by the genre callback; together with mSearchResultVO it decides whether initView may
	 * build the page.
	 */
	GenreListVO mGenreListVO;
	/**
	 * Set by the search callback; refine later filters this same object in place.
	 */
	SearchResultVO mSearchResultVO;

	SearchRefineView mSearchRefineView;

	RelativeLayout mSearchNotFound;


	/**
	 * Packs the keyword and flag into the fragment arguments, which the system keeps when it
	 * recreates the fragment, so onCreate can read them back.
	 */
	public static SearchResultFragment newInstance(String keyword, boolean rankIgnore) {
		SearchResultFragment fragment = new SearchResultFragment();
		Bundle args = new Bundle();
		args.putString(PARAM_KEYWORD,keyword);
		args.putBoolean(PARAM_RANKIGNORE,rankIgnore);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		if(getArguments() != null){
			mKeyword = getArguments().getString(PARAM_KEYWORD,"");
			mRankIgnore = getArguments().getBoolean(PARAM_RANKIGNORE,false);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(PARAM_KEYWORD, mKeyword);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_search_result, container, false);
		mLayout = rootView.findViewById(R.id.result_layout);
		mLayoutNotContent = rootView.findViewById(R.id.result_not_content);
		mScrollView = rootView.findViewById(R.id.scroll_view);
		mSearchRefineView = rootView.findViewById(R.id.search_refine);
		mSearchRefineView.setListenner(this);
		mSearchNotFound = rootView.findViewById(R.id.search_notfound);
		// Runs on every view creation, so a rebuilt view fetches both the genre list and the
		// search result again.
		requestData();
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	public void requestData(){
		// Runs alongside the search request further down, and neither waits for the other; this
		// one shows no progress dialog.
		ApiUtil.getGenre(getContext(), new ApiListener(){
			@Override
			public void onComplete(ApiResponse response){
				try{
					JSONObject jsonRoot = new JSONObject(response.getRet());
					// A non-200 result leaves mGenreListVO null, so initView is not reached from
					// either callback.
					if(jsonRoot.optInt("result") != 200){
						return;
					}
					mGenreListVO = new GenreListVO(
						JSONUtil.getJSONArray(jsonRoot, "data")
					);

					if(mSearchResultVO != null){
						initView();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});

		// Splits on single spaces. Example: "dog #hero #cute" gives keyword "dog", tag "hero,cute"
		// and an empty genre. An empty keyword gives one empty word, which leaves all three
		// builders empty.
		String[] wordArray = mKeyword.split(" ");

		StringBuilder srchKeyword = new StringBuilder();
		StringBuilder srchGenre = new StringBuilder();
		StringBuilder srchTag = new StringBuilder();

		for(String word : wordArray){
			if(word.indexOf("#") == 0){
				if(TextUtils.isEmpty(srchTag) == false){
					// A comma is added only when the builder already holds text, so commas fall
					// only between items.
					srchTag.append(",");
				}
				srchTag.append(word.substring(1));

			}else if(word.indexOf("\u30b8\u30e3\u30f3\u30eb:") == 0){
				if(TextUtils.isEmpty(srchGenre) == false){
					srchGenre.append(",");
				}
				// The escaped prefix is five characters long including the colon, so substring(5)
				// keeps just the genre term after it.
				srchGenre.append(word.substring(5));

			}else{
				if(TextUtils.isEmpty(srchKeyword) == false){
					srchKeyword.append(",");
				}
				srchKeyword.append(word);
			}
		}

		// Nothing to search: the not-found view is shown on top, and both the progress dialog and
		// the search request are skipped.
		if(TextUtils.isEmpty(srchKeyword.toString()) && TextUtils.isEmpty(srchGenre.toString()) && TextUtils.isEmpty(srchTag.toString())){
			mSearchNotFound.setVisibility(View.VISIBLE);
			mSearchNotFound.bringToFront();
			return;
		}
		ProgressManager.getIns().showProgress(getActivity());
		// Every path out of this listener hides the progress dialog shown just above: a non-200
		// result, success, a parse exception and onError.
		ApiUtil.getSearch(getContext(), srchKeyword.toString(), srchGenre.toString(), srchTag.toString(), mRankIgnore, "drasavia,novel,store_drasavia,notice_drasavia", new ApiListener(){
			@Override
			public void onComplete(ApiResponse response) {
				try {
					JSONObject jsonRoot = new JSONObject(response.getRet());
					// When the result code is not 200, the progress dialog is hidden before
					// returning.
					if(jsonRoot.optInt("result") != 200){
						ProgressManager.getIns().hideProgress();
						return;
					}
					// A message in the response is shown as a toast even when the result is 200,
					// before the data is read.
					if(JSONUtil.isPossibleString(jsonRoot, "message")){
						String message = jsonRoot.optString("message");
						if(!TextUtils.isEmpty(message)){
							ToastUtil.showShort(message);
						}
					}
					JSONObject data = jsonRoot.optJSONObject("data");
					mSearchResultVO = new SearchResultVO(data);

					// If the genre list has not arrived yet, the genre callback builds the view
					// once it does.
					if(mGenreListVO != null){
						initView();
					}

					ProgressManager.getIns().hideProgress();

				}catch (Exception e){
					e.printStackTrace();
					ProgressManager.getIns().hideProgress();
				}
			}

			@Override
			public void onError(ApiResponse response){
				ToastUtil.showJsonMessage(response.getErrorMessage());
				ProgressManager.getIns().hideProgress();
			}
		});
	}

	public void initView(){
		// If either half is missing, the other callback will call this again later, so it returns
		// without doing anything.
		if((mGenreListVO == null) || (mSearchResultVO  == null)){
			return;
		}else if(mSearchResultVO.isNotFoundForResultPage()){
			mSearchNotFound.setVisibility(View.VISIBLE);
			mSearchNotFound.bringToFront();
			return;
		}
		// Clears earlier cards so that a second call does not stack duplicates.
		mLayout.removeAllViews();

		// When hasSearchResult is false, the no-content layout is shown, but the cards below are
		// still added.
		mLayoutNotContent.setVisibility(mSearchResultVO.hasSearchResult ? View.GONE : View.VISIBLE);

		mOfficial = new SearchResultCardView(getContext(), SearchResultCardView.CardType.Official);
		mOfficial.initData(mSearchResultVO, mKeyword);
		mOfficial.setMoreOnclickListener(getMoreOnClickListener(SearchMoreActivity.ViewType.Official));
		mLayout.addView(mOfficial);

		mChallenge = new SearchResultCardView(getContext(), SearchResultCardView.CardType.Challenge);
		mChallenge.initData(mSearchResultVO, mKeyword);
		mChallenge.setMoreOnclickListener(getMoreOnClickListener(SearchMoreActivity.ViewType.Challenge));
		mLayout.addView(mChallenge);

		mStore = new SearchResultCardView(getContext(), SearchResultCardView.CardType.Store);
		mStore.setMoreOnclickListener(getMoreOnClickListener(SearchMoreActivity.ViewType.Store));
		mStore.initData(mSearchResultVO, mKeyword);
		mLayout.addView(mStore);

		// The notice card gets no more button and is not kept in a field, so refine does not
		// re-fill it.
		SearchResultCardView view = new SearchResultCardView(getContext(), SearchResultCardView.CardType.Notice);
		view.initData(mSearchResultVO, mKeyword);
		mLayout.addView(view);

		// The tag card is added only when the result holds at least one tag.
		if(mSearchResultVO.tagList.size() > 0){
			view = new SearchResultCardView(getContext(), SearchResultCardView.CardType.Tag);
			view.initData(mSearchResultVO, mKeyword);
			mLayout.addView(view);
		}

		// Genre options reach the refine view only here, once both responses are present.
		mSearchRefineView.initData(mGenreListVO);
	}

	/**
	 * The listener reads mKeyword and the refine status at click time rather than at build time,
	 * so a refine made after the cards were built is carried into the more screen. Only the three
	 * card types with more buttons put a view type extra in the intent.
	 */
	public View.OnClickListener getMoreOnClickListener(SearchMoreActivity.ViewType viewtype){
		return new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), SearchMoreActivity.class);
				intent.putExtra(SearchMoreActivity.PARAM_KEYWORD, mKeyword);
				intent.putExtra(SearchMoreActivity.PARAM_REFINESTATUS, mSearchRefineView.getRefineStatus());
				switch (viewtype){
				case Official:
					intent.putExtra(SearchMoreActivity.PARAM_VIEWTYPE, SearchMoreActivity.ViewType.Official);
					NClickUtil.nclick("drasaviaCommonApp.Search.Preview.moreOfficial");
					break;
				case Challenge:
					intent.putExtra(SearchMoreActivity.PARAM_VIEWTYPE, SearchMoreActivity.ViewType.Challenge);
					NClickUtil.nclick("drasaviaCommonApp.Search.Preview.moreUcc");
					break;
				case Store:
					intent.putExtra(SearchMoreActivity.PARAM_VIEWTYPE, SearchMoreActivity.ViewType.Store);
					NClickUtil.nclick("drasaviaCommonApp.Search.Preview.moreStore");
					break;
				default:
					break;
				}
				startActivity(intent);
			}
		};
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void refine(SearchRefineStatus searchRefineStatus){
		// Relies on initView having built the page, because the three card fields are assigned
		// only there. Filtering changes mSearchResultVO in place, and the three cards are then
		// re-filled from that same object.
		mSearchResultVO.refine(searchRefineStatus, mGenreListVO);
		mOfficial.initData(mSearchResultVO, mKeyword);
		mChallenge.initData(mSearchResultVO, mKeyword);
		mStore.initData(mSearchResultVO, mKeyword);
		mSearchRefineView.genreDraw();
		// Unlike initView, this switches the not-found view both ways, so it hides the view again
		// when a later refine finds results.
		mSearchNotFound.setVisibility(mSearchResultVO.isNotFoundForResultPage() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onRefineViewStateChannge(boolean openrefine) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)mScrollView.getLayoutParams();
		// The bottom margin follows the refine view: its full height while open, otherwise the
		// height of its mMangaNovelLayout part.
		params.setMargins(0,0,0, openrefine ? mSearchRefineView.getHeight() : mSearchRefineView.mMangaNovelLayout.getHeight());
	}

	@Override
	public void openRefine(){
		// Only records an event through NClickUtil; nothing in the layout changes here.
		NClickUtil.nclick("drasaviaCommonApp.Search.Preview.filterOpen");
	}
}
