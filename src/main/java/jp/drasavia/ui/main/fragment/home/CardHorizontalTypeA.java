/*
 * Builds a horizontal card of tiles from the card's own contents. Each tile shows a thumbnail
 * scaled by hrate, a title, a subtitle and an optional icon. setData gives the inherited base card
 * a ContentAdapter with the horizontal A column and line resources and 8, 4. The adapter then
 * reads the shared mListContent, columns and line fields. onItemClick has an empty body.
 */
package jp.drasavia.ui.main.fragment.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.ui.detailview.imageloader.EmptyImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 가로 카드형 A<br>
 *
 */
public class CardHorizontalTypeA extends BaseCardView implements AdapterView.OnItemClickListener
{
	public CardHorizontalTypeA(Context context, View parent) {
		super(context, parent);
	}

	@Override
	public void setData(JSONObject obj) {
		super.setData(obj);
		createContentView(new ContentAdapter(), R.integer.card_horizontal_a_columns, R.integer.card_horizontal_a_line, 8, 4);
	}

	private class ContentAdapter extends BaseAdapter
	{
		public ContentAdapter() {
		}

		@Override
		public int getCount() {
			// Cell count is the grid size capped by the item count: 4 columns × 1 line with 6
			// items gives 4.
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
					// Inflated only when nothing is recycled; every path below then rebinds the
					// view.
					if(view == null)
						view = View.inflate(getContext(), R.layout.card_horizontal_a, null);
					JSONObject json = mListContent.getJSONObject(position);
					String pathThm = getString(json, "thm");
					String pathIcon = getString(json, "icon");
					final CustomImageView iv = (CustomImageView)view.findViewById(R.id.card_horizontal_image);

					final ImageView icon = (ImageView)view.findViewById(R.id.card_horizontal_icon);
					TextView title = (TextView)view.findViewById(R.id.text_title);
					TextView sub = (TextView)view.findViewById(R.id.text_sub);

					title.setText(getString(json, "title"));
					sub.setText(getString(json, "subtitle"));

					iv.setRate(getFloat(json, "hrate"));
					DefaultImageLoader.getInstance().displayImage(pathThm, iv);
					// The icon goes through EmptyImageLoader rather than DefaultImageLoader and is
					// requested only for strings containing "http"; otherwise the icon view is not
					// touched.
					if(pathIcon.length() > 0 && pathIcon.contains("http")){
						EmptyImageLoader.getInstance().displayImage(pathIcon, icon);
					}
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
	}
}
