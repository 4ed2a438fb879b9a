/*
 * Fills a lazy list with one card per account in the activity's accountRepository. Tapping a card
 * writes that account into confirmUserInfo, then passes showConfirmDialog and true to
 * setConfirmDialogShown. The selected user reaches other code only through the shared
 * confirmUserInfo state.
 */
package io.drasavia.debug.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasavia.debug.DebugActivity

private class UserListContent(
    private val activity: DebugActivity,
    private val confirmUserInfo: MutableState<AccountRepository.UserInfo>,
    private val showConfirmDialog: MutableState<Boolean>
) : LazyListScope.() -> Unit {
    override fun invoke(scope: LazyListScope) {
        // items receives accounts.size, so it asks for indices 0 to size - 1. With three accounts,
        // it looks up 0, 1 and 2, and an empty repository renders no cards.
        val accounts = activity.accountRepository.accounts
        // DefaultContentType gives every card a null content type, so all cards count as one type
        // when Compose reuses items.
        scope.items(accounts.size, contentType = DefaultContentType) { index ->
            val user = accounts[index]
            // The inner Column applies padding before clickable, so only taps inside the 16dp
            // inset select the user. The card's padded border does not respond.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(8.dp),
                elevation = 4.dp
            ) {
                // Tapping an entry selects it and opens the confirmation dialog
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .clickable(onClick = {
                            confirmUserInfo.value = user
                            setConfirmDialogShown(showConfirmDialog, true)
                        }),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text("ID: ${user.id}")
                }
            }
        }
    }
}
