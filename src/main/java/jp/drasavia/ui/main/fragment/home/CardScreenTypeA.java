/*
 * Builds a card from the first entry of mListContent after the base class has bound the JSON. A
 * header (image, optional icon, title, subtitle, description) is filled into the card_screen_a
 * layout, which is inflated once and reused on later binds. When that entry also has an "items"
 * array and an "option" object, a ScreenContentLayout is added below the header. It is a
 * horizontal scroller of fixed-width tiles, one per item, each with its own image, title and
 * optional coloured button.
 */
package jp.drasavia.ui.main.fragment.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.utils.DisplayUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardScreenTypeA extends BaseCardView{
	private LinearLayout mCardLayout;
	private int spacing = 0;
	private int padding = 0;

	public CardScreenTypeA(Context context, View view) {
		super(context, view);
	}

	@Override
	public void setData(JSONObject json) {
		super.setData(json);
		// Padding is worked out only on the first bind, and 0dp gives 0px, so the content view
		// ends up with no side padding.
		if(mCardLayout == null){
			spacing = DisplayUtil.dpToPx(1, getContext());
			padding = (int)DisplayUtil.convertDpToPixel(0, getContext());
			mContentView.setPadding(padding, 0, padding, 0);
		}

		// With an empty list nothing is touched, and whatever a previous bind added stays on
		// screen.
		if(mListContent.length() > 0){
			// Removing all views also detaches the reused mCardLayout, so adding it again at the
			// end does not fail because the view already has a parent.
			mContentView.removeAllViews();
			if(mCardLayout == null){
				mCardLayout = (LinearLayout)((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.card_screen_a, null);
			}

			try {
				JSONObject jsonObject = mListContent.getJSONObject(0);
				LinearLayout mainLayout = (LinearLayout)mCardLayout.findViewById(R.id.card_screen_maintview);
				ImageView image = (ImageView)mCardLayout.findViewById(R.id.card_screen_image);
				ImageView icon = (ImageView)mCardLayout.findViewById(R.id.card_screen_icon);
				TextView title = (TextView)mCardLayout.findViewById(R.id.card_screen_title);
				TextView subtitle = (TextView)mCardLayout.findViewById(R.id.card_screen_sub);
				TextView desc = (TextView)mCardLayout.findViewById(R.id.card_screen_desc);
				String txt = getString(jsonObject, "thm");
				// An empty "thm" hides the whole header block, and its texts and icon are then
				// left as they were.
				if(txt.isEmpty()){
					mainLayout.setVisibility(View.GONE);
				}else{
					mainLayout.setVisibility(View.VISIBLE);
					DefaultImageLoader.getInstance().displayImage(txt, image);
					title.setText(getString(jsonObject, "title"));
					subtitle.setText(getString(jsonObject, "subtitle"));
					desc.setText(getString(jsonObject, "description"));

					String pathIcon = getString(jsonObject, "icon");
					// The icon is shown only for a non-empty path containing "http". Otherwise its
					// visibility is left as the layout or the previous bind set it.
					if(pathIcon.length() > 0 && pathIcon.contains("http")){
						icon.setVisibility(View.VISIBLE);
						DefaultImageLoader.getInstance().displayImage(pathIcon, icon);
					}
				}
				setScheme(mCardLayout, jsonObject);
				// optJSONArray and optJSONObject return null if "items" or "option" is missing; the
				// strip is then skipped, but mCardLayout is still added.
				JSONArray arr = jsonObject.optJSONArray("items");
				JSONObject option = jsonObject.optJSONObject("option");
				TextView optiontext = (TextView)mCardLayout.findViewById(R.id.card_screen_optiontext);
				RelativeLayout layout = (RelativeLayout)mCardLayout.findViewById(R.id.card_screen_content);
				// Clears the previous strip so each bind holds at most one
				// ScreenContentLayout.
				layout.removeAllViews();

				if(arr != null && arr.length() > 0 && option != null){
					txt = getString(option, "text1");
					if(txt.isEmpty()){
						optiontext.setVisibility(View.GONE);
					}else{
						optiontext.setVisibility(View.VISIBLE);
						optiontext.setText(txt);
					}

					// The aspect rate is height over width, each defaulting to 1. For example,
					// itemheight 9 and itemwidth 16 give 0.5625, which every tile image receives
					// through setRate.
					float itemheight = (float)getFloat(option, "itemheight", 1f);
					float itemwidth = (float)getFloat(option, "itemwidth", 1f);
					float rate = itemheight / itemwidth;
					// getInt throws when "scale" is missing. The catch below then runs before
					// mCardLayout is re-added, so the card stays empty for this bind.
					int type = option.getInt("scale");

					ScreenContentLayout scrollView = new ScreenContentLayout(getContext(), arr, rate, type);
					layout.addView(scrollView);
				}else{
					optiontext.setVisibility(View.GONE);
				}
				// This is reached only if no step above threw. Any exception leaves mContentView
				// empty, since it was cleared first.
				mContentView.addView(mCardLayout);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public class ScreenContentLayout extends HorizontalScrollView {
		class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				try {
					if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY){
						int featureWidth = getMeasuredWidth();
						mActiveFeature = (mActiveFeature < (mItems.size() - 1))? mActiveFeature + 1:mItems.size() -1;
						smoothScrollTo(mActiveFeature*featureWidth, 0);
						return true;
					}else if(e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY){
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

		private GestureDetector mGestureDetector;
		private ArrayList mItems = null;
		private int mActiveFeature = 0;
		private static final int SWIPE_MIN_DISTANCE = 5;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;

		public ScreenContentLayout(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		public ScreenContentLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		/**
		 * The tiles go into a single horizontal LinearLayout, because a HorizontalScrollView holds
		 * exactly one direct child. Each tile is 60% of the display width on a smartphone and 30%
		 * otherwise. For example, a 1080px display gives 648px tiles on a phone, and a 1600px
		 * display gives 480px on a tablet.
		 */
		public ScreenContentLayout(Context context, JSONArray arr, float rate, int type){
			super(context);
			try {
				setHorizontalScrollBarEnabled(false);

				// Create a linear layout within the scroll view
				LinearLayout internalWrapper = new LinearLayout(getContext());
				internalWrapper.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				internalWrapper.setOrientation(LinearLayout.HORIZONTAL);
				addView(internalWrapper);

				int contentWidth;
				FrameLayout.LayoutParams params;
				JSONObject item;
				FrameLayout featureLayout;

				int w = DisplayUtil.getDiscplayWidth(getContext());
				if(DrasaviaState.isSmartphone){
					contentWidth = (int)(w*0.6f);
				}else{
					contentWidth = (int)(w*0.3f);
				}

				// A failure on any item ends the loop through the outer catch. Tiles already added
				// stay, and the later ones are dropped.
				for(int i = 0; i <arr.length(); i++){
					item = arr.getJSONObject(i);
					featureLayout = (FrameLayout)View.inflate(getContext(), R.layout.include_card_screen, null);
					params = new FrameLayout.LayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
					featureLayout.setLayoutParams(params);

					jp.drasavia.display.ImageView image = (jp.drasavia.display.ImageView)featureLayout.findViewById(R.id.card_screen_content_image);
					TextView title = (TextView)featureLayout.findViewById(R.id.card_screen_content_title);
					String txt = getString(item, "thm");
					if(txt.isEmpty()){
						image.setVisibility(View.GONE);
					}else{
						image.setVisibility(View.VISIBLE);
						image.setRate(rate);
						DefaultImageLoader.getInstance().displayImage(txt, image);
					}
					txt = getString(item, "title");
					if(txt.isEmpty()){
						title.setVisibility(View.GONE);
					}else{
						title.setVisibility(View.VISIBLE);
						title.setText(txt);
					}
					setScheme(featureLayout, item);

					// The item's "subtitle" becomes the button label, and an empty subtitle hides
					// the button.
					txt = getString(item, "subtitle");

					RelativeLayout buttonBorder = (RelativeLayout)featureLayout.findViewById(R.id.card_screen_content_button_border);
					TextView buttonView = (TextView)featureLayout.findViewById(R.id.card_screen_content_button);
					if(txt.isEmpty()){
						buttonBorder.setVisibility(View.GONE);
					}else{
						// "text2" is a colour with or without a leading '#', so "ff0000" becomes
						// "#ff0000". If parseColor rejects the string, the exception skips the
						// remaining tiles.
						if(!item.isNull("option")){
							JSONObject option = (JSONObject)item.optJSONObject("option");
							if(!option.isNull("text2")){
								String c = getString(option, "text2");
								if(!c.isEmpty()){
									if(!c.contains("#"))
										c = "#" + c;
									int color = Color.parseColor(c);
									buttonBorder.setBackgroundColor(color);
									buttonView.setTextColor(color);
								}
							}
							// An empty "url2" makes the button follow the item's own scheme.
							// Otherwise it links to url2.
							if(!option.isNull("url2")){
								String url = getString(option, "url2");
								if(url.isEmpty())
									setScheme(buttonBorder, item);
								else
									setScheme(buttonBorder, url, "");
							}
						}
						buttonBorder.setVisibility(View.VISIBLE);
						buttonView.setText(txt);
					}

					internalWrapper.addView(featureLayout);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
