/*
 * Binds one card of a list from a JSON object. The card has a header (icon, title, optional label,
 * text and right-hand button), a grid of content items built from a BaseAdapter, and a row of
 * footer buttons. The constructor looks up the card's sections and hides them all, the root view
 * included. setData then resets the sections, works out colours and an item aspect ratio, fills
 * the header and footer, and makes the root visible only at its end. createContentView builds
 * nothing until setData has filled mListContent, so it has to run after setData. Every click, on
 * the header, footer or a grid item, ends in startScheme, which passes the content URL and sno to
 * the OnCardClickListener if one is set.
 */
package jp.drasavia.ui.card;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.AnnotationTypeMismatchException;

import jp.drasavia.R;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.ui.common.view.DrasaviaGridView;
import jp.drasavia.utils.ColorUtil;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.NClickUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseCardView extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {

    /**
     * Receives the content URL and the sno of the clicked part of the card; startScheme(String,
     * String) is the only caller shown here.
     */
    public interface OnCardClickListener {
        void onClick(String scheme, String storeSno);
    }


    public boolean isStoreType = false;
    /**
     * Holds the sno of the first header entry; setData assigns it inside the setHeader call, and a
     * card without a header keeps the value from its previous bind.
     */
    public String sno = "";
    //---------------------------------------------------------------------------------------------
    // View
    //---------------------------------------------------------------------------------------------
    protected View view;
    private Context context;
    protected LinearLayout mCardLayout;
    protected RelativeLayout mHeaderView;
    private ImageView mHeaderIcon;
    private TextView mHeaderLabel;
    private TextView mHeaderTitle;
    private TextView mHeaderText;
    private TextView mHeaderButton;

    protected RelativeLayout mContentView;
    protected DrasaviaGridView mContentGridView;
    protected LinearLayout mContentLayout;
    protected RelativeLayout mContentTopMarginView;
    protected RelativeLayout mContentBottomMarginView;

    protected RelativeLayout mFooterView;
    private LinearLayout mLayoutFooterButton;

    protected RelativeLayout mCardBottomMarginView;
    protected RelativeLayout mCardBottomBorder;

    //---------------------------------------------------------------------------------------------
    // Data
    //---------------------------------------------------------------------------------------------
    protected JSONArray mListContent = null;
    /**
     * True only when the card JSON gave a positive contentsaspect; setRate then leaves
     * contentsAspect as it is.
     */
    private boolean hasContentsAspect = false;
    /**
     * Height-to-width ratio used for content items; setData either takes it from the JSON or
     * raises it to the largest item ratio it finds.
     */
    protected float contentsAspect = 1.0f;

    //---------------------------------------------------------------------------------------------
    // Color
    //---------------------------------------------------------------------------------------------
    protected int colorCard = 1;
    protected int colorFont = 1;
    /**
     * The alpha variants start from a zero base colour and are replaced by shades of colorFont
     * once setData parses a font colour.
     */
    protected int colorA85 = ColorUtil.getAlphaColor(0x0000000, 0.85f);
    protected int colorA70 = ColorUtil.getAlphaColor(0x0000000, 0.7f);
    protected int colorA60 = ColorUtil.getAlphaColor(0x0000000, 0.6f);
    protected int colorA50 = ColorUtil.getAlphaColor(0x0000000, 0.5f);

    /**
     * Colour of the header's right-hand button; setData fills it from the same fontcolor key as
     * colorFont, so it only differs from the font colour when that key is empty.
     */
    protected int colorMore = 1;

    //---------------------------------------------------------------------------------------------
    // outher
    //---------------------------------------------------------------------------------------------
    private OnCardClickListener mCallbackListener;


    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    public BaseCardView(Context context, View v) {
        // The root view passed here becomes the ViewHolder's itemView, and every child lookup
        // below is done within it.
        super(v);
        this.context = context;
        view = v;

        DebugLog.v("#Card### onCreate", this.getClass().toString());
        mCardLayout = (LinearLayout) v.findViewById(R.id.card_base_card_layout);

        mHeaderView = (RelativeLayout) v.findViewById(R.id.card_base_header_layout);
        mHeaderIcon = (ImageView) v.findViewById(R.id.card_base_header_icon);
        mHeaderLabel = (TextView) v.findViewById(R.id.card_base_header_label);
        mHeaderTitle = (TextView) v.findViewById(R.id.card_base_header_title);
        mHeaderText = (TextView) v.findViewById(R.id.card_base_header_text);
        mHeaderButton = (TextView) v.findViewById(R.id.card_base_header_button_text);

        mContentView = (RelativeLayout) v.findViewById(R.id.card_base_content_layout);
        mContentTopMarginView = (RelativeLayout) v.findViewById(R.id.card_base_content_margin_top_layout);
        mContentBottomMarginView = (RelativeLayout) v.findViewById(R.id.card_base_content_margin_bottom_layout);

        mFooterView = (RelativeLayout) v.findViewById(R.id.card_base_footer_layout);
        mLayoutFooterButton = (LinearLayout) v.findViewById(R.id.card_base_footer_button_layout);

        mCardBottomMarginView = (RelativeLayout) v.findViewById(R.id.card_base_margin_layout);
        mCardBottomBorder = (RelativeLayout) v.findViewById(R.id.card_base_margin_border);

        // Everything starts hidden, the root included, so an unbound holder shows nothing until
        // setData makes the root visible.
        mHeaderView.setVisibility(View.GONE);
        mHeaderLabel.setVisibility(View.GONE);
        mHeaderButton.setVisibility(View.GONE);
        mHeaderText.setVisibility(View.GONE);
        mContentTopMarginView.setVisibility(View.GONE);
        mContentBottomMarginView.setVisibility(View.GONE);
        mFooterView.setVisibility(View.GONE);
        mCardBottomMarginView.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        mCallbackListener = listener;
    }

    /**
     * Rebinds the card from one JSON object. A recycled holder may still show an earlier card, so
     * every section is hidden again first. With a null object the method returns right after this
     * reset, and the root view keeps the visibility it had before.
     */
    public void setData(JSONObject json) {
        mHeaderView.setVisibility(View.GONE);
        mHeaderLabel.setVisibility(View.GONE);
        mHeaderButton.setVisibility(View.GONE);
        mHeaderText.setVisibility(View.GONE);
        mContentTopMarginView.setVisibility(View.GONE);
        mContentBottomMarginView.setVisibility(View.GONE);
        mFooterView.setVisibility(View.GONE);
        mCardBottomMarginView.setVisibility(View.GONE);

        if (json == null)
            return;

        // ===================
        // コンテンツアスペクト
        // ===================
        contentsAspect = JSONUtil.get(json, "contentsaspect", 0f);
        // A missing key comes back as 0f, so hasContentsAspect stays false and the contents block
        // below works out the ratio from the items.
        hasContentsAspect = (contentsAspect > 0f);
        // ===================
        // カード背景色
        // ===================
        String bc = JSONUtil.get(json, "backgroundcolor", "FFFFFF");
        // Values without a leading '#' are prefixed, e.g. "F0F0F0" becomes "#F0F0F0", because
        // Color.parseColor needs the '#' form.
        if (!bc.contains("#"))
            bc = "#" + bc;

        if (TextUtils.isEmpty(bc))
            bc = "#FFFFFF";

        try {
            // Color.parseColor throws on an unparsable string; the catch keeps colorCard at its
            // earlier value, which is 1 on the first bind or the previous card's colour.
            colorCard = Color.parseColor(bc);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ===================
        // 文字色
        // ===================
        boolean isFontColor = JSONUtil.isPossibleString(json, "fontcolor");
        String fc = JSONUtil.get(json, "fontcolor", "000000");
        String mc = JSONUtil.get(json, "fontcolor", "fb3920");
        if (TextUtils.isEmpty(fc)) {
            fc = "#000000";
            mc = "#fb3920";
        }

        if (!fc.contains("#"))
            fc = "#" + fc;
        if (!mc.contains("#"))
            mc = "#" + mc;

        try {
            // If either parse fails, the assignments after it are skipped, so the alpha variants
            // keep their earlier values.
            colorFont = Color.parseColor(fc);
            colorMore = Color.parseColor(mc);
            colorA85 = ColorUtil.getAlphaColor(colorFont, 0.85f);
            colorA70 = ColorUtil.getAlphaColor(colorFont, 0.7f);
            colorA60 = ColorUtil.getAlphaColor(colorFont, 0.6f);
            colorA50 = ColorUtil.getAlphaColor(colorFont, 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ===================
        // カード
        // ===================
        try {
            mCardLayout.setBackgroundColor(colorCard);
            mHeaderButton.setTextColor(colorMore);
            // When the card sets its own font colour, the button shares that colour and is drawn
            // at half opacity to stand apart from the title.
            mHeaderButton.setAlpha(isFontColor ? 0.5f : 1f);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ===================
        // N-lick
        // ===================
        int mode = JSONUtil.get(json, "mode", 0);
        // A display event is sent through NClickUtil only for mode 1 cards with a positive cardno,
        // passed as a string, e.g. cardno 12 is sent as "12".
        if (mode == 1) {
            int cardno = JSONUtil.get(json, "cardno", 0);
            if (cardno > 0) {
                NClickUtil.nclick("drasaviaCommonApp.Home.displayedCard", "", "", cardno + "");
            } // if
        }

        // ===================
        // コンテンツ
        // ===================
        mListContent = null;
        if (!json.isNull("contents")) {
            try {
                // Items are reordered by their "order" field before anything reads them, so grid
                // positions and click positions both index the sorted list.
                mListContent = JSONUtil.sort(json.getJSONArray("contents"), "order");
                if (mListContent != null && mListContent.length() > 0) {
                    mContentBottomMarginView.setVisibility(View.VISIBLE);
                    // This scan runs only when contentsaspect was absent or zero. Each item's
                    // ratio is its hrate, or else thmh/thmw. For example, thmw 300 and thmh 200
                    // give 0.667, and the largest ratio across all items wins.
                    if (contentsAspect == 0) {
                        for (int i = 0; i < mListContent.length(); i++) {
                            final JSONObject content = mListContent.getJSONObject(i);
                            float hrate = JSONUtil.get(content, "hrate", 0.0f);
                            if (hrate == 0.0f) {
                                int thmw = JSONUtil.get(content, "thmw", 0);
                                int thmh = JSONUtil.get(content, "thmh", 0);
                                if (thmw > 0 && thmh > 0) {
                                    hrate = (float) thmh / thmw;
                                }
                            } // if
                            if (hrate > contentsAspect) {
                                contentsAspect = hrate;
                            } // if
                        }
                        // No item carried a usable ratio, so a square 1:1 aspect is used.
                        if (contentsAspect == 0) {
                            contentsAspect = 1f;
                        }
                    }
                } // if
            } catch (JSONException | AnnotationTypeMismatchException | NullPointerException e) {
                e.printStackTrace();
            }
        }

        // ===================
        // ヘッダー
        // ===================
        if (!json.isNull("header")) {
            try {
                final JSONArray header = json.getJSONArray("header");
                final int length = header.length();
                // Only the first two header entries are used: index 0 fills the left title and
                // index 1 the right-hand button, and any further entries are ignored.
                for (int i = 0; i < length; i++) {
                    if (i == 0) {
                        final JSONObject obj = header.getJSONObject(0);
                        // The header icon comes from the card-level "thm" key, not from the header
                        // entry. The entry's sno is stored in the field as a side effect of
                        // building the argument list.
                        setHeader(JSONUtil.get(obj, "title", ""),
                                JSONUtil.get(obj, "contenturl", ""),
                                sno = JSONUtil.get(obj, "sno", ""),
                                getString(json, "thm")
                        );

                        if (JSONUtil.isPossibleString(obj, "text")) {
                            mHeaderText.setText(JSONUtil.get(obj, "text", ""));
                            mHeaderText.setTextColor(colorA60);
                            mHeaderText.setVisibility(View.VISIBLE);
                        } // if

                        if (JSONUtil.has(obj, "option")) {
                            JSONObject option = obj.optJSONObject("option");
                            // The label appears only when the option object has both text and
                            // color. Its text takes the card background colour so that it reads
                            // against the label's own background.
                            if (JSONUtil.isPossibleString(option, "text", "color")) {
                                String text = JSONUtil.get(option, "text", "");
                                String color = JSONUtil.get(option, "color", "FFFFFF");
                                if (!color.contains("#")) {
                                    color = "#" + color;
                                } // if
                                mHeaderLabel.setText(text);
                                mHeaderLabel.setTextColor(colorCard);
                                try {
                                    // A colour that fails to parse leaves the label's background
                                    // unchanged; the label is still shown.
                                    mHeaderLabel.setBackgroundColor(Color.parseColor(color));
                                } catch (Exception e) {
                                }
                                mHeaderLabel.setVisibility(View.VISIBLE);
                            } // if
                        } // if
                    } else if (i == 1) {
                        final JSONObject obj = header.getJSONObject(1);
                        setHeaderRight(
                                JSONUtil.get(obj, "title", ""),
                                JSONUtil.get(obj, "contenturl", ""),
                                JSONUtil.get(obj, "sno", "")
                        );
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // ===================
        // フッター
        // ===================
        if (!json.isNull("footer")) {
            try {
                // Old footer cells are removed first, otherwise a recycled holder would keep
                // adding cells on every bind.
                mLayoutFooterButton.removeAllViews();
                final JSONArray array = json.getJSONArray("footer");
                final int length = array.length();
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        final JSONObject footer;

                        RelativeLayout layout = new RelativeLayout(getContext());
                        LinearLayout.LayoutParams lp =
                                new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT
                                );
                        // Weight 1 on each cell splits the footer row into equal widths, e.g.
                        // three entries each take a third.
                        lp.weight = 1.0f;
                        layout.setLayoutParams(lp);
                        layout.setGravity(Gravity.CENTER);
                        mLayoutFooterButton.addView(layout);

                        TextView text = new TextView(getContext());
                        text.setSingleLine();
                        Resources res = getContext().getResources();
                        text.setTextColor(colorA50);
                        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.fs_12));
                        text.setLines(1);
                        text.setEllipsize(TextUtils.TruncateAt.END);
                        text.setGravity(Gravity.CENTER_VERTICAL);

                        // 16dp of horizontal padding keeps ellipsized titles off the cell edges.
                        final int pd = DisplayUtil.dpToPx(16, getContext());
                        text.setPadding(pd, 0, pd, 0);
                        text.setLayoutParams(new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                        );
                        layout.addView(text);

                        footer = array.getJSONObject(i);
                        String title = JSONUtil.get(footer, "title", "");

                        // A lone footer button gets a trailing " >" marker. Even an empty title
                        // then becomes " >" and is shown.
                        if (length == 1) {
                            title += " >";
                        }

                        if (title.length() > 0 && !title.equals("null")) {
                            text.setText(title);
                        }

                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The click reads contenturl and sno from this footer entry
                                // through startScheme(JSONObject).
                                startScheme(footer);
                            }
                        });
                    } // for
                    // The footer is shown only when at least one cell was built; an empty array
                    // leaves it hidden.
                    mFooterView.setVisibility(View.VISIBLE);
                } // if
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // "column" and "row" from the card override the grid size. Because setRate and
            // createContentView fill only values still at -1, these win over the resource
            // defaults.
            if (JSONUtil.has(json, "option")) {
                final JSONObject option = JSONUtil.getJSONObject(json, "option");
                if (JSONUtil.has(option, "column")) {
                    columns = JSONUtil.get(option, "column", 1);
                }
                if (JSONUtil.has(option, "row")) {
                    line = JSONUtil.get(option, "row", 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The gap under the card appears as soon as any section of it is visible, so an entirely
        // empty card takes no space.
        if (mContentBottomMarginView.getVisibility() == View.VISIBLE
                || mHeaderView.getVisibility() == View.VISIBLE
                || mFooterView.getVisibility() == View.VISIBLE) {
            mCardBottomMarginView.setVisibility(View.VISIBLE);
        } // if

        if (mHeaderView.getVisibility() == View.VISIBLE) {
            mContentTopMarginView.setVisibility(View.GONE);
        } // if

        try {
            // mListContent can be null here. The resulting exception is swallowed, so logging
            // never stops the bind.
            DebugLog.v("#Card### setData", this.getClass().toString(), mListContent.length(), mHeaderTitle.getText());
        } catch (Exception e) {
        }
        // The root becomes visible only after every section has been filled.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the left side of the header and makes the header visible. Titles that are empty or the
     * literal "null" are not written, so the view keeps whatever text it had. An empty icon clears
     * the image and hides the icon view, so a recycled holder does not show the previous card's
     * picture.
     */
    public void setHeader(final String title, final String scheme, final String storeSno, String icon) {
        if (title.length() > 0 && !title.equals("null")) {
            mHeaderTitle.setTextColor(colorA85);
            mHeaderTitle.setText(title);
        }

        if (icon.length() > 0) {
            // DefaultImageLoader is a shared instance that loads the URL into the icon view.
            final DefaultImageLoader loader = DefaultImageLoader.getInstance();
            loader.displayImage(icon, mHeaderIcon);
            mHeaderIcon.setVisibility(View.VISIBLE);
        } else {
            mHeaderIcon.setImageDrawable(null);
            mHeaderIcon.setVisibility(View.GONE);
        }

        if (scheme.length() > 0) {
            mHeaderTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startScheme(scheme, storeSno);
                }
            });
        }
        mHeaderView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the right-hand header button. The button becomes visible only when a scheme is
     * given, since a button without a target would do nothing.
     */
    public void setHeaderRight(final String title, final String scheme, final String storeSno) {
        if (title.length() > 0 && !title.equals("null")) {
            mHeaderButton.setText(title);
        }
        if (scheme.length() > 0) {
            mHeaderButton.setVisibility(View.VISIBLE);
            mHeaderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startScheme(scheme, storeSno);
                }
            });
        }
    }

    /**
     * Appends one footer cell without clearing the existing ones, so repeated calls add cells side
     * by side. Unlike the cells built in setData, it sets no padding and no ellipsizing.
     */
    public void setFooter(String title, final String scheme, final String storeSno) {
        RelativeLayout layout = new RelativeLayout(getContext());
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
        lp.weight = 1.0f;
        layout.setLayoutParams(lp);
        layout.setGravity(Gravity.CENTER);
        mLayoutFooterButton.addView(layout);

        TextView text = new TextView(getContext());
        text.setSingleLine();
        Resources res = getContext().getResources();
        text.setTextColor(colorA50);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.fs_12));
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
        );
        layout.addView(text);

        if (title.length() > 0 && !title.equals("null")) {
            text.setText(title);
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startScheme(scheme, storeSno);
            }
        });
        mFooterView.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the content list so that later grid clicks and setRate calls find no data.
     */
    public void onDestroy() {
        if (mListContent != null) {
            mListContent = null;
        }
    }

    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }

    public View getView() {
        return view;
    }

    /**
     * Returns the value as a string, or "" when the key is missing or JSON null. Any exception,
     * e.g. from a null object, is swallowed and also yields "".
     */
    protected String getString(JSONObject json, String key) throws JSONException {
        try {
            if (!json.isNull(key)) {
                return json.optString(key);
            }
        } catch (Exception e) {}
        return "";
    }

    /**
     * Missing keys give 0. A present but non-numeric value makes getInt throw a JSONException to
     * the caller.
     */
    protected int getInt(JSONObject json, String key) throws JSONException {
        if (json.has(key)) {
            return json.getInt(key);
        }
        return 0;
    }

    /**
     * Non-numeric values fall back to 0 through optDouble, and the double is narrowed to float.
     */
    protected float getFloat(final JSONObject json, String key) throws JSONException {
        try {
            if (json.has(key)) {
                return (float) json.optDouble(key, 0);
            }
        } catch (Exception e) {}
        return 0;
    }

    protected float getFloat(final JSONObject json, String key, float defaultValue) throws JSONException {
        try {
            if (json.has(key)) {
                return (float) json.optDouble(key, defaultValue);
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * Uses the full display width as the item width.
     */
    protected int getHeightSize(JSONObject json_data) {
        int imgWidth = DisplayUtil.getDiscplayWidth(getContext());
        return getHeightSize(json_data, imgWidth);
    }

    /**
     * Scales the width by the item's height ratio: hrate if positive, otherwise height/width. For
     * example, width 1080 and hrate 0.5 give 540; with no hrate, height 400 and width 800 give 0.5
     * and the same 540. When both height and width are missing, 0f/0f is NaN, which casts to 0.
     */
    protected int getHeightSize(JSONObject json_data, int imgWidth) {
        float imgHight = 1;
        try {
            imgHight = getFloat(json_data, "hrate");
            if (imgHight <= 0) {
                imgHight = (float) getInt(json_data, "height") / (float) getInt(json_data, "width");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) (imgWidth * imgHight);
    }

    public void setHeaderTitle(String title) {
        mHeaderTitle.setTextColor(colorA85);
        mHeaderTitle.setText(title);
    }

    /**
     * Hides the same sections that setData resets, but not the root view.
     */
    public void setVisibleGone() {
        try {
            mHeaderView.setVisibility(View.GONE);
            mHeaderLabel.setVisibility(View.GONE);
            mHeaderButton.setVisibility(View.GONE);
            mHeaderText.setVisibility(View.GONE);
            mContentTopMarginView.setVisibility(View.GONE);
            mContentBottomMarginView.setVisibility(View.GONE);
            mFooterView.setVisibility(View.GONE);
            mCardBottomMarginView.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    public boolean getVisibleHeader() {
        return (mHeaderView.getVisibility() == View.VISIBLE);
    }

    public void setVisibleContentTopMargin(boolean visible) {
        mContentTopMarginView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setVisibleContentBottomMargin(boolean visible) {
        mContentBottomMarginView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setVisibleCardBottomMargin(boolean visible) {
        mCardBottomMarginView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setVisibleCardBottomBorder(boolean visible) {
        mCardBottomBorder.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public Context getContext() {
        return context;
    }


    /* ********************** Contents Layout ********************** */
    protected int columns = -1;
    protected int line = -1;

    /**
     * Raises contentsAspect to the largest item ratio among the cells the grid will show, and only
     * when the card gave no explicit aspect. The grid size comes from the resource ids when it is
     * still unset. For example, 2 columns and 2 lines with 5 items scan the first 4 items.
     */
    protected void setRate(int column_id, int line_id) {
        if (mListContent != null && mListContent.length() > 0 && !hasContentsAspect) {
            // n-カラムでの全体の比率を求めるため最大値を調べる
            if(columns == -1){
                columns = getContext().getResources().getInteger(column_id);
            }
            if(line == -1){
                line = getContext().getResources().getInteger(line_id);
            }
            final int count = mListContent.length();
            final int loop = columns * line;
            try {
                for (int i = 0; i < (loop < count ? loop : count); i++) {
                    final JSONObject content = mListContent.getJSONObject(i);
                    float hrate = JSONUtil.get(content, "hrate", 0.0f);
                    if (hrate == 0.0f) {
                        int thmw = JSONUtil.get(content, "thmw", 0);
                        int thmh = JSONUtil.get(content, "thmh", 0);
                        if (thmw > 0 && thmh > 0) {
                            hrate = (float) thmh / thmw;
                        }
                    } // if
                    if (hrate > contentsAspect) {
                        contentsAspect = hrate;
                    } // if
                }

                // With no usable ratio, and contentsAspect still 0, the aspect falls back to 1:1.
                if (contentsAspect == 0) {
                    contentsAspect = 1f;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same as the resource-id variant, but takes the column and line counts as plain numbers.
     */
    protected void createContentListTypeView(BaseAdapter adapter, int columns, int line, int pad_id, int space_id) {
        if(this.columns == -1){
            this.columns = columns;
        }
        if(this.line == -1){
            this.line = line;
        }
        createContentView(adapter, pad_id, space_id);
    }

    /**
     * Reads the grid size from integer resources unless setData or an earlier call has already set
     * it.
     */
    protected void createContentView(BaseAdapter adapter, int column_id, int line_id, int pad_id, int space_id) {
        if(columns == -1){
            columns = getContext().getResources().getInteger(column_id);
        }
        if(line == -1){
            line = getContext().getResources().getInteger(line_id);
        }
        createContentView(adapter, pad_id, space_id);
    }

    /**
     * Builds a grid of line rows by columns cells from the adapter inside mContentView, replacing
     * whatever was there. Nothing is built when the adapter is missing or the card has no
     * contents. space_id and pad_id are passed to DisplayUtil as dp amounts.
     */
    protected void createContentView(BaseAdapter adapter, int pad_id, int space_id) {
        if (adapter == null) {
            return;
        }

        if (mListContent == null || mListContent.length() < 1) {
            return;
        }

        final int space = DisplayUtil.dpToPx(space_id, getContext());
        final int padding = (int) DisplayUtil.convertDpToPixel(pad_id, getContext());

        try {
            mContentView.removeAllViews();
        } catch (Exception e) { }
        // Half the gap goes on each side of an inner cell edge, so adjacent cells end up one full
        // gap apart. For example, space 10 gives 5 + 5; an odd space such as 9 gives 4 + 4 = 8.
        final int space2 = space / 2;

        mContentLayout = new LinearLayout(getContext());
        mContentLayout.setOrientation(LinearLayout.VERTICAL);

        for (int l = 0; l < line; l++) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);

            for (int i = 0; i < columns; i++) {
                // Cells past adapter.getCount() still ask the adapter for a view at that position,
                // so the adapter must cope with out-of-range positions. Those views are kept but
                // made INVISIBLE so that a short last row keeps the column widths.
                final boolean hasItem = (columns * l + i < adapter.getCount());
                final int position = columns * l + i;
                View view = adapter.getView(position, null, mContentLayout);
                if(hasItem) {
                    view.setVisibility(View.VISIBLE);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // The click reads mListContent when it happens, at the same
                                // position, so it follows the sorted list that setData built.
                                startScheme(mListContent.getJSONObject(position));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
                final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f
                );
                lp.setMargins(0, 0, 0, 0);
                // A single column gets no side margins; otherwise the outer edges stay flush and
                // only the inner edges get half gaps.
                if (columns > 1) {
                    if (i == 0)
                        lp.setMargins(0, 0, space2, 0); // 左
                    else if (i == columns - 1)
                        lp.setMargins(space2, 0, 0, 0); // 右
                    else
                        lp.setMargins(space2, 0, space2, 0); // 中央
                }
                layout.addView(view, lp);
            }

            final LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every row but the last gets a bottom margin of a full gap, matching the horizontal
            // spacing.
            if (line > 1 && l < line - 1) {
                lpl.setMargins(0, 0, 0, space2 * 2);
            }
            mContentLayout.addView(layout, lpl);
        }
        // Horizontal padding comes from pad_id; vertical padding is zero.
        mContentView.setPadding(padding, 0, padding, 0);
        mContentView.addView(mContentLayout);
    }

    /**
     * Handles clicks from an AdapterView whose positions index the sorted mListContent.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            startScheme(mListContent.getJSONObject(position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /******************* Scheme ***********************/
    protected void setScheme(View view, final JSONObject json){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startScheme(json);
            }
        });
    }

    public void setScheme(View view, final String scheme, final String storeSno) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startScheme(scheme, storeSno);
            }
        });
    }

    /******************* Scheme ***********************/
    public void startScheme(final JSONObject obj){
        try {
            // A missing or null contenturl becomes "" through getString, and optString gives ""
            // for a missing sno.
            String url      = getString(obj, "contenturl");
            String sstoreno = obj.optString("sno");
            startScheme(url, sstoreno);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /******************* Scheme ***********************/
    public void startScheme(String scheme, String sstoreno) {
        if(mCallbackListener != null){
            mCallbackListener.onClick(scheme, sstoreno);
        } // if
    }
}
