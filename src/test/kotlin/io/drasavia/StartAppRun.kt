/*
 * Runs the start path once and only saves pictures and view lists: splash, onboarding, a guest
 * register, then each bottom tab of the main screen. It never reads `faults`, so nothing here
 * fails on a badly shown control.
 */
package io.drasavia

import androidx.lifecycle.ViewModelProvider
import io.drasavia.ui.activity.SplashActivity
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.OnBoardingViewModel
import io.drasavia.ui.main.onboarding.OnboardingActivity
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: runs the app in Robolectric against the stand-in server, from the
 * launcher through onboarding (its start button's guest register) to the main screen and each of
 * its bottom tabs, and saves each screen (its PNG and the size and place of its views) under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppRun : AppTest() {
    private val screens = ScreenCheck(File("target/screens").apply { mkdirs() })

    @Test
    fun run() {
        screens.look(launch(SplashActivity::class.java))
        val onboarding = launch(OnboardingActivity::class.java, nextStarted())
        screens.look(onboarding)
        // The onboarding activity's own ViewModelProvider returns the activity's stored
        // OnBoardingViewModel, so the register runs in place of a button press.
        ViewModelProvider(onboarding)[OnBoardingViewModel::class.java].guestRegister()
        val main = launch(MainActivity::class.java, nextStarted())
        // Each tab name is passed to `showTab` and also ends the file name of its pictures.
        for (tab in listOf("HOME", "INBOX", "DAILY_CONTENT", "LIBRARY", "ACCOUNT")) {
            showTab(main, tab)
            screens.look(main, "MainActivity-$tab")
        }
    }
}
