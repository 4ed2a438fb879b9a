/*
 * A Runnable that holds one object and an integer kind, and that hands the object to one of about
 * thirty library or app routines when it runs. The kind decides which routine runs and which type
 * the object is cast to. A target that does not match its kind throws ClassCastException inside
 * run. Kinds 0 through 28 each have a fixed routine. Every other value, including a negative one,
 * reaches the default branch, which treats the target as a Bundle. Only the Lottie case is written
 * out inline: it delivers a finished task's result to that task's listeners.
 */
package app.dispatch;

import android.os.Bundle;

import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.core.util.Consumer;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider;
import androidx.paging.LivePagedList;
import androidx.paging.RxPagedListBuilder;
import androidx.room.RoomTrackingLiveData;
import androidx.room.RoomTrackingLiveData$observer$1;
import androidx.window.area.WindowAreaControllerImpl;
import androidx.window.area.WindowAreaPresentationSessionCallback;
import androidx.window.area.WindowAreaSessionCallback;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0;
import androidx.work.CoroutineWorker;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.appsflyer.AFLogger;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.UserDataStore;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;

import deferred.DeferredTask;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import logging.Logger;

import lottie.LottieListener;
import lottie.LottieResult;
import lottie.LottieTask;

/**
 * A targeted callback.
 */
public final class CallbackRunnable implements Runnable {

    public final Object target;
    public final int    kind;

    /**
     * Arguments come target first, then kind, which is the reverse of the field assignments.
     */
    public CallbackRunnable(
            final Object target,
            final int    kind
    ) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The kind must be paired with a target of the matching type.
        switch (kind) {
            case 0: InMobiUnifiedIdService.a( (InMobiUserDataModel) this.target); break;

            case 1: InMobiUnifiedIdService.b( (InMobiUnifiedIdInterface) this.target ); break;

            case 2: LevelPlayNativeAd.c( (LevelPlayNativeAd) this.target ); break;

            // Nothing happens when the task has no result yet. Otherwise a non-null value goes to
            // the success listeners and the stored exception goes to the failure listeners.
            case 3:
                LottieTask lottieTask = (LottieTask) this.target;
                LottieResult result = lottieTask.result;
                if (result != null) {
                    final Object value = result.value;
                    if (value != null) {
                        synchronized (lottieTask) {
                            // The loop iterates over a copy, so a listener that changes
                            // successListeners during onResult does not disturb it. Listeners run
                            // while this thread holds the task's monitor.
                            for (final LottieListener listener : new ArrayList<LottieListener>( lottieTask.successListeners )) {
                                listener.onResult( value );
                            }
                        }
                    }
                    else {
                        Throwable exception = result.exception;
                        synchronized (lottieTask) {
                            final ArrayList<LottieListener> failureListeners = new ArrayList<>( lottieTask.failureListeners );
                            // With no failure listener registered, the exception is logged as a
                            // warning instead of being lost.
                            if (failureListeners.isEmpty()) {
                                Logger.warning( "Lottie encountered an error but no failure listener was added:", exception );
                            } else {
                                for (final var exceptionListener : failureListeners) {
                                    exceptionListener.onResult( exception );
                                }
                            }
                        }
                    }
                }
                break;

            case 4: RippleHostView.a( (RippleHostView) this.target ); break;

            case 5:
                AndroidContentCaptureManager.a( (AndroidContentCaptureManager) this.target );
                break;

            case 6:
                TextInputServiceAndroid.a( (TextInputServiceAndroid) this.target );
                break;

            case 7:
                DefaultAnalyticsCollector.Q( (DefaultAnalyticsCollector) this.target );
                break;

            case 8:
                CompositingVideoSinkProvider.a( (CompositingVideoSinkProvider) this.target );
                break;

            case 9:
                LivePagedList.a( (LivePagedList) this.target );
                break;

            case 10:
                RxPagedListBuilder.PagingObservableOnSubscribe.a( (RxPagedListBuilder.PagingObservableOnSubscribe) this.target );
                break;

            case 11:
                RoomTrackingLiveData$observer$1.a( (RoomTrackingLiveData) this.target );
                break;

            case 12:
                WindowAreaControllerImpl.b( (WindowAreaPresentationSessionCallback) this.target );
                break;

            // Three window-area callback types are routed to separate WindowAreaControllerImpl
            // methods: cases 12, 13 and 14.
            case 13: WindowAreaControllerImpl.a( (WindowAreaSessionCallback) this.target ); break;

            case 14:
                WindowAreaControllerImpl.RearDisplaySessionConsumer.b((WindowAreaControllerImpl.RearDisplaySessionConsumer) this.target);
                break;
            case 15:
                // The target is cast only to the generic Consumer interface.
                ExtensionWindowBackendApi0.a((Consumer) this.target);
                break;
            case 16:
                CoroutineWorker.a( (CoroutineWorker) this.target );
                break;
            case 17:
                DeferredTask.execute( (DeferredTask) this.target );
                break;
            case 18:
                AppLovinFullscreenActivity.b( (AppLovinFullscreenActivity) this.target );
                break;
            case 19:
                MessagingServiceImpl.d((CommunicatorMessageImpl) this.target);
                break;
            case 20:
                MaxFullscreenAdImpl.m( (MaxFullscreenAdImpl) this.target );
                break;
            case 21:
                MaxFullscreenAdImpl.b_2.d( (MaxFullscreenAdImpl.b_2) this.target );
                break;
            case 22:
                // Fully qualified names are needed because two classes share the simple name b_2
                // and cannot both be imported.
                com.applovin.impl.sdk.b_2.a( (com.applovin.impl.sdk.b_2) this.target );
                break;
            case 23:
                com.applovin.impl.sdk.f.a( (com.applovin.impl.sdk.f) this.target );
                break;
            case 24:
                com.applovin.impl.sdk.network.b_2.d( (com.applovin.impl.sdk.network.b_2) this.target );
                break;
            case 25:
                MaxNativeAdView.c( (MaxNativeAdView) this.target );
                break;
            case 26:
                MaxAdPlacer.c( (MaxAdPlacer) this.target );
                break;
            case 27:
                AFLogger.b( (Function1) this.target );
                break;
            case 28:
                // Here the target is a FlushReason value passed through to the event queue, rather
                // than an object whose own method runs.
                AppEventQueue.c( (FlushReason) this.target );
                break;
            default:
                // Reached by kind 29 and above and by any negative kind, so such values must carry
                // a Bundle.
                UserDataStore.b( (Bundle) this.target );
                break;
        }
    }
}
