/*
 * Describes one tab: key, title, search flag and analytics key.
 */
package io.drasavia.ui.screens.mylist.select

private data class MyListTab(
    val key: Int,
    val title: String,
    val isSearch: Boolean,
    val analyticsKey: String,
)
