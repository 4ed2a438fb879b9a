/*
 * Renders a notice card as a grid. setData hands a ContentAdapter and integer resources for
 * columns and lines to createContentView, then hides the content bottom margin. The adapter count
 * is columns times line, capped at the list length. Each cell, new or recycled, is filled with the
 * item's thm image, title and subtitle, and is linked with setScheme.
 */
package jp.drasavia.ui.main.fragment.home;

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
	public CardNoticeTypeB(Context context, View view) {
		super(context, view);
	}
	public void setData(final JSONObject json) {
		super.setData(json);
		createContentView(new ContentAdapter(), R.integer.card_notice_b_columns,R.integer.card_notice_b_line,0,16);
		setVisibleContentBottomMargin(false);
	}

	private class ContentAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			int number =  columns * line;
			// Example: 3 columns and 2 lines give 6, reduced to 4 when the list holds 4 items.
			if(number > mListContent.length()) number = mListContent.length();
			return number;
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

			// A recycled view is filled again for this position.
			{
				if(card_view == null) card_view = View.inflate(getContext(), R.layout.card_notice_b, null);
				try{
					JSONObject object = mListContent.getJSONObject(position);
					String thm = getString(object, "thm");
					ImageView iv = (ImageView) card_view.findViewById(R.id.card_notice_image);
					TextView tvTitle = (TextView) card_view.findViewById(R.id.card_notice_title_text);
					TextView tvSub = (TextView) card_view.findViewById(R.id.card_notice_sub_text);
					tvTitle.setText(getString(object, "title"));
					tvSub.setText(getString(object, "subtitle"));
					DefaultImageLoader.getInstance().displayImage(thm, iv);

					// The link covers the whole card, so tapping anywhere on it follows the item's
					// scheme.
					setScheme(card_view, object);
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return card_view;
		}
	}
}
