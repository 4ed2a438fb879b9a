/*
 * Shows one list of challenge titles, comic or novel, in the order given by an Order, and loads it
 * 30 items at a time from the API. initDataNew sends a request, and the listener stores the
 * returned page in newRankVO and calls initDataNew again, which this time appends that page to the
 * adapter; mNewCurrentNo then moves on by 30. The scroll listener clears newRankVO near the end of
 * the list to fetch the next page. A NOT_FOUND reply sets END to stop paging, and reload or a
 * fresh view resets everything to the first item.
 */
package jp.drasavia.ui.main.bestchallenge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.data.BannerVO;
import jp.drasavia.data.BestChallengeNewListVO;
import jp.drasavia.data.TitleVO;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.manager.RequestManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.NetworkState;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.common.view.BannerImageView;
import jp.drasavia.ui.common.viewholder.CellListTitleViewHolder;
import jp.drasavia.ui.common.viewholder.CellListTitleViewHolder.CellType;
import jp.drasavia.ui.main.bestchallenge.MainBestChallengePagerAdapter.Order;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.DebugLog;

public class MainChallengeListFragment extends BaseFragment
{
	public static final String PARAM_ORDER = "param_order";
	public static final String PARAM_IS_NOVEL = "param_type";

	/**
	 * Page size sent with each request, and the step by which mNewCurrentNo advances after each
	 * accepted page.
	 */
	private static final int DOWNLOADCOUNT = 30;

	/**
	 * END is set by the listener on NOT_FOUND; initDataNew then sends no request until reload or
	 * onCreateView sets NORMAL again.
	 */
	public enum NewDownloadState
	{
		NORMAL, END
	}

	public int			mGenre;
	public boolean		mIsNovel;
	public MainBestChallengePagerAdapter.Order	mOrder;
	private RecyclerView mRecyclerView;
	private RecyclerAdapter mAdapter;
	private TextView	mNoDataText;

	/**
	 * Last page accepted by the listener. While it is non-null, initDataNew appends it instead of
	 * requesting; active requests only while it is null, and onLoadMore does nothing while it is
	 * null.
	 */
	private BestChallengeNewListVO	newRankVO	= null;
	/**
	 * 1-based index of the first item of the next page: 1, then 31, 61 and so on. A value of 1
	 * also means nothing has loaded yet, which the no-data checks rely on.
	 */
	private int					mNewCurrentNo	= 1;
	private boolean				mIsNewDownload	= false;
	NewDownloadState			newDownloadState	= NewDownloadState.NORMAL;


	MyOnScrollListener mMyOnScrollListener;

	/**
	 * Watches scrolling and starts the next page load when the user nears the end of the list;
	 * init must be called whenever the list is emptied so the counters match the adapter again.
	 */
	public class MyOnScrollListener extends RecyclerView.OnScrollListener
	{
		private int previousTotal = 0;
		/**
		 * loading stays true until the item count grows past previousTotal, so only one load is
		 * started per page that arrives.
		 */
		private boolean loading = true;
		private int current_page = 1;

		int visibleItemCount;
		int totalItemCount;
		int firstVisibleItem;

		public MyOnScrollListener()
		{
		}

		public void init()
		{
			previousTotal = 0;
			loading = true;
			current_page = 1;
		}

		@Override
		public void onScrollStateChanged(RecyclerView view, int newState) {
			super.onScrollStateChanged(view, newState);
		}

		@Override
		public void onScrolled(RecyclerView view, int dx, int dy) {
			super.onScrolled(view, dx, dy);

			super.onScrolled(view, dx, dy);

			visibleItemCount = view.getChildCount();
			totalItemCount = mRecyclerView.getLayoutManager().getItemCount();

			LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
			firstVisibleItem = manager.findFirstVisibleItemPosition();

			if (loading) {
				if (totalItemCount > previousTotal) {
					loading = false;
					previousTotal = totalItemCount;
				}
			}
			// Example: total 30, 8 visible, first visible 15: 30 - 8 = 22 is at most 15 + 8 = 23,
			// so the next page is requested and loading blocks further triggers until the count
			// grows.
			if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleItemCount)) {
				this.onLoadMore(++current_page);
				loading = true;
			}
		}

		public void onLoadMore(int page)
		{

			// Null here means no page has been accepted since the last reset or request, so no
			// second request is queued on top of one in flight.
			if (newRankVO == null) {
				return;
			}

			// clearing the loaded data makes initDataNew request the next page
			newRankVO = null;
			initDataNew();
		}
	}

	public static final MainChallengeListFragment newInstance(boolean isNovel, Order order)
	{
		final MainChallengeListFragment f = new MainChallengeListFragment();
		final Bundle bdl = new Bundle();
		bdl.putSerializable(PARAM_ORDER, order);
		bdl.putSerializable(PARAM_IS_NOVEL, isNovel);
		f.setArguments(bdl);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments carry the Boolean and Order written by newInstance; the flag falls back to
		// false if absent.
		mIsNovel = getArguments().getBoolean(PARAM_IS_NOVEL, false);
		mOrder = (Order) getArguments().getSerializable(PARAM_ORDER);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(PARAM_IS_NOVEL, mIsNovel);
		outState.putSerializable(PARAM_ORDER, mOrder);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStat)
	{
		// Saved state, when present, overrides the values read from the arguments in onCreate.
		if (savedInstanceStat != null) {
			mIsNovel = savedInstanceStat.getBoolean(PARAM_IS_NOVEL, false);
			mOrder = (Order) savedInstanceStat.getSerializable(PARAM_ORDER);
		}

		final View v = inflater.inflate(R.layout.challenge_rank_page, container, false);
		mNoDataText = (TextView) v.findViewById(R.id.challenge_rank_page_no_data);
		mRecyclerView = (RecyclerView)v.findViewById(R.id.challenge_rank_page_listview);


		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		mMyOnScrollListener = new MyOnScrollListener();
		mRecyclerView.addOnScrollListener(mMyOnScrollListener);

		DebugLog.d("BestChallengeRankFragment\u30fc\u30fc\u30fc\u30fc\u30fc\u30fc\u30fc\u30fc\u30fconCreateView\u30fc\u30fc\u30fc\u30fc\u30fc\u30fc\u30fc\u30fc\u30fc2", this);

		mAdapter = new RecyclerAdapter(getActivity(), mIsNovel, mOrder);

		mRecyclerView.setAdapter(mAdapter);

		// The new adapter holds none of the pages loaded before, so paging starts again from the
		// first item.
		mNewCurrentNo = 1;
		newRankVO = null;
		newDownloadState = NewDownloadState.NORMAL;
		initDataNew();

		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// After this, callbacks that are still pending find mAdapter null, so initDataNew skips
		// appending.
		if (mRecyclerView != null) {
			mRecyclerView.clearOnScrollListeners();
			mRecyclerView = null;
		}

		if (mMyOnScrollListener != null) {
			mMyOnScrollListener = null;
		}

		if (mAdapter != null) {
			mAdapter.clear();
			mAdapter = null;
		}
	}

	@Override
	public void active()
	{
		// Fetches only while no page is held, so coming back to a list that already loaded sends
		// no new request.
		if(getActivity() != null && !isDetached() && newRankVO == null)
		{
			initDataNew();
			super.active();
		}
	}

	private void initDataNew()
	{
		if (!NetworkState.getIns().isNetworkConnected()) {
			return;
		}

		// Second pass, reached from the listener: appends the page and takes its banner, so the
		// header shows the banner of the most recent page, and a page without one removes the
		// header.
		if(newRankVO != null)
		{
			if(mAdapter != null)
			{
				mAdapter.addTitleVO(newRankVO.getTitleList());
				mAdapter.setBannerVO(newRankVO.mBannerVO);
				mAdapter.notifyDataSetChanged();
			}
			newDownloadState = NewDownloadState.NORMAL;
		}
		else if(newDownloadState != NewDownloadState.END && getActivity() != null && !isDetached())
		{
			// Genre is read from the parent at request time, so a genre change there applies to
			// the next request.
			if(getParentFragment() instanceof MainBestChallengeFragment){
				mGenre = ((MainBestChallengeFragment) getParentFragment()).mGenre;
			}
			setProgress(true);
			try
			{
				if (!mIsNovel)
				{
					ApiUtil.getChallengeCategoryList(getContext(), mGenre, mOrder.code, mNewCurrentNo, DOWNLOADCOUNT, callbackListener);
				}
				else
				{
					ApiUtil.novelGetChallengeCategoryList(getContext(), mGenre, mOrder.code, mNewCurrentNo, DOWNLOADCOUNT, callbackListener);
				}
			}
			catch (NullPointerException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void reload()
	{
		DebugLog.d("BestChallengeRankFragment\u30fc\u30fc\u30fc\u30fc\u30fc\u30fc\u30fc\u30fc\u30fcreload\u30fc\u30fc\u30fc\u30fc\u30fc\u30fc\u30fc\u30fc\u30fc3", this);
		// Starts over at the first item. This path sends its request directly instead of going
		// through initDataNew.
		mNewCurrentNo = 1;
		newDownloadState = NewDownloadState.NORMAL;

		// With no view, only the counters are reset; newRankVO is kept and no request is sent.
		if (mAdapter == null) {
			return;
		}

		mAdapter.clearList();
		newRankVO = null;

		mMyOnScrollListener.init();
		if(getParentFragment() instanceof MainBestChallengeFragment){
			mGenre = ((MainBestChallengeFragment) getParentFragment()).mGenre;
		}
		setProgress(true);
		try
		{
			if (!mIsNovel)
			{
				ApiUtil.getChallengeCategoryList(getContext(), mGenre, mOrder.code, mNewCurrentNo, DOWNLOADCOUNT, callbackListener);
			}
			else
			{
				ApiUtil.novelGetChallengeCategoryList(getContext(), mGenre, mOrder.code, mNewCurrentNo, DOWNLOADCOUNT, callbackListener);
			}
		}
		catch (NullPointerException e)
		{

		}
	}

	final ApiListener callbackListener = new ApiListener()
	{
		@Override
		public void onComplete(ApiResponse response)
		{
			BestChallengeNewListVO downloadVO = new BestChallengeNewListVO(response.getRet());

			// RequestManager decides whether this reply is taken. If it is not, nothing changes
			// except that the progress is hidden.
			if(RequestManager.instance.enableDispatcher(newRankVO, downloadVO))
			{
				newRankVO = downloadVO;
				initDataNew();

				// Checked before the index advances, so 1 still marks the first page. Example: a
				// first reply with total 0 shows the no-data text; otherwise the text is hidden
				// and the index moves from 1 to 31.
				if(mNewCurrentNo == 1 && downloadVO.getTotalCount() == 0)
				{
					visibleNoData(true);
				}
				else
				{
					visibleNoData(false);
				}
				mNewCurrentNo += DOWNLOADCOUNT;
				mIsNewDownload = true;
			}
			setProgress(false);
		}

		@Override
		public void onError(ApiResponse response)
		{
			// NOT_FOUND is read as the end of the list rather than as an error, so no toast is
			// shown. Other errors show a toast, hide the progress and leave the state unchanged.
			if(response.getResultCode() == ConnectState.NOT_FOUND.getValue())
			{
				this.onListOver();
				return;
			}
			ToastUtil.show(response.getErrorMessage());
			setProgress(false);
		}

		private void onListOver()
		{
			// NOT_FOUND shows the empty-list text only when nothing has loaded yet; after the
			// first page it just ends paging.
			if(mNewCurrentNo == 1)
			{
				visibleNoData(true);
			}
			else
			{
				visibleNoData(false);
			}
			newDownloadState = NewDownloadState.END;
			setProgress(false);
		}
	};

	private void setProgress(boolean bl)
	{
		// The progress is shown through the activity and hidden through the context, both read
		// from the fragment at call time.
		if (bl) {
			ProgressManager.getIns().showProgress(getActivity());
		} else {
			ProgressManager.getIns().hideProgress(getContext());
		}
	}

	/**
	 * Lists the titles, with an optional banner row at position 0 whenever a BannerVO is set;
	 * every position past the banner is shifted by one to index mContentList.
	 */
	static class RecyclerAdapter extends RecyclerView.Adapter
	{
		private static final int VIEWTYPE_CELL = 0;
		private static final int VIEWTYPE_BANNER = 1;
		private static final int POSITION_BANNER = 0;

		private List<TitleVO>				mContentList;
		private LayoutInflater				mInflater;
		private BannerVO mBannerVO;
		private Context						mContext;
		private boolean						mIsNovel;
		private Order						mOrder;

		public RecyclerAdapter(Context context, boolean isNovel, Order order) {
			super();
			mContext = context;
			mInflater = LayoutInflater.from(context);
			mIsNovel = isNovel;
			mOrder = order;
			mContentList = new LinkedList<TitleVO>();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{

			RecyclerView.ViewHolder viewHolder;

			if (viewType == VIEWTYPE_BANNER) {
				View bannerView = new BannerImageView(mContext);
				viewHolder = new HeaderViewHolder(bannerView);
			} else {
				View view = mInflater.inflate(R.layout.cell_list_title_challenge, parent, false);

				viewHolder = new CellListTitleViewHolder(mContext,  view, mIsNovel, false);
			}

			return viewHolder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			if (holder.getItemViewType() == VIEWTYPE_BANNER) {
				((HeaderViewHolder)holder).setData(mBannerVO);
			} else {
				// Removes the banner row from the count so that position indexes mContentList, and
				// the rank shown is position + 1.
				if (isContainHeader()) {
					position--;
				}

				CellListTitleViewHolder viewHolder = (CellListTitleViewHolder) holder;

				try {
					if(mContentList != null && mContentList.size() > 0)
					{
						viewHolder.setRankVisible(mIsNovel);
						final TitleVO vo = mContentList.get(position);
						viewHolder.setTitle(vo.title);
						viewHolder.setSynopsis(vo.subTitle);
						viewHolder.setDate(vo.lastUpdate);
						viewHolder.setThumbnail(vo.pathThumbnail);
						viewHolder.setAuther(vo.artistName);
						viewHolder.setGoodCount(vo.goodcount);

						viewHolder.setIconUp(vo.isIconUp);
						viewHolder.setOnClick(mContext, vo, "");

						// Default-layout orders label each cell New, Complete or Default, in that
						// priority; other orders show a numbered rank.
						if (mOrder.isDefaultLayout()) {
							if (vo.isIconNew) {
								viewHolder.setTitleRank(mContext, CellType.New, position+1);
							} else if (vo.isIconComplete) {
								viewHolder.setTitleRank(mContext, CellType.Complete, position+1);
							} else {
								viewHolder.setTitleRank(mContext, CellType.Default, position+1);
							}
						} else {
							// Example: position 998 shows Rank 999, and position 999 falls back to
							// Default with 1000.
							if (position + 1 < 1000) {
								viewHolder.setTitleRank(mContext, CellType.Rank, position + 1);
							} else {
								viewHolder.setTitleRank(mContext, CellType.Default, position+1);
							}
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

		}

		public void setBannerVO(BannerVO vo) {
			mBannerVO = vo;
		}

		@Override
		public int getItemViewType(int position) {
			if (isHeader(position)) {
				return VIEWTYPE_BANNER;
			}
			return VIEWTYPE_CELL;
		}

		@Override
		public int getItemCount() {
			// Null only after clear, when the adapter is being torn down; the banner adds one row.
			if (mContentList != null) {
				if (isContainHeader())
					return mContentList.size() + 1;
				else
					return mContentList.size();
			}
			return 0;
		}

		private boolean isHeader(int position) {
			return position == POSITION_BANNER && isContainHeader();
		}

		private boolean isContainHeader() {
			return mBannerVO != null;
		}

		/**
		 * Teardown for onDestroyView: drops the context and the list, so the adapter must not be
		 * bound or filled afterwards; clearList is the variant for a reload.
		 */
		public void clear()
		{
			mContext = null;
			if(mContentList != null)
			{
				mContentList.clear();
				mContentList = null;
			}
		}

		/**
		 * Empties the titles but keeps the banner, then refreshes the view.
		 */
		public void clearList()
		{
			if(mContentList != null)
			{
				mContentList.clear();
			}
			notifyDataSetChanged();
		}

		public void addTitleVO(List<TitleVO> list)
		{
			// Appends after any titles already present, so pages accumulate in arrival order.
			mContentList.addAll(list);
		}
	}

	public void visibleNoData(boolean bVisible)
	{
		// GONE rather than INVISIBLE, so the hidden text takes no layout space.
		mNoDataText.setVisibility(bVisible ? View.VISIBLE : View.GONE);
	}

	public static class HeaderViewHolder extends RecyclerView.ViewHolder {
		public BannerImageView mBannerView;

		public HeaderViewHolder(View itemView) {
			super(itemView);
			mBannerView = (BannerImageView) itemView;
		}

		public void setData(BannerVO vo) {
			// Resets the reused view before each bind, then builds a tracking URL from the
			// banner's sno and passes it with the banner's link fields.
			mBannerView.init();
			String nclick = NClickUtil.createNclickURL("drasaviaApp.bHome.Banner", "", "" , vo.sno + "", "");
			mBannerView.setBanner(vo.status, vo.imageUrl, vo.title,  nclick, vo.titleNo, vo.articleNo, vo.webUrl);
		}



	}
}
