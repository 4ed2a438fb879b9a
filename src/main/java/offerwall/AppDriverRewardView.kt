/*
 * Shows either a link view for a reward URL or a blocking dialog with a gray box, depending on one
 * remembered flag. Closing the link view clears the flag, then calls onClose.
 */
package offerwall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import io.drasavia.R
import io.drasavia.appdriver.AppDriverRewardLinkView

@Composable
fun AppDriverRewardView(rewardLink: String, onClose: () -> Unit, count: Int) {
    // The flag starts false, so the first composition shows the dialog; remember keeps its value
    // across recompositions but not after leaving composition.
    var showLink by remember { mutableStateOf(false) }
    if (showLink) {
        // Hide the link view again before handing control back to the caller
        AppDriverRewardLinkView(rewardLink, {
            showLink = false
            onClose()
        })
    } else {
        // Back press and outside taps are both off, and onDismissRequest does nothing, so the user
        // cannot dismiss this dialog.
        Dialog(
            onDismissRequest = { },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            Box(
                modifier = Modifier.background(colorResource(id = R.color.gray_60))
            ) {

            }
        }
    }
}
