package io.drasavia.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import com.facebook.CallbackManager
import io.drasavia.R
import io.drasavia.ScreenTaps.touch
import io.drasavia.library.view.adapter.RecyclerAdapter
import io.drasavia.preferences.UserPreference
import io.drasavia.stub.Json
import io.drasavia.ui.component.IdpItem
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment
import io.drasavia.ui.main.account.myaccount.sign.idp.TwitterSignInDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Sign-in, link and unlink with an external sign-in service. The phone has no Google
 * account (the credential service answers "no credential"), and no service gives the server a
 * token it can verify. The linked-services list lies below the account page's rows, where a phone's
 * screen (the test screen is shorter) shows it.
 */
@Config(shadows = [NoAccountCredentialManager::class], qualifiers = "w360dp-h800dp")
class IdpTest : AccountAppTest() {
    /** The system's add-account screen for Google accounts, which the app opens when the phone has none. */
    private fun addGoogleAccountAsked(): Intent {
        val next = nextStarted()
        assertEquals(Settings.ACTION_ADD_ACCOUNT, next.action)
        // Only the Google account type is asked for.
        assertArrayEquals(arrayOf("com.google"), next.getStringArrayExtra(Settings.EXTRA_ACCOUNT_TYPES))
        return next
    }

    /** The rows of the account page's linked-services list. */
    private fun idpRows(page: MemberMyAccountFragment): List<IdpItem> =
        (page._binding!!.includeIdpComponent.binding!!.recyclerview.adapter as RecyclerAdapter).items!!.map { it as IdpItem }

    /** Taps the button of the service's row on the account page, once the list has laid it out. */
    private fun tapIdpButton(page: MemberMyAccountFragment, brand: String) {
        val list = page._binding!!.includeIdpComponent.binding!!.recyclerview
        val position = idpRows(page).indexOfFirst { it.brandName == brand }
        // A row's view holder exists only once the list has laid it out; a brand with no row gives
        // position -1, and the wait never ends.
        awaitMain { list.findViewHolderForAdapterPosition(position) != null }
        touch(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.idp_state_button))
    }

    /** The account page of the signed-in reader, whose Google link the server holds. */
    private fun accountPageWithGoogleLinked(): Triple<AccountActivity, MemberMyAccountFragment, io.drasavia.stub.Member> {
        // Sign-in starts from a registered guest, as it does in the app.
        registerGuest()
        val reader = server.store().memberByEmail("reader@example.com")!!
        synchronized(server.store()) {
            // The link is added under the store's lock, before signing in, so the account the app
            // then loads already carries it.
            reader.externalIdps.add(Json.obj("code", "google", "uid", "g-100000", "email", "reader@example.com", "nickname", null))
        }
        signInAsReader()
        val activity = launch(AccountActivity::class.java)
        return Triple(activity, hosted(activity, R.id.container_framelayout) as MemberMyAccountFragment, reader)
    }

    /** The sign-in screen the Account tab's sign-in button starts. */
    private fun signInScreen(): Pair<AccountActivity, SignInFragment> {
        val intent = Intent(RuntimeEnvironment.getApplication(), AccountActivity::class.java)
            .putExtras(bundleOf(AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN"))
        val activity = launch(AccountActivity::class.java, intent)
        return activity to hosted(activity, R.id.container_framelayout) as SignInFragment
    }

    @Test
    fun googleSignInWithoutAnAccountOnThePhoneLeavesTheGuestSignedOut() {
        registerGuest()
        val guest = member()
        val (activity, screen) = signInScreen()
        // The screen's Google button.
        screen.idpViewModel!!.googleSignIn()
        val addAccount = addGoogleAccountAsked()
        // Back from the add-account screen: the sign-in is asked once more, again without an account.
        NoAccountCredentialManager.asked = 0
        shadowOf(activity).receiveResult(addAccount, Activity.RESULT_OK, null)
        awaitMain { NoAccountCredentialManager.asked == 1 }
        // Its answer is handled on the same thread right after; let it land.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // No further screen was started, not even a second add-account request.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        assertFalse(activity.isFinishing)
        assertTrue(UserPreference.isGuest)
        // The token still maps to the guest's record on the server.
        assertEquals(guest, member())
    }

    @Test
    fun facebookSignInWithoutAnAccountLeavesTheGuestSignedOut() {
        registerGuest()
        val guest = member()
        val (activity, screen) = signInScreen()
        // What the screen's Facebook button does, with the callback manager the screen hands its
        // buttons (and forwards its activity results to): Facebook's own sign-in screen opens.
        val callbacks = SignInFragment::class.java.getDeclaredField("callbackManager")
            .apply { isAccessible = true }.get(screen) as CallbackManager
        screen.idpViewModel!!.facebookActivityResult(callbacks)
        val login = nextStarted()
        assertEquals("com.facebook.FacebookActivity", login.component!!.className)
        // The user leaves it without an account.
        shadowOf(activity).receiveResult(login, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertTrue(UserPreference.isGuest)
        assertEquals(guest, member())
    }

    @Test
    fun twitterSignInOpensTheServicesPageWhichNeverGivesAnAccount() {
        registerGuest()
        val guest = member()
        val (activity, screen) = signInScreen()
        // The screen's Twitter button: the server names the service's sign-in page.
        screen.idpViewModel!!.twitterSign()
        awaitMain { ShadowDialog.getLatestDialog() is TwitterSignInDialog }
        val dialog = ShadowDialog.getLatestDialog() as TwitterSignInDialog
        val page = firstIn(dialog.window!!.decorView, WebView::class.java)!!
        val base = server.baseUrl()
        // Expected exactly: the base URL ends in a slash that both paths rely on, and the redirect
        // address is not URL-encoded.
        assertEquals("${base}external-idp/twitter/authorize?redirect_uri=${base}member/external-idp/app/twitter/callback", shadowOf(page).lastLoadedUrl)
        // The page never reaches the callback; the user closes it.
        dialog.onBackPressed()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)
        assertTrue(UserPreference.isGuest)
        assertEquals(guest, member())
    }

    @Test
    fun linkingGoogleFromTheAccountPageWithoutAnAccountLinksNothing() {
        registerGuest()
        val reader = signInAsReader()
        val page = hosted(launch(AccountActivity::class.java), R.id.container_framelayout) as MemberMyAccountFragment
        val google = idpRows(page).single { it.brandName == "Google" }
        // An unlinked service's button reads "connect".
        assertEquals("connect", google.btnText)
        tapIdpButton(page, "Google")
        addGoogleAccountAsked()
        // Neither the server nor the app's preferences record a link.
        assertTrue(reader.externalIdps.isEmpty())
        assertTrue(UserPreference.externalIdps.isNullOrEmpty())
    }

    @Test
    fun unlinkingFromTheAccountPageRemovesTheLink() {
        val (_, page, reader) = accountPageWithGoogleLinked()
        val linked = idpRows(page).single()
        assertEquals("Google" to "remove", linked.brandName to linked.btnText)
        tapIdpButton(page, "Google")
        // The confirmation's unlink button.
        touch(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positive))
        // The server drops the link before the success toast is looked for.
        awaitMain { synchronized(server.store()) { reader.externalIdps.isEmpty() } }
        awaitMain { page.getString(R.string.fragment_web_login_success) in toastTexts() }
        assertTrue(UserPreference.externalIdps.isNullOrEmpty())
        // With the link gone, every row offers "connect" again.
        assertTrue(idpRows(page).all { it.btnText == "connect" })
    }

    @Test
    fun unlinkingALinkAlreadyRemovedElsewhereShowsTheServersMessage() {
        val (_, page, reader) = accountPageWithGoogleLinked()
        val linked = idpRows(page).single()
        // Removed on another phone after this page was loaded.
        synchronized(server.store()) { reader.externalIdps.clear() }
        tapIdpButton(page, "Google")
        touch(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positive))
        // The server's message reaches the toast unchanged.
        awaitMain { "This account is not linked to that sign-in service." in toastTexts() }
        // A failed unlink leaves the rows as the page first loaded them.
        assertEquals(listOf(linked), idpRows(page))
    }
}
