package io.drasavia.home

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.moloco.sdk.internal.publisher.t
import io.drasavia.R
import io.drasavia.ScreenTaps
import io.drasavia.community.signInSeedReader
import io.drasavia.network.Api
import io.drasavia.preferences.MyListPreference
import io.drasavia.ui.compose.activity.ComposableScreen
import io.drasavia.ui.compose.activity.ComposeActivity
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.screens.mylist.comment.CommentSort
import io.drasavia.ui.screens.mylist.comment.MyListCommentViewModel
import io.drasavia.ui.screens.mylist.comment.myListCommentOpen
import io.drasavia.ui.screens.mylist.edit.MyListEditData
import io.drasavia.ui.screens.mylist.edit.MyListEditViewModel
import io.drasavia.ui.screens.mylist.edit.SelectedWork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** A my list made in the edit screen is kept by the server and comes back for editing; comments on a list. */
class MyListTest : HomePartTest() {
    /**
     * A list posted from the edit screen comes back in edit mode with its title trimmed and its
     * works in order. A title saved through the reopened screen is then read back from the server.
     */
    @Test
    fun aNewListIsPostedAndOpensAgainForEditing() {
        val main = startMain()
        // The intent the timeline's "make a list" button builds.
        val screen = launch(ComposeActivity::class.java, t.j(main, ComposableScreen.SCREEN_MYLIST_EDIT))
        // The provider is scoped to the activity, so this is the same view model the screen itself
        // uses.
        val edit = ViewModelProvider(screen)[MyListEditViewModel::class.java]
        val draft = MyListEditData(title = " Rainy day reads ", description = "Quiet stories",
            items = listOf(SelectedWork(1, "The Lantern Keeper"), SelectedWork(3, "Crown of Glass")))
        var listId = 0
        // The error callback fails at once with the server's code and message, instead of leaving
        // listId at 0 until the wait gives up.
        edit.postMyList(edit.buildBody(draft), { listId = it.listId }, { code, message -> throw AssertionError("$code $message") })
        // listId stays 0 until the success callback has run.
        awaitMain { listId > 0 }

        var loaded: Pair<MyListEditViewModel.Mode, MyListEditData?>? = null
        edit.loadInitial(screen, listId, { mode, data -> loaded = mode to data }, { throw AssertionError(it) })
        awaitMain { loaded != null }
        assertEquals(MyListEditViewModel.Mode.Edit, loaded!!.first)
        // The spaces around the draft's title are not kept.
        assertEquals("Rainy day reads", loaded!!.second!!.title)
        assertEquals(listOf(1, 3), loaded!!.second!!.items.map { it.id })

        // Reopened by the list detail's edit menu, a new title typed and the list saved.
        val reopened = launch(ComposeActivity::class.java, t.j(main, ComposableScreen.SCREEN_MYLIST_EDIT).putExtra("mylist_id", listId))
        // The field is found by its current text, so typing waits until the screen has loaded the
        // saved title into it.
        typeInto(reopened, "Snowy day reads") { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Rainy day reads" }
        ScreenTaps.tap(reopened.getString(R.string.mylist_edit_finished), reopened)
        // The screen finishes only after the save, so loading earlier could still read the old
        // title.
        awaitMain { reopened.isFinishing }
        // Reset so the wait below is satisfied by the second load, not by the first result.
        loaded = null
        edit.loadInitial(screen, listId, { mode, data -> loaded = mode to data }, { throw AssertionError(it) })
        awaitMain { loaded != null }
        assertEquals("Snowy day reads", loaded!!.second!!.title)
    }

    @Test
    fun aCommentOnAListIsPostedLikedAndDeleted() {
        val main = startMain()
        signInSeedReader()
        main.myListCommentOpen(1)
        val screen = launch(ComposeActivity::class.java, nextStarted())
        val comments = ViewModelProvider(screen)[MyListCommentViewModel::class.java]
        // What the screen asks for when it opens, for the list in its intent.
        comments.loadComments(screen.intent.getIntExtra("mylist_id", 0))
        // List 1 starts with no comments, so the count after sending is exactly one.
        awaitMain { !comments.uiState.isLoading }
        assertEquals(emptyList<Any>(), comments.uiState.comments)

        // Typed into the comment field and sent with its send button.
        typeInto(screen, " Lovely picks ")
        ScreenTaps.tap("Send", screen)
        awaitMain { comments.uiState.comments.size == 1 }
        val mine = comments.uiState.comments[0]
        // The comment comes back trimmed, as the list title does.
        assertEquals("Lovely picks", mine.comment)

        // The like count goes from 0 to 1 and the reaction flag turns on together.
        comments.likeComment(1, mine.id)
        awaitMain { comments.uiState.comments[0].reaction.liked }
        assertEquals(1, comments.uiState.comments[0].totalLikes)

        comments.deleteComment(1, mine.id)
        awaitMain { comments.uiState.comments.isEmpty() }
    }

    @Test
    fun changingAnotherMembersListIsRefused() {
        val main = startMain()
        val screen = launch(ComposeActivity::class.java, t.j(main, ComposableScreen.SCREEN_MYLIST_EDIT))
        val edit = ViewModelProvider(screen)[MyListEditViewModel::class.java]
        var refused: Pair<Int, String>? = null
        // List 1 belongs to the seed's sample reader.
        edit.putMyList(1, edit.buildBody(MyListEditData(title = "Mine now")), { throw AssertionError("changed") }) { code, message -> refused = code to message }
        awaitMain { refused != null }
        // The refusal comes through the error callback as 400 with the server's message, not as a
        // thrown error.
        assertEquals(400 to "Not your list.", refused)
    }

    @Test
    fun aGuestsCommentIsRefused() {
        val main = startMain()
        main.myListCommentOpen(1)
        val comments = ViewModelProvider(launch(ComposeActivity::class.java, nextStarted()))[MyListCommentViewModel::class.java]
        var answer: Pair<String?, Int?>? = null
        // No sign-in here. Only a failure is recorded, so an accepted post would leave answer null
        // and the wait would not end.
        comments.postComment(1, "Hello", null, false) { ok, message, code -> if (!ok) answer = message to code }
        awaitMain { answer != null }
        // The pair is (message, code), matching the callback's argument order.
        assertEquals("Sign in to write comments." to 403, answer)
    }

    @Test
    fun aGuestsSignInToCommentOpensTheSheetWhoseSignInOpensSignIn() {
        val main = startMain()
        main.myListCommentOpen(1)
        launch(ComposeActivity::class.java, nextStarted())
        ScreenTaps.tap("Sign in to comment")
        // The sheet's own "Sign in" button.
        ScreenTaps.tapWhere { node -> node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } == listOf("Sign in") }
        assertEquals("SIGNIN", nextStarted(AccountActivity::class.java).getStringExtra(AccountActivity.FRAGMENT_INTENT_KEY))
    }

    @Test
    fun aListsCommentsSortedByLikesLoadTheirNextPage() {
        val main = startMain()
        signInSeedReader()
        // One comment more than a page.
        repeat(21) { Api.service.postMyListComment(1, "Comment $it", null, false).execute() }
        // Set before the screen opens, so its first load already uses the likes order.
        MyListPreference.commentSortCode = CommentSort.LIKES.name
        main.myListCommentOpen(1)
        val screen = launch(ComposeActivity::class.java, nextStarted())
        val comments = ViewModelProvider(screen)[MyListCommentViewModel::class.java]
        comments.loadComments(screen.intent.getIntExtra("mylist_id", 0))
        awaitMain { !comments.uiState.isLoading && comments.uiState.comments.size == 20 }
        assertEquals(CommentSort.LIKES, comments.uiState.sort)
        // What the list asks for when scrolled to its end.
        comments.loadMore()
        awaitMain { comments.uiState.comments.size == 21 }
        // All 21 ids are distinct: nothing from the first page is repeated on the second. With
        // every count at 0 the likes order has ties, so overlap would show here.
        assertEquals(21, comments.uiState.comments.map { it.id }.toSet().size)
        // 21 of 21 loaded, so no further page is offered.
        assertFalse(comments.uiState.hasMore)
    }
}
