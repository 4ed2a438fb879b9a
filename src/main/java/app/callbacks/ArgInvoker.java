/*
 * Adapts a one-argument callback into static calls on x_2. invoke casts its input to d9, l_2 or
 * z7, as the mode fixed at construction requires, and returns what the chosen x_2 method returns,
 * with the stored owner passed first.
 */
package app.callbacks;

import com.ogury.ad.internal.d9;
import com.ogury.ad.internal.l_2;
import com.ogury.ad.internal.x_2;
import com.ogury.ad.internal.z7;

import kotlin.jvm.functions.Function1;

public final class ArgInvoker implements Function1 {
    public final int mode;
    public final x_2 owner;

    public ArgInvoker(x_2 instance, int id) {
        this.mode = id;
        this.owner = instance;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.mode) {
            case 0: {
                return x_2.c(this.owner, (d9)input);
            }
            case 1: {
                return x_2.b(this.owner, (l_2)input);
            }
            case 2: {
                return x_2.b(this.owner, (d9)input);
            }
            case 3: {
                return x_2.a(this.owner, (l_2)input);
            }
            case 4: {
                return x_2.a(this.owner, (d9)input);
            }
            // Mode 5 has no body and falls through to the return below, as does any mode outside 0
            // to 4. An input of the wrong type fails there with a ClassCastException.
            case 5:
        }
        return x_2.a(this.owner, (z7)input);
    }
}
