/*
 * Packs seven callback behaviours into one (Any?) -> Any? object. The kind value, fixed at
 * construction, picks the branch. That branch casts target, argument and extra to the types it
 * needs, and arg is the value supplied at call time. Kinds 0, 4 and 5 and the fallback pass the
 * captured values plus arg to helpers and return their results. Kinds 1 and 2 store text in a
 * shared Ref holder and refresh a feed item. Kind 3 fills a lazy list. A value of the wrong type
 * for its kind makes the cast throw only when invoke runs, never at construction.
 */
package io.drasavia.ui.screens.mylist.comment

import android.view.View

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.sqlite.SQLiteConnection

import com.google.android.material.snackbar.Snackbar

import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.DefaultModel
import io.drasavia.ui.comic.home.compose.ComposeContentLambda
import io.drasavia.ui.component.BubbleHelper
import io.drasavia.ui.screens.home.model.HomeFeedItem
import io.drasavia.ui.search.SearchCallback
import io.drasavia.ui.search.model.SearchHistoryState
import io.drasavia.utils.openSchemeAndDismiss
import io.drasavia.utils.database.dao.LibraryUpdateDao_Impl
import io.drasavia.utils.database.dao.UpdateLibraryUpdateDao_Impl

import kotlin.jvm.internal.Ref

// Shared callback body; [kind] selects how the captured values are used.
class ActionLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        // Any kind outside 0 to 5, such as 6 or -1, falls through to the else branch and runs the
        // UpdateLibraryUpdateDao_Impl query.
        when (kind) {
            0 -> {
                val callback = extra as Function3<*, *, *, *>
                val model = arg as DefaultModel
                return MyListCommentViewModel.onCommentResponse(
                    target as MyListCommentViewModel,
                    argument as String,
                    callback,
                    model
                )
            }
            // This branch ignores arg. It writes the text into the shared ObjectRef first, so any
            // other holder of the same Ref sees it, then refreshes the feed item and dismisses the
            // bubble.
            1 -> {
                val text = 2131953006.toStringFromRes
                (target as Ref.ObjectRef<String?>).element = text
                (argument as HomeFeedItem).refresh()
                BubbleHelper.dismiss()
                return Unit
            }
            // Unlike kind 1, argument here is the BoxScope the toast is shown from and extra is
            // the feed item, and no bubble is dismissed.
            2 -> {
                val text = 2131953006.toStringFromRes
                (target as Ref.ObjectRef<String?>).element = text
                val message = text ?: 2131953006.toStringFromRes
                (argument as BoxScope).showToast(message)
                (extra as HomeFeedItem).refresh()
                return Unit
            }
            3 -> {
                val scope = arg as LazyListScope
                val historyState = target as SearchHistoryState
                // The item count is read once here, so history entries added after this call are
                // not emitted until this lambda runs again.
                val size = historyState.histories.value.size
                val callback = extra as SearchCallback
                val inputState = argument as MutableState<*>
                // Every row is drawn by a ComposeContentLambda of kind 4 that shares the same
                // history state, input state and callback.
                scope.items(
                    size,
                    itemContent = composableLambdaInstance(
                        838740971,
                        true,
                        ComposeContentLambda(historyState, 4, inputState, callback)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            4 -> {
                val snackbar = extra as Snackbar
                val view = arg as View
                // Two views reach the helper: the captured target goes first and the call-time
                // view goes last.
                return openSchemeAndDismiss(target as View, argument as String, snackbar, view)
            }
            5 -> {
                val value = extra as String
                val connection = arg as SQLiteConnection
                return LibraryUpdateDao_Impl.executeQuery(
                    target as LibraryUpdateDao_Impl,
                    argument as String,
                    value,
                    connection
                )
            }
            else -> {
                val value = extra as String
                val connection = arg as SQLiteConnection
                return UpdateLibraryUpdateDao_Impl.executeQuery(
                    target as UpdateLibraryUpdateDao_Impl,
                    argument as String,
                    value,
                    connection
                )
            }
        }
    }
}
