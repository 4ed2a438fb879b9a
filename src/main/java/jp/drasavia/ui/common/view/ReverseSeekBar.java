/*
 * Seek bar that mirrors both drawing and touch while its direction is LAYOUT_DIRECTION_LTR (the
 * default), so progress grows from right to left; any other direction value leaves it unmirrored.
 */
package jp.drasavia.ui.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

public class ReverseSeekBar extends AppCompatSeekBar {
	int mHorizontalDirection = View.LAYOUT_DIRECTION_LTR;

	public ReverseSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ReverseSeekBar(Context context) {
		super(context);
	}

	public ReverseSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDirection(int mHorizontalDirection) {
		this.mHorizontalDirection = mHorizontalDirection;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		if (mHorizontalDirection == View.LAYOUT_DIRECTION_LTR) {
			canvas.scale(-1, 1, getWidth() / 2.0f, getHeight() / 2.0f);
		}
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mHorizontalDirection == View.LAYOUT_DIRECTION_LTR) {
			// Mirrors x to match the flipped drawing: on a 400 px wide bar, a touch at 100 is
			// handled as 300.
			event.setLocation(getWidth() - event.getX(), event.getY());
		}
		return super.onTouchEvent(event);
	}
}
