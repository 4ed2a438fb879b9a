/*
 * Renders one card from the first entry of mListContent: a header block (thumbnail, icon, title,
 * subtitle, description) and, when that entry has both "items" and an "option" object, a
 * horizontally scrolling row of item tiles. setData inflates card_screen_a once and reuses that
 * view tree on later calls, clearing and refilling it each time. It computes contentWidth and
 * listContetsAspect from the option before it builds the inner ScreenContentLayout, because that
 * constructor reads those outer fields to size every tile. Links are bound through setScheme on
 * the card, on each tile and on each tile's button.
 */
package jp.drasavia.ui.card;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jp.drasavia.R;
import jp.drasavia.core.State;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardScreenTypeA extends BaseCardView {
	
	/**
	 * Set only on the first setData call, while mCardLayout is still null.
	 */
	private int spacing = 0;
	private int padding = 0;
	
	public CardScreenTypeA(Context context, View view)
	{
		super(context, view);
	}
	
	private LinearLayout mCardLayout;
	
	/**
	 * Tile width in pixels and the height/width ratio of tile thumbnails; setData resets both to 0
	 * on each populated call and recomputes them before ScreenContentLayout is created.
	 */
	private int contentWidth = 0,contentHeight = 0;
	private float listContetsAspect = 0;

	@Override
	public void setData(JSONObject data) {
		super.setData(data);
		
		if(mCardLayout == null) {
			spacing = DisplayUtil.dpToPx(1,getContext());
			// A 0 dp value, so the content view gets no horizontal padding.
			padding = (int)DisplayUtil.convertDpToPixel(0, getContext());
			mContentView.setPadding(padding,0,padding,0);
		}
		
		// With an empty list nothing is cleared, so views from an earlier call stay on screen.
		if(mListContent.length() > 0) {
			// mCardLayout is reused and added again below; it must be detached first, because
			// adding a view that already has a parent throws IllegalStateException.
			mContentView.removeAllViews();
			
			// Resetting makes the checks further down take this card's option values instead of
			// the previous card's.
			listContetsAspect = 0;
			contentWidth = 0;
			contentHeight = 0;
			
			if(mCardLayout == null) {
				// Inflated with no parent on first use only; later calls overwrite the same views.
				mCardLayout = (LinearLayout)((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.card_screen_a, null);
			}
			
			try {
				JSONObject json = mListContent.getJSONObject(0);

				LinearLayout mainview = (LinearLayout)mCardLayout.findViewById(R.id.card_screen_maintview);
				ImageView iv = (ImageView)mCardLayout.findViewById(R.id.card_screen_image);
				ImageView vicon = (ImageView)mCardLayout.findViewById(R.id.card_screen_icon);
				TextView tv1 = (TextView)mCardLayout.findViewById(R.id.card_screen_title);
				TextView tv2 = (TextView)mCardLayout.findViewById(R.id.card_screen_sub);
				TextView tv3 = (TextView)mCardLayout.findViewById(R.id.card_screen_desc);
				
				String src = getString(json, "thm");
				// Without a "thm" thumbnail the whole header block is hidden, and its texts keep
				// whatever an earlier call set.
				if(src.isEmpty()) {
					mainview.setVisibility(View.GONE);
				}else {
					mainview.setVisibility(View.VISIBLE);
					DefaultImageLoader.getInstance().displayImage(src, iv);
					tv1.setTextColor(colorA85);
					tv2.setTextColor(colorA70);
					tv3.setTextColor(colorA60);
					
					tv1.setText(getString(json, "title"));
					tv2.setText(getString(json, "subtitle"));
					tv3.setText(getString(json, "description"));
					
					String icon = getString(json, "icon");
					// The icon is shown only when the value contains "http". Nothing here hides
					// it, so an icon shown by an earlier call stays visible with its old image.
					if(icon.length() > 0 && icon.contains("http")) {
						vicon.setVisibility(View.VISIBLE);
						DefaultImageLoader.getInstance().displayImage(icon, vicon);
					}
				}
				
				setScheme(mCardLayout, json);
				// optJSONArray and optJSONObject return null when the key is missing. A card without
				// "items" or "option" then skips the row, but mCardLayout is still added to
				// mContentView.
				JSONArray items = json.optJSONArray("items");
				JSONObject jOption = json.optJSONObject("option");
				TextView tvCount = (TextView)mCardLayout.findViewById(R.id.card_screen_optiontext);
				RelativeLayout contentview = (RelativeLayout)mCardLayout.findViewById(R.id.card_screen_content);
				// Drops the previous call's row before a new one may be added.
				contentview.removeAllViews();
				if(items != null && items.length()>0 && jOption != null){
					String text = getString(jOption, "text1");
					if(text.isEmpty()) {
						tvCount.setVisibility(View.GONE);
					}else {
						tvCount.setVisibility(View.VISIBLE);
						tvCount.setTextColor(colorA70);
						tvCount.setText(text);
					}

					// Example: "scale" missing gives 0.30; on a 1080 px wide smartphone the tile
					// is 324 px, and on other devices it is halved to 162. A scale of 0 picks 0.60
					// when itemwidth > itemheight, else 0.30.
					if(contentWidth == 0){
						float widthScale = JSONUtil.get(jOption, "scale", 0.30f);
						if(widthScale == 0) widthScale = JSONUtil.get(jOption, "itemwidth", 1f) > JSONUtil.get(jOption, "itemheight", 1f) ? 0.60f : 0.30f;
						contentWidth = (int)((float)(DisplayUtil.getDiscplayWidth(getContext()) * widthScale) / (!State.isSmartphone ? 2f : 1f));
					}
					if(listContetsAspect == 0) {
						// Example: itemwidth 16 and itemheight 9 give 0.5625, so a 324 px tile
						// gets a 182 px thumbnail. With both keys missing the ratio is 1 (square).
						listContetsAspect = JSONUtil.get(jOption, "itemheight", 1f) / JSONUtil.get(jOption, "itemwidth", 1f);
					}
					
					contentview.addView(new ScreenContentLayout(getContext(), items));
				}else{
					tvCount.setVisibility(View.GONE);
				}

				mContentView.addView(mCardLayout);
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Horizontal scroller with one include_card_screen tile per entry of items, all sized from the
	 * outer contentWidth and listContetsAspect.
	 */
	public class ScreenContentLayout extends HorizontalScrollView {
		private ArrayList mItems = null;
		
		private int mActiveFeature = 0;
		private static final int SWIPE_MIN_DISTANCE = 5;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;
		
		private GestureDetector mGestureDetector;
		
		public ScreenContentLayout(Context context, AttributeSet attrs) {super(context, attrs);}
		public ScreenContentLayout(Context context, AttributeSet attrs, int defStyle) {super(context, attrs, defStyle);}
		public ScreenContentLayout(Context context, JSONArray items) {
			super(context);
			try {
				setHorizontalScrollBarEnabled(false);
				
				LinearLayout mInnerLayout = new LinearLayout(getContext());
				mInnerLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
				mInnerLayout.setOrientation(LinearLayout.HORIZONTAL);
				addView(mInnerLayout);
				
				for(int idx=0;idx<items.length();idx++){
					JSONObject json = items.getJSONObject(idx);
					LinearLayout view = (LinearLayout)View.inflate(getContext(), R.layout.include_card_screen, null);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
					
					// Only the first tile gets an inset: 16 dp on the left and 4 dp on the right.
					if(idx == 0) view.setPadding((int)DisplayUtil.convertDpToPixel(16, getContext()), 0,(int)DisplayUtil.convertDpToPixel(4, getContext()), 0);
					
					view.setLayoutParams(lp);
					RelativeLayout v = (RelativeLayout)view.findViewById(R.id.card_screen_content_layout);
					// Every tile gets the same width.
					int wd = contentWidth;
					v.setLayoutParams(new LinearLayout.LayoutParams(wd, LinearLayout.LayoutParams.WRAP_CONTENT));
					
					ImageView iv = (ImageView)view.findViewById(R.id.card_screen_content_image);
					TextView tv1 = (TextView)view.findViewById(R.id.card_screen_content_title);
					
					String src = getString(json, "thm");
					if(src.isEmpty()) {
						iv.setVisibility(View.GONE);
					}else {
						iv.setVisibility(View.VISIBLE);
						// Thumbnail height = tile width × aspect.
						iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,(int)(wd * listContetsAspect)));
						DefaultImageLoader.getInstance().displayImage(src, iv);
					}
					
					RelativeLayout tvLayout = (RelativeLayout)view.findViewById(R.id.card_screen_content_bottom_layout);
					String title = getString(json, "title");
					if(title.isEmpty()) {
						tv1.setVisibility(View.GONE);
					}else {
						tv1.setVisibility(View.VISIBLE);
						tv1.setTextColor(colorA70);
						tv1.setText(title);
					}
					
					String subtitle = getString(json, "subtitle");
					RelativeLayout tv2 = (RelativeLayout)view.findViewById(R.id.card_screen_content_button_border);
					TextView tv3 = (TextView)view.findViewById(R.id.card_screen_content_button);
					// With no subtitle the button is hidden. Otherwise the item's "option" may
					// supply its colour and link.
					if(subtitle.isEmpty()){
						tv2.setVisibility(View.GONE);
					}else{
						if(JSONUtil.has(json, "option")){
							JSONObject option = json.optJSONObject("option");
							if(JSONUtil.isPossibleString(option, "text2")){
								// "text2" is read as a hex colour without the leading '#' and is
								// used for both the border background and the button text. If the
								// value is malformed, parseColor throws, which ends the loop at
								// the catch below.
								int color = Color.parseColor("#"+getString(option, "text2"));
								tv2.setBackgroundColor(color);	
								tv3.setTextColor(color);
							}
							if(JSONUtil.has(option, "url2")){
								String url2 = getString(option, "url2");
								// An empty url2 falls back to the item's own link.
								if(url2.isEmpty()) setScheme(tv2, json);
								else setScheme(tv2, url2, "");
							}
						}
						tv2.setVisibility(View.VISIBLE);
						tv3.setText(subtitle);
					}
					
					// The bottom area collapses only when both the title and the button are
					// hidden.
					if(tv1.getVisibility()==View.GONE && tv2.getVisibility()==View.GONE){
						tvLayout.setVisibility(View.GONE);
					}else{
						tvLayout.setVisibility(View.VISIBLE);
					}
					
					// The whole tile is bound to the item's link.
					setScheme(view, json);
					mInnerLayout.addView(view);
				}
			}catch(Exception e) {
				// Any failure stops the loop; tiles already added remain.
				e.printStackTrace();
			}
		}
		
		/**
		 * Fling paging: each fling moves mActiveFeature by one, clamped to [0, mItems.size()-1],
		 * and scrolls to index × measured width. Example: width 1000, index 1, left fling → index
		 * 2, scrollX 2000.
		 */
		class MyGestureDetector extends GestureDetector.SimpleOnGestureListener{
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				try {
					// Finger moved left by more than 5 px at over 300 px/s.
					if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						int scrollX = getMeasuredWidth();
						mActiveFeature = (mActiveFeature < (mItems.size() - 1)) ? mActiveFeature + 1 : mItems.size() -1;
						smoothScrollTo(mActiveFeature*scrollX, 0);
						return true;
					}else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						int scrollX = getMeasuredWidth();
						mActiveFeature = (mActiveFeature > 0)? mActiveFeature - 1:0;
						smoothScrollTo(mActiveFeature*scrollX, 0);
						return true;
					}
				} catch (Exception e) {
					// Failures are logged and the fling is reported as not handled.
					Log.e("Fling", "There was an error processing the Fling event:" + e.getMessage());
				}
				return false;
			}
		}
	}
}
