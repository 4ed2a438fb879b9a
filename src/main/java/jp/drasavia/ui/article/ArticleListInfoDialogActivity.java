/*
 * Shows a work's details in a dialog-styled screen built from Intent extras: title, author name
 * and thumbnail, synopsis, genre and tag chips, and an update line. onCreate inflates the layout,
 * then initView binds the views and picks one of two author image views by DrasaviaState.isLowSDK,
 * then initData fills them, so initView must run first. Genre and tag chips are GenreView items
 * collected in GenreLayout containers, which wrap them into rows once their width is known.
 * Tapping a chip opens genre results or the tag screen, and tapping the content list image opens
 * the artist page in a web view; each tap is logged through NClickUtil first.
 */
package jp.drasavia.ui.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.view.DrasaviaCircleView;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.ui.search.ToonGenreResultActivity;
import jp.drasavia.ui.tag.TagActivity;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.NClickUtil;

public class ArticleListInfoDialogActivity extends BaseActivity implements OnClickListener {
    /**
     * Genre numbers that initData skips when building genre chips; a work whose genres are all in
     * this list gets no genre section.
     */
    private static final int[] IGNORE_GENRE_NO = { 18, 19, 20};

    private TextView mTitle;
    private TextView mAuther;
    private ImageView mContentList;
    private DrasaviaCircleView mAutherImage;
    private ImageView mAutherImageLowSdk;
    private TextView mDesc;

    private TextView mGenreLabel;
    private RelativeLayout mGenreLayout;

    private TextView mTagTextView;
    private RelativeLayout mTagLayout;
    private TextView mUpdateLabel;
    private TextView mUpdate;
    private ImageView mCloseImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_list_info_dialog_page);

        Window window = getWindow();
        // A translucent black ARGB fill replaces the window background; the step is skipped when
        // getWindow() returns null.
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(0xDB000000));
        initView();
        initData();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.article_list_info_title);
        mAuther = (TextView) findViewById(R.id.article_list_info_auther);
        mContentList = (ImageView) findViewById(R.id.detail_author_title_list);

        mAutherImage = (DrasaviaCircleView) findViewById(R.id.article_list_info_auther_image);
        mAutherImageLowSdk = (ImageView) findViewById(R.id.article_list_info_auther_image_lowsdk);

        // Only one of the two author image views is shown; initData loads the thumbnail into a
        // view chosen by the same flag, so the two checks must agree.
        if (DrasaviaState.isLowSDK) {
            mAutherImage.setVisibility(View.GONE);
            mAutherImageLowSdk.setVisibility(View.VISIBLE);
        } else {
            mAutherImage.setVisibility(View.VISIBLE);
            mAutherImageLowSdk.setVisibility(View.GONE);
        }

        mDesc = (TextView) findViewById(R.id.article_list_info_desc);
        mGenreLabel = (TextView) findViewById(R.id.article_list_info_genre_label);
        mGenreLayout = (RelativeLayout) findViewById(R.id.article_list_info_genre_layout);
        mTagTextView = (TextView) findViewById(R.id.article_list_info_tag_label);
        mTagLayout = (RelativeLayout) findViewById(R.id.article_list_info_tag_layout);
        mUpdateLabel = (TextView) findViewById(R.id.article_list_info_update_label);
        mUpdate = (TextView) findViewById(R.id.article_list_info_update);
        mCloseImage = (ImageView) findViewById(R.id.article_list_info_close);
        // The close button finishes the activity through its own listener, separate from the
        // activity's onClick.
        mCloseImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // Missing extras read as 0 for tid and artistUserNo and as null for strings and arrays;
        // tid only serves as a label in the click logs.
        final int tid = intent.getIntExtra("tid", 0);
        final String artistName = intent.getStringExtra("artistName");
        String synopsis = intent.getStringExtra("synopsis");

        int[] genreNo = intent.getIntArrayExtra("genreNo");
        String[] genreName = intent.getStringArrayExtra("genreName");
        String[] tags = intent.getStringArrayExtra("tags");

        String pathThumbnailArtist = intent.getStringExtra("pathThumbnailArtist");
        String publishDayText = intent.getStringExtra("publishDayText");
        final long artistUserNo = intent.getLongExtra("artistUserNo", 0);

        String updateWeek = intent.getStringExtra("updateWeek");

        mTitle.setText(title);
        mAuther.setText(artistName);

        if (DrasaviaState.isLowSDK) {
            DefaultImageLoader.getInstance().displayImage(pathThumbnailArtist, mAutherImageLowSdk);
        } else {
            DefaultImageLoader.getInstance().displayImage(pathThumbnailArtist, mAutherImage);
        }
        mDesc.setText(synopsis);
        
        // The container is attached before the chips are added in the loop below; they wrap into
        // rows on its first changed layout pass.
        GenreLayout innerlayout = new GenreLayout(this.getApplicationContext());
        mGenreLayout.addView(innerlayout);

        int cnt = 0;
        int size = genreNo.length;

        // genreName is indexed in step with genreNo, so it must hold at least as many entries; cnt
        // counts only the chips actually added.
        for (int i = 0; i < size; i++) {
            final String gName = genreName[i];
            final int gNo = genreNo[i];

            if(isIgnoreGenreNo(gNo)) continue;
            else cnt++;

            // Each chip captures its own gNo and gName, so its listener opens results for that
            // genre; a tap does nothing unless enableClickFastCheck passes.
            GenreView view = new GenreView(this.getApplicationContext(), gName, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DrasaviaUtil.enableClickFastCheck()) {
                        NClickUtil.nclick("drasaviaApp.EPList.InfoGenreBT", "", String.valueOf(tid), "", "");

                        Intent intent = new Intent(getApplicationContext(), ToonGenreResultActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("genreno", gNo);
                        intent.putExtra("genrename", gName);
                        startActivity(intent);
                    }
                }
            }, GenreView.BackGroundType.Genre);

            innerlayout.add(view);
        }

        GenreLayout tagInnderlayout = new GenreLayout(this.getApplicationContext());
        mTagLayout.addView(tagInnderlayout);

        // A null tags array is treated like an empty one, which hides the tag label and container.
        int tagSize = (tags != null) ? tags.length : 0;

        if (tagSize != 0) {
            for (int i = 0; i < tagSize; i++) {
                final String tag = tags[i];
                tagInnderlayout.add(new GenreView(this.getApplicationContext(), tag, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DrasaviaUtil.enableClickFastCheck()) {
                            NClickUtil.nclick("drasaviaApp.EPList.InfoTagBT", "", String.valueOf(tid), "", "");

                            final Intent intent = new Intent(getApplicationContext(), TagActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(TagActivity.PARAM_KEY_TAG, tag);
                            intent.putExtra(TagActivity.PARAM_KEY_ISCOMIC, true);
                            startActivity(intent);
                        }
                    }
                }, GenreView.BackGroundType.Tag));
            }
        } else {
            mTagTextView.setVisibility(View.GONE);
            mTagLayout.setVisibility(View.GONE);
        }

        // With every genre ignored, for example genreNo {18, 20}, cnt stays 0 and the genre label
        // and container are hidden.
        if (cnt == 0) {
            mGenreLabel.setVisibility(View.GONE);
            mGenreLayout.setVisibility(View.GONE);
        }
        
        // updateWeek takes priority over publishDayText, which is formatted through the
        // article_publish_day string; with neither present, the update row and its label are
        // hidden.
        if(!TextUtils.isEmpty(updateWeek)) {
            mUpdate.setText(updateWeek);
        } else if(!TextUtils.isEmpty(publishDayText)) {
            mUpdate.setText(getResources().getString(R.string.article_publish_day, publishDayText));
        } else {
            mUpdate.setVisibility(View.GONE);
            mUpdateLabel.setVisibility(View.GONE);
        }

        // Tapping the content list image logs the author-info event and opens the artist page for
        // artistUserNo in a web view titled with author_page_title.
        mContentList.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (DrasaviaUtil.enableClickFastCheck()) {
                    NClickUtil.nclick("drasaviaApp.EPList.AuthorInfo", "", String.valueOf(tid), "");

                    ActivityUtil.startActivityWebviewNoAuth(ArticleListInfoDialogActivity.this, GlobalInfoPath.getURLtoArtistPage(artistUserNo), getString(R.string.author_page_title));
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the chips and rows from the genre container when the activity is destroyed.
        mGenreLayout.removeAllViews();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Linear scan of IGNORE_GENRE_NO that returns true on the first match.
     */
    private boolean isIgnoreGenreNo(int genreNo) {
        int size = IGNORE_GENRE_NO.length;
        for(int i=0; i < size; i++) {
            if(genreNo == IGNORE_GENRE_NO[i])
                return true;
        }
        return false;
    }

    /**
     * Vertical container that holds chips as a flat stack until its first changed layout, then
     * regroups them into horizontal rows no wider than itself.
     */
    private static class GenreLayout extends LinearLayout {
        private static final int LAYOUT_MARGIN_TOP = 8;
        /**
         * Cleared by alignView, so rows are built only once and later layout passes keep the
         * existing rows.
         */
        private boolean isInit = true;
        private LinearLayout innerlayout = null;
        /**
         * Every chip added, in order; alignView reads their measured widths from the initial
         * vertical layout.
         */
        private ArrayList<View> listTextView = new ArrayList<>();

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (changed && isInit) {
                // r - l is this container's width in pixels, the limit each row must stay within.
                alignView(r - l);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        public GenreLayout(Context context) {
            super(context);

            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setOrientation(LinearLayout.VERTICAL);
        }

        public void add(View child) {
            // Chips stay invisible while stacked vertically, so they are measured without being
            // seen; alignView makes each one visible once it is placed in a row.
            child.setVisibility(View.INVISIBLE);
            this.addView(child);
            listTextView.add(child);
        }

        // Re-arranges the measured children into horizontal rows that fit within parentWidth.
        private void alignView(int parentWidth) {
            // Removing all children detaches the chips so each can be re-added to a row, and w is
            // the running width of the current row. For example, with width 300 and chips 120, 100
            // and 90: 120 opens row one, 220 still fits, and 310 exceeds 300, so w restarts at 90
            // and a second row opens. A chip wider than the container gets a row of its own.
            isInit = false;
            int w = 0;
            this.removeAllViews();

            int layoutCnt = 0;
            for (View view : listTextView) {
                w += view.getMeasuredWidth();
                if (w > parentWidth) {
                    innerlayout = null;
                    w = view.getMeasuredWidth();
                }

                if (innerlayout == null) {
                    innerlayout = new LinearLayout(getContext());
                    LayoutParams layoutparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // Rows after the first get a top margin of LAYOUT_MARGIN_TOP dp converted to
                    // pixels.
                    if (layoutCnt > 0)
                        layoutparams.setMargins(0, (int) DisplayUtil.convertDpToPixel(LAYOUT_MARGIN_TOP, getContext()), 0, 0);
                    innerlayout.setLayoutParams(layoutparams);
                    innerlayout.setOrientation(LinearLayout.HORIZONTAL);

                    addView(innerlayout);
                    layoutCnt++;
                }

                if (innerlayout != null) {
                    innerlayout.addView(view);
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * A single chip: a labeled text view whose background and click listener are fixed at
     * construction.
     */
    private static class GenreView extends RelativeLayout {
        enum BackGroundType {Genre, Tag}
        private Context mContext;
        private TextView mGenreText;
        private OnClickListener mListener;

        public GenreView(Context context, String name, OnClickListener listener, BackGroundType type) {
            super(context);

            this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mContext = context;
            mListener = listener;

            // Genre chips use btn_category; every other type uses btn_tag.
            initView(type == BackGroundType.Genre ? R.drawable.btn_category : R.drawable.btn_tag);
            initData(name);
        }

        private void initView(int backgroundDrawable) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with this as root attaches the item layout inside the chip, so the label
            // text view is found within it.
            View view = inflater.inflate(R.layout.article_list_info_genre_item, this);

            mGenreText = (TextView) view.findViewById(R.id.article_list_info_genrename);
            mGenreText.setBackgroundResource(backgroundDrawable);
            // The listener goes on the label text view rather than on the chip container.
            mGenreText.setOnClickListener(mListener);
        }

        private void initData(CharSequence name) {
            mGenreText.setText(name);
        }
    }
}
