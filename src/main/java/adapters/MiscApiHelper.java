/*
 * Static one-call wrappers around newer Android graphics, media session, window, app-ops and
 * view-inspector APIs. The graphics wrappers cover an ImageReader for GPU-usable buffers, a
 * HardwareRenderer and its frame request, wrapping a HardwareBuffer as a Bitmap, and drawing that
 * bitmap at a canvas origin.
 */
package adapters;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.HardwareRenderer;
import android.graphics.PixelFormat;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

public abstract class MiscApiHelper {
	/**
	 * RGBA_8888 with both GPU-sampled and color-output usage, so each buffer can be rendered into
	 * and then read as a texture.
	 */
	public static ImageReader createImageReader(int width, int height) {
		// Holds at most one image.
		return ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1,
				HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE | HardwareBuffer.USAGE_GPU_COLOR_OUTPUT);
	}

	public static HardwareRenderer.FrameRenderRequest enableWaitForPresent(HardwareRenderer.FrameRenderRequest request) {
		// With this flag, syncAndDraw blocks until the frame has been presented; the same request
		// comes back for chaining.
		return request.setWaitForPresent(true);
	}

	public static Bitmap wrapHardwareBuffer(HardwareBuffer buffer) {
		return Bitmap.wrapHardwareBuffer(buffer, null);
	}

	public static void renderBitmap(RecordingCanvas canvas, Bitmap bitmap) {
		// Drawn at (0, 0) with no Paint, so the bitmap keeps its own size and default drawing.
		canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
	}

	public static HardwareRenderer createHardwareRenderer() {
		return new HardwareRenderer();
	}

	public static void syncAndDraw(HardwareRenderer.FrameRenderRequest request) {
		request.syncAndDraw();
	}

	public static MediaSession createMediaSession(Context context, String tag, Bundle bundle) {
		return new MediaSession(context, tag, bundle);
	}

	public static void noOp() {
	}

	public static RenderNode createBlurRenderNode() {
		// The name only labels the node for debugging.
		return new RenderNode("BlurEffect");
	}

	public static void disableStatusBarContrast(Window window) {
		// Stops the system from adding a contrast scrim behind the status bar.
		window.setStatusBarContrastEnforced(false);
	}

	public static int checkUsageStatsOp(AppOpsManager ops, int uid, String packageName) {
		// Returns an app-ops mode such as MODE_ALLOWED instead of throwing when the check is
		// refused.
		return ops.unsafeCheckOpNoThrow("android:get_usage_stats", uid, packageName);
	}

	public static void noOpProperty() {
	}

	public static int mapDrawableTintMode(PropertyMapper mapper, int resourceId) {
		// Registers the attribute name with the mapper and returns the id the inspection companion
		// uses to report this property.
		return mapper.mapObject("drawableTintMode", resourceId);
	}

	public static int mapDrawableTint(PropertyMapper mapper, int resourceId) {
		return mapper.mapObject("drawableTint", resourceId);
	}

	public static int mapBackgroundTint(PropertyMapper mapper, int resourceId) {
		return mapper.mapObject("backgroundTint", resourceId);
	}

	public static int mapBackgroundTintMode(PropertyMapper mapper, int resourceId) {
		return mapper.mapObject("backgroundTintMode", resourceId);
	}

	public static InspectionCompanion.UninitializedPropertyMapException createUninitializedPropexc() {
		return new InspectionCompanion.UninitializedPropertyMapException();
	}
}
