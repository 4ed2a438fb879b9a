/*
 * Renders a VideoPlayer's output on a TextureView and sizes the view to the video's aspect ratio.
 * The surface listener passes each available texture to the player as a Surface and clears it when
 * the texture is destroyed. When the surface appears or is resized, it restarts playback if the
 * player's target state is playing or resume. init attaches a player and reconnects any surface
 * already held, while releaseVideoPlayer drops the player so another view can take the same
 * instance. onMeasure uses MediaViewUtil once the player reports a positive video size.
 */
package jp.co.dorvalio.ma.sdk.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import jp.co.dorvalio.ma.sdk.internal.core.Logger;
import jp.co.dorvalio.ma.sdk.internal.util.MediaViewUtil;
import jp.co.dorvalio.ma.sdk.widget.player.DACVideoPlayer;
import jp.co.dorvalio.ma.sdk.widget.player.VideoPlayer;

public class DACVideoPlayerView extends TextureView implements VideoPlayerView {
  private static final String TAG = DACVideoPlayerView.class.getSimpleName();
  private VideoPlayer videoPlayer;
  /**
   * Last texture delivered by the listener; it is kept so that init can connect a player attached
   * after the surface already exists, and it is released and nulled on destroy.
   */
  SurfaceTexture currentSurface;

  private final SurfaceTextureListener surfaceTextureListener =
      new SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
          Logger.d(TAG, "onSurfaceTextureAvailable");

          currentSurface = surface;
          // With no player attached yet this does nothing, and the saved texture is handed over
          // later by internalInit.
          mightSetSurface(currentSurface);
          // Playback starts only if the player's target state is playing or resume, so a player
          // that was paused before the surface appeared stays paused.
          playVideo(width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
          // Size changes that arrive before any player is attached are ignored.
          if (videoPlayer != null) {
            playVideo(width, height);
          }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
          Logger.d(TAG, "onSurfaceTextureDestroyed");
          if (currentSurface != null) {
            // The player is given a null surface first so it stops using the texture before the
            // texture is released.
            mightSetSurface(null);
            currentSurface.release();
            currentSurface = null;
          }
          return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
      };

  public DACVideoPlayerView(Context context) {
    super(context);
  }

  public DACVideoPlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void init() {
    // Uses a new DACVideoPlayer as the default player.
    init(new DACVideoPlayer());
  }

  public void init(VideoPlayer videoPlayer) {
    this.videoPlayer = videoPlayer;
    internalInit();
  }

  public void releaseVideoPlayer() {
    // Only drops the reference and does not stop the player, so the same instance can be passed to
    // another view's init; after this, surface callbacks and onMeasure leave the player alone.
    this.videoPlayer = null;
  }

  public VideoPlayer getVideoPlayer() {
    return videoPlayer;
  }

  private void internalInit() {
    // The listener is installed only here, so currentSurface is tracked only from the first init
    // onward.
    setSurfaceTextureListener(surfaceTextureListener);

    setFocusable(true);
    setFocusableInTouchMode(true);
    requestFocus();

    // Reconnects an already existing surface at once, for example when a player is handed back to
    // this view, instead of waiting for a surface callback.
    if (currentSurface != null) {
      mightSetSurface(currentSurface);
    }
  }

  /**
   * Each call wraps the texture in a new Surface, and a null texture detaches the player;
   * requestLayout makes onMeasure run again with the player's video size.
   */
  private void mightSetSurface(SurfaceTexture surfaceTexture) {
    if (videoPlayer != null) {
      Surface surface = null;
      if (surfaceTexture != null) {
        surface = new Surface(surfaceTexture);
      }
      videoPlayer.setSurface(surface);
      requestLayout();
      invalidate();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Falls back to default measuring until a player is attached and reports a positive width and
    // height.
    if (!validVideoPlayer()) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      // Example: a 1920x1080 video with both specs EXACTLY 1000x1000 gives 1920*1000 > 1000*1080,
      // so the height becomes 1000*1080/1920 = 562 and the view measures 1000x562.
      final MediaViewUtil.MediaSize mediaSize =
          MediaViewUtil.measureMediaSize(
              widthMeasureSpec,
              heightMeasureSpec,
              videoPlayer.getVideoWidth(),
              videoPlayer.getVideoHeight());
      if (mediaSize.invalid()) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      } else {
        setMeasuredDimension(mediaSize.width, mediaSize.height);
      }
    }
  }

  private boolean validVideoPlayer() {
    return videoPlayer != null
        && videoPlayer.getVideoWidth() > 0
        && videoPlayer.getVideoHeight() > 0;
  }

  private void playVideo(int width, int height) {
    if (this.videoPlayer != null) {
      // Checks the target state rather than whether the player is playing, so playback resumes
      // only where playing was requested.
      VideoPlayer.VideoPlayerState state = videoPlayer.getCurrentTargetState();
      boolean state_ok =
          state == VideoPlayer.VideoPlayerState.STATE_PLAYING
              || state == VideoPlayer.VideoPlayerState.STATE_RESUME ? true : false;
      // Here width and height are the surface size passed by the listener, not the video size.
      boolean video_size_ok = width > 0 && height > 0;
      if (state_ok && video_size_ok) {
        videoPlayer.play();
      }
    }
  }
}
