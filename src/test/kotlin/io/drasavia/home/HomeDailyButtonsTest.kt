package io.drasavia.home

import io.drasavia.ScreenTaps
import io.drasavia.core.Config
import io.drasavia.ui.screens.popup.ComposePopupActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/** The daily mission and daily bonus popups, from the Home's floating buttons. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeDailyButtonsTest : HomePartTest() {
    /**
     * All three flags are set before startMain, so the first Home already sees them.
     */
    @Test
    fun theHomesFloatingButtonsOpenTheDailyMissionsAndTheDailyBonus() {
        // Both rewards run; a session's first Home shows the mission and bonus buttons open.
        Config.enableDailyBonus = true
        Config.enableDailyMission = true
        Config.isSessionStartShowDailySub = true
        val main = startMain()
        // The label is looked up by resource id, not typed as text. Each tap must start
        // ComposePopupActivity with the matching popup type.
        ScreenTaps.tap(main.getString(2131952465))
        assertEquals("daily_mission", nextStarted(ComposePopupActivity::class.java).getStringExtra("intentPopupType"))
        // nextStarted pops the started intents, so this finds only activities started after the
        // mission popup.
        ScreenTaps.tap(main.getString(2131951934))
        assertEquals("daily_bonus", nextStarted(ComposePopupActivity::class.java).getStringExtra("intentPopupType"))
    }
}
