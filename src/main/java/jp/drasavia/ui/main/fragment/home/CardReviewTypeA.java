/*
 * Fills a single-column horizontal review card. setData clears the content padding and passes a
 * ContentAdapter to createContentView. The adapter renders each entry of mListContent as a
 * card_review_a view, with the item's image, optional icon and texts on top. From the entry's
 * nested option object it adds a profile image, a nickname and a comment.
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
 * 横スクロールタイプ、コメントタイプA
 */
public class CardReviewTypeA extends BaseCardView
{
	public CardReviewTypeA(Context context, View view)
	{
		super(context, view);
	}

	@Override
	public void setData(JSONObject json)
	{
		super.setData(json);

		int padding = ((int) (16 * getContext().getResources().getDisplayMetrics().density));
		mContentView.setPadding(0, 0, 0, 0);

		// Passes integer_1 as both the column and the line resource; getCount below still caps the
		// count at the length of mListContent.
		createContentView(new ContentAdapter(), R.integer.integer_1, R.integer.integer_1, 16, 16);
	}

	/**
	 * 横スクロール ＡＤＡＰＴＥＲ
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
			// Returns at most columns × line entries, and never more entries than exist.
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
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A new layout is inflated whenever mListContent is non-null, so a passed-in
			// convertView is reused only when the list is null.
			if (convertView == null || (mListContent != null))
			{
				convertView = View.inflate(getContext(), R.layout.card_review_a, null);
			}

			try
			{
				JSONObject json = mListContent.getJSONObject(position);

				// パース

				ImageView image = (ImageView) convertView.findViewById(R.id.card_comment_image);
				ImageView icon = (ImageView) convertView.findViewById(R.id.card_comment_icon);
				TextView title = (TextView) convertView.findViewById(R.id.card_comment_title);
				TextView subtitle = (TextView) convertView.findViewById(R.id.card_comment_sub);
				TextView desc = (TextView) convertView.findViewById(R.id.card_comment_desc);

				DefaultImageLoader.getInstance().displayImage(getString(json, "thm"), image);

				String pathIcon = getString(json, "icon");
				// The icon is shown only for a non-empty path containing "http"; otherwise its
				// visibility stays as the layout sets it.
				if (pathIcon.length() > 0 && pathIcon.contains("http"))
				{
					icon.setVisibility(View.VISIBLE);
					DefaultImageLoader.getInstance().displayImage(pathIcon, icon);
				}

				title.setText(getString(json, "title"));
				subtitle.setText(getString(json, "subtitle"));
				desc.setText(getString(json, "description"));

				// Must run while json is still the top-level entry, because the next step replaces
				// it with the option object.
				setScheme(convertView, json);

				ImageView profile = (ImageView) convertView.findViewById(R.id.card_comment_profile);
				TextView nickname = (TextView) convertView.findViewById(R.id.card_comment_nickname);
				TextView comment = (TextView) convertView.findViewById(R.id.card_comment_text);

				// A missing option object throws and is caught, leaving the item part filled but
				// the profile, nickname and comment views unset.
				json = json.getJSONObject("option");

				DefaultImageLoader.getInstance().displayImage(getString(json, "thm2"), profile);
				nickname.setText(getString(json, "text1"));
				comment.setText(getString(json, "text2"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return convertView;
		}
	}
}
