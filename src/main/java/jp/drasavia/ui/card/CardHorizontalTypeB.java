/*
 * Shows items in a horizontal card built from the card_horizontal_a cell layout, filling in only a
 * thumbnail, a title and a subtitle. setData runs the base setup and builds the grid through
 * createContentView with the horizontal-B columns and lines and margins of 8 and 8. ContentAdapter
 * shows up to columns times line items and fills each new cell once, from the JSON item at its
 * position.
 */
package jp.drasavia.ui.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.utils.ColorUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CardHorizontalTypeB.java
 * <p/>
 * アイコン 縦
 * Horizontal リストのアイテムを横並びに表示する
 *
 * @see CardHorizontalTypeA
 */
public class CardHorizontalTypeB extends BaseCardView {

    /**
     * コンストラクタです
     */
    public CardHorizontalTypeB(Context context, View parentView) {
        super(context, parentView);
    }

    @Override
    public void setData(JSONObject data) {
        super.setData(data);
        createContentView(new ContentAdapter(), R.integer.card_horizontal_b_columns, R.integer.card_horizontal_b_line, 8, 8);
    }

    /**
     * Card List Horizontal Typeで使用するアダプタークラス
     */
    private class ContentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // For example, 4 columns by 1 line with 10 items gives 4 cells, and with 2 items gives
            // 2.
            int count = columns * line;
            if (count > mListContent.length()) {
                count = mListContent.length();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            try {
                return mListContent.getJSONObject(position);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is returned without being refilled for the new position.
            if (convertView == null) {
                try {
                    // The icon view in this layout is not touched here.
                    convertView = View.inflate(getContext(), R.layout.card_horizontal_a, null);

                    JSONObject contents = mListContent.getJSONObject(position);
                    String thm_url = getString(contents, "thm");

                    CustomImageView thumbnailImageView = (CustomImageView) convertView.findViewById(R.id.card_horizontal_image);
                    TextView titleText = (TextView) convertView.findViewById(R.id.text_title);
                    TextView subTitleText = (TextView) convertView.findViewById(R.id.text_sub);

                    // The title uses colorA70 and the subtitle colorA50; empty texts are not
                    // hidden, so they keep their space.
                    titleText.setTextColor(colorA70);
                    subTitleText.setTextColor(colorA50);

                    titleText.setText(getString(contents, "title"));
                    subTitleText.setText(getString(contents, "subtitle"));

                    // The thumbnail takes the card-wide contentsAspect, is fitted whole, and sits
                    // on a white background.
                    thumbnailImageView.setRate(contentsAspect);
                    thumbnailImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    thumbnailImageView.setBackgroundColor(ColorUtil.getColor(getContext(), R.color.white));

                    DefaultImageLoader.getInstance().displayImage(thm_url, thumbnailImageView);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            return convertView;
        }
    }
}
