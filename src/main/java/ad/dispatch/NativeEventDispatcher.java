/*
 * Implements m by forwarding a() to the static m.b overload that matches the listener and ad pair
 * stored at construction, with kind choosing which pair is expected.
 */
package ad.dispatch;

import com.elvovia.ad.FiveAdCustomLayout;
import com.elvovia.ad.FiveAdCustomLayoutEventListener;
import com.elvovia.ad.FiveAdInterface;
import com.elvovia.ad.FiveAdNative;
import com.elvovia.ad.FiveAdNativeEventListener;
import com.elvovia.ad.internal.m;

public final class NativeEventDispatcher implements m {
    public final int kind;

    public final Object target;

    public final FiveAdInterface ad;

    public NativeEventDispatcher(Object target, FiveAdInterface ad, int kind) {
        this.kind = kind;
        this.target = target;
        this.ad = ad;
    }

    @Override
    public final void a() {
        // Kind 0 needs a FiveAdNativeEventListener target and a FiveAdNative ad, and any other
        // kind needs the custom-layout pair; a mismatched object throws ClassCastException here
        // rather than in the constructor.
        switch (this.kind) {
            case 0:
                m.b((FiveAdNativeEventListener) this.target, (FiveAdNative) this.ad);
                break;
            default:
                m.b((FiveAdCustomLayoutEventListener) this.target, (FiveAdCustomLayout) this.ad);
                break;
        }
    }
}
