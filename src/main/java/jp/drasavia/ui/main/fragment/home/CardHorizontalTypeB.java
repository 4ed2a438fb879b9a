/*
 * Builds a horizontal card of thumbnail tiles with a title and subtitle. It inflates the same
 * card_horizontal_a layout as type A but never binds that layout's icon view. setData gives the
 * base card a ContentAdapter with the horizontal B column and line resources and 8, 8 as the last
 * two arguments. The adapter reads the shared mListContent, columns and line fields.
 */
package jp.drasavia.ui.main.fragment.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.imageloader.DefaultImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 가로 카드형 B<br>
 *
 */
public class CardHorizontalTypeB extends BaseCardView
{

	public CardHorizontalTypeB(Context context, View parent) {
		super(context, parent);
	}

	@Override
	public void setData(JSONObject obj) {
		super.setData(obj);
		createContentView(new ContentAdapter(), R.integer.card_horizontal_b_columns, R.integer.card_horizontal_b_line, 8, 8);
	}

	private class ContentAdapter extends BaseAdapter
	{

		public ContentAdapter() {
		}

		@Override
		public int getCount() {
			// Cell count is columns × line capped by the item count: 3 × 2 = 6 slots with 4 items
			// gives 4.
			int contentsCnt = columns * line;
			if(contentsCnt > mListContent.length()){
				contentsCnt = mListContent.length();
			}
			return contentsCnt;
		}

		@Override
		public Object getItem(int position) {
			JSONObject item = null;
			try {
				item = mListContent.getJSONObject(position);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return item;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = convertView;

			// A recycled convertView is bound again for this position.
			{
				try
				{
					// Inflated only when nothing is recycled; each call then rebinds text and
					// thumbnail.
					if(view == null)
						view = View.inflate(getContext(), R.layout.card_horizontal_a, null);
					JSONObject json = mListContent.getJSONObject(position);
					String path = getString(json, "thm");
					final CustomImageView iv = (CustomImageView)view.findViewById(R.id.card_horizontal_image);

					TextView title = (TextView)view.findViewById(R.id.text_title);
					TextView sub = (TextView)view.findViewById(R.id.text_sub);

					title.setText(getString(json, "title"));
					sub.setText(getString(json, "subtitle"));

					iv.setRate(getFloat(json, "hrate"));
					DefaultImageLoader.getInstance().displayImage(path, iv);
				}
				catch (JSONException e)
				{
					// On a JSON failure the view is still returned, showing whatever it held
					// before.
					e.printStackTrace();
				}
			}

			return view;
		}

	}

}
