/*
 * Runs as a task that reschedules itself on the layout's main-thread handler. Each run replaces
 * the container's child with the current frame's image, advances the index, and posts itself again
 * after frameIntervalMs while frames remain. A frame's view is decoded the first time it is shown
 * and kept, so a looping animation decodes each file once.
 */
package com.elvovia.oemad;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

// Shows the frames of an animated image one after another in the container.
final class OemFiveAdCustomLayout$5 implements Runnable {

  final OemFiveAdCustomLayout layout;

  final AdConfig.AdContent.AnimatedImageAsset asset;

  final FrameLayout container;

  /**
   * Indexed like asset.frames; a null slot means that frame has not been decoded yet.
   */
  private final ImageView[] imageViews;

  private int frameIndex;

  OemFiveAdCustomLayout$5(OemFiveAdCustomLayout owner, AdConfig.AdContent.AnimatedImageAsset asset, FrameLayout container) {
    this.layout = owner;
    this.asset = asset;
    this.container = container;
    this.imageViews = new ImageView[this.asset.frames.size()];
    this.frameIndex = 0;
  }

  @Override
  public final void run() {
    ImageView imageView = this.imageViews[this.frameIndex];
    if (imageView == null) {
      final AdConfig.ImageAsset imageAsset = this.asset.frames.get(this.frameIndex);
      final String imagePath;
      // Prefers the local file over the cached one; with neither, the run ends here without
      // posting again, so the animation stays on the previous frame.
      if (imageAsset.localFile != null) {
        imagePath = imageAsset.localFile.path;
      } else if (imageAsset.cachedFile != null) {
        imagePath = imageAsset.cachedFile.path;
      } else {
        return;
      }
      imageView = new ImageView(this.layout.context);
      imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
      this.imageViews[this.frameIndex] = imageView;
    }
    for (int i = 0; i < this.container.getChildCount(); ++i) {
      final View child = this.container.getChildAt(i);
      ViewUtils.removeFromParent(child);
    }
    this.container.addView(
        imageView, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
    ++this.frameIndex;
    // Wraps only when looping; e.g. with 3 frames, index 3 becomes 0, otherwise it stays 3 and the
    // check below stops the rescheduling.
    if (this.frameIndex >= this.asset.frames.size() && this.asset.loop) {
      this.frameIndex = 0;
    }
    if (this.frameIndex < this.asset.frames.size()) {
      this.layout.mainHandler.postDelayed(this, this.asset.frameIntervalMs);
    }
  }

}
