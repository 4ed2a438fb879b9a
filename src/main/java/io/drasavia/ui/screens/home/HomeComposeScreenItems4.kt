package io.drasavia.ui.screens.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.drasavia.model.item.SectionItem

// Item content for the home list: draws each section with the generator named by its element UI type.
fun homeComposeScreenItems(items: List<SectionItem>): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val it: SectionItem = items[index]
    val elementUiType = it.elementUiType
    (MainHomeModel.ViewGenerator.values().find { v -> v.name == elementUiType })
        ?.run { generate.invoke(it) }
}
