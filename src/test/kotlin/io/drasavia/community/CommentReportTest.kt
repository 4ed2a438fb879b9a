package io.drasavia.community

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import io.drasavia.AppTest
import io.drasavia.R
import io.drasavia.ScreenTaps
import io.drasavia.network.Api
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.comic.home.compose.navigateToComment
import io.drasavia.ui.comment.CommentActivity
import io.drasavia.ui.comment.fragment.CommentReportFragment
import io.drasavia.ui.comment.list.CommentListFragment
import io.drasavia.ui.comment.list.CommentListViewModel
import io.drasavia.ui.main.account.myaccount.AccountActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Reporting a comment: the comment list's "Report" opens CommentReportFragment in EmptyActivity, which sends it. */
class CommentReportTest : AppTest() {
    /** Another seed member's comment on comic 1, episode 1: the seed reader may report it. */
    private val otherComment = "Who drew the lighthouse?"

    /** The title page's comment button for comic 1, episode 1, as the seed reader (or the guest). */
    private fun openComments(signIn: Boolean = true): CommentActivity {
        // Main is started before signing in. With the default false, the guest opens the same
        // list.
        val main = startMain()
        if (signIn) signInSeedReader()
        main.navigateToComment("comic", 1, 1)
        // The title page's button starts CommentActivity, which is launched here with exactly that
        // intent.
        return launch(CommentActivity::class.java, nextStarted())
    }

    /**
     * The cast fails if the container holds another screen, such as a comment history.
     */
    private fun CommentActivity.list() = supportFragmentManager.findFragmentById(R.id.container) as CommentListFragment

    /** Taps "Report" under the comment reading [text] in the list; returns the screen it starts. */
    private fun tapReport(comments: CommentActivity, text: String): Intent {
        tapInCommentRow(comments, text, "Report")
        // Whatever the tap started is returned. For a guest that is the sign-in screen, not the
        // report screen.
        return nextStarted()
    }

    /** The report screen: first reason picked, [remarks] typed, the app bar's label pressed. */
    private fun sendReport(intent: Intent, remarks: String): EmptyActivity {
        // EmptyActivity hosts the fragment named by the "FRAGMENT" extra. A different screen would
        // fail here rather than later.
        assertEquals(CommentReportFragment::class.java.canonicalName, intent.getStringExtra("FRAGMENT"))
        val host = launch(EmptyActivity::class.java, intent)
        val report = host.fragment as CommentReportFragment
        // The first reason row tapped.
        (report.binding.recyclerview.adapter as CommentReportFragment.ReportAdapter).notifyDataSetChangedUpdate(0)
        report.binding.inquiryEditText.setText(remarks)
        // The main looper runs, so the picked reason and typed text reach the fragment before the
        // label is pressed.
        awaitMain(2) { true }
        val label = host.findViewById<View>(R.id.label)
        ScreenTaps.touch(label)
        return host
    }

    /** The chapter's comments as the server now lists them for the reader. */
    private fun serverComments() = runBlocking(Dispatchers.IO) {
        // This runs on IO because execute() blocks. It reads the server's current list, not the
        // app's cached one.
        Api.service.getCommentList("comic", 1, 1, "recent", null).execute().body()!!.data.comments.map { it.comment }
    }

    @Test
    fun aReportFromTheListReachesTheServerAndTheCommentLeavesTheList() {
        val comments = openComments()
        val request = tapReport(comments, otherComment)
        val host = sendReport(request, "Off topic")

        awaitMain { host.isFinishing }
        // Once reported, the comment is no longer listed for the reporter by the server.
        assertFalse(otherComment in serverComments())
        // The list gets the report screen's result as its launcher does.
        shadowOf(comments).receiveResult(request, shadowOf(host).resultCode, shadowOf(host).resultIntent)
        val model = ViewModelProvider(comments.list())[CommentListViewModel::class.java]
        // The "commentId" extra is the id the report was sent for.
        val reportedId = request.getStringExtra("commentId")!!
        assertTrue(reportedId in model.commentUiStateRepository.reportedIds.value)
        assertFalse(otherComment in firstPage(model.commentListFlow).map { it.comment })
    }

    @Test
    fun aCommentTheServerDoesNotKnowShowsItsErrorAndTheScreenStays() {
        val comments = openComments()
        // The list's report screen for a comment that is gone from the server by the time it is sent.
        val request = tapReport(comments, otherComment).putExtra("commentId", "999999")
        val host = sendReport(request, "Off topic")

        // The server's message is shown; a sent report would close the screen 500 ms after its answer.
        awaitMain { latestToastText() == "No such comment." }
        awaitMain(1) { true }
        assertFalse(host.isFinishing)
        // With no result set, the list is never told a report was made.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).resultCode)
        assertTrue(otherComment in serverComments())
    }

    @Test
    fun aGuestsReportOpensSignInInstead() {
        val started = tapReport(openComments(signIn = false), otherComment)
        assertEquals(AccountActivity::class.java.name, started.component!!.className)
        assertEquals("SIGNIN", started.getStringExtra(AccountActivity.FRAGMENT_INTENT_KEY))
        // The sequence ends at the first null, so this drains every activity started after
        // sign-in.
        val later = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertFalse(later.any { it.component?.className == EmptyActivity::class.java.name })
        assertTrue(otherComment in serverComments())
    }
}

private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/**
 * Taps the button reading [label] under the comment reading [text] in the list's composed rows
 * (scrolling down a row at a time). Layout passes are run by hand: the test host's looper does not
 * run view traversals.
 */
internal fun tapInCommentRow(comments: CommentActivity, text: String, label: String) {
    val view = (comments.supportFragmentManager.findFragmentById(R.id.container) as CommentListFragment).requireView() as ViewGroup
    var button: SemanticsNode? = null
    var row = 0
    AppTest.awaitMain {
        // Until the compose view is there, false makes awaitMain try again.
        val root = view.getChildAt(0) as? ViewRootForTest ?: return@awaitMain false
        root.measureAndLayoutForTest()
        val nodes = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        // Nodes with zero height are composed but not placed. Matching them would tap a row off
        // screen.
        val siblings = nodes.firstOrNull { it.texts() == listOf(text) && it.boundsInRoot.height > 0 }?.parent?.children
        // The parent can hold several rows, so only nodes after the comment's text are searched.
        // Otherwise an earlier row's button with the same label could be picked.
        button = siblings?.drop(siblings.indexOfFirst { it.texts() == listOf(text) })
            ?.firstOrNull { it.texts() == listOf(label) }
        // The row is not placed (or not composed) yet: the list scrolls on by a row.
        if (button == null) {
            // A scroll that throws, for example past the last row, leaves row unchanged. The next
            // pass then tries the same index again.
            nodes.firstOrNull { SemanticsActions.ScrollToIndex in it.config }?.config?.get(SemanticsActions.ScrollToIndex)
                ?.action?.let { scroll -> runCatching { scroll(row + 1) }.onSuccess { row++ } }
        }
        button != null
    }
    // The click goes through the node's semantics action, not a touch event.
    button!!.config[SemanticsActions.OnClick].action!!.invoke()
}
