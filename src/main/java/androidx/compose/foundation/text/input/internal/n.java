/*
 * Captures two ints and, when applied to one input, passes both ints and the cast input to a call
 * chosen by kind. Kinds 0 through 2 expect a TextFieldBuffer, and kind 3 and the default expect a
 * SQLiteConnection.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.sqlite.SQLiteConnection;

import io.drasavia.utils.database.dao.BooksDao_Impl;

import kotlin.jvm.functions.Function1;

public final class n implements Function1 {
    public final int kind;
    /**
     * Always passed first to the target, ahead of secondArg; neither value is altered in this
     * class.
     */
    public final int firstArg;
    public final int secondArg;

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                // Kinds 0 through 2 share the same argument shape and differ only in the target
                // called.
                return ImeEditCommand_androidKt.f(this.firstArg, this.secondArg, (TextFieldBuffer) input);
            case 1:
                return ImeEditCommand_androidKt.e(this.firstArg, this.secondArg, (TextFieldBuffer) input);
            case 2:
                return ImeEditCommand_androidKt.c(this.firstArg, this.secondArg, (TextFieldBuffer) input);
            case 3:
                return BooksDao_Impl.e(this.firstArg, this.secondArg, (SQLiteConnection) input);
            default:
                // Reached for kind 4 and for any value outside 0 through 3.
                return BooksDao_Impl.b(this.firstArg, this.secondArg, (SQLiteConnection) input);
        }
    }

    /**
     * The two ints come first and the selector last, so callers must not swap the order.
     */
    public n(int firstArg, int secondArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
