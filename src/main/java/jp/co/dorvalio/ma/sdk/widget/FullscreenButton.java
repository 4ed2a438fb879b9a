/*
 * Opens a full-screen dialog that plays the same VideoPlayer as an inline view. Builder.build
 * takes the player from the original view, inflates the full-screen layout, wires the mute, close,
 * click-through and replay controls, registers a player event listener and shows the dialog.
 * dialogShow releases the player from the original view and attaches it to the dialog's view on a
 * later message. dialogClose unregisters the listener, dismisses the dialog and gives the player
 * back to the original view. The isMute, isCompleted and didClose flags take effect only if set
 * before build.
 */
package jp.co.dorvalio.ma.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import jp.co.dorvalio.ma.sdk.api.DACMASDKAd;
import jp.co.dorvalio.ma.sdk.api.DACMASDKAdsManager;
import jp.co.dorvalio.ma.sdk.internal.core.util.IntentUtil;
import jp.co.dorvalio.ma.sdk.widget.player.VideoPlayer;
import jp.co.dorvalio.sdk.ma.R;

/**
 * 動画再生時のフルスクリーンボタン
 */
public class FullscreenButton extends ImageButton {
    private static final String TAG = FullscreenButton.class.getSimpleName();

    public FullscreenButton(Context context) {
        super(context);
    }

    public FullscreenButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each click builds a new dialog from the same builder, and build itself already runs
     * dialogShow; when the original view has no player, build returns null and nothing opens.
     */
    public void init(final Builder builder) {

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = builder.build(getContext());
                if (dialog != null) {
                    dialog.show();
                }
            }
        });
        setDefaultImageResource();
    }

    private void setDefaultImageResource() {
        // A transparent background leaves only the fullscreen drawable visible.
        this.setBackgroundResource(android.R.color.transparent);
        this.setImageResource(R.drawable.fullscreen);
    }

    public static class Builder {
        public interface Callback {
            void onShow();

            void onDismiss();
        }

        private final VideoPlayerView origVideoPlayerView;
        /**
         * Initial state handed to the dialog's MuteButton.
         */
        private boolean isMute = true; // デフォルトはmute
        /**
         * When true at build time, the replay button is shown and the player is set to its last
         * frame.
         */
        private boolean isCompleted = false;
        /**
         * When true, reaching the end of playback closes the dialog automatically.
         */
        private boolean didClose = false;

        private DACMASDKAdsManager adsManager;

        private Callback appCallback;

        private Dialog dialog;
        private VideoPlayer videoPlayer;
        private VideoPlayerView videoPlayerView;
        private ReplayButton replayButton;
        private ViewGroup rootView;
        /**
         * Null means no listener is currently registered on the player; dialogClose resets it.
         */
        private VideoPlayer.EventListener eventListener;

        public Builder(VideoPlayerView videoPlayerView) {
            this.origVideoPlayerView = videoPlayerView;
        }

        public Builder isMute(boolean isMute) {
            this.isMute = isMute;
            return this;
        }

        /**
         * Needed for click-through and for resuming ads on replay; without it, taps on the video
         * container do nothing.
         */
        public void adsManager(DACMASDKAdsManager adsManager) {
            this.adsManager = adsManager;
        }

        public Builder callback(Callback appCallback) {
            this.appCallback = appCallback;
            return this;
        }

        public Builder isCompleted(boolean isCompleted) {
            this.isCompleted = isCompleted;
            return this;
        }

        public Builder didClose(boolean didClose) {
            this.didClose = didClose;
            return this;
        }

        public Dialog build(final Context context) {

            // Re-read on each build, so the dialog uses whatever player the original view holds at
            // the moment of the click.
            this.videoPlayer = origVideoPlayerView.getVideoPlayer();
            if (videoPlayer == null) {
                return null;
            }
            this.dialog = new Dialog(
                    context,
                    android.R.style.Theme_Black_NoTitleBar_Fullscreen);

            // Must run before setContentView because it creates rootView and the control views.
            prepareViews(context);

            dialog.setContentView(rootView);
            registerVideoPlayerEventListener();

            dialog.setOnKeyListener(
                    new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            boolean consumed = false;
                            // Both down and up of the back key are consumed so the dialog's
                            // default handling does not run; the close happens only on key-up,
                            // once per press.
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                consumed = true;
                                if (event.getAction() == KeyEvent.ACTION_UP) {
                                    dialogClose();
                                }
                            }
                            return consumed;
                        }
                    });
            // Applies the builder flag to the replay button that prepareViews has just inflated.
            setIsCompleted(isCompleted);
            dialogShow();
            return dialog;
        }

        private void registerVideoPlayerEventListener() {
            // Prevents a second registration while a listener from an earlier build is still
            // attached.
            if (this.eventListener == null) {
                eventListener = new VideoPlayer.EventListener() {
                    @Override
                    public void changeState(VideoPlayer.VideoPlayerState state) {
                        switch (state) {
                            case STATE_PLAYING:
                                // When the player enters playing, it is attached to the dialog's
                                // view so the view's surface is connected; this completes the
                                // non-playing branch of dialogShow.
                                if (videoPlayer != null && videoPlayerView != null) {
                                    videoPlayerView.init(videoPlayer);
                                }
                                break;
                            case STATE_ERROR:
                                // A playback error closes the dialog and returns the player to the
                                // original view.
                                dialogClose();
                                break;
                            case STATE_PLAYBACK_COMPLETED:
                                // The completed flag is still set after closing, so a later build
                                // started with it shows the replay button.
                                if (didClose) {
                                    dialogClose();
                                }
                                setIsCompleted(true);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void changeVolumeState(boolean isMute) {
                    }
                };
                videoPlayer.registerEventListener(eventListener);
            }
        }

        private void prepareViews(final Context context) {

            LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent because the root becomes the dialog's content view.
            rootView = (ViewGroup) inflator.inflate(R.layout.full_screen_video_activity, null);

            videoPlayerView = ((VideoPlayerView) rootView.findViewById(R.id.video_player));

            MuteButton muteButton = ((MuteButton) rootView.findViewById(R.id.volume));
            // The button starts in the builder's isMute state; unmuting passes the current media
            // stream volume as a fraction from deviceVolume.
            muteButton.setMutePlayer(new MuteButton.CanMutePlayer() {
                                         @Override
                                         public void mute() {
                                             videoPlayer.mute();
                                         }

                                         @Override
                                         public void unMute() {
                                             videoPlayer.unMute(MuteButton.deviceVolume(context));
                                         }
                                     }
                    , isMute);

            rootView.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClose();
                }
            });

            // A tap on the container opens the current ad's click-through in a browser, but only
            // if an ads manager and a current ad exist and IntentUtil returns an intent.
            rootView.findViewById(R.id.video_player_container).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adsManager != null && adsManager.getCurrentAd() != null) {
                        DACMASDKAd ad = adsManager.getCurrentAd();
                        Intent intent = IntentUtil.openBrowserIntent(ad.getClickThrough());
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                }
            });

            replayButton = (ReplayButton) rootView.findViewById(R.id.replay_button);
            replayButton.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Replay runs only when the player is stopped: it hides the button,
                            // seeks to 0, plays and resumes the ads manager.
                            if (!videoPlayer.isPlaying()) {
                                setIsCompleted(false);
                                videoPlayer.seekTo(0);
                                videoPlayer.play();
                                if (adsManager != null) {
                                    adsManager.resume();
                                }
                            }
                        }
                    });

        }

        private void dialogShow() {
            if (appCallback != null) {
                appCallback.onShow();
            }
            // The original view drops the player before the dialog's view initialises it, so the
            // two views never hold it together.
            origVideoPlayerView.releaseVideoPlayer();
            if (isCompleted) {
                // For finished playback, the last frame is shown by setting the frame to the
                // duration.
                videoPlayer.setFrame(videoPlayer.getDuration());
            }
            // Deferred to a later UI-thread message, so it runs after build has returned the
            // dialog.
            rootView.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (videoPlayer != null && videoPlayerView != null) {
                                // A playing or finished player is attached now; otherwise play is
                                // called, and the STATE_PLAYING event then attaches the view.
                                if (videoPlayer.isPlaying() || isCompleted) {
                                    if (videoPlayerView != null) {
                                        videoPlayerView.init(videoPlayer);
                                    }
                                } else {
                                    videoPlayer.play();
                                }
                            }
                        }
                    });
        }

        private void dialogClose() {
            // Unregistering first keeps events from the returning player away from this closed
            // dialog.
            if (eventListener != null && videoPlayer != null) {
                videoPlayer.unregisterEventListener(eventListener);
                eventListener = null;
            }

            // The dialog is dismissed only while it is showing, because close can be triggered by
            // the close button, back key, error or completion.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (origVideoPlayerView != null && videoPlayer != null) {
                origVideoPlayerView.init(videoPlayer);
            }
            if (appCallback != null) {
                appCallback.onDismiss();
            }
        }

        /**
         * The replay button mirrors the flag, VISIBLE when completed and GONE otherwise; before
         * prepareViews has run, only the flag changes.
         */
        private void setIsCompleted(boolean isCompleted) {
            this.isCompleted = isCompleted;
            if (replayButton != null) {
                if (isCompleted) {
                    replayButton.setVisibility(View.VISIBLE);
                } else {
                    replayButton.setVisibility(View.GONE);
                }
            }
        }
    }
}
