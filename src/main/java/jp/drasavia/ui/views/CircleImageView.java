package jp.drasavia.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import jp.drasavia.ui.common.view.DrasaviaCircleView;

/**
 * The reviewer's round icon in a user review cell: an image view cut to a circle, as
 * DrasaviaCircleView.
 */
public class CircleImageView extends DrasaviaCircleView {

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
