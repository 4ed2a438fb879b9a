/*
 * Gathers many single-method callback interfaces from media, database, navigation, login, task,
 * HTTP and ad libraries into one class that holds a target object and an integer kind. Each
 * callback casts the target to the type that call needs and forwards its arguments to a method on,
 * or taking, that target. Where one interface method serves several uses, kind picks the branch;
 * callbacks with one branch ignore kind. The creator must pair each kind with a target of the
 * matching type, since a mismatch only shows as a ClassCastException when the callback fires.
 */
package adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.WorkDatabase;

import com.applovin.impl.h5_2;
import com.applovin.impl.sdk.ad.e_2;
import com.facebook.GraphResponse;
import com.facebook.gamingservices.ContextChooseDialog;
import com.facebook.gamingservices.ContextCreateDialog;
import com.facebook.gamingservices.ContextSwitchDialog;
import com.facebook.gamingservices.cloudgaming.DaemonRequest;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationBarView;
import com.google.common.collect.ImmutableList;
import com.inmobi.media.J0_2;
import com.inmobi.media.K0_2;
import com.tapjoy.TJCacheListener;
import com.tapjoy.TJTaskHandler;
import com.tapjoy.TapjoyConnectCore;
import com.tapjoy.a0_2;
import com.tapjoy.internal.d1;

import java.util.List;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.tasks.TasksKt;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

public final class CallbackDispatcher implements TJTaskHandler, TJCacheListener, OnCompleteListener, OnSuccessListener, EventListener.Factory, Interpolator, InputConnectionCompat.OnCommitContentListener, ReadOnlyProperty, ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter, Consumer, NavigationBarView.OnItemSelectedListener, SupportSQLiteOpenHelper.Factory, Function, com.applovin.impl.sdk.c.b_2, DaemonRequest.Callback, LoginClient.OnCompletedListener, ImageRequest.Callback, SynchronizationGuard.CriticalSection, com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter {
    // Selects which target behaviour the shared callbacks dispatch to.
    public final int kind;
    /**
     * Set once and cast anew on every callback, so its real type must fit whichever branch kind
     * selects.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(com.applovin.impl.sdk.c.a_2 entry) {
        com.applovin.impl.sdk.d.b((com.applovin.impl.sdk.d) this.target, entry);
    }

    /**
     * Kind 14 hands each cue set to the SubtitleExtractor target; every other kind appends it to
     * an ImmutableList.Builder target, so cues collect in the order they arrive.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 14:
                SubtitleExtractor.a((SubtitleExtractor) this.target, (CuesWithTiming) obj);
                return;
            default:
                ((ImmutableList.Builder) this.target).add((CuesWithTiming) obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b_2.a((e_2) this.target, (h5_2) obj);
    }

    @Override
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return ((WorkDatabase.Companion) null).a((Context) this.target, configuration);
    }

    /**
     * Lets a RandomTrackSelection.Factory stand where an adaptive track selection factory is
     * expected, by passing each definition through to it.
     */
    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    /**
     * Runs as the body of a SynchronizationGuard critical section and returns its result to the
     * guard; kinds 25 and 26 return the store's own result, with the int from cleanUp boxed, while
     * 27 and every other kind use static helpers on the Uploader or WorkInitializer target.
     */
    @Override
    public final Object execute() {
        switch (this.kind) {
            case 25:
                return ((EventStore) this.target).cleanUp();
            case 26:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            case 27:
                return Uploader.c((Uploader) this.target);
            default:
                return WorkInitializer.a((WorkInitializer) this.target);
        }
    }

    /**
     * The target must be a String; it and the input fraction f go to Transition.d, whose result is
     * returned as the interpolated value.
     */
    @Override
    public final float getInterpolation(float f) {
        return Transition.d((String) this.target, f);
    }

    /**
     * Serves as a Kotlin read-only property delegate: each read passes the target, the owning
     * object and the property to SavedStateHandleSaverKt.d, so nothing is cached here between
     * reads.
     */
    @Override
    public final Object getValue(Object obj, KProperty kProperty) {
        return SavedStateHandleSaverKt.d(this.target, obj, kProperty);
    }

    /**
     * ListenerSet event for one listener: kind 8 delivers the target Tracks, every other kind the
     * target MediaMetadata, both through SimpleBasePlayer helpers.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 8:
                SimpleBasePlayer.d((Tracks) this.target, (Player.Listener) obj);
                return;
            default:
                SimpleBasePlayer.F((MediaMetadata) this.target, (Player.Listener) obj);
                return;
        }
    }

    @Override
    public final void onCachingComplete(int result) {
        d1.a((a0_2) this.target, result);
    }

    /**
     * Returns the helper's result unchanged, so the input connection sees whether the target View
     * handled the committed content.
     */
    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, flags, bundle);
    }

    /**
     * Completes the target CompletableDeferred from the finished Task through TasksKt.b, which
     * links task completion to coroutine code waiting on the deferred.
     */
    @Override
    public final void onComplete(Task task) {
        TasksKt.b((CompletableDeferred) this.target, task);
    }

    /**
     * Kinds 20 and 21 pick the choose and create dialogs; any other kind treats the target as a
     * ContextSwitchDialog.
     */
    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        switch (this.kind) {
            case 20:
                ContextChooseDialog.a((ContextChooseDialog) this.target, graphResponse);
                return;
            case 21:
                ContextCreateDialog.b((ContextCreateDialog) this.target, graphResponse);
                return;
            default:
                ContextSwitchDialog.a((ContextSwitchDialog) this.target, graphResponse);
                return;
        }
    }

    /**
     * The boolean from NavigationUI.e goes back to NavigationBarView, which shows the item as
     * selected only when it is true.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        return NavigationUI.e((NavController) this.target, menuItem);
    }

    @Override
    public final void onSuccess(Object obj) {
        K0_2.a((J0_2) this.target, obj);
    }

    /**
     * Kind 13 uses the media3 FlacStreamMetadata and any other kind the exoplayer2 one; both turn
     * a time in microseconds into a sample number that the binary search seeks toward.
     */
    @Override
    public final long timeUsToTargetTime(long timeUs) {
        switch (this.kind) {
            case 13:
                return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
            default:
                return ((com.google.android.exoplayer2.extractor.FlacStreamMetadata) this.target).getSampleNumber(timeUs);
        }
    }

    /**
     * Builds the track info list for one renderer's track group from the target Parameters and the
     * per-format support flags.
     */
    @Override
    public final List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        return DefaultTrackSelector.a((DefaultTrackSelector.Parameters) this.target, rendererIndex, trackGroup, formatSupport);
    }

    /**
     * Two-argument ListenerSet form, run once per listener after a round of events, with the flags
     * of the events sent in that round.
     */
    @Override
    public final void invoke(Object obj, FlagSet flagSet) {
        SimpleBasePlayer.s((SimpleBasePlayer) this.target, (Player.Listener) obj, flagSet);
    }

    /**
     * The completed object is taken to be a String and handed to the TapjoyConnectCore target.
     */
    @Override
    public final void onComplete(Object obj) {
        ((TapjoyConnectCore) this.target).a((String) obj);
    }

    @Override
    public final void onCompleted(ImageResponse imageResponse) {
        ProfilePictureView.a((ProfilePictureView) this.target, imageResponse);
    }

    /**
     * OkHttp asks the factory once per Call, so each call gets a listener built from the same
     * shared target EventListener.
     */
    @Override
    public final EventListener create(Call call) {
        return Util.a((EventListener) this.target, call);
    }

    @Override
    public final void onCompleted(LoginClient.Result result) {
        LoginFragment.c((LoginFragment) this.target, result);
    }
}
