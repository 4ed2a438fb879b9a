/*
 * Text view whose color, size, padding and line limits come from one of several preset styles. The
 * style is stored as a single bit, set either from a layout attribute or through setType, and
 * initView then applies the matching preset. hasType tests that bit against a mask.
 */
package jp.drasavia.ui.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import jp.drasavia.R;

public class DrasaviaTextView extends AppCompatTextView {
	public static final int TYPE_DEFAULT = 2;
	public static final int TYPE_TITLE = 4;
	public static final int TYPE_ARTICLE = 8;
	public static final int TYPE_AUTHOR = 16;
	public static final int TYPE_SYNOPSIS = 32;
	public static final int TYPE_BUTTON = 64;
	public static final int TYPE_FAVORITY_DATE = 128;
	public static final int TYPE_NOTICE_TITLE = 256;
	public static final int TYPE_CHALLENGE_SYNOPSIS = 512;

	private Resources resource;
	private int type = TYPE_DEFAULT;
	private int textColor = 0;
	private int textSize = 10;

	/**
	 * True when any bit of the mask is set, so hasType(TYPE_TITLE | TYPE_AUTHOR) matches either
	 * style.
	 */
	public boolean hasType(int type) {
		return (this.type & type) > 0;
	}

	/**
	 * Takes a bit position, not a TYPE_ constant: setType(2) stores 1 << 2 = 4, which is
	 * TYPE_TITLE.
	 */
	public void setType(int type) {
		this.type = 1 << type;
		initView();
	}

	/**
	 * Dp to pixels, truncated; returns 0 if the resource lookup throws.
	 */
	private int getDpToPixel(int dp) {
		float px = 0;
		try {
			px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
		} catch (Exception e) {
		}
		return (int) px;
	}

	public DrasaviaTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DrasaviaTextView);
		// Attribute index 0 defaults to 1, giving TYPE_DEFAULT (1 << 1 = 2) when the attribute
		// is absent.
		int typeIndex = attributes.getInteger(0, 1);
		setType(typeIndex);
		attributes.recycle();
	}

	public DrasaviaTextView(Context context) {
		super(context);
		initView();
	}

	protected void initView() {
		resource = this.getResources();
		// Only the title and author styles are forced onto one line here.
		this.setSingleLine(hasType(TYPE_TITLE | TYPE_AUTHOR));
		this.setEllipsize(TextUtils.TruncateAt.END);

		// Styles with no size of their own, such as TYPE_ARTICLE, keep the current textSize field.
		// A type that matches no case, such as bit position 0 giving 1, keeps both the color and
		// size fields unchanged.
		switch (type) {
			case TYPE_DEFAULT:
				textColor = resource.getColor(R.color.g_30);
				textSize = 10;
				break;
			case TYPE_TITLE:
				textColor = resource.getColor(R.color.g_30);
				textSize = 14;
				break;
			case TYPE_ARTICLE:
				textColor = resource.getColor(R.color.g_30);
				break;
			case TYPE_AUTHOR:
				textColor = resource.getColor(R.color.g_50);
				textSize = 11;
				setPadding(0, getDpToPixel(3), 0, 0);
				break;
			case TYPE_SYNOPSIS:
				textColor = resource.getColor(R.color.g_60);
				textSize = 12;
				setPadding(0, getDpToPixel(3), 0, 0);
				setLines(2);
				break;
			case TYPE_CHALLENGE_SYNOPSIS:
				textColor = resource.getColor(R.color.g_60);
				textSize = 12;
				setPadding(0, getDpToPixel(3), 0, 0);
				setLines(1);
				break;

			case TYPE_BUTTON:
				textColor = resource.getColor(R.color.text_color_00);
				textSize = 18;
				setBackgroundResource(R.drawable.drasavia_text_view_button);
				break;
			case TYPE_FAVORITY_DATE:
				textColor = resource.getColor(R.color.g_70);
				// This padding is in raw pixels, not converted from dp as it is for the author and
				// synopsis styles.
				setPadding(0, 5, 0, 0);
				textSize = 12;
				break;
			case TYPE_NOTICE_TITLE:
				textColor = resource.getColor(R.color.g_30);
				setPadding(5, 5, 5, 5);
				setLines(2);
				setEllipsize(TextUtils.TruncateAt.END);
				textSize = 16;
				break;
		}

		setTextColor(textColor);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
	}
}
