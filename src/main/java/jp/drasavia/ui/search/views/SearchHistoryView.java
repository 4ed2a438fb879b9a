/*
 * Shows the stored search-word history as a vertical list and lets the user clear it through a
 * two-step delete control. initView inflates the layout, wires the list and both delete views,
 * then loads words from SearchHistoryDAO into the inner adapter. initAdapter is the single reload
 * path, and it runs again after a clear. Tapping the icon swaps it for the delete button, and a
 * one-shot timer swaps them back; only a tap on the button itself deletes the history. Row taps
 * and size changes go to the registered listener, which may be null.
 */
package jp.drasavia.ui.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.drasavia.R;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.manager.TweenManager;
import jp.drasavia.orm.dao.SearchHistoryDAO;
import jp.drasavia.orm.tables.SearchHistory;
import jp.drasavia.utils.NClickUtil;

public class SearchHistoryView extends RelativeLayout {

    /**
     * Receives row taps and size changes. It is null until setListener is called, and every use
     * checks for null first.
     */
    DrasaviaSearchHistoryViewListener mListener;
    RecyclerView mRecyclerView;
    HistoryAdapter mAdapter;

    RelativeLayout mSearchHistoryDeleteLayout;
    /**
     * The icon the user taps first. Tapping it only reveals the delete button; nothing is removed.
     */
    ImageView mSearchHistoryDeleteIcon;
    /**
     * The button that actually clears the history. It starts GONE and only iconToButton makes it
     * visible.
     */
    ImageView mSearchHistoryDelete;

    @SuppressWarnings("unused")
    public void setListener(DrasaviaSearchHistoryViewListener listener) {
        mListener = listener;
    }

    public SearchHistoryView(Context context) {
        super(context);
        initView();
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_history_list_view, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.search_history_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);

        mSearchHistoryDeleteLayout = (RelativeLayout) findViewById(R.id.search_history_delete_layout);
        mSearchHistoryDeleteIcon = (ImageView) findViewById(R.id.search_history_delete_icon);
        mSearchHistoryDeleteIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                iconToButton();
            }
        });

        mSearchHistoryDelete = (ImageView) findViewById(R.id.search_history_delete);
        mSearchHistoryDelete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears every stored entry, logs the tap, hides the button and reloads. On the
                // reload the list is empty, so initAdapter hides the whole delete layout and the
                // list falls back to its single not-found row.
                SearchHistoryDAO.getInstance().deleteAll();
                NClickUtil.nclick("drasaviaCommonApp.Search.History.allClear");
                mSearchHistoryDelete.setVisibility(View.GONE);
                initAdapter();
            }
        });
        // Hidden at start, so the first tap must go through the icon.
        mSearchHistoryDelete.setVisibility(View.GONE);

        // The adapter must exist before initAdapter calls setList on it. The list must be set
        // before setAdapter, so getItemCount never reads a null mList.
        mAdapter = new HistoryAdapter();
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    public interface DrasaviaSearchHistoryViewListener {
        void onHistoryItemClick(String word);
        void onHistorySizeChanged(int w, int h, int oldw, int oldh);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Every size change is passed on to the listener after the superclass has handled it.
        super.onSizeChanged(w, h, oldw, oldh);
        if (mListener != null) {
            mListener.onHistorySizeChanged(w, h, oldw, oldh);
        }
    }

    /**
     * Crossfades from the icon to the delete button. The icon is set GONE only when its fade
     * completes. The button is made VISIBLE before its fade starts, so it can be tapped during the
     * fade-in. The timer started with 2000, ten times the 200 given to each fade, then calls
     * buttonToIcon. It runs whether or not the button is tapped in the meantime.
     */
    public void iconToButton() {
        TweenManager.instance
                .create(true)
                .setTarget(mSearchHistoryDeleteIcon)
                .setAlpha(1.0f, 0.0f)
                .setListener(new TweenManager.TweenListener() {

                    @Override
                    public boolean onComplete(String tag, float target) {
                        mSearchHistoryDeleteIcon.setVisibility(View.GONE);
                        return super.onComplete(tag, target);
                    }
                })
                .start(200);

        mSearchHistoryDelete.setVisibility(View.VISIBLE);
        TweenManager.instance
                .create(true)
                .setTarget(mSearchHistoryDelete)
                .setAlpha(0.0f, 1.0f)
                .setListener(new TweenManager.TweenListener() {

                    @Override
                    public boolean onComplete(String tag, float target) {
                        return super.onComplete(tag, target);
                    }
                })
                .start(200);

        TimerManager.instance
                .create()
                .setOneShot(true)
                .setListener(new TimerManager.TimerListener() {

                    @Override
                    public void onComplete(int handle) {
                        super.onComplete(handle);
                        buttonToIcon();
                    }
                })
                .start(2000);
    }

    /**
     * Mirrors iconToButton. The icon becomes visible before it fades in, and the button goes GONE
     * only after it fades out, so neither view vanishes mid-animation.
     */
    public void buttonToIcon() {
        mSearchHistoryDeleteIcon.setVisibility(View.VISIBLE);
        TweenManager.instance
                .create(true)
                .setTarget(mSearchHistoryDeleteIcon)
                .setAlpha(0.f, 1.0f)
                .setListener(new TweenManager.TweenListener() {

                    @Override
                    public boolean onComplete(String tag, float target) {
                        return super.onComplete(tag, target);
                    }
                })
                .start(200);

        TweenManager.instance
                .create(true)
                .setTarget(mSearchHistoryDelete)
                .setAlpha(1.0f, 0.0f)
                .setListener(new TweenManager.TweenListener() {

                    @Override
                    public boolean onComplete(String tag, float target) {
                        mSearchHistoryDelete.setVisibility(View.GONE);
                        return super.onComplete(tag, target);
                    }
                })
                .start(200);
    }

    /**
     * Reads the word list from the DAO and shows the delete layout only when there is at least one
     * entry: 0 entries gives GONE, 1 or more gives VISIBLE. It then hands the list to the adapter,
     * which redraws every row.
     */
    public void initAdapter() {
        List<SearchHistory> list = SearchHistoryDAO.getInstance().selectUniqueWordList();
        mSearchHistoryDeleteLayout.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        mAdapter.setList(list);
    }

    /**
     * The same cell layout serves both real words and the placeholder. Each bind therefore sets
     * the icons' visibility explicitly, because a recycled holder keeps the state of its last row.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder {
        ImageView mWatchImageView;
        TextView mTextView;
        ImageView mArrawImageView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            mWatchImageView = (ImageView)itemView.findViewById(R.id.history_cell_watch_icon);
            mTextView = (TextView) itemView.findViewById(R.id.history_cell_text);
            mArrawImageView = (ImageView) itemView.findViewById(R.id.history_cell_arrow_icon);
            if (getItemViewType() == HistoryAdapter.VIEW_TYPE_EMPTY) {
                mTextView.setText(itemView.getContext().getString(R.string.searchview_history_not_found));
            }
        }

        /**
         * Placeholder row: hides both icons and shows the not-found text.
         */
        public void notFound() {
            mWatchImageView.setVisibility(View.GONE);
            mArrawImageView.setVisibility(View.GONE);
            mTextView.setText(SearchHistoryView.this.getContext().getString(R.string.searchview_history_not_found));
        }

        /**
         * Restores the icons that a placeholder bind may have hidden. The click handler is
         * attached only if a listener exists at bind time. The word is captured on each bind, so a
         * recycled row reports its current word.
         */
        public void fillContent(final String word) {
            mWatchImageView.setVisibility(View.VISIBLE);
            mArrawImageView.setVisibility(View.VISIBLE);
            mTextView.setText(word);
            if (mListener != null) {
                itemView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mListener.onHistoryItemClick(word);
                    }
                });
            }
        }
    }

    /**
     * Shows either the history rows or, when the list is empty, one placeholder row.
     */
    class HistoryAdapter extends RecyclerView.Adapter {

        /**
         * These values are compared only for equality, to tell the placeholder from real rows.
         */
        static final int VIEW_TYPE_EMPTY = 11;
        static final int VIEW_TYPE_ROW = 12;
        List<SearchHistory> mList;

        public void setList(List<SearchHistory> list) {
            mList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // An empty list still yields one item, the placeholder. For example, 0 entries gives a
            // count of 1, and 3 entries gives 3.
            return mList.size() == 0 ? 1 : mList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The branch is chosen by the holder's type, not its position, so mList.get is reached
            // only when the list has entries. With 0 entries, position 0 has type 11 and notFound
            // runs.
            if (holder.getItemViewType() == VIEW_TYPE_EMPTY) {
                ((HistoryViewHolder) holder).notFound();
            } else {
                SearchHistory history = mList.get(position);
                ((HistoryViewHolder) holder).fillContent(history.getWord());
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 of an empty list is the placeholder. When there are entries, every
            // position is a real row.
            return mList.size() == 0 && position == 0 ? VIEW_TYPE_EMPTY : VIEW_TYPE_ROW;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // Every view type uses the same cell layout; the holder's methods decide how it looks.
            return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_list_cell, null));
        }
    }
}
