/*
 * Shows one novel ranking list inside the pager: the fragment keeps an Order plus genre and
 * generation filters, and its RecyclerAdapter draws an optional description header followed by
 * ranked title cells. Ranking data lives in a NovelRankingViewModel scoped to the host activity,
 * so all pages share one OfficialRankingListVO and each sorts it with sortForNovel for its own
 * order. When that data is missing, the fragment shows progress and requests the official ranking,
 * and the "responsenovelranking" event brings it back through initDataEvent. The pager adapter
 * calls active when this page becomes current.
 */
package jp.drasavia.ui.novel.ranking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.data.OfficialRankingListVO;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.manager.RequestManager;
import jp.drasavia.ui.common.viewholder.CellListTitleViewHolder;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.v2.constant.ServiceEnum;
import jp.drasavia.v2.data.ranking.RankingRepository;
import jp.drasavia.v2.ui.ranking.RankingActivity;
import jp.drasavia.v2.viewmodel.ranking.RankingViewModel;
import jp.drasavia.v2.viewmodel.ranking.RankingViewModelFactory;
import jp.drasavia.v2.viewmodel.ranking.impl.NovelRankingViewModel;

public class NovelRankingListFragment extends BaseFragment implements EventManager.IEventListener{
    /**
     * Selects both the sort passed to sortForNovel and the header description; it comes from saved
     * state or from the "order" argument.
     */
    public NovelRankingPagerAdapter.Order mOrder;
    private RecyclerView mRecyclerView;
    private RecyclerAdapter adapter;
    public RankingActivity mActivity;
    public static final String ARG_INITIAL_POSITION = "ARG_INITIAL_POSITION";
    private NovelRankingViewModel mViewModel;
    /**
     * Genre and generation filters passed to sortForNovel; both start at 0 and survive recreation
     * through onSaveInstanceState.
     */
    public int mGenre = 0;
    public int mGeneration = 0;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The order is kept in the arguments bundle under "order" so that onCreateView can still read
     * it when the system recreates the fragment.
     */
    public static NovelRankingListFragment newInstance(NovelRankingPagerAdapter.Order order) {
        NovelRankingListFragment fragment = new NovelRankingListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putSerializable("order", mOrder);
            outState.putInt("GENRE", mGenre);
            outState.putInt("GENERATION", mGeneration);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state takes priority over arguments, so a recreated page keeps its last order and
        // filters; on first creation genre and generation stay at their default of 0.
        if (null != savedInstanceState) {
            mOrder = (NovelRankingPagerAdapter.Order) savedInstanceState.getSerializable("order");
            mGenre = savedInstanceState.getInt("GENRE");
            mGeneration = savedInstanceState.getInt("GENERATION");
        }else{
            mOrder = (NovelRankingPagerAdapter.Order) getArguments().getSerializable("order");
        }

        View inflatedView = inflater.inflate(R.layout.main_page_recycle_fragment, container, false);

        mRecyclerView = inflatedView.findViewById(R.id.main_page_list_fragment_recycleview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mSwipeRefreshLayout = inflatedView.findViewById(R.id.main_date_swipelayout);
        // Pull-to-refresh is turned off; data is reloaded only through active and the ranking
        // event.
        mSwipeRefreshLayout.setEnabled(false);

        initView();
        return inflatedView;
    }

    @Override
    public void active() {
        // Runs only while attached to an activity. If the shared view model has no ranking yet,
        // initDataEvent(null) takes its request branch, and the category list is requested as
        // well.
        if(getLifecycleActivity() != null && !isDetached()){
            if(mViewModel.getMNovelOfficialRankingListVO() == null){
                initDataEvent(null);
                RequestManager.instance.requestNovelCategory(true);
            }
            super.active();
        }
    }

    @Override
    public void onEventListener(String event, Object data) {
        // Only the novel ranking event is handled here; the cheer ranking event is registered but
        // has no effect.
        if(event == "responsenovelranking"){
            initDataEvent((OfficialRankingListVO)data);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be a RankingActivity, or this cast throws ClassCastException.
        mActivity = (RankingActivity) activity;

        RankingViewModelFactory factory = new RankingViewModelFactory(mActivity.getApplication(), RankingRepository.getInstance(mActivity.getApplication()), ServiceEnum.NOVEL);
        // Scoping the provider to the activity rather than the fragment gives every page the same
        // view model instance, and therefore the same ranking data.
        mViewModel = (NovelRankingViewModel) ViewModelProviders.of(mActivity, factory).get(RankingViewModel.class);
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views and the activity reference are dropped, and the listeners added in initView are
        // removed below, so a destroyed view no longer receives events.
        mRecyclerView = null;
        adapter = null;
        mActivity = null;
        mSwipeRefreshLayout = null;

        EventManager.instance.removeEventListener("responsenovelranking",this);
        EventManager.instance.removeEventListener("responsenovelcheerranking",this);
    }

    private void initView(){

        adapter = new RecyclerAdapter(getLifecycleActivity(), mOrder);
        mRecyclerView.setAdapter(adapter);

        // Added after the adapter exists, because a ranking event passes its data straight on to
        // adapter.setContentList.
        EventManager.instance.addEventListener("responsenovelranking",this);
        EventManager.instance.addEventListener("responsenovelcheerranking",this);

        // Fills the list at once if another page has already loaded the shared data; otherwise
        // this starts the ranking request.
        initDataEvent(null);
    }

    /**
     * A non-null voList replaces the view model's data. If data is then present, it is sorted for
     * this page and pushed to the adapter; otherwise a spinner is shown and
     * requestNovelOfficialRanking is called, whose response comes back here through
     * onEventListener.
     */
    public void initDataEvent(OfficialRankingListVO voList){
        ProgressManager.getIns().hideProgress();
        if(voList != null)mViewModel.setMNovelOfficialRankingListVO(voList);
        if (mViewModel.getMNovelOfficialRankingListVO() != null) {
            if (adapter != null) {
                try {
                    // sortForNovel builds this page's list from the shared data using mOrder,
                    // mGenre and mGeneration; a NullPointerException thrown here is printed
                    // instead of propagating.
                    adapter.setContentList(mViewModel.getMNovelOfficialRankingListVO().sortForNovel(mOrder,mGenre,mGeneration));
                    adapter.notifyDataSetChanged();
                } catch ( NullPointerException e ) {
                    e.printStackTrace();
                }
            }
        }else{
            ProgressManager.getIns().showProgress(getLifecycleActivity());
            RequestManager.instance.requestNovelOfficialRanking(true);
        }
        ProgressManager.getIns().hideProgress(getContext());
    }

    class RecyclerAdapter extends RecyclerView.Adapter{

        private Context mContext;
        private LayoutInflater mInflater;
        private List<OfficialRankingListVO.RankingTitleVO> mContentList;
        public NovelRankingPagerAdapter.Order mOrder;

        public RecyclerAdapter(Context context, NovelRankingPagerAdapter.Order order){
            mContext = context;
            mInflater = LayoutInflater.from(context);
            mOrder = order;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // getItemViewType returns the raw position, so viewType i is the row index; only row 0
            // with a non-empty description gets the description header, and every other row gets a
            // title cell.
            if(i != 0 || TextUtils.isEmpty(mOrder.getDescription())){
                return new CellListTitleViewHolder(mContext, mInflater.inflate(R.layout.cell_list_title, viewGroup, false), true, true);
            }else{
                return new DescriptionViewHolder(mInflater.inflate(R.layout.item_comic_rank_description, viewGroup,false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position1) {
            // Shifts rows down by one because row 0 is the header. Example: adapter row 3 binds
            // mContentList item 2 and shows rank 3 through position+1.
            int position = position1 - 1;
            if(holder instanceof CellListTitleViewHolder){
                CellListTitleViewHolder holder_ = (CellListTitleViewHolder)holder;
                try {
                    if(mContentList != null && mContentList.size() > 0){
                        holder_.setRankVisible(false);
                        OfficialRankingListVO.RankingTitleVO vo = mContentList.get(position);
                        holder_.setTitle(vo.title);
                        holder_.setSynopsis(vo.desc);
                        holder_.setDateIcons(mContext,vo.publishDays,vo.isIconComplete);
                        holder_.setAuther(vo.artistName);
                        holder_.setThumbnail(vo.pathThumbnailsq);
                        holder_.setIconRest(false);
                        holder_.setIconUp(false);
                        holder_.setThumbnailIconNew(false);
                        holder_.setThumbnailIconComplete(false);

                        // Only the Cheer order shows a count, which is taken from rankkey1.
                        if(mOrder == NovelRankingPagerAdapter.Order.Cheer){
                            holder_.setGoodCount(vo.rankkey1);
                            holder_.setGoodCountView(mContext,false);
                        }

                        holder_.setTitleRank(mContext, CellListTitleViewHolder.CellType.Rank, position+1);
                        holder_.setOnClick(mContext, OfficialRankingListVO.convertToTitleVO(vo), "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                // This branch only receives the DescriptionViewHolder that was created for row 0.
                DebugLog.v("####orderorder#####",mOrder.getPosition(),mOrder.getDescription());
                DescriptionViewHolder holder_ = (DescriptionViewHolder)holder;
                holder_.rankDescription.setText(mOrder.getDescription());
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields 0 rows, so not even the header is drawn before data arrives; n
            // titles yield n+1 rows, for example 10 titles give 11 rows.
            int count = 0;
            if(mContentList != null){
                count = mContentList.size() + 1;
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public void setContentList(List<OfficialRankingListVO.RankingTitleVO> contentList){
            // The previous list object is emptied before the field is replaced, so any other
            // holder of that same list sees it empty.
            if(mContentList != null)mContentList.clear();
            mContentList = contentList;
        }


        /**
         * Unlike clearList, this also drops the context and nulls the list, and it requires
         * mContentList to be non-null.
         */
        public void clear(){
            mContext = null;
            mContentList.clear();
            mContentList = null;
        }

        public void clearList(){
            // Empties the current list in place and refreshes, which leaves a count of 1, the
            // header row.
            if(mContentList != null)mContentList.clear();
            this.notifyDataSetChanged();
        }
    }

    class DescriptionViewHolder extends RecyclerView.ViewHolder{
        private View view;
        public TextView rankDescription;

        public DescriptionViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            rankDescription = view.findViewById(R.id.item_comic_rank_description);
        }
    }
}
