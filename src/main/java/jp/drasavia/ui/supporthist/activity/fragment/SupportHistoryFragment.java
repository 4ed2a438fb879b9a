/*
 * Shows the support history as a list of titles, either comics or novels, depending on the type
 * stored in the fragment arguments. newInstance puts the type into the arguments and onCreate
 * reads it back. onCreateView then builds the RecyclerView with a SupportHistPagerAdapter and
 * calls initData. initData sends one of two API requests, and its callback parses the response
 * into a SupportHistListVO and hands the item list to the adapter. A CheerNoneImageView
 * placeholder is added when the list is empty or the request fails, and tapping a row opens the
 * article list for that title.
 */
package jp.drasavia.ui.supporthist.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.SupportHistListVO;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.common.wrapper.CellListTitleWrapper;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;

public class SupportHistoryFragment extends BaseFragment {

    /**
     * Values of the "histType" argument: 0 selects the comic history request and 1 the novel one.
     * With any other value initData sends no request and the list stays empty.
     */
    private static final int TYPE_COMIC = 0;
    private static final int TYPE_NOVEL = 1;
    /**
     * The context parameter is not read; only the type goes into the bundle under "histType".
     * onCreate reads it from getArguments(), so the arguments must be set before the fragment is
     * created.
     */
    public static final SupportHistoryFragment newInstance(Context context, int type) {
        SupportHistoryFragment fragment = new SupportHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("histType", type);
        fragment.setArguments(args);
        return fragment;
    }

    public ArticleListVO mArticleListVO;
    RecyclerView mRecyclerView;
     /**
      * Created in onCreateView and used by the callbacks in initData, so initData has to run after
      * the adapter exists, as it does at the end of onCreateView.
      */
     SupportHistPagerAdapter mSupportHistPagerAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Frame that the empty-history placeholder image is added to.
     */
    private FrameLayout mRootLinearLayout;

    /**
     * Latest parsed response, replaced on each completed request while the activity is alive.
     */
    private SupportHistListVO mSupportHistListVO;

    private int mHistType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHistType = getArguments().getInt("histType");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.main_page_recycle_fragment, container, false);

        // The layout's own not-found text is hidden; an empty or failed load is shown with the
        // placeholder image instead.
        view.findViewById(R.id.not_found_text).setVisibility(View.GONE);
        mRecyclerView = view.findViewById(R.id.main_page_list_fragment_recycleview);

        // The adapter's comic flag follows the history type and decides the options passed to each
        // CellListTitleWrapper.
        mSupportHistPagerAdapter = new SupportHistPagerAdapter(getActivity(), mHistType == TYPE_COMIC);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mSupportHistPagerAdapter);

        mRootLinearLayout = view.findViewById(R.id.main_frameLayout);
        mArticleListVO = new ArticleListVO();

        mSwipeRefreshLayout = view.findViewById(R.id.main_date_swipelayout);
        // Pull-to-refresh is turned off, so the list is loaded once, by the initData call below.
        mSwipeRefreshLayout.setEnabled(false);
        initData();

        return view;
    }

    /**
     * Each call adds one more placeholder image to the root frame. It does nothing when the
     * fragment has no activity.
     */
    private void noSupportHistory() {
        if(getActivity() != null) {
            CheerNoneImageView msg = new CheerNoneImageView(getActivity(), R.drawable.cheer_none);

            // The view's params are the LinearLayout.LayoutParams set in CheerNoneImageView, which
            // extend MarginLayoutParams, so the cast holds. The top margin of 60 is in pixels.
            FrameLayout.MarginLayoutParams newParams = (FrameLayout.MarginLayoutParams)msg.getLayoutParams();
            newParams.topMargin = 60;

            msg.setLayoutParams(newParams);
            msg.setImageDrawable(getResources().getDrawable(R.drawable.cheer_none));
            mRootLinearLayout.addView(msg);
        }
    }

    /**
     * Chooses the request from mHistType; both branches handle the response in the same way.
     */
    public void initData() {

        if(mHistType == TYPE_COMIC ) {
            ApiUtil.getSupportTitleHistInfo(  getContext(), new ApiListener(){

                @Override
                public void onComplete(ApiResponse res) {
                    // The response can arrive after the screen is gone, so the views are touched
                    // only while the activity exists and is not finishing.
                    if(getActivity() != null && !getActivity().isFinishing()) {

                        mSupportHistListVO = new SupportHistListVO(res.getRet());

                        // An empty list is still handed to the adapter below, so rows from an
                        // earlier load disappear while the placeholder is shown.
                        if(mSupportHistListVO.supportHistItemVOList.size() == 0){
                            noSupportHistory();
                        }
                        mSupportHistPagerAdapter.setContentList(mSupportHistListVO.supportHistItemVOList);
                        // setContentList has already called notifyDataSetChanged; setting the
                        // adapter again and notifying once more forces every visible row to bind
                        // again.
                        mRecyclerView.setAdapter(mSupportHistPagerAdapter);
                        mSupportHistPagerAdapter.notifyDataSetChanged();
                    }
                }

                // On a failed request the placeholder is shown and the adapter keeps whatever list
                // it had.
                @Override
                public void onError(ApiResponse res) {
                    noSupportHistory();
                }
            });
        } else if(mHistType == TYPE_NOVEL ) {
            // Same handling as the comic branch, but with the novel history request.
            ApiUtil.getSupportNovelTitleHistInfo(  getContext(), new ApiListener(){

                @Override
                public void onComplete(ApiResponse res) {
                    if(getActivity() != null && !getActivity().isFinishing()) {

                        mSupportHistListVO = new SupportHistListVO(res.getRet());

                        if(mSupportHistListVO.supportHistItemVOList.size() == 0){
                            noSupportHistory();
                        }
                        mSupportHistPagerAdapter.setContentList(mSupportHistListVO.supportHistItemVOList);
                        mRecyclerView.setAdapter(mSupportHistPagerAdapter);
                        mSupportHistPagerAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(ApiResponse res) {
                    noSupportHistory();
                }
            });
        }

    }

    /**
     * Binds SupportHistItemVO entries to CellListTitleWrapper rows. The list arrives later through
     * setContentList, and until then the adapter reports zero items.
     */
    public class SupportHistPagerAdapter extends RecyclerView.Adapter {

        private LayoutInflater mInflater;
        private Context mContext;
        boolean isComic = true;
        /**
         * Holds the item bound most recently; the click listener does not use it and reads the
         * list by position instead.
         */
        SupportHistListVO.SupportHistItemVO mContentItem;

        private List<SupportHistListVO.SupportHistItemVO> mConetentList = null;

        public SupportHistPagerAdapter(Context context, boolean isComic) {
            this.mContext = context;
            this.isComic = isComic;
            mInflater = LayoutInflater.from(context);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View view) {
                super(view);
            }
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the cell_list_title layout wrapped in CellListTitleWrapper, so
            // onBindViewHolder can cast each holder to that type.
            return new CellListTitleWrapper(mContext, mInflater.inflate(R.layout.cell_list_title, parent, false), !isComic, true);
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CellListTitleWrapper contentHolder = (CellListTitleWrapper) holder;
            try {
                if(mConetentList != null && mConetentList.size() > 0) {
                    if(mConetentList != null && mConetentList.size() > 0){

                        // Each row shows the title name, the artist display name as its synopsis,
                        // the total aid count, the square thumbnail and the last aid date. Author,
                        // icon and rank are hidden.
                        mContentItem = mConetentList.get(position);
                        contentHolder.setAuthorVisible(false);
                        contentHolder.setTitle(mContentItem.titleName);
                        contentHolder.setSynopsisViewVisible(true);
                        contentHolder.setUsedPointCount(mContext, mContentItem.totalAidCnt);
                        contentHolder.setSynopsis(mContentItem.artistDispName);
                        contentHolder.setThumbnail(mContentItem.thm_sq);
                        contentHolder.setDate(mContentItem.lastAidDt);
                        contentHolder.setIconVisible(false);
                        contentHolder.setRankVisible(false);

                        // A new listener is set on each bind and captures this bind's position.
                        contentHolder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When enableClickFastCheck returns false, the tap is ignored.
                                if (!DrasaviaUtil.enableClickFastCheck()) {
                                    return;
                                }
                                try {
                                    // Opens the article list of this title. The comic flag comes
                                    // from the fragment's history type, and an exception from the
                                    // lookup or the start is printed and leaves the screen as it
                                    // was.
                                    ActivityUtil.startActivitySupportHistArticleList(getActivity(), mConetentList.get(position).titleNo, mHistType == TYPE_COMIC);
                                } catch(Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // A list that was never set counts as zero rows.
            if(mConetentList != null) {
                return mConetentList.size();
            } else {
                return 0;
            }
        }

        @Override
        public long getItemId(int position) {
            // Every position reports id 0.
            return 0;
        }
        public void clearList() {
        }
        /**
         * Keeps the given list itself, so later changes to it appear at the next bind.
         */
        public void setContentList(List<SupportHistListVO.SupportHistItemVO> list) {
            mConetentList = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Placeholder image for a history load that is empty or failed.
     */
    class CheerNoneImageView extends AppCompatImageView {

        public CheerNoneImageView(Context context, int resId) {
            super(context);

            // Wrap-content params that noSupportHistory later reads as margin params to set the
            // top margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            this.setLayoutParams(params);
            this.setImageResource(resId);

        }
    }


}
