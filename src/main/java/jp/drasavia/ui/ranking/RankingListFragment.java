/*
 * Shows one ranking tab (an Order) as a RecyclerView list, using ranking responses cached on the
 * host RankingActivity. Non-cheer tabs share mOfficialRankingListVO and sort it by order, genre
 * and generation; the Cheer tab uses mOfficialCheerRankingListVO, requested with the current term
 * and start date. When the cache is empty, the fragment shows progress and sends a request, and
 * the matching event fills the cache and the adapter. The activity changes filters through
 * reloadData and reloadDataCheer.
 */
package jp.drasavia.ui.ranking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import jp.drasavia.R;
import jp.drasavia.data.OfficialRankingListVO;
import jp.drasavia.data.OfficialRankingListVO.RankingTitleVO;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.EventManager.IEventListener;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.manager.RequestManager;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.ui.common.viewholder.CellListTitleViewHolder;
import jp.drasavia.ui.ranking.RankingPagerAdapter.Order;

/**
 * ランキング ランキングタブ Fragment
 *
 */
public class RankingListFragment extends BaseFragment implements IEventListener {
	public static final String ARG_INITIAL_POSITION = "ARG_INITIAL_POSITION";

	/**
	 * The tab this page shows, restored from saved state or from the "order" argument.
	 */
	public Order mOrder;
	public RankingActivity mActivity;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private RecyclerView mRecyclerView;
	private RecyclerAdapter adapter;

	public int mGenre = 0;//ジャンルコード
	public int mGeneration = 0;//世代
	/**
	 * Set by reloadData. While true, onCreateView does not overwrite the newer filter with the
	 * saved genre and generation.
	 */
	private boolean mFilterGiven = false;//reloadDataでジャンル・世代が設定済み
	public String mTerm = "W";//期間(初期は週間ランキング)
	public String mSdate = "";//過去期間YYYYMMDD

	/**
	 * The Order is stored as a serializable argument; onCreateView reads it back when there is no
	 * saved state.
	 */
	public static final RankingListFragment newInstance(final Order order){
		final RankingListFragment fragment = new RankingListFragment();
		final Bundle args = new Bundle();
		args.putSerializable("order",order);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// The Order is saved as its position and restored through Order.getOrder, along with the
		// genre filter.
		outState.putInt("POSITION", mOrder.getPosition());
		outState.putInt("GENRE", mGenre);
		outState.putInt("GENERATION", mGeneration);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		if(savedInstanceState != null){
			mOrder = RankingPagerAdapter.Order.getOrder(savedInstanceState.getInt("POSITION"));

			if(!mFilterGiven){
				mGenre = savedInstanceState.getInt("GENRE");
				mGeneration = savedInstanceState.getInt("GENERATION");
			}
		}else{
			mOrder = (Order)getArguments().getSerializable("order");
		}
		final View view = inflater.inflate(R.layout.main_page_recycle_fragment,container,false);

	    mRecyclerView = (RecyclerView)view.findViewById(R.id.main_page_list_fragment_recycleview);
	    // mActivity is assigned in onAttach, which runs before onCreateView.
	    mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
	    mSwipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.main_date_swipelayout);
	    mSwipeRefreshLayout.setEnabled(false);

		initView();
		return view;
	}

	@Override
	public void active() {
		if (getActivity() == null || isDetached()){
			return;
		}
		if(mOrder == Order.Cheer){
			if(mActivity.mOfficialCheerRankingListVO == null){
				initDataCheerEvent(null);
			}
		}else{
			if(mActivity.mOfficialRankingListVO == null){
				initDataEvent(null);
				RequestManager.instance.requestCategory(true);
			}
		}

		super.active();
	}

	public void initDataEvent(OfficialRankingListVO vo) {
		// A null vo means "use the cache", while a non-null vo replaces the shared cache first. On
		// the first load the cache is empty, so progress shows and a request is sent; the response
		// comes back here with the VO.
		if (vo != null) {
			mActivity.mOfficialRankingListVO = vo;
		}
		if(mActivity.mOfficialRankingListVO != null){
			if(adapter != null){
				try{
					// The tab Order is mapped to OfficialRankingListVO.Order by enum name, so both
					// enums need matching constant names, or valueOf throws.
					adapter.setContentList(mActivity.mOfficialRankingListVO.sort(OfficialRankingListVO.Order.valueOf(mOrder.name()),mGenre,mGeneration));
					adapter.notifyDataSetChanged();
					ProgressManager.getIns().hideProgress();
				}catch(NullPointerException e){
				}
			}
		} else {
			ProgressManager.getIns().showProgress(getActivity());
			RequestManager.instance.requestOfficialRanking(true);
		}
	}

	public void initDataCheerEvent(OfficialRankingListVO vo) {
		//応援の場合
		if (vo != null) {
			try{
				mActivity.mOfficialCheerRankingListVO = vo;
				adapter.setContentList(mActivity.mOfficialCheerRankingListVO.sort(OfficialRankingListVO.Order.valueOf(mOrder.name()),0,0));
				adapter.notifyDataSetChanged();
				ProgressManager.getIns().hideProgress();
			}catch(NullPointerException e){
			}
		}else{
			ProgressManager.getIns().showProgress(getActivity());
			RequestManager.instance.requestOfficialCheerRanking(mTerm, mSdate);
		}
	}

	@Override
	public void onEventListener(final String type, Object data) {
		// Every page registers for both events, so each page checks its own order and handles only
		// the event for it.
		if (getActivity() == null || isDetached()){
			return;
		}

		if (type == "responseranking") {
			if(mOrder != Order.Cheer){
				initDataEvent((OfficialRankingListVO)data);
			}
		} else if (type == "responsecheerranking") {
			if(mOrder == Order.Cheer){
				initDataCheerEvent((OfficialRankingListVO)data);
			}
		}
	}

	@Override
	public void onAttach(final Activity activity) {
	    // The host must be a RankingActivity; it is stored before super runs.
	    mActivity = (RankingActivity) activity;
		super.onAttach(activity);
	}
	@Override
	public void onDetach() {
		super.onDetach();
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRecyclerView = null;
        adapter = null;

        mActivity = null;
        mSwipeRefreshLayout = null;

        // Mirrors the registration in initView, so a recreated view registers again without
        // duplicates.
        EventManager.instance.removeEventListener("responseranking", this);
        EventManager.instance.removeEventListener("responsecheerranking", this);
    }

	private void initView() {
		adapter = new RecyclerAdapter(getActivity(),mOrder);
		mRecyclerView.setAdapter(adapter);

		EventManager.instance.addEventListener("responseranking", this);
		EventManager.instance.addEventListener("responsecheerranking", this, false);

		if(mOrder == Order.Cheer){
			initDataCheerEvent(null);
		}else{
			initDataEvent(null);
		}
	}

	// ------------------------------------------------------------------------
	//  RecyclerAdapter
	// ------------------------------------------------------------------------
	static class RecyclerAdapter extends RecyclerView.Adapter {
		/**
		 * Rows show their rank from the list position, and Cheer rows also show the cheer count
		 * from rankkey1.
		 */
		private Context mContext;
		private List<RankingTitleVO> mContentList;
		private LayoutInflater mInflater;
		public Order mOrder;

		public RecyclerAdapter(final Context context, final Order order) {
			mContext = context;
			mInflater =LayoutInflater.from(context);
			mOrder = order;
		}
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
			final CellListTitleViewHolder vholder = new CellListTitleViewHolder(mContext, mInflater.inflate(R.layout.cell_list_title, parent, false),false,true);
			return vholder;
		}
		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
			final CellListTitleViewHolder pHolder = (CellListTitleViewHolder)viewHolder;
			try {
				if (mContentList != null && mContentList.size() > 0) {
					pHolder.setRankVisible(false);
					final RankingTitleVO contentVO = mContentList.get(position);
					pHolder.setTitle(contentVO.title);
					pHolder.setSynopsis(contentVO.desc);
					pHolder.setDateIcons(mContext, contentVO.publishDays, contentVO.isIconComplete);
					pHolder.setAuther(contentVO.artistName);
					pHolder.setThumbnail(contentVO.pathThumbnailsq, ImageView.ScaleType.FIT_XY);
					pHolder.setIconRest(false);
					pHolder.setIconUp(false);
					pHolder.setThumbnailIconNew(false);
					pHolder.setThumbnailIconComplete(false);

					if(mOrder == Order.Cheer){
						pHolder.setGoodCount(contentVO.rankkey1);
						pHolder.setGoodCountView(mContext, true, true);
					}
					// The rank shown is 1-based, so position 0 shows rank 1.
					pHolder.setTitleRank(mContext, CellListTitleViewHolder.CellType.Rank, position+1);
					pHolder.setOnClick(mContext, OfficialRankingListVO.convertToTitleVO(contentVO), "");

				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public int getItemCount() {
			return mContentList!=null?mContentList.size():0;
		}

		/**
		 * Empties the old list before adopting the new one; the caller decides when to notify the
		 * view.
		 */
		public void setContentList(List<RankingTitleVO> list) {
			if(mContentList!=null)mContentList.clear();
			mContentList=list;
		}
		public void clear() {
			mContext=null;
			mContentList.clear();
			mContentList=null;
		}
		/** データをリセット*/
		public void clearList(){
			if(mContentList!=null)mContentList.clear();
			notifyDataSetChanged();
		}
	}

	/**
	 * Stores the filter and re-sorts the cached ranking; setting mFilterGiven stops a later view
	 * restore from undoing it.
	 */
	public void reloadData(int genre, int generation){
		mGenre = genre;
		mGeneration = generation;
		mFilterGiven = true;

		if (adapter != null) {
			adapter.clearList();
			try{
				adapter.setContentList(mActivity.mOfficialRankingListVO.sort(OfficialRankingListVO.Order.valueOf(mOrder.name()), mGenre, mGeneration));
			}catch(NullPointerException e){
			}
		}
	}

	/**
	 * Empties the visible list, then requests the cheer ranking for the new term; the response
	 * refills it through onEventListener.
	 */
	public void reloadDataCheer(String term, String sdate){
		mTerm = term;
		mSdate = sdate;

		if (adapter != null) {
			adapter.clearList();
			try{
				initDataCheerEvent(null);
			}catch(NullPointerException e){
			}
		}
	}

}
