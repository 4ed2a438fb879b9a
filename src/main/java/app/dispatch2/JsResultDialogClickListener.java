package app.dispatch2;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.R9;

/**
 * OnClickListener that forwards a single {@link JsResult} captured at construction
 * time to one of three R9 dialog-click handlers.
 *
 * <p>Targets (kind):
 * <ul>
 *   <li>0 - {@link R9#b(JsResult, DialogInterface, int)}</li>
 *   <li>1 - {@link R9#c(JsResult, DialogInterface, int)}</li>
 *   <li>any other - {@link R9#a(JsResult, DialogInterface, int)}</li>
 * </ul>
 */
public final class JsResultDialogClickListener implements DialogInterface.OnClickListener {

    /** Slot index, see class-level doc for mapping. */
    public final int kind;

    /** The captured JsResult instance. */
    public final JsResult result;

    public JsResultDialogClickListener(JsResult result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    /**
     * The dialog and the clicked button id come from the click, but the JsResult is fixed at
     * construction. Each listener therefore answers for that one result.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 calls b, 1 calls c, and every other value, including negatives, calls a.
        switch (kind) {
            case 0:
                R9.b(result, dialog, which);
                break;
            case 1:
                // c(JsResult, DialogInterface, int)
                R9.c(result, dialog, which);
                break;
            default:
                // a(JsResult, DialogInterface, int)
                R9.a(result, dialog, which);
                break;
        }
    }
}
