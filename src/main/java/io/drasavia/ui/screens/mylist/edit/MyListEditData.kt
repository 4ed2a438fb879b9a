package io.drasavia.ui.screens.mylist.edit

// Data model for the edit screen
data class MyListEditData(
    val title: String = "",
    val description: String = "",
    val layout: String = "a",
    val bgColorArgb: Int = 0xFFFFFFFF.toInt(),
    val items: List<SelectedWork> = emptyList(),
    val types: Map<Int, String> = emptyMap()
)
