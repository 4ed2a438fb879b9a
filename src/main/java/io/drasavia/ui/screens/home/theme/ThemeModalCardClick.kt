/*
 * Binds a theme to an id-taking click callback, so each invoke passes that theme's id.
 */
package io.drasavia.ui.screens.home.theme

import io.drasavia.model.ThemeItem

internal class ThemeModalCardClick(private val onClick: (Int) -> Unit, private val theme: ThemeItem): Function0<Unit> {
    override fun invoke() {
        onClick(theme.id)
    }
}
