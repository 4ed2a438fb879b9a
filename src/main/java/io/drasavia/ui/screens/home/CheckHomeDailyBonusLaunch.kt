/*
 * Opens the daily bonus activity through a result launcher, so its result goes to the callback
 * that registered startForResult.
 */
package io.drasavia.ui.screens.home

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import io.drasavia.ui.screens.home.dailybonus.HomeDailyBonusActivity

private class CheckHomeDailyBonusLaunch(
    val context: Context,
    val startForResult: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
override fun invoke() {
// An explicit intent that names the activity class and is resolved against the given context.
val intent = Intent(context, HomeDailyBonusActivity::class.java)
startForResult.launch(intent)
}
}
