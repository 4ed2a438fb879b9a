/*
 * Builds a vertical container holding one text view, set up through chained calls that each return
 * this. initLinearLayout must run first, because it creates the text view that the other setters
 * use. setLayoutHeight is what adds that text view as child 0, so the underline can only be
 * inserted after it.
 */
package jp.drasavia.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.drasavia.R;

public class CommonTextView extends LinearLayout {
	Context mContext = null;
	TextView mTextView = null;
	boolean isUnderLine = false;

	public CommonTextView(Context context) {
		super(context);
		mContext = context;
	}

	public CommonTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public CommonTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public CommonTextView initLinearLayout() {
		setOrientation(LinearLayout.VERTICAL);
		mTextView = new TextView(mContext);
		return this;
	}

	/**
	 * MATCH_PARENT and WRAP_CONTENT pass through, and any other value is read as dp, so 48 at
	 * density 3.0 becomes 144 px. Call it only once, since Android rejects adding a view that
	 * already has a parent.
	 */
	public CommonTextView setLayoutHeight(int h) {
		if(h == LayoutParams.MATCH_PARENT) {
			addView(mTextView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}else if(h == LayoutParams.WRAP_CONTENT) {
			addView(mTextView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}else {
			addView(mTextView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getDpToPixel(h)));
		}
		return this;
	}

	public CommonTextView setTitle(int resId) {
		mTextView.setText(getResources().getText(resId));
		return this;
	}

	public CommonTextView setSize(int size) {
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		return this;
	}

	/**
	 * Takes a color resource id, not a color value.
	 */
	public CommonTextView setTextColor(int resId) {
		mTextView.setTextColor(getResources().getColor(resId));
		return this;
	}

	public CommonTextView setPaddingDp(int left, int top, int right, int bottom) {
		mTextView.setPadding(getDpToPixel(left), getDpToPixel(top) , getDpToPixel(right), getDpToPixel(bottom));
		return this;
	}

	public CommonTextView setGravity() {
		mTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		return this;
	}

	/**
	 * Inserts a 1 px divider at index 1, directly below the text view; passing false adds nothing
	 * and does not remove an existing divider.
	 */
	public CommonTextView setVisibleUnderLine(boolean visible) {
		if(visible && getChildAt(0) != null) {
			View view = new View(mContext);
			addView(view, 1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
			view.setBackgroundColor(getResources().getColor(R.color.g_94));
			return this;
		}
		return this;
	}

	/**
	 * Converts dp to pixels using the display density and truncates, so 3 dp at density 1.5 gives
	 * 4 px; if the lookup throws, the result is 0.
	 */
	private int getDpToPixel(int dp) {
		float px = 0;
		try {
			px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
		}catch(Exception e) {
		}
		return (int)px;
	}

	/**
	 * Colors the container itself, not the inner text view.
	 */
	public CommonTextView setCustomBackGroundColor(int resId) {
		setBackgroundColor(getResources().getColor(resId));
		return this;
	}
}
