/*
 * Enumerates content access types, each tied to a label string resource.
 */
package io.drasavia.ui.comic.home.compose

import androidx.annotation.StringRes
import io.drasavia.R

enum class ContentAccessType(
    @StringRes val textResId: Int
) {
    EXCLUSIVE(R.string.titleLimited),
    EARLY_ACCESS(R.string.expire);

    companion object {
        fun getAccessType(type: String): ContentAccessType? {
            // Lowercases only the constant name, so "exclusive" matches but "Exclusive" yields
            // null.
            return entries.firstOrNull { it.name.lowercase() == type }
        }
    }
}
