/*
 * Captures the arguments of one of two j.a overloads so the call can run later through invoke,
 * which returns that overload's result. The constructor used fixes the mode. The one ending in a
 * token sets mode 1 and keeps the String in extra; the one taking an n6 sets mode 0 and keeps the
 * session there. The other six values reach j.a unchanged, in each overload's own argument order.
 */
package app.callbacks;

import com.ogury.ad.common.OguryMediation;
import com.ogury.ad.internal.d;
import com.ogury.ad.internal.j;
import com.ogury.ad.internal.n6;
import com.ogury.ad.internal.o;

import kotlin.jvm.functions.Function0;

public final class DeferredCall implements Function0 {
    public final int mode;
    public final j first;
    public final o second;
    public final d third;
    // An n6 in mode 0, a String in mode 1
    public final Object extra;
    public final String tag;
    public final OguryMediation mediation;
    public final boolean flag;

    public DeferredCall(j controller, o config, d metrics, String instanceId, OguryMediation mediator,
                        boolean muted, String token) {
        this.mode = 1;
        this.first = controller;
        this.second = config;
        this.third = metrics;
        this.tag = instanceId;
        this.mediation = mediator;
        this.flag = muted;
        this.extra = token;
    }

    public DeferredCall(j controller, o config, d metrics, n6 session, String instanceId,
                        OguryMediation mediator, boolean muted) {
        this.mode = 0;
        this.first = controller;
        this.second = config;
        this.third = metrics;
        this.extra = session;
        this.tag = instanceId;
        this.mediation = mediator;
        this.flag = muted;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                return j.a(this.first, this.second, this.third, (n6)this.extra, this.tag, this.mediation, this.flag);
            }
            // From the shown constructors only mode 1 reaches here, so casting extra to String
            // matches what that constructor stored.
            default: {
                return j.a(this.first, this.second, this.third, this.tag, this.mediation, this.flag, (String)this.extra);
            }
        }
    }
}
