/*
 * Shows each item of the data's contents array as a list row with a thumbnail, an optional icon, a
 * title, a subtitle and a description. setData reads the array from data itself and hands it to a
 * ContentAdapter, which replaces mListContent with it. It then builds the list with
 * createContentListTypeView, passing the item total with margins of 16 and 4. Rows are inflated
 * from card_list_a and filled once, when first created.
 */
package jp.drasavia.ui.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CardListTypeA.java
 *
 * @see JSONObject
 */
public class CardListTypeA extends BaseCardView {

    public CardListTypeA(Context context, View parentView) {
        super(context, parentView);
    }

    @Override
    public void setData(JSONObject data) {
        super.setData(data);

        getContext().getResources().getInteger(R.integer.card_list_a_line);
        try {
            this.line = -1;
            // getJSONArray throws JSONException when contents is missing or not an array; the
            // catch below prints it and builds no list.
            int totalCount = data.getJSONArray("contents").length();
            DebugLog.v("### CardListTypeA contents", totalCount, data.getJSONArray("contents").length());
            JSONArray array = data.getJSONArray("contents");
            ContentAdapter adapter = new ContentAdapter(array);
            // The item total is passed where the other cards pass a line resource id; the column
            // count comes from card_list_a_columns.
            createContentListTypeView(adapter, getContext().getResources().getInteger(R.integer.card_list_a_columns), totalCount, 16, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * contents リストを表示する
     */
    private class ContentAdapter extends BaseAdapter {

        public ContentAdapter() {
            super();
        }

        /**
         * Replaces the card's shared mListContent with the given array, so every adapter method
         * below reads this array.
         */
        public ContentAdapter(JSONArray contents) {
            super();
            mListContent = contents;
        }

        @Override
        public int getCount() {

            // The result is capped at the array length, e.g. a product of 30 with 25 items gives
            // 25.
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
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Only a new row is inflated and filled; a recycled convertView is returned as it is.
            if (convertView == null) {
                try {

                    convertView = View.inflate(getContext(), R.layout.card_list_a, null);

                    JSONObject contents = mListContent.getJSONObject(position);
                    String thm_url = getString(contents, "thm");
                    String iconUrl = getString(contents, "icon");

                    CustomImageView thumbnailImage = (CustomImageView) convertView.findViewById(R.id.card_list_image);
                    CustomImageView imageIcon = (CustomImageView) convertView.findViewById(R.id.card_horizontal_icon);
                    TextView textTitle = (TextView) convertView.findViewById(R.id.text_title);
                    TextView textSub = (TextView) convertView.findViewById(R.id.text_sub);
                    TextView textDesc = (TextView) convertView.findViewById(R.id.text_desc);

                    textTitle.setTextColor(colorA85);
                    textSub.setTextColor(colorA70);
                    textDesc.setTextColor(colorA50);

                    textTitle.setText(getString(contents, "title"));
                    textSub.setText(getString(contents, "subtitle"));
                    textDesc.setText(getString(contents, "description"));

                    // Thumbnails take the card-wide contentsAspect; the icon is loaded only when
                    // its URL is non-empty and contains http.
                    thumbnailImage.setRate(contentsAspect);
                    DefaultImageLoader.getInstance().displayImage(thm_url, thumbnailImage);
                    if (iconUrl.length() > 0 && iconUrl.contains("http")) {
                        DefaultImageLoader.getInstance().displayImage(iconUrl, imageIcon);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return convertView;
        }
    }
}
