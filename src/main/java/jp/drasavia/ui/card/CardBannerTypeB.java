/*
 * Shows banner thumbnails in a grid card with no minimum item count. setData runs the base setup,
 * builds the grid from ContentAdapter with the banner-B column and line resources, and drops the
 * content bottom margin. Each new cell is a CustomImageView that is shaped by the item's hrate,
 * cropped to fill, and loaded from its thm URL.
 */
package jp.drasavia.ui.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import jp.drasavia.R;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.ui.common.view.CustomImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class CardBannerTypeB extends BaseCardView {

    public CardBannerTypeB(Context context, View parentView) {
        super(context, parentView);
    }

    @Override
    public void setData(JSONObject data) {
        super.setData(data);

        createContentView(new ContentAdapter(), R.integer.card_banner_b_columns, R.integer.card_banner_b_line, 0, 0);

        setVisibleContentBottomMargin(false);
    }
    /**
     * バナー一覧のアダプタークラス
     */
    private class ContentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // At most columns times line cells are shown, and fewer when the list is shorter; 2 by
            // 3 with 4 items gives 4.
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
            // Only a freshly made cell is filled; a recycled convertView is returned as it is,
            // without being rebound to position.
            if (convertView == null) {
                convertView = new CustomImageView(getContext());
                JSONObject contents;
                try {
                    contents = mListContent.getJSONObject(position);
                    String thm_url = getString(contents, "thm");
                    ((CustomImageView) convertView).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((CustomImageView) convertView).setRate(getFloat(contents, "hrate"));
                    setScheme(convertView, contents);
                    DefaultImageLoader.getInstance().displayImage(thm_url, (ImageView) convertView);
                } catch (JSONException e) {
                    // A missing or non-object item leaves an empty image view, which is still
                    // returned.
                    e.printStackTrace();
                }
            }
            return convertView;
        }
    }
}
