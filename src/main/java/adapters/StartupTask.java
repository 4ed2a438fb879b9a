/*
 * Runs one initialisation call that takes a context on whatever thread executes it, with kind
 * choosing among six static entry points. Kinds 0 to 3 go to Tapjoy and InMobi classes; kind 4 and
 * any larger kind go to ProfileInstallerInitializer.
 */
package adapters;

import android.content.Context;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.inmobi.media.Rb;
import com.inmobi.media.u9;
import com.tapjoy.TJTracking;

public final class StartupTask implements Runnable {
    public final int kind;
    public final Context context;

    public StartupTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TJTracking.a(context);
                return;
            case 1:
                Rb.b(context);
                return;
            case 2:
                Rb.d(context);
                return;
            case 3:
                u9.a(context);
                return;
            case 4:
                ProfileInstallerInitializer.b(context);
                return;
            default:
                ProfileInstallerInitializer.a(context);
                return;
        }
    }
}
