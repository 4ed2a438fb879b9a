/*
 * Builds a list card whose rows show a cropped thumbnail, an optional icon, a title, a subtitle
 * and a description. setData gives the base card a ContentAdapter with the list A column and line
 * resources and 16, 4. The adapter then reads the shared mListContent, columns and line fields.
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

/**
 * 리스트형 카드<br>
 *
 */
public class CardListTypeA extends BaseCardView
{

	public CardListTypeA(Context context, View parent) {
		super(context, parent);
	}

	@Override
	public void setData(JSONObject obj) {
		super.setData(obj);
		createContentView(new ContentAdapter(), R.integer.card_list_a_columns, R.integer.card_list_a_line, 16, 4);
	}

	private class ContentAdapter extends BaseAdapter
	{
		public ContentAdapter() {

		}

		@Override
		public int getCount() {
			// Row count is columns × line capped by the item count: 1 × 5 = 5 rows with 2 items
			// gives 2.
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
					// Inflated only when nothing is recycled; each call then rebinds every field.
					if(view == null)
						view = View.inflate(getContext(), R.layout.card_list_a, null);
					JSONObject json = mListContent.getJSONObject(position);
					String path = getString(json, "thm");
					String icon = getString(json, "icon");
					ImageView iv = (ImageView)view.findViewById(R.id.card_list_image);
					ImageView icon_iv = (ImageView)view.findViewById(R.id.card_horizontal_icon);
					// Scale types are set on every bind: the thumbnail is cropped to fill, and the
					// icon is stretched to its view's bounds.
					iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
					icon_iv.setScaleType(ImageView.ScaleType.FIT_XY);

					TextView title = (TextView)view.findViewById(R.id.text_title);
					TextView sub = (TextView)view.findViewById(R.id.text_sub);
					TextView desc = (TextView)view.findViewById(R.id.text_desc);

					title.setText(getString(json, "title"));
					sub.setText(getString(json, "subtitle"));
					// Only this card fills a third text line, from the "description" key.
					desc.setText(getString(json, "description"));

					DefaultImageLoader.getInstance().displayImage(path, iv);

					// The icon is requested only for strings containing "http"; otherwise the icon
					// view is not touched.
					if(icon.length() > 0 && icon.contains("http")){
						DefaultImageLoader.getInstance().displayImage(icon, icon_iv);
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

}
