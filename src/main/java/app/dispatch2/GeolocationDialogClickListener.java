package app.dispatch2;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.R9;

/**
 * OnClickListener that forwards a GeolocationPermissions.Callback and a String
 * captured at construction time to one of two R9 handlers.
 *
 * Targets (kind):
 *   0 - R9.a(Callback, String, DialogInterface, int)
 *   any other - R9.b(Callback, String, DialogInterface, int)
 */
public final class GeolocationDialogClickListener implements DialogInterface.OnClickListener {

    /** Slot index, see class-level doc for mapping. */
    public final int kind;

    /** The captured GeolocationPermissions.Callback instance. */
    public final GeolocationPermissions.Callback callback;

    /** The captured String argument forwarded to the destination. */
    public final String origin;

    /**
     * Callback and origin are fixed at construction, so one listener answers only for that origin.
     */
    public GeolocationDialogClickListener(GeolocationPermissions.Callback callback, String origin, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 calls a and every other value calls b. Both get the captured callback and origin
        // plus the dialog and the clicked button id.
        switch (kind) {
            case 0:
                R9.a(callback, origin, dialog, which);
                break;
            default:
                R9.b(callback, origin, dialog, which);
                break;
        }
    }
}
