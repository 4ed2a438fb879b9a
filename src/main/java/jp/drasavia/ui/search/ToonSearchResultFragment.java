/*
 * Shows one tab of search results, chosen by the "position" argument: tab 0 lists the official
 * titles of a SearchTitleListVO and tab 1 its BC titles. The fragment does not fetch data itself.
 * ToonSearchActivity broadcasts results through EventManager, and each event replaces or clears
 * the RecyclerView adapter's list and updates this tab's count in the activity's tab strip.
 * Listeners are added when the view is created and removed in onDestroy.
 */
package jp.drasavia.ui.search;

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

@SuppressLint("ValidFragment")
public class ToonSearchResultFragment extends BaseFragment implements EventManager.IEventListener {
    protected RecyclerView mRecyclerView;
    protected ResultAdapter mRecycleAdapter;
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    private int mPosition;

    public ToonSearchResultFragment() {
    }

    /**
     * The position is saved in the arguments so it survives fragment recreation; onCreateView
     * reads it back.
     */
    public static ToonSearchResultFragment newInstance(Context context, int position){

        ToonSearchResultFragment f = new ToonSearchResultFragment();

        Bundle data = new Bundle();
        data.putInt("position", position);
        f.setArguments(data);

        return f;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.main_page_recycle_fragment, container, false);

        mPosition = getArguments().getInt("position");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.main_page_list_fragment_recycleview);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.main_date_swipelayout);
        // Pull-to-refresh is turned off; the list changes only through events.
        mSwipeRefreshLayout.setEnabled(false);

        // The third argument is true only for the BC tab.
        mRecycleAdapter = new ResultAdapter(getActivity(), false, mPosition == 1, false, "drasaviaApp.search.slcTitle");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mRecycleAdapter);

        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the list asks the activity to take focus off the search field;
				// returning false lets the list still handle the touch.
				EventManager.instance.dispatcher("responsesearchkeybord");
				return false;
			}
		});

        EventManager.instance.addEventListener("responsesearch", ToonSearchResultFragment.this, false);
        EventManager.instance.addEventListener("responsesearchrefine", ToonSearchResultFragment.this, false);
        EventManager.instance.addEventListener("responsesearchclear", ToonSearchResultFragment.this, false);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance outlives activity recreation, so onDestroy, and with it listener
        // removal, runs only when the fragment is finally discarded.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


	@Override
	public void onEventListener(String type, Object data) {
		// Events can arrive after the fragment is detached or its activity is gone; the later
		// getActivity() casts would then fail, so such events are dropped.
		if(isDetached() || getActivity() == null){ return; }
		switch(type){
		case "responsesearch":
			SearchTitleListVO searchVO = ((SearchTitleListVO)data);
			// Positions other than 0 and 1 ignore the result.
			if(mPosition == 0){
			    ((ToonSearchActivity)getActivity()).setTotalCnt(mPosition, searchVO.officialTitleList.size());
			    mRecycleAdapter.setContesntList(searchVO.officialTitleList);
			}else if(mPosition == 1){
			    ((ToonSearchActivity)getActivity()).setTotalCnt(mPosition, searchVO.bcTitleList.size());
			    mRecycleAdapter.setContesntList(searchVO.bcTitleList);
			}
			break;
		case "responsesearchrefine":
			SearchTitleListVO refineVO = ((SearchTitleListVO)data);
			if(mPosition == 0){
				// The stored result is never changed; each refine builds a new list from it, and
				// the tab count is taken from that filtered list.
				List<TitleVO> oList = refine(refineVO.officialTitleList, refineVO.message);
				((ToonSearchActivity)getActivity()).setTotalCnt(mPosition, oList.size());
				mRecycleAdapter.setContesntList(oList);
			}else if(mPosition == 1){
				List<TitleVO> bList = refine(refineVO.bcTitleList, refineVO.message);
				((ToonSearchActivity)getActivity()).setTotalCnt(mPosition, bList.size());
				mRecycleAdapter.setContesntList(bList);
			}
			break;
		case "responsesearchclear":
			mRecycleAdapter.clearList();
			((ToonSearchActivity)getActivity()).setTotalCnt(mPosition, 0);
			break;
		}
	}

	private List<TitleVO> refine(List<TitleVO> beforeList, String text){
		List<TitleVO> resList = new ArrayList<TitleVO>();
		// The order of beforeList is kept; an empty input gives an empty list and a count of 0.
		for(TitleVO titleVO : beforeList){
			if(titleVO.search(text)){
				resList.add(titleVO);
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
