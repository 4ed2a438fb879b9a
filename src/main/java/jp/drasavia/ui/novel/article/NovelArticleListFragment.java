/*
 * Shows one title's novel articles in a RecyclerView with a header row, an optional collapsible
 * "prior" section, one row per remaining article and a blank footer. The host activity delivers
 * data through onComplete, which splits the articles and loads local read, last-read and download
 * records. It then feeds the adapter, header, prior views and scroll listener before applying the
 * saved sort order. The adapter maps each position to a row from two inputs: whether prior
 * articles exist, and the sort flag. RecyclerScrollListener tracks the adapter position of the
 * last-read article so the list can scroll back to it. The sort order and the prior-section open
 * state are stored per title in the "articlelist.dat" preferences.
 */
package jp.drasavia.ui.novel.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.core.DrasaviaApplication;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.ArticlePermissionListVO;
import jp.drasavia.data.ArticleVO;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.orm.dao.ArticleDAO;
import jp.drasavia.orm.dao.DownloadDAO;
import jp.drasavia.orm.tables.ArticleState;
import jp.drasavia.orm.tables.DownloadArticle;
import jp.drasavia.ui.detail.DetailMainActivity;
import jp.drasavia.ui.views.ArticleStatusBtnView;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.DebugLog;

/**
 * Implements the host activity's callback interface, so it receives data only after onAttach
 * registers it and after onCreateView has built the adapter and views that onComplete uses.
 */
public class NovelArticleListFragment extends BaseFragment
        implements NovelArticleListMainActivity.ArticleListMainCallbackListener {

    /**
     * Left false until the first onComplete finishes, then set true.
     */
    boolean                                                  isForce;
    ArticleListVO                                            mArticleListVO;
    /**
     * Last-read record for this title from the local database, or null when none exists; decides
     * the "previous article" button and the dogear position.
     */
    ArticleState                                             mArticleState;
    /**
     * Locally stored read records for this title, used to dim rows.
     */
    List<ArticleState>                                       mReadList;
    List<DownloadArticle>                                    mDownloadList;
    private NovelArticleListFragmentHeaderView               mTicketAreaHeaderView;
    private NovelArticleListFragmentPriorView                mPriorAreaView;
    private NovelArticleListFragmentPriorView.ArticleListFragmentPriorCloseCell mArticleListFragmentPriorCloseCell;

    private RecyclerView                                     mRecyclerView;
    private ArticleListFragmentAdapter mAdapter;
    /**
     * Public so onComplete and other fragment methods can reach it; onDestroy sets it to null,
     * after which every null-guarded use of it here is skipped.
     */
    public  RecyclerScrollListener                             mListener;
    private NovelArticleListMainActivity mActivity;

    /**
     * Attaches an empty argument bundle; no arguments are read back.
     */
    public static NovelArticleListFragment newInstance() {
        NovelArticleListFragment fragment = new NovelArticleListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (NovelArticleListMainActivity) context;
        mActivity.addLisner(this);
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle savedInstanceState) {
        View layout = pInflater.inflate(R.layout.fragment_novel_article_list, pContainer, false);
        mAdapter = new ArticleListFragmentAdapter(getLifecycleActivity());
        mAdapter.setHasStableIds(true);
        mRecyclerView = (RecyclerView) layout.findViewById(R.id.recyclerview);
        // The layout manager must be set before RecyclerScrollListener is built, because its
        // constructor reads it from the RecyclerView.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getLifecycleActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        // Added through addOnScrollListener, so its onScrolled runs showHide on every scroll; the
        // empty listener set just below does not replace it.
        mListener = new RecyclerScrollListener(mRecyclerView);
        mRecyclerView.addOnScrollListener(mListener);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // The header, open prior area and closed prior cell are each created once per view and
        // handed to the adapter's holders as-is, so only one holder of each kind holds a given
        // view.
        mTicketAreaHeaderView = new NovelArticleListFragmentHeaderView(getLifecycleActivity());
        mPriorAreaView = new NovelArticleListFragmentPriorView(getLifecycleActivity());
        mArticleListFragmentPriorCloseCell = new NovelArticleListFragmentPriorView.ArticleListFragmentPriorCloseCell(getLifecycleActivity());

        return layout;
    }

    @Override
    public void onComplete(ArticleListVO pArticleListVO, final ArticlePermissionListVO pArticlePermissionListVO) {
        mArticleListVO = pArticleListVO;

        List<ArticleVO> tmpPtiorList = new ArrayList<ArticleVO>();
        List<ArticleVO> tmpNomalList = new ArrayList<ArticleVO>();

        // In challenge mode every article goes to the normal list and the prior list stays empty.
        // Otherwise each article is placed by its product's isPrior flag, and an article with no
        // productMap entry is left out of both lists.
        if(mArticleListVO.isChallenge){
            tmpNomalList = mArticleListVO.listArticle;
        }else{
            for (ArticleVO articleVO : mArticleListVO.listArticle) {
                if(pArticlePermissionListVO.productMap.containsKey(articleVO.no)){
                    if(pArticlePermissionListVO.productMap.get(articleVO.no).isPrior){
                        tmpPtiorList.add(articleVO);
                    }else{
                        tmpNomalList.add(articleVO);
                    }
                }
            }
        }

        // Must run before setContent and the listener setup, which read mReadList, mArticleState
        // and mDownloadList.
        getReadArticle();

        mAdapter.setContent(mArticleListVO, pArticlePermissionListVO, tmpNomalList, tmpPtiorList);

        // 上部のチケットエリア設定
        mTicketAreaHeaderView.setData(mArticleListVO,pArticlePermissionListVO);

        if (mListener != null) {
            mListener.setData(mActivity, tmpPtiorList, tmpNomalList, mArticleState);
        }

        mPriorAreaView.initData(tmpPtiorList,pArticlePermissionListVO, mReadList, mArticleState, mDownloadList);
        // Sets isDesc from the saved preference, and the sortToggle it calls flips it. For
        // example, a saved false sorts ascending and leaves isDesc true.
        setSort(mArticleListVO);

        // ArticleStateのがあるかどうかによって
        ArticleVO tmpArticleVO;
        // With a last-read record, the button targets that article. Without one, it picks an end
        // of the list depending on isDesc and shows the "no last read" layout.
        if (mArticleState != null) {
            tmpArticleVO = mArticleListVO.getArticleVOForNo(mArticleState.getArticleNo());
        } else {
            if (mArticleListVO.isDesc) {
                tmpArticleVO = mArticleListVO.getArticleVO(0);
            } else {
                tmpArticleVO = mArticleListVO.getArticleVO(mArticleListVO.getTotalCount());
            }
        }

        mActivity.setPrevButtonLayout(
                mArticleState == null,
                tmpArticleVO.title,
                getStatusString(mActivity, tmpArticleVO.no, mArticleListVO.enableSell, pArticlePermissionListVO));

        // The closed prior cell only has content to show when prior articles exist outside
        // challenge mode.
        if(!mArticleListVO.isChallenge && !tmpPtiorList.isEmpty()){
            mArticleListFragmentPriorCloseCell.setData(tmpPtiorList, pArticlePermissionListVO);
        }

        if (mListener != null) {
            // Receives the flipped isDesc, the same flag the adapter uses to place rows, so the
            // computed position matches the adapter layout.
            mListener.setDogearPos(mArticleListVO.isDesc);
        }

        isForce = true;

    }

    /**
     * Loads this title's local read records, last-read record and download records from the DAOs.
     * It needs mArticleListVO to be set, and the adapter's setContent calls it again.
     */
    public void getReadArticle(){
        mReadList = ArticleDAO.getInstance()
                .selectArticleList(ArticleDAO.Service.Novel, mArticleListVO.getTitleVO().titleID);
        mArticleState = ArticleDAO.getInstance()
                .selectLastReadArticle(ArticleDAO.Service.Novel, mArticleListVO.getTitleVO().titleID);
        mDownloadList = DownloadDAO.getInstance().selectAndDeleteLimitedArticle(mArticleListVO.getTitleVO().titleID);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Re-sorts the adapter lists and flips isDesc, refreshes the prior area, then recomputes the
     * dogear and visibility flags with the new flag. Each step is skipped if its target is not
     * built yet.
     */
    public void sortToggle() {
        if (mAdapter != null) mAdapter.sortToggle();
        if (mPriorAreaView != null) mPriorAreaView.setData();
        if (mListener != null && mArticleListVO != null) mListener.reset(mArticleListVO.isDesc);

    }
    
    /**
     * Any exception is printed and swallowed, for example when this is called before onComplete
     * has set the adapter's content.
     */
    public void priorToggle() {
    	try{
    		mAdapter.priorToggle();
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }

    public void priorOpenClose(boolean isOpen) {
        mAdapter.priorOpenClose(isOpen);
    }


    /**
     * Reads the stored order with a default of false, then toggles the header's sort image and
     * runs sortToggle. The flag ends up the inverse of the stored value, as traced in onComplete.
     */
    private void setSort(ArticleListVO pVO) {
        pVO.isDesc = PreferenceManager.instance.pref(
                DrasaviaApplication.getIns().getApplicationContext(), "articlelist.dat")
                .getBoolean("novelarticlelistsortorder_" + pVO.getTitleVO().titleID, false);

        mTicketAreaHeaderView.toggleSortImage();
        sortToggle();
    }

    /**
     * Delegates to the listener, which opens the prior area first if the last-read article is in
     * it.
     */
    public void scrollToPrevArticle() {
        if (mListener != null) {
            mListener.scrollTo();
        }
    }

    /**
     * Needs mArticleState to be non-null. The stored percent is scaled by 1/10000 before it is
     * sent, so 2500 becomes 0.25.
     */
    public void goPrevArticle(){
        Intent intent = new Intent(getLifecycleActivity(), DetailMainActivity.class);
        intent.putExtra("titleNo", mArticleListVO.getTitleVO().titleID);
        intent.putExtra("articleNo", mArticleState.getArticleNo());
        intent.putExtra("detailpsition", ((float)mArticleState.getPercent() / 10000));
        getLifecycleActivity().startActivity(intent);
    }

    public void ticketNumBounceAnimation(int pNum) {
        mTicketAreaHeaderView.ticketNumBounceAnimation(pNum);
    }

    /**
     * Builds the status text for the previous-article button. It checks in this order: paid, free
     * "Y", key used (auth end text), waiting "W", sellable "N", and otherwise waiting. Unlike the
     * list rows, a limited-free article shows the plain free text with no countdown.
     */
    public String getStatusString(Context pContext, int pArticleNo, boolean isEnableSell, ArticlePermissionListVO pArticlePermissionListVO) {
        String result = "";

        ArticlePermissionListVO.ArticlePermissionVO vo = pArticlePermissionListVO.permissionMap.get(pArticleNo);
        ArticlePermissionListVO.ArticleProductVO productVO = pArticlePermissionListVO.productMap.get(pArticleNo);

        if (vo != null && vo.isPay) {
            result = pContext.getString(R.string.articlelist_list_buy);

        } else if (productVO != null && TextUtils.equals(productVO.freeFlag, "Y")) {
            result = pContext.getString(R.string.articlelist_list_free);

        } else if (vo != null && vo.isKeyUsed) {
            long tmpLong = vo.authEndDt;
            result = DrasaviaUtil.getAuthEndDtString(tmpLong, null);

        } else if (productVO != null && TextUtils.equals(productVO.freeFlag, "W")) {
            result = pContext.getString(R.string.articlelist_list_wait);

        } else if (productVO != null && TextUtils.equals(productVO.freeFlag, "N")) {
            if (isEnableSell) {
                int price = 0;
                // For an event product the event price epc is shown instead of price.
                if (productVO.isEvent) {
                    price = productVO.epc;
                } else {
                    price = productVO.price;
                }
                // When isIconComplete is true, articlelist_list_sell is used; otherwise
                // articlelist_list_sell_first is used.
                boolean isFirst = mArticleListVO.getTitleVO().isIconComplete;
                result = pContext.getString(isFirst ? R.string.articlelist_list_sell : R.string.articlelist_list_sell_first, price);
            } else {
                result = pContext.getString(R.string.articlelist_list_disablesell);
            }

        } else {
            result = pContext.getString(R.string.articlelist_list_wait);
        }

        return result;
    }

    /**
     * Formats a remaining time given in seconds. When at least one full hour remains, it returns
     * only the prefix and the hour count, with no "free" suffix. Otherwise it shows minutes
     * followed by the free text.
     */
    private String getTimerString(long freeEndCnt) {

        DebugLog.d("＃＃＃＃＃＃", freeEndCnt);

        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(getContext().getString(R.string.articlelist_list_left));

        long endHours = TimeUnit.SECONDS.toHours(freeEndCnt);
        // Total minutes minus whole hours in minutes leaves the minute part. For 5,400 s that is
        // 90 − 60 = 30, but that case already returned on the hour branch.
        long endMinutes = TimeUnit.SECONDS.toMinutes(freeEndCnt) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(freeEndCnt));
        if (endHours > 0) {
            String tmpStr = getContext().getString(R.string.articlelist_header_keyarea_gauge_hour, endHours);
            strBuilder.append(tmpStr);
            return strBuilder.toString();
        }

        // A positive count under a minute still shows 1: for 30 s, hours and minutes are both 0,
        // so 1 is shown.
        endMinutes = (freeEndCnt > 0 && endHours == 0 && endMinutes == 0) ? 1 : endMinutes;
        strBuilder.append(getContext().getString(R.string.articlelist_header_keyarea_gauge_min, endMinutes));
        strBuilder.append(getContext().getString(R.string.articlelist_list_free));

        return strBuilder.toString();
    }

    @Override
    public void onDestroy() {
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mListener);
        }
        mListener = null;
        super.onDestroy();
    }

    /**
     * Rows run as: header at 0, then the normal articles, then the footer last. If prior articles
     * exist, one prior cell sits at 1 when isDesc is false, or right after the normal rows when it
     * is true. For example, with 3 normal articles and priors, isDesc false gives header 0, prior
     * 1, normal 2–4, footer 5.
     */
    public class ArticleListFragmentAdapter extends RecyclerView.Adapter {

        /**
         * View types for the fixed rows and normal cells; getItemViewType returns one per
         * position, and onCreateViewHolder builds a holder from it.
         */
        static final int VIEW_TYPE_TICKET_HEADER          = 11;
        static final int VIEW_TYPE_PRIOR_OPEN             = 12;
        static final int VIEW_TYPE_PRIOR_CLOSE            = 13;
        static final int VIEW_TYPE_NOMAL_CELL             = 14;
        static final int VIEW_TYPE_FOOTER                 = 15;

        static final int PRIOR_EXISTS_CNT = 1;
        static final int PRIOR_NOT_EXISTS_CNT = 0;
        static final int PRIOR_CNT = 1;
        static final int HEADER_CNT = 1;
        static final int FOOTER_CNT = 1;

        LayoutInflater  mInflater;
        Context         mContext;
        List<ArticleVO> mNomalList;
        List<ArticleVO> mPriorList;

        ArticleListVO           mArticleListVO;
        ArticlePermissionListVO mArticlePermissionListVO;

        boolean isExistsPrior = false;
        boolean isPriorOpen   = false;


        public ArticleListFragmentAdapter(Context pContext) {
            mInflater = LayoutInflater.from(pContext);
            mContext = pContext;
            mNomalList = new ArrayList<ArticleVO>();
            mPriorList = new ArrayList<ArticleVO>();
        }

        /**
         * Replaces the lists by reference, so later sorts here reorder the same list objects the
         * fragment passed to the scroll listener.
         */
        public void setContent(ArticleListVO pArticleListVO, ArticlePermissionListVO pArticlePermissionListVO, List<ArticleVO> pNomalList, List<ArticleVO> pPriorList) {
            mArticleListVO = pArticleListVO;
            mArticlePermissionListVO = pArticlePermissionListVO;
            mNomalList = pNomalList;
            mPriorList = pPriorList;

            // An empty or null prior list removes the prior row from every position calculation.
            isExistsPrior = (mPriorList == null || mPriorList.isEmpty()) ? false : true;

            // Calls the enclosing fragment's getReadArticle, reloading its read, last-read and
            // download records.
            getReadArticle();

            isPriorOpen = PreferenceManager.instance
                    .pref(DrasaviaApplication.getIns().getApplicationContext(),
                            "articlelist.dat")
                    .getBoolean("novelarticlelistprioropen_" + mArticleListVO.getTitleVO().titleID, false);

            notifyDataSetChanged();
        }

        /**
         * Flips and saves the open state per title, then rebinds the prior row. Its view type
         * changes between open and closed, so RecyclerView swaps the holder. When isDesc is true,
         * the row is near the bottom and is also scrolled to.
         */
        public void priorToggle() {

            isPriorOpen = !isPriorOpen;

            PreferenceManager.instance.pref(
                    DrasaviaApplication.getIns().getApplicationContext(),
                    "articlelist.dat")
                    .setBoolean("novelarticlelistprioropen_" + mArticleListVO.getTitleVO().titleID, isPriorOpen).save();

            if (mArticleListVO.isDesc) {
                notifyItemChanged(mNomalList.size() + 1);
                mRecyclerView.smoothScrollToPosition(mNomalList.size() + 1);
            } else {
                notifyItemChanged(1);
            }
        }

        /**
         * Same as priorToggle, but sets the given state instead of flipping and does not scroll.
         */
        public void priorOpenClose(boolean pOopen) {

            isPriorOpen = pOopen;

            PreferenceManager.instance.pref(
                    DrasaviaApplication.getIns().getApplicationContext(),
                    "articlelist.dat")
                    .setBoolean("novelarticlelistprioropen_" + mArticleListVO.getTitleVO().titleID, isPriorOpen).save();

            if (mArticleListVO.isDesc) {
                notifyItemChanged(mNomalList.size() + 1);
            } else {
                notifyItemChanged(1);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
            int viewType = _holder.getItemViewType();
            switch (viewType) {
                case VIEW_TYPE_NOMAL_CELL:
                    break;
                default:
                    return;
            }
            NovelArticleListItemViewHolder holder = (NovelArticleListItemViewHolder) _holder;

            int nomalpos;
            // Subtracts the header, and also the prior row when it sits above the normal rows.
            // Position 3 with priors and isDesc false maps to index 1.
            if (isExistsPrior && !mArticleListVO.isDesc) {
                nomalpos = position - 2;
            } else {
                nomalpos = position - 1;
            }

            final ArticleVO contentItem = mNomalList.get(nomalpos);

            // タイトルセット
            holder.setTitle(contentItem.title);
            // いいね数セット
            holder.setGoodCntText(contentItem.goodcount, true);

            holder.setDate(contentItem.modifyDate);
            holder.setGoodCountView();
            // ステータスボタンセット
            if (this.mArticlePermissionListVO != null && !mArticleListVO.isChallenge) {

                ArticlePermissionListVO.ArticlePermissionVO vo = this.mArticlePermissionListVO.permissionMap.get(contentItem.no);
                ArticlePermissionListVO.ArticleProductVO productVO = this.mArticlePermissionListVO.productMap.get(contentItem.no);
                if (vo != null && vo.isPay) {
                    // 購入ステータスの場合
                    holder.setArticleStatusBtnView(ArticleStatusBtnView.Type.Buy);

                } else if (productVO != null && TextUtils.equals(productVO.freeFlag, "Y")) {
                    // 無料ステータスの場合
                    if(productVO.fdFlag && productVO.fdenddt > 0){
                        // fdenddt is compared with System.currentTimeMillis, so it is in
                        // milliseconds. Dividing gives seconds, for example 90,000 ms ahead
                        // becomes 90 s. A past end is shown as 1 s.
                        long endCnt = (productVO.fdenddt - System.currentTimeMillis()) / 1000;

                        holder.setArticleStatusBtnView(ArticleStatusBtnView.Type.LimitedFree, getTimerString(endCnt <= 0 ? 1 : endCnt));
                    }else{
                        holder.setArticleStatusBtnView(ArticleStatusBtnView.Type.Free);
                    }

                } else if (vo != null && vo.isKeyUsed) {
                    // レンタル済みの場合
                    long tmpLong = this.mArticlePermissionListVO.permissionMap.get(contentItem.no).authEndDt;
                    String text = DrasaviaUtil.getAuthEndDtString(tmpLong, null);
                    holder.setArticleStatusBtnView(ArticleStatusBtnView.Type.Rental, text);

                } else if (productVO != null && TextUtils.equals(productVO.freeFlag, "W")) {
                    // 待ち時間の場合
                    if (mArticlePermissionListVO != null && ((mArticlePermissionListVO.eventKeyCnt + mArticlePermissionListVO.keyCnt) > 0)) {
                        holder.setArticleStatusBtnView(ArticleStatusBtnView.Type.RentalFree);
                    } else {
                        holder.setArticleStatusBtnView(ArticleStatusBtnView.Type.DisableRental);
                    }

                } else if (productVO != null && TextUtils.equals(productVO.freeFlag, "N")) {
                    // 都度購入が可能なら
                    if (mArticleListVO.enableSell) {
                        int price = 0;
                        if (productVO.isEvent) {
                            price = productVO.epc;
                        } else {
                            price = productVO.price;
                        }
                        holder.setArticleStatusBtnView(ArticleStatusBtnView.Type.NovelSell, mActivity.getString(R.string.articlelist_status_icon_sell, price));
                    } else {
                        holder.setArticleStatusBtnView(ArticleStatusBtnView.Type.DisableSell);
                    }

                } else { // それ以外は待ち時間にする

                    holder.setArticleStatusBtnView(ArticleStatusBtnView.Type.RentalFree);
                }
            }

            // A row is dimmed if it is read in the local records or in the server readMap.
            holder.setDim(containsReadList(contentItem.no));

            // The dogear marks rows whose readMap entry has a positive lastreadDt.
            holder.setDogearVisiblity(containsLastRead(contentItem.no));

            // クリックリスナー
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View pView) {
                    // Taps are ignored when DrasaviaUtil.enableClickFastCheck returns false.
                    if (!DrasaviaUtil.enableClickFastCheck()) {
                        return;
                    }
                    // Opens the viewer through the activity with the row's article number and
                    // false.
                    mActivity.onStartNovelViewerActivity(contentItem.no, false);
                }
            });
        }

        @Override
        public long getItemId(int position) {
            if (position == 0) {
                return 1947254969;
            }

            // The footer is always the last index, equal to getItemCount() minus 1.
            if (position == (mNomalList.size() + HEADER_CNT + (isExistsPrior ? PRIOR_CNT : PRIOR_NOT_EXISTS_CNT))) {
                return -1345259537;
            }

            if (isExistsPrior) {
                if (mArticleListVO.isDesc) {
                    if (position == mNomalList.size() + 1) {
                        return -1770749321;
                    }
                } else {
                    if (position == 1) {
                        return -1770749321;
                    }
                }
            }

            int nomalPosition = 0;

            if (isExistsPrior && !mArticleListVO.isDesc) {
                nomalPosition = position - 2;
            } else {
                nomalPosition = position - 1;
            }

            return String.valueOf(mNomalList.get(nomalPosition).no).hashCode();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return VIEW_TYPE_TICKET_HEADER;
            }

            if (position == (mNomalList.size() + HEADER_CNT + (isExistsPrior ? PRIOR_CNT : PRIOR_NOT_EXISTS_CNT))) {
                return VIEW_TYPE_FOOTER;
            }

            if (isExistsPrior) { //あり
                if (mArticleListVO.isDesc) {
                    if (position == (mNomalList.size() + PRIOR_CNT)) {
                        if (!isPriorOpen) {
                            return VIEW_TYPE_PRIOR_CLOSE;
                        }
                        return VIEW_TYPE_PRIOR_OPEN;
                    }
                } else {
                    if (position == 1) {
                        if (!isPriorOpen) {
                            return VIEW_TYPE_PRIOR_CLOSE;
                        }
                        return VIEW_TYPE_PRIOR_OPEN;
                    }
                }
            }

            return VIEW_TYPE_NOMAL_CELL;
        }

        @Override
        public int getItemCount() {
            // The normal articles plus one header, one footer, and one prior row when priors
            // exist.
            return mNomalList.size()
                    +HEADER_CNT
                    +FOOTER_CNT
                    +(isExistsPrior ? PRIOR_CNT : PRIOR_NOT_EXISTS_CNT);
        }

        /**
         * Sorts the title's full list, the normal list and the prior list by orderno. It sorts
         * descending when isDesc is true on entry and ascending otherwise. Then it flips isDesc,
         * so afterward the flag is the inverse of the order just applied.
         */
        public void sortToggle() {

            if (mArticleListVO.isDesc) {
                Collections.sort(mArticleListVO.listArticle, new Comparator<ArticleVO>() {
                    @Override
                    public int compare(ArticleVO pVO, ArticleVO pVO2) {
                        return pVO2.orderno - pVO.orderno;
                    }
                });

                Collections.sort(mNomalList, new Comparator<ArticleVO>() {
                    @Override
                    public int compare(ArticleVO pVO, ArticleVO pVO2) {
                        return pVO2.orderno - pVO.orderno;
                    }
                });

                Collections.sort(mPriorList, new Comparator<ArticleVO>() {
                    @Override
                    public int compare(ArticleVO pVO, ArticleVO pVO2) {
                        return pVO2.orderno - pVO.orderno;
                    }
                });

            } else {
                Collections.sort(mArticleListVO.listArticle, new Comparator<ArticleVO>() {
                    @Override
                    public int compare(ArticleVO pVO, ArticleVO pVO2) {
                        return pVO.orderno - pVO2.orderno;
                    }
                });

                Collections.sort(mNomalList, new Comparator<ArticleVO>() {
                    @Override
                    public int compare(ArticleVO pVO, ArticleVO pVO2) {
                        return pVO.orderno - pVO2.orderno;
                    }
                });

                Collections.sort(mPriorList, new Comparator<ArticleVO>() {
                    @Override
                    public int compare(ArticleVO pVO, ArticleVO pVO2) {
                        return pVO.orderno - pVO2.orderno;
                    }
                });
            }

            mArticleListVO.isDesc = !mArticleListVO.isDesc;

            notifyDataSetChanged();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup pViewGroup, int pViewType) {

            RecyclerView.ViewHolder holder = null;
            RecyclerView.LayoutParams params;

            switch (pViewType) {

                case VIEW_TYPE_TICKET_HEADER:
                    holder = new HeaderViewHolder(mTicketAreaHeaderView);
                    break;

                default:
                    holder = new NovelArticleListItemViewHolder(mContext, mInflater.inflate(R.layout.novel_article_cell_layout, null));
                    break;

                case VIEW_TYPE_PRIOR_OPEN:
                    holder = new HeaderViewHolder(mPriorAreaView);
                    break;

                case VIEW_TYPE_PRIOR_CLOSE:
                    holder = new HeaderViewHolder(mArticleListFragmentPriorCloseCell);
                    break;

                // The footer is a blank row 55 dp high, converted to pixels for the screen
                // density.
                case VIEW_TYPE_FOOTER:
                    View footerView = new View(mActivity);
                    params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)DisplayUtil.dpToPx(mActivity, 55));
                    footerView.setLayoutParams(params);
                    holder = new HeaderViewHolder(footerView);
                    break;
            }

            return holder;
        }

        /**
         * Needs mArticlePermissionListVO to be set, since readMap is read without a null check.
         * Only the server read map decides the result.
         */
        private boolean containsLastRead(int pArticleNo) {
            if (mArticleState != null ) {
                mArticleState.getArticleNo();
            }

            boolean result;
            if (this.mArticlePermissionListVO.readMap.containsKey(pArticleNo)){
                result = this.mArticlePermissionListVO.readMap.get(pArticleNo).lastreadDt > 0;
            }else{
                result = false;
            }
            return result;
        }


        /**
         * Returns false when mReadList is null, without checking readMap. Otherwise it is true if
         * the article is in the local list or in readMap.
         */
        private boolean containsReadList(int pArticleNo) {
            if (mReadList == null) {
                return false;
            }

            boolean result = false;
            for (ArticleState vo : mReadList) {
                if (pArticleNo == vo.getArticleNo()) {
                    result = true;
                    break;
                }
            }

            result = result || this.mArticlePermissionListVO.readMap.containsKey(pArticleNo);

            return result;
        }

        /**
         * Linear search over the local download records by article number; a null list counts as
         * not found.
         */
        private boolean containsDownloadList(int pArticleNo) {
            if (mDownloadList == null) {
                return false;
            }

            boolean result = false;
            for (DownloadArticle vo : mDownloadList) {
                if (pArticleNo == vo.getArticleNo()) {
                    result = true;
                    break;
                }
            }

            return result;
        }
    }

    /**
     * Holds the adapter position of the last-read article (dogearPos, −1 until set) and watches
     * the visible range against it while the list scrolls.
     */
    public static class RecyclerScrollListener extends RecyclerView.OnScrollListener {
        int dogearPos = -1;
        private RecyclerView mRecyclerView;
        int firstVisibleItem, visibleItemCount, totalItemCount, lastVisibleItem;
        private LinearLayoutManager mLinearLayoutManager;
        boolean isPriorPos = false;
        boolean isBottom = false;
        NovelArticleListMainActivity mActivity;
        List<ArticleVO> mPriorList;
        List<ArticleVO> mNomalList;
        ArticleState mArticleState;

        public RecyclerScrollListener(RecyclerView pRecyclerView) {
            mRecyclerView = pRecyclerView;
            mLinearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        }

        /**
         * Stores references, not copies, so sorting in the adapter reorders these same lists.
         */
        public void setData(NovelArticleListMainActivity pActivity,
                            List<ArticleVO> pPriorList,
                            List<ArticleVO> pNomalList,
                            ArticleState pState) {

            mActivity = pActivity;
            mNomalList = pNomalList;
            mPriorList = pPriorList;
            mArticleState = pState;
        }

        /**
         * Returns early without changing dogearPos when there is no list or no last-read record. A
         * prior article maps to the prior row's position and sets isPriorPos. Needs mPriorList to
         * be non-null past this point.
         */
        public void setDogearPos(boolean isDesc) {

            if (mNomalList == null || mArticleState == null) {
                return;
            }

            if (mPriorList != null && !mPriorList.isEmpty()) {
                for (ArticleVO vo : mPriorList) {
                    if (mArticleState.getArticleNo() == vo.no) {
                        if (!isDesc) {
                            dogearPos = 1;
                        } else {
                            dogearPos = mNomalList.size() + 1;
                        }
                        isPriorPos = true;
                        return;
                    }
                }
            }

            // If the article is missing from the normal list, cnt ends equal to its size.
            int cnt = 0;
            for (ArticleVO vo : mNomalList) {
                if (mArticleState.getArticleNo() == vo.no) {
                    break;
                }
                cnt++;
            }

            // Uses the same offset as the adapter. For example, index 2 with isDesc false and
            // priors present gives 2 + 2 = 4.
            dogearPos = cnt + (isDesc ? 1 : (mPriorList.size() > 0 ? 2 : 1));

            DebugLog.d("＃＃＃＃＃＃dogearPos", dogearPos);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            showHide();
        }

        boolean hided = false;
        boolean showed = false;

        /**
         * Clears the prior flag and the visibility flags before recomputing, so a re-sort starts
         * fresh.
         */
        public void reset(boolean isDesc) {
            isPriorPos = false;
            hided = false;
            showed = false;
            setDogearPos(isDesc);
            showHide();
        }

        /**
         * Opens the prior area through the activity first, so the target row is the open prior
         * view before scrolling to it.
         */
        public void scrollTo() {
            DebugLog.d("＃＃＃＃＃＃scrollTo", dogearPos);

            if (isPriorPos) {
                mActivity.priorOpenClose(true);
            }

            mRecyclerView.smoothScrollToPosition(dogearPos);
        }

        /**
         * Refreshes the visible range, then sets hided once the dogear row is on screen. While
         * hided is still false, it sets showed once the row is off screen. Nothing happens without
         * a dogear or when only one child is laid out.
         */
        public void showHide() {

            if (mLinearLayoutManager != null) {
                firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                totalItemCount = mLinearLayoutManager.getItemCount();
            }

            visibleItemCount = mRecyclerView.getChildCount();

            // True when the first visible index plus the child count reaches the item count, for
            // example 7 + 3 ≥ 10.
            isBottom = (firstVisibleItem + visibleItemCount) >= totalItemCount;

            if (dogearPos == -1) {
                return;
            }

            if (visibleItemCount == 1) {
                return;
            }

            DebugLog.d("＃＃＃＃＃＃＃", dogearPos, firstVisibleItem, lastVisibleItem);

            if (!hided) {
                if (dogearPos >= firstVisibleItem && dogearPos <= lastVisibleItem) {
                    DebugLog.d("＃＃＃＃＃Hide");
                    hided = true;
                }

                if (!showed) {
                    if (dogearPos < firstVisibleItem || dogearPos > lastVisibleItem) {
                        DebugLog.d("＃＃＃＃＃Show");
                        showed = true;
                    }
                }
            }
        }

        /**
         * Drops the layout manager and activity; showHide then keeps its last range values.
         */
        public void destory() {
            mLinearLayoutManager = null;
            mActivity = null;
        }
    }

    /**
     * Plain holder that wraps a prebuilt view for the header, prior and footer rows.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public View mView;

        public HeaderViewHolder(View pView) {
            super(pView);
            mView = pView;
        }
    }
}
