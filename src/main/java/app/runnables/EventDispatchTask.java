/*
 * Runnable that carries a target, an int argument and a payload, and on run forwards them to one
 * method chosen by the opcode, casting the target and payload to that branch's types. The order in
 * which target, arg and payload are passed differs between branches, so each case must be read on
 * its own when adding or moving one. Two constructors fill the same four fields and differ only in
 * parameter order.
 */
package app.runnables;

import android.content.IntentSender;

import androidx.activity.ComponentActivity$activityResultRegistry$1;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.elvovia.ad.internal.n;
import com.inmobi.media.S9;
import com.inmobi.media.q1;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJCurrency;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.TapjoyConnectCore;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EventDispatchTask implements Runnable {
    public final Object target;
    /**
     * Int value forwarded with the payload; its meaning depends on the branch that receives it.
     */
    public final int arg;
    public final Object payload;
    public final int opcode;

    public EventDispatchTask(Object target, int arg, Object payload, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.arg = arg;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                ((com.elvovia.ad.internal.movie.exoplayer.a_2) target).a(arg, (n) payload);
                break;
            case 1:
                ((TJCurrency) target).a(arg, (TJSpendCurrencyListener) payload);
                break;
            case 2:
                ((TJCurrency) target).a(arg, (TJAwardCurrencyListener) payload);
                break;
            case 3:
                ((TapjoyConnectCore) target).a(arg, (String) payload);
                break;
            case 4:
                // Here and in cases 8 and 11 the int comes last, after the payload.
                q1.a((q1) target, (S9) payload, arg);
                break;
            case 5:
                ComponentActivity$activityResultRegistry$1.c((ComponentActivity$activityResultRegistry$1) target, arg, (ActivityResultContract.SynchronousResult) payload);
                break;
            case 6:
                ComponentActivity$activityResultRegistry$1.b((ComponentActivity$activityResultRegistry$1) target, arg, (IntentSender.SendIntentException) payload);
                break;
            case 7:
                // Here and in the default branch the target must be a CopyOnWriteArraySet, with
                // the event as payload.
                ListenerSet.a((CopyOnWriteArraySet) target, arg, (ListenerSet.Event) payload);
                break;
            case 8:
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) target, (DrmSessionEventListener) payload, arg);
                break;
            case 9:
                DeviceProfileWriter.a((DeviceProfileWriter) target, arg, payload);
                break;
            case 10:
                MaxAdPlacer.b((MaxAdPlacer) target, arg, (Collection) payload);
                break;
            case 11:
                com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher.d((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) target, (com.google.android.exoplayer2.drm.DrmSessionEventListener) payload, arg);
                break;
            // Any opcode above 11, or negative, reaches this branch.
            default:
                com.google.android.exoplayer2.util.ListenerSet.a((CopyOnWriteArraySet) target, arg, (com.google.android.exoplayer2.util.ListenerSet.Event) payload);
                break;
        }
    }

    /**
     * Same fields as the first constructor but with payload before arg, so callers holding
     * arguments in that order need no reordering; both constructors set exactly the same state.
     */
    public EventDispatchTask(Object target, Object payload, int arg, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
        this.arg = arg;
    }
}
