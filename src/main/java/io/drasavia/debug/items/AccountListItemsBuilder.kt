/*
 * Supplies the content of a lazy list. When run in a LazyListScope, it reads the accounts held by
 * the debug activity's account manager and adds one row per account. Each row is drawn by
 * AccountItemContent, which receives the switch-dialog flag and the search text state.
 */
package io.drasavia.debug.items

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import io.drasavia.debug.DebugActivity
import lists.ListContentType

internal class AccountListItemsBuilder(
    private val activity: DebugActivity,
    private val accountSwitchDialogShow: MutableState<Boolean>,
    private val input: MutableState<String>
) : (LazyListScope) -> Unit {

    /**
     * The key argument is null, so rows are keyed by position, and a reordered account list
     * recomposes rows by index.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        // Saved accounts of the debug screen
        val signInList: List<*> = activity.accountManager.accounts

        // One row per saved account
        scope.items(
            signInList.size,
            null,
            ListContentType(signInList, 1),
            composableLambdaInstance(
                802480018,
                true,
                AccountItemContent(signInList, accountSwitchDialogShow, input, 0)
            ) as (@Composable LazyItemScope.(Int) -> Unit)
        )
    }
}
