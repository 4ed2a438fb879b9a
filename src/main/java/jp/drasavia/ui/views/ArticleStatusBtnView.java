/*
 * Shows one status badge at a time, such as free, rental, price or buy, right-aligned inside this
 * RelativeLayout. initView builds the badge for a Type on first request and caches it in a field.
 * On every call it detaches whatever is shown and adds the chosen badge, then sizes this view.
 * setText writes to mTextView, which initView points at the text line of price and rental badges,
 * so setText has to follow initView for the badge it targets. isStore and isVolume come from XML
 * attributes in the two-argument constructor and set the vertical alignment and the width; the
 * one-argument constructor leaves both false.
 */
package jp.drasavia.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import jp.drasavia.R;
import jp.drasavia.utils.DisplayUtil;

/**
 * ステータスアイコンを表示するViewクラス
 */
public class ArticleStatusBtnView extends RelativeLayout {

    /**
     * Each badge field holds that badge's view after its first build in initView and is reused on
     * later calls; when another badge is shown it is only detached from this view, not discarded.
     */
    private RelativeLayout mFreelayout;
    private RelativeLayout mPriorBuylayout;
    private RelativeLayout mPriorSelllayout;
    private RelativeLayout mBuylayout;
    private RelativeLayout mSelllayout;
    private RelativeLayout mNovelSelllayout;
    private RelativeLayout mNovelPriorSelllayout;
    private RelativeLayout mDisableSelllayout;
    /**
     * Two-line badges: a vertical LinearLayout with a fixed label on top and a second line that
     * setText fills.
     */
    private LinearLayout mRentallayout, mLimitedFreelayout;
    /**
     * Target of setText; initView reassigns it for some badges only, so after showing a badge
     * without text it still holds the text view of an earlier badge.
     */
    public TextView mTextView;
    private ImageView mRentalFreeView;
    private ImageView mDisableRentallayout;
    /**
     * With isStore the badge is vertically centered instead of bottom-aligned, and with isStore
     * and isVolume both set the area is 54dp wide instead of 68dp.
     */
    private boolean isVolume;
    private boolean isStore;
    private RelativeLayout mStoreRewardRenrallayout;
    private RelativeLayout mDisableRentalRelativeLayout;

    /**
     * Sizes in dp, converted with DisplayUtil.dpToPx where used: 36 wide for one-word badges, 60
     * for wider ones, always 24 high.
     */
    public static final int BTN_HEIGHT = 24;
    public static final int BTN_WIDTH = 36;
    public static final int BTN_WIDTH2 = 60;
    /**
     * Passed to TextView.setTextSize(float), which reads them as sp.
     */
    public static final int BTN_TEXTSIZE = 12;
    public static final int BTN_TEXTSIZE2 = 10;
    /**
     * Size of this whole view, set at the end of initView.
     */
    public static final int AREA_MAX_WIDTH = 68;
    public static final int AREA_STORE_VOLUME_MAX_WIDTH = 54;
    public static final int AREA_MAX_HEIGHT = 32;

    /**
     * Built in code, isStore and isVolume stay false, and initView still needs layout params to be
     * set on this view before it runs.
     */
    public ArticleStatusBtnView(Context _context) {
        super(_context);
    }

    public ArticleStatusBtnView(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
        // Index 0 and 1 follow the attribute order of R.styleable.ArticleStatusBtnView; both fall
        // back to false when the attribute is absent.
        TypedArray a = _context.getTheme().obtainStyledAttributes(_attrs, R.styleable.ArticleStatusBtnView, 0, 0);

        isStore = a.getBoolean(0, false);
        isVolume = a.getBoolean(1, false);
    }

    // テキストのセット
    public void setText(String _text) {
        // Does nothing before any badge has set mTextView; afterwards it writes into whichever
        // text view mTextView currently holds.
        if (mTextView == null) {
            return;
        }
        mTextView.setText(_text);
    }

    /**
     * ステータスアイコンのレイアウト作成
     */
    public void initView(Type type) {
        // Each case builds its view only while its field is null, so colors, strings and sizes are
        // fixed at first use; every Type value has a case, so returnView is set for any non-null
        // type.
        View returnView = null;
        switch (type) {
            case RewardRental:
                if (mStoreRewardRenrallayout == null) {
                    // Same 60dp width as Buy, but with the smaller 10sp text.
                    mStoreRewardRenrallayout = makeRelativeLayout((int) DisplayUtil.dpToPx(getContext(), BTN_WIDTH2), (int) DisplayUtil.dpToPx(getContext(), BTN_HEIGHT), R.drawable.btn_shape_green);
                    TextView textView;
                    textView = makeCenterTextView(getContext().getString(R.string.articlelist_status_icon_cm), ContextCompat.getColor(getContext(), R.color.white), BTN_TEXTSIZE2);
                    mStoreRewardRenrallayout.addView(textView);
                }
                returnView = mStoreRewardRenrallayout;
                break;
            case DisableRental:
                if (mDisableRentallayout == null) {
                    // Image badges carry no text, so mTextView keeps its previous target.
                    mDisableRentallayout = makeImageView(((int) DisplayUtil.dpToPx(getContext(), ArticleStatusBtnView.BTN_WIDTH)), (int) DisplayUtil.dpToPx(getContext(), BTN_HEIGHT), R.drawable.articlelist_status_icon_disable_rental);
                }
                returnView = mDisableRentallayout;
                break;
            case Free:
                if (mFreelayout == null) {
                    mFreelayout = makeRelativeLayout(((int) DisplayUtil.dpToPx(getContext(), ArticleStatusBtnView.BTN_WIDTH)), (int) DisplayUtil.dpToPx(getContext(), BTN_HEIGHT), R.drawable.btn_shape_green);
                    TextView textView;
                    textView = makeCenterTextView(getContext().getString(R.string.articlelist_status_icon_free), ContextCompat.getColor(getContext(), R.color.white), BTN_TEXTSIZE);
                    mFreelayout.addView(textView);
                }
                returnView = mFreelayout;
                break;
            case Buy:
                if (mBuylayout == null) {
                    mBuylayout = makeRelativeLayout((int) DisplayUtil.dpToPx(getContext(), BTN_WIDTH2), (int) DisplayUtil.dpToPx(getContext(), BTN_HEIGHT), R.drawable.btn_shape_gray);
                    TextView textView;
                    textView = makeCenterTextView(getContext().getString(R.string.articlelist_status_icon_buy), ContextCompat.getColor(getContext(), R.color.white), BTN_TEXTSIZE);
                    mBuylayout.addView(textView);
                }
                returnView = mBuylayout;
                break;
            case LimitedFree:
                if (mLimitedFreelayout == null) {
                    // Fills the whole 68x32dp area and stacks the free label over an empty line
                    // for setText.
                    mLimitedFreelayout = makeLinearLayout(((int) DisplayUtil.dpToPx(getContext(), ArticleStatusBtnView.AREA_MAX_WIDTH)), (int) DisplayUtil.dpToPx(getContext(), ArticleStatusBtnView.AREA_MAX_HEIGHT), R.drawable.btn_shape_green);
                    TextView text1 = getTextView(getContext().getString(R.string.articlelist_status_icon_free), ContextCompat.getColor(getContext(), R.color.white), BTN_TEXTSIZE2);
                    TextView text2 = getTextView("", ContextCompat.getColor(getContext(), R.color.white), BTN_TEXTSIZE2);
                    // mTextView points at the text view of the icon shown last that has one.
                    // setText then fills the second, initially empty line of this badge.
                    mTextView = text2;
                    // The third argument 15 is a weight that is overwritten to 1 below; one params
                    // object is shared by both lines, and with weight 1 each they split the height
                    // evenly.
                    LinearLayout.LayoutParams layparms = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 15);
                    // Gravity.CENTER already includes horizontal centering, so the OR adds
                    // nothing.
                    layparms.gravity = Gravity.CENTER | Gravity.CENTER_HORIZONTAL;
                    layparms.weight = 1;
                    // With multiplier 0 the line height becomes just the added amount, which is
                    // the text size in pixels, rather than the font's natural height.
                    text1.setLineSpacing(1f * text1.getTextSize(), 0f);
                    text2.setLineSpacing(1f * text2.getTextSize(), 0f);

                    text1.setLayoutParams(layparms);
                    text2.setLayoutParams(layparms);

                    mLimitedFreelayout.addView(text1);
                    mLimitedFreelayout.addView(text2);

                }
                // Child 1 is text2, the second view added; this runs on cached calls too, so
                // setText targets this badge's empty line.
                mTextView = (TextView) mLimitedFreelayout.getChildAt(1);
                returnView = mLimitedFreelayout;
                break;
            case Rental:
                if (mRentallayout == null) {
                    // Same structure as LimitedFree, with an orange background and the rental
                    // label on top.
                    mRentallayout = makeLinearLayout(((int) DisplayUtil.dpToPx(getContext(), ArticleStatusBtnView.AREA_MAX_WIDTH)), (int) DisplayUtil.dpToPx(getContext(), ArticleStatusBtnView.AREA_MAX_HEIGHT), R.drawable.btn_shape_orange);
                    TextView text1 = getTextView(getContext().getString(R.string.articlelist_status_icon_rental), ContextCompat.getColor(getContext(), R.color.white), BTN_TEXTSIZE2);
                    TextView text2 = getTextView("", ContextCompat.getColor(getContext(), R.color.white), BTN_TEXTSIZE2);
                    mTextView = text2;
                    LinearLayout.LayoutParams layparms = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 15);
                    layparms.gravity = Gravity.CENTER | Gravity.CENTER_HORIZONTAL;
                    layparms.weight = 1;
                    text1.setLineSpacing(1f * text1.getTextSize(), 0f);
                    text2.setLineSpacing(1f * text2.getTextSize(), 0f);

                    text1.setLayoutParams(layparms);
                    text2.setLayoutParams(layparms);

                    mRentallayout.addView(text1);
                    mRentallayout.addView(text2);

                }
                mTextView = (TextView) mRentallayout.getChildAt(1);
                returnView = mRentallayout;
                break;
            case RentalFree:
                if (mRentalFreeView == null) {
                    mRentalFreeView = makeImageView((int) DisplayUtil.dpToPx(getContext(), BTN_WIDTH), (int) DisplayUtil.dpToPx(getContext(), BTN_HEIGHT), R.drawable.articlelist_status_icon_rentalfree);
                }
                returnView = mRentalFreeView;
                break;
            case Sell:
                if (mSelllayout == null) {
                    // Width wraps the price text and coin icon, so the badge grows with the price;
                    // height stays 24dp.
                    mSelllayout = makeRelativeLayout(LayoutParams.WRAP_CONTENT, (int) DisplayUtil.dpToPx(getContext(), BTN_HEIGHT), R.color.transparent);
                    mTextView = makeCenterTextView("", ContextCompat.getColor(getContext(), R.color.g_15), BTN_TEXTSIZE);
                    mSelllayout.addView(mTextView);
                    mTextView.setCompoundDrawablePadding(DisplayUtil.dpToPx(2, getContext()));
                    // The coin sits in the left compound slot, spaced from the text by the padding
                    // set on the line above.
                    mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.articlelist_coin, 0, 0, 0);
                }
                // Reads child 0 instead of keeping the built view, because mSelllayout is shared
                // with the store volume cases, which replace its child; after one of them, Sell
                // shows and targets that replacement, with its color and size.
                mTextView = (TextView) mSelllayout.getChildAt(0);
                // 5dp horizontal padding, applied on each call, keeps the coin and text off the
                // badge's left and right edges.
                mSelllayout.setPadding((int) DisplayUtil.dpToPx(getContext(), 5), 0, (int) DisplayUtil.dpToPx(getContext(), 5), 0);
                returnView = mSelllayout;
                break;
            case PriorBuy:
                if (mPriorBuylayout == null) {
                    // Same buy label as Buy, on a darkgray background instead of gray.
                    mPriorBuylayout = makeRelativeLayout((int) DisplayUtil.dpToPx(getContext(), BTN_WIDTH2), (int) DisplayUtil.dpToPx(getContext(), BTN_HEIGHT), R.drawable.btn_shape_darkgray);
                    TextView textView;
                    textView = makeCenterTextView(getContext().getString(R.string.articlelist_status_icon_buy), ContextCompat.getColor(getContext(), R.color.white), BTN_TEXTSIZE);
                    mPriorBuylayout.addView(textView);
                }
                returnView = mPriorBuylayout;
                break;
            case PriorSell:
                if (mPriorSelllayout == null) {
                    mPriorSelllayout = makeRelativeLayout(LayoutParams.WRAP_CONTENT, (int) DisplayUtil.dpToPx(getContext(), BTN_HEIGHT), R.color.transparent);
                    // White text instead of Sell's g_15; mTextView is set here only on first
                    // build, and later PriorSell calls leave it unchanged.
                    mTextView = makeCenterTextView("", ContextCompat.getColor(getContext(), R.color.white), BTN_TEXTSIZE);
                    mPriorSelllayout.addView(mTextView);
                    mTextView.setCompoundDrawablePadding(DisplayUtil.dpToPx(2, getContext()));
                    mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.articlelist_coin, 0, 0, 0);
                }
                mPriorSelllayout.setPadding((int) DisplayUtil.dpToPx(getContext(), 5), 0, (int) DisplayUtil.dpToPx(getContext(), 5), 0);
                returnView = mPriorSelllayout;
                break;
            case NovelSell:
                if (mNovelSelllayout == null) {
                    // Same layout as Sell, but in its own field, so the store volume cases do not
                    // change it.
                    mNovelSelllayout = makeRelativeLayout(LayoutParams.WRAP_CONTENT, (int) DisplayUtil.dpToPx(getContext(), BTN_HEIGHT), R.color.transparent);
                    mTextView = makeCenterTextView("", ContextCompat.getColor(getContext(), R.color.g_15), BTN_TEXTSIZE);
                    mNovelSelllayout.addView(mTextView);
                    mTextView.setCompoundDrawablePadding(DisplayUtil.dpToPx(2, getContext()));
                    mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.articlelist_coin, 0, 0, 0);
                }
                mTextView = (TextView) mNovelSelllayout.getChildAt(0);
                mNovelSelllayout.setPadding((int) DisplayUtil.dpToPx(getContext(), 5), 0, (int) DisplayUtil.dpToPx(getContext(), 5), 0);
                returnView = mNovelSelllayout;
                break;
            case NovelPriorSell:
                if (mNovelPriorSelllayout == null) {
                    mNovelPriorSelllayout = makeRelativeLayout(LayoutParams.WRAP_CONTENT, (int) DisplayUtil.dpToPx(getContext(), BTN_HEIGHT), R.color.transparent);
                    // Like PriorSell: white text, and mTextView is assigned only when the layout
                    // is first built.
                    mTextView = makeCenterTextView("", ContextCompat.getColor(getContext(), R.color.white), BTN_TEXTSIZE);
                    mNovelPriorSelllayout.addView(mTextView);
                    mTextView.setCompoundDrawablePadding(DisplayUtil.dpToPx(2, getContext()));
                    mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.articlelist_coin, 0, 0, 0);
                }
                mNovelPriorSelllayout.setPadding((int) DisplayUtil.dpToPx(getContext(), 5), 0, (int) DisplayUtil.dpToPx(getContext(), 5), 0);
                returnView = mNovelPriorSelllayout;
                break;
            case StoreVolumeSell:
                // Both store volume cases rebuild the text inside mSelllayout on each call, so
                // switching between them changes the style: g_15 at 12sp here, primary at 14sp for
                // the zero case.
                setStoreVolumeSellLayout(R.color.g_15, BTN_TEXTSIZE);
                returnView = mSelllayout;
                break;
            case StoreVolumeSellZero:
                setStoreVolumeSellLayout(R.color.primary, 14);
                returnView = mSelllayout;
                break;
            case DisableSell:
                if (mDisableSelllayout == null) {
                    mDisableSelllayout = makeRelativeLayout((int) DisplayUtil.dpToPx(getContext(), BTN_WIDTH2), (int) DisplayUtil.dpToPx(getContext(), BTN_HEIGHT), R.drawable.btn_shape_gray);
                    // Drawable alpha runs 0 to 255, so 50 leaves the gray background about 20%
                    // opaque; the text uses g_60.
                    mDisableSelllayout.getBackground().setAlpha(50);
                    TextView textView = makeCenterTextView(getContext().getString(R.string.articlelist_list_disablesell), ContextCompat.getColor(getContext(), R.color.g_60), BTN_TEXTSIZE);
                    mDisableSelllayout.addView(textView);
                }
                returnView = mDisableSelllayout;
                break;
        }

        // The cast holds because every helper gives its view RelativeLayout.LayoutParams; a cached
        // view keeps the rules added on earlier calls.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) returnView.getLayoutParams();
        // -1 is RelativeLayout.TRUE and turns the rule on: always the right edge, then centered
        // vertically in store mode or at the bottom otherwise.
        params.addRule(ALIGN_PARENT_RIGHT, -1);
        params.addRule(isStore ? CENTER_VERTICAL : ALIGN_PARENT_BOTTOM, -1);
        returnView.setLayoutParams(params);

        // getLayoutParams() must be non-null, so this view needs to be attached or given params
        // first; for example a store volume view gets 54dp, any other gets 68dp, and the height is
        // always 32dp.
        getLayoutParams().width = (int) DisplayUtil.dpToPx(getContext(), isStore && isVolume ? AREA_STORE_VOLUME_MAX_WIDTH : AREA_MAX_WIDTH);
        getLayoutParams().height = (int) DisplayUtil.dpToPx(getContext(), AREA_MAX_HEIGHT);

        // Clearing first leaves exactly one badge as child; a cached badge can be added again
        // because this removal detached it from this parent.
        removeAllViews();
        addView(returnView);
    }

    /**
     * Each make helper gives its view RelativeLayout.LayoutParams in pixels, which the cast at the
     * end of initView relies on.
     */
    public ImageView makeImageView(int w, int h, int d) {
        ImageView linearLayout = new ImageView(getContext());
        linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
        linearLayout.setImageResource(d);
        return linearLayout;
    }

    /**
     * Vertical orientation stacks the label and value lines of the two-line badges.
     */
    public LinearLayout makeLinearLayout(int w, int h, int d) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundResource(d);
        return linearLayout;
    }

    /**
     * Like the three-argument version, but the caller chooses the orientation.
     */
    public LinearLayout makeLinearLayout(int w, int h, int d, int orientation) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
        linearLayout.setOrientation(orientation);
        linearLayout.setBackgroundResource(d);
        return linearLayout;
    }

    public RelativeLayout makeRelativeLayout(int w, int h, int d) {
        RelativeLayout linearLayout = new RelativeLayout(getContext());
        linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
        linearLayout.setBackgroundResource(d);
        return linearLayout;
    }

    private TextView makeCenterTextView(String s, int color, float size) {
        TextView res = getTextView(s, color, size);
        // CENTER_IN_PARENT only takes effect inside a RelativeLayout parent, which is what the
        // single-line badges use.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT, -1);
        res.setLayoutParams(params);
        return res;
    }

    private TextView getTextView(String _text, int color, float textSize) {
        TextView res = new TextView(getContext());
        res.setTextSize(textSize); // Sizeを指定

        res.setTextColor(color); // 文字色を指定
        res.setText(_text);
        // Centers the text within the view's own bounds, which matters where a weight stretches
        // the view in the two-line badges.
        res.setGravity(Gravity.CENTER);
        return res;
    }

    private void setStoreVolumeSellLayout(int textColor, int textSize) {
        // When Sell has not built mSelllayout it is created here without a background; otherwise
        // only its children are cleared, with removeAllViewsInLayout, which does not request a new
        // layout.
        if (mSelllayout == null) {
            mSelllayout = new RelativeLayout(getContext());
            mSelllayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) DisplayUtil.dpToPx(getContext(), BTN_HEIGHT)));
        } else {
            mSelllayout.removeAllViewsInLayout();
        }
        // A new text view on each call, so mTextView always targets the text just built with the
        // requested color and size.
        mTextView = makeCenterTextView("", ContextCompat.getColor(getContext(), textColor), textSize);
        mSelllayout.addView(mTextView);
        mTextView.setCompoundDrawablePadding(DisplayUtil.dpToPx(2, getContext()));
        mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.articlelist_coin, 0, 0, 0);
        mSelllayout.setPadding((int) DisplayUtil.dpToPx(getContext(), 5), 0, (int) DisplayUtil.dpToPx(getContext(), 5), 0);
    }

    /**
     * One value per badge that initView can show.
     */
    public enum Type {
        Free, LimitedFree, RentalFree, Rental, Sell, Buy,
        PriorSell, PriorBuy, NovelSell, NovelPriorSell,
        StoreVolumeSell, StoreVolumeSellZero, DisableSell, RewardRental, DisableRental
    }
}
