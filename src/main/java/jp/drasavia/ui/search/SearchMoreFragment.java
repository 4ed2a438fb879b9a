/*
 * Shows one category of search results (Challenge, Official or Store) in a vertical list, with a
 * refine panel that narrows the results. When its view is created it sends two requests in
 * parallel: one for the genre list and one for the search. Each response fills one of two fields,
 * and whichever arrives second calls initView. Refine-panel callbacks then filter the stored
 * results and push the list for this fragment's view type into the adapter. The adapter and holder
 * size and fill each row by that same view type.
 */
package jp.drasavia.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.drasavia.R;
import jp.drasavia.data.GenreListVO;
import jp.drasavia.data.SearchResultVO;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.search.views.SearchRefineStatus;
import jp.drasavia.ui.search.views.SearchRefineView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

import org.json.JSONObject;

public class SearchMoreFragment extends Fragment implements SearchRefineView.SearchRefineViewListenner {
    public static String TAG = "SearchMoreFragment";

    /**
     * Bundle keys used both for the fragment arguments and for the saved instance state.
     */
    public static String PARAM_KEYWORD = "param_keyword";
    public static String PARAM_VIEWTYPE = "param_viewtype";
    public static String PARAM_STATUS = "param_status";

    /**
     * Both stay null until their request returns result 200; initView needs both, so a failed
     * request leaves the screen unfilled.
     */
    GenreListVO mGenreListVO;
    SearchResultVO mSearchResultVO;

    RelativeLayout mSearchNotFound;
    RecyclerView mRecyclerView;
    RecyclerAdapter mAdapter;
    SearchRefineView mSearchRefineView;

    String mKeyword;
    SearchMoreActivity.ViewType mViewType;
    /**
     * May be null, in which case the refine view keeps its own starting state.
     */
    SearchRefineStatus mStatus;

    /**
     * Values go into the arguments Bundle so onCreate can read them back after the fragment is
     * recreated; both enums are stored as Serializable.
     */
    public static SearchMoreFragment newInstance(String keyword, SearchMoreActivity.ViewType viewType, SearchRefineStatus status) {
        SearchMoreFragment fragment = new SearchMoreFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_KEYWORD, keyword);
        args.putSerializable(PARAM_VIEWTYPE, viewType);
        args.putSerializable(PARAM_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the arguments are read here; savedInstanceState is not consulted even though
        // onSaveInstanceState writes the same keys.
        if (getArguments() != null) {
            mKeyword = getArguments().getString(PARAM_KEYWORD);
            mViewType = (SearchMoreActivity.ViewType) getArguments().getSerializable(PARAM_VIEWTYPE);
            mStatus = (SearchRefineStatus) getArguments().getSerializable(PARAM_STATUS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PARAM_KEYWORD, mKeyword);
        outState.putSerializable(PARAM_VIEWTYPE, mViewType);
        outState.putSerializable(PARAM_STATUS, mStatus);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_more, container, false);

        mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
        // mViewType must already be set by onCreate, since the adapter and every holder branch on
        // it.
        mAdapter = new RecyclerAdapter(mViewType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        mSearchNotFound = (RelativeLayout) v.findViewById(R.id.search_notfound);

        mSearchRefineView = (SearchRefineView) v.findViewById(R.id.search_refine);
        mSearchRefineView.setListenner(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestData();
    }

    public void requestData() {
        // Genre request. It has no onError override, so on failure mGenreListVO stays null and
        // initView never runs.
        ApiUtil.getGenre(getContext(), new ApiListener() {
            @Override
            public void onComplete(ApiResponse response) {
                try {
                    JSONObject json = new JSONObject(response.getRet());
                    // Any result other than 200 is dropped with no message.
                    if(json.optInt("result") != 200) return;

                    mGenreListVO = new GenreListVO(JSONUtil.getJSONArray(json, "data"));

                    // Only triggers the view build if the search response already arrived;
                    // otherwise the search callback does it.
                    if(mSearchResultVO != null) initView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // "#tag" words become tags, "ジャンル:name" words become genres, the rest is free text
        String[] splitKeywordArr = mKeyword.split(" ");
        StringBuilder tSearchTxtStr = new StringBuilder();
        StringBuilder tQuerySerachGenreStr = new StringBuilder();
        StringBuilder tQuerySerachTagStr = new StringBuilder();
        for (String splitTxt:splitKeywordArr) {
            if(splitTxt.indexOf("#") == 0) {
                // A comma is added only once the builder holds text, so the first entry has no
                // leading comma.
                if (!TextUtils.isEmpty(tQuerySerachTagStr)) tQuerySerachTagStr.append(",");
                tQuerySerachTagStr.append((splitTxt).substring(1));
            } else if(splitTxt.indexOf("\u30b8\u30e3\u30f3\u30eb:") == 0) {
                if (!TextUtils.isEmpty(tQuerySerachGenreStr)) tQuerySerachGenreStr.append(",");
                // The prefix checked above is five chars (four escaped chars plus the colon), so
                // substring(5) keeps only what follows it.
                tQuerySerachGenreStr.append((splitTxt).substring(5));
            } else {
                if (!TextUtils.isEmpty(tSearchTxtStr)) tSearchTxtStr.append(",");
                tSearchTxtStr.append(splitTxt);
            }
        }

        // All three strings are sent even when empty.
        ApiUtil.getSearch(getContext(), tSearchTxtStr.toString(), tQuerySerachGenreStr.toString(),
                tQuerySerachTagStr.toString(), true, "drasavia,novel,store_drasavia,notice_drasavia", new ApiListener() {
            @Override
            public void onComplete(ApiResponse response) {
                try {
                    JSONObject json = new JSONObject(response.getRet());
                    if (json.optInt("result") != 200) return;

                    JSONObject data = json.optJSONObject("data");

                    mSearchResultVO = new SearchResultVO(data);

                    // Mirror of the genre callback: whichever response comes second builds the
                    // view.
                    if(mGenreListVO != null) initView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiResponse apires) {
                ToastUtil.showJsonMessage(apires.getErrorMessage());
            }
        });
    }

    public void initView() {
        // Guards against being called before both responses are in.
        if(mGenreListVO == null || mSearchResultVO == null) return;

        // With nothing found, the not-found layout is raised above the list and the refine view is
        // never initialised.
        if(mSearchResultVO.isNotFoundForResultPage()) {
            mSearchNotFound.setVisibility(View.VISIBLE);
            mSearchNotFound.bringToFront();
            return;
        }

        // Status is applied before initData so the panel starts from the passed-in refine state.
        if(mStatus != null) mSearchRefineView.setRefineStatus(mStatus);
        mSearchRefineView.initData(mGenreListVO);
        setAdapter();
    }

    public void setAdapter() {
        // Picks which of the three refined lists to show. All of them come from the same
        // SearchResultVO, so it must be set before this runs.
        switch (mViewType) {
            case Challenge: mAdapter.setContent(mSearchResultVO.challengeRefineList); break;
            case Official: mAdapter.setContent(mSearchResultVO.officiaRefinelList); break;
            case Store: mAdapter.setContent(mSearchResultVO.storeRefineList); break;
        }
    }

    @Override
    public void onAttach(Context context) {super.onAttach(context);}

    @Override
    public void onDetach() {super.onDetach();}

    /**
     * Called by the refine view. It assumes initView has run, because mSearchResultVO is used
     * without a null check.
     */
    @Override
    public void refine(SearchRefineStatus status) {
        // The refine happens on the stored result object, and setAdapter then reads the refined
        // list back out for this view type.
        mSearchResultVO.refine(status, mGenreListVO, mViewType);
        mSearchRefineView.genreDraw();
        setAdapter();
        mAdapter.notifyDataSetChanged();
        // Unlike initView, this hides the not-found layout again once items reappear.
        mSearchNotFound.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE:View.GONE);
    }

    @Override
    public void onRefineViewStateChannge(boolean isOpen) {
        ((ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams()).setMargins(0, 0, 0, isOpen ? mSearchRefineView.getHeight():mSearchRefineView.mMangaNovelLayout.getHeight());
    }

    @Override
    public void openRefine() {
        // Only logs the event; opening is handled by the refine view itself.
        NClickUtil.nclick("drasaviaCommonApp.SearchResult.filterOpen");
    }

    /**
     * Has a single row type. Every row is laid out by the view type given at construction, not by
     * the viewType argument passed to onCreateViewHolder.
     */
    public class RecyclerAdapter extends RecyclerView.Adapter {
        SearchMoreActivity.ViewType mViewType;

        public List<SearchResultVO.TitleVO> mList;

        public RecyclerAdapter(SearchMoreActivity.ViewType viewType) {
            mViewType = viewType;
        }

        /**
         * Replaces the reference rather than copying, then redraws all rows.
         */
        public void setContent(List<SearchResultVO.TitleVO> list) {
            mList = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
            // Inflated with a null parent, so no layout params come from the parent;
            // RecyclerViewHolder sets its own.
            return new RecyclerViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.fragment_search_more_cell, null), mViewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
            RecyclerViewHolder holder = (RecyclerViewHolder) v;
            final SearchResultVO.TitleVO vo = mList.get(position);

            DefaultImageLoader.getInstance().displayImage(vo.thm, holder.mThumbnailImageView);
            holder.mTitle.setText(vo.itl);
            holder.mSynopsis.setText(vo.syp);
            holder.mAuthor.setText(vo.pid);
            // Novel or manga icon, chosen by nf.
            holder.mIcon1.setImageResource(vo.nf ? R.drawable.icon_novel:R.drawable.icon_manga);
            if(mViewType != SearchMoreActivity.ViewType.Store) {
                // Second icon priority in the non-Store case: cp wins over fs, which wins over
                // visibleIconLast; with none set the icon is removed from layout.
                if(vo.cp) {
                    holder.mIcon2.setVisibility(View.VISIBLE);
                    holder.mIcon2.setImageResource(R.drawable.icon_short);
                } else if(vo.fs) {
                    holder.mIcon2.setVisibility(View.VISIBLE);
                    // The finished state uses a different drawable for Challenge than for
                    // Official.
                    holder.mIcon2.setImageResource(mViewType == SearchMoreActivity.ViewType.Challenge ? R.drawable.datelist_end:R.drawable.datelist_close);
                } else if(vo.visibleIconLast) {
                    holder.mIcon2.setVisibility(View.VISIBLE);
                    holder.mIcon2.setImageResource(R.drawable.icon_last);
                } else {
                    holder.mIcon2.setVisibility(View.GONE);
                }
                // Official keeps the volume's space but hides it (INVISIBLE); Challenge removes it
                // entirely (GONE).
                holder.mVolume.setVisibility(mViewType != SearchMoreActivity.ViewType.Official ? View.GONE:View.INVISIBLE);
                holder.mSpace.setVisibility(View.GONE);
            } else {
                holder.mIcon2.setVisibility(View.GONE);
                // For Store the volume text is shown only when isVolume is false.
                holder.mVolume.setVisibility(!vo.isVolume ? View.VISIBLE:View.INVISIBLE);
                holder.mSpace.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rapid repeat taps are dropped by this check before any navigation happens.
                    if(!DrasaviaUtil.enableClickFastCheck()) return;

                    switch (mViewType) {
                        // Challenge and Official open the same screens and differ only in the
                        // boolean passed (false versus true) and in the logged event. Each logs
                        // the title id.
                        case Challenge:
                            if(vo.nf) {
                                ActivityUtil.startActivityNovelArticleList(getContext(), vo.tid, false);
                                NClickUtil.nclick("drasaviaCommonApp.SearchResult.slcUccNovel", "", String.valueOf(vo.tid), "");
                            } else {
                                ActivityUtil.startActivityArticleList(getContext(), vo.tid, false);
                                NClickUtil.nclick("drasaviaCommonApp.SearchResult.slcUccComic", "", String.valueOf(vo.tid), "");
                            }
                            break;
                        case Official:
                            if(vo.nf) {
                                ActivityUtil.startActivityNovelArticleList(getContext(), vo.tid, true);
                                NClickUtil.nclick("drasaviaCommonApp.SearchResult.slcOfficialNovel", "", String.valueOf(vo.tid), "");
                            } else {
                                ActivityUtil.startActivityArticleList(getContext(), vo.tid, true);
                                NClickUtil.nclick("drasaviaCommonApp.SearchResult.slcOfficialComic", "", String.valueOf(vo.tid), "");
                            }
                            break;
                        case Store:
                            ActivityUtil.startActivityStoreArticleList(getContext(), vo.tid);
                            NClickUtil.nclick("drasaviaCommonApp.SearchResult.slcStore", "", String.valueOf(vo.tid), "");
                            break;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Before setContent runs, mList is null and the list shows no rows.
            return mList ==  null ? 0:mList.size();
        }
    }

    /**
     * Inner (non-static) class, so it uses the fragment's getContext for dp conversion.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Values are in dp. Row height is the thumbnail height plus this margin, for example
         * Challenge 60 + 16 = 76dp.
         */
        private static final int HEIGHT_MARGIN = 16;
        private static final int THUMBNAIL_IMAGE_HEIGHT_OFFICIAL = 100;
        private static final int THUMBNAIL_IMAGE_HEIGHT_CHALLENGE = 60;
        private static final int THUMBNAIL_IMAGE_HEIGHT_STORE = 142;

        public ImageView mThumbnailImageView;
        public RelativeLayout mSearchMoreLayout;
        public LinearLayout mInfoLayout;
        public Space mSpace;
        public LinearLayout mIconLayout;
        public TextView mTitle;
        public TextView mSynopsis;
        public TextView mVolume;
        public TextView mAuthor;
        public ImageView mIcon1;
        public ImageView mIcon2;

        public RecyclerViewHolder(View itemView, SearchMoreActivity.ViewType viewType) {
            super(itemView);

            mThumbnailImageView = (ImageView)itemView.findViewById(R.id.thumbnail_image);
            // These layout params are needed because the row was inflated without a parent. The
            // thumbnail height is set in place on its existing params.
            switch (viewType) {
                case Challenge:
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(THUMBNAIL_IMAGE_HEIGHT_CHALLENGE + HEIGHT_MARGIN, getContext())));
                    mThumbnailImageView.getLayoutParams().height = DisplayUtil.dpToPx(THUMBNAIL_IMAGE_HEIGHT_CHALLENGE, getContext());
                    mThumbnailImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case Official:
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(THUMBNAIL_IMAGE_HEIGHT_OFFICIAL + HEIGHT_MARGIN, getContext())));
                    mThumbnailImageView.getLayoutParams().height = DisplayUtil.dpToPx(THUMBNAIL_IMAGE_HEIGHT_OFFICIAL, getContext());
                    mThumbnailImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
                // No scale type is set for Store, so the thumbnail keeps the one from the layout.
                case Store:
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(THUMBNAIL_IMAGE_HEIGHT_STORE + HEIGHT_MARGIN, getContext())));
                    mThumbnailImageView.getLayoutParams().height = DisplayUtil.dpToPx(THUMBNAIL_IMAGE_HEIGHT_STORE, getContext());
                    break;
            }
            mSpace = (Space)itemView.findViewById(R.id.space);
            mIconLayout = (LinearLayout)itemView.findViewById(R.id.icon_layout);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mSynopsis = (TextView) itemView.findViewById(R.id.synopsis);
            mVolume = (TextView) itemView.findViewById(R.id.volume);
            mAuthor = (TextView) itemView.findViewById(R.id.author);
            mIcon1 = (ImageView) itemView.findViewById(R.id.icon1);
            mIcon2 = (ImageView) itemView.findViewById(R.id.icon2);
        }
    }
}
