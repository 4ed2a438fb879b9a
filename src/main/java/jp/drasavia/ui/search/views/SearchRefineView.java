/*
 * Shows a search refinement panel with on/off toggles for service (manga, novel) and title state
 * (series, complete, oneshot), plus a grid of genre views, and keeps the choices in a single
 * SearchRefineStatus object. initData builds the genre views once, draws everything from the
 * status and hides the panel below its resting place; clicks then change the status and pass the
 * same object to the listener through refine. toggleOpenClose slides the extension and manga/novel
 * layouts together with a tween. setListenner must be called before initData or any click, since
 * both call the listener without a null check.
 */
package jp.drasavia.ui.search.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.constant.Tween;
import jp.drasavia.data.GenreListVO;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.manager.TweenManager;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.DisplayUtil;

public class SearchRefineView extends RelativeLayout implements View.OnClickListener {

    /**
     * Receives every status change, plus open/close notices from toggleOpenClose.
     */
    SearchRefineViewListenner mListenner;
    /**
     * Shared, mutable filter state; the same instance is handed to the listener on each change and
     * then changed again by later clicks.
     */
    SearchRefineStatus mRefineStatus;

    ImageView mMangaRadio;
    ImageView mNovelRadio;
    ImageView mSeriesRadio;
    ImageView mCompleteRadio;
    ImageView mOneshotRadio;

    TextView mGenreSelectText;
    LinearLayout mContainer;
    RelativeLayout mOpenCloseButton;
    TextView mOpenCloseButtonText;
    RelativeLayout mExtentionLayout;
    public RelativeLayout mMangaNovelLayout;

    /**
     * Built lazily by initData and reordered in place by genreDraw, so genreDraw must not run
     * before initData has filled it.
     */
    List<GenreView> mGenreViewList;

    public void setListenner(SearchRefineViewListenner l) {
        mListenner = l;
    }

    public SearchRefineView(Context context) {
        super(context);
        initView();
    }

    public SearchRefineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_refine_view, this);

        mMangaNovelLayout = (RelativeLayout)findViewById(R.id.search_refine_view_manga_novel);

        mMangaRadio = (ImageView)findViewById(R.id.search_refine_view_manga_radio);
        mMangaRadio.setOnClickListener(this);
        mNovelRadio = (ImageView)findViewById(R.id.search_refine_view_novel_radio);
        mNovelRadio.setOnClickListener(this);
        mSeriesRadio = (ImageView)findViewById(R.id.search_refine_view_series_radio);
        mSeriesRadio.setOnClickListener(this);
        mCompleteRadio = (ImageView)findViewById(R.id.search_refine_view_complete_radio);
        mCompleteRadio.setOnClickListener(this);
        mOneshotRadio = (ImageView)findViewById(R.id.search_refine_view_oneshot_radio);
        mOneshotRadio.setOnClickListener(this);
        mOpenCloseButton = (RelativeLayout)findViewById(R.id.search_refine_view_button);
        mOpenCloseButton.setOnClickListener(this);
        mOpenCloseButtonText = (TextView)findViewById(R.id.search_refine_view_button_text);

        mExtentionLayout = (RelativeLayout)findViewById(R.id.search_refine_view_extention);
        mGenreSelectText = (TextView)findViewById(R.id.search_refine_view_genre_select_text);
        mContainer = (LinearLayout)findViewById(R.id.search_refine_view_genre_container);

        // Starts with the "all" genre label as the selected genre name, so the genre view with
        // that name is drawn as selected.
        mRefineStatus = new SearchRefineStatus(getContext().getString(R.string.searchview_refine_genre_all));

        // Both layouts stay invisible until initData has offset them, so they never flash at their
        // resting position.
        mExtentionLayout.setVisibility(View.INVISIBLE);
        mMangaNovelLayout.setVisibility(View.INVISIBLE);
    }

    public SearchRefineStatus getRefineStatus() {
        return mRefineStatus;
    }

    /**
     * Only swaps the reference; nothing is redrawn until initData or genreDraw runs.
     */
    public void setRefineStatus(SearchRefineStatus s) {
        mRefineStatus = s;
    }

    public void initData(GenreListVO vo) {
        mGenreSelectText.setText(getContext().getString(R.string.searchview_refine_genre, mRefineStatus.mGenreString));
        toggleRadioImage(mMangaRadio, mRefineStatus.isMangaOn);
        toggleRadioImage(mNovelRadio, mRefineStatus.isNovelOn);
        toggleRadioImage(mSeriesRadio, mRefineStatus.isSeriesOn);
        toggleRadioImage(mCompleteRadio, mRefineStatus.isCompleteOn);
        toggleRadioImage(mOneshotRadio, mRefineStatus.isOneshotOn);

        // Genre views are created only on the first call, or again if the earlier list was empty;
        // later calls reuse them and ignore the new vo.
        if(mGenreViewList == null || mGenreViewList.isEmpty()) {
            mGenreViewList = new ArrayList<>();
            for(GenreListVO.GenreVO vo2 : vo.list) {
                mGenreViewList.add(new GenreView(getContext(), vo2));
            }
        }

        // On first data the panel is pushed down by its own height so it starts closed, and
        // toggleOpenClose reads a non-zero offset as closed. If layout has not happened yet, the
        // height is 0, no offset is applied, and the first toggle treats the panel as open.
        if(mExtentionLayout.getVisibility() == View.INVISIBLE) {
            mMangaNovelLayout.setTranslationY(mExtentionLayout.getHeight());
            mExtentionLayout.setTranslationY(mExtentionLayout.getHeight());
            mMangaNovelLayout.setVisibility(View.VISIBLE);
            mExtentionLayout.setVisibility(View.VISIBLE);
        }

        genreDraw();

        // Reports the starting status to the listener even though the user has changed nothing.
        mListenner.refine(mRefineStatus);
    }

    public void genreDraw() {
        mGenreSelectText.setText(getContext().getString(R.string.searchview_refine_genre, mRefineStatus.mGenreString));
        // Orders by all ascending, then cnt descending, then genreOrder ascending. For example, a
        // genre with all 0 and cnt 2 comes before one with all 0 and cnt 5 only if their all
        // values differ; with equal all, cnt 5 comes before cnt 2, and a tie on both falls back to
        // the lower genreOrder.
        Collections.sort(mGenreViewList, new Comparator<GenreView>() {
            @Override
            public int compare(GenreView lhs, GenreView rhs) {
                return (lhs.mGenreVO.all != rhs.mGenreVO.all) ? lhs.mGenreVO.all - rhs.mGenreVO.all
                        : (rhs.mGenreVO.cnt != lhs.mGenreVO.cnt) ? rhs.mGenreVO.cnt - lhs.mGenreVO.cnt
                        : lhs.mGenreVO.genreOrder - rhs.mGenreVO.genreOrder;
            }
        });
        // Views are removed and re-added in the new order, and each one's state is rebuilt from
        // the current status.
        mContainer.removeAllViews();
        int i = 0;
        for(GenreView v : mGenreViewList) {
            int margin = 0;
            v.initData(mRefineStatus);
            margin = DisplayUtil.dpToPx(10, getContext());
            int last = mGenreViewList.size() - 1;
            v.setOnClickListener(this);
            mContainer.addView(v);
            i++;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        DebugLog.d("@@@@@@@@@@@@@@@@@@@@@onMeasure", getHeight(), getMeasuredHeight());
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by the utility's fast-click check are dropped without any change.
        if(!DrasaviaUtil.enableClickFastCheck()) return;
        if(v == mMangaRadio) {
            mRefineStatus.isMangaOn = !mRefineStatus.isMangaOn;
            toggleRadioImage(mMangaRadio, mRefineStatus.isMangaOn);
            mListenner.refine(mRefineStatus);
        }else if(v == mNovelRadio) {
            mRefineStatus.isNovelOn = !mRefineStatus.isNovelOn;
            toggleRadioImage(mNovelRadio, mRefineStatus.isNovelOn);
            mListenner.refine(mRefineStatus);
        }else if(v == mSeriesRadio) {
            mRefineStatus.isSeriesOn = !mRefineStatus.isSeriesOn;
            toggleRadioImage(mSeriesRadio, mRefineStatus.isSeriesOn);
            mListenner.refine(mRefineStatus);
        }else if(v == mCompleteRadio) {
            mRefineStatus.isCompleteOn = !mRefineStatus.isCompleteOn;
            toggleRadioImage(mCompleteRadio, mRefineStatus.isCompleteOn);
            mListenner.refine(mRefineStatus);
        }else if(v == mOneshotRadio) {
            mRefineStatus.isOneshotOn = !mRefineStatus.isOneshotOn;
            toggleRadioImage(mOneshotRadio, mRefineStatus.isOneshotOn);
            mListenner.refine(mRefineStatus);
        }else if(v == mOpenCloseButton) {
            toggleOpenClose();
        }else if(v instanceof GenreView) {
            GenreView vv = (GenreView)v;
            // Disabled genres ignore taps. Tapping a selected or enabled genre stores its name,
            // but the genre views are not redrawn here, so the highlight moves only when genreDraw
            // or initData runs again.
            if(vv.mViewType == GenreView.ViewType.Disable) {
                return;
            }
            mRefineStatus.mGenreString = vv.mGenreVO.genreName;
            mListenner.refine(mRefineStatus);
        }
    }

    /**
     * Starts the slide from the current offset, so a tap during an opening slide still sees a
     * non-zero offset, takes it as closed and animates to 0 again.
     */
    public void toggleOpenClose() {
        // A non-zero offset means the panel is currently hidden, so this call opens it
        boolean isOpen = (mExtentionLayout.getTranslationY() != 0);

        // The button label and icon switch before the animation runs, not when it ends.
        togglebutton(isOpen);

        // The listener first gets the new state, then openRefine, which is called only when
        // opening.
        mListenner.onRefineViewStateChannge(isOpen);
        if(isOpen) mListenner.openRefine();

        DebugLog.d("@@@@@@onComplete before", mExtentionLayout.getTranslationY(), mExtentionLayout.getHeight(), isOpen);
        // Animates the "top" value to 0 when opening or to the panel height when closing; both
        // layouts take each value so they move as one.
        TweenManager.instance.create(true)
                .setInterpolator(new Tween.QuintEaseOut())
                .setValue("top", mExtentionLayout.getTranslationY(),isOpen ? 0 : mExtentionLayout.getHeight())
                .setListener(new TweenManager.TweenListener() {
                    @Override
                    public boolean onUpdate(String key, float value) {
                        mExtentionLayout.setTranslationY(value);
                        mMangaNovelLayout.setTranslationY(value);
                        return super.onUpdate(key, value);
                    }

                    @Override
                    public boolean onComplete(String key, float value) {
                        DebugLog.d("@@@@@@onComplete", mExtentionLayout.getTranslationY(), mExtentionLayout.getHeight(), isOpen);
                        return super.onComplete(key, value);
                    }
                })
                .start(200);
    }

    /**
     * isOpen true shows the "up" text with the down icon; false shows the "down" text with the up
     * icon.
     */
    public void togglebutton(boolean isOpen) {
        mOpenCloseButtonText.setText(getContext().getString((isOpen) ? R.string.searchview_refine_button_up : R.string.searchview_refine_button_down));
        mOpenCloseButtonText.setCompoundDrawablesWithIntrinsicBounds(
                (isOpen) ? R.drawable.search_refine_view_down : R.drawable.search_refine_view_up,
                0, 0, 0);
    }

    public void toggleRadioImage(ImageView v, boolean isOn) {
        int res = (isOn) ? R.drawable.search_refine_view_radio_on : R.drawable.search_refine_view_radio_off;
        v.setImageResource(res);
    }

    /**
     * One genre cell with icon, name and count badge; its look depends on ViewType, which comes
     * from the status and the genre's count.
     */
    public static class GenreView extends FrameLayout {
        public ImageView mGenreImage;
        public TextView  mGenreText;
        public TextView  mBadge;
        public GenreListVO.GenreVO mGenreVO;
        public ViewType mViewType;

        public enum ViewType {
            Select,
            Enable,
            Disable,
        }

        public GenreView(Context context, GenreListVO.GenreVO vo) {
            super(context);
            initView();
            // mGenreVO is assigned after inflation, so initData must run before setView, which
            // reads it.
            mGenreVO = vo;
        }

        public GenreView(Context context, AttributeSet attrs, GenreListVO.GenreVO vo) {
            super(context, attrs);
            initView();
            mGenreVO = vo;
        }

        public void initView() {
            LayoutInflater.from(getContext()).inflate(R.layout.search_refine_genre_view, this);
            mGenreImage = (ImageView)findViewById(R.id.search_refine_genre_view_image);
            mGenreText = (TextView)findViewById(R.id.search_refine_genre_view_text);
            mBadge = (TextView)findViewById(R.id.search_refine_genre_view_badge);
        }

        /**
         * A name match wins over the count, so a genre whose count is 0 can still be Select.
         * TextUtils.equals also treats two null names as a match.
         */
        public void initData(SearchRefineStatus status) {
            mViewType = null;
            if(TextUtils.equals(status.mGenreString, mGenreVO.genreName)) {
                mViewType = ViewType.Select;
            }else if(mGenreVO.cnt > 0) {
                mViewType = ViewType.Enable;
            }else {
                mViewType = ViewType.Disable;
            }
            setView(mViewType, mGenreVO.cnt);
        }

        /**
         * A count of 0 or less hides the badge with GONE, so it takes no space in the cell.
         */
        public void setBadge(int count) {
            if(count > 0) {
                setBadgeVisible(true);
                mBadge.setText(String.valueOf(count));
            }else {
                setBadgeVisible(false);
            }
        }

        public void setBadgeVisible(boolean isVisible) {
            mBadge.setVisibility((isVisible) ? VISIBLE : GONE);
        }

        /**
         * The icon, name and badge are set for every type; the switch only changes the colours and
         * the badge background, with orange for Select, white for Enable and a grey resource for
         * Disable.
         */
        public void setView(ViewType type, int count) {
            EmptyImageLoader.getInstance().displayImage(mGenreVO.genreIcon, mGenreImage);
            mGenreText.setText(mGenreVO.genreName);
            setBadge(count);
            switch(type) {
                case Select:
                    mGenreImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.orange));
                    mBadge.setBackgroundResource(R.drawable.search_refine_genre_badge_orange);
                    mGenreText.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                    break;
                case Enable:
                    mGenreImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
                    mBadge.setBackgroundResource(R.drawable.search_refine_genre_badge_white);
                    mGenreText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    setBadge(count);
                    break;
                case Disable:
                    mGenreImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.g_60));
                    mBadge.setBackgroundResource(R.drawable.search_refine_genre_badge_white);
                    mGenreText.setTextColor(ContextCompat.getColor(getContext(), R.color.g_60));
                    setBadge(count);
                    break;
            }
        }
    }

    public enum Service {
        Manga,
        Novel,
    }

    public enum TitleType {
        Series,
        Complete,
        Oneshot,
    }

    /**
     * refine gets the live status object after each change; onRefineViewStateChannge gets true
     * when the panel is opening.
     */
    public interface SearchRefineViewListenner {
        void refine(SearchRefineStatus status);
        void openRefine();
        void onRefineViewStateChannge(boolean isOpen);
    }
}
