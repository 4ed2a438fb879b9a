package io.drasavia.ui.screens.mylist.edit

import android.graphics.Color
import io.drasavia.model.MyListContent
import io.drasavia.model.MyListData
import java.util.Locale

// Unknown or missing layout keys fall back to "a".
internal fun normalizeLayoutKey(layoutKey: String?): String {
    // Case is folded with Locale.ROOT, so "B" maps to "b" on any device locale.
    val key = layoutKey?.lowercase(Locale.ROOT) ?: return "a"
    return when (key) {
        "a", "b", "c" -> key
        else -> "a"
    }
}

/**
 * Image falls back from a "cover" thumbnail to the first thumbnail, then keyVisual, then an empty
 * string.
 */
private fun MyListContent.toSelectedWork(): SelectedWork =
    SelectedWork(
        id = id,
        title = name,
        loadUrl = thumbnails?.firstOrNull { it.type == "cover" }?.url
            ?: thumbnails?.firstOrNull()?.url
            ?: keyVisual?.url
            ?: "",
        original = original
    )

internal fun MyListData.toUiData(): MyListEditData {
    val selected = contents.map { it.toSelectedWork() }
    // associate keeps the last entry per id, so duplicate ids map to the type of the later item
    // while selected still lists every item.
    val typeMap = contents.associate { it.id to it.type }
    return MyListEditData(
        title = title,
        description = description,
        layout = normalizeLayoutKey(layout),
        backgroundColor = runCatching { Color.parseColor(bgColor) }.getOrDefault(Color.WHITE),
        selected = selected,
        typeMap = typeMap
    )
}
