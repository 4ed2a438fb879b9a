/*
 * Turns callbacks from a web view that shows an HTML layout item into AdController calls, stamping
 * click, close and answer events with the player's current position in milliseconds. When the
 * layout has no player view yet, each of those three events is reported as an internal error
 * instead. Script failures are reported with their stack trace as the message.
 */
package com.elvovia.oemad;

import android.util.Log;

// Forwards the events of an HTML item to the layout's ad controller.
final class OemFiveAdCustomLayout$4 implements WebViewHelper.WebViewCallback {

  /**
   * Reads the layout's package-private videoView and adController on every callback, so it always
   * uses the player that the latest loadAd installed.
   */
  final OemFiveAdCustomLayout layout;

  OemFiveAdCustomLayout$4(OemFiveAdCustomLayout owner) { this.layout = owner; }

  @Override
  public final void onClick() {
    if (this.layout.videoView == null) {
      this.layout.adController.onError(
          OemFiveAdListener.ErrorCode.INTERNAL_ERROR, "AdVideoView is null on click timing.");
    } else {
      this.layout.adController.onClick(this.layout.videoView.getCurrentTimeMs());
    }
  }

  @Override
  public final void onClose() {
    if (this.layout.videoView == null) {
      this.layout.adController.onError(
          OemFiveAdListener.ErrorCode.INTERNAL_ERROR, "AdVideoView is null on close timing.");
    } else {
      this.layout.adController.close(this.layout.videoView.getCurrentTimeMs());
    }
  }

  @Override
  public final void onAnswer(int index) {
    if (this.layout.videoView == null) {
      this.layout.adController.onError(
          OemFiveAdListener.ErrorCode.INTERNAL_ERROR, "AdVideoView is null on answer timing.");
    } else {
      this.layout.adController.onAnswer(this.layout.videoView.getCurrentTimeMs(), index);
    }
  }

  @Override
  public final void onError(Throwable t) {
    this.layout.adController.onError(OemFiveAdListener.ErrorCode.INTERNAL_ERROR, Log.getStackTraceString(t));
  }

}
