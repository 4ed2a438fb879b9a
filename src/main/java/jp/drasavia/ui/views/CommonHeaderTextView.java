/*
 * A vertical LinearLayout holding one TextView, configured through chained calls that each return
 * this. initLinearLayout must come first because it creates the TextView the other setters use.
 * setLayoutHeight then adds that TextView as child 0, and setVisibleUnderLine inserts a one-pixel
 * grey line beneath it only once that child exists. Heights and padding are given in dp and
 * converted to pixels.
 */
package jp.drasavia.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.drasavia.R;

public class CommonHeaderTextView extends LinearLayout {

	boolean isUnderLine = false;
	Context mContext;
	TextView mTextView;
	public CommonHeaderTextView(Context context) {
		super(context);
		mContext = context;
	}

	public CommonHeaderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public CommonHeaderTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public CommonHeaderTextView initLinearLayout(){
		setOrientation(LinearLayout.VERTICAL);
		// The TextView is created here but not attached; until setLayoutHeight adds it, the header
		// shows nothing.
		mTextView = new TextView(mContext);

		return this;
	}
	public CommonHeaderTextView setLayoutHeight(int height){
		// MATCH_PARENT and WRAP_CONTENT are passed through as they are; any other value is treated
		// as dp, so 48 at density 2.0 becomes 96 px.
		if(height==LayoutParams.MATCH_PARENT)
			addView(mTextView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		else if(height==LayoutParams.WRAP_CONTENT)
			addView(mTextView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		else
			addView(mTextView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getDpToPixel(height)));

		return this;
	}
	public CommonHeaderTextView setTitle(int resId){
		mTextView.setText(getResources().getText(resId));
		return this;
	}
	public CommonHeaderTextView setSize(int size){
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
		return this;
	}
	public CommonHeaderTextView setTextColor(int colorId){
		mTextView.setTextColor(getResources().getColor(colorId));
		return this;
	}
	public CommonHeaderTextView setPaddingDp(int l,int t,int r,int b){
		mTextView.setPadding(getDpToPixel(l),getDpToPixel(t), getDpToPixel(r), getDpToPixel(b));
		return this;
	}
	public CommonHeaderTextView setGravity(){
		mTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		return this;
	}
	public CommonHeaderTextView setVisibleUnderLine(boolean enable){
		if(enable && getChildAt(0) != null){
			View v = new View(mContext);
			// Index 1 places the line directly below the text; each enabled call inserts one more
			// line.
			addView(v,1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
			v.setBackgroundColor(getResources().getColor(R.color.g_30));
		}

		return this;
	}

	private int getDpToPixel(int dp){
		int result = 0;
		float d = 0.0F;
		try {
			d = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
		} catch (Exception e) {
			// falls back to 0 px
		}
		// The cast truncates, so 3 dp at density 1.5 gives 4.5 and then 4 px.
		result = (int) d;
		return result;
	}

	public CommonHeaderTextView setCustomBackGroundColor(int colorId){
		setBackgroundColor(getResources().getColor(colorId));
		return this;
	}

}
