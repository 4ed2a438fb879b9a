/*
 * Runs linear video ads around app content. Ad breaks added with addAdBreakModel wait in
 * AdModelManager until init releases pre-rolls, the progress task releases pre-rolls and
 * mid-rolls, or contentComplete releases post-rolls; released ads then go one at a time into the
 * wrapped player. Player callbacks send tracking events and ad events, and onEnded, onError and
 * skip move to the next queued ad. A single-thread scheduler checks progress every 500 ms: ad
 * progress while an ad is playing, content progress otherwise. currentAdModel and
 * currentAdPlayerState are shared by the callbacks, the main-thread runnables and the scheduler
 * thread. destroy() ends the session for good, because it shuts the scheduler down.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import jp.co.dorvalio.ma.sdk.api.DACMASDKAd;
import jp.co.dorvalio.ma.sdk.api.DACMASDKAdDisplayContainer;
import jp.co.dorvalio.ma.sdk.api.DACMASDKAdError;
import jp.co.dorvalio.ma.sdk.api.DACMASDKAdErrorEvent;
import jp.co.dorvalio.ma.sdk.api.DACMASDKAdEvent;
import jp.co.dorvalio.ma.sdk.api.DACMASDKAdsManager;
import jp.co.dorvalio.ma.sdk.api.DACMASDKAdsRequest;
import jp.co.dorvalio.ma.sdk.api.DACMASDKCompanionAdSlot;
import jp.co.dorvalio.ma.sdk.api.player.DACMASDKContentProgressProvider;
import jp.co.dorvalio.ma.sdk.api.player.DACMASDKVideoProgressUpdate;
import jp.co.dorvalio.ma.sdk.api.player.VideoAdPlayer;
import jp.co.dorvalio.ma.sdk.internal.core.domain.AdBreakModel;
import jp.co.dorvalio.ma.sdk.internal.core.domain.AdModel;
import jp.co.dorvalio.ma.sdk.internal.core.domain.CompanionModel;
import jp.co.dorvalio.ma.sdk.internal.core.domain.MediaModel;
import jp.co.dorvalio.ma.sdk.internal.core.domain.TrackingEventMaps;
import jp.co.dorvalio.ma.sdk.internal.core.domain.TrackingEventModel;
import jp.co.dorvalio.ma.sdk.internal.core.util.AdDataHelper;
import jp.co.dorvalio.ma.sdk.internal.core.util.MediaModelSelector;

/**
 * Moves between three player states: PAUSED at start and between ads, PLAYING once the player
 * reports play or resume, and DESTROYED after destroy().
 */
class AdsManagerImpl implements DACMASDKAdsManager {
    private static final String TAG = AdsManagerImpl.class.getSimpleName();
    private static final int AD_PROGRESS_INTERVAL_TIME_MS = 500;
    /**
     * Set only by the onPlay and onResume callbacks, never by the playAd or resumeAd commands, so
     * the state follows what the player reports.
     */
    static final int STATE_AD_PLAYING = 0;
    static final int STATE_AD_PAUSED = 1;
    /**
     * Set only by destroy(); contentComplete and each progress tick test for it and stop work.
     */
    static final int STATE_AD_DESTROYED = 2;
    @IntDef({STATE_AD_PLAYING, STATE_AD_PAUSED, STATE_AD_DESTROYED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdPlayerState {
    }

    // do not set null
    @NonNull
    final AdModelManager adModelManager = new AdModelManager();

    /**
     * Each progress tick reads this to decide between ad progress and mid-roll detection, and
     * onPlay and onResume use it to send their start events once per transition.
     */
    @AdPlayerState
    int currentAdPlayerState = STATE_AD_PAUSED;

    // do not set null
    @NonNull
    final WatchProgressService watchProgressService = new WatchProgressService();

    // may be set null
    transient AdModel currentAdModel;

    // may be set null
    @Nullable
    private final AdDisplayContainerImpl.AdUiHolder adUiHolder;

    // do not set null
    @NonNull
    private final  VideoAdPlayer videoAdPlayer;

    // do not set null
    @NonNull
    private final AdsRequestClient client;

    // did not set null
    @NonNull
    private final Dispatcher dispatcher;

    // did not set null
    @NonNull
    private final TrackingEventClient trackingEventClient;

    // do not set null
    @NonNull
    private final DACMASDKAdsRequest adsRequest;

    /**
     * When non-empty, the event types it names are removed from an ad's tracking maps after their
     * first send, so they fire at most once per ad; an empty setting removes nothing.
     */
    @NonNull
    private final DACMASDKAdsRequest.ResendTrackingEventSetting resendTrackingEventSetting;

    // may be set null
    private VideoAdPlayer.VideoAdExtensionPlayer extensionPlayer;

    // may be set null
    @Nullable
    private final DACMASDKContentProgressProvider contentProvider;

    // may be set null
    private DACMASDKAdErrorEvent.AdErrorListener adErrorListener;

    // may be set null
    private DACMASDKAdEvent.AdEventListener adEventListener;

    // may set null
    private VideoAdPlayer.VideoAdPlayerCallback appCallback;

    // may be null
    transient TrackingEventMaps termTrackingEvent;

    /**
     * Mirrors whether the skip button is shown, so performAdProgress calls showSkipButton only
     * once per ad; tryNextAd resets it.
     */
    private boolean isSkippable = false;

    /**
     * The request's resend setting and content progress provider are read once here;
     * adDisplayContainer, the ad video view and the resend flag are read from adsRequest each time
     * they are needed.
     */
    public AdsManagerImpl(
            AdsRequestClient client,
            Dispatcher dispatcher,
            VideoAdPlayer videoAdPlayer,
            AdDisplayContainerImpl.AdUiHolder adUiHolder,
            TrackingEventClient trackingEventClient,
            DACMASDKAdsRequest adsRequest) {
        this.client = client;
        this.dispatcher = dispatcher;
        // Every player command except getAdProgress goes through the dispatcher's main-thread
        // runner, so callers on the scheduler thread can issue commands.
        this.videoAdPlayer = new VideoAdPlayerOnMainThread(videoAdPlayer);
        this.adUiHolder = adUiHolder;
        this.trackingEventClient = trackingEventClient;
        this.adsRequest = adsRequest;
        this.resendTrackingEventSetting = adsRequest.getResendTrackingEventSetting();
        this.contentProvider = adsRequest.getContentProgressProvider();
    }

    /**
     * Holds one listener only; a second call replaces the first.
     */
    @Override
    public void addAdErrorListener(DACMASDKAdErrorEvent.AdErrorListener errorListener) {
        adErrorListener = errorListener;
    }

    @Override
    public void addAdEventListener(DACMASDKAdEvent.AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    /**
     * Ignores its argument and clears whichever listener is set.
     */
    @Override
    public void removeAdErrorListener(DACMASDKAdErrorEvent.AdErrorListener errorListener) {
        adErrorListener = null;
    }

    @Override
    public void removeAdEventListener(DACMASDKAdEvent.AdEventListener adEventListener) {
        this.adEventListener = null;
    }

    /**
     * Pauses only when an ad is playing, marks DESTROYED so later ticks and contentComplete do
     * nothing, asks the app to resume content, detaches the callback, cancels polling, and shuts
     * the executor down so WatchProgressService.start can never schedule again.
     */
    @Override
    public void destroy() {
        if (currentAdPlayerState == STATE_AD_PLAYING) {
            videoAdPlayer.pauseAd();
        }
        currentAdPlayerState = STATE_AD_DESTROYED;
        sendAdEvent(DACMASDKAdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
        removeCallbackOnVideoAdPlayer();
        finishProgressTask();
        watchProgressService.shutdown();
    }

    /**
     * Null before the first ad, after the queue runs out, and after an onError with no next ad.
     */
    @Override
    public DACMASDKAd getCurrentAd() {
        return currentAdModel;
    }

    /**
     * Without a pre-roll break that has ads, CONTENT_RESUME_REQUESTED is sent at once; otherwise
     * the first pre-roll ad is loaded. Polling starts either way, which is how mid-rolls are found
     * later.
     */
    @Override
    public void init() {
        if (!adModelManager.emitPreRollAd()) {
            sendAdEvent(DACMASDKAdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
        } else {
            startNextBreakAd();
        }
        initVideoControllerView();
        tryStartProgressVideoTask();
    }

    /**
     * Leaves extensionPlayer null when there is no container; every use checks for null.
     */
    private void initVideoControllerView() {
        DACMASDKAdDisplayContainer container = adsRequest.getAdDisplayContainer();
        if (container != null) {
            extensionPlayer = container.getExtensionPlayer();
        }
    }

    /**
     * The total is read before the first ad is popped, so a break of 3 ads shows 3. The popped
     * break-level map is kept in termTrackingEvent for the breakEnd sent by onEnded.
     */
    boolean startNextBreakAd() {
        if (adUiHolder != null) {
            adModelManager.initCurrentAdNum();
            adUiHolder.setTotalAdNum(adModelManager.getEnabledAdNum());
        }
        termTrackingEvent = adModelManager.popNextTermTrackingEvent();
        sendTrackingEvent(termTrackingEvent, "breakStart");
        return prepareNextAd();
    }

    /**
     * Returns false without any error event when no ad is queued. The callback is registered only
     * once, because addCallbackInVideoAdPlayer skips the call while appCallback is set.
     */
    boolean prepareNextAd() {
        currentAdModel = adModelManager.popNextAd();
        boolean retVal = false;
        if (currentAdModel != null) {
            addCallbackInVideoAdPlayer();
            MediaModel mediaModel = MediaModelSelector.getBestMediaFile(client.getContext(), currentAdModel.getMediaModels());
            retVal = internalInit(mediaModel);
        }
        return retVal;
    }

    /**
     * With a media file, stores it on the ad, loads its URL, sends LOADED, fills companion slots
     * and reports the skip offset. Without one it recurses through tryNextAd and prepareNextAd;
     * for example, with queue [A without media, B with media], A is passed over and B loads.
     * MEDIA_NOT_FOUND is sent only when no ad follows.
     */
    boolean internalInit(MediaModel mediaModel) {
        if(mediaModel != null && currentAdModel != null) {
            Logger.d("Next Ad meta data", currentAdModel);
            currentAdModel.setBestMediaModel(mediaModel);
            videoAdPlayer.loadAd(mediaModel.getUrl());
            sendAdEvent(DACMASDKAdEvent.AdEventType.LOADED);
            initCompanions(mediaModel);
            if(currentAdModel.isSkippable()) {
                // Reads currentAdModel again when it runs on the main thread, so the offset
                // reported is that of whichever ad is current by then.
                dispatcher.performRunnableOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if(currentAdModel != null && extensionPlayer != null){
                            extensionPlayer.onSkippableOffset(currentAdModel.getSkipOffsetMs());
                        }
                    }
                });
            }
            return true;
        }else{
            if(!tryNextAd()){
                sendAdError(DACMASDKAdError.AdErrorType.LOAD, DACMASDKAdError.AdErrorCode.MEDIA_NOT_FOUND);
                return false;
            }
        }
        return true;
    }

    /**
     * Stopping the progress task here also stops mid-roll detection until resume(). The state
     * stays as it is until the player reports onPause.
     */
    @Override
    public void pause() {
        Logger.d(TAG, "pause");
        videoAdPlayer.pauseAd();
        finishProgressTask();
    }

    /**
     * Polling restarts even when no ad is current, so content progress and mid-roll checks resume
     * as well.
     */
    @Override
    public void resume() {
        Logger.d(TAG, "resume");
        if (currentAdModel != null) {
            videoAdPlayer.resumeAd();
        }
        tryStartProgressVideoTask();
    }

    /**
     * Does nothing until the player's position has passed the ad's skip offset. The state is set
     * to PAUSED first so that the next ad's onPlay passes its state check and sends start tracking
     * and STARTED again.
     */
    @Override
    public void skip() {
        if (currentAdModel != null) {
            DACMASDKVideoProgressUpdate adProgress = videoAdPlayer.getAdProgress();
            if(currentAdModel.isSkippable(adProgress.getCurrentTime())){
                currentAdPlayerState = STATE_AD_PAUSED;
                if (!tryNextAd()) {
                    sendAdEvent(DACMASDKAdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
                    sendAdEvent(DACMASDKAdEvent.AdEventType.ALL_ADS_COMPLETED);
                }
            }
        }
    }

    /**
     * Runs on the main thread. The click-through URL and a new callback, separate from
     * appCallback, are handed to AdDataHelper for the ad video view before playback starts.
     */
    @Override
    public void start() {
        dispatcher.performRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                setClickEventListener();
                videoAdPlayer.playAd();
            }

            private void setClickEventListener() {
                if (currentAdModel != null) {
                    String clickThrough = currentAdModel.getClickThrough();
                    new AdDataHelper(generateVideoAdPlayerCallback())
                            .setClickThroughClickListener(adsRequest.getAdVideoView(), clickThrough);
                }
            }
        });
    }

    /**
     * Releases post-roll breaks and starts the next break. With none queued, startNextBreakAd
     * finds no ad and sends no events.
     */
    void contentComplete() {
        if (currentAdPlayerState != STATE_AD_DESTROYED) {
            adModelManager.emitPostRollAd();
            startNextBreakAd();
        }
    }

    /**
     * The event is built now with the current ad and delivered later on the main thread. The
     * listener is captured now, so removing it after this call does not stop delivery.
     */
    private void sendAdEvent(DACMASDKAdEvent.AdEventType adEventType) {
        if(adEventListener != null){
            final DACMASDKAdEvent.AdEventListener eventListener = adEventListener;
            final DACMASDKAdEvent adEvent = AdEventImpl.create(currentAdModel, adEventType);
            dispatcher.performRunnableOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Logger.d(TAG, "send DACMASDKAdEvent:" + adEvent.getType());
                    eventListener.onAdEvent(adEvent);
                }
            });
        }
    }

    /**
     * Builds the error now and delivers it to the listener captured at call time, on the main
     * thread; nothing is sent while no listener is set.
     */
    private void sendAdError(final DACMASDKAdError.AdErrorType adErrorType, final DACMASDKAdError.AdErrorCode adErrorCode) {
        if(adErrorListener != null){
            final AdErrorEventImpl adErrorEvent = new AdErrorEventImpl(new DACMASDKAdError(adErrorType, adErrorCode));
            final DACMASDKAdErrorEvent.AdErrorListener errorListener = adErrorListener;
            dispatcher.performRunnableOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Logger.d(TAG, "send DACMASDKAdErrorEvent:" + adErrorEvent);
                    errorListener.onAdError(adErrorEvent);
                }
            });
        }
    }

    /**
     * Uses the current ad's own maps; with no current ad nothing is sent.
     */
    private void sendTrackingEvent(String eventType) {
        if(currentAdModel != null) {
            sendTrackingEvent(currentAdModel.getTrackingEventMaps(), eventType);
        }
    }

    /**
     * Only non-empty lists are sent. The list reference is taken before removal, so the send that
     * triggers removal still goes out.
     */
    private void sendTrackingEvent(TrackingEventMaps eventMaps, String eventType) {
        if(eventMaps != null) {
            List<TrackingEventModel> list = eventMaps.get(eventType);
            if(list != null && !list.isEmpty()){
                if(isDeleteTrackingEvent(eventType)){
                    eventMaps.remove(eventType);
                }
                trackingEventClient.send(list, eventType);
            }
        }
    }

    /**
     * With an empty setting nothing is ever deleted, so repeated events keep resending.
     */
    private boolean isDeleteTrackingEvent(String eventType) {
        if(resendTrackingEventSetting.isEmpty()){
            return false;
        }else{
            return resendTrackingEventSetting.isResendEvent(eventType);
        }
    }

    /**
     * The break only waits here; it plays once one of the emit methods releases it.
     */
    void addAdBreakModel(AdBreakModel adModel) {
        Logger.toast(client.getContext(), "Ads num: " + adModel.size());
        adModelManager.addAdBreakModel(adModel);
    }

    /**
     * Synchronized with removal, so appCallback is non-null exactly while a callback has been
     * handed to the player.
     */
    synchronized void addCallbackInVideoAdPlayer() {
        if(appCallback == null) {
            appCallback = generateVideoAdPlayerCallback();
            videoAdPlayer.addCallback(appCallback);
        }
    }

    /**
     * Clears the field before removing, so a later prepareNextAd registers a fresh callback.
     */
    synchronized void removeCallbackOnVideoAdPlayer() {
        if(appCallback != null) {
            VideoAdPlayer.VideoAdPlayerCallback callback = appCallback;
            appCallback = null;
            videoAdPlayer.removeCallback(callback);
        }
    }

    /**
     * Each call builds a new instance; all instances act on this manager's shared state.
     */
    VideoAdPlayer.VideoAdPlayerCallback generateVideoAdPlayerCallback() {
        return new VideoAdPlayer.VideoAdPlayerCallback() {
            @Override
            public void onPrepared() {
                Logger.d(TAG, "onPrepared");
                sendTrackingEvent("creativeView");
            }

            // A repeated onPlay while already PLAYING only makes sure polling runs; the first one
            // sends creativeView, start and Impression tracking, then CONTENT_PAUSE_REQUESTED and
            // STARTED.
            @Override
            public void onPlay() {
                Logger.d(TAG, "onPlay");
                tryStartProgressVideoTask();
                if (currentAdPlayerState != STATE_AD_PLAYING) {
                    currentAdPlayerState = STATE_AD_PLAYING;
                    sendTrackingEvent("creativeView");
                    sendTrackingEvent("start");
                    sendTrackingEvent("Impression");
                    sendAdEvent(DACMASDKAdEvent.AdEventType.CONTENT_PAUSE_REQUESTED);
                    sendAdEvent(DACMASDKAdEvent.AdEventType.STARTED);
                }
            }

            // The state check keeps a repeated onResume from sending resume tracking and RESUMED
            // twice.
            @Override
            public void onResume() {
                Logger.d(TAG, "onResume");
                tryStartProgressVideoTask();
                if (currentAdPlayerState != STATE_AD_PLAYING) {
                    currentAdPlayerState = STATE_AD_PLAYING;
                    sendTrackingEvent("resume");
                    sendAdEvent(DACMASDKAdEvent.AdEventType.CONTENT_PAUSE_REQUESTED);
                    sendAdEvent(DACMASDKAdEvent.AdEventType.RESUMED);
                }
            }

            // Sends pause tracking and PAUSED once per transition; repeated pause reports are
            // ignored.
            @Override
            public void onPause() {
                Logger.d(TAG, "onPause");
                if (currentAdPlayerState != STATE_AD_PAUSED) {
                    currentAdPlayerState = STATE_AD_PAUSED;
                    sendTrackingEvent("pause");
                    sendAdEvent(DACMASDKAdEvent.AdEventType.PAUSED);
                }
            }

            // PAUSED is set before advancing so the next ad's onPlay sends its start events. When
            // no ad follows, content resume, ALL_ADS_COMPLETED and the break's breakEnd are sent
            // in that order.
            @Override
            public void onEnded() {
                Logger.d(TAG, "onEnded");
                AdModel adModel = currentAdModel;
                if (adModel != null) {
                    currentAdPlayerState = STATE_AD_PAUSED;
                    sendTrackingEvent("complete");

                    // With the resend flag set, the finished ad's returnToInitialState is called
                    // after its complete event.
                    if(adsRequest.getResendTrackingEvent()){
                        currentAdModel.returnToInitialState();
                    }
                    sendAdEvent(DACMASDKAdEvent.AdEventType.COMPLETED);
                    if (!tryNextAd()) {
                        sendAdEvent(DACMASDKAdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
                        sendAdEvent(DACMASDKAdEvent.AdEventType.ALL_ADS_COMPLETED);
                        sendTrackingEvent(termTrackingEvent, "breakEnd");
                    }
                }
            }

            // Any nonzero level counts as unmute, so a change from 50 to 30 sends unmute.
            @Override
            public void onVolumeChanged(int percentage) {
                Logger.d(TAG, "onVolumeChanged");
                if(percentage == 0){
                    sendTrackingEvent("mute");
                }else{
                    sendTrackingEvent("unmute");
                }
            }

            @Override
            public void onFullScreen() {
                Logger.d(TAG, "onFullScreen");
                sendTrackingEvent("fullscreen");
            }

            @Override
            public void onExitFullscreen() {
                Logger.d(TAG, "onExitFullScreen");
                sendTrackingEvent("exitFullscreen");
            }

            // Requests content resume but does not advance to the next queued ad.
            @Override
            public void onClose() {
                Logger.d(TAG, "onClose");
                currentAdPlayerState = STATE_AD_PAUSED;
                sendTrackingEvent("close");
                sendAdEvent(DACMASDKAdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
            }

            // Click URLs go straight to the client, outside the tracking maps, so the resend
            // setting does not apply to them.
            @Override
            public void onVideoClicked() {
                Logger.d(TAG, "onVideoClicked");
                if(currentAdModel != null) {
                    trackingEventClient.send(currentAdModel.getClickTrackingUrls());
                }
            }

            // If no ad follows, polling restarts so content progress is checked again.
            // ALL_ADS_COMPLETED is sent only when no released or waiting breaks remain: an error
            // on the last pre-roll while a mid-roll is still waiting sends none.
            @Override
            public void onError() {
                Logger.d(TAG, "onError");
                currentAdPlayerState = STATE_AD_PAUSED;
                sendTrackingEvent("Error");
                sendAdError(DACMASDKAdError.AdErrorType.LOAD, DACMASDKAdError.AdErrorCode.VIDEO_PLAY_ERROR);
                if (!tryNextAd()) {
                    sendAdEvent(DACMASDKAdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
                    tryStartProgressVideoTask();
                    currentAdModel = null;
                    if(adModelManager.isNoAd()){
                        sendAdEvent(DACMASDKAdEvent.AdEventType.ALL_ADS_COMPLETED);
                    }
                }
            }
        };
    }

    /**
     * Does nothing while a task is scheduled or after shutdown.
     */
    private synchronized void tryStartProgressVideoTask() {
        watchProgressService.start();
    }

    private synchronized void finishProgressTask() {
        watchProgressService.stop();
    }

    /**
     * The flag changes at once; the player UI call is posted to the main thread.
     */
    private synchronized void hideSkipButton(){
        isSkippable = false;
        dispatcher.performRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(extensionPlayer != null){
                    extensionPlayer.onSkippdisable();
                }
            }
        });
    }

    /**
     * Called from the scheduler thread; the flag is set immediately so the next tick does not post
     * again.
     */
    private synchronized void showSkipButton(){
        isSkippable = true;
        dispatcher.performRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(extensionPlayer != null){
                    extensionPlayer.onSkippable();
                }
            }
        });
    }

    /**
     * Does nothing unless the container has companion slots and the ad has companions; a new
     * CompanionAdManager is built for each loaded ad.
     */
    private void initCompanions(MediaModel mediaModel) {
        if(currentAdModel != null) {
            DACMASDKAdDisplayContainer container = adsRequest.getAdDisplayContainer();
            if(container != null) {
                Collection<DACMASDKCompanionAdSlot> companionAdSlot = container.getCompanionSlot();
                if(companionAdSlot != null && !companionAdSlot.isEmpty()) {
                    List<CompanionModel> companions = currentAdModel.getCompanions();
                    if(companions != null && !companions.isEmpty()) {
                        CompanionAdManager companionAdManager = new CompanionAdManager(client, dispatcher, container, trackingEventClient, companions);
                        companionAdManager.populateCompanionUrl(mediaModel);
                    }
                }
            }
        }
    }

    /**
     * Hides the skip button even when nothing follows. Returns whether an ad was popped, not
     * whether it loaded.
     */
    private boolean tryNextAd() {
        hideSkipButton();
        if (!adModelManager.isCurrentAdEmpty()) {
            prepareNextAd();
            return currentAdModel != null;
        }else{
            return false;
        }
    }

    /**
     * Every command except getAdProgress is posted through the dispatcher's main-thread runner;
     * getAdProgress runs on the caller's thread, which for the progress task is the scheduler
     * thread.
     */
    private class VideoAdPlayerOnMainThread implements VideoAdPlayer{
        private final VideoAdPlayer origVideoAdPlayer;

        public VideoAdPlayerOnMainThread(VideoAdPlayer origVideoAdPlayer) {
            this.origVideoAdPlayer = origVideoAdPlayer;
        }

        @Override
        public void addCallback(final VideoAdPlayerCallback callback) {
            dispatcher.performRunnableOnMainThread(new Runnable() {
                @Override
                public void run() {
                    origVideoAdPlayer.addCallback(callback);
                }
            });
        }

        @Override
        public void removeCallback(final VideoAdPlayerCallback callback) {
            dispatcher.performRunnableOnMainThread(new Runnable() {
                @Override
                public void run() {
                    origVideoAdPlayer.removeCallback(callback);
                }
            });
        }

        @Override
        public void loadAd(final String url) {
            dispatcher.performRunnableOnMainThread(new Runnable() {
                @Override
                public void run() {
                    origVideoAdPlayer.loadAd(url);
                }
            });
        }

        @Override
        public void pauseAd() {
            dispatcher.performRunnableOnMainThread(new Runnable() {
                @Override
                public void run() {
                    origVideoAdPlayer.pauseAd();
                }
            });
        }

        @Override
        public void playAd() {
            dispatcher.performRunnableOnMainThread(new Runnable() {
                @Override
                public void run() {
                    origVideoAdPlayer.playAd();
                }
            });
        }

        @Override
        public void resumeAd() {
            dispatcher.performRunnableOnMainThread(new Runnable() {
                @Override
                public void run() {
                    origVideoAdPlayer.resumeAd();
                }
            });
        }

        @Override
        public void stopAd() {
            dispatcher.performRunnableOnMainThread(new Runnable() {
                @Override
                public void run() {
                    origVideoAdPlayer.stopAd();
                }
            });
        }

        @Override
        public DACMASDKVideoProgressUpdate getAdProgress() {
            return origVideoAdPlayer.getAdProgress();
        }
    }

    /**
     * Keeps waiting breaks apart from released ones. Emitting moves a break's ads into
     * enabledModels and its break-level tracking into enabledTermTrackingEvent, then drops the
     * break from the waiting list, so each break is released at most once.
     */
    static class AdModelManager {
        private static final String TAG = AdModelManager.class.getSimpleName();
        private final BlockingQueue<AdModel> enabledModels;
        private final BlockingQueue<TrackingEventMaps> enabledTermTrackingEvent;
        private final List<AdBreakModel> waitingAdBreakModels;
        /**
         * One-based position of the playing ad within its break: reset at break start and raised
         * on each pop.
         */
        private int currentAdNum;

        public AdModelManager() {
            currentAdNum = 0;
            enabledModels = new LinkedBlockingQueue<>();
            enabledTermTrackingEvent = new LinkedBlockingQueue<>();
            waitingAdBreakModels = new CopyOnWriteArrayList<>();
        }

        synchronized void addAdBreakModel(final AdBreakModel adModel) {
            waitingAdBreakModels.add(adModel);
        }

        public int getCurrentAdNum() {
            return currentAdNum;
        }

        /**
         * Matches are collected first and removed after the loop. Every matching pre-roll is
         * released together, its ads queued in list order. Returns true if any break was released.
         */
        synchronized boolean emitPreRollAd() {
            Logger.d(TAG, "emitPreRollAd");
            List<AdBreakModel> removeTarget = new ArrayList<>();
            for (AdBreakModel adBreakModel : waitingAdBreakModels) {
                if (adBreakModel.isPreRoll() && !adBreakModel.getAdModels().isEmpty()) {
                    Logger.d(TAG, "enable pre-roll:");
                    enabledModels.addAll(adBreakModel.getAdModels());
                    enabledTermTrackingEvent.offer(adBreakModel.getTrackings());
                    removeTarget.add(adBreakModel);
                }
            }
            waitingAdBreakModels.removeAll(removeTarget);
            return !removeTarget.isEmpty();
        }

        /**
         * Called on each content tick while no ad plays; isMidRoll receives the content position
         * and duration from the content progress provider.
         */
        synchronized boolean emitMidRollAd(long currentMill, long maxMill) {
            Logger.d(TAG, "emitMidRollAd");
            List<AdBreakModel> removeTarget = new ArrayList<>();
            for (AdBreakModel adBreakModel : waitingAdBreakModels) {
                if (!adBreakModel.getAdModels().isEmpty() && adBreakModel.isMidRoll(currentMill, maxMill)) {
                    Logger.d(TAG, "enable mid-roll:" + currentMill);
                    enabledModels.addAll(adBreakModel.getAdModels());
                    enabledTermTrackingEvent.offer(adBreakModel.getTrackings());
                    removeTarget.add(adBreakModel);
                }
            }
            waitingAdBreakModels.removeAll(removeTarget);
            return !removeTarget.isEmpty();
        }

        synchronized boolean emitPostRollAd() {
            Logger.d(TAG, "emitPostRollAd");
            List<AdBreakModel> removeTarget = new ArrayList<>();
            for (AdBreakModel adBreakModel : waitingAdBreakModels) {
                if (!adBreakModel.getAdModels().isEmpty() && adBreakModel.isPostRoll()) {
                    Logger.d(TAG, "enable post-roll:");
                    enabledModels.addAll(adBreakModel.getAdModels());
                    enabledTermTrackingEvent.offer(adBreakModel.getTrackings());
                    removeTarget.add(adBreakModel);
                }
            }
            waitingAdBreakModels.removeAll(removeTarget);
            return !removeTarget.isEmpty();
        }

        /**
         * Counts only successful pops, so an empty queue leaves the position unchanged.
         */
        synchronized AdModel popNextAd() {
            AdModel adModel = enabledModels.poll();
            if(adModel != null) {
                currentAdNum++;
            }
            return adModel;
        }

        synchronized TrackingEventMaps popNextTermTrackingEvent(){
            return enabledTermTrackingEvent.poll();
        }

        synchronized int getEnabledAdNum(){
            return enabledModels.size();
        }

        synchronized boolean isCurrentAdEmpty() {
            return enabledModels.isEmpty();
        }

        /**
         * True only when nothing is queued to play and no break is waiting to be released.
         */
        synchronized boolean isNoAd() {
            return enabledModels.isEmpty() && waitingAdBreakModels.isEmpty();
        }

        synchronized void initCurrentAdNum() {
            currentAdNum = 0;
        }

        public void clear() {
            currentAdNum = 0;
            enabledModels.clear();
            waitingAdBreakModels.clear();
        }
    }

    /**
     * Does nothing when there is no ad UI holder. The remaining seconds are fixed now, on the
     * scheduler thread.
     */
    private void renderAdUiView(final int remainSecs) {
        if(adUiHolder != null) {
            dispatcher.performRunnableOnMainThread(new Runnable() {
                @Override
                public void run() { // 時間が若干ずれる可能性あり
                    adUiHolder.render(adModelManager.getCurrentAdNum(), remainSecs);
                }
            });
        }
    }

    /**
     * One worker thread and at most one scheduled task. A new WatchProgressTask is created on each
     * start, so its failure count begins again at zero.
     */
    class WatchProgressService {
        private final ScheduledExecutorService executorService;
        ScheduledFuture<?> future;

        public WatchProgressService() {
            executorService = Executors.newScheduledThreadPool(1);
        }

        public synchronized void start() {
            if(future == null && !executorService.isShutdown()) {
                // Initial delay 0, so the first check runs right away, then every 500 ms.
                future = executorService.scheduleAtFixedRate(createTask(), 0, AD_PROGRESS_INTERVAL_TIME_MS, TimeUnit.MILLISECONDS);
            }
        }

        /**
         * Only ends the executor; destroy() has already stopped the polling task through
         * finishProgressTask().
         */
        private synchronized void shutdown() {
            executorService.shutdown();
        }

        public synchronized void stop() {
            if (future != null) {
                // Does not interrupt a tick that is already running; that tick finishes before
                // polling stops.
                future.cancel(false);
                future = null;
            }
        }

        WatchProgressTask createTask() {
            return new WatchProgressTask();
        }
    }

    /**
     * Each tick stops polling once DESTROYED or when the chosen check reports false.
     */
    class WatchProgressTask implements Runnable {
        /**
         * At 500 ms spacing, the sixth consecutive invalid reading, about 2.5 s after the first,
         * stops polling; a valid one resets the count.
         */
        private static final int MAX_FAIL_VIDEO_TASK_COUNT = 6;
        int failAdVideoTaskCount = 0;

        @Override
        public void run() {
            if(currentAdPlayerState == STATE_AD_DESTROYED){
                finishProgressTask();
                return;
            }

            boolean isAlive;
            if (currentAdPlayerState == STATE_AD_PLAYING) {
                isAlive = performAdProgress();
            } else {
                isAlive = performContentProgress();
            }

            if (!isAlive) {
                finishProgressTask();
            }
        }

        /**
         * A null update or no current ad stops polling at once. A valid reading while still
         * PLAYING updates the UI, queues progress tracking and shows the skip button once the
         * offset is passed. A state change between ticks counts as a failure.
         */
        private boolean performAdProgress() {
            boolean retVal = false;
            AdModel currentAd = currentAdModel;
            if (currentAd != null) {
                DACMASDKVideoProgressUpdate update = videoAdPlayer.getAdProgress();
                if(update != null){
                    boolean isValid = update.isValid();
                    if(isValid && currentAdPlayerState == STATE_AD_PLAYING) {
                        renderAdUiView((int) update.remainSecs());
                        dispatcher.performRunnable(new TrackingEventTask(currentAd.getTrackingEventMaps(), update, trackingEventClient));
                        if(!isSkippable && currentAd.isSkippable(update.getCurrentTime())) {
                            showSkipButton();
                        }
                        failAdVideoTaskCount = 0;
                        retVal = true;
                    }else{
                        failAdVideoTaskCount++;
                        retVal = MAX_FAIL_VIDEO_TASK_COUNT > failAdVideoTaskCount;
                    }
                }
            }
            return retVal;
        }

        /**
         * Returns true on every valid content reading, keeping polling alive. It returns false,
         * ending polling, when no provider is set or the reading is invalid.
         */
        private boolean performContentProgress() {
            boolean retVal = false;
            Logger.d("performContentProgress");
            DACMASDKContentProgressProvider provider = contentProvider;
            if(provider != null) {
                DACMASDKVideoProgressUpdate update = provider.getContentProgress();
                if(update.isValid()) {
                    Logger.d("content duration:current", update.getDuration() + ":" + update.getCurrentTime());
                    retVal = adModelManager.emitPreRollAd();
                    // The short-circuit skips the mid-roll check on a tick that released a
                    // pre-roll. A released break is loaded, but the state stays PAUSED until the
                    // player reports play, so later ticks keep checking content.
                    retVal = retVal || adModelManager.emitMidRollAd(update.getCurrentTime(), update.getDuration());
                    if(retVal) {
                        startNextBreakAd();
                    }
                    return true;
                }
            }
            return retVal;
        }
    }
}
