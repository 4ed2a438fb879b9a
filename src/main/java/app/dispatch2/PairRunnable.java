/*
 * Defers one of two Y1_2 static calls that share the argument list (owner, text, flag, extra).
 * Kind 0 selects b and any other kind selects a. All fields are typed, so run() does no casts and
 * a wrong argument type is caught when the code compiles.
 */
package app.dispatch2;

import com.inmobi.media.A4_2;
import com.inmobi.media.D1_2;
import com.inmobi.media.Y1_2;

public final class PairRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int kind;
    public final A4_2 owner;
    public final String text;
    public final boolean flag;
    public final D1_2 extra;

    public PairRunnable(A4_2 owner, String text, boolean flag, D1_2 extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.text = text;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Y1_2.b(this.owner, this.text, this.flag, this.extra);
            }
            break;
            default: {
                Y1_2.a(this.owner, this.text, this.flag, this.extra);
            }
            break;
        }
    }
}
