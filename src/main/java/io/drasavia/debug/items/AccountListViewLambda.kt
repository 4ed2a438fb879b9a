/*
 * Holds six loosely typed captured values and reads them differently depending on how it is
 * called. As a composable, mode 0 shows the account list with an optional add-user dialog, and any
 * other mode shows top bar buttons. The three-argument invoke casts the same fields to unlock
 * types and hands them to UnlockSingleMode.handleUnlockCallback. The secondary constructor always
 * builds mode 1, the top bar form. Each cast must match what the constructor was given for that
 * use, or a ClassCastException is thrown when that path runs.
 */
package io.drasavia.debug.items

import android.content.Context
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.IconButton
import androidx.compose.material.S
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import io.drasavia.debug.DebugActivity
import io.drasavia.ui.comic.unlock.UnlockSingleMode
import kotlin.jvm.internal.Ref

internal class AccountListViewLambda(
    private val focusManager: Any?,
    private val accountSwitchDialogShow: Any?,
    private val inputSearch: Any?,
    private val addUserShow: Any?,
    private val context: Any?,
    private val mode: Int
) : (String, Int, String) -> Any? {

    /**
     * Context is the last argument here but the fifth field, so this constructor reorders the
     * arguments for the primary one and fixes mode at 1.
     */
    constructor(
        focusManager: FocusManager,
        context: Context,
        accountSwitchDialogShow: MutableState<Boolean>,
        inputSearch: MutableState<String>,
        addUserShow: MutableState<Boolean>
    ) : this(focusManager, accountSwitchDialogShow, inputSearch, addUserShow, context, 1)

    // Mode 0: screen content, mode 1: top bar actions
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) = when (mode) {
        0 -> {
            // In mode 0, the field named focusManager holds the activity, and the field named
            // context holds a state passed to the confirm callback.
            val activity = focusManager as DebugActivity

            // Show the account list
            LazyColumn(
                content = remember(activity) {
                    AccountListItemsBuilder(
                        activity,
                        accountSwitchDialogShow as MutableState<Boolean>,
                        inputSearch as MutableState<String>
                    )
                }
            )

            // Show the add user dialog when requested
            val addUserState = addUserShow as MutableState<Boolean>
            if (addUserState.value) {
                DebugAccountManagerUi.addUserDialog(
                    activity = activity,
                    dismiss = remember { DebugStateSetter(0, addUserState) },
                    confirm = remember(activity) {
                        ConfirmCallbackLambda(
                            activity,
                            context as MutableState<Any?>,
                            addUserState,
                            1
                        )
                    }
                )
            }
        }

        else -> {
            val switchState = accountSwitchDialogShow as MutableState<Boolean>
            val localContext = context as Context
            val searchState = inputSearch as MutableState<String>

            // While the switch-dialog flag is set, the bar shows close and search buttons;
            // otherwise it shows only the add-user button.
            if (switchState.value) {
                val focus = focusManager as FocusManager

                IconButton(
                    onClick = remember(focus) { TopBarAction(focus, searchState, switchState, 0) },
                    content = ComposableConstantLambda.closeIcon
                )

                IconButton(
                    onClick = remember(localContext, focus) {
                        S(6, localContext, focus, searchState, switchState)
                    },
                    content = ComposableConstantLambda.searchIcon
                )
            } else {
                // Open the add user dialog
                IconButton(
                    onClick = remember(localContext) {
                        // This button receives the add-user flag, the same state that mode 0 reads
                        // to decide whether to show the add-user dialog.
                        TopBarAction(localContext, searchState, addUserShow as MutableState<Boolean>, 1)
                    },
                    content = ComposableConstantLambda.addIcon
                )
            }
        }
    }

    // Unlock callback: hands the result to UnlockSingleMode with its captured refs
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: String, number: Int, second: String): Any? =
        UnlockSingleMode.handleUnlockCallback(
            focusManager as UnlockSingleMode,
            accountSwitchDialogShow as Ref.ObjectRef<Any?>,
            inputSearch as Ref.ObjectRef<Any?>,
            addUserShow as Ref.LongRef,
            context as Ref.BooleanRef,
            first,
            number,
            second
        )
}
