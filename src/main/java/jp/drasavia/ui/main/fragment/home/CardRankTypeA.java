/*
 * Fills a horizontally scrolling ranking card. setData hands a ContentAdapter to
 * createContentView, and the adapter turns each JSON entry of the inherited mListContent into a
 * card_rank_a row with a thumbnail, rank number, title, subtitle and an optional numeric count.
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
 * 横スクロールタイプ、ランキングタイプA
 */
public class CardRankTypeA extends BaseCardView
{
	public CardRankTypeA(Context context, View view)
	{
		super(context, view);
	}

	@Override
	public void setData(JSONObject json)
	{
		super.setData(json);

		// The adapter takes no arguments because it reads the shared mListContent and the
		// inherited columns and line fields directly.
		createContentView(new ContentAdapter(), R.integer.card_rank_a_columns, R.integer.card_rank_a_line, 16, 1);
	}

	/**
	 * 横スクロール Adapter
	 *
	 */
	private class ContentAdapter extends BaseAdapter
	{
		public ContentAdapter()
		{
		}

		@Override
		public int getCount()
		{
			// Shows at most columns × line entries. With 2 columns, 3 lines and 10 entries the
			// count is 6; with 4 entries it is 4.
			int count = columns * line;
			if (count > mListContent.length())
				count = mListContent.length();
			return count;
		}

		@Override
		public Object getItem(int position)
		{
			JSONObject json = null;
			try
			{
				json = mListContent.getJSONObject(position);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			return json;
		}

		@Override
		public long getItemId(int position)
		{
			// Every position reports id 0, so ids do not tell rows apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			try
			{
				// A recycled view is filled again for this position.
				{
					if (convertView == null)
						convertView = View.inflate(getContext(), R.layout.card_rank_a, null);

					JSONObject json = mListContent.getJSONObject(position);

					// パース
					String pathThm = getString(json, "thm");

					ImageView image = (ImageView) convertView.findViewById(R.id.card_rank_image);
					image.setScaleType(ImageView.ScaleType.CENTER_CROP);

					TextView rankTextView = (TextView) convertView.findViewById(R.id.card_rank_text);
					TextView titleTextView = (TextView) convertView.findViewById(R.id.text_title);
					TextView subTextView = (TextView) convertView.findViewById(R.id.text_sub);
					TextView descTextView = (TextView) convertView.findViewById(R.id.card_rank_count);

					// Hidden first so a recycled row does not keep an earlier count when this
					// entry has an empty or non-numeric description.
					descTextView.setVisibility(View.GONE);

					titleTextView.setText(getString(json, "title"));
					subTextView.setText(getString(json, "subtitle"));
					// order is zero-based, so order 0 is displayed as rank 1.
					rankTextView.setText((getInt(json, "order") + 1) + "");

					String desc = getString(json, "description");
					if (!desc.equals(""))
					{
						try
						{
							int viewCornt = Integer.parseInt(desc);
							// Formats with grouping separators and a minimum width of three, so
							// 12345 becomes "12,345" and 7 becomes "  7"; the separator follows
							// the default locale.
							descTextView.setText(String.format("%1$,3d", viewCornt));
							descTextView.setVisibility(View.VISIBLE);
						}
						catch (NumberFormatException e)
						{
							descTextView.setVisibility(View.GONE);
						}
					}

					DefaultImageLoader.getInstance().displayImage(pathThm, image);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			return convertView;
		}
	}
}
