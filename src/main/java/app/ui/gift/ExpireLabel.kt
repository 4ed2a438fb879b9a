/*
 * Pairs a text with a Compose Color; the data class supplies equality and hashing.
 */
package app.ui.gift

import androidx.compose.ui.graphics.Color

data class ExpireLabel(
    val text: String,
    val color: Color
) {

    override fun toString(): String {
        return "ExpireTime(text=$text, color=$color)"
    }
}
