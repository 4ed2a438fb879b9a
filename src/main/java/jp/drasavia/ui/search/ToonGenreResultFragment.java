/*
 * Loads one tab of a genre's title list in pages of COUNT items, choosing the API by its position
 * argument: official, best challenge or store. addData sends a request starting at mCurrentCnt.
 * GetGenreTitleListener appends the results to the adapter, advances mCurrentCnt and clears
 * mDataEnd; the endless scroll listener asks for the next page only while mDataEnd is false. The
 * first response also sets the tab's total count on the host activity, which must be a
 * ToonGenreResultActivity because addData and the listener cast to it.
 */
package jp.drasavia.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.data.GenreTitleListVO;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.views.EndlessScrollListener;
import jp.drasavia.utils.ToastUtil;

public class ToonGenreResultFragment extends BaseFragment{

	protected RecyclerView mRecyclerView;
	protected SwipeRefreshLayout mSwipeRefreshLayout;
	protected ResultAdapter mRecycleAdapter;

	/**
	 * Fixed sort values passed to the official and best challenge list APIs; the store API takes
	 * none.
	 */
	protected static final int BESTCHALLENGE_ORDER	= 20;
	protected static final int OFFICIAL_ORDER		= 13;

	protected static final int COUNT = 20;

	/**
	 * One-based start index for the next request: after a first page of 20 items it becomes 21.
	 */
	protected int mCurrentCnt = 1;
	/**
	 * Acts as an in-flight lock. It is true while a request is pending or after the list has
	 * ended, and false when another page may be loaded.
	 */
	protected boolean mDataEnd = true;

	protected int mPosition;
	protected boolean mCountSet = false;

	/**
	 * Stays true until the first successful page, so a not-found first response can set the tab
	 * count to 0.
	 */
	protected boolean isFirst = true;

	public static final int POSITION_OFFICIAL	= 0;
	public static final int POSITION_CHALLENGE	= 1;
	public static final int POSITION_STORE		= 2;

	public static ToonGenreResultFragment newInstance(Context context, int position){
		ToonGenreResultFragment fragment= new ToonGenreResultFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View rootView = inflater.inflate(R.layout.main_page_recycle_fragment, container, false);

		// A position outside 0 to 2 makes addData send no request at all.
		mPosition = getArguments().getInt("position", 0);

		mRecyclerView = (RecyclerView)rootView.findViewById(R.id.main_page_list_fragment_recycleview);
		mSwipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.main_date_swipelayout);
		// Pull-to-refresh is turned off, so loading is driven only by scrolling.
		mSwipeRefreshLayout.setEnabled(false);

		boolean isStore = mPosition == POSITION_STORE;
		boolean isChallenge = mPosition == POSITION_CHALLENGE;
		// Only the challenge and store flags vary by tab; the last string is the click tag handed
		// to the adapter.
		mRecycleAdapter = new ResultAdapter(getActivity(), false, isChallenge, isStore, "drasaviaApp.genre.slcTitle");

		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.addOnScrollListener(new EndlessScrollListener((LinearLayoutManager)mRecyclerView.getLayoutManager()){
			@Override
			public void onLoadMore(int pos){
				if(!mDataEnd){
					// Set before the request, so further scroll events cannot send a duplicate
					// page request until the response clears it.
					mDataEnd = true;
					addData();
				}
			}
		});

		mRecyclerView.setAdapter(mRecycleAdapter);
		// A rebuilt view has a new empty adapter and a new activity's tabs, so paging and the
		// tab count start again from the first page.
		mCurrentCnt = 1;
		mDataEnd = true;
		mCountSet = false;
		isFirst = true;
		addData();

		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The instance and its paging fields outlive recreation of the activity, which is why
		// onCreateView resets them.
		setRetainInstance(true);
	}

	public void addData(){
		int genreNo = ((ToonGenreResultActivity)getActivity()).genreNo;
		switch(mPosition){
		case POSITION_OFFICIAL:
			ApiUtil.getGenreTitleList(getContext(), genreNo, mCurrentCnt, COUNT, OFFICIAL_ORDER, new GetGenreTitleListener());
			break;
		case POSITION_CHALLENGE:
			ApiUtil.getGenreBestChallengeTitleList(getContext(), genreNo, mCurrentCnt, COUNT, BESTCHALLENGE_ORDER, new GetGenreTitleListener());
			break;
		case POSITION_STORE:
			ApiUtil.getStoreGenreTitleList(getContext(), genreNo, mCurrentCnt,  COUNT, new GetGenreTitleListener());
			break;
		}
	}

	public class GetGenreTitleListener extends ApiListener{
		@Override
		public void onComplete(ApiResponse response){
			GenreTitleListVO vo = new GenreTitleListVO(response.getRet());

			// Only the first response's totalTitleCount goes into the tab label; later pages leave
			// the label as it is.
			if(!mCountSet){
				if(getActivity() != null){
					((ToonGenreResultActivity)getActivity()).setTotalCnt(mPosition, vo.totalTitleCount);
				}
				// Set even when the fragment was detached and the label was skipped, so the count
				// is not tried again.
				mCountSet = true;
			}

			if(mRecycleAdapter != null){
				mRecycleAdapter.addContentList(vo.listTitleAll);
			}

			// Advances by the number of items actually received, so a short last page still gives
			// the right next index.
			mCurrentCnt+= vo.listTitleAll.size();

			mDataEnd = false;
			isFirst = false;
		}

		@Override
		public void onError(ApiResponse response){
			// NOT_FOUND ends paging. Other errors only show a toast, and mDataEnd, which was set
			// true before the request, stays true, so scrolling sends no more requests.
			if(response.getResultCode() == ConnectState.NOT_FOUND.getValue()){
				onDataEnd();
			}else{
				ToastUtil.show(response.getErrorMessage());
			}
		}

		private void onDataEnd(){
			mDataEnd = true;
			// Only a not-found on the very first request marks the tab as empty; a later one keeps
			// the count from the first page.
			if(isFirst && getActivity() != null){
				((ToonGenreResultActivity)getActivity()).setTotalCnt(mPosition, 0);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
