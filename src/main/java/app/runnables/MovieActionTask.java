/*
 * Runnable that calls a() on the stored F instance for opcode 0 and b() for any other opcode.
 */
package app.runnables;

import com.elvovia.ad.internal.movie.F;

public final class MovieActionTask implements Runnable {
    public final F target;
    public final int opcode;

    public MovieActionTask(F target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                target.a();
                break;
            default:
                target.b();
                break;
        }
    }
}
