/*
 * Calls MissionComposeScreen again with the given composer, passing the stored changed flags with
 * bit 0 set through updateChangedFlags; the Int argument is ignored.
 */
package io.drasavia.ui.screens.inbox.mission

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class MissionComposeScreenRestart(private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        MissionComposeScreen(
            composer = composer,
            changed = updateChangedFlags(changed or 1)
        )
    }
}
