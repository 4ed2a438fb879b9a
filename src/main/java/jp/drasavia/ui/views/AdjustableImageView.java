/*
 * An ImageView that, on API 17 and lower, measures itself from the drawable's aspect ratio when
 * view bounds adjustment is on and exactly one dimension is fixed. All other cases use the normal
 * ImageView measuring.
 */
package jp.drasavia.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public class AdjustableImageView extends AppCompatImageView {


	/**
	 * Copy of the flag set through setAdjustViewBounds, kept so that onMeasure can read it.
	 */
	boolean mAdjustViewBounds;

	public AdjustableImageView(Context context) {
		super(context);
	}

	public AdjustableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdjustableImageView(Context context, AttributeSet attrs,
                               int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdjustViewBounds(boolean adjustViewBounds) {
		this.mAdjustViewBounds = adjustViewBounds;
		super.setAdjustViewBounds(adjustViewBounds);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();
		// Above API 17, or with no drawable, the platform measuring is used unchanged.
		if (d == null || Build.VERSION.SDK_INT > 17) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		if (mAdjustViewBounds) {
			int dw = d.getIntrinsicWidth();
			int dh = d.getIntrinsicHeight();
			int heightSize = MeasureSpec.getSize(heightMeasureSpec);
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			int heightMode = MeasureSpec.getMode(heightMeasureSpec);
			int widthMode = MeasureSpec.getMode(widthMeasureSpec);

			// Example: an exact height of 200 with a 100x50 drawable gives a width of 200*100/50 =
			// 400. That width is kept in full inside a scrolling ancestor and otherwise capped at
			// the width spec size.
			if (heightMode == MeasureSpec.EXACTLY
					&& widthMode != MeasureSpec.EXACTLY) {
				// Fixed Height & Adjustable Width
				int width = heightSize * dw / dh;

				if (isInScrollingContainer_2()) {
					setMeasuredDimension(width, heightSize);
				} else {
					setMeasuredDimension(Math.min(width, widthSize),
							Math.min(heightSize, heightSize));
				}
				return;
			} else if (widthMode == MeasureSpec.EXACTLY
					&& heightMode != MeasureSpec.EXACTLY) {
				// Fixed Width & Adjustable Height
				int height = widthSize * dh / dw;

				// Example: an exact width of 300 with a 100x50 drawable gives a height of
				// 300*50/100 = 150. That height is capped by the height spec size unless a
				// scrolling ancestor exists.
				if (isInScrollingContainer_2()) {
					setMeasuredDimension(widthSize, height);
				} else {
					setMeasuredDimension(Math.min(widthSize, widthSize),
							Math.min(height, heightSize));
				}
				return;
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Walks up the parents and returns true at the first ViewGroup whose
	 * shouldDelayChildPressedState returns true, which scrolling containers report.
	 */
	private boolean isInScrollingContainer_2() {
		ViewParent p = getParent();
		while (p != null && p instanceof ViewGroup) {
			if (((ViewGroup) p).shouldDelayChildPressedState()) {
				return true;
			}
			p = p.getParent();
		}
		return false;
	}
}
