/*
 * Wraps one of three TapjoyConnectCore methods as a Runnable so it can be posted or run later;
 * kinds 0 and 1 are fixed and every other kind calls b.
 */
package adapters;

import com.tapjoy.TapjoyConnectCore;

public final class TapjoyCoreTask implements Runnable {
    public final int kind;
    public final TapjoyConnectCore core;

    public TapjoyCoreTask(TapjoyConnectCore core, int kind) {
        this.kind = kind;
        this.core = core;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                core.d();
                return;
            case 1:
                core.c();
                return;
            default:
                core.b();
                return;
        }
    }
}
