/*
 * Runnable that passes a stored int to one method of a stored a_2 instance, the method chosen by
 * the opcode.
 */
package app.runnables;

public final class ExoPlayerCallTask implements Runnable {
    public final com.elvovia.ad.internal.movie.exoplayer.a_2 target;
    public final int arg;
    public final int opcode;

    public ExoPlayerCallTask(com.elvovia.ad.internal.movie.exoplayer.a_2 target, int arg, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.arg = arg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Opcodes 0 to 3 pick e, a, d and c in that order; every other value calls b.
        switch (opcode) {
            case 0:
                target.e(arg);
                break;
            case 1:
                target.a(arg);
                break;
            case 2:
                target.d(arg);
                break;
            case 3:
                target.c(arg);
                break;
            default:
                target.b(arg);
                break;
        }
    }
}
