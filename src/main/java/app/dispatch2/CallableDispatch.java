package app.dispatch2;

import androidx.work.impl.Processor;

import com.inmobi.media.A4_2;
import com.inmobi.media.Dc;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// Forwards the call to Dc.a or Processor.a, depending on which constructor was used.
public final class CallableDispatch implements Callable {

    /**
     * Only the constructors set kind, so it always agrees with the runtime types of target and
     * data.
     */
    public final int kind;

    public final Object target;

    /** Forwarded argument: an A4_2 for kind 0, an ArrayList otherwise. */
    public final Object data;

    public final String name;

    public CallableDispatch(Dc target, String name, A4_2 data) {
        this.kind = 0;
        this.target = target;
        this.name = name;
        this.data = data;
    }

    /**
     * The argument order differs from the Dc constructor: data comes before name.
     */
    public CallableDispatch(Processor target, ArrayList data, String name) {
        this.kind = 1;
        this.target = target;
        this.data = data;
        this.name = name;
    }

    /**
     * The helper's result is returned unchanged. Since call() declares no checked exception here,
     * the helpers can throw none.
     */
    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                // Dc.a((Dc) target, name, (A4_2) data)
                return Dc.a((Dc) target, name, (A4_2) data);
            default: {
                // Processor.a((Processor) target, (ArrayList) data, name)
                return Processor.a(
                        (Processor) target,
                        (ArrayList) data,
                        name
                );
            }
        }
    }
}
