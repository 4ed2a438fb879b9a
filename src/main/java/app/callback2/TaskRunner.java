/*
 * Defers one call until it is run. The constructor stores a kind and up to four objects, and run
 * switches on kind to cast them and pass them to one of 29 methods: kinds 0 to 27 each have a
 * case, and a default covers every other value. Nothing is checked when the task is built, so a
 * kind paired with values of the wrong types fails with ClassCastException only when run executes.
 * Despite its name, target is not always the receiver of the call; in several kinds it is a plain
 * argument such as a String, Context, List or File.
 */
package app.callback2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.work.Configuration;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.d2_2;
import com.applovin.impl.e2_2;
import com.applovin.impl.f1_2;
import com.applovin.impl.i_2;
import com.applovin.impl.j;
import com.applovin.impl.k0_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.n2;
import com.applovin.impl.r1;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.sdk.c;
import com.applovin.impl.sdk.k_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.t2_2;
import com.applovin.sdk.AppLovinAd;
import com.appsflyer.internal.AFc1bSDK;
import com.appsflyer.internal.AFj1rSDK;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.elvovia.ad.internal.w;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.ump.FormError;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.A4_2;
import com.inmobi.media.Q5;
import com.inmobi.media.X5;
import com.inmobi.media.fc;
import com.inmobi.media.gc;
import com.inmobi.media.h_2;
import com.inmobi.media.m7;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.hq;
import com.ironsource.iq;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.oq;
import com.vungle.ads.internal.downloader.m;
import com.vungle.ads.internal.downloader.n;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.d;
import com.vungle.ads.internal.util.x_2;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run; values 0 to 27 have their own case and every other value reaches
     * the default.
     */
    public final int kind;
    /**
     * First stored value, whose type depends on kind, for example a DefaultScheduler for kind 0
     * but a String for kinds 3 and 20.
     */
    public final Object target;
    /**
     * Remaining stored values, usually passed in this order after target; kinds 15 and 16 reorder
     * them.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Takes kind first, then target and the three values, unlike CallbackAdapter, whose
     * constructor takes owner before kind.
     */
    public TaskRunner(int kind, Object target, Object firstArg, Object secondArg, Object thirdArg) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    // Runs the deferred call selected by kind with the stored arguments.
    @Override
    public final void run() {
        // Every case returns right after its call, so one method runs per invocation; running the
        // same task again repeats that call with the same stored values.
        switch (kind) {
            case 0:
                // For example, new TaskRunner(0, scheduler, context, callback, event) ends up
                // calling DefaultScheduler.b(scheduler, context, callback, event).
                DefaultScheduler.b((DefaultScheduler) target, (TransportContext) firstArg, (TransportScheduleCallback) secondArg, (EventInternal) thirdArg);
                return;
            case 1:
                X5.a((X5) target, (Context) firstArg, (String) secondArg, (Q5) thirdArg);
                return;
            case 2:
                fc.b((h_2) target, (AdConfig) firstArg, (gc) secondArg, (A4_2) thirdArg);
                return;
            case 3:
                // Here target must be a String, and the m7 instance comes second.
                m7.a((String) target, (m7) firstArg, (JSONObject) secondArg, (String) thirdArg);
                return;
            case 4:
                // Kind 4 has no receiver object: the Context stored in target is the first
                // argument.
                InMobiSdk.a((Context) target, (SdkInitializationListener) firstArg, (String) secondArg, (JSONObject) thirdArg);
                return;
            case 5:
                IronSourceNativeAdAdapter.a((IronSourceNativeAdAdapter) target, (JSONObject) firstArg, (NativeAdSmashListener) secondArg, (String) thirdArg);
                return;
            case 6:
                LevelPlayNativeAd.b((LevelPlayNativeAd) target, (AdapterNativeAdData) firstArg, (AdapterNativeAdViewBinder) secondArg, (AdInfo) thirdArg);
                return;
            case 7:
                MediaSourceEventListener.EventDispatcher.b((MediaSourceEventListener.EventDispatcher) target, (MediaSourceEventListener) firstArg, (MediaSource.MediaPeriodId) secondArg, (MediaLoadData) thirdArg);
                return;
            case 8:
                // Kind 8 stores a List in target, not a receiver.
                Schedulers.b((List) target, (WorkGenerationalId) firstArg, (Configuration) secondArg, (WorkDatabase) thirdArg);
                return;
            case 9:
                e2_2.b((e2_2) target, (String) firstArg, (d2_2) secondArg, (JSONObject) thirdArg);
                return;
            case 10:
                f1_2.c((f1_2) target, (com.applovin.impl.adview.a_2) firstArg, (Activity) secondArg, (Uri) thirdArg);
                return;
            case 11:
                f1_2.d((f1_2) target, (AppLovinNativeAdImpl) firstArg, (Activity) secondArg, (Uri) thirdArg);
                return;
            case 12:
                j.a((j) target, (j.b_2) firstArg, (String) secondArg, (String) thirdArg);
                return;
            case 13:
                MaxFullscreenAdImpl.p((MaxFullscreenAdImpl) target, (Activity) firstArg, (Context) secondArg, (i_2) thirdArg);
                return;
            case 14:
                MaxFullscreenAdImpl.d((MaxFullscreenAdImpl) target, (String) firstArg, (String) secondArg, (Activity) thirdArg);
                return;
            case 15:
                // Kind 15 reorders the values: firstArg, the ViewGroup, is passed last, after
                // secondArg and thirdArg.
                n2.c((n2) target, (Activity) secondArg, (AppLovinFullscreenAdViewObserver) thirdArg, (ViewGroup) firstArg);
                return;
            case 16:
                // Kind 16 passes secondArg and thirdArg before target and firstArg, so the stored
                // order does not match the call order.
                com.applovin.impl.privacy.cmp.a_2.d((k0_2) secondArg, (com.applovin.impl.privacy.cmp.a_2.a_3) thirdArg, (com.applovin.impl.privacy.cmp.a_2) target, (FormError) firstArg);
                return;
            case 17:
                r1.e((r1) target, (String) firstArg, (String) secondArg, (Throwable) thirdArg);
                return;
            case 18:
                EventServiceImpl.b((EventServiceImpl) target, (String) firstArg, (Map) secondArg, (Map) thirdArg);
                return;
            case 19:
                c.b((c) target, (File) firstArg, (c.c_2) secondArg, (c.a_2) thirdArg);
                return;
            case 20:
                // The String in target is the first argument, not a receiver.
                ImageViewUtils.e((String) target, (k_2) firstArg, (ImageView) secondArg, (Uri) thirdArg);
                return;
            case 21:
                // t2_2.C receives the listener stored in target, followed by the ad, the view and
                // the error code.
                t2_2.C((AppLovinAdViewEventListener) target, (AppLovinAd) firstArg, (AppLovinAdView) secondArg, (AppLovinAdViewDisplayErrorCode) thirdArg);
                return;
            case 22:
                // secondArg must be a Runnable, which is handed on to AFj1rSDK.b.
                AFj1rSDK.b((AFj1rSDK) target, (Context) firstArg, (Runnable) secondArg, (AFc1bSDK) thirdArg);
                return;
            case 23:
                // Same shape as kind 7 but with the classes from the com.google.android.exoplayer2
                // package; the two kinds cannot be swapped because their casts differ.
                com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher.d((com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher) target, (com.google.android.exoplayer2.source.MediaSourceEventListener) firstArg, (com.google.android.exoplayer2.source.MediaSource.MediaPeriodId) secondArg, (com.google.android.exoplayer2.source.MediaLoadData) thirdArg);
                return;
            case 24:
                // Both target and thirdArg are cast to Context.
                oq.i((Context) target, (hq) firstArg, (iq) secondArg, (Context) thirdArg);
                return;
            case 25:
                // target holds a File here, and the d instance comes second.
                d.a((File) target, (d) firstArg, (m) secondArg, (BaseAdLoader) thirdArg);
                return;
            case 26:
                com.vungle.ads.internal.load.k_2.a((com.vungle.ads.internal.load.i_2) target, (x_2) firstArg, (n) secondArg, (VungleThreadPoolExecutor) thirdArg);
                return;
            case 27:
                // target is a JSONObject, and secondArg is the listener instance.
                ViewOnClickListener.a((JSONObject) target, (String) firstArg, (ViewOnClickListener) secondArg, (String) thirdArg);
                return;
            default:
                ((w) target).a((com.elvovia.ad.internal.context.i_2) firstArg, (com.elvovia.ad.internal.context.h_2) secondArg, (com.elvovia.ad.internal.n) thirdArg);
                return;
        }
    }
}
