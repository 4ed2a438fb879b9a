package io.drasavia.ui.screens.popup.swipe.firstticket

import android.os.Bundle
import androidx.activity.compose.setContent
import io.drasavia.ui.base.BaseActivity

/**
 * All content comes from FirstTicketComposables.firstTicketLambda. This activity only changes back
 * handling.
 */
class SwipePopupActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = FirstTicketComposables.firstTicketLambda)
    }

    // Back navigation is intentionally ignored for this popup.
    override fun onBackPressed() {

    }
}
