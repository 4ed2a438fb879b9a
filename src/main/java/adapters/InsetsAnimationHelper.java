/*
 * Static wrappers over newer Android APIs for window-insets animation and process exit history, so
 * each call stays a single line at its use.
 */
package adapters;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.CancellationSignal;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

import java.util.List;

public abstract class InsetsAnimationHelper {
	public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
		return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
	}

	public static void applyInsetsAndAlpha(WindowInsetsAnimationController controller, Insets insets) {
		// Alpha is fixed at 1 and progress at 0, so only the insets change.
		controller.setInsetsAndAlpha(insets, 1.0F, 0.0F);
	}

	public static WindowInsetsAnimationControlListener asControlListener(Object listener) {
		return (WindowInsetsAnimationControlListener) listener;
	}

	public static List getProcessExitReasons(ActivityManager am, String packageName) {
		// A pid of 0 matches any process, and at most 10 exit records are returned.
		return am.getHistoricalProcessExitReasons(packageName, 0, 10);
	}

	public static void controlInsetsAnimation(WindowInsetsController controller, int types, CancellationSignal signal, WindowInsetsAnimationControlListener listener) {
		// Duration -1 tells the platform the animation has no predetermined length, so the caller
		// drives it through the controller handed to the listener.
		controller.controlWindowInsetsAnimation(types, -1L, null, signal, listener);
	}
}
