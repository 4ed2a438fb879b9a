/*
 * Carries two untyped arguments and a kind code so that any of thirty static two-argument
 * callbacks, spread over ad SDK, media, window, browser, room and font helpers, can be handed to
 * an executor or handler as one Runnable. run() casts first and second to the types the chosen
 * kind expects and makes a single call. It returns nothing and keeps no state after the call.
 * Kinds 0 to 28 each have their own case, and every other value goes to the sidecar window layout
 * wrapper.
 */
package app.dispatch2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.core.content.res.ResourcesCompat;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.room.TransactionExecutor;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend;

import com.google.common.util.concurrent.ListenableFuture;
import com.inmobi.media.A4_2;
import com.inmobi.media.J1;
import com.inmobi.media.L7;
import com.inmobi.media.N1_2;
import com.inmobi.media.O7;
import com.inmobi.media.W7;
import com.inmobi.media.Y1_2;
import com.inmobi.media.b2_2;
import com.inmobi.media.i1;
import com.inmobi.media.i5_2;
import com.inmobi.media.j7;
import com.inmobi.media.ja;
import com.inmobi.media.k3_2;
import com.inmobi.media.k7;
import com.inmobi.media.ma;
import com.inmobi.media.qb;
import com.inmobi.media.t5;
import com.inmobi.media.w0_2;
import com.inmobi.media.x8;
import com.inmobi.media.y5;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.services.store.core.api.Store;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int kind;
    /**
     * No type is enforced at construction, so a value of the wrong type for the chosen kind fails
     * only when run() casts it, with ClassCastException.
     */
    public final Object first;
    public final Object second;

    /**
     * Callers choose kind to match first and second. For example, kind 5 expects a WindowInsets
     * and a Context, and kind 6 expects a Map and a Context.
     */
    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                N1_2 owner = (N1_2) this.first;
                // The owner and target are cast into locals first and then handed to Y1_2.a in
                // that order.
                A4_2 target = (A4_2) second;
                Y1_2.a(owner, target);
                break;
            }
            case 1:
                b2_2.a((b2_2)this.first, (ViewGroup)this.second);
                break;
            case 2:
                i1.a((i1)this.first, (RelativeLayout)this.second);
                break;
            case 3:
                i5_2.a((i5_2)this.first, (com.inmobi.media.k0_2)this.second);
                break;
            case 4:
                ja.a((ja)this.first, (ma)this.second);
                break;
            case 5:
                // Kinds 5, 6 and 7 all call k3_2 with a Context as the second argument, and the
                // cast type picks the overload. WindowInsets goes to b, while Map and Integer go
                // to overloads named a.
                k3_2.b((WindowInsets)this.first, (Context)this.second);
                break;
            case 6:
                k3_2.a((Map)this.first, (Context)this.second);
                break;
            case 7:
                k3_2.a((Integer)this.first, (Context)this.second);
                break;
            case 8:
                // first is passed as a plain Object without a cast, so this kind accepts any value
                // there.
                k7.a(this.first, (k7)this.second);
                break;
            case 9:
                com.inmobi.media.o0_2.a((j7)this.first, (w0_2)this.second);
                break;
            case 10:
                t5.a((t5)this.first, (W7)this.second);
                break;
            case 11:
                // Kinds 11, 12 and 13 all call w0_2.a overloads. Kind 11 puts the Context first
                // and the w0_2 second, which is the reverse of the order used by 12 and 13.
                w0_2.a((Context)this.first, (w0_2)this.second);
                break;
            case 12:
                w0_2.a((w0_2)this.first, (qb)this.second);
                break;
            case 13:
                w0_2.a((w0_2)this.first, (JSONObject)this.second);
                break;
            case 14:
                x8.a((L7)this.first, (O7)this.second);
                break;
            case 15:
                y5.a((y5)this.first, (J1)this.second);
                break;
            case 16:
                // The listener comes first and the String second, and the static method called
                // here is InMobiSdk.c.
                InMobiSdk.c((SdkInitializationListener)this.first, (String)this.second);
                break;
            case 17:
                LevelPlayNativeAd.e((LevelPlayNativeAd)this.first, (IronSourceError)this.second);
                break;
            case 18:
                // As with kind 7, first is cast to Integer, but here it is paired with a String
                // for Store.a.
                Store.a((Integer)this.first, (String)this.second);
                break;
            case 19:
                TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool)this.first, (Uri)this.second);
                break;
            case 20:
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback)this.first, (Typeface)this.second);
                break;
            case 21:
                SimpleBasePlayer.p((SimpleBasePlayer)this.first, (ListenableFuture)this.second);
                break;
            case 22:
                NetworkTypeObserver.a((NetworkTypeObserver)this.first, (NetworkTypeObserver.Listener)this.second);
                break;
            case 23:
                AudioRendererEventListener.EventDispatcher.l((AudioRendererEventListener.EventDispatcher)this.first, (String)this.second);
                break;
            case 24:
                // first is an AudioSink.Listener and second an AudioSink.AudioTrackConfig, and the
                // call goes through DefaultAudioSink.b.
                DefaultAudioSink.b((AudioSink.Listener)this.first, (AudioSink.AudioTrackConfig)this.second);
                break;
            case 25:
                BasePreloadManager.a((BasePreloadManager)this.first, (MediaSource)this.second);
                break;
            case 26:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView)this.first, (SurfaceTexture)this.second);
                break;
            case 27:
                // The Runnable comes first and the TransactionExecutor second in this case.
                TransactionExecutor.a((Runnable) this.first, (TransactionExecutor) this.second);
                break;
            case 28:
                // second is cast to the raw ArrayList type, so its element type is not checked
                // here.
                ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper)this.first, (ArrayList)this.second);
                break;
            // Reached for kind 29 and for every value outside 0 to 28, including negatives. A
            // wrong kind therefore lands here and fails the cast unless first really is a
            // WindowLayoutChangeCallbackWrapper.
            default:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper)this.first, (WindowLayoutInfo)this.second);
                break;
        }
    }
}
