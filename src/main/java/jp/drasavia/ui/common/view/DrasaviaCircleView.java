package jp.drasavia.ui.common.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view cut to a circle (the author's picture on the title information pages). The cut is
 * the view's oval outline, which older systems do not draw; there the callers show a plain
 * ImageView instead (DrasaviaState.isLowSDK).
 */
public class DrasaviaCircleView extends AppCompatImageView {

	public DrasaviaCircleView(Context context) {
		super(context);
		init();
	}

	public DrasaviaCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DrasaviaCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setOutlineProvider(new ViewOutlineProvider() {
			@Override
			public void getOutline(View view, Outline outline) {
				outline.setOval(0, 0, view.getWidth(), view.getHeight());
			}
		});
		setClipToOutline(true);
	}
}
