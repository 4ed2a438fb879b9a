/*
 * Captures a receiver, a boolean and two arguments so that one deferred callback into one of
 * several SDK helpers can run later, for example on a handler or executor. The int kind picks the
 * helper in run(). The Object fields are untyped and each branch casts them to the types it
 * expects, so a caller must pair kind with matching argument types or run() throws
 * ClassCastException.
 */
package app.dispatch2;

import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.t2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdExpirationListener;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.inmobi.media.U7;
import com.inmobi.media.W7;
import com.inmobi.media.f8;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import java.util.Map;

public final class AdCallbackRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int kind;
    /**
     * The receiver is always the first argument of the call, and each branch casts it to its own
     * type.
     */
    public final Object target;
    public final Object first;
    public final Object second;
    /**
     * Passed through unchanged to every branch, but its position differs: it is first for the t2_2
     * calls, second for U7, r and MRAIDPresenter, and last for EventServiceImpl.
     */
    public final boolean flag;

    /**
     * Fixes kind at 1, so run() routes to EventServiceImpl.a with the map as the third argument
     * and the flag last.
     */
    public AdCallbackRunnable(EventServiceImpl target, String first, Map first2Second, boolean flag) {
        this.kind = 1;
        this.target = target;
        this.first = first;
        this.second = first2Second;
        this.flag = flag;
    }
    /**
     * The two general constructors store the same fields and differ only in parameter order. Both
     * keep kind as given, and any kind outside 0 to 8 reaches the MRAIDPresenter branch.
     */
    public AdCallbackRunnable(Object target, boolean flag, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }
    public AdCallbackRunnable(boolean flag, Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8:
                com.ironsource.sdk.controller.v.r.c((com.ironsource.sdk.controller.v.r)(this.target), this.flag, (String)(this.first), (String)(this.second));
                break;
            case 7:
                t2_2.e(this.flag, (MaxAdListener)(this.target), (MaxAd)(this.first), (MaxReward)(this.second));
                break;
            case 6:
                // Both first and second are cast to MaxAd in this branch.
                t2_2.L(this.flag, (MaxAdExpirationListener)(this.target), (MaxAd)(this.first), (MaxAd)(this.second));
                break;
            case 5:
                t2_2.f(this.flag, (MaxNativeAdListener)(this.target), (String)(this.first), (MaxError)(this.second));
                break;
            case 4:
                t2_2.o(this.flag, (MaxAdListener)(this.target), (MaxAd)(this.first), (MaxError)(this.second));
                break;
            case 3:
                t2_2.g(this.flag, (MaxNativeAdListener)(this.target), (MaxNativeAdView)(this.first), (MaxAd)(this.second));
                break;
            case 2:
                t2_2.M(this.flag, (MaxAdListener)(this.target), (String)(this.first), (MaxError)(this.second));
                break;
            case 1:
                EventServiceImpl.a((EventServiceImpl)(this.target), (String)(this.first), (Map)(this.second), this.flag);
                break;
            case 0:
                // Unlike the other branches, first is cast to U7 while the receiver is a W7.
                U7.a((W7)(this.target), this.flag, (U7)(this.first), (f8)(this.second));
                break;
            // Taken for every kind outside 0 to 8, including negative values.
            default:
                MRAIDPresenter.c((MRAIDPresenter)(this.target), this.flag, (String)(this.first), (String)(this.second));
                break;
        }
    }
}
