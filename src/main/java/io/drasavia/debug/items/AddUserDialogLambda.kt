/*
 * Several two-argument callbacks sit behind one Function2, and the integer kind fixed at
 * construction picks which one runs. The two MutableState fields are shared by every branch, but
 * their contents depend on the kind. For kind 0 they hold the texts of two outlined text fields,
 * and each field writes its edits back into its own state. For kinds 1 to 3 both states go to a
 * fragment share handler together with an Int and an SnsData. For any other kind they feed the
 * search bar. All casts are unchecked, so a state holding the wrong type fails with
 * ClassCastException only when invoked.
 */
package io.drasavia.debug.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.input.ImeAction

import io.drasavia.model.SnsData
import io.drasavia.ui.community.comicListDetail.ComicListDetailFragment
import io.drasavia.ui.community.timeline.TimelineFragment
import io.drasavia.ui.community.userpage.UserPageFragment
import io.drasavia.ui.search.SearchBar

/**
 * Two-state lambda whose behaviour is chosen by [kind]: the add-user dialog content (0),
 * share callbacks (1 to 3) and the search screen content (any other kind).
 */
@Suppress("UNCHECKED_CAST")
class AddUserDialogLambda(
    private val kind: Int,
    private val firstInputState: MutableState<Any?>,
    private val secondInputState: MutableState<Any?>,
) : Function2<Any?, Any?, Any?> {
    /**
     * Both values are cast to String, so each state must already hold a non-null String before
     * this content composes.
     */
    private val addUserDialogContent: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            OutlinedTextField(
                value = firstInputState.value as String,
                onValueChange = { firstInputState.value = it },
                label = DebugItemAccountManagerLambdas.firstInputLabel,
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Next,
                ),
            )
            OutlinedTextField(
                value = secondInputState.value as String,
                onValueChange = { secondInputState.value = it },
                label = DebugItemAccountManagerLambdas.secondInputLabel,
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Done,
                ),
            )
        }
    }

    /**
     * Here the states hold different types than in kind 0: the first must be a Boolean flag and
     * the second the search text.
     */
    private val searchContent: @Composable () -> Unit = {
        val flag: Boolean = firstInputState.value as Boolean
        SearchBar.Content(secondInputState.value as String, flag)
    }

    // For the composable kinds the arguments are the composer and the change flags,
    // which the compiled composable lambda takes as its own two arguments.
    override fun invoke(first: Any?, second: Any?): Any? =
        when (kind) {
            0 -> {
                (addUserDialogContent as (Any?, Any?) -> Any?).invoke(first, second)
            }

            // Kinds 1 to 3 are plain callbacks, not composables; first must be an Int and second
            // an SnsData or the casts throw, and the handler's return value is passed back
            // unchanged.
            1 -> {
                ComicListDetailFragment.onShareClick(firstInputState, secondInputState, first as Int, second as SnsData)
            }

            2 -> {
                TimelineFragment.onShareClick(firstInputState, secondInputState, first as Int, second as SnsData)
            }

            3 -> {
                UserPageFragment.shareMyList(firstInputState, secondInputState, first as Int, second as SnsData)
            }

            else -> {
                (searchContent as (Any?, Any?) -> Any?).invoke(first, second)
            }
        }
}
