/*
 * Runnable that calls one no-argument method on a stored a_2 instance, the method being chosen by
 * the opcode given at construction.
 */
package app.runnables;

public final class ExoPlayerActionTask implements Runnable {
    /**
     * Receiver of every call; never reassigned after construction.
     */
    public final com.elvovia.ad.internal.movie.exoplayer.a_2 target;
    public final int opcode;

    public ExoPlayerActionTask(com.elvovia.ad.internal.movie.exoplayer.a_2 target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Opcodes 0 to 6 each select a different method; any other value, including negatives,
        // runs c().
        switch (opcode) {
            case 0:
                target.f();
                break;
            case 1:
                target.j();
                break;
            case 2:
                target.e();
                break;
            case 3:
                target.i();
                break;
            case 4:
                target.d();
                break;
            case 5:
                target.h();
                break;
            case 6:
                target.g();
                break;
            default:
                target.c();
                break;
        }
    }
}
