/*
 * Shows trending words as one horizontally scrolling row, numbered from 1 in the order produced by
 * sorting the inherited mListContent on "order". setData clears the inherited container and wraps
 * a single TrendContentLayout in a RelativeLayout. That view's constructor does all the inflating
 * and binding. Each item's "thm" value is not loaded as an image; only its file ending is checked,
 * to choose an up marker or a new marker.
 */
package jp.drasavia.ui.main.home.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.ui.card.BaseCardView;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardTrendTypeA extends BaseCardView {

    public CardTrendTypeA(Context context, View view) {
        super(context, view);
    }

    private int padding = 0;

    @Override
    public void setData(JSONObject data) {
        super.setData(data);

        try {
            // Missing or empty content hides the card and leaves the container untouched.
            if (mListContent == null || mListContent.length() == 0) {
                this.setVisibleGone();
                return;
            }

            // テンプレートの上位コンテナ(mContentView)を空にする
            mContentView.removeAllViews();

            padding = (int)DisplayUtil.convertDpToPixel(0, getContext());
            mContentView.setPadding(padding, 0, padding, 0);

            RelativeLayout rlLayout = new RelativeLayout(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // TrendContentLayout reads the outer card's mListContent and header state while it is
            // constructed, so it uses the values in place at this point of setData.
            rlLayout.addView(new TrendContentLayout(getContext()));
            mContentView.addView(rlLayout, params);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public class TrendContentLayout extends HorizontalScrollView {
        public TrendContentLayout(Context context) {
            super(context);

            // The scroll bar is hidden. The inner row has 12 padding on both sides, and 12 on top
            // only when the card header is hidden.
            setHorizontalScrollBarEnabled(false);
            LinearLayout linearLayout = new LinearLayout(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(params);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setPadding((int)DisplayUtil.convertDpToPixel(12, getContext()), CardTrendTypeA.this.getVisibleHeader() ? 0 : (int)DisplayUtil.convertDpToPixel(12, getContext()), (int)DisplayUtil.convertDpToPixel(12, getContext()), 0);
            addView(linearLayout);

            try {
                JSONArray jsonArray = JSONUtil.sort(mListContent, "order");
                int len = jsonArray.length();

                // The rank shown is the loop index plus one, so ranks follow the sorted order: the
                // first item shows 1 whatever its "order" value is.
                for(int i = 0; i < len; i++) {
                    JSONObject json = jsonArray.optJSONObject(i);
                    String title = JSONUtil.get(json, "title", "");
                    String image = JSONUtil.get(json, "thm", "");

                    View view = View.inflate(context, R.layout.search_card_view_parts_trend, null);
                    RelativeLayout RlBody = (RelativeLayout)view.findViewById(R.id.search_parts_trand_layout);
                    TextView tvRank = (TextView) view.findViewById(R.id.search_parts_trand_rank);
                    TextView tvWord = (TextView) view.findViewById(R.id.search_parts_trand_word);
                    ImageView ivUpdown = (ImageView) view.findViewById(R.id.search_parts_trand_updown);

                    tvRank.setText(String.valueOf(i + 1));
                    tvWord.setText(title);
                    ivUpdown.setVisibility(View.GONE);

                    // Only the ending of "thm" matters. A value ending in up.png shows the up
                    // drawable, one ending in new.png shows the new drawable, and any other value,
                    // including an empty one, leaves the marker GONE.
                    if (!image.isEmpty()) {
                        if (image.endsWith("up.png")) {
                            ivUpdown.setVisibility(View.VISIBLE);
                            ivUpdown.setImageResource(R.drawable.search_parts_trend_up);
                        } else if (image.endsWith("new.png")) {
                            ivUpdown.setVisibility(View.VISIBLE);
                            ivUpdown.setImageResource(R.drawable.search_parts_trend_n);
                        }
                    }

                    // Items are spaced by 16 passed through dpToPx on their right side, but the
                    // last item gets 0 so the row ends without a trailing gap. The params are
                    // changed in place and take effect at layout.
                    int margin = DisplayUtil.dpToPx(16, getContext());
                    if (i == len -1) {
                        margin = 0;
                    }

                    ViewGroup.MarginLayoutParams rParam = (ViewGroup.MarginLayoutParams) RlBody.getLayoutParams();
                    rParam.setMargins(0, 0, margin, 0);

                    setScheme(view, json);
                    // Each item is added only after it is bound. An exception while binding an
                    // item ends the loop: earlier items stay in the row and this one is left out.
                    linearLayout.addView(view);

                }
            } catch (Exception e) {
            }
        }
    }

}
