/*
 * Runnable that stores a target, a function and an opcode, and when run passes the target and
 * function to one of two static h1 methods chosen by that opcode.
 */
package app.callbacks;

import com.ogury.ad.internal.h1;

import kotlin.jvm.functions.Function0;

public final class ActionTask implements Runnable {
    public final h1 target;
    public final Function0 function;
    public final int opcode;

    public ActionTask(h1 target, Function0 function, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.function = function;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                h1.b(target, function);
                break;
            // Every opcode other than 0 lands here.
            default:
                h1.a(target, function);
                break;
        }
    }
}
