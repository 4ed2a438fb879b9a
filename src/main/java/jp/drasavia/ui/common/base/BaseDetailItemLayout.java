/*
 * FrameLayout base for detail items that only passes the context through.
 */
package jp.drasavia.ui.common.base;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseDetailItemLayout extends FrameLayout {

	public BaseDetailItemLayout(Context context) {
		super(context);
	}

}
