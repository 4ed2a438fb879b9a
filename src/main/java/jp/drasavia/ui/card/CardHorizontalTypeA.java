/*
 * Shows items side by side in a card, with each cell holding a thumbnail, an optional icon, a
 * title and a subtitle. setData runs the base setup, passes the horizontal-A column and line
 * resources first to setRate and then to createContentView, and shows the content top margin only
 * when the header is hidden. ContentAdapter inflates card_horizontal_a for each new cell, colours
 * and fills the texts, and collapses the empty ones. It loads the thumbnail through
 * DefaultImageLoader and the icon through EmptyImageLoader. The class implements
 * OnItemClickListener, but its onItemClick body is empty.
 */
package jp.drasavia.ui.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.utils.ColorUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CardHorizontalTypeA.java
 * <p/>
 * アイコン 縦
 * Horizontal リストのアイテムを横並びに表示する
 *
 * @see CardHorizontalTypeA
 */
public class CardHorizontalTypeA extends BaseCardView implements AdapterView.OnItemClickListener {

    /**
     * コンストラクタです
     */
    public CardHorizontalTypeA(Context context, View parentView) {
        super(context, parentView);
    }

    @Override
    public void setData(JSONObject data) {
        super.setData(data);

        // setRate is called before createContentView and gets the same column and line resource
        // ids.
        setRate(R.integer.card_horizontal_a_columns, R.integer.card_horizontal_a_line);

        createContentView(new ContentAdapter(), R.integer.card_horizontal_a_columns, R.integer.card_horizontal_a_line, 16, 8);

        // The top margin follows the header: a hidden header (getVisibleHeader false) turns the
        // margin on, and a visible one turns it off.
        setVisibleContentTopMargin(!getVisibleHeader());
    }

    private class ContentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Any exception while counting, such as mListContent being null, makes the adapter
            // report 0 cells instead of failing.
            try {
                int count = columns * line;
                if (count > mListContent.length()) {
                    count = mListContent.length();
                }
                return count;
            } catch (Exception e) {
            }
            return 0;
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
            // Only a new cell is inflated and filled; a recycled convertView comes back unchanged.
            if (convertView == null) {
                try {
                    convertView = View.inflate(getContext(), R.layout.card_horizontal_a, null);

                    CustomImageView thumbnailImage = (CustomImageView) convertView.findViewById(R.id.card_horizontal_image);
                    ImageView imageIcon = (ImageView) convertView.findViewById(R.id.card_horizontal_icon);
                    TextView textTitle = (TextView) convertView.findViewById(R.id.text_title);
                    TextView textSub = (TextView) convertView.findViewById(R.id.text_sub);

                    thumbnailImage.setVisibility(View.GONE);
                    imageIcon.setVisibility(View.GONE);

                    JSONObject contents = mListContent.getJSONObject(position);
                    final String thumbnail = getString(contents, "thm");
                    String iconUrl = getString(contents, "icon");

                    textTitle.setTextColor(colorA85);
                    textSub.setTextColor(colorA50);

                    textTitle.setText(getString(contents, "title"));
                    textSub.setText(getString(contents, "subtitle"));

                    thumbnailImage.setVisibility(View.VISIBLE);
                    imageIcon.setVisibility(View.VISIBLE);

                    // An empty title or subtitle is set to GONE, so that line takes no space in
                    // the cell.
                    textTitle.setVisibility(textTitle.getText().length() == 0 ? View.GONE : View.VISIBLE);
                    textSub.setVisibility(textSub.getText().length() == 0 ? View.GONE : View.VISIBLE);

                    // Thumbnails use the card-wide contentsAspect rather than a per-item hrate,
                    // and are fitted whole with FIT_CENTER over a transparent background.
                    thumbnailImage.setRate(contentsAspect);
                    thumbnailImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    thumbnailImage.setBackgroundColor(ColorUtil.getColor(getContext(), R.color.transparent));
                    DefaultImageLoader.getInstance().displayImage(thumbnail, thumbnailImage);
                    // The icon is loaded only for a non-empty URL that contains http; otherwise
                    // the icon view stays visible but gets no image from here.
                    if (iconUrl.length() > 0 && iconUrl.contains("http")) {
                        EmptyImageLoader.getInstance().displayImage(iconUrl, imageIcon);
                    }
                } catch (JSONException e) {
                    // A JSON failure is printed, and the partly filled cell is still returned.
                    e.printStackTrace();
                }
            }

            return convertView;
        }
    }

    /**
     * Required by AdapterView.OnItemClickListener; the body is empty, so a click does nothing
     * here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
