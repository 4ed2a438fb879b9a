package io.drasavia.ui.screens.popup.swipe.firstticket

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import io.drasavia.ui.base.BaseActivity

/**
 * All content comes from FirstTicketComposables.firstTicketLambda. This activity only changes back
 * handling.
 */
class SwipePopupActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared lambda is a lowered ComposableLambda, so it is invoked with the composer by hand
        // and a changed-flags value of 0.
        setContent { FirstTicketComposables.firstTicketLambda.invoke(currentComposer, 0) }
    }

    // Back navigation is intentionally ignored for this popup.
    override fun onBackPressed() {

    }
}
