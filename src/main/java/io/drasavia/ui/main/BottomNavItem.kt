/*
 * Lists the bottom navigation tabs, each with a title string and an optional icon. DAILY_CONTENT
 * and ACCOUNT have no icon, so their iconResId is null.
 */
package io.drasavia.ui.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.drasavia.R

enum class BottomNavItem(
    @DrawableRes val iconResId: Int? = null, @StringRes val textResId: Int
) {
    HOME(R.drawable.ic_bnv_home, R.string.drasavia_btn_title_home),
    INBOX(R.drawable.ic_bnv_inbox, R.string.drasavia_btn_title_inbox),
    DAILY_CONTENT(textResId = R.string.string_064a),
    LIBRARY(R.drawable.ic_bnv_library, R.string.nav_library),
    ACCOUNT(textResId = R.string.drasavia_btn_title_account);

    companion object {
        /**
         * Matches the exact enum name, for example "LIBRARY". Any other string makes first throw
         * NoSuchElementException.
         */
        fun getBottomNavItem(name: String): BottomNavItem {
            return entries.first { it.name == name }
        }
    }
}
