package io.drasavia.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.compose.activity.SuccessUiState
import io.drasavia.AppTest
import io.drasavia.R
import io.drasavia.preferences.UserPreference
import io.drasavia.stub.Member
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInModel
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInViewModel
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * The account part's tests: the signed-in member on the server, and screens hosted as the app
 * hosts them.
 */
abstract class AccountAppTest : AppTest() {
    /** The server's record of the member whose token the app holds. */
    fun member(): Member = server.store().memberByToken(UserPreference.accessToken)!!

    /** Signs the seed member in through the app's e-mail sign-in (session key, sign-in, profile). */
    fun signInAsReader(): Member {
        val signIn = SignInViewModel()
        signIn.signInProcess(SignInModel("reader@example.com", "reader-pass"))
        // Sign-in runs in the background; the server is read only after the view model reports
        // success.
        awaitMain { signIn.currentUiState is SuccessUiState }
        val reader = server.store().memberByEmail("reader@example.com")!!
        // A success state alone does not show that the preferences were updated; the wait also
        // needs the guest flag cleared and the reader's id stored.
        awaitMain { !UserPreference.isGuest && UserPreference.userId == reader.userId }
        return reader
    }

    /** The texts of the latest toast's own view (the app draws its toasts as a card). */
    fun toastTexts(): List<String> {
        // Walks the toast's view depth-first and collects every TextView's text in order; other
        // views add nothing.
        fun texts(v: View?): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // With no toast yet, or a toast without a view, this is an empty list.
        return texts(ShadowToast.getLatestToast()?.view)
    }

    /** Starts EmptyActivity with the FRAGMENT extra as `newFragment` and `openScheme` do; returns its screen. */
    fun openFragment(fragment: Class<out Fragment>, bundle: Bundle = Bundle()): Fragment {
        // The FRAGMENT key is written into the caller's bundle, so a bundle passed in comes back
        // changed; the default is a fresh bundle for each call.
        bundle.putString(EmptyActivity.FRAGMENT, fragment.canonicalName)
        val intent = Intent(RuntimeEnvironment.getApplication(), EmptyActivity::class.java).putExtras(bundle)
        return hosted(launch(EmptyActivity::class.java, intent), R.id.main_content)
    }

    /** Starts the activity of an intent the app built, and returns the screen in its [frame]. */
    fun hosted(activity: FragmentActivity, frame: Int): Fragment {
        var found: Fragment? = null
        // The frame stays empty until the fragment transaction commits, so the lookup is polled
        // and the hit kept in found.
        awaitMain { activity.supportFragmentManager.findFragmentById(frame)?.also { found = it } != null }
        // found is set on the pass that ends the wait.
        return found!!
    }
}
