/*
 * Shows the episode list of one title in a RecyclerView, filled from an ArticleListVO that the
 * hosting ArticleListMainActivity delivers through onComplete. onComplete loads read, last-read
 * and download state from the local DAOs and hands the data to the inner adapter. It then applies
 * the saved sort order, which sorts the shared article lists in place and builds the flat row
 * list: header, prior block, article cells, in-feed ads and footer. Each article cell gets a
 * status button derived from the permission and product maps, and reward-video readiness reported
 * through onReady and onNoAd can later refresh just those buttons with a payload. onAttach and
 * onCreateView must run before onComplete, since the adapter, header and prior views it fills are
 * created there.
 */
package jp.drasavia.ui.article;

import android.content.Context;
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
import jp.drasavia.ad.InfeedADView;
import jp.drasavia.ad.reward.VideoReward;
import jp.drasavia.ad.reward.VideoRewardUtil;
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
import jp.drasavia.ui.common.viewholder.CellListArticleViewHolder;
import jp.drasavia.ui.views.ArticleStatusBtnView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.DebugLog;

/**
 * Acts both as the activity's callback for loaded list data and as the reward-video listener; the
 * views it creates in onCreateView are shared with the adapter, which wraps them as the header and
 * prior rows.
 */
public class ArticleListFragment extends BaseFragment implements ArticleListMainActivity.ArticleListMainCallbackListener, VideoReward.OnReadyListener {

    private ArticleListMainActivity mActivity;
    private RecyclerView         mRecyclerView;
    private ArticleListFragmentAdapter mAdapter;
    /**
     * Last-read article for this title from ArticleDAO, refreshed by getReadArticle; when set,
     * onComplete uses its article number to pick the episode for the activity's previous-button
     * layout.
     */
    ArticleState mArticleState;
    ArticleListVO mArticleListVO;
    /**
     * Local read states; besides dimming read cells, containsReadList copies each matching percent
     * into the ArticleVO's position.
     */
    List<ArticleState> mReadList;
    /**
     * Downloaded articles for the title, scanned by containsDownloadList to decide whether a cell
     * shows the download icon.
     */
    List<DownloadArticle> mDownloadList;
    boolean isForce;
    private ArticleListHeadeView mTicketAreaHeaderView;
    private ArticleListFragmentPriorView mPriorAreaView;
    private ArticleListFragmentPriorView.ArticleListFragmentPriorCloseCell mArticleListFragmentPriorCloseCell;
    public RecyclerScrollListener mListener;
    /**
     * Set by onReady and cleared by onNoAd and by every onComplete; binding reads it to choose
     * between RewardRental and DisableRental for wait-free episodes with no keys left.
     */
    boolean isRewardPrepared = false;

    /**
     * The arguments bundle is empty; all content arrives later through onComplete.
     */
    public static ArticleListFragment newInstance() {
        ArticleListFragment frag = new ArticleListFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the reward utility so onReady and onNoAd reach this fragment; the ads
        // themselves are requested in onComplete via loadRewardRental.
        VideoRewardUtil.setOnReadyListListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onReady(int entryNum) {
        isRewardPrepared = true;
        // Only when the title allows reward ads can readiness change any button, so only then are
        // rows refreshed; the "wait_cm_load" payload makes the adapter rerun just the
        // status-button logic on article cells instead of a full rebind.
        if (mArticleListVO != null && mArticleListVO.mArticlePermissionListVO != null) {
            if(TextUtils.equals(mArticleListVO.mArticlePermissionListVO.adRewardFlg, "Y")) {
                mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount(), "wait_cm_load");
            }
        }
    }

    @Override
    public void onNoAd(int entryNum) {
        // No refresh here; cells keep their current buttons until their next bind reads the flag.
        isRewardPrepared = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is an ArticleListMainActivity; registering
        // with addLisner is how onComplete and the other callbacks reach this fragment.
        this.mActivity = (ArticleListMainActivity)context;
        this.mActivity.addLisner(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_article_list, container, false);

        // The adapter starts with an empty row list; rows appear only after onComplete reaches
        // buildList through setSort.
        this.mAdapter = new ArticleListFragmentAdapter();

        this.mRecyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerView_article);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        this.mRecyclerView.setLayoutManager(mLayoutManager);
        this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.mRecyclerView.setHasFixedSize(true);
        // Kept in a field so onDestroy can remove the same listener instance.
        this.mListener = new RecyclerScrollListener(this.mRecyclerView);
        this.mRecyclerView.addOnScrollListener(mListener);
        this.mRecyclerView.setAdapter(this.mAdapter);

        // Header, prior block and prior close cell are single view instances made once here and
        // later wrapped by onCreateViewHolder, so their content is set through setData and
        // initData calls rather than in onBindViewHolder.
        mTicketAreaHeaderView = new ArticleListHeadeView(mActivity, mActivity.isStore());
        mPriorAreaView = new ArticleListFragmentPriorView(mActivity);
        mArticleListFragmentPriorCloseCell = new ArticleListFragmentPriorView.ArticleListFragmentPriorCloseCell(mActivity);

        return rootView;
    }

    @Override
    public void onComplete(ArticleListVO vo){
        this.mArticleListVO = vo;
        // Must run first: setContent and initData below read mReadList, mArticleState and
        // mDownloadList, which this call fills.
        getReadArticle();
        this.mAdapter.setContent(mArticleListVO);
        if(mTicketAreaHeaderView != null){
            this.mTicketAreaHeaderView.setData(this.mArticleListVO);
        }
        // initData receives priorList before setSort reorders it; the list is sorted in place
        // afterwards, and sortToggle then calls setData on this view.
        this.mPriorAreaView.initData(this.mArticleListVO.priorList, this.mArticleListVO.mArticlePermissionListVO, this.mReadList, this.mArticleState, this.mDownloadList);
        //ソート
        setSort(mArticleListVO);
        // setSort has already run, so isDesc here is the value left after sortToggle's flip, not
        // the stored preference; without a last-read state the episode comes from getArticleVO
        // with index 0 or getTotalCount() as chosen by that flag.
        ArticleVO initVO;
        if(mArticleState != null) {
            initVO =this.mArticleListVO.getArticleVOForNo(mArticleState.getArticleNo());
        }else {
            if (mArticleListVO.isDesc) {
                initVO = mArticleListVO.getArticleVO(0);
            } else {
                initVO = mArticleListVO.getArticleVO(mArticleListVO.getTotalCount());

            }
        }
        if(mActivity != null){
            // The first argument tells the activity whether no last-read state exists; the status
            // text is built by getStatusString for the chosen episode.
            mActivity.setPrevButtonLayout(
                    mArticleState == null
                    , initVO.title
                    , getStatusString(mActivity,
                            initVO.no,
                            mArticleListVO.enableSell, mArticleListVO.mArticlePermissionListVO)
            );
        }
        // The close cell only gets data when the title has prior episodes and is not a challenge
        // title.
        if(!mArticleListVO.isChallenge && !mArticleListVO.priorList.isEmpty()){
            mArticleListFragmentPriorCloseCell.setData(mArticleListVO.priorList, mArticleListVO.mArticlePermissionListVO);
        }
        // Each load resets reward readiness and requests a new reward ad, so RewardRental buttons
        // stay disabled until onReady reports the new ad.
        isForce = true;
        isRewardPrepared = false;
        VideoRewardUtil.loadRewardRental();

    }

    /**
     * Three local queries keyed by the title ID, against the STORE or Toon service to match the
     * activity mode; setContent calls it again, so the state is read twice per onComplete.
     */
    public void getReadArticle(){
        final ArticleDAO.Service service;
        if(mActivity.isStore()){
            service = ArticleDAO.Service.STORE;
        }else{
            service = ArticleDAO.Service.Toon;
        }
        mReadList = ArticleDAO.getInstance().selectArticleList(service, mArticleListVO.getTitleVO().titleID);
        mArticleState = ArticleDAO.getInstance().selectLastReadArticle(service, mArticleListVO.getTitleVO().titleID);
        mDownloadList = DownloadDAO.getInstance().selectAndDeleteLimitedArticle(mArticleListVO.getTitleVO().titleID);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Store mode uses sortStoreToggle, which also updates version thumbnail flags; both sort in
     * place the lists shared with mArticleListVO, including the prior list that mPriorAreaView was
     * given, so setData follows to refresh that view.
     */
    public void sortToggle(){
        if(mAdapter != null){
            if(mActivity.isStore()){
                mAdapter.sortStoreToggle();
            }else{
                mAdapter.sortToggle();
            }
        }
        if(mPriorAreaView != null){
            mPriorAreaView.setData();
        }
    }

    /**
     * Exceptions, for example from a call before the adapter has content, are printed and
     * swallowed.
     */
    public void priorToggle(){
        try{
            mAdapter.priorToggle();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the saved order from articlelist.dat under a store or non-store prefix plus the title
     * ID, defaulting to false, then runs one sortToggle. Example: a stored true gives a descending
     * sort and leaves isDesc false afterwards, because sortToggle inverts the flag after building
     * rows.
     */
    private void setSort(ArticleListVO vo){
        vo.isDesc =
                PreferenceManager.instance.pref(DrasaviaApplication.getIns().getApplicationContext(), "articlelist.dat")
                        .getBoolean((mActivity.isStore() ? "storearticlelistsortorder_" : "articlelistsortorder_") + vo.getTitleVO().titleID, false);
        if(mTicketAreaHeaderView != null){
            // Runs before the sort, while isDesc still matches the stored preference.
            this.mTicketAreaHeaderView.toggleSortImage();
        }
        sortToggle();
    }

    /**
     * Passes the type straight to the header view; does nothing once the header has been
     * destroyed.
     */
    public void ticketNumBounceAnimation(int type){
        if(mTicketAreaHeaderView != null) {
            mTicketAreaHeaderView.ticketNumBounceAnimation(type);
        }
    }

    /**
     * Resolves the status text in a fixed precedence: purchased, then free flag Y, then a used key
     * with its end date, then wait-free W, then N, which shows a price only when selling is
     * enabled; anything else falls back to the wait text. Example: isPay together with freeFlag Y
     * yields the buy text, because isPay is checked first.
     */
    public String getStatusString(Context context, int articleNo, boolean isEnableSell, ArticlePermissionListVO articlePermissionListVO){
        // Both maps are keyed by article number; a missing entry gives null, which skips every
        // branch that needs it.
        ArticlePermissionListVO.ArticlePermissionVO mArticlePermissionVO = articlePermissionListVO.permissionMap.get(articleNo);
        ArticlePermissionListVO.ArticleProductVO mArticleProductVO = articlePermissionListVO.productMap.get(articleNo);
        if(mArticlePermissionVO != null && mArticlePermissionVO.isPay){
            return context.getString(R.string.articlelist_list_buy);
        }else if (mArticleProductVO != null && TextUtils.equals(mArticleProductVO.freeFlag,"Y")){
            return context.getString(R.string.articlelist_list_free);
        }else if(mArticlePermissionVO != null && mArticlePermissionVO.isKeyUsed){
            return DrasaviaUtil.getAuthEndDtString(mArticlePermissionVO.authEndDt, R.string.articlelist_list_ticket);
        }else if(mArticleProductVO != null && TextUtils.equals(mArticleProductVO.freeFlag, "W")){
            return context.getString(R.string.articlelist_list_wait);
        }else if( (mArticleProductVO != null && TextUtils.equals(mArticleProductVO.freeFlag, "N"))){
            if(isEnableSell) {
                // The event price epc replaces the regular price while isEvent is set, and the
                // title's isIconComplete picks between two sell strings; this reads the fragment's
                // mArticleListVO rather than a parameter, so onComplete must have set it.
                return context.getString(mArticleListVO.getTitleVO().isIconComplete ? R.string.articlelist_list_sell : R.string.articlelist_list_sell_first, (mArticleProductVO.isEvent ? mArticleProductVO.epc : mArticleProductVO.price));
            }else{
                return context.getString(R.string.articlelist_list_disablesell);
            }
        }else {
            return context.getString(R.string.articlelist_list_wait);
        }
    }

    //タイマー
    private String getTimerString(long remainTime){
        DebugLog.d("＃＃＃＃＃＃", remainTime);
        final StringBuilder sb = new StringBuilder();
        sb.append(getContext().getString(R.string.articlelist_list_left));
        // Builds the "left" text from a remaining time in seconds. Example: 3725 s gives 1 hour
        // and uses the hour string; 125 s gives 0 hours and 2 minutes; 30 s gives 0 and 0, which
        // is raised to 1 so a running period never shows zero minutes.
        long hours = TimeUnit.SECONDS.toHours(remainTime);
        // Minutes within the current hour: total minutes minus whole hours in minutes, e.g. 3725 s
        // gives 62 - 60 = 2.
        long minute = TimeUnit.SECONDS.toMinutes(remainTime) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(remainTime));
        if(hours > 0){
            // The hour form returns without the free suffix that the minute form appends.
            return sb.append(getContext().getString(R.string.articlelist_header_keyarea_gauge_hour, hours)).toString();
        }else{
            minute = remainTime > 0 && hours == 0 && minute == 0 ? 1 : minute;
            return sb.append(getContext().getString(R.string.articlelist_header_keyarea_gauge_min, minute)).append(getContext().getString(R.string.articlelist_list_free)).toString();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the scroll listener and destroys the header before dropping the references;
        // mActivity is cleared last, after which methods that dereference it, such as
        // getReadArticle, must not run.
        if(this.mRecyclerView != null){
            this.mRecyclerView.removeOnScrollListener(this.mListener);
            this.mRecyclerView = null;
        }
        if(this.mTicketAreaHeaderView != null){
            this.mTicketAreaHeaderView.destroy();
            this.mTicketAreaHeaderView = null;
        }
        this.mActivity = null;

    }

    /**
     * One adapter row: viewType is one of the VIEW_TYPE constants, and data holds the ArticleVO
     * for article cells and null for every other row.
     */
    public static class ArticleListData{
        public int viewType;
        public Object data;

        public ArticleListData(int viewType, Object data){
            this.viewType = viewType;
            this.data = data;
        }
    }

    /**
     * Keeps a flat row list mList that buildList rebuilds whenever the sort changes; view types
     * come from mList, except the prior row, whose type follows isPriorOpen when it is queried.
     */
    public class ArticleListFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        ArticlePermissionListVO mArticlePermissionListVO;
        ArticleListVO mArticleListVO;
        /**
         * After setContent these hold the same list objects as the VO's nomalList and priorList,
         * so sorting them reorders the VO's lists too.
         */
        List<ArticleVO> mNomalList = new ArrayList<ArticleVO>();
        List<ArticleVO> mPriorList = new ArrayList<ArticleVO>();
        boolean isExistsPrior = false;
        boolean isPriorOpen = false;

        List<ArticleListData> mList = new ArrayList<>();

        final static int VIEW_TYPE_TICKET_HEADER = 11;
        final static int VIEW_TYPE_PRIOR_OPEN = 12;
        final static int VIEW_TYPE_PRIOR_CLOSE = 13;
        final static int VIEW_TYPE_NOMAL_CELL = 14;
        final static int VIEW_TYPE_INFEED_AD = 15;
        final static int VIEW_TYPE_LIST_FOOTER = 16;


        public ArticleListFragmentAdapter(){
        }

        /**
         * Copies references, works out whether a prior section exists and reads the saved open
         * state for this title's prior block; it builds no rows, so getItemCount stays unchanged
         * until sortToggle runs buildList.
         */
        public void setContent(ArticleListVO vo) {
            this.mArticleListVO = vo;
            this.mArticlePermissionListVO = vo.mArticlePermissionListVO;
            this.mNomalList = vo.nomalList;
            this.mPriorList = vo.priorList;
            this.isExistsPrior = !this.mPriorList.isEmpty();
            // Calls the fragment's getReadArticle to refresh read and download state.
            getReadArticle();
            this.isPriorOpen = PreferenceManager.instance
                    .pref(DrasaviaApplication.getIns().getApplicationContext(), "articlelist.dat")
                    .getBoolean((mActivity.isStore() ? "storearticlelistprioropen_" : "articlelistprioropen_") +mArticleListVO.getTitleVO().titleID, false);
        }

        /**
         * Layout from top to bottom: the header; then, when prior episodes exist, the prior row
         * before the articles for isDesc true and after them otherwise; the footer always last.
         * Example with priors and isDesc true: header, prior, articles, footer. It reads isDesc
         * before sortToggle flips it.
         */
        private void buildList(){
            mList.clear();
            mList.add(new ArticleListData(VIEW_TYPE_TICKET_HEADER, null));
            if(isExistsPrior) {
                if (mArticleListVO.isDesc) {
                    mList.add(new ArticleListData(isPriorOpen ? VIEW_TYPE_PRIOR_OPEN : VIEW_TYPE_PRIOR_CLOSE, null));
                    addNomalList();
                    mList.add(new ArticleListData(VIEW_TYPE_LIST_FOOTER, null));
                } else {
                    addNomalList();
                    mList.add(new ArticleListData(isPriorOpen ? VIEW_TYPE_PRIOR_OPEN : VIEW_TYPE_PRIOR_CLOSE, null));
                    mList.add(new ArticleListData(VIEW_TYPE_LIST_FOOTER, null));
                }
            }else{
                addNomalList();
                mList.add(new ArticleListData(VIEW_TYPE_LIST_FOOTER, null));
            }
        }

        /**
         * Interleaves in-feed ad rows with article cells; infeedADList holds row positions within
         * this block, and positions below the article count plus ad count go inline while the rest
         * are appended at the end.
         */
        private void addNomalList(){

            int listSize = this.mNomalList.size() + this.mArticleListVO.infeedADList.size();

            List<Integer> beforeIndexList = new ArrayList<>();
            List<Integer> afterIndexList = new ArrayList<>();

            for (Integer index : this.mArticleListVO.infeedADList) {
                if(listSize > index) {
                    beforeIndexList.add(index);
                }else{
                    afterIndexList.add(index);
                }
            }

            int articleIndex = 0;
            int less_size = this.mNomalList.size() + beforeIndexList.size();
            // Example: 5 articles and ad indexes [2, 10] give listSize 7; 2 goes inline and 10
            // trails, so less_size is 6 and the rows become A0 A1 ad A2 A3 A4, followed by one
            // trailing ad.
            for(int i = 0; i < less_size; i++) {

                boolean isSuccess = false;
                for (Integer index : beforeIndexList) {
                    if(i == index){
                        // break stops after one ad row per position; articleIndex advances only
                        // when no ad took the slot.
                        mList.add(new ArticleListData(VIEW_TYPE_INFEED_AD, null));
                        isSuccess = true;
                        break;
                    }
                }

                if(!isSuccess){
                    mList.add(new ArticleListData(VIEW_TYPE_NOMAL_CELL, mNomalList.get(articleIndex)));
                    articleIndex ++;
                }
            }

            // Trailing ads keep no position; one ad row is added per index in list order.
            for (Integer index : afterIndexList) {
                mList.add(new ArticleListData(VIEW_TYPE_INFEED_AD, null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            // An empty payload list means a full bind, which super forwards to the two-argument
            // onBindViewHolder.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                for (Object payload : payloads) {
                    if (payload instanceof String) {
                        // Only the reward-readiness payload is handled, and only for article
                        // cells; other holders and payloads are ignored.
                        if (TextUtils.equals((String)payload, "wait_cm_load")) {
                            if(holder instanceof CellListArticleViewHolder){
                                onBindNomalCellPayLoad(holder, position);
                            }

                        }
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header, prior and footer rows need no binding, as their views are the shared
            // instances filled elsewhere or plain spacers.
            switch(holder.getItemViewType()) {
                case VIEW_TYPE_TICKET_HEADER:
                    break;
                case VIEW_TYPE_PRIOR_OPEN:
                case VIEW_TYPE_PRIOR_CLOSE:
                case VIEW_TYPE_LIST_FOOTER:
                    break;
                case VIEW_TYPE_INFEED_AD:
                    onBindInfeedAd(holder);
                    break;
                default:
                    onBindNomalCell(holder, position);
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            switch(viewType) {
                case VIEW_TYPE_TICKET_HEADER:
                    // The header, prior open and prior close holders wrap the view instances
                    // created in onCreateView instead of inflating new ones.
                    return new RecyclerView.ViewHolder(mTicketAreaHeaderView) {
                    };
                case VIEW_TYPE_PRIOR_OPEN:
                    return new RecyclerView.ViewHolder(mPriorAreaView) {
                    };
                case VIEW_TYPE_PRIOR_CLOSE:
                    return new RecyclerView.ViewHolder(mArticleListFragmentPriorCloseCell) {
                    };
                case VIEW_TYPE_INFEED_AD:
                    // A fresh InfeedADView per holder; its ad is requested lazily in
                    // onBindInfeedAd.
                    return new RecyclerView.ViewHolder(new InfeedADView(parent.getContext())) {};
                case VIEW_TYPE_LIST_FOOTER:
                    // A blank 56 dp spacer at the end of the list.
                    View footerView = new View(mActivity);
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int)DisplayUtil.dpToPx(mActivity, 56));
                    footerView.setLayoutParams(layoutParams);
                    return new RecyclerView.ViewHolder(footerView) {};
                case VIEW_TYPE_NOMAL_CELL:
                default:
                    // Article cells inflate a store or regular layout depending on the activity
                    // mode; the default branch also catches any other view type.
                    if(mActivity.isStore()){
                        return new CellListArticleViewHolder(mActivity, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_list_article_store, null));
                    }else{
                        return new CellListArticleViewHolder(mActivity, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_list_article_fragment, null));
                    }
            }
        }

        @Override
        public int getItemViewType(int position) {
            int type = mList.get(position).viewType;
            // The stored type of the prior row is replaced by the current isPriorOpen, which is
            // why priorToggle needs only notifyItemChanged and not a rebuild of mList.
            if(type == VIEW_TYPE_PRIOR_CLOSE || type == VIEW_TYPE_PRIOR_OPEN) {
                return isPriorOpen ? VIEW_TYPE_PRIOR_OPEN: VIEW_TYPE_PRIOR_CLOSE;
            }
            return type;
        }

        @Override
        public int getItemCount() {
            return this.mList.size();
        }

        /**
         * Flips and saves the open state per title, then refreshes only the prior row. sortToggle
         * inverted isDesc after buildList, so isDesc true here means the rows were built ascending
         * with the prior row just before the footer at size - 2, while false means it sits at
         * index 1 after the header.
         */
        public void priorToggle(){
            this.isPriorOpen = !this.isPriorOpen;
            PreferenceManager.instance
                    .pref(DrasaviaApplication.getIns().getApplicationContext(), "articlelist.dat")
                    .setBoolean((mActivity.isStore() ? "storearticlelistprioropen_" : "articlelistprioropen_") +this.mArticleListVO.getTitleVO().titleID, this.isPriorOpen).save();



            if(this.mArticleListVO.isDesc){
                this.notifyItemChanged(mList.size() - 2);
                if(mRecyclerView != null){
                    // Scrolls to the prior row, since in this layout it is at the bottom.
                    mRecyclerView.smoothScrollToPosition(mList.size() - 2);
                }
            }else{
                this.notifyItemChanged(1);
            }
        }


        /**
         * Reruns only the status-button part of onBindNomalCell for the reward payload; the branch
         * ladder must stay in step with that method so a payload refresh and a full bind show the
         * same button.
         */
        private void onBindNomalCellPayLoad(RecyclerView.ViewHolder holder, int position){
            CellListArticleViewHolder vHolder = (CellListArticleViewHolder) holder;
            // The cast to ArticleVO relies on the caller having checked that the holder is an
            // article cell.
            ArticleVO contentItem = ((ArticleVO)mList.get(position).data);
            if(mArticlePermissionListVO != null && !mArticleListVO.isChallenge) {
                final ArticlePermissionListVO.ArticlePermissionVO mArticlePermissionVO;
                final ArticlePermissionListVO.ArticleProductVO mArticleProductVO;
                if (mArticlePermissionListVO != null) {
                    mArticlePermissionVO = mArticlePermissionListVO.permissionMap.get(contentItem.no);
                    mArticleProductVO = mArticlePermissionListVO.productMap.get(contentItem.no);
                } else {
                    mArticlePermissionVO = null;
                    mArticleProductVO = null;
                }
                if (mArticlePermissionVO != null && mArticlePermissionVO.isPay) {
                    vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.Buy);
                } else if (mArticleProductVO != null && TextUtils.equals(mArticleProductVO.freeFlag, "Y")) {
                    if (mArticleProductVO.fdFlag && mArticleProductVO.fdenddt > 0) {
                        // fdenddt is compared with System.currentTimeMillis, so it is in
                        // milliseconds; dividing by 1000 gives seconds, and times already past are
                        // clamped to 1 second before getTimerString.
                        long remainTime = ((mArticleProductVO.fdenddt - System.currentTimeMillis()) / 1000);
                        vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.LimitedFree, getTimerString(remainTime > 0 ? remainTime : 1));
                    }else{
                        vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.Free);
                    }
                } else if (mArticlePermissionVO != null && mArticlePermissionVO.isKeyUsed) {
                    long authEndDt = mArticlePermissionListVO.permissionMap.get(contentItem.no).authEndDt;
                    vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.Rental, DrasaviaUtil.getAuthEndDtString(authEndDt, null));
                } else if (mArticleProductVO != null && TextUtils.equals(mArticleProductVO.freeFlag, "W")) {
                    // Wait-free episode: with no regular or event keys left, renting needs a
                    // reward video; with any keys, e.g. keyCnt 0 and eventKeyCnt 1, the RentalFree
                    // button shows.
                    if(mArticlePermissionListVO.keyCnt + mArticlePermissionListVO.eventKeyCnt == 0){
                        //レンタル可能 広告表示はチェック済みで判断
                        if(TextUtils.equals(mArticlePermissionListVO.adRewardFlg, "Y")){
                            //ロード済
                            if(isRewardPrepared){
                                //Reward表示
                                vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.RewardRental);
                            }else{
                                //disable
                                vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.DisableRental);
                            }
                        }else{
                            //disable
                            vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.DisableRental);
                        }
                    }else{
                        //key余りがある
                        vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.RentalFree);
                    }
                } else if ((mArticleProductVO != null && TextUtils.equals(mArticleProductVO.freeFlag, "N"))) {
                    if (mArticleListVO.enableSell) {
                        vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.Sell, mActivity.getString(R.string.articlelist_status_icon_sell, (mArticleProductVO.isEvent ? mArticleProductVO.epc : mArticleProductVO.price)));
                    } else {
                        vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.DisableSell);
                    }
                } else {
                    vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.Rental);
                }
            }
        }

        /**
         * Full bind of an article cell: thumbnail and text fields, status button, read dimming,
         * last-read dog-ear, download icon and click handler.
         */
        private void onBindNomalCell(RecyclerView.ViewHolder holder, int position){
            CellListArticleViewHolder vHolder = (CellListArticleViewHolder) holder;
            final ArticleVO contentItem = ((ArticleVO)mList.get(position).data);


            // Store cells use version thumbnails whose visibility is a per-article flag, and keep
            // titles to a single line.
            if(mActivity.isStore()){
                vHolder.setThumbnail(contentItem.vThumbnail);

                vHolder.setThumbnailVisiblity(contentItem.vIsShowThumbnail);
                vHolder.setTitleTextViewSingleLine();

            }else {
                vHolder.setThumbnail(contentItem.pathThumbnail);
            }

            vHolder.setTitle(contentItem.title);
            vHolder.setDate(contentItem.modifyDate);
            // Voice comics always show a good count of 0.
            vHolder.setGoodCount((contentItem.isVoiceComic ? 0L : contentItem.goodcount));
            vHolder.setGoodCountView(true, !mArticleListVO.isChallenge);

            // Challenge titles and lists without permission data skip the status button entirely.
            if(mArticlePermissionListVO != null && !mArticleListVO.isChallenge) {
                final ArticlePermissionListVO.ArticlePermissionVO mArticlePermissionVO;
                final ArticlePermissionListVO.ArticleProductVO mArticleProductVO;
                if (mArticlePermissionListVO != null) {
                    mArticlePermissionVO = mArticlePermissionListVO.permissionMap.get(contentItem.no);
                    mArticleProductVO = mArticlePermissionListVO.productMap.get(contentItem.no);
                } else {
                    mArticlePermissionVO = null;
                    mArticleProductVO = null;
                }

                if (mArticlePermissionVO != null && mArticlePermissionVO.isPay) {
                    vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.Buy);
                } else if (mArticleProductVO != null && TextUtils.equals(mArticleProductVO.freeFlag, "Y")) {
                    if (mArticleProductVO.fdFlag && mArticleProductVO.fdenddt > 0) {
                        long remainTime = ((mArticleProductVO.fdenddt - System.currentTimeMillis()) / 1000);
                        vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.LimitedFree, getTimerString(remainTime > 0 ? remainTime : 1));
                    }else{
                        vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.Free);
                    }
                } else if (mArticlePermissionVO != null && mArticlePermissionVO.isKeyUsed) {
                    long authEndDt = mArticlePermissionListVO.permissionMap.get(contentItem.no).authEndDt;
                    vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.Rental, DrasaviaUtil.getAuthEndDtString(authEndDt, null));
                } else if (mArticleProductVO != null && TextUtils.equals(mArticleProductVO.freeFlag, "W")) {
                    if(mArticlePermissionListVO.keyCnt + mArticlePermissionListVO.eventKeyCnt == 0){
                        //レンタル可能 広告表示はチェック済みで判断
                        if(TextUtils.equals(mArticlePermissionListVO.adRewardFlg, "Y")){
                            //ロード済
                            if(isRewardPrepared){
                                //Reward表示
                                vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.RewardRental);
                            }else{
                                //disable
                                vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.DisableRental);
                            }
                        }else{
                            //disable
                            vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.DisableRental);
                        }
                    }else{
                        //key余りがある
                        vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.RentalFree);
                    }
                } else if ((mArticleProductVO != null && TextUtils.equals(mArticleProductVO.freeFlag, "N"))) {
                    if (mArticleListVO.enableSell) {
                        vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.Sell, mActivity.getString(R.string.articlelist_status_icon_sell, (mArticleProductVO.isEvent ? mArticleProductVO.epc : mArticleProductVO.price)));
                    } else {
                        vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.DisableSell);
                    }
                } else {
                    vHolder.setArticleStatusBtnView(ArticleStatusBtnView.Type.Rental);
                }
            }

            // containsReadList also writes the saved read percent into contentItem.position, which
            // the regular click handler below passes on for epub comics.
            vHolder.setDim(containsReadList(contentItem));



            // The dog-ear follows the server readMap's lastreadDt rather than the local last-read
            // state.
            vHolder.setDogearVisiblity(containsLastRead(contentItem.no));
            // The download icon reflects the list loaded by getReadArticle.
            vHolder.setThumbnailDownloadIcon(containsDownloadList(contentItem.no));

            if(mActivity.isStore()){
                vHolder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks that fail the fast-click check are dropped.
                        if (!DrasaviaUtil.enableClickFastCheck()) return;
                        ActivityUtil.startActivityStoreDetailMain(mActivity, 20, contentItem.titleNo,  contentItem.no, 0f, false);
                    }
                });

            }else{
                vHolder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!DrasaviaUtil.enableClickFastCheck()) return;
                        // Only epub comics open at the stored read position; other titles start at
                        // 0.
                        ActivityUtil.startActivityDetailMain(mActivity, 20, contentItem.titleNo, contentItem.no, mArticleListVO.isEpubComic ? contentItem.position : 0f);
                    }
                });
            }
        }


        /**
         * Skips views whose isReadyComplete is already set, so a recycled view that went through
         * setup is not asked again; any exception is printed and swallowed so a failing ad does
         * not break binding.
         */
        private void onBindInfeedAd(RecyclerView.ViewHolder holder) {
            try {
                View view = (View) holder.itemView;

                if (view instanceof InfeedADView) {
                    InfeedADView viewGroup = (InfeedADView) view;

                    if (!viewGroup.isReadyComplete) {

                        // ADG inflates its layout into the view before setup and FIVE is set up
                        // directly on the view; any other adtype requests nothing, yet the request
                        // is still logged below.
                        switch (this.mArticleListVO.adtype) {
                            case "ADG":
                                View inflate = View.inflate(getContext(), R.layout.adgene_article, viewGroup);
                                viewGroup.setAdGeneration(8, this.mArticleListVO.adtag, inflate);
                                break;
                            case "FIVE":
                                viewGroup.setFiveListAd(8,this.mArticleListVO.adtag,viewGroup);
                                break;
                        }

                        NClickUtil.nclick("drasaviaApp.EPList.AD.Request", "", String.valueOf(this.mArticleListVO.getTitleVO().titleID), "", this.mArticleListVO.adtype);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * True only when the server readMap has an entry for the article with a positive
         * lastreadDt; mArticlePermissionListVO must be non-null.
         */
        private boolean containsLastRead(int articleNumber){
            if(mArticleState != null){
                mArticleState.getArticleNo();
            }
            return this.mArticlePermissionListVO.readMap.containsKey(articleNumber) && mArticlePermissionListVO.readMap.get(articleNumber).lastreadDt > 0;
        }


        /**
         * Read when either the local list or the server readMap holds the article; a null local
         * list returns false without checking readMap, and the first local match also copies its
         * percent into vo.position.
         */
        private boolean containsReadList(ArticleVO vo){
            boolean databaseFlg = false;
            boolean isContains = false;

            if(mReadList == null){
                return false;
            }

            for (ArticleState readState: mReadList) {
                if(vo.no == readState.getArticleNo()) {
                    vo.position = readState.getPercent();
                    isContains = true;
                    break;
                }
            }
            if(this.mArticlePermissionListVO.readMap.containsKey(vo.no)){
                databaseFlg = true;
            }

            return isContains || databaseFlg;
        }

        /**
         * Linear scan by article number; a null list means nothing is downloaded.
         */
        private boolean containsDownloadList(int articleNumber){
            if(mDownloadList == null){
                return false;
            }

            for (DownloadArticle download : mDownloadList) {
                if(articleNumber == download.getArticleNo()) {
                    return true;
                }
            }
            return false;
        }


        /**
         * Sorts the VO's full listArticle and the normal and prior lists by orderno, descending
         * when isDesc is true and ascending otherwise, rebuilds the rows, then inverts isDesc so
         * the next call sorts the other way. Example: orderno 3, 1, 2 with isDesc true becomes 3,
         * 2, 1 and isDesc turns false.
         */
        public void sortToggle(){
            if(this.mArticleListVO.isDesc == true) {
                Collections.sort(this.mArticleListVO.listArticle, new Comparator<ArticleVO>() {
                    @Override
                    public int compare(ArticleVO vo1, ArticleVO vo2) {
                        // Comparators subtract orderno values; a positive result places vo1 after
                        // vo2.
                        return vo2.orderno - vo1.orderno;
                    }
                });

                Collections.sort(this.mNomalList, new Comparator<ArticleVO>() {
                    @Override
                    public int compare(ArticleVO vo1, ArticleVO vo2) {
                        return vo2.orderno - vo1.orderno;
                    }
                });

                Collections.sort(this.mPriorList, new Comparator<ArticleVO>() {
                    @Override
                    public int compare(ArticleVO vo1, ArticleVO vo2) {
                        return vo2.orderno - vo1.orderno;
                    }
                });
            }else{
                Collections.sort(this.mArticleListVO.listArticle, new Comparator<ArticleVO>() {
                    @Override
                    public int compare(ArticleVO vo1, ArticleVO vo2) {
                        return vo1.orderno - vo2.orderno;
                    }
                });

                Collections.sort(this.mNomalList, new Comparator<ArticleVO>() {
                    @Override
                    public int compare(ArticleVO vo1, ArticleVO vo2) {
                        return vo1.orderno - vo2.orderno;
                    }
                });

                Collections.sort(this.mPriorList, new Comparator<ArticleVO>() {
                    @Override
                    public int compare(ArticleVO vo1, ArticleVO vo2) {
                        return vo1.orderno - vo2.orderno;
                    }
                });
            }
            buildList();

            this.mArticleListVO.isDesc = !this.mArticleListVO.isDesc;

            // A full refresh is needed, since the row order and count can both change.
            this.notifyDataSetChanged();
        }

        /**
         * Same sorting and row rebuild as sortToggle; in store mode setVersionThumbnailShowFlg
         * also runs after the new order and before notifyDataSetChanged, so rebinding cells see
         * whatever it sets.
         */
        public void sortStoreToggle(){
            if(this.mArticleListVO.isDesc == true) {
                Collections.sort(this.mArticleListVO.listArticle, new Comparator<ArticleVO>() {
                    @Override
                    public int compare(ArticleVO vo1, ArticleVO vo2) {
                        return vo2.orderno - vo1.orderno;
                    }
                });

                Collections.sort(this.mNomalList, new Comparator<ArticleVO>() {
                    @Override
                    public int compare(ArticleVO vo1, ArticleVO vo2) {
                        return vo2.orderno - vo1.orderno;
                    }
                });

                Collections.sort(this.mPriorList, new Comparator<ArticleVO>() {
                    @Override
                    public int compare(ArticleVO vo1, ArticleVO vo2) {
                        return vo2.orderno - vo1.orderno;
                    }
                });
            }else{
                Collections.sort(this.mArticleListVO.listArticle, new Comparator<ArticleVO>() {
                    @Override
                    public int compare(ArticleVO vo1, ArticleVO vo2) {
                        return vo1.orderno - vo2.orderno;
                    }
                });

                Collections.sort(this.mNomalList, new Comparator<ArticleVO>() {
                    @Override
                    public int compare(ArticleVO vo1, ArticleVO vo2) {
                        return vo1.orderno - vo2.orderno;
                    }
                });

                Collections.sort(this.mPriorList, new Comparator<ArticleVO>() {
                    @Override
                    public int compare(ArticleVO vo1, ArticleVO vo2) {
                        return vo1.orderno - vo2.orderno;
                    }
                });
            }
            buildList();

            this.mArticleListVO.isDesc = !this.mArticleListVO.isDesc;
            if(mActivity.isStore()){
                this.mArticleListVO.setVersionThumbnailShowFlg();
            }
            this.notifyDataSetChanged();
        }
    }

    // Forwards the vertical scroll offset to the hosting activity
    public static class RecyclerScrollListener extends  RecyclerView.OnScrollListener {
        public ArticleListMainActivity mActivity;

        /**
         * Assumes the RecyclerView's context is the ArticleListMainActivity; the cast throws
         * otherwise.
         */
        public RecyclerScrollListener(RecyclerView view){
            this.mActivity = (ArticleListMainActivity)view.getContext();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only the vertical delta is forwarded; dx is ignored.
            mActivity.moveWithScroll(dy);
        }
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    }
}
