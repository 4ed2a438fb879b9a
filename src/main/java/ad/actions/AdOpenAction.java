/*
 * A Kotlin no-argument callback that calls one of two open methods on the captured target, chosen
 * by kind, and returns Unit.
 */
package ad.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdOpenAction implements Function0 {
    public final int kind;
    public final AppComponents target;

    public AdOpenAction(AppComponents target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls openSkyflag; every other value, not only 1, falls to openTapjoy; both pass
        // false.
        switch (this.kind) {
            case 0:
                this.target.openSkyflag(false);
                return Unit.INSTANCE;
            default:
                this.target.openTapjoy(false);
                return Unit.INSTANCE;
        }
    }
}
