/*
 * Shows a wrapping set of genre or tag buttons for a list of entries. The caller builds entries
 * with convert, then calls set, which attaches this view to a parent and creates one GenreView per
 * entry, each with a click handler that reports the click and opens a genre or tag list screen.
 * When sdkVersion is above 18, buttons are added hidden; the first layout pass that reports a
 * change then calls alignView, which uses their measured widths to regroup them into horizontal
 * rows. When sdkVersion is 18 or lower, buttons stay stacked in this vertical layout with a top
 * margin.
 */
package jp.drasavia.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.NClickUtil;

public class GenreButtonLayoutView extends LinearLayout {
    private static final int LAYOUT_MARGIN_TOP = 8;
    /**
     * Genre entries whose number appears here get no button in set.
     */
    private static final int[] IGNORE_GENRE_NO = {18, 19, 20};
    /**
     * Stays true until alignView first runs, so rows are built once even though onLayout fires
     * again after alignView adds views.
     */
    private boolean isInit = true;
    private LinearLayout innerlayout = null;
    /**
     * Every button added through add, in order, kept so alignView can move them into row layouts
     * after removeAllViews.
     */
    private ArrayList<View> listTextView;

    public GenreButtonLayoutView(Context context) {
        super(context);
        listTextView = new ArrayList<>();
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(VERTICAL);
    }

    public enum UiType {
        Genre,
        Tag
    }

    public enum ContentType {
        MangaOfficial,
        MangaChallenge,
        MangaStore,
        NovelOfficial,
        NovelChallenge
    }

    public static class GenreButtonData{
        public String label;
        public Integer no;
        public GenreButtonData(@NonNull String label, @Nullable Integer no){
            this.label = label;
            this.no = no;
        }
    }

    /**
     * Pairs labels with numbers by index; noList may be null, which gives null numbers, but
     * otherwise it must be at least as long as listString or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public static List<GenreButtonData> convert(@NonNull String[] listString, @Nullable int[] noList){
        List<GenreButtonData> list = new ArrayList<>();
        for (int i = 0; i < listString.length; i++) {
            if (noList == null) {
                list.add(new GenreButtonData(listString[i], null));
            } else {
                list.add(new GenreButtonData(listString[i], noList[i]));
            }
        }
        return list;
    }

    /**
     * Picks the area string sent with each click: store, then novel (official or challenge), then
     * every other content type, with a Genre or Tag suffix by UI type.
     */
    private String getNclickArea(@NonNull UiType type, @NonNull ContentType contentType){
        String area;
        if (type == UiType.Genre){
            if (contentType == ContentType.MangaStore){
                area = "drasaviaStoreApp.EPList.InfoGenreBT";
            } else if (contentType == ContentType.NovelOfficial || contentType == ContentType.NovelChallenge){
                area = "drasaviaNovelApp.EPList.InfoGenreBT";
            } else {
                area = "drasaviaApp.EPList.InfoGenreBT";
            }
        } else {
            if (contentType == ContentType.MangaStore){
                area = "drasaviaStoreApp.EPList.InfoTagBT";
            } else if (contentType == ContentType.NovelOfficial || contentType == ContentType.NovelChallenge){
                area = "drasaviaNovelApp.EPList.InfoTagBT";
            } else {
                area = "drasaviaApp.EPList.InfoTagBT";
            }
        }
        return area;
    }

    /**
     * The four helpers below turn the content type into the boolean flags passed to the list
     * screens.
     */
    private boolean isManga(ContentType contentType){
        switch(contentType){
            case MangaStore:
            case MangaOfficial:
            case MangaChallenge:
                return true;
            default:
                return false;
        }
    }

    private boolean isChallenge(ContentType contentType){
        switch(contentType){
            case MangaChallenge:
            case NovelChallenge:
                return true;
            default:
                return false;
        }
    }

    private boolean isOfficial(ContentType contentType){
        switch(contentType){
            case NovelOfficial:
            case MangaOfficial:
                return true;
            default:
                return false;
        }
    }

    private boolean isStore(ContentType contentType){
        switch(contentType){
            case MangaStore:
                return true;
            default:
                return false;
        }
    }

    /**
     * Adds this view to parent before the buttons, and passes position, as a string, with every
     * click report.
     */
    public void set(@NonNull ViewGroup parent, int position, @NonNull UiType type, @NonNull ContentType contentType, @NonNull List<GenreButtonData> listString){
        parent.addView(this);
        for (GenreButtonData buttonData: listString) {
            if (type == UiType.Genre) {
                if (!isIgnoreGenreNo(buttonData.no)) {
                    GenreView genreView = new GenreView(parent.getContext(), type, buttonData.label, v -> {
                        // A click is dropped when this check returns false, so neither the report
                        // nor the screen launch happens.
                        if (!DrasaviaUtil.enableClickFastCheck()) {
                            return;
                        }
                        NClickUtil.nclick(getNclickArea(type, contentType), "", String.valueOf(position), "", "");
                        // Genre clicks open a genre list using the entry's number and label plus
                        // manga, store and official flags.
                        ActivityUtil.startActivityGenreList(parent.getContext(), buttonData.no, buttonData.label, isManga(contentType), isStore(contentType), isOfficial(contentType));
                    });
                    add(genreView);
                }
            } else if (type == UiType.Tag){
                GenreView tagView = new GenreView(parent.getContext(), type, buttonData.label, v -> {
                    if (!DrasaviaUtil.enableClickFastCheck()) {
                        return;
                    }
                    NClickUtil.nclick(getNclickArea(type, contentType), "", String.valueOf(position), "", "");
                    // Tag clicks open a tag list by label alone, with manga, challenge and store
                    // flags.
                    ActivityUtil.startActivityTagList(parent.getContext(), buttonData.label, isManga(contentType), isChallenge(contentType), isStore(contentType));
                });
                add(tagView);
            }
        }
    }

    public void add(View view) {
        // Must match the version check in onLayout: versions that skip wrapping need visible views
        // and their own top margin here.
        if (DrasaviaState.sdkVersion <= 18) {
            LinearLayout.LayoutParams lp = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0,(int) DisplayUtil.convertDpToPixel(LAYOUT_MARGIN_TOP, getContext()), 0, 0);
            view.setLayoutParams(lp);
            view.setVisibility(View.VISIBLE);
        } else {
            // Kept invisible but still laid out, so it gets a measured width before alignView
            // places it in a row and makes it visible.
            view.setVisibility(View.INVISIBLE);
        }
        addView(view);
        listTextView.add(view);
    }

    // Wraps the added views into horizontal rows that fit within the given width.
    @SuppressLint("WrongConstant")
    private void alignView(int widthTotal) {
        isInit = false;
        // Each button is removed from this view first, because a view can belong to only one
        // parent before it goes into a row.
        removeAllViews();

        int widthSum = 0;
        int rowNum = 0;
        int columnNum = 0;

        for (View view : listTextView) {
            // A 5dp gap is counted after every button, the last in a row included. Example with
            // 5dp as 5px and widthTotal 300: widths 100, 120 and 90 give sums 105, 230 and 325, so
            // the third button starts a new row.
            widthSum += view.getMeasuredWidth()
                    + (int) DisplayUtil.convertDpToPixel(5, getContext());
            if (widthSum > widthTotal){
                columnNum = 0;
                // The new row's running sum begins with this button, so a button wider than
                // widthTotal still gets a row of its own.
                widthSum = view.getMeasuredWidth()
                        + (int) DisplayUtil.convertDpToPixel(5, getContext());
                // Clearing the current row makes the next block create a fresh horizontal layout.
                innerlayout = null;
            }
            if (innerlayout == null){
                innerlayout = new LinearLayout(getContext());
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Only rows after the first get the LAYOUT_MARGIN_TOP gap above them.
                if (rowNum > 0) {
                    lp.setMargins(0,(int) DisplayUtil.convertDpToPixel(LAYOUT_MARGIN_TOP, getContext()), 0, 0);
                }
                innerlayout.setLayoutParams(lp);
                innerlayout.setOrientation(LinearLayout.HORIZONTAL);
                addView(innerlayout);
                rowNum++;
            }
            if (innerlayout != null) {
                // The first button in a row keeps its own layout params; later ones get a 5dp left
                // margin as the gap.
                if (columnNum > 0) {
                    LinearLayout.LayoutParams lp = new LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    lp.setMargins((int) DisplayUtil.convertDpToPixel(5, getContext()), 0, 0, 0);
                    view.setLayoutParams(lp);
                }
                innerlayout.addView(view);
                view.setVisibility(View.VISIBLE);
                columnNum++;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Older versions keep the stacked layout set up in add and never wrap.
        if (DrasaviaState.sdkVersion <= 18) {
            return;
        }

        // Wrapping needs the buttons' measured widths, which are only known once layout has run. r
        // - l is passed as the width available for each row.
        if (changed) {
            // Later layout passes skip wrapping, so a width change after the first wrap does not
            // rebuild the rows.
            if (isInit) {
                alignView(r - l);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private boolean isIgnoreGenreNo(int genreNo){
        final int length = IGNORE_GENRE_NO.length;
        for (int i = 0; i < length; i++){
            if (genreNo == IGNORE_GENRE_NO[i]){
                return true;
            }
        }
        return false;
    }

    /**
     * Button for a single label: a frame with a selector foreground around an inflated text item,
     * with the click listener set on the frame itself.
     */
    public static class GenreView extends FrameLayout {
        private Context mContext;
        private TextView mGenreText;
        private OnClickListener mListener;

        public GenreView(Context context, @NonNull UiType type, String name, OnClickListener listener) {
            super(context);

            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                   ViewGroup.LayoutParams.WRAP_CONTENT));
            setForeground(DrasaviaUtil.getResDrawable(context, R.drawable.list_selector_default));
            mContext = context;
            mListener = listener;

            // Genre buttons use the category background with white text; tag buttons use the tag
            // background with g_50 text.
            initView(type == UiType.Genre ? R.drawable.btn_category : R.drawable.btn_tag,
                    type == UiType.Genre ? R.color.white : R.color.g_50);
            initData(name);
            setOnClickListener(mListener);
        }

        private void initView(int resId, int colorId) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates straight into this frame, so the returned view is the frame and the text
            // view is found inside it.
            View v = inflater.inflate(R.layout.article_list_info_genre_item, this);
            mGenreText = v.findViewById(R.id.article_list_info_genrename);
            mGenreText.setBackgroundResource(resId);
            mGenreText.setTextColor(ContextCompat.getColor(getContext(), colorId));
        }

        private void initData(CharSequence name){
            mGenreText.setText(name);
        }
    }
}
