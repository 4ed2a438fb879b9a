/*
 * Launches a pending player intent through the result launcher only once the lifecycle owner is at
 * least STARTED, then clears it; below STARTED the intent stays in the state untouched.
 */
package io.drasavia.ui.screens.inbox

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

suspend fun InboxComposeFragment.pendingPlayerIntentEffect(
    pendingPlayerIntent: MutableState<Intent?>,
    lifecycleOwner: LifecycleOwner,
    startForResult: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val intent = pendingPlayerIntent.value
    if (intent != null && lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        startForResult.launch(intent)
        // Clearing after the launch means a second call with the same state does nothing, so the
        // intent is launched once.
        pendingPlayerIntent.value = null
    }
}
