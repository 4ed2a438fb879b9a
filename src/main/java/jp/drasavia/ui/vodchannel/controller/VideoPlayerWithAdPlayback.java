/*
 * Hosts an ad video player and connects it to the ad SDK. The SDK drives playback through the
 * VideoAdPlayer built in internalInit, and player state changes come back through the VideoPlayer
 * event listener as calls on every registered VideoAdPlayerCallback. The isAdDisplayed and
 * isAdCompleted flags are shared by the SDK-facing methods, the button handlers and that listener,
 * and they decide which callbacks fire. Child views are looked up only after inflation. Skip,
 * closeAd and setAllAdsCompleted(true) mark the ad completed, which shows the replay button and
 * passes the state to the fullscreen builder.
 */
package jp.drasavia.ui.vodchannel.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brightcove.player.event.EventEmitter;

import java.util.ArrayList;
import java.util.List;

import jp.co.dorvalio.ma.sdk.api.DACMASDKAdsManager;
import jp.co.dorvalio.ma.sdk.api.player.DACMASDKVideoProgressUpdate;
import jp.co.dorvalio.ma.sdk.api.player.VideoAdPlayer;
import jp.co.dorvalio.ma.sdk.widget.FullscreenButton;
import jp.co.dorvalio.ma.sdk.widget.ReplayButton;
import jp.co.dorvalio.ma.sdk.widget.VideoPlayerView;
import jp.co.dorvalio.ma.sdk.widget.player.DACVideoPlayer;
import jp.co.dorvalio.ma.sdk.widget.player.VideoPlayer;
import jp.drasavia.R;
import jp.drasavia.ui.common.dac.widget.DrasaviaAdMuteButton;
import jp.drasavia.ui.common.dac.widget.DrasaviaAdSkipButton;

/**
 * Layout that plays video ads through a {@link VideoPlayer} and forwards
 * playback events to the registered ad callbacks.
 */
public class VideoPlayerWithAdPlayback extends RelativeLayout {

    private static final String TAG = VideoPlayerWithAdPlayback.class.getSimpleName();

    /**
     * Shows the remaining ad time as mm:ss; setPlayTime refreshes it whenever the SDK polls
     * getAdProgress.
     */
    private TextView mDurationText;
    private ImageButton mCloseButton;

    /**
     * パワーフルスクリーンボタン
     */
    private FullscreenButton fullscreenButton;
    /**
     * パワーフルスクリーンビルダー
     */
    private FullscreenButton.Builder builder;
    /**
     * 広告動画のビデオプレイヤーコンテナ
     */
    protected VideoPlayerView videoPlayerView;
    /**
     * 広告用ビデオプレイヤーインタフェース
     */
    protected VideoPlayer videoPlayer;
    /**
     * パワー広告プレイヤー
     */
    protected VideoAdPlayer videoAdPlayer;

    /**
     * 広告拡張プレイヤー
     */
    protected VideoAdPlayer.VideoAdExtensionPlayer videoAdExtensionPlayer;

    /**
     * パワーReplay Button UI
     */
    private ReplayButton replayButton;

    /**
     * 広告のスキップボタン
     */
    protected DrasaviaAdSkipButton skipButton;
    /**
     * コミコ向けMuteButton
     */
    private DrasaviaAdMuteButton muteButton;

    /**
     * DAC広告管理インスタンス
     */
    protected DACMASDKAdsManager adsManager;

    /**
     * 広告イベントエミッター
     */
    private EventEmitter eventEmitter;

    /**
     * 広告プレイヤーのコールバック一覧
     */
    @NonNull
    private final List<VideoAdPlayer.VideoAdPlayerCallback> adCallbacks = new ArrayList<>(1);
    /**
     * 広告の再生状態
     */
    public boolean isAdDisplayed = false;
    /**
     * 広告完了状態
     */
    public boolean isAdCompleted = false;
    /**
     * フルスクリーン状態
     */
    private boolean isFullscreen = false;
    /**
     * 閉じるボタンの有効状態
     */
    private boolean enableCloseButton = false;
    /**
     * 待避ポジション
     */
    private int savedVideoPosition = 0;

    /**
     * コンストラクタ
     */
    public VideoPlayerWithAdPlayback(Context context) {
        // Only onFinishInflate initialises the player and buttons, so an instance that is never
        // inflated from a layout keeps them all null.
        super(context);
    }

    /**
     * コンストラクタ
     */
    public VideoPlayerWithAdPlayback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * レイアウト組み込み後の処理
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children exist, because internalInit looks every control up with
        // findViewById.
        internalInit();
    }

    /**
     * 初期化
     */
    private void internalInit() {
        isAdDisplayed = false;
        savedVideoPosition = 0;
        videoPlayer = new DACVideoPlayer();
        videoPlayerView = findViewById(R.id.ad_video_player);
        // The SDK controls the ad only through this object, and each of its methods acts on
        // videoPlayer.
        videoAdPlayer = new VideoAdPlayer() {
            @Override
            public void playAd() {
                isAdDisplayed = true;
                // Once the ad is completed (skipped, closed or marked done), play and resume
                // requests no longer restart playback.
                if (!isAdCompleted) {
                    resumeAdPlayer();
                }
                muteButton.emitCallback();
            }

            @Override
            public void loadAd(String url) {
                // Marking the ad displayed before loading lets getAdProgress report real times as
                // soon as a duration is known.
                isAdDisplayed = true;
                videoPlayer.setVideoPath(url);
                videoPlayerView.init(videoPlayer);

            }

            @Override
            public void stopAd() {
                videoPlayer.stop();
            }

            @Override
            public void pauseAd() {
                // Pauses only a playing player, so pausing an idle or stopped ad does nothing.
                if (videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                }
            }

            @Override
            public void resumeAd() {
                // Shares playAd's completed check, so a resume after a skip also does nothing.
                playAd();
            }

            @Override
            public void addCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
                // The list does not reject duplicates: a callback added twice receives every event
                // twice until removed or cleared by init.
                adCallbacks.add(videoAdPlayerCallback);
            }

            @Override
            public void removeCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
                adCallbacks.remove(videoAdPlayerCallback);
            }

            @Override
            public DACMASDKVideoProgressUpdate getAdProgress() {
                DACMASDKVideoProgressUpdate progress;
                // Returns VIDEO_TIME_NOT_READY until the ad is displayed and has a positive
                // duration. Each successful poll also schedules a refresh of the remaining-time
                // text.
                if (isAdDisplayed && videoPlayer.getDuration() > 0) {
                    Log.d(TAG, "getAdProgress:" + videoPlayer.getCurrentPosition());
                    setPlayTime();
                    progress = new DACMASDKVideoProgressUpdate(videoPlayer.getCurrentPosition(), videoPlayer.getDuration());
                } else {
                    progress = DACMASDKVideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }

                return progress;
            }
        };
        // Turns player state changes into SDK callback events, filtered by the shared flags.
        videoPlayer.registerEventListener(new VideoPlayer.EventListener() {
            @Override
            public void changeState(VideoPlayer.VideoPlayerState playerState) {
                Log.d(TAG, "changeState:" + playerState);
                switch (playerState) {
                    case STATE_PREPARED:
                        // No break follows, so STATE_PREPARED also runs the STATE_PLAYING branch:
                        // after the relayout it fires onPlay and clears the completed flag.
                        videoPlayerView.requestLayout();
                    case STATE_PLAYING:
                        if (isAdDisplayed && !isAdCompleted) {
                            for (VideoAdPlayer.VideoAdPlayerCallback call : adCallbacks) {
                                call.onPlay();
                            }
                        }
                        // The flag is cleared after the check. The first play event after
                        // completion is therefore not forwarded, but later events are.
                        updateIsAdCompleted(false);
                        break;
                    case STATE_RESUME:
                        if (isAdDisplayed && !isAdCompleted) {
                            for (VideoAdPlayer.VideoAdPlayerCallback call : adCallbacks) {
                                call.onResume();
                            }
                        }
                        updateIsAdCompleted(false);
                        break;
                    case STATE_PAUSED:
                        // Pause is forwarded whenever the ad is displayed, even after completion.
                        if (isAdDisplayed) {
                            for (VideoAdPlayer.VideoAdPlayerCallback call : adCallbacks) {
                                call.onPause();
                            }
                        }
                        break;
                    case STATE_ERROR:
                        // Errors reach every callback whatever the flags are.
                        for (VideoAdPlayer.VideoAdPlayerCallback call : adCallbacks) {
                            call.onError();
                        }
                        break;
                    case STATE_PLAYBACK_COMPLETED:
                        // A natural end fires onEnded but does not set isAdCompleted; only the
                        // skip button, closeAd and setAllAdsCompleted do that.
                        if (isAdDisplayed && !isAdCompleted) {
                            for (VideoAdPlayer.VideoAdPlayerCallback call : adCallbacks) {
                                call.onEnded();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void changeVolumeState(boolean mute) {
                // The volume is all or nothing. Muting reports 0 and unmuting reports 100,
                // whatever the device volume is.
                int vol = mute ? 0 : 100;
                for (VideoAdPlayer.VideoAdPlayerCallback call : adCallbacks) {
                    call.onVolumeChanged(vol);
                }
                if (muteButton != null) {
                    muteButton.emitCallback(mute);
                }
            }
        });

        // Receives skip events from the SDK: the skip button appears or hides to match, and the
        // offset is only logged.
        videoAdExtensionPlayer = new VideoAdPlayer.VideoAdExtensionPlayer() {

            @Override
            public void onSkippable() {
                skipButton.setVisibility(VISIBLE);
            }

            @Override
            public void onSkippdisable() {
                skipButton.setVisibility(GONE);
            }

            @Override
            public void onSkippableOffset(long offset) {
                Log.d("onSkippableOffset", String.valueOf(offset));
            }
        };

        // Order matters: the fullscreen setup creates the builder that the mute callbacks and
        // updateIsAdCompleted use, and it needs videoPlayerView, which is found earlier.
        setupFullScreenButton();
        setupReplayButton();
        setupMuteButton();
        setupSkipButton();
        setupCustomView();
        // Hides the replay button and gives the builder its initial not-completed state.
        updateIsAdCompleted(false);
    }

    private void setupCustomView() {
        mCloseButton = findViewById(R.id.close_button);
        mDurationText = findViewById(R.id.duration_text);
        if(enableCloseButton) {
            mCloseButton.setVisibility(View.GONE);
            mCloseButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCloseButton != null) {
                        // A close click reports onEnded to every callback but does not stop the
                        // player or change the flags.
                        for (VideoAdPlayer.VideoAdPlayerCallback call : adCallbacks) {
                            call.onEnded();
                        }
                    }
                }
            });
        } else {
            mCloseButton.setVisibility(View.GONE);
        }
    }

    /**
     * フルスクリーンボタンセットアップ
     */
    private void setupFullScreenButton() {
        // The builder wraps the ad view. setAdsManager attaches the ads manager to it later, if
        // the builder already exists.
        builder = new FullscreenButton.Builder(videoPlayerView);
        builder.callback(new FullscreenButton.Builder.Callback() {
            @Override
            public void onShow() {
                isFullscreen = true;
                for (VideoAdPlayer.VideoAdPlayerCallback call : adCallbacks) {
                    call.onFullScreen();
                }
            }

            @Override
            public void onDismiss() {
                isFullscreen = false;
                // Leaving fullscreen emits the mute state again. A completed ad is moved to its
                // last frame, its duration, so the view does not show an earlier frame.
                muteButton.emitCallback();
                if(isAdCompleted) {
                    videoPlayer.setFrame(videoPlayer.getDuration());
                }
            }
        });
        fullscreenButton = findViewById(R.id.fullscreen_button);
        fullscreenButton.init(builder);
    }

    /**
     * ReplayButtonセットアップ
     */
    private void setupReplayButton() {
        replayButton = findViewById(R.id.replay_button);
        // Hidden at start; updateIsAdCompleted(true) shows it.
        replayButton.setVisibility(GONE);
    }

    /**
     * MuteButtonセットアップ
     */
    private void setupMuteButton() {
        muteButton = findViewById(R.id.mute_button);
        muteButton.setMutePlayer(new DrasaviaAdMuteButton.CanMutePlayer() {
            @Override
            public void mute() {
                videoPlayer.mute();
                // Keeps the builder's mute state equal to the player's, so the fullscreen view
                // matches.
                builder.isMute(true);
            }

            @Override
            public void unMute() {
                // Unmuting restores the device's current volume, not a fixed level.
                videoPlayer.unMute(DrasaviaAdMuteButton.deviceVolume(getContext()));
                builder.isMute(false);
            }
        }, false);
    }

    /**
     * SkipButtonセットアップ
     */
    private void setupSkipButton() {
        skipButton = findViewById(R.id.skip_button);
        skipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until setAdsManager has been called. updateIsAdCompleted(true)
                // makes sure repeated taps send onEnded only once.
                if (adsManager != null) {
                    videoPlayer.stop();
                    if (isAdDisplayed && !isAdCompleted) {
                        for (VideoAdPlayer.VideoAdPlayerCallback call : adCallbacks) {
                            call.onEnded();
                        }
                        updateIsAdCompleted(true);
                    }
                }
            }
        });
    }

    public VideoAdPlayer.VideoAdExtensionPlayer getVideoAdExtensionPlayer() {
        return videoAdExtensionPlayer;
    }

    public void savePosition() {
        // Saves the current position in milliseconds, the unit setPlayTime divides by 1000;
        // restorePosition seeks back to it, and init resets it to 0.
        savedVideoPosition = videoPlayer.getCurrentPosition();
    }

    public void restorePosition() {
        videoPlayer.seekTo(savedVideoPosition);
    }

    /**
     * ビデオプレイヤーインタフェースを返却
     */
    public VideoAdPlayer getVideoAdPlayer() {
        return videoAdPlayer;
    }

    /**
     * 再生時間の表示決定
     * @param visible true:表示 false:非表示
     */
    public void setOptionDispVisibility(boolean visible) {
        // setPlayTime sets the visibility again on each refresh, so hiding the text here can be
        // undone by the next progress poll.
        mDurationText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public View getVideoPlayer() {
        // Returns this layout, not the inner player.
        return this;
    }

    public void setEventEmitter(@NonNull EventEmitter eventEmitter) {
        // The emitter is only checked as a gate: resumeAdPlayer starts playback only after it has
        // been set.
        this.eventEmitter = eventEmitter;
    }

    public void setAdsManager(@NonNull DACMASDKAdsManager adsManager) {
        // Before inflation there is no builder, so only the field is stored and the fullscreen
        // button never receives the manager.
        if(builder != null) {
            builder.adsManager(adsManager);
        }
        this.adsManager = adsManager;
    }

    /**
     * 広告プレイヤー終了
     */
    public void closeAd() {
        // Pauses, tells every callback the ad closed, then marks it completed and not displayed.
        // After this, pause events are not forwarded and getAdProgress returns not-ready.
        videoPlayer.pause();
        for (VideoAdPlayer.VideoAdPlayerCallback call : adCallbacks) {
            call.onClose();
        }
        updateIsAdCompleted(true);
        isAdDisplayed = false;
    }

    /**
     * 初期化
     */
    public void init() {
        // Resets the session state for a new ad. The flag is set directly rather than through
        // updateIsAdCompleted, so the replay button and builder keep their previous state.
        isAdCompleted = false;
        isAdDisplayed = false;
        savedVideoPosition = 0;
        adCallbacks.clear();
    }

    /**
     * フルスクリーン状態の返却
     * @return フル画面状態を返す
     */
    public boolean isFullscreen() {
        return isFullscreen;
    }

    /**
     * 広告プレイヤーを再生
     */
    public void resumeAdPlayer() {
        if (eventEmitter != null) {
            // Playback starts only after setEventEmitter has been called; before that, play and
            // resume requests are ignored.
            videoPlayer.play();
        }
    }

    /**
     * 広告完了状態の更新
     */
    private void updateIsAdCompleted(boolean completed) {
        // The single place that sets the completed state and keeps the builder and replay button
        // in step with it.
        isAdCompleted = completed;
        if(builder != null) {
            builder.isCompleted(completed);
        }
        if (replayButton != null) {
            if (completed) {
                replayButton.setVisibility(View.VISIBLE);
            } else {
                replayButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 広告完了状態の更新
     */
    public void setAllAdsCompleted(boolean allAdCompleted) {
        updateIsAdCompleted(allAdCompleted);
    }

    public void setPlayTime() {

        // Posting puts the text update on this view's UI message queue, whatever thread the
        // progress poll runs on.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Example: a duration of 95000 and a position of 30000 leave 65000 ms, which
                    // is shown as 01:05. A position beyond the duration is clamped to 0.
                    int posTime = videoPlayer.getDuration() - videoPlayer.getCurrentPosition();
                    if(posTime < 0) {
                        posTime = 0;
                    }
                    Log.d(TAG, "setPlayTime:" + posTime);
                    // When nothing remains, INVISIBLE hides the text but keeps its space in the
                    // layout.
                    mDurationText.setVisibility(posTime == 0 ? View.INVISIBLE : View.VISIBLE);
                    // 残り再生時間の表示更新
                    long minutes = posTime / 1000 / 60;
                    long seconds = posTime / 1000 % 60;
                    mDurationText.setText(String.format("%1$02d:%2$02d", minutes, seconds));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public boolean isPlaying() {
        // Reports the inner player's state.
        return videoPlayer.isPlaying();
    }

}
