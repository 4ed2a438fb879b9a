/*
 * Renders a notice card. setData hands a ContentAdapter and integer resources for columns and
 * lines to createContentView. Each new adapter cell inflates card_notice_a through createView,
 * which fills the image, category, title, subtitle and description from the item at that position.
 * On smartphones, it also appends text rows for items 1 and 2 built by createSubView. setTypeColor
 * gives the category label a color and border by comparing its text with six localized notice-type
 * strings.
 */
package jp.drasavia.ui.main.fragment.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.imageloader.DefaultImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class CardNoticeTypeA extends BaseCardView {

	public CardNoticeTypeA(Context context, View view) {
		super(context, view);
	}

	public void setData(final JSONObject json) {
		super.setData(json);
		final float scale = getContext().getResources().getDisplayMetrics().density;
		// Converts 16dp to pixels, for example 32 at a density of 2.0.
		final int padding5dp = (int)(16 * scale);

		// Padding is removed so the notice layout fills the content area edge to edge.
		mContentView.setPadding(0, 0, 0, 0);
		createContentView(new ContentAdapter(), R.integer.card_notice_a_columns, R.integer.card_notice_a_line, 0, 16);
	}

	private class ContentAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The count is not capped at the list length. Positions past the end throw in
			// createView, and that catch returns the inflated layout unfilled.
			return columns * line;
		}

		@Override
		public Object getItem(int position) {
			JSONObject object = null;
			try {
				object = mListContent.getJSONObject(position);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return object;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View card_view = convertView;

			// Only newly created cells are filled. A recycled view is returned with the content it
			// already has.
			if(card_view == null ) {
				card_view = createView(DrasaviaState.isSmartphone, position);
			} else {

			}
			return card_view;
		}
	}

	private View createView(final boolean isSmartphone, final int position) {
		final View card_view = View.inflate(getContext(), R.layout.card_notice_a, null);

		// Each created cell hides the content bottom margin view if one exists.
		if(mContentBottomMarginView != null) {
			mContentBottomMarginView.setVisibility(View.GONE);
		}

		try {
			final JSONObject object = mListContent.getJSONObject(position);
			final String thm = getString(object, "thm");

			final CustomImageView iv = (CustomImageView) card_view.findViewById(R.id.card_notice_image);
			final FrameLayout first_layout = (FrameLayout) card_view.findViewById(R.id.card_notice_first_notice);

			final TextView tvType = (TextView) card_view.findViewById(R.id.card_notice_type_text);
			final TextView tvTitle = (TextView) card_view.findViewById(R.id.card_notice_title_text);
			final TextView tvDate = (TextView) card_view.findViewById(R.id.card_notice_date_text);
			final TextView tvDesc = (TextView) card_view.findViewById(R.id.card_notice_desc_text);
			tvType.setText(getString(object, "category"));
			tvTitle.setText(getString(object, "title"));
			tvDate.setText(getString(object, "subtitle"));
			tvDesc.setText(getString(object, "description"));
			// Must run after the category text is set, because it reads the label's text.
			setTypeColor(tvType);

			iv.setRate(getFloat(object, "hrate"));
			DefaultImageLoader.getInstance().displayImage(thm, iv);
			// Only the first-notice area gets the link, not the whole card.
			setScheme(first_layout, object);

			if(isSmartphone) {
				final LinearLayout layouyt = (LinearLayout)card_view.findViewById(R.id.card_notice_desc_text_layout);
				int cnt = mListContent.length();
				// Example: 5 items cap cnt at 3, so rows for items 1 and 2 are added. With 1 item,
				// no rows are added. These rows always use items 1 and 2, whatever the cell's
				// position.
				if(cnt > 3) {
					cnt = 3;
				}
				for(int i = 1; i < cnt;i++) {
					layouyt.addView(createSubView(i));
				}
			}
		} catch(JSONException | NullPointerException e) {
			e.printStackTrace();
		}
		return card_view;
	}

	/**
	 * Builds a text-only row with category, title and subtitle. The whole row is linked.
	 */
	private View createSubView(final int position) {
		View card_view = View.inflate(getContext(), R.layout.include_card_notice_text, null);

		try {
			final JSONObject object = mListContent.getJSONObject(position);

			final TextView tvType = (TextView) card_view.findViewById(R.id.card_notice_type_text);
			final TextView tvTitle = (TextView) card_view.findViewById(R.id.card_notice_title_text);
			final TextView tvDate = (TextView) card_view.findViewById(R.id.card_notice_date_text);
			tvType.setText(getString(object, "category"));
			tvTitle.setText(getString(object, "title"));
			tvDate.setText(getString(object, "subtitle"));
			setTypeColor(tvType);
			setScheme(card_view, object);

		} catch(JSONException | NullPointerException e) {
			e.printStackTrace();
		}

		return card_view;
	}

	/**
	 * Compares the label text with six string resources. If none matches, the label keeps its
	 * default color and background.
	 */
	private void setTypeColor(TextView tv) {

		Resources r = getContext().getResources();
		final String texttype = tv.getText().toString();

		if (texttype.equals(r.getString(R.string.notice_list_notice))) {

			tv.setTextColor(Color.parseColor("#ff3c00"));
			tv.setBackgroundResource(R.drawable.border_notice);

		} else if (texttype.equals(r.getString(R.string.notice_list_importance))) {

			tv.setTextColor(Color.parseColor("#e60012"));
			tv.setBackgroundResource(R.drawable.border_importance);

		} else if (texttype.equals(r.getString(R.string.notice_list_events))) {

			tv.setTextColor(Color.parseColor("#8957a1"));
			tv.setBackgroundResource(R.drawable.border_event);

		} else if (texttype.equals(r.getString(R.string.notice_list_maintenance))) {

			tv.setTextColor(Color.parseColor("#30c6a8"));
			tv.setBackgroundResource(R.drawable.border_maintenance);

		} else if (texttype.equals(r.getString(R.string.notice_list_cartoon_introduction))) {

			tv.setTextColor(Color.parseColor("#00a8ff"));
			tv.setBackgroundResource(R.drawable.border_manga);

		} else if (texttype.equals(r.getString(R.string.notice_list_novel_introduction))) {

			tv.setTextColor(Color.parseColor("#c000ff"));
			tv.setBackgroundResource(R.drawable.border_novel);
		}
	}
}
