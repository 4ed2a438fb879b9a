/*
 * This supplies the content of one lazy list row, taking the element at the given index from items
 * and choosing its layout by kind. The meaning of listState and owner depends on that kind. For
 * kind 0, listState is the selected-user state and owner the dialog flag. For any other kind,
 * listState is handed through to HomeSectionLambda and owner must be a HomeBannerState. invoke
 * forwards the scope, index, composer and change flags straight into itemContent, so the index
 * must lie within items.
 */
package io.drasavia.debug.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.HomeSectionLambda
import io.drasavia.ui.screens.home.model.HomeBannerState
import app.theme.DrasaviaThemeLocals

/** Lazy list item content: a debug account card (kind 0) or a home section (any other kind). */
@Suppress("UNCHECKED_CAST")
class LazyItemsLambda(
    private val items: List<Any?>,
    private val listState: State<Any?>,
    private val owner: Any?,
    private val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    private val itemContent: @Composable LazyItemScope.(Int) -> Unit = { index ->
        when (kind) {
            0 -> {
                // For kind 0 every element of items must be a UserInfo; any other element type
                // throws when its row composes.
                val uiItem = items[index] as UserInfo
                val selectedUserIdState = listState as MutableState<UserInfo?>
                val showDialogState = owner as MutableState<Boolean>
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(8.dp),
                    elevation = 4.dp,
                ) {
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .clickable {
                                // A tap records this row's user and raises the flag to true;
                                // nothing in this file sets the flag back to false.
                                selectedUserIdState.value = uiItem
                                showDialogState.value = true
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Only the user id is shown, prefixed with "ID: ".
                        Text(text = "ID: " + uiItem.userId)
                    }
                }
            }

            else -> {
                val item = items[index] as SectionItem
                // A new HomeSectionLambda is built on each composition from the item, the list
                // state and the banner state, and it runs inside theme locals provided with false.
                DrasaviaThemeLocals.Provide(false, HomeSectionLambda(item, listState, owner as HomeBannerState))
            }
        }
    }

    // The compiled composable lambda takes the composer and the change flags after its own arguments.
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (itemContent as (LazyItemScope, Int, Composer, Int) -> Unit).invoke(scope, index, composer, changed)
    }
}
