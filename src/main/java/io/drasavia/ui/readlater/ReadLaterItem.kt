/*
 * Holds display data for one read-later entry. ReadLaterClickHandler reads only its type and id.
 */
package io.drasavia.ui.readlater

data class ReadLaterItem(
    val id: Int,
    val type: String,
    val themeColorValue: Int,
    val eventName: String,
    val original: Boolean,
    val title: String,
    val author: String,
    val statusResId: Int?,
    val thumbnailUrl: String,
    val remainingTime: String,
    val urlScheme: String = "",
)
