/*
 * Shows genre tiles in one horizontally scrolling row. setData hides the card when there is no
 * list content. Otherwise it clears the content view and adds a new GenreContentLayout, whose
 * constructor reads the card's already-set mListContent, sorts it by order and inflates one tile
 * per item. Each tile gets its image and title from its JSON object and is passed to setScheme.
 */
package jp.drasavia.ui.main.home.card;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import jp.drasavia.R;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.ui.card.BaseCardView;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardGenreTypeA extends BaseCardView{
	private int spacing = 0;
	private int padding = 0;

	/**
	 * As an inner class, it reads the outer card's list and header visibility, so it must be
	 * constructed after super.setData has filled mListContent.
	 */
	public class GenreContentLayout extends HorizontalScrollView
	{
		/**
		 * Fling thresholds: a fling must cover more than 5 pixels horizontally at over 300 pixels
		 * per second.
		 */
		private static final int SWIPE_MIN_DISTANCE = 5;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;
		private GestureDetector mGestureDetector;
		private ArrayList mItems = null;
		/**
		 * Index of the feature that the fling handler last scrolled to.
		 */
		private int mActiveFeature = 0;

		public GenreContentLayout(Context aContext)
		{
			super(aContext);

			setHorizontalScrollBarEnabled(false);

			LinearLayout content = new LinearLayout(getContext());
			ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			content.setLayoutParams(params);
			content.setOrientation(LinearLayout.HORIZONTAL);
			// Left and right padding is 12dp; the top gets 12dp only when the header is hidden,
			// and 0 otherwise.
			content.setPadding((int)DisplayUtil.convertDpToPixel(12, getContext()), getVisibleHeader() ? 0 : (int)DisplayUtil.convertDpToPixel(12, getContext()), (int)DisplayUtil.convertDpToPixel(12, getContext()), 0);
			addView(content);

			// items
			try {
				// Any exception ends tile building silently and keeps the tiles already added.
				JSONArray list = JSONUtil.sort(mListContent, "order");
				int count = list.length();
				for (int i = 0; i < count; i++) {
					JSONObject data = list.optJSONObject(i);
					String title = JSONUtil.get(data, "title", "");
					String thm = JSONUtil.get(data, "thm", "");

					View view = View.inflate(aContext, R.layout.search_card_view_parts_genre, null);

					RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.search_parts_genre_layout);
					ImageView image = (ImageView)view.findViewById(R.id.search_parts_genre_image);
					image.setColorFilter(ContextCompat.getColor(getContext(), R.color.g_30));
					TextView text = (TextView)view.findViewById(R.id.search_parts_genre_text);

					EmptyImageLoader.getInstance().displayImage(thm, image);
					text.setText(title);

					RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
					// These margins of 8 are raw pixels, not dp, so they appear smaller on denser
					// screens.
					imageParams.topMargin = 8;
					image.setLayoutParams(imageParams);

					RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) text.getLayoutParams();
					textParams.bottomMargin = 8;
					text.setLayoutParams(textParams);

					// Tiles are separated by 10dp on the right; the last tile gets none, so the
					// row ends at the padding.
					int marginRight = DisplayUtil.dpToPx(10, getContext());
					if(i == (count-1)) marginRight = DisplayUtil.dpToPx(0, getContext());
					ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams)layout.getLayoutParams();
					params2.setMargins(0, 0, marginRight, 0);

					CardGenreTypeA.this.setScheme(view, data);
					content.addView(view);

				}
			} catch (Exception e) {
			}

		}

		class MyGestureDetector extends GestureDetector.SimpleOnGestureListener
		{
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				try {
					float xDiff = e1.getX() - e2.getX();
					if (xDiff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
					{
						int featureWidth = getMeasuredWidth();
						mActiveFeature = (mActiveFeature < (mItems.size() - 1))? mActiveFeature + 1:mItems.size() -1;
						smoothScrollTo(mActiveFeature*featureWidth, 0);
						return true;
					}
					else if (-xDiff > SWIPE_MIN_DISTANCE&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
					{
						int featureWidth = getMeasuredWidth();
						mActiveFeature = (mActiveFeature > 0)? mActiveFeature - 1:0;
						smoothScrollTo(mActiveFeature*featureWidth, 0);
						return true;
					}
				} catch (Exception e) {
					Log.e("Fling", "There was an error processing the Fling event:" + e.getMessage());
				}
				return false;
			}
		}
	}



	public CardGenreTypeA(Context context, View view) {
		super(context, view);
	}

	@Override
	public void setData(JSONObject data) {
		super.setData(data);
		try
		{
			if(mListContent == null || mListContent.length() == 0)
			{
				setVisibleGone();
				return;
			}
			// Clearing first means a repeated setData replaces the row instead of appending a
			// second one.
			mContentView.removeAllViews();

			spacing = DisplayUtil.dpToPx(1, getContext());
			// Zero-dp padding leaves the content view flush with the card edges.
			padding = (int) DisplayUtil.convertDpToPixel(0, getContext());

			mContentView.setPadding(padding, 0, padding, 0);
			RelativeLayout layout = new RelativeLayout(getContext());
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The scroll view is wrapped in a RelativeLayout, which is added at full width and
			// wrapped height.
			layout.addView(new GenreContentLayout(getContext()));
			mContentView.addView(layout,params);

		}
		catch(Exception e) { }
	}
}
