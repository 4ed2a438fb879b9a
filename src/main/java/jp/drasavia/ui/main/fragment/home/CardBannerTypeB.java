/*
 * Builds a banner card whose cells are single thumbnail images, each scaled by the item's hrate
 * and passed, with its item, to the base card's setScheme. Unlike type A it leaves the content
 * view's margins as they are and never shows ads; setData only passes the banner B column and line
 * resources to createContentView and hides the bottom margin.
 */
package jp.drasavia.ui.main.fragment.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.drasavia.R;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.utils.DrasaviaUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 가로 카드형 B<br>
 *
 */
public class CardBannerTypeB extends BaseCardView
{

	public CardBannerTypeB(Context context, View parent) {
		super(context, parent);
	}

	@Override
	public void setData(JSONObject obj) {
		super.setData(obj);
		createContentView(new ContentAdapter(), R.integer.card_banner_b_columns, R.integer.card_banner_b_line, 0, 0);
		setVisibleContentBottomMargin(false);
	}

	private class ContentAdapter extends BaseAdapter
	{

		public ContentAdapter() {
		}

		@Override
		public int getCount() {
			// Cell count is columns × line, capped by the item count: 2 × 2 = 4 slots with 3 items
			// gives 3.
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

			// Only a new frame is built and bound; a recycled convertView is returned unchanged.
			if(view == null)
			{
				view = new FrameLayout(getContext());
				((FrameLayout)view).setForeground(DrasaviaUtil.getResDrawable(getContext(), R.drawable.list_selector_default));

				// The image is added before the JSON is read, so a failed lookup still leaves an
				// empty image in a frame with the selector foreground.
				CustomImageView img = new CustomImageView(getContext());
				((FrameLayout)view).addView(img);

				try
				{
					JSONObject json = mListContent.getJSONObject(position);
					String path = getString(json, "thm");

					img.setScaleType(ImageView.ScaleType.CENTER_CROP);
					img.setRate(getFloat(json, "hrate"));
					setScheme(view, json);
					DefaultImageLoader.getInstance().displayImage(path, img);

				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

			return view;


		}



	}

}
