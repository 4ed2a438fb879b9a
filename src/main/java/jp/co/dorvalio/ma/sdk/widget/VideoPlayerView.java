/*
 * Contract for views that host a VideoPlayer, letting fullscreen code move one player between
 * views through init and releaseVideoPlayer.
 */
package jp.co.dorvalio.ma.sdk.widget;

import android.view.View;

import jp.co.dorvalio.ma.sdk.widget.player.VideoPlayer;

public interface VideoPlayerView {
  public void init(VideoPlayer videoPlayer);

  public void init();

  public void releaseVideoPlayer();

  public VideoPlayer getVideoPlayer();

  void requestLayout();

  void setVisibility(int visibility);

  void setOnClickListener(View.OnClickListener onClickListener);

  boolean post(Runnable runnable);
}
