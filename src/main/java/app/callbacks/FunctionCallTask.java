/*
 * Runnable that carries one function and an opcode, and when run passes the function to ca.a for
 * opcode 0 or to Actual_androidKt.a for any other opcode.
 */
package app.callbacks;

import androidx.compose.ui.Actual_androidKt;

import com.ogury.ad.internal.ca;

import kotlin.jvm.functions.Function0;

public final class FunctionCallTask implements Runnable {
    public final Function0 function;
    public final int opcode;

    public FunctionCallTask(Function0 function, int opcode) {
        this.opcode = opcode;
        this.function = function;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                ca.a(function);
                break;
            default:
                Actual_androidKt.a(function);
                break;
        }
    }
}
