/*
 * Zero-argument Kotlin function bound to one d8 instance. On invoke it returns the result of the
 * static d8 method selected by the opcode, passing the instance as that method's only argument.
 * The opcode is fixed at construction, so every invoke of a given supplier reaches the same
 * method.
 */
package app.callbacks;

import com.ogury.ad.internal.d8;

import kotlin.jvm.functions.Function0;

public final class ResultSupplier implements Function0 {
    /**
     * Passed to whichever method the opcode selects; never replaced after construction.
     */
    public final d8 target;
    public final int opcode;

    public ResultSupplier(d8 target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Opcodes 0 to 17 each map to their own method; any other value reaches d8.p.
        switch (opcode) {
            case 0:
                return d8.g(target);
            case 1:
                return d8.a(target);
            case 2:
                return d8.h(target);
            case 3:
                return d8.l(target);
            case 4:
                return d8.j(target);
            case 5:
                return d8.i(target);
            case 6:
                return d8.n(target);
            case 7:
                return d8.c(target);
            case 8:
                return d8.o(target);
            case 9:
                return d8.s(target);
            case 10:
                return d8.d(target);
            case 11:
                return d8.r(target);
            case 12:
                return d8.e(target);
            case 13:
                return d8.b(target);
            case 14:
                return d8.k(target);
            case 15:
                return d8.f(target);
            case 16:
                return d8.m(target);
            case 17:
                return d8.q(target);
            default:
                return d8.p(target);
        }
    }
}
