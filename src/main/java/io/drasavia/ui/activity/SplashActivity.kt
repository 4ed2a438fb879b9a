package io.drasavia.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.account.myaccount.sign.activity.LegacyMemberSingInActivity
import io.drasavia.ui.main.onboarding.OnboardingActivity
import kotlinx.coroutines.launch

/**
 * Launcher: reports the launch, reads the config, then after a short delay opens the legacy
 * sign-in (a legacy user whose token exchange failed), onboarding (first run) or MainActivity.
 */
class SplashActivity : BaseActivity() {

    private val viewModel: SplashViewModel by viewModels()

    companion object {
        private const val SPLASH_DELAY_MS = 1000L

        // These return Unit as Any because SplashDelayedAction returns their result.
        @JvmStatic
        fun launchLegacySignIn(activity: SplashActivity): Any = activity.launch(LegacyMemberSingInActivity::class.java)

        @JvmStatic
        fun launchOnboarding(activity: SplashActivity): Any = activity.launch(OnboardingActivity::class.java)

        @JvmStatic
        fun launchMainActivity(activity: SplashActivity): Any = activity.launch(MainActivity::class.java)
    }

    /**
     * Finishing here takes the splash off the back stack, so Back from the next screen does not
     * return to it.
     */
    private fun launch(target: Class<*>) {
        // Forwards the launch data (push or deep link extras) to the next screen.
        val next = Intent(this, target).apply {
            action = intent.action
            data = intent.data
            intent.extras?.let { putExtras(it) }
        }
        startActivity(next)
        finish()
    }

    /**
     * The selector is read by SplashDelayedAction. Here 0 follows a failed legacy exchange, 1 a
     * first run or pending onboarding, and 2 the normal start.
     */
    private fun proceed(selector: Int) {
        window.decorView.postDelayed({ SplashDelayedAction(this, selector).invoke() }, SPLASH_DELAY_MS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash is never covered by the consent or password screen; the next screen shows it.
        setCensentsProcess(false)
        super.onCreate(savedInstanceState)
        window.decorView.setBackgroundResource(R.color.splash_background)
        // Marks that this start came through the launcher screen.
        AppPreference.hasStartedFromLauncher = true

        viewModel.appLaunched()
        viewModel.getConfig()
        viewModel.deleteForUserId()

        // A legacy user waits for the token exchange. The collector is set up before the request
        // is posted, and each Success or Error state schedules the move on.
        if (Config.isLegacyDrasaviaUser) {
            lifecycleScope.launch {
                viewModel.uiState.collect { state ->
                    when (state) {
                        is SplashUiState.Success -> proceed(2)
                        is SplashUiState.Error -> proceed(0)
                        else -> Unit
                    }
                }
            }
            viewModel.postConvertDrasaviaLegacyExchangeToken()
        } else if (Config.isFirstRun || AppPreference.showOnboarding) {
            proceed(1)
        } else {
            proceed(2)
        }
    }
}
