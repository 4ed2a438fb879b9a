/*
 * Shows one challenge ranking list, picked by the Order passed in the arguments and fetched from
 * the server in pages of 30 titles. initDataNew either appends the page held in newRankVO to the
 * adapter or, when none is held, requests the next page. listenerNew stores each accepted reply in
 * newRankVO, calls initDataNew again to append it, and advances mNewCurrentNo. The endless scroll
 * listener clears newRankVO to trigger the next request. A NOT_FOUND reply marks the list as
 * ended, and no more pages are requested until reload resets the paging state.
 */
package jp.drasavia.ui.challenge;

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
import jp.drasavia.utils.DebugLog;

public class BestChallengeRankFragment extends BaseFragment {

	private BestChallengeNewListVO newRankVO = null;
	private RecyclerView mRecyclerView;
	private RecyclerAdapter mAdapter;
	private TextView mNoDataText;

	private Order mOrder;
	/**
	 * 1-based start index of the next page to request. It grows by DOWNLOADCOUNT after each
	 * accepted page, so requests start at 1, 31, 61 and so on.
	 */
	private int mNewCurrentNo = 1;
	private static final int DOWNLOADCOUNT = 30;
	private boolean mIsNewDownload = false;

	/**
	 * END blocks further requests in initDataNew. It is set when the server answers NOT_FOUND, and
	 * set back to NORMAL when a page is appended or on reload.
	 */
	NewDownloadState newDownloadState = NewDownloadState.NORMAL;
	public int mGenre;
	EndlessScrollListener mEndlessScrollListener;

	public enum NewDownloadState {
		NORMAL, END
	};

	/**
	 * Each order carries the numeric code sent to the server to select the list type.
	 */
	public enum Order {
		// [Default]
		TOTAL(10), 	                // 累計ランキング(animaOrder)
		UPDATE(1), 	                // 更新日順
		NEWARRIVED(5),	    // 新着作品順
		// [Human]
		HEART (11),	                // ハートランキング
		VIEW (8),	                // 閲覧数ランキング
		COMMENT (9),               // コメント数ランキング
		NEW (6),	                // 新作ランキング
		// [New]
		POPULAR (12),	// 人気（総合）
		POPULARMALE (15),	// 総合
		POPULARFEMALE (16), 	// 乙女
		SCHOOL (17),  // スクールランキング
		;

		public int code;

		Order(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}

		/**
		 * True for orders whose cells show a New, Complete or Default mark instead of a numbered
		 * rank; every other order is drawn with rank numbers by the adapter.
		 */
		public boolean isDefaultLayout() {
			boolean flag = false;
			switch (this) {
				case NEWARRIVED:
				case UPDATE:
				case VIEW:
				case COMMENT:
				case HEART:
					flag = true;
					break;
			}

			return flag;
		}
	}

	// 最新
	private NetworkListener listenerNew = new NetworkListener() {
		@Override
		public void onComplete(String json) {
			BestChallengeNewListVO vo = new BestChallengeNewListVO(json);
			// A reply is stored only when the dispatcher accepts it against the page already held.
			// initDataNew then finds a non-null newRankVO and appends its titles instead of
			// sending another request.
			if (RequestManager.instance.enableDispatcher(newRankVO, vo)) {
				newRankVO = vo;
				initDataNew();
				// The no-data text appears only when the first page (start 1) reports zero titles;
				// a later empty page leaves the titles already shown.
				if ((mNewCurrentNo == 1) && (vo.getTotalCount() == 0)) {
					visibleNoData(true);
				} else {
					visibleNoData(false);
				}
				mNewCurrentNo += DOWNLOADCOUNT;
				mIsNewDownload = true;
			}
			setProgress(false);
		}

		@Override
		public boolean onError(ConnectState type, String message) {
			// NOT_FOUND means paging has gone past the last page, not a failure. It ends paging
			// and returns false instead of going to the default error handling.
			if (type == ConnectState.NOT_FOUND) {
				onListOver();
				return false;
			}
			return super.onError(type, message);
		}

		public void onListOver() {
			if (mNewCurrentNo == 1)
				visibleNoData(true);
			else
				visibleNoData(false);
			newDownloadState = NewDownloadState.END;
			setProgress(false);
		}
	};

	/**
	 * The order is stored in the arguments bundle under "order", the key onCreateView reads it
	 * back from, so it survives fragment recreation.
	 */
	public static final BestChallengeRankFragment newInstance(Context context, BestChallengeRankFragment.Order order) {
		BestChallengeRankFragment f = new BestChallengeRankFragment();
		Bundle b = new Bundle();
		b.putSerializable("order", order);
		f.setArguments(b);

		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;

		mOrder = (Order) getArguments().getSerializable("order");

		view = inflater.inflate(R.layout.challenge_rank_page, container, false);
		this.mNoDataText = (TextView)view.findViewById(R.id.challenge_rank_page_no_data);
		mRecyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		mEndlessScrollListener = new EndlessScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
			@Override
			public void onLoadMore(int current_page) {
				// Clearing newRankVO is what makes initDataNew send the next request. While it is
				// already null, no page has been appended since the last request, so scrolling
				// does not start a second one.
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

		// A download starts only when no page is held. A rebuilt view that still holds a page
		// shows the adapter's existing rows without fetching.
		if (newRankVO == null) {
			initDataNew();
		}

		return view;

	}

	@Override
	public void active() {
		if (getActivity() == null || isDetached())
			return;

		// Fetches only when nothing is loaded yet, and calls super.active() only in that case.
		if (newRankVO == null) {
			initDataNew();
			super.active();
		}
	}

	/**
	 * 一覧インワイツAPIの読み込み
	 */
	private void initDataNew() {
		// Without a network connection nothing happens: no page is appended and no request is
		// sent.
		if (NetworkState.getIns().isNetworkConnected()) {
			if (this.newRankVO != null) {
				this.mAdapter.addTitleVO(newRankVO.getTitleList());
				this.mAdapter.setBannerVO(newRankVO.mBannerVO);
				this.mAdapter.notifyDataSetChanged();
				newDownloadState = NewDownloadState.NORMAL;
			} else {
				if (newDownloadState == NewDownloadState.END) {
					return;
				}
				if (getActivity() == null || isDetached())
					return;

				// The genre is read from the hosting activity on every request, so the fragment
				// must sit in a BestChallengeActivity or this cast throws.
				mGenre = ((BestChallengeActivity) getActivity()).getGenre();
				setProgress(true);

				try {
					// Asks for DOWNLOADCOUNT titles starting at mNewCurrentNo for the current
					// genre and order; the reply arrives through listenerNew.
					SendingUtil.getChallengeCategoryList(mGenre, mOrder.code, mNewCurrentNo, DOWNLOADCOUNT, listenerNew);
				} catch (NullPointerException e) {
				}
			}
		}
	}

	/**
	 * Restarts from the first page: it resets the start index and END state, empties the adapter
	 * and scroll listener, and requests page one directly, without the connection check in
	 * initDataNew. No request is sent while the adapter does not exist yet.
	 */
	public void reload() {
		DebugLog.d("/////BestChallengeRankFragment reload", mOrder);

		this.mNewCurrentNo = 1;
		this.newDownloadState = NewDownloadState.NORMAL;
		if (mAdapter != null) {
			mAdapter.clearList();
			newRankVO = null;
			mEndlessScrollListener.init();
			mGenre = ((BestChallengeActivity) getActivity()).getGenre();
			setProgress(true);
			SendingUtil.getChallengeCategoryList(mGenre, mOrder.code, mNewCurrentNo, DOWNLOADCOUNT, listenerNew);
		}
	}

	private void setProgress(boolean b) {
		if (b)
			ProgressManager.getIns().showProgress(getActivity());
		else
			ProgressManager.getIns().hideProgress(getContext());
	}

	/**
	 * Lists every downloaded title in one list. When a banner is set it takes position 0 and each
	 * title moves down one row.
	 */
	static class RecyclerAdapter extends RecyclerView.Adapter {

		private static final int VIEWTYPE_CELL = 0;
		private static final int VIEWTYPE_BANNER = 1;

		private static final int POSITION_BANNER = 0;

		private Context mContext;
		private List<TitleVO> mContentList;

		private LayoutInflater mInflater;
		private Order mOrder;

		private BannerVO mBannerVO;

		public RecyclerAdapter(Context context, Order order) {
			mContext = context;
			mInflater = LayoutInflater.from(context);
			mOrder = order;
			mContentList = new LinkedList<>();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType == VIEWTYPE_BANNER)
				return new HeaderViewHolder(new BannerImageView(mContext));
			else {
				return new CellListTitleViewHolder(mContext, mInflater.inflate(R.layout.cell_list_title_challenge, parent, false), false, false);
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder.getItemViewType() == VIEWTYPE_BANNER) { // BANNER
				HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
				viewHolder.setData(mBannerVO);
			} else { // VIEWTYPE_CELL
				int p;
				if (isContainHeader()) {
					// With a banner at position 0, adapter position 3 maps to list index 2, which
					// is shown as rank 3.
					p = position - 1;
				} else {
					p = position;
				}
				CellListTitleViewHolder viewHolder = (CellListTitleViewHolder) holder;
				try {
					if (mContentList != null && mContentList.size() > 0) {
						viewHolder.setRankVisible(false);
						TitleVO vo = mContentList.get(p);
						viewHolder.setTitle(vo.title);
						viewHolder.setDate(vo.lastUpdate);
						viewHolder.setSynopsis(vo.subTitle);
						viewHolder.setThumbnail(vo.pathThumbnail);
						viewHolder.setAuther(vo.artistName);
						viewHolder.setGoodCount(vo.goodcount);
						viewHolder.setIconUp(vo.isIconUp);
						viewHolder.setOnClick(mContext, vo, "");

						// ランキングも同時設定
						if (mOrder.isDefaultLayout()) {
							if (vo.isIconNew) {
								viewHolder.setTitleRank(mContext, CellListTitleViewHolder.CellType.New, p + 1);
							} else if (vo.isIconComplete) {
								viewHolder.setTitleRank(mContext, CellListTitleViewHolder.CellType.Complete, p + 1);
							} else {
								viewHolder.setTitleRank(mContext, CellListTitleViewHolder.CellType.Default, p + 1);
							}
						} else {
							// Numbered rank styling covers ranks 1 to 999; from the 1000th title
							// on, the default cell is used.
							if (p + 1 < 1000) {
								viewHolder.setTitleRank(mContext, CellListTitleViewHolder.CellType.Rank, p + 1);
							} else {
								viewHolder.setTitleRank(mContext, CellListTitleViewHolder.CellType.Default, p + 1);
							}
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		public void setBannerVO(BannerVO vo) {
			mBannerVO = vo;
		}

		@Override
		public int getItemViewType(int position) {
			return isHeader(position) ? VIEWTYPE_BANNER : VIEWTYPE_CELL;
		}

		@Override
		public int getItemCount() {
			if (mContentList == null) {
				return 0;
			}
			// For example, 30 titles plus a banner give 31 rows.
			return isContainHeader() ? mContentList.size() + 1 : mContentList.size();
		}

		private boolean isHeader(int position) {
			return POSITION_BANNER == position && isContainHeader();
		}

		private boolean isContainHeader() {
			return mBannerVO != null;
		}

		/**
		 * Once the list is null, getItemCount reports 0 and clearList skips clearing.
		 */
		public void clear() {
			mContext = null;
			mContentList.clear();
			mContentList = null;
		}

		public void clearList() {
			if (mContentList != null) {
				mContentList.clear();
			}
			notifyDataSetChanged();
		}

		/**
		 * Appends a page at the end; pages pile up until clearList empties them.
		 */
		public void addTitleVO(List<TitleVO> titleVOList) {
			mContentList.addAll(titleVOList);
		}
	}

	/**
	 * mNoDataText exists only after onCreateView has run, so this must not be called before then.
	 */
	public void visibleNoData(boolean visible) {
		mNoDataText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public static class HeaderViewHolder extends RecyclerView.ViewHolder {

		public BannerImageView mBannerView;
		private String nclickArea;

		public HeaderViewHolder(View itemView) {
			super(itemView);
			mBannerView = (BannerImageView) itemView;
		}

		/**
		 * Resets the banner view, then fills it with the banner's status, image, title, tracking
		 * string, target numbers and web URL.
		 */
		public void setData(BannerVO vo) {
			mBannerView.init();
			String sno = NClickUtil.createNclickURL(nclickArea, "", "", vo.sno + "", "");
			mBannerView.setBanner(vo.status, vo.imageUrl, vo.title, sno, vo.titleNo, vo.articleNo, vo.webUrl);
		}
	}

	public Order getmOrder() {
		return mOrder;
	}

	public void setmOrder(Order mOrder) {
		this.mOrder = mOrder;
	}
}
