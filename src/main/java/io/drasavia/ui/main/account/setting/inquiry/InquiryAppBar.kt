package io.drasavia.ui.main.account.setting.inquiry

import android.widget.ImageView
import androidx.activity.ComponentActivity
import io.drasavia.R
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.visible
import io.drasavia.ui.component.CGAppBarLayout

/**
 * Sets up the inquiry screen's bar: with isBackNeed the left button is a back arrow that goes back
 * through the activity's back dispatcher; without it the left button is hidden.
 */
fun CGAppBarLayout.configure(isBackNeed: Boolean) {
    // If the bar has no left button, nothing is changed.
    val back = findViewById<ImageView>(R.id.appbar_left_button) ?: return
    // Visibility is set before the branch, so passing false also hides a back button shown
    // earlier.
    back.visible = isBackNeed
    if (isBackNeed) {
        back.setImageResource(R.drawable.ic_back)
        back.safeClick {
            val host = activity
            // Only a ComponentActivity has a back dispatcher. Any other host is finished instead,
            // and a null host makes the tap do nothing.
            if (host is ComponentActivity) {
                host.onBackPressedDispatcher.onBackPressed()
            } else {
                host?.finish()
            }
        }
    }
}

/** The bar's text button on the right: shows [label] and runs [onClick] when tapped. */
fun CGAppBarLayout.setButton(label: String, onClick: (String) -> Unit) {
    setLabel(label, onClick)
}
