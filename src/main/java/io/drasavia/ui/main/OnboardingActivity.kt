/*
 * Runs the onboarding screen shown before the main screen: it fills in the notice text with links
 * to the terms of use and the privacy policy, and one button moves the user on. On a first run the
 * button registers a guest account with agreement flags that follow which terms are visible. After
 * a successful registration it sends the launch and foreground calls, looks for a deferred
 * Facebook deep link, and then passes onBoardPostProcessing to an update check.
 * onBoardPostProcessing clears the onboarding flag and hands the activity's current intent, which
 * may have been replaced by a deep link intent, to MainActivity.
 */
package io.drasavia.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.facebook.applinks.AppLinkData

import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.analysis.ga4SessionStartTypeEvent
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.core.TermsKindsVisibility
import io.drasavia.databinding.ActivityOnboardingBinding
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.replace
import io.drasavia.library.extensions.safeClick
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.BubbleHelper as LoadingIndicator
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.getContext
import io.drasavia.utils.updateCheck

import java.net.URLEncoder
import java.util.Locale

class OnboardingActivity : BaseActivity() {

    //region View

    private lateinit var binding: ActivityOnboardingBinding

    private fun createTextView() {
        binding.onboardingTitle.text = getToStringFromRes(R.string.onboarding_title)
        binding.onboardingNotice.text = getToStringFromRes(R.string.onboarding_notice)
        binding.onboardingHtmltext.text = getToStringFromRes(R.string.onboarding_htmltext)

        // Both links open the same way: the WebView bundle, or an empty one if getBundle returns
        // null, gets a FRAGMENT key naming WebViewFragment, and EmptyActivity is started with it
        // in a new task. Only the URL differs from the link below.
        binding.onboardingHtmltext.replace(getToStringFromRes(R.string.text_terms_of_use), colorRes = R.color.blue) {
            val bundle = WebViewFragment.getBundle(
                Config.linkTermsOfUse,
                getString(R.string.dialog_title_single),
                useFullScreen = true
            ) ?: Bundle()
            bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
            val webViewIntent = Intent(getContext(this), EmptyActivity::class.java)
            webViewIntent.putExtras(bundle)
            webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            getContext(this)?.startActivity(webViewIntent)
        }

        binding.onboardingHtmltext.replace(getToStringFromRes(R.string.ga_policy), colorRes = R.color.blue) {
            val bundle = WebViewFragment.getBundle(
                Config.linkPrivacyPolicy,
                getString(R.string.dialog_title_single),
                useFullScreen = true
            ) ?: Bundle()
            bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
            val webViewIntent = Intent(getContext(this), EmptyActivity::class.java)
            webViewIntent.putExtras(bundle)
            webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            getContext(this)?.startActivity(webViewIntent)
        }

        binding.onboardingButton.text = getToStringFromRes(R.string.onboarding_button_language)
    }

    //endregion

    //region Api

    private fun getLanguage(systemLanguageCode: String) {
        createTextView()
    }

    private fun guestRegister() {
        // The loading indicator is shown only while the activity is not finishing; the error
        // callback and onBoardPostProcessing both hide it.
        if (!isFinishing) {
            LoadingIndicator.show(this, 2, 10000L)
        }

        val guestTermsOfUse: String
        val termsOfUse: String
        // For each agreement exactly one of the guest and regular flags is "Y" and the other is
        // empty, chosen by whether the guest variant of that term is visible; marketing is "Y"
        // only when its term is visible.
        if (TermsKindsVisibility.GuestTermsOfUse.isVisibility()) {
            guestTermsOfUse = "Y"
            termsOfUse = ""
        } else {
            termsOfUse = "Y"
            guestTermsOfUse = ""
        }
        val guestPrivacyCollectionAndUse: String
        val privacyCollectionAndUse: String
        if (TermsKindsVisibility.GuestPrivacyCollectionAndUse.isVisibility()) {
            guestPrivacyCollectionAndUse = "Y"
            privacyCollectionAndUse = ""
        } else {
            privacyCollectionAndUse = "Y"
            guestPrivacyCollectionAndUse = ""
        }
        val guestReceiveMarketing = if (TermsKindsVisibility.ReceiveMarketing.isVisibility()) "Y" else ""

        // The flags are passed by position, guest first for the terms pair but regular first for
        // the privacy pair, so reordering them changes which parameter gets each flag.
        sendWithMessage(
            Api.service.guestRegister(
                guestTermsOfUse,
                termsOfUse,
                privacyCollectionAndUse,
                guestPrivacyCollectionAndUse,
                agreementC = guestReceiveMarketing
            ),
            {
                appLaunch()
                // Fetch the deferred Facebook deep link
                AppLinkData.fetchDeferredAppLinkData(this) { data ->
                    if (data != null) {
                        // When a deferred link exists, the activity's intent is replaced by one
                        // that holds only the deep link extras, so onBoardPostProcessing forwards
                        // these to MainActivity.
                        val targetUri = data.targetUri.toString()
                        val intent: Intent = Intent().apply {
                            putExtra("fromdeeplink", true)
                            putExtra("deeplinkurl", targetUri)
                            putExtra("deeplinkreferer", "Facebook")
                        }

                        this@OnboardingActivity.intent = intent
                        ga4SessionStartTypeEvent("facebook")
                        nclick(NClick.DEEPLINK, keyword = "${URLEncoder.encode(targetUri, "UTF-8")}&referer=facebook")
                    }
                    // Runs whether or not a link was found, and is the only step on the success
                    // path that leads to onBoardPostProcessing.
                    updateCheck(this, ::onBoardPostProcessing)
                }
            },
            { _: String, errorCode: Int, _: String ->
                LoadingIndicator.hide()
                // An error code of 409 also resets stored preferences before the dialog; with any
                // other code only the dialog is shown, and the user stays here and can tap again.
                if (errorCode == 409) {
                    AppPreference.resetCommit()
                }
                CGDialog(getContext(this)!!, isCancelable = false)
                    .set(
                        title = getContext(this)?.resources!!.getString(R.string.dialog_title_single),
                        message = getString(R.string.dialog_error),
                        positiveText = getContext(this)!!.getString(R.string.ok)
                    )
                    .show()
            }
        )
    }

    //endregion

    //region Logic

    private fun appLaunch() {
        send(Api.service.appLaunched())
        send(Api.service.appForegrounded())
    }

    //endregion

    fun onBoardPostProcessing() {
        LoadingIndicator.hide()
        AppPreference.showOnboarding = false

        // The action, data and extras of the current intent are copied to MainActivity, so a link
        // that arrived at start, through onNewIntent or through the deferred lookup carries
        // through; finish then closes onboarding.
        intent.also {
            val main = Intent(this@OnboardingActivity, MainActivity::class.java).apply {
                action = it.action
                data = it.data
                if (it.extras != null) {
                    putExtras(it.extras!!)
                }
            }
            startActivity(main)
        }
        finish()
    }

    //region LifeCycle

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val systemLanguageCode = Locale.getDefault().language

        getLanguage(systemLanguageCode)

        binding.onboardingButton.safeClick {
            // On a first run a guest account is registered first; on later runs the user goes
            // straight to MainActivity.
            if (Config.isFirstRun()) {
                guestRegister()
            } else {
                onBoardPostProcessing()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes the newest intent the one that onBoardPostProcessing forwards.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume and tagged with the remote config test group name.
        lcs(LCS.INTRO, screenName = RemoteConfigSet.testGroupName)
    }

    //endregion
}
