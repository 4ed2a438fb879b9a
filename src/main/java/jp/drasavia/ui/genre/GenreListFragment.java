/*
 * Shows one genre tab's title list, built from ranking data shared on the host GenreActivity. The
 * genre number travels in the fragment arguments and is kept across state saves. Building the view
 * registers for "responseranking" and calls initDataEvent, which either fills the list from the
 * activity's cached ranking or shows progress and requests it. The response comes back as an event
 * to every registered tab, and each one stores the data on the activity and re-sorts it for its
 * own genre. A search button in the options menu opens the search screen.
 */
package jp.drasavia.ui.genre;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.NClickUtil;

public class GenreListFragment extends BaseFragment implements EventManager.IEventListener {

    public static final String KEY_GENRE = "GENRE";
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerAdapter adapter;
    public GenreActivity mActivity;
    public int mGenre = 0;

    public static final GenreListFragment newInstance(int genre) {
        GenreListFragment f = new GenreListFragment();
        Bundle bdl = new Bundle();
        // The int is boxed to an Integer, which Bundle.getInt can read back in onCreateView.
        bdl.putSerializable(KEY_GENRE, genre);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked and the search button does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.add(getString(R.string.pages_search));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.drawable.search);
        item.setOnMenuItemClickListener(menuItem -> {
            NClickUtil.nclick("drasaviaApp.genreranking.SearchButton", "", "", "");
            ActivityUtil.startActivitySearch(getActivity());
            // Returning false leaves the click unconsumed, so the normal options-item handling
            // still runs afterwards.
            return false;
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the argument, so onCreateView can restore the genre from
        // either bundle.
        outState.putInt(KEY_GENRE, mGenre);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mGenre = savedInstanceState.getInt(KEY_GENRE);
        } else {
            mGenre = getArguments().getInt(KEY_GENRE);
        }
        View view = inflater.inflate(R.layout.main_page_recycle_fragment, container, false);
        mRecyclerView = view.findViewById(R.id.main_page_list_fragment_recycleview);
        // mActivity is set in onAttach, which runs before onCreateView, so the layout manager gets
        // the host as its context.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mSwipeRefreshLayout = view.findViewById(R.id.main_date_swipelayout);
        mSwipeRefreshLayout.setEnabled(false);
        initView();
        return view;
    }

    @Override
    public void active() {
        // Skips the refresh when the fragment has no host, because mActivity is read next.
        if (getActivity() == null || isDetached())
            return;

        // With no shared ranking yet, initDataEvent(null) shows progress and requests the ranking,
        // and the category list is requested again as well.
        if (mActivity.mOfficialRankingListVO == null) {
            initDataEvent(null);
            RequestManager.instance.requestCategory(true);
        }
        super.active();
    }

    @Override
    public void onEventListener(String eventName, Object data) {
        // Every tab registered for the event receives the same ranking response; this guard makes
        // tabs without a host ignore it.
        if (getActivity() == null || isDetached())
            return;

        if (eventName == "responseranking") {
            initDataEvent((OfficialRankingListVO) data);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be a GenreActivity; any other activity makes this cast throw.
        this.mActivity = (GenreActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRecyclerView = null;
        adapter = null;
        mActivity = null;
        mSwipeRefreshLayout = null;
        // Unregisters so later ranking responses no longer reach this fragment.
        EventManager.instance.removeEventListener("responseranking", this);
    }

    private void initView() {
        adapter = new RecyclerAdapter(getActivity(), mGenre);
        mRecyclerView.setAdapter(adapter);
        // The listener is added before initDataEvent so that a ranking request issued there can
        // deliver its response to this tab.
        EventManager.instance.addEventListener("responseranking", this);
        initDataEvent(null);
    }

    /**
     * A non-null vo replaces the shared ranking on the activity; null only re-reads what the
     * activity already holds.
     */
    public void initDataEvent(OfficialRankingListVO vo) {
        if (vo != null) {
            mActivity.mOfficialRankingListVO = vo;
        }

        if (mActivity.mOfficialRankingListVO != null) {
            if (adapter != null) {
                try {
                    // sort receives Order.Cheer and this tab's genre, and the list it returns
                    // becomes the adapter's contents.
                    adapter.setContentList(mActivity.mOfficialRankingListVO.sort(OfficialRankingListVO.Order.Cheer, mGenre, 0, false));
                    adapter.notifyDataSetChanged();
                    ProgressManager.getIns().hideProgress();
                } catch (NullPointerException ignored) {
                }
            }
        } else {
            // With nothing cached, progress is shown and the ranking is requested; the
            // "responseranking" event then calls back here with the data.
            ProgressManager.getIns().showProgress(getActivity());
            RequestManager.instance.requestOfficialRanking(true);
        }
    }

    /**
     * Binds ranking titles into one cell type; genreNo is only passed on as click-tracking data.
     */
    static class RecyclerAdapter extends RecyclerView.Adapter {

        private Context mContext;
        private LayoutInflater mInflater;
        private List<OfficialRankingListVO.RankingTitleVO> mContentList;
        private int genreNo;

        /**
         * Leaves genreNo at 0, so clicks report genre "0".
         */
        public RecyclerAdapter(Context context) {
            super();
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        public RecyclerAdapter(Context context, int genreNo) {
            super();
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            this.genreNo = genreNo;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CellListTitleViewHolder(mContext, mInflater.inflate(R.layout.cell_list_title, parent, false), false, true);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            CellListTitleViewHolder contentViewHolder = (CellListTitleViewHolder) holder;
            try {
                // An empty or missing list leaves the cell unbound; getItemCount is then 0 anyway,
                // so no rows are created.
                if (mContentList != null && mContentList.size() > 0) {
                    contentViewHolder.setRankVisible(false);

                    OfficialRankingListVO.RankingTitleVO vo = mContentList.get(position);
                    contentViewHolder.setTitle(vo.title);
                    contentViewHolder.setSynopsis(vo.desc);
                    contentViewHolder.setDateIcons(mContext, vo.publishDays, vo.isIconComplete);
                    contentViewHolder.setAuther(vo.artistName);
                    contentViewHolder.setThumbnail(vo.pathThumbnailsq, ImageView.ScaleType.FIT_XY);
                    contentViewHolder.setIconRest(false);
                    contentViewHolder.setIconUp(false);
                    contentViewHolder.setThumbnailIconNew(false);
                    contentViewHolder.setThumbnailIconComplete(false);
                    contentViewHolder.setGoodCountVisible(false);
                    // Displayed rank is one-based: position 0 shows rank 1.
                    contentViewHolder.setTitleRank(mContext, CellListTitleViewHolder.CellType.Rank, position + 1);
                    // The genre number is passed as a string, for example genre 7 is sent as "7".
                    contentViewHolder.setOnClick(mContext, OfficialRankingListVO.convertToTitleVO(vo), "drasaviaApp.renreranking.slcTitle", String.valueOf(genreNo), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // A list that was never set counts as zero rows.
            if (mContentList != null) {
                return mContentList.size();
            }

            return 0;
        }

        public void setContentList(List<OfficialRankingListVO.RankingTitleVO> contentList) {
            // The old list is cleared in place before being replaced, so the list already held
            // must not be passed back in.
            if (mContentList != null) {
                mContentList.clear();
            }
            mContentList = contentList;
        }

        public void clear() {
            mContext = null;
            // Requires a list to have been set; the adapter is unusable afterwards because its
            // context is gone.
            mContentList.clear();
            mContentList = null;
        }

        public void clearList() {
            if (mContentList != null) {
                mContentList.clear();
            }
            // Notifies the view even when there was no list, so the visible rows are redrawn from
            // the empty state.
            notifyDataSetChanged();
        }
    }
}
