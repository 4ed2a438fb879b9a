/*
 * Shows one ranking list of challenge novels for a single Order and the activity's genre, loading
 * it from the server 30 titles at a time into a RecyclerView with an optional banner row on top.
 * initDataNew either sends the next page request or, once listenerNew has stored a response in
 * newRankVO, appends that page to RecyclerAdapter. newRankVO therefore stays null while a request
 * is pending, and the endless-scroll callback sets it back to null to ask for the next page. A
 * NOT_FOUND reply marks the list as ended, and reload clears the list and starts again from page
 * one after a genre change.
 */
package jp.drasavia.ui.novel.challenge;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.data.BannerVO;
import jp.drasavia.data.BestChallengeNewListVO;
import jp.drasavia.data.TitleVO;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.manager.RequestManager;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.NetworkState;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.ui.common.view.BannerImageView;
import jp.drasavia.ui.common.viewholder.CellListTitleViewHolder;
import jp.drasavia.ui.views.EndlessScrollListener;
import jp.drasavia.utils.NClickUtil;

/**
 * プロジェクト: コミコ ファイル名 : NovelBestChallengeRankFragment.java
 */
public class NovelBestChallengeRankFragment extends BaseFragment {

    /**
     * Page size sent with each request; the start number mNewCurrentNo advances by this amount,
     * giving 1, 31, 61 and so on.
     */
    private static final int DOWNLOADCOUNT = 30;
    private RecyclerAdapter mAdapter;
    private TextView mNoDataText;
    private Order mOrder;
    private EndlessScrollListener mEndlessScrollListener;
    private RecyclerView mRecyclerView;

    /**
     * The order travels in the arguments Bundle so that a fragment recreated by the system gets it
     * back; the context parameter is not used.
     */
    public static final NovelBestChallengeRankFragment newInstance(Context context, Order order) {
        final NovelBestChallengeRankFragment f = new NovelBestChallengeRankFragment();
        final Bundle args = new Bundle();
        args.putSerializable("order", order);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // The order from the arguments is read each time the view is built, replacing any value
        // given through setmOrder.
        mOrder = (Order) getArguments().getSerializable("order");
        View view = inflater.inflate(R.layout.challenge_rank_page, container, false);
        mNoDataText = (TextView) view.findViewById(R.id.challenge_rank_page_no_data);

        // RecycleView
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mEndlessScrollListener = new EndlessScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int current_page) {
                // A non-null newRankVO means the last page has arrived and been shown; clearing it
                // lets initDataNew send the next request, and the check stops a scroll during a
                // pending request from sending a second one.
                if (newRankVO != null) {
                    newRankVO = null;
                    initDataNew();
                }
            }
        };
        mRecyclerView.addOnScrollListener(mEndlessScrollListener);
        // The adapter is kept when the view is rebuilt, so the pages already loaded stay listed.
        if (mAdapter == null) {
            mAdapter = new RecyclerAdapter(getActivity(), mOrder);
        }
        mRecyclerView.setAdapter(mAdapter);

        // On the first build this fetches page one; on a rebuilt view with data already stored,
        // the kept adapter still lists it, so nothing is fetched.
        if (newRankVO == null) {
            initDataNew();
        }

        return view;
    }

    @Override
    public void active() {
        // Called by the pager when this tab becomes visible; it does nothing while there is no
        // activity to read the genre from.
        if (getActivity() != null && !isDetached()) {
            if (newRankVO == null) {
                initDataNew();
            }
        }
    }

    /**
     * Last parsed response; null before the first request and while waiting for one.
     */
    private BestChallengeNewListVO newRankVO = null;
    /**
     * One-based start number of the next page to request.
     */
    private int mNewCurrentNo = 1;

    /**
     * Genre used by the last request, 0 before any; the pager adapter compares it with the
     * activity's genre to decide whether to reload.
     */
    public int mGenre;
    // 次ページの取得を行ったかどうかのフラグ
    private boolean mIsNewDownload = false;

    public enum NewDownloadState {
        NORMAL,
        END;
    }

    /**
     * Becomes END after the server answers NOT_FOUND; initDataNew then sends no more requests
     * until reload sets NORMAL again.
     */
    NewDownloadState newDownloadState = NewDownloadState.NORMAL;

    private void initDataNew() {
        // Without a connection nothing is shown or requested, and this method does not retry.
        if (NetworkState.getIns().isNetworkConnected()) {
            if (newRankVO != null) {
                // Appends to the existing list so pages build up; the latest page's banner
                // replaces the earlier one, and a page without a banner drops the header row.
                mAdapter.addTitleVO(newRankVO.getTitleList());
                mAdapter.setBannerVO(newRankVO.mBannerVO);
                mAdapter.notifyDataSetChanged();
                newDownloadState = NewDownloadState.NORMAL;
            } else {
                if (newDownloadState != NewDownloadState.END) {
                    // The genre is read at request time, which lets a later genre switch be
                    // detected by comparing mGenre.
                    this.mGenre = ((NovelBestChallengeActivity) getActivity()).getGenre();
                    setProgress(true);
                    // A NullPointerException from this line, including one from a null mOrder, is
                    // swallowed and no request is sent.
                    try {
                        SendingUtil.novelGetChallengeCategoryList(mGenre, mOrder.getCode(), mNewCurrentNo, DOWNLOADCOUNT, listenerNew);
                    } catch (NullPointerException e) {
                        // 例外は無視する
                    }
                }
            }
        }
    }

    public void reload() {
        mNewCurrentNo = 1;
        newDownloadState = NewDownloadState.NORMAL;
        // mAdapter exists only after onCreateView has run; before that only the counters are
        // reset, and building the view loads page one.
        if (mAdapter != null) {
            mAdapter.clearList();
            newRankVO = null;
            mEndlessScrollListener.init();

            this.mGenre = ((NovelBestChallengeActivity) getActivity()).getGenre();
            setProgress(true);
            // Unlike initDataNew, this request skips the network check, and the END state was
            // cleared above.
            SendingUtil.novelGetChallengeCategoryList(mGenre, mOrder.getCode(), mNewCurrentNo, DOWNLOADCOUNT, listenerNew);
        }
    }

    // 新着
    private NetworkListener listenerNew = new NetworkListener() {
        @Override
        public void onComplete(String result) {
            final BestChallengeNewListVO vo = new BestChallengeNewListVO(result);

            // RequestManager decides from the previous and the new response whether this one is
            // applied; if not, only the progress is hidden.
            if (RequestManager.instance.enableDispatcher(newRankVO, vo)) {
                newRankVO = vo;
                // newRankVO is now non-null, so this call displays the page instead of sending
                // another request.
                initDataNew();

                // Checked before the increment below, so the no-data text appears only when the
                // first page reports zero titles.
                if (mNewCurrentNo == 1 && vo.getTotalCount() == 0) {
                    visibleNoData(true);
                } else {
                    visibleNoData(false);
                }

                // The next request starts after this page; for example, 1 becomes 31.
                mNewCurrentNo += DOWNLOADCOUNT;
                mIsNewDownload = true;
            }
            setProgress(false);
        }

        @Override
        public boolean onError(ConnectState status, String msg) {
            boolean rt = true;
            // NOT_FOUND is treated as reading past the last title and returns false, instead of
            // going to the default handling used for other states.
            if (status == ConnectState.NOT_FOUND) {
                onListOver();
                rt = false;
            } else {
                rt = super.onError(status, msg);
            }
            return rt;
        }

        public void onListOver() {
            // A start number still at 1 means no page has loaded, so the empty-list text is shown.
            if (mNewCurrentNo == 1) {
                visibleNoData(true);
            } else {
                visibleNoData(false);
            }
            newDownloadState = NewDownloadState.END;
            setProgress(false);
        }
    };

    private void setProgress(boolean isVisible) {
        if (isVisible) {
            ProgressManager.getIns().showProgress(getActivity());
        } else {
            ProgressManager.getIns().hideProgress(getContext());
        }
    }

    public void visibleNoData(boolean isVisible) {
        int next = isVisible ? View.VISIBLE : View.GONE;
        mNoDataText.setVisibility(next);
    }

    public Order getmOrder() {
        return mOrder;
    }

    public void setmOrder(Order mOrder) {
        this.mOrder = mOrder;
    }

    /**
     * Sort orders for the ranking list; code is passed as the order argument of the list request.
     */
    public enum Order {

        // 総合TOP100
        TOTAL(10),
        // 更新順
        UPDATE(1),
        // 新着順
        NEWARRIVED(5),
        // ハート数
        HEART(11),
        // 登場順

        VIEW(8),
        // コメント順
        COMMENT(9),
        // 新作
        NEW(6),
        // 総合評価
        POPULAR(12),
        // 男性人気(POPULAR15)
        POPULARMALE(15),
        // 女性人気(POPULAR16)
        POPULARFEMALE(16);

        public int code;

        Order(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * True for NEWARRIVED, UPDATE, VIEW, COMMENT and HEART, whose rows are bound with a New,
         * Complete or Default cell type instead of Rank; every other order returns false.
         */
        public boolean isDefaultLayout() {
            boolean rt = false;
            switch (this) {
                case NEWARRIVED:
                    rt = true;
                    break;
                case UPDATE:
                    rt = true;
                    break;
                case VIEW:
                    rt = true;
                    break;
                case COMMENT:
                    rt = true;
                    break;
                case HEART:
                    rt = true;
                    break;
            }
            return rt;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private String nclickArea;

        public BannerImageView mBannerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mBannerView = (BannerImageView) itemView;
        }

        public void setData(BannerVO data) {
            mBannerView.init();
            // Builds the sno string with NClickUtil from nclickArea and the banner's sno, and then
            // passes it to the view with the other banner fields.
            String sno = NClickUtil.createNclickURL(nclickArea, "", "", data.sno + "", "");
            mBannerView.setBanner(data.status, data.imageUrl, data.title, sno, data.titleNo, data.articleNo, data.webUrl);
        }
    }

    private static class RecyclerAdapter extends RecyclerView.Adapter {

        private Context mContext;
        private LayoutInflater mInflater;
        private List<TitleVO> mContentList;
        private Order mOrder;
        private BannerVO mBannerVO;

        /**
         * Row 0 is the banner when mBannerVO is set; every other row is a title cell.
         */
        private static final int VIEWTYPE_CELL = 0;
        private static final int VIEWTYPE_BANNER = 1;

        private static final int POSITION_BANNER = 0;

        public RecyclerAdapter(Context context, Order order) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            mOrder = order;
            mContentList = new LinkedList<TitleVO>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder rt = null;
            switch (viewType) {
                case VIEWTYPE_BANNER:
                    rt = new HeaderViewHolder(new BannerImageView(mContext));
                    break;
                default:
                    rt = new CellListTitleViewHolder(mContext, mInflater.inflate(R.layout.cell_list_title_challenge, parent, false), true, false);
                    break;
            }
            return rt;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() == VIEWTYPE_BANNER) {
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                headerHolder.setData(mBannerVO);
            } else {
                // With a banner, adapter position 5 maps to list index 4 and shows rank 5; without
                // one, position 5 is index 5 and shows rank 6.
                int newPosition = isContainHeader() ? position - 1 : position;
                CellListTitleViewHolder wrapper = (CellListTitleViewHolder) holder;
                // Any exception while binding is printed, and the cell may be left partly bound.
                try {
                    TitleVO vo = mContentList.get(newPosition);
                    wrapper.setTitle(vo.title);
                    wrapper.setSynopsis(vo.subTitle);
                    wrapper.setDate(vo.lastUpdate);
                    wrapper.setThumbnail(vo.pathThumbnail);
                    wrapper.setAuther(vo.artistName);
                    wrapper.setGoodCount(vo.goodcount);
                    wrapper.setIconUp(vo.isIconUp);
                    wrapper.setOnClick(mContext, vo, "");

                    if (mOrder.isDefaultLayout()) {
                        if (vo.isIconNew) {
                            wrapper.setTitleRank(mContext, CellListTitleViewHolder.CellType.New, newPosition + 1);
                        } else {
                            if (vo.isIconComplete) {
                                wrapper.setTitleRank(mContext, CellListTitleViewHolder.CellType.Complete, newPosition + 1);
                            } else {
                                wrapper.setTitleRank(mContext, CellListTitleViewHolder.CellType.Default, newPosition + 1);
                            }
                        }
                    } else {
                        // Rank cells are used for ranks 1 to 999; from rank 1000, list index 999,
                        // the Default type is used.
                        if (newPosition + 1 < 1000) {
                            wrapper.setTitleRank(mContext, CellListTitleViewHolder.CellType.Rank, newPosition + 1);
                        } else {
                            wrapper.setTitleRank(mContext, CellListTitleViewHolder.CellType.Default, newPosition + 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public void setBannerVO(BannerVO bannerVO) {
            this.mBannerVO = bannerVO;
        }

        @Override
        public int getItemCount() {
            // Thirty titles plus a banner give 31 rows; after clear nulls the list, the count is
            // 0.
            return (mContentList != null) ? (isContainHeader() ? mContentList.size() + 1 : mContentList.size()) : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return isHeader(position) ? VIEWTYPE_BANNER : VIEWTYPE_CELL;
        }

        private boolean isHeader(int position) {
            return (position == POSITION_BANNER && isContainHeader());
        }

        private boolean isContainHeader() {
            return (mBannerVO != null);
        }

        /**
         * Releases the context and the list itself, unlike clearList, which only empties the list.
         */
        public void clear() {
            mContext = null;
            mContentList.clear();
            mContentList = null;
        }

        /**
         * The list object and the banner are kept, so the header row stays until the next page
         * sets a banner.
         */
        public void clearList() {
            if (mContentList != null) {
                mContentList.clear();
            }
            notifyDataSetChanged();
        }

        public void addTitleVO(List<TitleVO> list) {
            mContentList.addAll(list);
        }
    }
}
