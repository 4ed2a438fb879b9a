/*
 * Shows each entry of mListContent that has a non-empty "title" as a "# title" tag chip in a
 * horizontally scrolling row, in the order JSONUtil.sort gives for "order". setData hides the card
 * when the list is null or empty. Otherwise it clears mContentView and adds a fresh
 * TagContentLayout wrapped in a RelativeLayout. The TagContentLayout constructor reads
 * mListContent and getVisibleHeader from the outer card, so it is created only after
 * super.setData.
 */
package jp.drasavia.ui.card;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import jp.drasavia.R;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardTagTypeA extends BaseCardView {
	private int spacing = 0;
	private int padding = 0;
	
	public CardTagTypeA(Context context, View view)
	{
		super(context, view);
	}
	
	@Override
	public void setData(JSONObject data) {
		super.setData(data);

		try {
			// Hiding returns early and leaves earlier children in place.
			if(mListContent == null || mListContent.length() == 0) {
				setVisibleGone();
				return;
			}

			// The row is rebuilt on every call; clearing keeps old chips from stacking up.
			mContentView.removeAllViews();
			spacing = DisplayUtil.dpToPx(1, getContext());

			padding = (int) DisplayUtil.convertDpToPixel(0, getContext());
			mContentView.setPadding(padding, 0, padding, 0);
			
			// Full-width, wrap-height wrapper for the scroller.
			RelativeLayout vi = new RelativeLayout(getContext());
			ViewGroup.LayoutParams v_param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			vi.addView(new TagContentLayout(getContext()));
			mContentView.addView(vi,v_param);
		}catch(Exception e) {}
	}

	public class TagContentLayout extends HorizontalScrollView {
		private ArrayList mItems = null;
		
		private int mActiveFeature = 0;
		private static final int SWIPE_MIN_DISTANCE = 5;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;
		
		private GestureDetector mGestureDetector;
		
		public TagContentLayout(Context context) {
			super(context);
			setHorizontalScrollBarEnabled(false);
			
			LinearLayout mInnerLayout = new LinearLayout(getContext());
			mInnerLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			mInnerLayout.setOrientation(LinearLayout.HORIZONTAL);
			// 12 dp on the left and right; 12 dp on top only when getVisibleHeader() is false.
			mInnerLayout.setPadding((int)DisplayUtil.convertDpToPixel(12, getContext()), getVisibleHeader() ? 0 : (int)DisplayUtil.convertDpToPixel(12, getContext()), (int)DisplayUtil.convertDpToPixel(12, getContext()), 0);
			addView(mInnerLayout);
			
			try {
				JSONArray items = JSONUtil.sort(mListContent, "order");
				int i,size = items.length();
				JSONObject json;
				for(i=0;i<size;i++) {
					json = items.optJSONObject(i);
					String title = JSONUtil.get(json, "title", "");
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, 
							LinearLayout.LayoutParams.WRAP_CONTENT
							);
					// 2 dp on each side, so adjacent chips sit 4 dp apart.
					lp.setMargins((int)DisplayUtil.convertDpToPixel(2, getContext()), 0, (int)DisplayUtil.convertDpToPixel(2, getContext()), 0);
					
					// Entries with a missing or empty title add no chip, so there can be fewer
					// chips than entries.
					if(!title.isEmpty()) {
						LinearLayout view = new LinearLayout(getContext());
						view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
						view.setOrientation(LinearLayout.HORIZONTAL);
					
						// Two text views at fs_14: a "# " prefix in g_70, then the title in g_15.
						view.addView(DisplayUtil.createTextViewRes(getContext(), R.dimen.fs_14, R.color.g_70, 1, 1,"# "));
						view.addView(DisplayUtil.createTextViewRes(getContext(), R.dimen.fs_14, R.color.g_15, 1, 1, title));
						view.setBackgroundResource(R.drawable.card_tag_textbox);
						view.setPadding((int)DisplayUtil.convertDpToPixel(12, getContext()), (int)DisplayUtil.convertDpToPixel(4, getContext()), (int)DisplayUtil.convertDpToPixel(12, getContext()), (int)DisplayUtil.convertDpToPixel(4, getContext()));
						// Tapping a chip follows that entry's link.
						setScheme(view, json);
						mInnerLayout.addView(view,lp);
					}
				}
			}catch(Exception e) {
			}
		}
		
		/**
		 * Same fling paging as the screen card: one measured width per fling, with the index
		 * clamped to the item range.
		 */
		class MyGestureDetector extends GestureDetector.SimpleOnGestureListener{
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				try {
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
					// Errors are logged and the fling is reported as not handled.
					Log.e("Fling", "There was an error processing the Fling event:" + e.getMessage());
				}
				return false;
			}
		}
	}
}
