/*
 * Stores two untyped arguments and a flag so that one of eight static callbacks, across ad
 * listeners, work processing and SDK helpers, can be posted as a Runnable. Three constructors fix
 * kind at 7, 4 and 5 and give their arguments types. The other two accept any kind and any
 * objects, which leaves run() to cast them.
 */
package app.dispatch2;

import androidx.work.impl.Processor;
import androidx.work.impl.model.WorkGenerationalId;

import com.applovin.impl.t2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.inmobi.media.A4_2;
import com.inmobi.media.Y1_2;
import com.inmobi.media.w6;
import com.inmobi.media.y6;
import com.ironsource.lk;
import com.unity3d.mediation.LevelPlayAdInfo;

public final class StateRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    /**
     * Kind 7 has no case of its own and is served by the default branch, which calls r.b with
     * first, the flag and second.
     */
    public StateRunnable(com.ironsource.sdk.controller.v.r first, boolean flag, String second) {
        this.kind = 7;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    public StateRunnable(boolean flag, MaxAdRequestListener first, String second) {
        this.kind = 4;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    /**
     * The listener is stored in second and the ad in first, which is where the kind 5 branch reads
     * them from.
     */
    public StateRunnable(boolean flag, MaxAdRevenueListener second, MaxAd first) {
        this.kind = 5;
        this.flag = flag;
        this.second = second;
        this.first = first;
    }

    /**
     * The two general constructors differ only in where the boolean sits, and both assign second
     * before first. run() treats any kind outside 0 to 6 the way it treats kind 7.
     */
    public StateRunnable(Object second, boolean flag, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.flag = flag;
        this.first = first;
    }

    public StateRunnable(Object second, Object first, boolean flag, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Listed first but taken only when no case matches, that is for kind 7 and for any
            // unlisted kind.
            default:
                com.ironsource.sdk.controller.v.r.b((com.ironsource.sdk.controller.v.r)(this.first), this.flag, (String)(this.second));
                break;
            case 6:
                lk.h((lk)(this.second), this.flag, (LevelPlayAdInfo)(this.first));
                break;
            case 5:
                t2_2.t(this.flag, (MaxAdRevenueListener)(this.second), (MaxAd)(this.first));
                break;
            case 4:
                t2_2.p(this.flag, (MaxAdRequestListener)(this.first), (String)(this.second));
                break;
            case 3:
                // Here the Runnable is held in first and the g0_2 receiver in second.
                com.applovin.impl.g0_2.a((com.applovin.impl.g0_2)(this.second), this.flag, (Runnable)(this.first));
                break;
            case 2:
                Processor.b((Processor)(this.second), (WorkGenerationalId)(this.first), this.flag);
                break;
            case 1:
                w6.a((w6)(this.second), (y6)(this.first), this.flag);
                break;
            case 0:
                // second carries the String and first the A4_2, and the flag sits between them in
                // the call.
                Y1_2.c((String)(this.second), this.flag, (A4_2)(this.first));
                break;
        }
    }
}
