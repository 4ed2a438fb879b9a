/*
 * Loads one tab of genre results into a list page by page and appends more as the user scrolls to
 * the end. The position from the arguments picks which API addData calls, and the genre number
 * comes from the hosting NovelGenreResultActivity. onCreateView resets the paging state and
 * requests the first page. The endless scroll listener requests each later page. The inner
 * listener appends the results, moves the start index forward and sends the total to the
 * activity's tab once. The mDataEnd flag, shared by these steps, keeps the scroll listener from
 * starting a request while one is pending.
 */
package jp.drasavia.ui.novel.search;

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
import jp.drasavia.ui.search.ResultAdapter;
import jp.drasavia.ui.views.EndlessScrollListener;

public class NovelGenreResultFragment extends BaseFragment {

    public NovelGenreResultFragment() {
    }

    /**
     * Page size sent with each request; ORDER is passed unchanged to both APIs.
     */
    protected static final int COUNT = 20;
    protected static final int ORDER = 13;

    protected RecyclerView mRecyclerView;
    protected ResultAdapter mRecycleAdapter;
    protected int mPosition;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * One-based start index of the next page: the first request starts at 1, and after 20 results
     * it becomes 21.
     */
    protected int mCurrentCnt = 1;
    /**
     * True while a request is pending or paging has ended; either way it stops onLoadMore from
     * starting another request.
     */
    protected boolean mDataEnd = true;
    protected boolean mCountSet = false;
    protected boolean isFirst = true;

    public static NovelGenreResultFragment newInstance(Context context, int pos) {
        NovelGenreResultFragment f = new NovelGenreResultFragment();
        Bundle bdl = new Bundle();
        bdl.putInt("position", pos);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.main_page_recycle_fragment, container, false);

        mPosition = getArguments().getInt("position");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.main_page_list_fragment_recycleview);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.main_date_swipelayout);
        mSwipeRefreshLayout.setEnabled(false);

        // Position 1, the challenge tab, turns on the adapter's third flag; the string is passed
        // to the adapter unchanged.
        mRecycleAdapter = new ResultAdapter(getLifecycleActivity(), true, mPosition == 1, false, "drasaviaNovelApp.genre.slcTitle");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        mRecyclerView.addOnScrollListener(new EndlessScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int current_page) {
                // Setting the flag before the request stops repeated scroll callbacks from sending
                // the same page twice.
                if (!mDataEnd) {
                    mDataEnd = true;
                    addData();
                }
            }
        });
        mRecyclerView.setAdapter(mRecycleAdapter);

        // The first page is requested as soon as the view exists, without waiting for a scroll.
        // A rebuilt view has a new empty adapter, so paging starts again from the first page.
        mCurrentCnt = 1;
        mDataEnd = true;
        mCountSet = false;
        isFirst = true;
        addData();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields across configuration changes, which is why
        // onCreateView resets them.
        setRetainInstance(true);
    }

    public void addData() {
        // Only positions 0 and 1 load anything; any other position leaves the list empty.
        switch (mPosition) {
            case 0:
                getLifecycleActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ApiUtil.novelGetGenreTitleList(getContext(),
                                ((NovelGenreResultActivity) getLifecycleActivity()).genreNo,
                                mCurrentCnt, COUNT, ORDER, new GetGenreTitleListener());
                    }
                });
                break;
            case 1:
                getLifecycleActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ApiUtil.novelGetGenreBestChallengeTitleList(getContext(),
                                ((NovelGenreResultActivity) getLifecycleActivity()).genreNo,
                                mCurrentCnt, COUNT, ORDER, new GetGenreTitleListener());
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public class GetGenreTitleListener extends ApiListener {
        @Override
        public void onComplete(ApiResponse res) {

            // The response is parsed before the detached check, but nothing is applied once the
            // fragment has no activity.
            GenreTitleListVO vo = new GenreTitleListVO(res.getRet());
            if (isDetached() || getLifecycleActivity() == null) {
                return;
            }

            // The total comes only from the first successful page, so later pages do not rewrite
            // the tab label.
            if (!mCountSet) {
                ((NovelGenreResultActivity) getLifecycleActivity()).setTotalCnt(mPosition, vo.totalTitleCount);
                mCountSet = true;
            }

            mRecycleAdapter.addContentList(vo.listTitleAll);
            // Moving forward by the number of titles actually returned keeps the next start index
            // correct when a page holds fewer than COUNT titles.
            mCurrentCnt += vo.listTitleAll.size();
            mDataEnd = false;
            isFirst = false;
        }

        @Override
        public void onError(ApiResponse res) {
            // Only NOT_FOUND ends paging explicitly; after any other error mDataEnd stays true
            // from the request, so scrolling loads nothing more.
            if (res.getResultCode() == ConnectState.NOT_FOUND.getValue()) {
                onDataEnd();
            }
        }

        private void onDataEnd() {
            mDataEnd = true;
            // isFirst is still true only if no page has succeeded, so the tab shows a count of 0.
            if (isFirst && getLifecycleActivity() != null) {
                // 1件も無い場合
                ((NovelGenreResultActivity) getLifecycleActivity()).setTotalCnt(mPosition, 0);
            }
        }
    }
}
