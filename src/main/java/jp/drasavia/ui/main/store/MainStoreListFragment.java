/*
 * Shows one ranking list, loaded in pages of 30 items. Category and data come from the arguments
 * or saved state; the first page loads in onActivityCreated and later pages load from the scroll
 * listener, each response's "ttl" array becoming RankingTitleVO items appended to the adapter. A
 * page shorter than 30 items, or a not-found error, sets isEnd, which blocks any further loading.
 * Tapping a row logs two clicks and dispatches the item on the "storerankingclicklistener" event,
 * which MainStoreFragment turns into an article-list screen.
 */
package jp.drasavia.ui.main.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.data.OfficialRankingListVO;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.common.listener.RecyclerViewPagingScrollListener;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainStoreListFragment extends BaseFragment {

    /**
     * Keys shared by the creation arguments and the saved instance state.
     */
    private static final String PARAM_CATEGORY = "param_category";
    private static final String PARAM_DATA = "param_data";
    private static final String PARAM_PAGENO = "param_pageno";

    private RecyclerView mListView = null;
    private MyAdapter mAdapter = null;
    private String mCategory = "";
    private String mData = "";

    /**
     * Page size sent to the server and the threshold that marks the last page.
     */
    private int mCount = 30;

    private int mPageNo = 0;
    private boolean isEnd = false;

    public static MainStoreListFragment newInstance(String category, String data, int pageNo) {
        MainStoreListFragment fragment = null;
        fragment = new MainStoreListFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_CATEGORY, category);
        args.putString(PARAM_DATA, data);
        args.putInt(PARAM_PAGENO, pageNo);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On restore, category and data are read back from the saved state.
        if (null != savedInstanceState) {
            mCategory = savedInstanceState.getString(PARAM_CATEGORY);
            mData = savedInstanceState.getString(PARAM_DATA);
            savedInstanceState.getString(PARAM_PAGENO);
        } else {
            mCategory = getArguments().getString(PARAM_CATEGORY);
            mData = getArguments().getString(PARAM_DATA);
            mPageNo = getArguments().getInt(PARAM_PAGENO);
        }
        // The retained instance keeps category, data and paging fields across configuration
        // changes.
        setRetainInstance(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only category and data are saved; the paging state is rebuilt by loading again.
        outState.putString(PARAM_CATEGORY, mCategory);
        outState.putString(PARAM_DATA, mData);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_store_ranking_list, container, false);

        mListView = (RecyclerView) rootView.findViewById(R.id.frag_store_ranking_list_listview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        mAdapter = new MyAdapter();
        mListView.setAdapter(mAdapter);
        // The listener supplies a page number, which loadData turns into a start index.
        mListView.addOnScrollListener(new RecyclerViewPagingScrollListener(pageNo -> {
            loadData(pageNo);
        }));
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is created fresh in each onCreateView, so the end flag is reset and the list
        // refills from page 0.
        isEnd = false;
        loadData(0);
    }

    public void loadData(int pageNo) {
        // Once the last page has been seen, further scroll-triggered calls do nothing.
        if(isEnd ==true) return;

        // Start index is 1-based: page 0 asks for items 1 to 30, page 2 for items 61 to 90.
        int from = (pageNo * mCount) + 1;
        ApiUtil.getStoreRankingList(getContext(), mCategory, mData, from, mCount, new ApiListener() {
            @Override
            public void onComplete(ApiResponse response) {
                try {
                    ProgressManager.getIns().hideProgress(getActivity());

                    JSONObject jsonData = new JSONObject(response.getRet());
                    JSONObject listObj = JSONUtil.getJSONObject(jsonData, "data");
                    JSONArray array = JSONUtil.getJSONArray(listObj, "ttl");
                    int count = array.length();

                    // A short page, e.g. 12 items, still gets added below but ends paging.
                    if( count < mCount ) isEnd = true;// 30개가 넘을수는 없기때문에 끝임
                    // An empty page returns before touching the adapter.
                    if(count == 0) return;

                    ArrayList<OfficialRankingListVO.RankingTitleVO> datas = new ArrayList<>();
                    for( int i = 0 ; i < count ; i++ ) {
                        OfficialRankingListVO.RankingTitleVO item = new OfficialRankingListVO.RankingTitleVO( array.getJSONObject(i), "");
                        datas.add(item);
                    }

                    mAdapter.addList(datas);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiResponse response) {
                ProgressManager.getIns().hideProgress(getActivity());
                // NOT_FOUND is treated as the end of the list with no message; other errors show a
                // toast and leave isEnd false, so a later scroll can try again.
                if(response.getResultCode() == ConnectState.NOT_FOUND.getValue()){
                    isEnd = true;
                }else {
                    ToastUtil.showJsonMessage(response.getErrorMessage());
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds one row's views; rows are recycled, so onBindView must set every view's state each
     * time.
     */
    private static class CellHolder extends RecyclerView.ViewHolder {
        FrameLayout layoutRoot;
        ImageView mThumbnail;
        TextView tvNumber;
        TextView tvTitle;
        TextView tvVolTitle;
        TextView tvAuthor;
        TextView tvGenre;
        TextView tvVolumeSellLabel;

        TextView tvFreeInfo;
        LinearLayout tvFreeInfoRoot;
        LinearLayout tvFreeAddRoot;

        public static CellHolder newInstance(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_list_store_ranking, parent, false);
            return new CellHolder(itemView);
        }

        public CellHolder(View itemView) {
            super(itemView);

            layoutRoot = (FrameLayout) itemView.findViewById(R.id.cell_list_store_ranking_layout_root);

            mThumbnail = (ImageView) itemView.findViewById(R.id.cell_list_store_ranking_thumbnail);
            tvNumber = (TextView) itemView.findViewById(R.id.cell_list_store_ranking_tv_number);
            tvTitle = (TextView) itemView.findViewById(R.id.cell_list_store_ranking_tv_title);
            tvVolTitle = (TextView) itemView.findViewById(R.id.cell_list_store_ranking_tv_volumetitle);
            tvAuthor = (TextView) itemView.findViewById(R.id.cell_list_store_ranking_tv_author);
            tvGenre = (TextView) itemView.findViewById(R.id.cell_list_store_ranking_tv_genre);
            tvVolumeSellLabel = (TextView) itemView.findViewById(R.id.cell_list_store_ranking_tv_vol_sell_label);

            tvFreeInfo = (TextView) itemView.findViewById(R.id.cell_list_store_ranking_tv_free_info);
            tvFreeInfoRoot = (LinearLayout) itemView.findViewById(R.id.cell_list_store_ranking_ll_free_info);
            tvFreeAddRoot = (LinearLayout) itemView.findViewById(R.id.cell_list_store_ranking_ll_free);
        }

        public void onBindView(OfficialRankingListVO.RankingTitleVO item, int position) {
            DefaultImageLoader.getInstance().displayImage(item.pathThumbnail, mThumbnail);
            // The rank shown is position plus one, so the first row reads "1"; it depends on pages
            // being appended in server order.
            tvNumber.setText("" + (position + 1));
            tvTitle.setText(item.title);
            tvAuthor.setText(item.artistName);
            tvGenre.setText(item.genreName);
            tvFreeInfo.setText(item.freeInfo);

            // The adapter picks the type from articleName, so rows without one hide the volume
            // title line.
            if (getItemViewType() == MyAdapter.VIEW_TYPE_DEFAULT) {
                tvVolTitle.setVisibility(View.GONE);
            } else {
                tvVolTitle.setText(item.articleName);
                tvVolTitle.setVisibility(View.VISIBLE);
            }
            // Both free rows are reset to GONE first because recycled holders may still show them;
            // at most one is shown again below.
            tvFreeInfoRoot.setVisibility(View.GONE);
            tvFreeAddRoot.setVisibility(View.GONE);
            // The sell label shows only when the item is not of the volume sell type.
            tvVolumeSellLabel.setVisibility( item.isSellTypeVolume ? View.GONE : View.VISIBLE);

            DebugLog.v("### onBindView -> ", item.isTypeVolumeRanking, item.isFreeEvent, item.isFreeInfo);
            // Free rows apply only outside volume rankings, and a free event takes precedence over
            // free info.
            if (!item.isTypeVolumeRanking) {
                if (item.isFreeEvent) {
                    tvFreeAddRoot.setVisibility(View.VISIBLE);
                } else if (item.isFreeInfo) {
                    tvFreeInfoRoot.setVisibility(View.VISIBLE);
                }
            }

            layoutRoot.setOnClickListener(v -> {
                // When the check returns false the tap is dropped with no logging or dispatch.
                if( DrasaviaUtil.enableClickFastCheck() == false ) {
                    return;
                }
                // The article number is logged only for volume sell items; otherwise that argument
                // is empty.
                NClickUtil.nclick("drasaviaStoreApp.StoreTop.Ranking.slcTitle", ( item.isSellTypeVolume? item.articleNo+"" : ""), item.titleID+"", "");
                NClickUtil.nclick("drasaviaStoreApp.StoreTop.page" + item.pageNo + ".slcTitle", "", String.valueOf(item.titleID), "");
                // Delivered to listeners registered under this key, including MainStoreFragment,
                // which opens the title's article list.
                EventManager.instance.dispatcher("storerankingclicklistener", item);
            });
        }
    }

    /**
     * Both view types use the same layout; they differ only in how CellHolder binds the volume
     * title.
     */
    private static class MyAdapter extends RecyclerView.Adapter {
        public static final int VIEW_TYPE_DEFAULT = 0x01;
        public static final int VIEW_TYPE_VOL = 0x02;
        private ArrayList<OfficialRankingListVO.RankingTitleVO> mList = new ArrayList<OfficialRankingListVO.RankingTitleVO>();

        /**
         * Appends rather than replaces, so loaded pages accumulate in order.
         */
        public void addList( ArrayList<OfficialRankingListVO.RankingTitleVO> list) {
            mList.addAll(list);
            notifyDataSetChanged();
        }

        public Object getItem(int position) {
            return ( mList != null ) ? mList.get(position) : null;
        }

        @Override
        public int getItemViewType(int position) {
            if ( mList != null ) {
                // An empty articleName gives VIEW_TYPE_DEFAULT, anything else VIEW_TYPE_VOL.
                return (TextUtils.isEmpty( mList.get(position).articleName)) ? VIEW_TYPE_DEFAULT : VIEW_TYPE_VOL;
            }
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return CellHolder.newInstance(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CellHolder viewHolder = (CellHolder) holder;
            OfficialRankingListVO.RankingTitleVO item = (OfficialRankingListVO.RankingTitleVO) getItem(position);
            viewHolder.onBindView(item, position);
        }

        @Override
        public int getItemCount() {
            return ( mList != null ) ? mList.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
