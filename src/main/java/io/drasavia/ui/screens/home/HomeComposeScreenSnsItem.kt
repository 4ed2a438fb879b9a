/*
 * Lazy list item that draws the bottom social accounts block from officialSNSAccounts in the
 * success state held by model.
 */
package io.drasavia.ui.screens.home

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import io.drasavia.ui.screens.home.items.HomeBottomSNSView

private class HomeComposeScreenSnsItem(
    val context: Context,
    val model: MutableState<MainHomeModel.UiState.Success>
) {
@Composable
operator fun androidx.compose.foundation.lazy.LazyItemScope.invoke() {
// Reading model.value here recomposes this item when the state object is replaced.
HomeBottomSNSView(context, model.value.data.data.officialSNSAccounts)
}
}
