/*
 * Click handler that opens ComposePopupActivity through the given result launcher and passes the
 * popup type in the "intentPopupType" extra. Variant 0 requests "daily_bonus", and any other
 * variant requests "daily_mission".
 */
package io.drasavia.ui.screens.home.items

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.ui.screens.popup.ComposePopupActivity

class LaunchPopupAction(private val context: Context, private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>, private val variant: Int): Function0<Unit> {
    override fun invoke() {
        when(variant) {
            0 -> {
                val intent = Intent(context, ComposePopupActivity::class.java)
                // Only the bonus path records a click event, and it does so before the launch; the
                // mission path logs nothing.
                nclick(NClick.HOME_DAILY_BUTTON_CLICK)
                intent.putExtra("intentPopupType", "daily_bonus")
                launcher.launch(intent)
            }
            else -> {
                val intent = Intent(context, ComposePopupActivity::class.java)
                intent.putExtra("intentPopupType", "daily_mission")
                launcher.launch(intent)
            }
        }
        return
    }
}
