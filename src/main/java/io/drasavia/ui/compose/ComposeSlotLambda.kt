/*
 * Packs the slot content of several screens into one function object shaped like a composable
 * lambda with a receiver, where invoke takes the scope, the Composer and the changed flags. data
 * and value are read differently in each branch. data must have the type its branch expects, or
 * the cast throws a ClassCastException.
 */
package io.drasavia.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.compose.HomeContentGridElements
import io.drasavia.ui.screens.mylist.comment.myListCommentRowContent
import io.drasavia.ui.screens.mylist.select.MyListSelectViewModel
import io.drasavia.ui.screens.mylist.select.myListSelectRowContent
import io.drasavia.utils.compose.dp
import kotlinx.collections.immutable.toImmutableList

// lambdaId selects which slot content is drawn
class ComposeSlotLambda(
    val data: Any,
    val value: Int,
    val lambdaId: Int
) : Function3<Any, Composer, Int, Unit> {

    /**
     * Shortcut for the text slot: lambdaId is 0, so data is drawn as text.
     */
    constructor(value: Int, data: String) : this(data, value, 0)

    override fun invoke(
        scope: Any,
        composer: Composer,
        changed: Int
    ) {
        when (lambdaId) {
            0 -> {
                // value sets the font size through the imported dp() extension; the text is
                // centred with 24dp of horizontal padding.
                androidx.compose.material.Text(
                    modifier = androidx.compose.ui.Modifier
                        .wrapContentHeight()
                        .padding(horizontal = 24.dp),
                    textAlign = TextAlign.Center,
                    text = data as String,
                    fontSize = value.dp()
                )
            }
            1 -> {
                val section = data as SectionItem
                // A null elements list draws nothing.
                section.elements?.toImmutableList()?.let { elements ->
                    HomeContentGridElements(section, value, elements.toImmutableList())
                }
            }
            // Branch 2 and every later branch pass scope, composer and changed straight through,
            // so scope must be a RowScope.
            2 -> {
                myListCommentRowContent(data as () -> Unit, value, scope as RowScope, composer, changed)
            }
            else -> {
                myListSelectRowContent(data as MyListSelectViewModel, value, scope as RowScope, composer, changed)
            }
        }
    }
}
