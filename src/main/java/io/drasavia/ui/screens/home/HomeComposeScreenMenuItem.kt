/*
 * Lazy list item that draws the home menu from the current success state, reading model.value on
 * each composition.
 */
package io.drasavia.ui.screens.home

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import io.drasavia.ui.screens.home.items.HomeItemMenuView

private class HomeComposeScreenMenuItem(
    val context: Context,
    val model: MutableState<MainHomeModel.UiState.Success>
) {
@Composable
operator fun LazyItemScope.invoke() {
// menu is nullable, so a missing menu passes null items on to HomeItemMenuView instead of failing
// here.
HomeItemMenuView(context, model.value.data.data.menu?.items)
}
}
