/*
 * Runs the onboarding screen and hands off to MainActivity once the user proceeds. On a first run,
 * the screen's callback starts a guest registration. Success of that registration, seen through
 * the view model's loading state, triggers the app-launch call and a deferred Facebook app-link
 * fetch. That fetch may replace the activity's intent before updateCheck receives
 * onBoardPostProcessing. onBoardPostProcessing forwards the current intent's action, data and
 * extras to MainActivity and finishes this activity.
 */
package io.drasavia.ui.main.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.facebook.applinks.AppLinkData
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.analysis.ga4SessionStartTypeEvent
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.library.extensions.unduplicateState
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.common.compose.ErrorDialog
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.OnBoardingLoadingState
import io.drasavia.ui.main.OnBoardingViewModel
import io.drasavia.ui.main.onboarding.compose.OnBoardingScreen
import io.drasavia.ui.search.view.LoadingIndicator
import io.drasavia.utils.updateCheck
import java.net.URLEncoder
import kotlinx.coroutines.launch
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

class OnboardingActivity : Hilt_OnboardingActivity() {

    val viewModel: OnBoardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val scope = rememberCoroutineScope()
            // Collected with lifecycle awareness and used as the key at 55, so the state's effect
            // reruns each time the value changes.
            val loadingState by viewModel.guestRegisterLoadingState.collectAsStateWithLifecycle()

            // Keyed on Unit, so the preference writes happen when this content first enters
            // composition, before any tap on the screen.
            LaunchedEffect(Unit) {
                scope.launch {
                    viewModel.saveIsSelectedAuto(true)
                    AppPreference.showHomeTutorial = true
                    AppPreference.showHomeContentTutorial = true
                }
            }

            // Only Success passes the check, so only a completed guest registration leads to the
            // app-launch call and the deferred-link fetch; Loading and Error are handled by the UI
            // below.
            LaunchedEffect(loadingState) {
                if (loadingState == OnBoardingLoadingState.Success) {
                    viewModel.appLaunch()
                    setDeepLink()
                }
            }

            AppTheme(false) {
                OnBoardingScreen {
                    unduplicateState {
                        // Only the first run registers a guest and waits for Success at 55; later
                        // runs skip the deferred-link fetch and go straight to MainActivity.
                        if (Config.isFirstRun()) {
                            viewModel.guestRegister()
                        } else {
                            onBoardPostProcessing()
                        }
                    }
                }

                if (loadingState == OnBoardingLoadingState.Loading) {
                    LoadingIndicator.show(color = Color.Transparent)
                }

                // Error is matched by type, while Loading and Success are compared by equality;
                // dismissing resets the state so the user can tap again.
                if (loadingState is OnBoardingLoadingState.Error) {
                    val errorMessage = stringResource(
                        id = R.string.errorCheckNetwork
                    )

                    ErrorDialog(
                        message = errorMessage,
                        onDismiss = {
                            viewModel.resetGuestRegisterLoadingState()
                        }
                    )
                }
            }
        }
    }

    /**
     * Reads whatever intent is current, including one set by onNewIntent or setDeepLink, so
     * MainActivity sees the deep-link extras; finish removes onboarding from the back stack.
     */
    private fun onBoardPostProcessing() {
        AppPreference.showOnboarding = false
        val intent = intent
        val mainIntent = Intent(this, MainActivity::class.java).apply {
            action = intent.action
            data = intent.data
            if (intent.extras != null) {
                putExtras(intent.extras!!)
            }
        }
        startActivity(mainIntent)
        finish()
    }

    private fun setDeepLink() {
        AppLinkData.fetchDeferredAppLinkData(
            this,
            object : AppLinkData.CompletionHandler {
                override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
                    // A null result means there is no deferred link; both cases still reach
                    // updateCheck at 123.
                    if (appLinkData != null) {
                        val deeplinkurl = appLinkData.targetUri.toString()
                        val intent = Intent()
                        intent.putExtra("fromdeeplink", true)
                        intent.putExtra("deeplinkurl", deeplinkurl)
                        intent.putExtra("deeplinkreferer", "Facebook")
                        // The new Intent has no action or data, so after this swap only the three
                        // deep-link extras reach MainActivity.
                        this@OnboardingActivity.intent = intent
                        ga4SessionStartTypeEvent("facebook")
                        // Encoding keeps the URL's own separators from splitting the keyword, e.g.
                        // "a?b=1" becomes "a%3Fb%3D1" before "&referer=facebook" is appended.
                        val encodedDeeplinkUrl = URLEncoder.encode(deeplinkurl, "UTF-8")
                        nclick(NClick.DEEPLINK, keyword = "$encodedDeeplinkUrl&referer=facebook")
                    }
                    updateCheck(this@OnboardingActivity, ::onBoardPostProcessing)
                }
            }
        )
    }

    /**
     * Storing the newest intent makes onBoardPostProcessing forward it instead of the launch
     * intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // The remote-config test group goes where other screens put their keyword.
        lcs(
            LCS.INTRO,
            keyword = RemoteConfigSet.testGroupName
        )
    }
}
