/*
 * Runnable that later calls one of two overloads of c2_2.a on a stored listener. The constructor
 * used fixes which one: (int, String) sets kind 0, and (String, int) sets kind 1.
 */
package app.callback;

import com.tapjoy.internal.c2_2;

public final class TapjoyCallRunnable implements Runnable {
    public final int kind;
    public final c2_2 listener;
    public final int intValue;
    public final String stringValue;

    /**
     * The int-first argument order selects kind 0, so run calls a(int, String).
     */
    public TapjoyCallRunnable(c2_2 listener, int intValue, String stringValue) {
        this.kind = 0;
        this.listener = listener;
        this.intValue = intValue;
        this.stringValue = stringValue;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int number = this.intValue;
                String text = this.stringValue;
                this.listener.a(number, text);
                return;
            // Kind 1 comes only from the String-first constructor and calls the a(String, int)
            // overload.
            default:
                String message = this.stringValue;
                int code = this.intValue;
                this.listener.a(message, code);
                return;
        }
    }
    /**
     * Same fields as the other constructor; only the parameter order differs, and that order alone
     * sets kind 1.
     */
    public TapjoyCallRunnable(c2_2 listener, String stringValue, int intValue) {
        this.kind = 1;
        this.listener = listener;
        this.stringValue = stringValue;
        this.intValue = intValue;
    }
}
