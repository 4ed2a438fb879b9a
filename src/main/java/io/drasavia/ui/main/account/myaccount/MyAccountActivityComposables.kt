/*
 * Compose helpers for the account screens. One is a warning dialog shown when switching accounts
 * while the user still holds coins; it is visible only while a remembered state is true. Its More
 * action opens a web page in EmptyActivity from the current top activity, and its Close action
 * sets that state to false. MyFullDialog is a progress dialog that the user cannot dismiss.
 */
package io.drasavia.ui.main.account.myaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.compose.AlertNoticeDialogForImage
import io.drasavia.utils.getContext
import java.lang.ref.WeakReference
import app.vector.ActivityStarter

object MyAccountActivityComposables {

    @Composable
    fun composeAccountChangeDialog() {
        // Remembered, so the coin check runs once when the composable enters composition; later
        // coin changes neither reopen nor close the dialog.
        val dialogShowState = remember { mutableStateOf(UserPreference.totalCoins > 0) }
        // Dialog
        if (dialogShowState.value) {
            // The More action opens the web page but leaves the dialog visible; only the Close
            // action hides it.
            AlertNoticeDialogForImage(
                stringResource(id = R.string.setting_signout_change_account_about_loss_popup_title), stringResource(
                    id = R.string.setting_signout_change_account_about_loss_popup_body
                ), stringResource(id = R.string.common_more), stringResource(id = R.string.close), painterResource(id = R.drawable.modal_img_5), true,
                {openAboutLossGuestPage()},
                {setDialogStateFalse(dialogShowState)})
        }
    }

    private fun setDialogStateFalse(dialogShowState : MutableState<Boolean>) {
        dialogShowState.value = false
    }

    private fun openAboutLossGuestPage(){
        val topActivity = BaseActivity.getTopActivity()
        // An empty Bundle stands in when getBundle returns null, so the FRAGMENT key can still be
        // added.
        val bundle = WebViewFragment.getBundle(
            Config.aboutLossGuestWhenChangeAccount,
            getToStringFromRes(R.string.setting_share_title_about_loss_as_guest)
        ) ?: Bundle()
        // The FRAGMENT key carries WebViewFragment's canonical class name in the extras sent to
        // EmptyActivity.
        bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
        // Held weakly so this launch path does not keep the top activity alive.
        val reference = WeakReference(topActivity.getContext())
        val intent = Intent(reference.get(), EmptyActivity::class.java)
        // The activity starts only if the returned value is a non-null Context; otherwise the tap
        // does nothing.
        val context = ActivityStarter.putExtrasAndGetRef(intent, bundle, Intent.FLAG_ACTIVITY_NEW_TASK, reference) as Context?
        context?.startActivity(intent)
    }

}

/**
 * Full-screen loading dialog with [message], shown while an account screen is being added.
 */
@Composable
fun MyFullDialog(message: String) {
    // An empty onDismissRequest means back presses and outside taps do not close the dialog; it
    // goes away only when the caller stops composing it.
    androidx.compose.ui.window.Dialog(onDismissRequest = {}) {
        androidx.compose.foundation.layout.Column(
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
        ) {
            androidx.compose.material3.CircularProgressIndicator()
            androidx.compose.material3.Text(message)
        }
    }
}
