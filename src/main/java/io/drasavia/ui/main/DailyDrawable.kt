/*
 * Pairs each weekday with a normal drawable resource id and a selected one.
 */
package io.drasavia.ui.main

import androidx.annotation.DrawableRes

enum class DailyDrawable(
    @DrawableRes val resId: Int, @DrawableRes val selectedResId: Int
) {
    SUNDAY(2131230996, 2131230997),
    MONDAY(2131230991, 2131230992),
    TUESDAY(2131231000, 2131231001),
    WEDNESDAY(2131231002, 2131231003),
    THURSDAY(2131230998, 2131230999),
    FRIDAY(2131230989, 2131230990),
    SATURDAY(2131230994, 2131230995);

    companion object {
        /**
         * Compares against the lowercased constant name, so input must already be lowercase.
         * "monday" returns MONDAY, but "Monday" matches nothing and first throws
         * NoSuchElementException.
         */
        fun getDailyDrawable(dayOfWeek: String): DailyDrawable {
            return entries.first { it.name.lowercase() == dayOfWeek }
        }
    }}
