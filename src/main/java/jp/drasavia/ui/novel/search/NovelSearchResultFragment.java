/*
 * Shows one tab of novel search results in a list, where position 0 shows the official titles and
 * position 1 shows the bc titles of a SearchTitleListVO. It never asks for data itself. It reacts
 * to three EventManager events sent by NovelSearchActivity: a full result, a result to narrow by
 * its message keyword, or a clear. After each of these it updates its own tab count through the
 * activity. Touching the list dispatches "responsesearchkeybord" so the activity drops search
 * focus.
 */
package jp.drasavia.ui.novel.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.data.SearchTitleListVO;
import jp.drasavia.data.TitleVO;
import jp.drasavia.manager.EventManager;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.ui.search.ResultAdapter;

@SuppressLint("ValidFragment")
public class NovelSearchResultFragment extends BaseFragment implements EventManager.IEventListener {


	protected SwipeRefreshLayout mSwipeRefreshLayout;
	protected RecyclerView mRecyclerView;
	protected ResultAdapter mRecycleAdapter;
	/**
	 * Tab index read from the arguments: 0 official, 1 bc; any other value ignores every event.
	 */
	private int mPosition;

	/**
	 * The position is stored in the arguments so it survives the framework recreating the
	 * fragment.
	 */
	public static NovelSearchResultFragment newInstance(Context context, int position) {
		NovelSearchResultFragment fragment = new NovelSearchResultFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.main_page_recycle_fragment, container, false);
		mPosition = getArguments().getInt("position");

		mRecyclerView = (RecyclerView) view.findViewById(R.id.main_page_list_fragment_recycleview);
		mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.main_date_swipelayout);
		// Pull-to-refresh is turned off; new content comes only from events.
		mSwipeRefreshLayout.setEnabled(false);

		// The third flag is true only for the bc tab.
		mRecycleAdapter = new ResultAdapter(getActivity(), true, mPosition == 1, false, "drasaviaNovelApp.search.slcTitle");
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setAdapter(mRecycleAdapter);
		mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch to the list, so scrolling still works.
				EventManager.instance.dispatcher("responsesearchkeybord");
				return false;
			}
		});

		// Listeners are added here and removed only in onDestroy.
		EventManager.instance.addEventListener("responsenovelsearch", this, false);
		EventManager.instance.addEventListener("responsenovelsearchrefine", this, false);
		EventManager.instance.addEventListener("responsenovelsearchclear", this, false);

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onEventListener(String type, Object data) {
		// The activity must exist because every branch casts it to NovelSearchActivity to update
		// the tab count.
		if (!isDetached() && getActivity() != null) {
			switch (type) {
				case "responsenovelsearch":
					SearchTitleListVO vo = (SearchTitleListVO) data;
					if (mPosition == 0) {
						((NovelSearchActivity) getActivity()).setTotalCnt(mPosition, vo.officialTitleList.size());
						mRecycleAdapter.setContesntList(vo.officialTitleList);
					}
					else if (mPosition == 1) {
						((NovelSearchActivity) getActivity()).setTotalCnt(mPosition, vo.bcTitleList.size());
						mRecycleAdapter.setContesntList(vo.bcTitleList);
					}
					break;
				case "responsenovelsearchrefine":
					// The message field holds the longer query text; for example, with cached
					// results for "ab", typing "abc" keeps only titles whose search("abc") is
					// true.
					SearchTitleListVO refineVO = (SearchTitleListVO) data;
					if (mPosition == 0) {
						List<TitleVO> oList = refine(refineVO.officialTitleList, refineVO.message);
						((NovelSearchActivity) getActivity()).setTotalCnt(mPosition, oList.size());
						mRecycleAdapter.setContesntList(oList);
					}
					else if (mPosition == 1) {
						List<TitleVO> bList = refine(refineVO.bcTitleList, refineVO.message);
						((NovelSearchActivity) getActivity()).setTotalCnt(mPosition, bList.size());
						mRecycleAdapter.setContesntList(bList);
					}
					break;
				case "responsenovelsearchclear":
					mRecycleAdapter.clearList();
					((NovelSearchActivity) getActivity()).setTotalCnt(mPosition, 0);
					break;
			}
		}
	}

	/**
	 * Builds a new list and leaves the source untouched; order is kept, and an empty source gives
	 * an empty list.
	 */
	private List<TitleVO> refine(List<TitleVO> list, String keyword) {
		List<TitleVO> resList = new ArrayList<>();
		for (TitleVO vo : list) {
			if (vo.search(keyword)) {
				resList.add(vo);
			}
		}
		return resList;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventManager.instance.removeEventListener(this);
	}
}
