/*
 * Renders one lazy-list slot as a post grid item, a post list item or a comment list item, chosen
 * by the mode fixed at construction. The first constructor always sets mode 2 and takes a view
 * model and two MutableStates. The second constructor takes function arguments and an explicit
 * mode. invoke receives the item scope, index, Composer and change flags. Modes 0 and 1 forward
 * everything to gridPostItem or listPostItem, while the comment path looks up the paged item,
 * builds its callbacks once per relevant input change and hands them to commentListItem.
 */
package io.drasavia.ui.community.timeline

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.z0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.paging.compose.LazyPagingItems
import io.drasavia.model.CommentsItem
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.comment.list.CommentActionHandler
import io.drasavia.ui.comment.list.CommentLikeOrBlindAction
import io.drasavia.ui.comment.list.CommentInputCallback
import io.drasavia.ui.comment.list.CommentListViewModel
import io.drasavia.ui.comment.list.FragmentArgLambda
import io.drasavia.ui.comment.list.MuteCommentClick
import io.drasavia.ui.common.compose.commentListItem
import io.drasavia.ui.common.compose.extractPlaceholder

/**
 * Item content for lazy lists: mode 0 is a grid post item, mode 1 a list post item,
 * any other mode a comment list item.
 */
class CommentListItems : Function4<Any?, Any?, Any?, Any?, Any?> {
    val mode: Int
    val items: LazyPagingItems<*>
    /**
     * Holds a Function1 when built by the second constructor; the comment path casts it to
     * CommentListViewModel and captures it in most of its callbacks.
     */
    val actions: Any
    val onMoreClick: Function1<*, *>
    val onLikeClick: Function1<*, *>
    /**
     * A MutableState from the first constructor, a Function3 from the second; the comment path
     * passes it to MuteCommentClick.
     */
    val expandedState: Any
    /**
     * A MutableState from the first constructor, a Function2 from the second; the comment path
     * passes it to CommentActionHandler.
     */
    val dialogState: Any

    constructor(
        items: LazyPagingItems<*>,
        actions: CommentListViewModel,
        onMoreClick: Function1<*, *>,
        onLikeClick: Function1<*, *>,
        expandedState: MutableState<*>,
        dialogState: MutableState<*>
    ) {
        // Mode 2 matches neither 0 nor 1, so objects built here always take the comment path in
        // invoke.
        this.mode = 2
        this.items = items
        this.actions = actions
        this.onMoreClick = onMoreClick
        this.onLikeClick = onLikeClick
        this.expandedState = expandedState
        this.dialogState = dialogState
    }

    constructor(
        items: LazyPagingItems<*>,
        onMoreClick: Function1<*, *>,
        onLikeClick: Function1<*, *>,
        actions: Function1<*, *>,
        expandedState: Function3<*, *, *, *>,
        dialogState: Function2<*, *, *>,
        mode: Int
    ) {
        this.mode = mode
        this.items = items
        this.onMoreClick = onMoreClick
        this.onLikeClick = onLikeClick
        this.actions = actions
        this.expandedState = expandedState
        this.dialogState = dialogState
    }

    /**
     * p1 is the item scope, p2 the index, p3 the Composer and p4 the change flags; the comment
     * path never reads p1.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (mode) {
            0 -> {
                return gridPostItem(
                    items, onMoreClick, onLikeClick,
                    actions as Function1<*, *>, expandedState as Function3<*, *, *, *>, dialogState as Function2<*, *, *>,
                    p1 as LazyGridItemScope, p2 as Int, p3 as Composer, p4 as Int
                )
            }
            1 -> {
                return listPostItem(
                    items, onMoreClick, onLikeClick,
                    actions as Function1<*, *>, expandedState as Function3<*, *, *, *>, dialogState as Function2<*, *, *>,
                    p1 as LazyItemScope, p2 as Int, p3 as Composer, p4 as Int
                )
            }
            else -> {
                val index = p2 as Int
                val composer = p3 as Composer
                var changed = p4 as Int
                // Bits 0x30 carry the index's change state; when the caller left them zero, the
                // composer is asked, and a changed index adds 32, an unchanged one 16. For
                // example, flags 0 with a new index become 32.
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.changed(index)) 32 else 16
                }
                // The body runs unless the masked flags equal 144 and the composer allows
                // skipping; otherwise skipToGroupEnd keeps the previous output for this slot.
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1653432410, changed, -1,
                            "io.drasavia.ui.comment.list.CommentListScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CommentListScreen.kt:277)"
                        )
                    }
                    // A null item emits only an empty group, so the slot shows nothing until data
                    // exists for that index.
                    val item = items[index] as CommentsItem?
                    if (item == null) {
                        // Distinct group keys for the null and non-null branches keep their
                        // remembered slots apart when an item appears or disappears.
                        composer.startReplaceGroup(-1574793826)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1574793825)
                        // A missing author or userId makes the left side null, so the item counts
                        // as the user's own only if the stored id is also null.
                        val isMyPost = item.author?.userId?.toString() == UserPreference.userId
                        val extractedData = extractPlaceholder(item)
                        val viewModel = actions as CommentListViewModel

                        // Each remembered callback below is rebuilt only when the inputs it
                        // captures change, for example a new item instance. Remembered slots are
                        // read in order, so these blocks must keep their sequence and count.
                        val heightStateChanged = composer.changedInstance(viewModel) or composer.changedInstance(item)
                        var heightState = composer.rememberedValue()
                        if (heightStateChanged || heightState === Composer.Empty) {
                            heightState = CommentLikeOrBlindAction(viewModel, item)
                            composer.updateRememberedValue(heightState)
                        }

                        val inputCallbackChanged = composer.changedInstance(viewModel)
                        var inputCallback = composer.rememberedValue()
                        if (inputCallbackChanged || inputCallback === Composer.Empty) {
                            // Depends only on the view model, so it survives item changes.
                            inputCallback = CommentInputCallback(viewModel, 3)
                            composer.updateRememberedValue(inputCallback)
                        }

                        val onMuteClickChanged = composer.changedInstance(viewModel) or composer.changedInstance(item)
                        var onMuteClick = composer.rememberedValue()
                        if (onMuteClickChanged || onMuteClick === Composer.Empty) {
                            // On this path expandedState must be a MutableState, or the cast
                            // fails.
                            onMuteClick = MuteCommentClick(viewModel, item, expandedState as MutableState<*>)
                            composer.updateRememberedValue(onMuteClick)
                        }

                        val dialogDismissChanged = composer.changedInstance(item)
                        var dialogDismiss = composer.rememberedValue()
                        if (dialogDismissChanged || dialogDismiss === Composer.Empty) {
                            // On this path dialogState must be a MutableState, or the cast fails.
                            dialogDismiss = CommentActionHandler(1, item, dialogState as MutableState<*>)
                            composer.updateRememberedValue(dialogDismiss)
                        }

                        // The index is captured too, so the flag test rebuilds the callback when
                        // the position moves; a changed index set 32 in the step above.
                        val replyClickChanged = composer.changed(onMoreClick) or composer.changedInstance(item) or
                            composer.changedInstance(viewModel) or ((changed and 0x70) == 32)
                        var replyClick = composer.rememberedValue()
                        if (replyClickChanged || replyClick === Composer.Empty) {
                            replyClick = z0_2(onMoreClick, item, viewModel, index)
                            composer.updateRememberedValue(replyClick)
                        }

                        val likeClickChanged = composer.changed(onLikeClick)
                        var likeClick = composer.rememberedValue()
                        if (likeClickChanged || likeClick === Composer.Empty) {
                            // Wraps only onLikeClick and captures no item, so a new item alone
                            // does not rebuild it.
                            likeClick = FragmentArgLambda(onLikeClick, 2)
                            composer.updateRememberedValue(likeClick)
                        }

                        val checkChanged = composer.changedInstance(item) or composer.changedInstance(viewModel)
                        var check = composer.rememberedValue()
                        if (checkChanged || check === Composer.Empty) {
                            check = CommentLikeOrBlindAction(item, viewModel)
                            composer.updateRememberedValue(check)
                        }

                        // Receives the seven callbacks in the same order they were built above.
                        commentListItem(
                            item,
                            extractedData,
                            heightState as Function0<*>,
                            isMyPost,
                            inputCallback as Function1<*, *>,
                            null,
                            onMuteClick as Function0<*>,
                            dialogDismiss as Function0<*>,
                            replyClick as Function0<*>,
                            likeClick as Function1<*, *>,
                            check as Function0<*>,
                            composer, 0, 0, 32
                        )
                        // Closes the group opened for a non-null item; every start must be paired
                        // with an end on each branch.
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                // The comment path returns Unit, while modes 0 and 1 return whatever their helper
                // returns.
                return Unit
            }
        }
    }
}
