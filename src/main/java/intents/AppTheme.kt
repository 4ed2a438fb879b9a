package intents

import android.content.Context
import android.content.Intent
import io.drasavia.ui.screens.popup.ComposePopupActivity

/**
 * The app's own intent builder that the shrinker moved into this package: the intent that opens
 * a popup screen of ComposePopupActivity by its type ("tutorial_content_home", ...).
 */
object AppTheme {
    /**
     * The "intentPopupType" key must match the one ComposePopupActivity reads; popupType itself is
     * not checked here.
     */
    fun popupIntent(context: Context, popupType: String): Intent =
        Intent(context, ComposePopupActivity::class.java).putExtra("intentPopupType", popupType)
}
