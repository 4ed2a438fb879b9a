/*
 * Builds a home card with up to three content tiles side by side and, under a thin divider, up to
 * two list rows. setData clears the inherited content container and adds one layout made by
 * getContentLayout. That method sorts the inherited mListContent by "order" and places each item
 * by its sorted position: positions 0 to 2 become ContentTile views in a horizontal row, positions
 * 3 and 4 become ContentList rows, and later items are dropped. A list row whose JSON has a
 * non-empty "adtaga" also gets an InfeedADView added on top of it.
 */
package jp.drasavia.ui.main.home.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.ad.InfeedADView;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.ui.card.BaseCardView;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.utils.ColorUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.NClickUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上段に最大3件のタイル、下段に最大2件のリストを並べるカード
 */
public class CardTileListTypeA extends BaseCardView {

    public CardTileListTypeA(Context context, View view) {
        super(context, view);
    }

    private int spacing = 0;
    private int padding = 0;
    /**
     * Computed once per instance by passing 3 to DisplayUtil.convertDpToPixel. Tiles use it as
     * their left and right margin, list rows use three times it as their top margin, and list
     * images use four times it as their right margin. It is also passed as the tile row's bottom
     * padding.
     */
    private int margin = (int)DisplayUtil.convertDpToPixel(3, getContext());

    @Override
    public void setData(JSONObject data) {
        super.setData(data);

        try {
            // A null or empty content array hides the card and returns before the container is
            // cleared, so any children built earlier stay attached.
            if (mListContent == null || mListContent.length() == 0) {
                this.setVisibleGone();
                return;
            }

            // テンプレートの上位コンテナ(mContentView)を空にする
            mContentView.removeAllViews();

            spacing = DisplayUtil.dpToPx(1,getContext());
            padding = (int)DisplayUtil.convertDpToPixel(0, getContext());
            mContentView.setPadding(padding, 0, padding, 0);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The built layout fills the container's width and wraps its height. An exception
            // after removeAllViews is swallowed and leaves the container cleared.
            mContentView.addView(getContentLayout(), params);

        } catch (Exception e) {
        }
    }

    public LinearLayout getContentLayout() {

        // Side padding is 12. Top padding is 12 when the header is hidden and 0 when it is shown.
        // Bottom padding is 0.
        LinearLayout layout = createLinearLayout(getContext(), LinearLayout.VERTICAL, 12, this.getVisibleHeader() ? 0 : 12, 12, 0);

        try {
            // Each item's slot depends on its position after this sort, not on its index in the
            // original array.
            JSONArray sorted = JSONUtil.sort(mListContent, "order");

            int len = sorted.length();
            LinearLayout linearTile = createLinearLayout(getContext(), LinearLayout.HORIZONTAL, 0, 0, 0, margin);
            LinearLayout linearList = createLinearLayout(getContext(),LinearLayout.VERTICAL, 0, 0, 0, 0);

            FrameLayout vSpacer = new FrameLayout(getContext());
            vSpacer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)DisplayUtil.convertDpToPixel(1, getContext())));
            vSpacer.setBackgroundColor(ColorUtil.getColor(getContext(), R.color.g_96));

            layout.addView(linearTile);

            // The divider and the list container are added only for more than three items.
            // Example: 3 items give just the tile row; 5 items give 3 tiles, a divider and 2 rows;
            // 7 items give the same, because positions 5 and 6 match no case.
            if (len > 3) {
                layout.addView(vSpacer);
                layout.addView(linearList);
            }
            for (int i = 0; i < len; i++) {

                // optJSONObject returns null instead of throwing when an element is not a JSON
                // object.
                JSONObject json = sorted.optJSONObject(i);

                switch(i) {
                    case 0:
                    case 1:
                    case 2:
                        // Every tile has a full width and weight 1, so n tiles split the row into
                        // n equal parts. With two items, each tile is half the row.
                        LinearLayout.LayoutParams item_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                        item_params.setMargins(margin, 0, margin, 0);
                        linearTile.addView(new ContentTile(getContext(), json), item_params);
                        break;
                    case 3:
                    case 4:
                        item_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                        // List rows get a top gap of three margins and a left margin only, while
                        // tiles have margins on both sides.
                        item_params.setMargins(margin, margin * 3, 0, 0);
                        linearList.addView(new ContentList(getContext(), json), item_params);
                        break;
                }
            }

        } catch (Exception e) {
        }

        return layout;
    }

    /**
     * The four padding arguments go through DisplayUtil.convertDpToPixel. The layout gets
     * FrameLayout params that match the parent's width and wrap its height.
     */
    public LinearLayout createLinearLayout(Context context, int orientation, int paddingL, int paddingT, int paddingR, int paddingB) {

        LinearLayout layout = new LinearLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        layout.setOrientation(orientation);
        layout.setPadding((int)DisplayUtil.convertDpToPixel(paddingL, getContext()), (int)DisplayUtil.convertDpToPixel(paddingT, getContext()), (int)DisplayUtil.convertDpToPixel(paddingR, getContext()), (int)DisplayUtil.convertDpToPixel(paddingB, getContext()));

        return layout;
    }

    /**
     * Inflates card_horizontal_a into itself, sizes the image by the inherited contentsAspect and
     * hides the icon. It then fills the title and subtitle from "title" and "subtitle" and loads
     * the image from "thm".
     */
    class ContentTile extends FrameLayout {

        public ContentTile(Context context, JSONObject json) {
            super(context);
            try {
                View view = View.inflate(context, R.layout.card_horizontal_a, this);

                CustomImageView mImage = (CustomImageView)view.findViewById(R.id.card_horizontal_image);
                ImageView mIcon = (ImageView)view.findViewById(R.id.card_horizontal_icon);
                mImage.setRate(contentsAspect);
                mIcon.setVisibility(GONE);

                TextView mTitle = (TextView)view.findViewById(R.id.text_title);
                TextView mText = (TextView)view.findViewById(R.id.text_sub);

                mTitle.setTextColor(colorA85);
                mText.setTextColor(colorA50);

                String image = getString(json, "thm");
                String title = getString(json, "title");
                String text = getString(json, "subtitle");

                mTitle.setText(title);
                mText.setText(text);

                // Visibility is read back from each TextView after setText, so a null or empty
                // value collapses that line with GONE instead of leaving a blank gap.
                mTitle.setVisibility(mTitle.getText().length() == 0 ? GONE : VISIBLE);
                mText.setVisibility(mText.getText().length() == 0 ? GONE : VISIBLE);

                setScheme(this, json);
                DefaultImageLoader.getInstance().displayImage(image, mImage);

            } catch (JSONException e) {
                // A JSONException stops the binding at that step, and the caller still adds the
                // tile with whatever was set before it.
                e.printStackTrace();
            }
        }
    }

    class ContentList extends FrameLayout {

        /**
         * Inflates card_rank_a into itself with the rank and count hidden, a center-cropped image
         * and four margins of space to the image's right. It fills the same three fields as a
         * tile, but an empty title or subtitle stays visible here.
         */
        public ContentList(Context context, JSONObject json) {
            super(context);
            try {
                View view = View.inflate(context, R.layout.card_rank_a, this);

                ImageView mImage = (ImageView)view.findViewById(R.id.card_rank_image);
                mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                TextView mRank = (TextView)view.findViewById(R.id.card_rank_text);
                TextView mTitle = (TextView)view.findViewById(R.id.text_title);
                TextView mText = (TextView)view.findViewById(R.id.text_sub);
                TextView mCount = (TextView)view.findViewById(R.id.card_rank_count);
                mCount.setVisibility(GONE);

                mRank.setVisibility(GONE);
                mTitle.setTextColor(colorA85);
                mText.setTextColor(colorA70);

                RelativeLayout.LayoutParams rParam = (RelativeLayout.LayoutParams)mImage.getLayoutParams();
                rParam.rightMargin = margin * 4;
                mImage.setLayoutParams(rParam);

                // The ad path runs only when "adtaga" exists and holds a non-empty string. A key
                // with an empty value counts as no ad.
                boolean adFlg = JSONUtil.has(json, "adtaga");
                String adTag = "";
                if (adFlg) {
                    adTag = JSONUtil.get(json, "adtaga", "");
                    adFlg = adTag.isEmpty() == false;
                }

                if (adFlg) {
                    NClickUtil.nclick("drasaviaCommonApp.Home.AD.Request", "", "", sno, "ADG");

                    // The ad gets its own copy of card_rank_a, styled like the row and passed to
                    // setAdGeneration. Because it is added last to this FrameLayout, it is drawn
                    // above the regular row.
                    InfeedADView adView = new InfeedADView(getContext());
                    View adContentRoot = View.inflate(context, R.layout.card_rank_a, adView);
                    ((TextView) adContentRoot.findViewById(R.id.card_rank_text)).setVisibility(GONE);
                    ((TextView) adContentRoot.findViewById(R.id.card_rank_count)).setVisibility(GONE);
                    ((TextView) adContentRoot.findViewById(R.id.text_title)).setTextColor(colorA85);
                    ((TextView) adContentRoot.findViewById(R.id.text_sub)).setTextColor(colorA70);

                    ImageView adImage = (ImageView)adContentRoot.findViewById(R.id.card_rank_image);
                    adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    RelativeLayout.LayoutParams rParamAd = (RelativeLayout.LayoutParams)adImage.getLayoutParams();
                    rParamAd.rightMargin = margin * 4;
                    adImage.setLayoutParams(rParamAd);

                    adView.setAdGeneration(5, adTag, adContentRoot);
                    addView(adView);
                }

                // The regular row is still bound from the item's JSON even when an ad view was
                // added over it.
                String image = getString(json, "thm");
                String title = getString(json, "title");
                String text = getString(json, "subtitle");

                mTitle.setText(title);
                mText.setText(text);

                setScheme(this, json);
                DefaultImageLoader.getInstance().displayImage(image, mImage);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
