/*
 * Shows notices in a card as cells of a thumbnail, a title and a subtitle, with no category label
 * or colouring. setData runs the base setup, builds the grid with createContentView using the
 * notice-B columns and lines and margins of 0 and 16, then removes the content bottom margin.
 * ContentAdapter inflates card_notice_b for each new cell, fills it from the item at that
 * position, and passes the cell and item to setScheme.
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

import org.json.JSONException;
import org.json.JSONObject;

public class CardNoticeTypeB extends BaseCardView {

    public CardNoticeTypeB(Context context, View parentView) {
        super(context, parentView);
    }

    @Override
    public void setData(JSONObject data) {
        super.setData(data);

        createContentView(new ContentAdapter(), R.integer.card_notice_b_columns, R.integer.card_notice_b_line, 0, 16);
        setVisibleContentBottomMargin(false);
    }

    private class ContentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // For example, 1 column by 3 lines shows at most 3 notices, and a 2-item list shows 2.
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
            // Only a new cell is built; a recycled convertView comes back without being refilled.
            if (convertView == null) {
                // The layout is inflated before the try, so a JSON failure still returns an
                // inflated but empty cell.
                convertView = View.inflate(getContext(), R.layout.card_notice_b, null);
                try {
                    JSONObject contents = mListContent.getJSONObject(position);
                    String thm_url = getString(contents, "thm");
                    ImageView thumbnail = (ImageView) convertView.findViewById(R.id.card_notice_image);
                    TextView title = (TextView) convertView.findViewById(R.id.card_notice_title_text);
                    TextView sub = (TextView) convertView.findViewById(R.id.card_notice_sub_text);

                    title.setText(getString(contents, "title"));
                    sub.setText(getString(contents, "subtitle"));

                    // The image is loaded from the thm URL with no check on its content, unlike
                    // the guarded icon loads in the list and horizontal cards.
                    DefaultImageLoader.getInstance().displayImage(thm_url, thumbnail);
                    setScheme(convertView, contents);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return convertView;
        }
    }
}
