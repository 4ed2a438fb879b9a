package jp.drasavia.display;

import android.content.Context;
import android.util.AttributeSet;

import jp.drasavia.ui.common.view.CustomImageView;

/**
 * The aspect-keeping image view (isFixWidth, setRate) under the name the ad, debug and viewer
 * screens use.
 */
public class ImageView extends CustomImageView {

	/**
	 * The two-argument constructor is the one layout inflation calls; the one-argument one is for
	 * views built in code.
	 */
	public ImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageView(Context context) {
		super(context);
	}
}
