/*
 * Image view that sizes itself to keep an aspect ratio. It takes the ratio from its drawable by
 * default, or from a fixed rate once setRate has been called. isFixWidth chooses whether the width
 * from the parent is kept and the height derived from it, or the reverse.
 */
package jp.drasavia.ui.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageView extends ImageView {
	public boolean isFixWidth = true;
	private boolean isCustomSize = false;
	private float rate = 0;

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();
		int intWidth = MeasureSpec.getSize(widthMeasureSpec);
		int intHeight = MeasureSpec.getSize(heightMeasureSpec);

		// Example with fixed width: 300 px wide with a 200x100 drawable gives ceil(300 * 100 /
		// 200) = 150 px high.
		if (d != null && !isCustomSize) {
			if (isFixWidth) {
				intHeight = (int) Math.ceil((float) intWidth * d.getIntrinsicHeight() / d.getIntrinsicWidth());
			} else {
				intWidth = (int) Math.ceil((float) intHeight * d.getIntrinsicWidth() / d.getIntrinsicHeight());
			}
			setMeasuredDimension(intWidth, intHeight);
		} else {
			// The rate is height over width; a rate of 0 or less falls back to normal measuring.
			if (isCustomSize && rate > 0) {
				if (isFixWidth) {
					intHeight = (int) (intWidth * rate);
				} else {
					intWidth = (int) (intHeight / rate);
				}

				setMeasuredDimension(intWidth, intHeight);
			} else {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		}
	}

	public void setRate(float rate) {
		isCustomSize = true;
		this.rate = rate;
	}

	public void setWidthSize(int width, float rate) {
		isCustomSize = true;
		setMeasuredDimension((int)(width * rate), width);
	}
	public void setHeightSize(int height, float rate) {
		isCustomSize = true;
		setMeasuredDimension(height, (int)(height * rate));
	}

}
