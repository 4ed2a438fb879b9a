/*
 * Names categories in lowercase, so each constant's name equals its lowercase form.
 */
package io.drasavia.ui.comic.home.compose

enum class Category {
    none,
    free,
    notice,
    event,
    chapter_free_for_now,
    chapter_unlock_coinback,
    chapter_unlock_discount,
    gauge_time_saving
}
