/*
 * Packs a deferred static call into a Runnable. A constructor stores a mode, a target and two
 * arguments, and run later casts them to the parameter types of the method the mode selects and
 * calls it. Modes 0 to 28 each map to one fixed method, and any other value, negative ones
 * included, falls to the default. Nothing is checked when the object is built. A target or
 * argument of the wrong type only fails, with a ClassCastException, when run executes.
 */
package app.callbacks;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.browser.customtabs.CustomTabsSession;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.work.WorkRequest;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.futures.SettableFuture;

import com.applovin.impl.c3_2;
import com.applovin.impl.c5_2;
import com.applovin.impl.d2_2;
import com.applovin.impl.d5_2;
import com.applovin.impl.e2_2;
import com.applovin.impl.f1_2;
import com.applovin.impl.f4_2;
import com.applovin.impl.g1;
import com.applovin.impl.k7;
import com.applovin.impl.l8;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.o8;
import com.applovin.impl.p5_2;
import com.applovin.impl.s4_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.common.util.concurrent.ListenableFuture;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.Ac;
import com.inmobi.media.C9;
import com.inmobi.media.D7;
import com.inmobi.media.Kb;
import com.inmobi.media.N1_2;
import com.inmobi.media.Nb;
import com.inmobi.media.S5;
import com.inmobi.media.S9;
import com.inmobi.media.T1;
import com.inmobi.media.eb;
import com.inmobi.media.i5_2;
import com.inmobi.media.jb;
import com.inmobi.media.w0_2;
import com.inmobi.media.x7;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.ogury.ad.internal.h1;
import com.ogury.ad.internal.v8;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Runs one of several static callbacks, chosen by {@code mode}, with the stored target and arguments.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run. Because it is final, a given instance always dispatches to the
     * same method.
     */
    public final int mode;
    /**
     * Passed as the first parameter of the chosen method in every mode. Its required type differs
     * by mode: for example, a String in mode 7 and a WebView in mode 27.
     */
    public final Object target;
    /**
     * Second parameter of the chosen method in every mode. In mode 9 it holds the handler.
     */
    public final Object arg1;
    /**
     * Third parameter of the chosen method in every mode. In mode 9 it holds the event factory.
     */
    public final Object arg2;

    /**
     * Fixed to mode 9. The factory goes into arg2 and the handler into arg1, the reverse of the
     * parameter order here. Case 9 passes arg2 before arg1, so w0_2.a receives instance,
     * eventFactory and handler in the order this constructor takes them.
     */
    public DispatchRunnable(w0_2 instance, Function0 eventFactory, Function1 handler) {
        this.mode = 9;
        this.target = instance;
        this.arg2 = eventFactory;
        this.arg1 = handler;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                h1.a((h1)this.target, (Function1)this.arg1, (Throwable)this.arg2);
                break;
            }
            case 1: {
                // arg2 is passed as a plain Object, so mode 1 is the only branch that never casts
                // its second argument.
                v8.a((v8)this.target, (Function1)this.arg1, this.arg2);
                break;
            }
            case 2: {
                Ac.a((AdConfig.WebAssetCacheConfig)this.target, (Ac)this.arg1, (Context)this.arg2);
                break;
            }
            case 3: {
                C9.a((C9)this.target, (S5)this.arg1, (JSONObject)this.arg2);
                break;
            }
            case 4: {
                Kb.a((w0_2)this.target, (Kb)this.arg1, (InMobiAdRequestStatus)this.arg2);
                break;
            }
            case 5: {
                Nb.b((InMobiUnifiedIdInterface)this.target, (JSONObject)this.arg1, (Error)this.arg2);
                break;
            }
            case 6: {
                T1.a((N1_2)this.target, (T1)this.arg1, (Handler)this.arg2);
                break;
            }
            case 7: {
                eb.c((String)this.target, (Map)this.arg1, (jb)this.arg2);
                break;
            }
            case 8: {
                // Mode 8 takes a Context as its last argument, as mode 2 does, though the two call
                // different classes with different first and second types.
                i5_2.a((i5_2)this.target, (S9)this.arg1, (Context)this.arg2);
                break;
            }
            case 9: {
                // Swapping arg1 and arg2 here would break the pairing with the mode 9 constructor,
                // which stores the handler in arg1 and the factory in arg2.
                w0_2.a((w0_2)this.target, (Function0)this.arg2, (Function1)this.arg1);
                break;
            }
            case 10: {
                x7.a((x7)this.target, (D7)this.arg1, (ViewGroup)this.arg2);
                break;
            }
            case 11: {
                // Modes 11 to 13 each call a different media3 EventDispatcher type, so the target
                // for one of these modes cannot be reused for another.
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher)this.target, (Format)this.arg1, (DecoderReuseEvaluation)this.arg2);
                break;
            }
            case 12: {
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher)this.target, (DrmSessionEventListener)this.arg1, (Exception)this.arg2);
                break;
            }
            case 13: {
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher)this.target, (MediaSourceEventListener)this.arg1, (MediaLoadData)this.arg2);
                break;
            }
            case 14: {
                Processor.c((Processor)this.target, (ListenableFuture)this.arg1, (WorkerWrapper)this.arg2);
                break;
            }
            case 15: {
                WorkerUpdater.b((SettableFuture)this.target, (WorkManagerImpl)this.arg1, (WorkRequest)this.arg2);
                break;
            }
            case 16: {
                com.applovin.impl.adview.a_2.o((com.applovin.impl.adview.a_2)this.target, (String)this.arg1, (String)this.arg2);
                break;
            }
            case 17: {
                e2_2.a((e2_2)this.target, (d2_2)this.arg1, (List)this.arg2);
                break;
            }
            case 18: {
                // Modes 18 and 19 call different f1_2 methods with the same target and
                // CustomTabsSession types. Only the method and arg1's type differ: a List in 18
                // and a g1 in 19.
                f1_2.a((f1_2)this.target, (List)this.arg1, (CustomTabsSession)this.arg2);
                break;
            }
            case 19: {
                f1_2.b((f1_2)this.target, (g1)this.arg1, (CustomTabsSession)this.arg2);
                break;
            }
            case 20: {
                // arg2 must be a Runnable here. This class hands it on to f4_2.d and does not run
                // it itself.
                f4_2.d((f4_2)this.target, (String)this.arg1, (Runnable)this.arg2);
                break;
            }
            case 21: {
                f4_2.f((f4_2)this.target, (View)this.arg1, (List)this.arg2);
                break;
            }
            case 22: {
                k7.b((com.applovin.impl.sdk.k_2)this.target, (String)this.arg1, (com.applovin.impl.sdk.ad.b_2)this.arg2);
                break;
            }
            case 23: {
                l8.a((l8)this.target, (com.applovin.impl.sdk.network.e_2)this.arg1, (AppLovinPostbackListener)this.arg2);
                break;
            }
            case 24: {
                MaxAdViewImpl.m((MaxAdViewImpl)this.target, (com.applovin.impl.mediation.ads.a_2.a_3)this.arg1, (com.applovin.impl.i_2)this.arg2);
                break;
            }
            case 25: {
                // Modes 25 and 26 share the MaxFullscreenAdImpl.b_2 target type but call different
                // methods with different argument types: c3_2 and MaxAd, or String and MaxError.
                MaxFullscreenAdImpl.b_2.c((MaxFullscreenAdImpl.b_2)this.target, (c3_2)this.arg1, (MaxAd)this.arg2);
                break;
            }
            case 26: {
                MaxFullscreenAdImpl.b_2.b((MaxFullscreenAdImpl.b_2)this.target, (String)this.arg1, (MaxError)this.arg2);
                break;
            }
            case 27: {
                o8.b((WebView)this.target, (String)this.arg1, (s4_2)this.arg2);
                break;
            }
            case 28: {
                p5_2.e((p5_2)this.target, (d5_2)this.arg1, (c5_2.a_2)this.arg2);
                break;
            }
            // Mode 29 and every value outside 0 to 28 end here. An unexpected mode is not
            // rejected; it is treated as an s4_2 call and fails only if the casts do.
            default: {
                s4_2.e((s4_2)this.target, (Executor)this.arg1, (s4_2.b_2)this.arg2);
            }
        }
    }

    /**
     * General constructor for every mode. Unlike the mode 9 constructor, it puts the arguments
     * into arg1 and arg2 in the order given, and nothing ties the mode to the types passed.
     */
    public DispatchRunnable(Object target, int mode, Object arg1, Object arg2) {
        this.mode = mode;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
}
