package io.drasavia.viewer

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.compose.activity.SuccessUiState
import io.drasavia.AppTest
import io.drasavia.core.StoreInfo
import io.drasavia.model.ContentData
import io.drasavia.model.item.ContentItem
import io.drasavia.preferences.UserPreference
import io.drasavia.stub.Member
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.comic.unlock.UnlockDialogView
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.comic.home.ContentHomeViewModel
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInModel
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInViewModel
import io.drasavia.utils.openScheme
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uistate.ComposeUiStateSuccess

/** The title page and viewer jobs start from Main, as a member of the stand-in server. */
abstract class ViewerAppTest : AppTest() {
    /** The stand-in server's record of the app's member. */
    fun member(): Member = server.store().memberByToken(UserPreference.accessToken)

    /** Runs the looper until the app starts an activity of [type] (others it starts on the way are passed over). */
    fun started(type: Class<out Activity>): Intent {
        var found: Intent? = null
        awaitMain {
            // Each call pops one started intent. Intents of other types are dropped, so a later
            // started() cannot find them.
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next?.component?.className == type.name) found = next
            found != null
        }
        return found!!
    }

    /** Opens a title the way Home, Library and the links do: the `{type}/{id}` scheme, from Main (member already registered). */
    fun openTitle(type: String, id: Int, from: Activity = launch(MainActivity::class.java)): ContentActivity {
        // The link is opened from an activity, and the title page it starts is then launched.
        from.openScheme("${StoreInfo.getInstance().prefixScheme}://$type/$id")
        return launch(ContentActivity::class.java, started(ContentActivity::class.java))
    }

    /** [dialog] once its panel has slid in and is laid out, as a person waits for it before tapping. */
    fun shown(dialog: UnlockDialogView): UnlockDialogView {
        // Both the slide and the fade must have finished and the panel must have a height, or taps
        // land on nothing.
        awaitMain { dialog.binding.unlockedDialog.let { it.translationY == 0f && it.alpha == 1f && it.height > 0 } }
        return dialog
    }

    /** The title page's loaded data (what ContentHomeScreen draws). */
    fun loaded(title: ContentActivity): ContentData {
        val model = ViewModelProvider(title)[ContentHomeViewModel::class.java]
        awaitMain { model.contentHomeLoadingState.value is ComposeUiStateSuccess }
        return (model.contentHomeLoadingState.value as ComposeUiStateSuccess).data as ContentData
    }

    /**
     * Throws if the loaded title has no episode content.
     */
    fun episode(title: ContentActivity): ContentItem = loaded(title).episode!!.content!!

    /**
     * Signs the seed member in with e-mail and password through the app's sign-in view model and
     * the server's sign-in endpoints; the sign-in screen then marks the member as not a guest
     * (SignInFragment.loginComplete), which its Compose state drives and is done here.
     */
    fun signInReader() {
        // A guest token comes first, since member() looks the member up by it.
        registerGuest()
        val signIn = SignInViewModel()
        signIn.signInProcess(SignInModel("reader@example.com", "reader-pass"))
        awaitMain { signIn.currentUiState is SuccessUiState }
        // User id "100000" confirms that the seed member is the one signed in.
        assertEquals("100000", member().userId)
        // Set by hand, because the sign-in screen that would set it does not run here.
        UserPreference.isGuest = false
    }
}
