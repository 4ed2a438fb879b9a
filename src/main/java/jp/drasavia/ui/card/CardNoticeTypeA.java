/*
 * Shows notices in a card. Each cell has a coloured category label, a title, a date line taken
 * from subtitle, an optional description and a thumbnail. ContentAdapter builds each new cell
 * through createView, passing State.isSmartphone. When that flag is true, the cell also gets
 * compact rows for items 1 and 2, built by createSubView. Both kinds of view colour their category
 * label through setTypeColor, which matches the label text against string resources, and both pass
 * their row and item to setScheme. setData clears the content view's padding before building the
 * grid.
 */
package jp.drasavia.ui.card;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.core.State;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.ui.common.view.CustomImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CardNoticeTypeA.java
 *
 * お知らせ一覧
 */
public class CardNoticeTypeA extends BaseCardView {

    public CardNoticeTypeA(Context context, View parentView) {
        super(context, parentView);
    }

    @Override
    public void setData(JSONObject data) {
        super.setData(data);
        mContentView.setPadding(0, 0, 0, 0);

        createContentView(new ContentAdapter(), R.integer.card_notice_a_columns, R.integer.card_notice_a_line, 0, 0);
    }

    /**
     * Builds one full notice cell for position; called decides whether compact rows for the
     * following items are added. Any exception is printed, and the view built so far is returned.
     */
    private View createView(boolean called, int position) {

        final View view = View.inflate(getContext(), R.layout.card_notice_a, null);
        try {
            JSONObject contents = mListContent.getJSONObject(position);
            final String thm_url = getString(contents, "thm");
            final CustomImageView image = (CustomImageView) view.findViewById(R.id.card_notice_image);
            final TextView typeText = (TextView) view.findViewById(R.id.card_notice_type_text);
            final RelativeLayout typeLayout = (RelativeLayout) view.findViewById(R.id.card_notice_type_layout);

            final TextView title = (TextView) view.findViewById(R.id.card_notice_title_text);
            final TextView date = (TextView) view.findViewById(R.id.card_notice_date_text);
            final TextView notice = (TextView) view.findViewById(R.id.card_notice_desc_text);

            typeText.setText(getString(contents, "category"));
            title.setText(getString(contents, "title"));
            date.setText(getString(contents, "subtitle"));
            notice.setText(getString(contents, "description"));

            // An empty description is set to GONE, so the cell shows no blank line.
            notice.setVisibility(notice.getText().length() == 0 ? View.GONE : View.VISIBLE);

            // The category text must be set before this call, because the colour is chosen from
            // that text.
            setTypeColor(typeText, typeLayout);

            // An hrate of 0 is replaced by 0.01f before it reaches setRate, so the image never
            // gets a zero ratio.
            float rate = getFloat(contents, "hrate");
            if (rate == 0) {
                rate = 0.01f;
            }
            image.setRate(rate);
            // The thumbnail loads through EmptyImageLoader.
            EmptyImageLoader.getInstance().displayImage(thm_url, image);

            setScheme(view, contents);

            // With called true, up to two compact rows follow under the description. For example,
            // a list of 5 caps length at 3, so the loop builds positions 1 and 2, and position 2
            // gets last set to true. A list of 2 builds only position 1, which is last. A list of
            // 1 builds none.
            if (called) {
                LinearLayout desc = (LinearLayout) view.findViewById(R.id.card_notice_desc_text_layout);

                // 先頭以外の項目を最大2件まで追加する
                int length = mListContent.length();
                if (length > 3) {
                    length = 3;
                }

                for (int a = 1; a < length; a++) {
                    View child = createSubView(a, a == length - 1);
                    desc.addView(child);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Builds a compact row with category, title and date for position; last hides the row's bottom
     * margin. JSON and null-pointer failures are printed, and the partly filled view is returned.
     */
    private View createSubView(int position, boolean last) {
        final View view = View.inflate(getContext(), R.layout.include_card_notice_text, null);
        try {
            JSONObject contents = mListContent.getJSONObject(position);

            final TextView typeText = (TextView) view.findViewById(R.id.card_notice_type_text);
            final RelativeLayout typeLayout = (RelativeLayout) view.findViewById(R.id.card_notice_type_layout);

            final TextView title = (TextView) view.findViewById(R.id.card_notice_title_text);
            final TextView date = (TextView) view.findViewById(R.id.card_notice_date_text);

            if (last) {
                final RelativeLayout bottomMargin = (RelativeLayout) view.findViewById(R.id.include_card_notice_bottom_margin);
                bottomMargin.setVisibility(View.GONE);
            }

            typeText.setText(getString(contents, "category"));
            title.setText(getString(contents, "title"));
            date.setText(getString(contents, "subtitle"));

            setTypeColor(typeText, typeLayout);

            setScheme(view, contents);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Colours a category label from its text. A match with one of six notice string resources
     * picks a fixed colour, which is used for the label text and the container background, while
     * the label's own background gets colorCard. An unmatched category, or any exception while
     * comparing, leaves tcolor at 0, which is fully transparent.
     */
    private void setTypeColor(TextView text, RelativeLayout container) {
        final Resources res = getContext().getResources();
        String type = text.getText().toString();
        int tcolor = 0;

        try {
            if (type.equals(res.getString(R.string.notice_list_notice))) {
                tcolor = Color.parseColor("#ff3c00");
            } else if (type.equals(res.getString(R.string.notice_list_importance))) {
                tcolor = Color.parseColor("#e60012");
            } else if (type.equals(res.getString(R.string.notice_list_events))) {
                tcolor = Color.parseColor("#8957a1");
            } else if (type.equals(res.getString(R.string.notice_list_maintenance))) {
                tcolor = Color.parseColor("#30c6a8");
            } else if (type.equals(res.getString(R.string.notice_list_cartoon_introduction))) {
                tcolor = Color.parseColor("#00a8ff");
            } else if (type.equals(res.getString(R.string.notice_list_novel_introduction))) {
                tcolor = Color.parseColor("#c000ff");
            }
        } catch (Exception e) {
        }
        text.setTextColor(tcolor);
        text.setBackgroundColor(colorCard);
        container.setBackgroundColor(tcolor);
    }

    private class ContentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count is capped at columns times line and at the list length, e.g. 1 by 1 shows
            // one cell even for 5 notices.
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
            // The smartphone flag decides whether the new cell gets the compact rows; a recycled
            // view is returned without rebuilding.
            if (convertView == null) {
                convertView = createView(State.isSmartphone, position);
            }
            return convertView;
        }
    }
}
