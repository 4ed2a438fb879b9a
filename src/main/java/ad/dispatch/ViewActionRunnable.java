/*
 * Runs b on a v target when kind is 0, and a for every other kind.
 */
package ad.dispatch;

import com.elvovia.ad.internal.v;

public final class ViewActionRunnable implements Runnable {
    public final int kind;

    public final v target;

    /**
     * kind is stored unchecked, so any out-of-range value selects a.
     */
    public ViewActionRunnable(v target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.b();
                break;
            default:
                this.target.a();
                break;
        }
    }
}
