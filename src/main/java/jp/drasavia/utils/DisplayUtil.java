package jp.drasavia.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.ui.common.view.CustomImageView;

/**
 * Screen sizes, dp/px conversion and the small views the card screens build in code.
 */
public class DisplayUtil {

	private static DisplayMetrics metrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static int dpToPx(int dp, Context context) {
		// Rounds to the nearest pixel: 3 dp at density 2.625 is 7.875, which gives 8 px.
		return Math.round(dp * metrics(context).density);
	}

	public static float dpToPx(Context context, float dp) {
		return dp * metrics(context).density;
	}

	public static float convertDpToPixel(float dp, Context context) {
		return dp * metrics(context).density;
	}

	public static float convertPixelsToDp(float px, Context context) {
		return px / metrics(context).density;
	}

	public static float pxFromDp(Context context, float dp) {
		return dp * metrics(context).density;
	}

	/**
	 * Two digits for dates and times: 5 gives "05", 12 gives "12".
	 */
	public static String pad(int c) {
		// Only values below 10 are padded; 123 stays "123".
		return c >= 10 ? String.valueOf(c) : "0" + c;
	}

	public static int getDiscplayWidth(Context context) {
		// These come from the display metrics and can be smaller than
		// getScreenWidth/getScreenHeight, which include the system bars.
		return metrics(context).widthPixels;
	}

	public static int getDiscplayHeight(Context context) {
		return metrics(context).heightPixels;
	}

	public static int getDisplayWidth(Context context) {
		return getDiscplayWidth(context);
	}

	/**
	 * The whole screen, system bars included.
	 */
	private static Point realSize(Context context) {
		Point size = new Point();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			wm.getDefaultDisplay().getRealSize(size);
		} else {
			size.set(metrics(context).widthPixels, metrics(context).heightPixels);
		}
		return size;
	}

	public static int getScreenWidth(Context context) {
		return realSize(context).x;
	}

	public static int getScreenHeight(Context context) {
		return realSize(context).y;
	}

	private static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * The width for the current orientation: the longer side in landscape, the shorter in portrait.
	 */
	public static int getScreenWidthForPortrateLandscape(Context context) {
		DisplayMetrics m = metrics(context);
		// For metrics of 1080x1920, landscape gives 1920 and portrait gives 1080, whichever way
		// the metrics are reported.
		return isLandscape(context) ? Math.max(m.widthPixels, m.heightPixels) : Math.min(m.widthPixels, m.heightPixels);
	}

	public static int getScreenHeightForPortrateLandscape(Context context) {
		DisplayMetrics m = metrics(context);
		return isLandscape(context) ? Math.min(m.widthPixels, m.heightPixels) : Math.max(m.widthPixels, m.heightPixels);
	}

	/**
	 * True when the whole view is on the screen.
	 */
	public static boolean isViewInsideScreen(View view, Context context) {
		if (view == null || !view.isShown()) return false;
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// The checks compare against the real screen size, so a view behind the navigation bar
		// still counts as inside.
		return location[0] >= 0 && location[1] >= 0
				&& location[0] + view.getWidth() <= getScreenWidth(context)
				&& location[1] + view.getHeight() <= getScreenHeight(context);
	}

	/**
	 * True when any part of the view is on the screen.
	 */
	public static boolean isViewHitScreen(View view, Context context) {
		if (view == null || !view.isShown()) return false;
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// The comparisons are strict: a view whose right edge is exactly at x = 0 does not count
		// as touching the screen.
		return location[0] < getScreenWidth(context) && location[0] + view.getWidth() > 0
				&& location[1] < getScreenHeight(context) && location[1] + view.getHeight() > 0;
	}

	/**
	 * True when the point (in the coordinates of the view's parent) falls on the view.
	 */
	public static boolean isTouchInside(View view, float x, float y) {
		if (view == null || view.getVisibility() != View.VISIBLE) return false;
		Rect rect = new Rect();
		view.getHitRect(rect);
		// getHitRect is in parent coordinates, and the cast truncates toward zero, so x = 10.9 is
		// tested as 10.
		return rect.contains((int) x, (int) y);
	}

	/**
	 * Mixes two colours: ratio 0 gives from, 1 gives to.
	 */
	public static int blendColors(int from, int to, float ratio) {
		final float inverse = 1f - ratio;
		final float a = Color.alpha(to) * ratio + Color.alpha(from) * inverse;
		final float r = Color.red(to) * ratio + Color.red(from) * inverse;
		final float g = Color.green(to) * ratio + Color.green(from) * inverse;
		final float b = Color.blue(to) * ratio + Color.blue(from) * inverse;
		// Each channel is truncated: blending 0 and 255 at ratio 0.5 gives 127.
		return Color.argb((int) a, (int) r, (int) g, (int) b);
	}

	/**
	 * A text view with the text size of a dimension resource and the given colour value, at most
	 * maxLines lines (ellipsized) and at least minLines.
	 */
	public static TextView createTextViewResSize(Context context, int sizeResId, int color, int maxLines, int minLines, String text) {
		TextView textView = new TextView(context);
		// getDimension already returns pixels, so the size is set in px to avoid scaling it a
		// second time.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(sizeResId));
		textView.setTextColor(color);
		textView.setMaxLines(maxLines);
		textView.setMinLines(minLines);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setText(text);
		return textView;
	}

	/**
	 * As createTextViewResSize, with the colour as a colour resource.
	 */
	public static TextView createTextViewRes(Context context, int sizeResId, int colorResId, int maxLines, int minLines, String text) {
		return createTextViewResSize(context, sizeResId, ContextCompat.getColor(context, colorResId), maxLines, minLines, text);
	}

	/**
	 * A one-pixel divider, horizontal (full width) or vertical (full height).
	 */
	public static View createLine(Context context, boolean horizontal) {
		View line = new View(context);
		// Black at alpha 0x1A, 26 of 255, which is about 10% opacity.
		line.setBackgroundColor(0x1A000000);
		// These LinearLayout params suit a LinearLayout parent.
		line.setLayoutParams(horizontal
				? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
				: new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
		return line;
	}

	/**
	 * A thumbnail widthDp wide whose height is aspect times its width, with the image of imgUrl
	 * and, when iconUrl is not empty, the icon of iconUrl in its top left corner.
	 */
	public static RelativeLayout createThumnailLayout(Context context, int widthDp, float aspect, String imgUrl, String iconUrl) {
		int width = dpToPx(widthDp, context);
		RelativeLayout layout = createThumnailLayout(context, aspect, imgUrl, iconUrl);
		// The height is truncated: 100 dp at density 3 with aspect 0.75 gives 300 x 225 px.
		layout.setLayoutParams(new ViewGroup.LayoutParams(width, (int) (width * aspect)));
		return layout;
	}

	/**
	 * As above, as wide as its parent.
	 */
	public static RelativeLayout createThumnailLayout(Context context, float aspect, String imgUrl, String iconUrl) {
		RelativeLayout layout = new RelativeLayout(context);
		CustomImageView image = new CustomImageView(context);
		// The height follows the width through the rate, and the layout's WRAP_CONTENT height
		// follows the image.
		image.setRate(aspect);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		layout.addView(image, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		EmptyImageLoader.getInstance().displayImage(imgUrl, image);
		// Both null and "" skip the icon.
		if (!TextUtils.isEmpty(iconUrl)) {
			ImageView icon = new ImageView(context);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			layout.addView(icon, params);
			EmptyImageLoader.getInstance().displayImage(iconUrl, icon);
		}
		return layout;
	}
}
