/*
 * Implements one Function4 whose selector value picks among five bodies: a pager item built from
 * three composable lambdas, the pages of a swiping ticket popup, a button that is either floating
 * or bottom-sheet, an autocomplete row, and a search history row. The constructor's first, second
 * and third slots hold each body's captured values, cast to whatever that body expects. p1 to p4
 * carry the call's own arguments, with the Composer always in p3 and an Int in p4. Bodies 1 to 4
 * wrap their work in trace start and end calls when tracing is active, and three of them cache
 * click actions in the composer's remembered slots.
 */
package io.drasavia.ui.comic.home.compose

import android.content.Context
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import handlers.AutoCompleteSelectAction
import io.drasavia.R
import io.drasavia.model.AutoCompleteItem
import io.drasavia.ui.community.timeline.TimelineActionFunction
import io.drasavia.ui.screens.popup.swipe.firstticket.EventPopupFirstTicketPage
import io.drasavia.ui.screens.popup.swipe.firstticket.FirstTicketClickAction
import io.drasavia.ui.screens.preview.comicBottomSheetButton
import io.drasavia.ui.screens.preview.comicFloatingButton
import io.drasavia.ui.search.SearchCallback
import io.drasavia.ui.search.model.SearchHistoryState
import io.drasavia.ui.search.view.AutoCompleteItemView
import io.drasavia.ui.search.view.SearchPanelComposables
import kotlinx.coroutines.CoroutineScope
import app.ui.gift.ContextClickAction
import app.ui.gift.HomeWatchingSnackbarAction

// Shared composable lambda body; selector picks which screen content is rendered.
class ComposeContentLambda(val first: Any?, val selector: Int, val second: Any?, val third: Any?) : Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
    // A selector outside 0 to 3 falls through to the search history body, so its captured values
    // are cast to that body's types and the call throws if they don't match.
    return when (selector) {
    0 -> {
        val composerArg = p3 as Composer
        val intArg = p4 as Int
        val pagerScopeArg = p1 as PagerScope
        val intArg2 = p2 as Int
        // Passes the three captured lambdas and the pager scope, page and flags straight through.
        // This branch opens no trace section or group of its own.
        ContentPagerItem(
            first as Function2<Composer, Int, Unit>,
            second as Function2<Composer, Int, Unit>,
            third as Function2<Composer, Int, Unit>,
            pagerScopeArg,
            intArg2,
            composerArg,
            intArg
        )
        
    }
    1 -> {
        val page = p2 as Int
        val composer = p3 as Composer
        val changed = p4 as Int
        if (isTraceInProgress()) {
            traceEventStart(-45280571, changed, -1, "io.drasavia.ui.screens.popup.swipe.firstticket.EventPopupFirstTicket.<anonymous>.<anonymous> (SwipePopupActivity.kt:107)")
        }
        val scope = first as CoroutineScope
        val pagerState = second as PagerState
        // Only pages 0, 1 and 2 have content. Each opens a replace group with its own key, so
        // switching pages replaces the previous page's slots instead of reusing them.
        when(page) {
            0 -> {
                composer.startReplaceGroup(-333684199)
                val list2 = arrayOf("ゲージ回復を待たずに、対象話を無料で読めるチケット")
                // The action is rebuilt only when the scope instance or pager state changed, or
                // when nothing has been remembered yet. Otherwise the same instance is reused
                // across recompositions, which keeps the lambda handed to the page stable.
                val invalid = composer.changedInstance(scope) or composer.changed(pagerState)
                var action = composer.rememberedValue()
                if (invalid || action === Composer.Empty) {
                    action = FirstTicketClickAction(scope, pagerState, 0)
                    composer.updateRememberedValue(action)
                }
                EventPopupFirstTicketPage(R.drawable.ticket_1, "レンタルチケットとは？", "ゲージ回復を待たずに、対象話を無料で読めるチケットです。チケットの消費期限はないので、好きなときに使えます。", list2, false, action as Function0<Unit>, composer, 432, 16)
                composer.endReplaceGroup()
                
            }
            1 -> {
                composer.startReplaceGroup(-333085899)
                val list1 = arrayOf("毎日配布", "デイリーボーナス", "ミッション参加")
                val invalid = composer.changedInstance(scope) or composer.changed(pagerState)
                var action = composer.rememberedValue()
                if (invalid || action === Composer.Empty) {
                    action = FirstTicketClickAction(scope, pagerState, 1)
                    composer.updateRememberedValue(action)
                }
                EventPopupFirstTicketPage(R.drawable.ticket_2, "レンタルチケットの入手方法", "受取BOXに毎日配布されるので、ぜひ受け取ってね！他にもデイリーボーナスやミッション参加でゲットできます。", list1, false, action as Function0<Unit>, composer, 432, 16)
                composer.endReplaceGroup()
                
            }
            2 -> {
                composer.startReplaceGroup(-332457715)
                val list = arrayOf("チケット対象作品", "レンタルゲージが回復中", "今回はチケットをすぐ使えるようにしたの")
                // The third page does not use the scope or pager state and depends only on the
                // captured Context, so only a new Context instance rebuilds its action.
                val context = third as Context
                val invalid = composer.changedInstance(context)
                var action = composer.rememberedValue()
                if (invalid || action === Composer.Empty) {
                    action = ContextClickAction(context, 15)
                    composer.updateRememberedValue(action)
                }
                EventPopupFirstTicketPage(R.drawable.ticket_3, "チケットの使い方", "チケット対象作品で、レンタルゲージが回復中の時に使えます。今回はチケットをすぐ使えるようにしたのでこの機会にぜひ使ってみてね！", list, true, action as Function0<Unit>, composer, 25008, 0)
                composer.endReplaceGroup()
                
            }
            else -> {
                // Any other page still opens and closes an empty group, which keeps the group
                // structure consistent for every page value.
                composer.startReplaceGroup(-337354723)
                composer.endReplaceGroup()
            }
        }
        // Closes the trace section only when one was opened, matching the check above.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        Unit
    }
    2 -> {
        val booleanArg = p2 as Boolean
        val composerArg2 = p3 as Composer
        val changed = p4 as Int
        if (isTraceInProgress()) {
            traceEventStart(1441085934, changed, -1, "io.drasavia.ui.screens.preview.ComicPreviewButton.<anonymous>.<anonymous> (ComicPreviewScreen.kt:642)")
        }
        val lambdaArg = first as Function1<Any?, Unit>
        // When the flag is false, the floating button gets only the lambda. When it is true, the
        // bottom-sheet button also gets the captured second and third values as strings.
        when {
            !booleanArg -> {
                composerArg2.startReplaceGroup(-1101736830)
                comicFloatingButton(lambdaArg, composerArg2, 0)
                composerArg2.endReplaceGroup()
                
            }
            else -> {
                composerArg2.startReplaceGroup(-1101977917)
                comicBottomSheetButton(lambdaArg, second as String, third as String, composerArg2, 0)
                composerArg2.endReplaceGroup()
                
            }
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        Unit
    }
    3 -> {
        val intArg3 = p2 as Int
        val composerArg3 = p3 as Composer
        var dirty = p4 as Int
        // Record whether the item index changed unless the caller already did.
        if ((dirty and 0x30) == 0) {
            // For example, if the composer reports a new index, 32 is ORed in. If the index is
            // unchanged, 16 is ORed in.
            dirty = dirty or if (composerArg3.changed(intArg3)) 32 else 16
        }
        // The body runs unless the masked bits equal 144. For example, dirty 144 (index marked 16,
        // bit 7 set, bit 0 clear) skips to the group end and keeps the earlier output. Dirty 160
        // (index marked 32) gives 128 and runs, and setting bit 0 also forces a run.
        if (composerArg3.shouldExecute((dirty and 0x91) != 144, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-957446553, dirty, -1, "io.drasavia.ui.search.view.SearchAutoComplteView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SearchAutoCompleteView.kt:87)")
            }
            val listArg = first as List<AutoCompleteItem>
            // The index is used without a bounds check, so it must lie within the captured list.
            // The keyword and the current search text are read on every run.
            val keyword = listArg[intArg3].keyword
            val searchText = (second as MutableState<*>).value as String
            val context = third as Context
            // The (dirty and 0x70) == 32 test reuses the index result recorded above. A changed
            // index, Context instance or list instance each rebuilds the select action.
            val invalid = composerArg3.changedInstance(context) or composerArg3.changedInstance(listArg) or ((dirty and 0x70) == 32)
            var action = composerArg3.rememberedValue()
            if (invalid || action === Composer.Empty) {
                action = AutoCompleteSelectAction(context, listArg, intArg3, 5)
                composerArg3.updateRememberedValue(action)
            }
            AutoCompleteItemView.Render(keyword, searchText, action as Function0<Unit>, composerArg3, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping keeps the previously composed row and reads neither the list nor the search
            // state.
            composerArg3.skipToGroupEnd()
        }
        Unit
        
    }
    else -> {
        val intArg4 = p2 as Int
        val composerArg4 = p3 as Composer
        var dirty = p4 as Int
        // Record whether the item index changed unless the caller already did.
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if (composerArg4.changed(intArg4)) 32 else 16
        }
        if (composerArg4.shouldExecute((dirty and 0x91) != 144, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(838740971, dirty, -1, "io.drasavia.ui.search.view.SearchHistoryView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SearchHistoryView.kt:100)")
            }
            val stateArg = first as SearchHistoryState
            // The history list is read from the state on each run, and the index must lie within
            // it.
            val historyList = stateArg.history.value as List<String>
            val item = historyList[intArg4]
            val selectedText = second as MutableState<*>
            val callback = third as SearchCallback
            // The entry text is compared, not its index, so an index change that yields the same
            // text keeps the cached action.
            val invalid = composerArg4.changed(selectedText) or composerArg4.changed(item) or composerArg4.changedInstance(callback)
            // The two remembered values are read in sequence from the composer's slots, so the
            // select and remove actions must stay in this order. Swapping them would hand each
            // check the other's cached object.
            var selectAction = composerArg4.rememberedValue()
            if (invalid || selectAction === Composer.Empty) {
                selectAction = HomeWatchingSnackbarAction(selectedText, 24, item, callback)
                composerArg4.updateRememberedValue(selectAction)
            }
            val function = selectAction as Function0<Unit>
            // The remove action depends only on the state instance and the entry, so a change to
            // the selected text or the callback leaves it cached.
            val invalidRemove = composerArg4.changedInstance(stateArg) or composerArg4.changed(item)
            var removeAction = composerArg4.rememberedValue()
            if (invalidRemove || removeAction === Composer.Empty) {
                removeAction = TimelineActionFunction(27, stateArg, item)
                composerArg4.updateRememberedValue(removeAction)
            }
            SearchPanelComposables.Render(item, function, removeAction as Function0<Unit>, composerArg4, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composerArg4.skipToGroupEnd()
        }
        Unit
    }
}
    }
}
