/*
 * Forwards an activity result, cast to Boolean, to MainActivity.onPermissionResult. A non-Boolean
 * result throws ClassCastException.
 */
package io.drasavia.ui.main;

import androidx.activity.result.ActivityResultCallback;

public final class PermissionResultCallback implements ActivityResultCallback {
    public PermissionResultCallback() {
    }

    @Override
    public final void onActivityResult(Object obj) {
        MainActivity.onPermissionResult((Boolean) obj);
    }
}
