package io.drasavia.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.moloco.sdk.internal.publisher.t
import io.drasavia.R
import io.drasavia.ScreenTaps
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.share.ShareManager
import io.drasavia.share.ShareManager.ShareTarget
import io.drasavia.ui.compose.activity.ComposableScreen
import io.drasavia.ui.compose.activity.ComposeActivity
import io.drasavia.ui.screens.mylist.select.EXTRA_SELECTED_IDS
import io.drasavia.ui.screens.mylist.select.MyListSelectViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Picking the works of a my list in the select screen, and sharing a list. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyListPickShareTest : HomePartTest() {
    @Test
    fun worksPickedInTheSelectScreenComeBackToTheEditScreen() {
        val main = startMain()
        val edit = launch(ComposeActivity::class.java, t.j(main, ComposableScreen.SCREEN_MYLIST_EDIT))
        // The edit screen's "add works" button opens the select screen for a result.
        ScreenTaps.tap(edit.getString(R.string.mylist_edit_add_works), edit)
        // Taken from the shadow so its request code can be handed back below.
        val opened = shadowOf(edit).nextStartedActivityForResult
        val select = launch(ComposeActivity::class.java, opened.intent)
        // The search tab: what the search field sends.
        ViewModelProvider(select)[MyListSelectViewModel::class.java].search("Crown")
        ScreenTaps.tap("Crown of Glass", select)
        ScreenTaps.tap(select.getString(R.string.mylist_edit_finished), select)
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        val picked = shadowOf(select).resultIntent
        // Only id 3, the searched title, is returned.
        assertArrayEquals(intArrayOf(3), picked.getIntArrayExtra(EXTRA_SELECTED_IDS))

        // The result is fed back by hand with the same request code, as the two screens were
        // launched separately.
        shadowOf(edit).callOnActivityResult(opened.requestCode, Activity.RESULT_OK, picked)
        awaitMain { ScreenTaps.draw(edit); texts(edit).contains("Crown of Glass") }
    }

    @Test
    fun aListIsSharedByTheShortLinkTheServerGives() {
        val main = startMain()
        // What the share sheet's X button asks for, then hands to the share helper.
        var link: String? = null
        Api.service.postShareMyList(1, ShareTarget.X.id())
            .sendWithMessage({ link = it.data.url }, { _, code, message -> throw AssertionError("$code $message") })
        awaitMain { link != null }
        assertTrue(link!!, link!!.endsWith("web/share/mylist/1?utm_source=x"))

        assertTrue(ShareManager.share(main, "Rainy day reads $link", link!!, ShareTarget.X))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Started activities that are not ACTION_VIEW are skipped.
        val sent = generateSequence { app.nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        // The whole link is URL-encoded into the url parameter.
        assertEquals("https://twitter.com/intent/tweet?url=" + Uri.encode(link), sent.dataString)
    }

    private fun texts(activity: Activity): List<String> =
        ScreenTaps.nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
