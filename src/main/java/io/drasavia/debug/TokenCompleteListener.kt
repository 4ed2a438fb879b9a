/*
 * Receives the result of the forced Firebase installation token request and reports it by toast. A
 * successful, non-empty token is shown in a confirmation dialog whose OK runs DebugConsentActions
 * with kind 0, which launches the send coroutine on the activity's lifecycle scope.
 */
package io.drasavia.debug

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.InstallationTokenResult
import io.drasavia.library.extensions.showToast
import io.drasavia.ui.component.ConfirmDialogBuilder

/**
 * Listener to handle the completion of token generation for FirebaseInstallations.
 * @param activity Reference to the DebugActivity.
 */
class TokenCompleteListener(val activity: DebugActivity) :
    OnCompleteListener<InstallationTokenResult> {
    override fun onComplete(task: Task<InstallationTokenResult>) {
        if (task.isSuccessful) {
            // A null result or a null token becomes an empty string, so both are reported below as
            // an empty-token failure.
            val token = task.result?.token.orEmpty()
            if (token.isEmpty()) {
                activity.showToast("Token generation failed : Token is empty")
            } else {
                activity.showToast("Token generation completed")
                // With a null baseContext, the success toast still shows but no dialog opens.
                activity.baseContext?.let {

                    ConfirmDialogBuilder(it, false).set(
                        "firebase ABTest : send token",
                        token,
                        "OK",
                        "Cancel",
                        DebugConsentActions(
                            kind = 0,
                            owner = activity,
                            value = token
                        ),
                        null
                    ).show()
                }
            }
        } else {
            activity.showToast(
                "Token generation failed : Unable to get Installation auth token"
            )
        }
    }
}
