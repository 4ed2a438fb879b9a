package io.drasavia.ui.main.account.myaccount.member

import android.view.View
import android.widget.ImageView
import androidx.activity.ComponentActivity
import io.drasavia.R
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.visible
import io.drasavia.ui.component.CGAppBarLayout

/**
 * The account screens' own set-up of the app bar's left button: with leftClose it shows a close
 * icon that finishes the hosting activity; without it the left button is hidden.
 */
fun CGAppBarLayout.setupButtons(
    leftClose: Boolean = false,
) {
    // If the bar has no left button, nothing is changed.
    val left = findViewById<ImageView>(R.id.appbar_left_button) ?: return
    // Visibility is set before the branch, so a call with false also hides a button that was shown
    // earlier.
    left.visible = leftClose
    if (leftClose) {
        left.setImageResource(R.drawable.ic_close)
        left.safeClick {
            // This finishes the activity directly, so no back callbacks run. A null activity makes
            // the tap do nothing.
            activity?.finish()
        }
    }
}

/**
 * Back/favourite/more form of [CGAppBarLayout.setupButtons] used by the account screens:
 * isBackNeed shows the left back button (it goes back through the activity's back dispatcher, so
 * fragment back callbacks run), isMenuZZimVisibility the favourite (subscribe) button with
 * isMenuZZimIcon when given, and isMenuMoreVisibility the right-hand menu area.
 */
fun CGAppBarLayout.Companion.setupButtons(
    layout: CGAppBarLayout,
    isBackNeed: Boolean,
    isMenuMoreVisibility: Boolean,
    isMenuZZimVisibility: Boolean,
    isMenuZZimIcon: Int?,
) {
    layout.findViewById<ImageView>(R.id.appbar_left_button)?.let { back ->
        back.visible = isBackNeed
        if (isBackNeed) {
            back.setImageResource(R.drawable.ic_back)
            back.safeClick {
                val activity = layout.activity
                // Only a ComponentActivity has a back dispatcher. Any other host is finished
                // instead.
                if (activity is ComponentActivity) {
                    activity.onBackPressedDispatcher.onBackPressed()
                } else {
                    activity?.finish()
                }
            }
        }
    }
    (layout.findViewById<View>(R.id.subscribe) as? ImageView)?.let { zzim ->
        zzim.visible = isMenuZZimVisibility
        // A null icon keeps the image the view already has.
        isMenuZZimIcon?.let { zzim.setImageResource(it) }
    }
    // A bar without the right layout is left as it is.
    layout.findViewById<View>(R.id.appbar_right_layout)?.visible = isMenuMoreVisibility
}
