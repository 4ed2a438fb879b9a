/*
 * Hosts an ad video inside a FrameLayout and connects an ad SDK to a video player: the SDK drives
 * playback through the VideoAdPlayer bridge, and player state changes are relayed back to the
 * registered ad callbacks. onFinishInflate runs internalInit, which builds the player, wires the
 * bridge and the skip handler, finds the overlay buttons, and after layout starts a ScrollDetector
 * that plays or pauses as the view enters or leaves the screen. The flags isAdDisplayed and
 * isAdCompleted are shared by every path; updateIsAdCompleted is the one place that changes
 * completion and toggles the replay, mute, close and duration controls to match. clear detaches
 * listeners and drops references so the view can be discarded.
 */
package jp.drasavia.ui.common.dac;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.dorvalio.ma.sdk.api.DACMASDKAdsManager;
import jp.co.dorvalio.ma.sdk.api.player.DACMASDKVideoProgressUpdate;
import jp.co.dorvalio.ma.sdk.api.player.VideoAdPlayer;
import jp.co.dorvalio.ma.sdk.widget.FullscreenButton;
import jp.co.dorvalio.ma.sdk.widget.ScrollDetector;
import jp.co.dorvalio.ma.sdk.widget.VideoPlayerView;
import jp.co.dorvalio.ma.sdk.widget.player.DACVideoPlayer;
import jp.co.dorvalio.ma.sdk.widget.player.VideoPlayer;
import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.manager.EventManager;
import jp.drasavia.ui.common.dac.widget.DrasaviaAdMuteButton;
import jp.drasavia.ui.common.dac.widget.DrasaviaAdReplayButton;
import jp.drasavia.ui.common.dac.widget.DrasaviaAdSkipButton;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.DebugLog;

public class MainVideoPlayerWithAdPlayback extends FrameLayout implements View.OnClickListener{

    private static final String TAG = MainVideoPlayerWithAdPlayback.class.getSimpleName();

    protected VideoPlayer videoPlayer;

    protected VideoPlayerView videoPlayerView;

    protected FullscreenButton fullscreenButton;

    protected FullscreenButton.Builder builder;

    protected DrasaviaAdMuteButton muteButton;

    protected ScrollDetector detector;

    /**
     * True from loadAd, playAd or a replay click until closeAd; while false, player events are not
     * forwarded as play, resume, pause or end callbacks.
     */
    protected boolean isAdDisplayed;

    /**
     * Assigned only by getVideoPlayerImage, so showVideoPlayer and hideVideoPlayer depend on that
     * call having been made first; a child inside it counts as an end card for haveVideoImage.
     */
    ViewGroup mvideoPlayerImage;

    /**
     * Milliseconds captured by savePosition and replayed by restorePosition; it stays 0 until the
     * first save.
     */
    private int savedVideoPosition;

    /**
     * VideoAdPlayer class provides the communication method between SDK and VideoPlayer
     */
    protected VideoAdPlayer videoAdPlayer;

    /**
     * VideoAdExtensionPlayer controls the SKIP Button
     */
    protected VideoAdPlayer.VideoAdExtensionPlayer videoAdExtensionPlayer;

    /**
     * List of VideoAdPlayerCallback
     */
    protected final List<VideoAdPlayer.VideoAdPlayerCallback> adCallbacks =  new ArrayList<>(1);

    /**
     * Read by playAd, the scroll listener and every event branch so a finished ad is neither
     * restarted nor reported twice; write it only through updateIsAdCompleted so the controls stay
     * in step.
     */
    protected boolean isAdCompleted = false;

    /**
     * Read when the controls are first set up and on each completion change; it decides whether
     * the close button can appear.
     */
    private boolean enableCloseButton = true;

    /**
     * When the REPLAY Button is touched, {@link MainVideoPlayerWithAdPlayback#isAdCompleted} is reset.
     */
    protected DrasaviaAdReplayButton replayButton;

    protected DrasaviaAdSkipButton skipButton;

    /** The custom controls */
    private ImageButton mCloseButton;
    private TextView mDurationText;

    public MainVideoPlayerWithAdPlayback(Context context) {
        this(context, null);
    }

    public MainVideoPlayerWithAdPlayback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views such as video_player and the buttons are looked up with findViewById, so
        // initialisation must wait until inflation has attached them.
        internalInit();
    }

    /**
     * Called once from internalInit and again on each replay click; every call builds fresh bridge
     * objects and registers listenerVideoPlayer with the player.
     */
    private void internalInitSet(){

        // Bridges the SDK's ad commands to the video player
        videoAdPlayer = new VideoAdPlayer() {

            @Override
            public void playAd() {
                isAdDisplayed = true;
                // When the ad has already finished, a play request from the SDK does not restart
                // it, but the mute state is still re-emitted.
                if (!isAdCompleted) {
                    videoPlayer.play();
                }
                muteButton.emitCallback();
            }

            @Override
            public void loadAd(String url) {
                isAdDisplayed = true;
                // The view is bound to the player before the path is set, so the prepared and
                // playing states that follow have a surface to draw on.
                videoPlayerView.init(videoPlayer);
                videoPlayer.setVideoPath(url);
            }

            @Override
            public void stopAd() {
                videoPlayer.stop();
            }

            @Override
            public void pauseAd() {
                if (videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                }
            }

            @Override
            public void resumeAd() {
                // Resuming is routed through playAd, so it keeps the same completion guard and
                // mute sync.
                playAd();
            }

            @Override
            public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
                adCallbacks.add(videoAdPlayerCallback);
            }

            @Override
            public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
                adCallbacks.remove(videoAdPlayerCallback);
            }

            @Override
            public DACMASDKVideoProgressUpdate getAdProgress() {
                DebugLog.v("REPLAY : getAdProgress",videoPlayer.getCurrentPosition());
                // The SDK polls this; until the player reports a positive duration it gets
                // VIDEO_TIME_NOT_READY. Each poll with a duration also refreshes the
                // remaining-time label through setPlayTime.
                if (isAdDisplayed && videoPlayer.getDuration() > 0) {
                    setPlayTime();
                    return new DACMASDKVideoProgressUpdate(videoPlayer.getCurrentPosition(), videoPlayer.getDuration());
                }
                return DACMASDKVideoProgressUpdate.VIDEO_TIME_NOT_READY;
            }
        };


        /**
         * Forwards the player's state changes to the registered ad callbacks.
         * STATE_PLAYBACK_COMPLETED marks the ad as completed.
         */
        videoPlayer.registerEventListener(listenerVideoPlayer);

        videoAdExtensionPlayer = new VideoAdPlayer.VideoAdExtensionPlayer(){

            @Override
            public void onSkippableOffset(long offset) {
                // The offset is only logged; the skip button is shown and hidden by the two calls
                // below.
                Log.d("onSkippableOffset",String.valueOf(offset));


            }

            @Override
            public void onSkippable() {
                DebugLog.v("REPLAY : onSkippable");
                skipButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSkippdisable() {
                DebugLog.v("REPLAY : onSkippdisable");
                skipButton.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Created as a field initializer, so it already exists when onFinishInflate registers it;
     * clear sets it to null after unregistering it.
     */
    private VideoPlayer.EventListener listenerVideoPlayer = new VideoPlayer.EventListener() {
        @Override
        public void changeState(VideoPlayer.VideoPlayerState eventCode) {
            Log.d(TAG, "changeState:" + eventCode.toString());
            switch (eventCode) {

                case STATE_PREPARED:

                    // Prepared re-lays out the player view for the new video and then deliberately
                    // runs the playing branch too, so the first frame shows the view and reports
                    // onPlay.
                    videoPlayerView.requestLayout();
                    // falls through
                case STATE_PLAYING:
                    if (isAdDisplayed && !isAdCompleted) {
                        for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                            callback.onPlay();
                        }
                    }
                    setVisibility(View.VISIBLE);
                    // Any play or prepare resets completion, which brings back the mute button and
                    // duration label and hides replay and close.
                    updateIsAdCompleted(false);
                    showVideoPlayer();
                    // Broadcast to the app's EventManager on each prepare or play, whether or not
                    // the ad is still being reported to the SDK.
                    EventManager.instance.dispatcher("playingads");
                    break;

                case STATE_RESUME:

                    if (isAdDisplayed && !isAdCompleted) {
                        for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                            callback.onResume();
                        }
                    }
                    setVisibility(View.VISIBLE);
                    updateIsAdCompleted(false);
                    showVideoPlayer();
                    break;
                case STATE_PAUSED:
                    // Pause is reported even after completion, unlike play, resume and end, which
                    // are suppressed once isAdCompleted is true.
                    if (isAdDisplayed) {
                        for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                            callback.onPause();
                        }
                    }
                    break;

                case STATE_ERROR:
                {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                        callback.onError();
                    }
                    // After an error all callbacks are dropped, so later player events reach
                    // nobody until the SDK adds callbacks again; the whole view is then hidden.
                    adCallbacks.clear();
                    setVisibility(View.GONE);
                }
                break;

                case STATE_PLAYBACK_COMPLETED:
                {
                    if (isAdDisplayed && !isAdCompleted) {
                        for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                            callback.onEnded();
                        }
                        // Completion is recorded only once per play: a second completed event
                        // leaves callbacks silent because isAdCompleted is already true.
                        updateIsAdCompleted(true);
                    }

                    // Show the end card image if there is one
                    if (haveVideoImage()) {
                        hideVideoPlayer();
                    }
                }
                break;
            }
        }

        @Override
        public void changeVolumeState(boolean fVolume) {
            // fVolume true is passed on as volume 0 and false as 100, so true stands for the muted
            // state.
            int volume = fVolume ? 0 : 100;
            for(VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks){
                callback.onVolumeChanged(volume);
            }
            if (muteButton != null) {
                muteButton.emitCallback(fVolume);
            }
        }
    };

    private void internalInit(){

        isAdDisplayed = false;

        // A new player is created on each inflate; internalInitSet below needs it, because it
        // registers the listener on this instance.
        videoPlayer = new DACVideoPlayer();

        videoPlayerView = (VideoPlayerView) findViewById(R.id.video_player);

        internalInitSet();

        setupFullScreenButton();
        setupMuteButton();
        setupReplayButton();
        setupSkipButton();
        setupCustomView();

        /**
         * Setup pause video playback automatically when user scrolls its view.
         */
        post(new Runnable() {
            @Override
            public void run() {
                detector = new ScrollDetector(MainVideoPlayerWithAdPlayback.this);
                detector.prepare(new ScrollDetector.ScrollDetectorListener() {
                    @Override
                    public void inScreen() {
                        if (!isAdCompleted) {
                            videoPlayer.play();
                        }
                    }

                    @Override
                    public void outScreen() {
                        // Leaving the screen always pauses; coming back plays only when the ad has
                        // not completed.
                        videoPlayer.pause();
                    }
                });
            }
        });

        // Runs after setupCustomView so replayButton, the duration text and the close button
        // already exist, which lets the controls be set to the playing layout.
        updateIsAdCompleted(false);

        //visible: gone
        setVisibility(View.GONE);
    }

    /**
     * Sets up the fullscreen button and its callbacks.
     */
    private void setupFullScreenButton()
    {

        builder = new FullscreenButton.Builder(videoPlayerView);
        builder.callback(new FullscreenButton.Builder.Callback() {

            @Override
            public void onShow() {
                // Entering fullscreen is reported to every registered ad callback.
                for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                    callback.onFullScreen();
                }
            }

            @Override
            public void onDismiss() {
                // On leaving fullscreen the mute state is re-emitted, and a completed ad has its
                // duration passed to setFrame.
                muteButton.emitCallback();
                if (isAdCompleted){
                    videoPlayer.setFrame(videoPlayer.getDuration());
                }
            }
        });
        fullscreenButton = (FullscreenButton) findViewById(R.id.fullscreen_button);
        fullscreenButton.init(builder);
    }


    /**
     * Click the specific button, the MUTE state is enabled and disabled.
     * DrasaviaAdMuteButton contains the behavior.
     * In this section, the specific implementation is implemented.
     *
     * In the anonymous class,
     * if the MUTE state is enabled, the method "mute" is called.
     * if the MUTE state is disabled, the method "unMute" is called.
     */
    private void setupMuteButton()
    {
        muteButton = (DrasaviaAdMuteButton) findViewById(R.id.mute_button);
        muteButton.setMutePlayer(new DrasaviaAdMuteButton.CanMutePlayer() {
            @Override
            public void mute() {
                videoPlayer.mute();
                // Each mute change is mirrored into the fullscreen builder so the fullscreen view
                // shows the same mute state.
                builder.isMute(true);
            }

            @Override
            public void unMute() {
                // Unmuting restores the level read from the device by
                // DrasaviaAdMuteButton.deviceVolume rather than a fixed value.
                videoPlayer.unMute(DrasaviaAdMuteButton.deviceVolume(getContext()));
                builder.isMute(false);
            }
        },true);
    }

    private void setupReplayButton(){
        replayButton = (DrasaviaAdReplayButton) findViewById(R.id.replay_button);
        // Replay, skip and close clicks all go to onClick in this class, which tells them apart by
        // comparing the view.
        replayButton.setOnClickListener(this);
    }

    private void setupSkipButton(){
        skipButton = (DrasaviaAdSkipButton) findViewById(R.id.skip_button);
        skipButton.setOnClickListener(this);
    }

    private void setupCustomView() {

        mCloseButton = (ImageButton)findViewById(R.id.close_button);
        mDurationText = (TextView)findViewById(R.id.duration_text);

        // Uses the enableCloseButton value at inflate time; setEnableCloseButton can hide the
        // button later.
        if ( enableCloseButton ) {
            mCloseButton.setVisibility(View.VISIBLE);
            mCloseButton.setOnClickListener( this );
        } else {
            mCloseButton.setVisibility(View.GONE);
        }
    }

    public void closeAd() {
        // Stopping does not by itself clear isAdDisplayed, so the flag is reset here to stop later
        // player events from reaching the ad callbacks.
        videoPlayer.stop();
        isAdDisplayed = false;
    }

    public VideoAdPlayer getVideoAdPlayer() {
        return videoAdPlayer;
    }

    public VideoAdPlayer.VideoAdExtensionPlayer getVideoAdExtensionPlayer() {
        return videoAdExtensionPlayer;
    }

    public View getVideoPlayerContainer() {
        return this;
    }

    /**
     * Left empty; calling it has no effect.
     */
    public void pauseContentForAdPlayback() {
    }

    protected DACMASDKAdsManager adsManager;

    void setAdsManager(DACMASDKAdsManager adsManager) {
        // The builder exists only after setupFullScreenButton, so a manager set before inflation
        // is stored here but not forwarded; the stored value also lets the skip button act.
        if(builder!=null) builder.adsManager(adsManager);
        this.adsManager = adsManager;
    }

    /**
     * Checks whether the view is currently shown on the screen.
     * @return true if on screen or there is no scrollable view; false if the detector is not ready
     */
    boolean inScroll()
    {
        boolean result = false;
        try {
            if ( detector != null ) {
                // Returns true when there is no scrollable ancestor to track; any exception from
                // the detector is swallowed and yields false.
                result = detector.hasScrollableView() ? detector.currentInScreen() : true;
            }
        } catch (Exception e) { }
        return result;
    }

    boolean isAdCompleted() {
        return isAdCompleted;
    }

    private void updateIsAdCompleted(boolean isCompleted) {
        isAdCompleted = isCompleted;
        // Updates the fullscreen builder first, then switches the overlay: completed shows replay
        // and close (if enabled) and hides mute and the label, and playing does the reverse.
        if (builder!=null)
        {
            builder.isCompleted(isCompleted);
        }
        if (replayButton != null) {
            if (isCompleted) {
                replayButton.setVisibility(View.VISIBLE);
                muteButton.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the label's space in the layout, so the other
                // controls do not shift.
                mDurationText.setVisibility(View.INVISIBLE);
                if ( enableCloseButton ) {
                    mCloseButton.setVisibility(View.VISIBLE);
                }
            } else {
                replayButton.setVisibility(View.GONE);
                muteButton.setVisibility(View.VISIBLE);
                mCloseButton.setVisibility(View.GONE);
                mDurationText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showVideoPlayer() {
        videoPlayerView.setVisibility(View.VISIBLE);
        mvideoPlayerImage.setVisibility(View.GONE);
    }

    private void hideVideoPlayer() {
        // Both branches leave the player view visible; the end card is shown on top of it here and
        // hidden in showVideoPlayer.
        videoPlayerView.setVisibility(View.VISIBLE);
        mvideoPlayerImage.setVisibility(View.VISIBLE);
    }

    public void savePosition(){
        savedVideoPosition = videoPlayer.getCurrentPosition();
    }

    public void restorePosition(){
        if(videoPlayer != null) videoPlayer.seekTo(savedVideoPosition);
    }

    public ViewGroup getCompanionView(){

        View parent = (View)getParent();

        // Assumes a parent view that contains companion_ad_banner; the result is null when the
        // parent has no such child.
        return (ViewGroup)parent.findViewById(R.id.companion_ad_banner);
    }

    public ViewGroup getVideoPlayerImage(boolean isEndCardResize){

        int displayMargin = 0;
        // The 80dp side margin is used only on non-smartphone devices when a resize is requested.
        if(!DrasaviaState.isSmartphone && isEndCardResize)
            displayMargin = DisplayUtil.dpToPx(80,getContext());

        int discplayWidth = DisplayUtil.getDiscplayWidth(getContext());
        float endCardWidth = (float)(discplayWidth-(displayMargin*2));
        // The end card keeps a 16:9 shape, with the height taken from the width; for example 1080
        // px wide with no margin gives 1080*9/16 = 607.5, stored as 607 after the int cast.
        float endCardHeight = (float)(endCardWidth*9/16);
        mvideoPlayerImage =
                (ViewGroup)findViewById(R.id.video_player_image);
        mvideoPlayerImage.getLayoutParams().width = (int)endCardWidth;
        mvideoPlayerImage.getLayoutParams().height = (int)endCardHeight;
        if(mvideoPlayerImage.getChildCount() > 0){
            // Only the first child is resized, to the same width and height as the container.
            mvideoPlayerImage.getChildAt(0).getLayoutParams().width = (int)endCardWidth;
            mvideoPlayerImage.getChildAt(0).getLayoutParams().height = (int)endCardHeight;
        }
        return mvideoPlayerImage;
    }

    public void setEnableCloseButton(boolean enableCloseButton) {
        this.enableCloseButton = enableCloseButton;
        if ( !this.enableCloseButton ) {
            // Disabling hides the button at once; enabling shows nothing until the next completion
            // or the next inflate.
            mCloseButton.setVisibility(GONE);
        }
    }

    public boolean isPlaying() {
        // With no player, for example after clear, this reports true.
        return videoPlayer != null ? videoPlayer.isPlaying() : true;
    }

    public void setPlayTime(){
        // Posted so the label is changed on the UI thread, since getAdProgress may be called from
        // elsewhere.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    int time = videoPlayer.getDuration() - videoPlayer.getCurrentPosition();
                    // Negative remaining time is clamped to 0, and at 0 the label is hidden. For
                    // example duration 95000 and position 20500 leave 74500 ms: 74500/1000/60 = 1
                    // and 74500/1000%60 = 14, shown as "01:14".
                    time = (time < 0) ? 0 : time;
                    Log.d(TAG, "setPlayTime:" + time);
                    mDurationText.setVisibility((time == 0) ? View.INVISIBLE : View.VISIBLE);
                    long minutes = time / 1000 / 60;
                    long seconds = time / 1000 % 60;
                    mDurationText.setText(String.format("%1$02d:%2$02d", minutes, seconds));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Lets outside code mark the ad set finished or restart it, with the same control changes as
     * player events.
     */
    public void setAllAdsCompleted(boolean isCompleted) {
        updateIsAdCompleted(isCompleted);
    }

    private boolean haveVideoImage(){
        return mvideoPlayerImage!=null && mvideoPlayerImage.getChildCount()!=0;
    }

    public void clear() {

        if ( detector != null ) {
            detector.release();
            detector = null;
        }

        if ( videoPlayer != null ) {
            // The listener is unregistered before it is set to null; in the reverse order the
            // player would keep a reference to a listener that could no longer be removed.
            videoPlayer.unregisterEventListener(listenerVideoPlayer);
            videoPlayer = null;
        }
        listenerVideoPlayer = null;

        if ( mvideoPlayerImage != null ) {
            mvideoPlayerImage.removeAllViews();
            mvideoPlayerImage = null;
        }

        if ( muteButton != null ) {
            // Callbacks held by the mute button and the fullscreen builder are released so they no
            // longer point back into this view.
            muteButton.setCanMutePlayer(null);
            muteButton = null;
        }

        if ( builder != null ) {
            builder.callback(null);
            builder = null;
        }

        if ( fullscreenButton != null ) {
            fullscreenButton = null;
        }

        if ( videoAdExtensionPlayer != null ) {
            videoAdExtensionPlayer = null;
        }

        if ( videoAdPlayer != null ) {
            videoAdPlayer = null;
        }

        if ( adCallbacks !=  null ) {
            // The list is emptied but not replaced, so callbacks added later can still register.
            adCallbacks.clear();
        }
    }

    @Override
    public void onClick(View v) {
        if ( v == replayButton ) {
            if(videoPlayer != null){
                // Replay resets the flags and controls, rebuilds the bridge through
                // internalInitSet, then seeks to 10 and plays; the new playing state shows the
                // player again.
                isAdDisplayed = true;
                updateIsAdCompleted(false);
                internalInitSet();
                videoPlayer.seekTo(10);
                videoPlayer.play();
            }
        } else if(v == skipButton){
            if(adsManager != null){
                // Skip stops the player and then does the same end-of-ad steps as a completed
                // playback: onEnded once, completion set, end card shown if present.
                videoPlayer.stop();
                if (isAdDisplayed && !isAdCompleted) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                        callback.onEnded();
                    }
                    updateIsAdCompleted(true);
                }

                // Show the end card image if there is one
                if (haveVideoImage()) {
                    hideVideoPlayer();
                }
            }
        } else if ( v == mCloseButton ) {
            if ( mCloseButton != null ) {
                // Closing is only broadcast as "closedads" through EventManager; this class
                // neither stops nor hides anything at that point.
                EventManager.instance.dispatcher("closedads", null);
            }
        }
    }
}
