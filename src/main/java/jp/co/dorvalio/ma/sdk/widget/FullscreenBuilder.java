/*
 * Moves one VideoPlayer between an inline view and a view inside a full-screen dialog without
 * recreating the player. The constructor captures the player from the source view, and build
 * creates the dialog around rootView, returning null when there is no player. show releases the
 * player from the source and, on a later rootView message, initialises the destination with it
 * before reporting onShowedDialog. dismiss reverses the handover synchronously. The back key is
 * only reported through onOccurBackEvent; closing still requires a call to dismiss.
 */
package jp.co.dorvalio.ma.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;

import jp.co.dorvalio.ma.sdk.widget.player.VideoPlayer;

public class FullscreenBuilder {
  private static final String TAG = FullscreenBuilder.class.getSimpleName();
  private final VideoPlayerView srcVideoPlayerView;
  private final VideoPlayerView destVideoPlayerView;
  private final VideoPlayer videoPlayer;
  private final ViewGroup rootView;
  private Callback callback;
  private Dialog dialog;

  public interface Callback {
    void onShowedDialog();

    void onDismissedDialog();

    void onOccurBackEvent();
  }

  public interface FullscreenDialog {
    void show();

    void dismiss();
  }

  public FullscreenBuilder(
      VideoPlayerView srcVideoPlayerView,
      VideoPlayerView destVideoPlayerView,
      ViewGroup rootView) {
    this.srcVideoPlayerView = srcVideoPlayerView;
    this.destVideoPlayerView = destVideoPlayerView;
    // The player is read once here, so later changes to the source view's player are not seen by
    // this builder.
    this.videoPlayer = srcVideoPlayerView.getVideoPlayer();
    this.rootView = rootView;
  }

  public FullscreenBuilder callback(Callback callback) {
    this.callback = callback;
    return this;
  }

  private void showDialog() {
    if (dialog != null) {
      dialog.show();
    }
    srcVideoPlayerView.releaseVideoPlayer();
    // The destination is initialised from the message queue, after the source has already released
    // the player.
    rootView.post(
        new Runnable() {
          @Override
          public void run() {
            destVideoPlayerView.init(videoPlayer);
            if (callback != null) {
              callback.onShowedDialog();
            }
          }
        });
  }

  private void closeDialog() {
    if (dialog != null) {
      dialog.dismiss();
    }
    destVideoPlayerView.releaseVideoPlayer();
    srcVideoPlayerView.init(videoPlayer);
    if (callback != null) {
      callback.onDismissedDialog();
    }
  }

  private void initDialog(Context context) {
    dialog =
        new Dialog(
            context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

    dialog.setContentView(rootView);
    dialog.setOnKeyListener(
        new DialogInterface.OnKeyListener() {
          @Override
          public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            boolean consumed = false;
            // Only the key-up of the back key is consumed and reported, and the dialog is not
            // dismissed here.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
              consumed = true;
              if (callback != null) {
                callback.onOccurBackEvent();
              }
            }
            return consumed;
          }
        });
  }

  public FullscreenDialog build(Context context) {
    if (videoPlayer == null) {
      return null;
    }
    initDialog(context);
    return new FullscreenDialog() {
      @Override
      public void show() {
        showDialog();
      }

      @Override
      public void dismiss() {
        closeDialog();
      }
    };
  }
}
