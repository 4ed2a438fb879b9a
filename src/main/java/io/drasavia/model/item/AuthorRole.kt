/*
 * Lists author roles, each with a display label, and maps raw role strings to an entry.
 */
package io.drasavia.model.item

import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes

enum class AuthorRole(val label: String) {
    /**
     * Labels are computed once, when the enum class is first initialised, not on each access.
     */
    creator(getToStringFromRes(R.string.author_role_creator)),
    writer(getToStringFromRes(R.string.author_role_writer)),
    artist(getToStringFromRes(R.string.author_role_artist)),
    assistant(getToStringFromRes(R.string.author_role_assistant)),
    original_creator(getToStringFromRes(R.string.author_role_original_creator)),
    studio(getToStringFromRes(R.string.author_role_studio)),
    publisher(getToStringFromRes(R.string.author_role_publisher)),
    line_artist(getToStringFromRes(R.string.author_role_line_artist)),
    adapter(getToStringFromRes(R.string.author_role_adapter)),
    colorist(getToStringFromRes(R.string.author_role_colorist)),
    other("その他");

    companion object {
        /**
         * Matches the exact, case-sensitive constant name, so "writer" gives writer while "Writer"
         * or an empty string gives other.
         */
        fun getAuthorRole(role: String) = entries.firstOrNull { it.name == role } ?: other
    }
}
