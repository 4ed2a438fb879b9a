package io.drasavia.community

import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import io.drasavia.AppTest
import io.drasavia.ScreenTaps
import io.drasavia.R
import io.drasavia.core.DrasaviaApplication
import io.drasavia.model.StampItem
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.comic.home.compose.navigateToComment
import io.drasavia.ui.comment.CommentActivity
import io.drasavia.ui.comment.history.CommentHistoryFragment
import io.drasavia.ui.comment.history.CommentHistoryViewModel
import io.drasavia.ui.comment.list.CommentListFragment
import io.drasavia.ui.comment.list.CommentListViewModel
import io.drasavia.ui.comment.list.ShowToastEvent
import io.drasavia.ui.main.MainActivity
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Chapter comments (CommentActivity with its list) and comment histories, as the title page opens them. */
class CommentTest : AppTest() {
    /** The seed member's comments on comic 1, episode 1, newest first (none has likes yet). */
    private val seedComments = listOf("Waiting for the next episode!", "The map scene gave me chills.")
    /** Another seed member's, the oldest. */
    private val otherComment = "Who drew the lighthouse?"

    /** The title page's comment button for comic 1, episode 1: the list screen and its view model. */
    private fun openComments(main: MainActivity): CommentListViewModel {
        main.navigateToComment("comic", 1, 1)
        // The list screen is launched from the title page's own intent, so it carries the same
        // extras.
        return listModel(launch(CommentActivity::class.java, nextStarted()))
    }

    private fun listModel(activity: CommentActivity): CommentListViewModel {
        val list = activity.supportFragmentManager.findFragmentById(R.id.container) as CommentListFragment
        // This is the list fragment's own model, the instance the screen itself uses.
        return ViewModelProvider(list)[CommentListViewModel::class.java]
    }

    /**
     * Room queries are not run on the main thread. The draft is keyed by user, content, comic,
     * episode and language, so another chapter's or language's draft is not found.
     */
    private fun storedDraft(): String? = runBlocking(Dispatchers.IO) {
        DrasaviaApplication.appDataBase.CommentTemporarilySavedDataDao()
            .selectComment(UserPreference.userId, "comic", 1, 1, AppPreference.languageCode)
    }

    @Test
    fun aMemberReadsTheChaptersCommentsAndPostsOne() {
        val main = startMain()
        signInSeedReader()
        val comments = openComments(main)
        assertEquals(seedComments + otherComment, firstPage(comments.commentListFlow).map { it.comment })

        comments.messageText.value = "Loved the ending."
        // A null stamp makes this a text-only comment.
        comments.sendComment(null, isAnonymous = false)
        // The field is emptied only after the post succeeds.
        awaitMain { comments.messageText.value.isEmpty() }
        val shown = firstPage(comments.commentListFlow)
        assertEquals("Loved the ending.", shown.first().comment)
        assertEquals("Sample Reader", shown.first().author?.nickname)
    }

    @Test
    fun aLikeIsKeptAndTheAuthorsDeleteRemovesTheComment() {
        val main = startMain()
        signInSeedReader()
        main.navigateToComment("comic", 1, 1)
        val screen = launch(CommentActivity::class.java, nextStarted())
        val comments = listModel(screen)
        val first = firstPage(comments.commentListFlow).first()
        // The row's like button; the list shows the like at once.
        tapInCommentRow(screen, first.comment, "Like 0")
        awaitMain { comments.commentUiStateRepository.likeStatuses.value[first.id]?.liked == true }
        // The list counts the like at once, before any reload.
        assertEquals(1, firstPage(comments.commentListFlow).first { it.id == first.id }.totalLikes)
        // After a reload from the server, the like is shown only if the server kept it.
        reload(comments)
        val liked = firstPage(comments.commentListFlow).first { it.id == first.id }
        assertEquals(1, liked.totalLikes)
        assertTrue(liked.reaction.liked)

        // The author's own row offers delete, then its confirmation's OK.
        tapInCommentRow(screen, first.comment, "Delete")
        ScreenTaps.tap("OK", screen)
        // The deleted comment's id is recorded in dislikedIds, and the wait ends on that.
        awaitMain { first.id in comments.commentUiStateRepository.dislikedIds.value }
        reload(comments)
        assertEquals(seedComments - first.comment + otherComment, firstPage(comments.commentListFlow).map { it.comment })
    }

    /** What the report screen's result does: the list loads again from the server. */
    private fun reload(comments: CommentListViewModel) {
        // A new random UUID always differs from the current value, so every call starts a load.
        comments.refreshTrigger.value = UUID.randomUUID()
        // The load is queued on the main looper and runs here.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAuthorsNameOpensThatAuthorsCommentHistory() {
        val main = startMain()
        // A guest reads the list. The newest comment's author is the seed member.
        val author = firstPage(openComments(main).commentListFlow).first().author!!
        // What the list's author name starts (CommentListFragment.openCommentActivity).
        val intent = Intent(main, CommentActivity::class.java).putExtras(bundleOf("authorItem" to author))
        val activity = launch(CommentActivity::class.java, intent)
        val history = activity.supportFragmentManager.findFragmentById(R.id.container) as CommentHistoryFragment
        val model = ViewModelProvider(history)[CommentHistoryViewModel::class.java]
        // The history holds only that author's comments: the other member's comment is absent.
        assertEquals(seedComments, firstPage(model.commentHistory).map { it.comment })
    }

    @Test
    fun myHistoryFromTheAccountShowsWhatIPosted() {
        val main = startMain()
        signInSeedReader()
        val activity = launch(
            CommentActivity::class.java,
            Intent(main, CommentActivity::class.java).putExtras(bundleOf("is_from_account" to true))
        )
        val history = activity.supportFragmentManager.findFragmentById(R.id.container) as CommentHistoryFragment
        val model = ViewModelProvider(history)[CommentHistoryViewModel::class.java]
        assertEquals(seedComments, firstPage(model.commentHistory).map { it.comment })
    }

    @Test
    fun anUnsentCommentIsKeptAsTheChaptersDraftUntilPosted() {
        val main = startMain()
        signInSeedReader()
        main.navigateToComment("comic", 1, 1)
        val intent = nextStarted()
        // buildActivity is used so the screen can be paused. The draft is written on pause, not as
        // it is typed.
        val screen = Robolectric.buildActivity(CommentActivity::class.java, intent).setup()
        listModel(screen.get()).messageText.value = "To be continued"
        screen.pause()
        awaitMain { storedDraft() == "To be continued" }

        // A new screen from the same intent restores the chapter's draft into the field.
        val again = listModel(launch(CommentActivity::class.java, intent))
        awaitMain { again.messageText.value == "To be continued" }
        again.sendComment(null, isAnonymous = false)
        // Posting clears both the field and the stored draft.
        awaitMain { again.messageText.value.isEmpty() && storedDraft() == null }
        assertEquals("To be continued", firstPage(again.commentListFlow).first().comment)
    }

    @Test
    fun mutingAnAuthorHidesTheirComments() {
        // No sign-in here: the guest mutes the author.
        startMain().navigateToComment("comic", 1, 1)
        val screen = launch(CommentActivity::class.java, nextStarted())
        val comments = listModel(screen)
        val byReader = firstPage(comments.commentListFlow).first { it.author?.nickname == "Sample Reader" }
        // The row's mute button, then the confirmation's OK.
        tapInCommentRow(screen, byReader.comment, "Mute")
        val before = comments.refreshTrigger.value
        ScreenTaps.tap("OK", screen)
        awaitMain { comments.refreshTrigger.value != before }
        shadowOf(Looper.getMainLooper()).idle()
        // Both of that author's comments are gone, not only the row that was tapped.
        assertEquals(listOf(otherComment), firstPage(comments.commentListFlow).map { it.comment })
    }

    @Test
    fun aGuestsCommentIsRefusedAndTheTextStays() {
        val comments = openComments(startMain())
        val events = mutableListOf<Any>()
        val scope = CoroutineScope(Dispatchers.Main)
        // The collector starts before the send, so the event is not missed between emit and
        // collect.
        scope.launch { comments.eventSharedFlow.collect { events += it } }
        comments.messageText.value = "First!"
        comments.sendComment(null, isAnonymous = false)
        awaitMain { events.isNotEmpty() }
        // Cancelled so the collector on Main does not outlive the test.
        scope.cancel()
        assertTrue(events.single() is ShowToastEvent)
        // A refused post leaves the text in the field.
        assertEquals("First!", comments.messageText.value)
        assertEquals(seedComments + otherComment, firstPage(comments.commentListFlow).map { it.comment })
    }

    @Test
    fun aStampAloneIsACommentAndAnUnknownStampIsRefused() {
        val main = startMain()
        signInSeedReader()
        val comments = openComments(main)
        val before = comments.refreshTrigger.value
        // An empty text with a stamp still posts: the new comment's text is empty.
        comments.sendComment(StampItem("basic-smile", ""), isAnonymous = false)
        awaitMain { comments.refreshTrigger.value != before }
        shadowOf(Looper.getMainLooper()).idle()
        val posted = firstPage(comments.commentListFlow).first()
        assertEquals("" to "Sample Reader", posted.comment to posted.author?.nickname)
        assertTrue(comments.stampList.value.any { it.id == "basic-smile" })

        val events = mutableListOf<Any>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { comments.eventSharedFlow.collect { events += it } }
        // A stamp id the server does not know is refused with a toast, and no comment is posted.
        comments.sendComment(StampItem("no-such-stamp", ""), isAnonymous = false)
        awaitMain { events.isNotEmpty() }
        scope.cancel()
        assertTrue(events.single() is ShowToastEvent)
    }
}
