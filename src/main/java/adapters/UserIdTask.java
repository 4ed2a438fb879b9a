/*
 * Runnable that hands the stored TJSetUserIDListener to one of five static TJUser methods chosen
 * by kind; kinds 0 to 3 are fixed and any other kind uses c.
 */
package adapters;

import com.tapjoy.TJSetUserIDListener;
import com.tapjoy.TJUser;

public final class UserIdTask implements Runnable {
    public final int kind;
    public final TJSetUserIDListener listener;

    public UserIdTask(TJSetUserIDListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TJUser.a(listener);
                return;
            case 1:
                TJUser.b(listener);
                return;
            case 2:
                TJUser.d(listener);
                return;
            case 3:
                TJUser.e(listener);
                return;
            default:
                TJUser.c(listener);
                return;
        }
    }
}
