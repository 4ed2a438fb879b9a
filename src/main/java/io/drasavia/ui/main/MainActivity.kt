/*
 * Hosts the bottom-navigation screen and routes each incoming link into it. onCreate places the
 * fragment for the view model's selected tab, draws the Compose bottom bar, routes the launch
 * intent through processActionScheme, and then starts AppsFlyer, or stops it when sharing is
 * refused. onNewIntent repeats the routing for later intents. Deep-link, push and local-push
 * extras go to separate handlers; each handler first tries to read AppsFlyer-style query
 * parameters and falls back to openScheme. Invite links are redeemed through the friend-invitee
 * API and opened in a web view, and the invite token and event channel fields are shared with
 * AppsFlyerDeepLinkListener.
 */
package io.drasavia.ui.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.transition.Fade
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.appsflyer.deeplink.DeepLink
import dagger.hilt.android.AndroidEntryPoint
import app.vector.ActivityStarter
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.analysis.appsFlyerReceiveNotificationEvent
import io.drasavia.analysis.appsFlyerDeepLinkEvent
import io.drasavia.analysis.baseEventParameter
import io.drasavia.core.Config
import io.drasavia.databinding.ActivityMainBinding
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.isNotEmptyFunc
import io.drasavia.library.extensions.showSnackBar
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.ContentPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.component.BubbleHelper
import io.drasavia.ui.component.PopupHolder
import io.drasavia.ui.main.account.AccountFragment
import io.drasavia.ui.main.library.LibraryFragment
import io.drasavia.ui.menu.MenuFragment
import io.drasavia.ui.screens.home.HomeFragment
import io.drasavia.ui.screens.inbox.InboxComposeFragment
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.MemoryLeakCleaner
import io.drasavia.utils.getContext
import io.drasavia.utils.openScheme
import java.lang.ref.WeakReference
import java.net.URLDecoder
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.Pair

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val viewModel by viewModels<MainViewModel>()
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Decoded invite token written by AppsFlyerDeepLinkListener; fromGcm falls back to it when the
     * push URL carries no deep_link_sub1.
     */
    var mInviteToken: String? = null
    lateinit var binding: ActivityMainBinding

    private val handler = Handler()

    /**
     * Set by the first back press and cleared 2000 ms later; a second press inside that window
     * leaves the activity.
     */
    private var doubleBackToExitPressedOnce = false

    /**
     * Last af_channel seen by the deep-link listener; fromGcm uses it when the push URL has no
     * channel of its own.
     */
    var mEventChannel: String? = null
    /**
     * Only AppsFlyerDeepLinkListener reads or writes this flag; while it is true, redemption of
     * direct-link invites is skipped.
     */
    var isTestFromGcm = false

    /**
     * The callback ignores the result, so granting or refusing changes nothing in this activity.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * Query keys copied from AppsFlyer links into the parameters for openAppsFlyerDeepLink; both
     * collectors fill a LinkedHashMap, so this order is kept in the opened URI.
     */
    private val appsFlyerDeepLinkKeys = listOf(
        "c",
        "af_ad",
        "pid",
        "af_channel",
        "deep_link_value"
    )
    private lateinit var referrerClient: InstallReferrerClient

    private fun checkNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); earlier
        // versions return without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            // 사용자가 이전에 거부한 적이 있는 경우
            return
        }

        // 실제 권한 요청 (처음이거나 "다시 묻지 않기"를 선택하지 않은 경우)
        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    internal fun collectDeepLinkParams(deepLinkObj: DeepLink): Map<String, String> {
        val collected = linkedMapOf<String, String>()
        appsFlyerDeepLinkKeys.forEach { key ->
            deepLinkObj.getStringValue(key)?.takeIf { it.isNotBlank() }?.let { collected[key] = it }
        }
        deepLinkObj.getStringValue("af_dp")?.takeIf { it.isNotBlank() }?.let { collected["af_dp"] = it }
        deepLinkObj.deepLinkValue?.takeIf { it.isNotBlank() }?.let { deepLinkValue ->
            collected["deep_link_value"] = deepLinkValue
            // A value that fails to parse adds no inner parameters, but the keys already collected
            // are still returned.
            runCatching { Uri.parse(deepLinkValue) }.getOrNull()?.let { uri ->
                uri.queryParameterNames.forEach { name ->
                    val value = uri.getQueryParameter(name)?.takeIf { it.isNotBlank() } ?: return@forEach
                    collected.putIfAbsent(name, value)
                }
            }
        }
        return collected
    }


    /**
     * 푸시
     * @param gcmIntent
     */
    private fun fromDeepLink(gcmIntent: Intent) {
        // The extra is URL-decoded once before routing; if decoding throws, the error is printed
        // and the link is dropped.
        gcmIntent.getStringExtra("deeplinkurl")?.let {
            try {
                val decodedUrl = URLDecoder.decode(it, "UTF-8")
                if (!handleAppsFlyerDeepLink(decodedUrl)) {
                    openScheme(decodedUrl)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * GCM Push messege
     *
     * @param gcmIntent 인텐트
     */
    private fun fromGcm(gcmIntent: Intent) {
        // Push receipt is reported to AppsFlyer and NClick first; a failure there is caught, so
        // routing below still runs.
        try {
            val pushType = gcmIntent.getStringExtra("NOTIFICATION_PUSH_TYPE") ?: ""
            val pushNo = gcmIntent.getStringExtra("NOTIFICATION_PUSH_NO") ?: ""
            val values = baseEventParameter().apply {
                put("push_type", pushType)
                put("notificationId", pushNo)
            }
            appsFlyerReceiveNotificationEvent(values)
            nclick(
                NClick.RECEIVE_PUSH,
                menuType = pushNo
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val pushValue = gcmIntent.getStringExtra("NOTIFICATION_PUSH_URL")

        try {
            if (pushValue != null) {
                // The push URL's own af_channel wins over the stored channel. For example,
                // ...?af_channel=invite&deep_link_sub1=T goes to the invite branch with token T.
                val campaign = Uri.parse(pushValue).getQueryParameter("af_channel") ?: mEventChannel
                val url = gcmIntent.getStringExtra("SNS_URL")
                // An SNS_URL pointing at the invitee page sends the push to the non-invite branch,
                // even when the channel is invite.
                val pushTypeInvalid = url?.contains("/friend_invitation/invitee") ?: false
                if ("invite" == campaign && !pushTypeInvalid) {
                    try {
                        val refArray = Uri.parse(pushValue).getQueryParameters("deep_link_sub1")
                        // Only the first deep_link_sub1 value is used; when there is none, the
                        // stored token is tried, and a null token sends no request.
                        val inviteToken = if (refArray.size > 0) refArray[0] else mInviteToken
                        val coupon = Uri.parse(pushValue).getQueryParameter("deep_link_sub2")
                            ?: getToStringFromRes(R.string.coupon_reward_text)
                        trace("### mInviteToken fromGcm: $refArray, ${inviteToken}}")
                        inviteToken?.run {
                            sendWithMessage(
                                Api.service.getFriendInvitee(
                                    this,
                                    coupon
                                ),
                                {
                                    openInvitedURL(
                                        it.data.campaign.invitee.invitedUrl
                                    )
                                },
                                { _, code, message ->
                                    if (code == 408) {
                                        this@MainActivity.showToast(message)
                                    }
                                }
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // An SNS_URL containing app.onelink.me stops routing here, so the push URL is
                    // not opened.
                    if (url != null && url.contains("app.onelink.me")) {
                        return
                    }
                    val decodedUrl = URLDecoder.decode(pushValue, "UTF-8")
                    if (!handleAppsFlyerDeepLink(decodedUrl)) {
                        openScheme(decodedUrl)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * A subscription push is logged to NClick and as a SUBSCRIPTION_PUSH event with the user id as
     * affiliation. The push URL opens only when the push number differs from the last stored one,
     * so handling the same intent twice does not open it twice.
     */
    private fun fromLocalPush(gcmIntent: Intent) {

        // 정기결제 푸시 클릭
        if (gcmIntent.getBooleanExtra("LOCAL_SUBSCRIPTION_PUSH", false)
        ) {
            nclick(NClick.SUBSCRIPTION_PUSH)
            val param = bundleOf("method" to "subscription_push")
            param.putString("affiliation", UserPreference.userId)
            if (mFirebaseAnalytics != null) {
                mFirebaseAnalytics?.logEvent("SUBSCRIPTION_PUSH", param)
            }
        }

        val pushNo = gcmIntent.getStringExtra("NOTIFICATION_PUSH_NO")

        // A null number skips the URL entirely; the number is stored before decoding, so a failed
        // decode still counts as handled.
        if (pushNo != null && pushNo != AppPreference.pushNo) {
            AppPreference.pushNo = pushNo
            val pushValue = gcmIntent.getStringExtra("NOTIFICATION_PUSH_URL")
            if (pushValue != null) {
                try {
                    val decodedUrl = URLDecoder.decode(pushValue, "UTF-8")
                    if (!handleAppsFlyerDeepLink(decodedUrl)) {
                        openScheme(decodedUrl)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Subscribes the deep-link listener, then initialises and starts AppsFlyer with the conversion
     * listener and the key from resources; any exception is printed and startup continues.
     */
    private fun goToAppsFlyer() {
        val appsFlyer = AppsFlyerLib.getInstance()
        try {
            AppsFlyerLib.getInstance()
                .subscribeForDeepLink(AppsFlyerDeepLinkListener(this@MainActivity))
            val conversionDataListener = AppsFlyerConversionListenerImpl()

            appsFlyer.init(
                getToStringFromRes(R.string.appsflyer_key),
                conversionDataListener,
                this@MainActivity
            )
            appsFlyer.start(this@MainActivity)

            // AppUserId is read back from AppsFlyer properties, so the customer user id is set
            // only when it differs from the stored one.
            val currentId = AppsFlyerProperties.getInstance().getString(
                "AppUserId"
            )
            if (currentId != UserPreference.userId) {
                appsFlyer.setCustomerUserId(UserPreference.userId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false for null, blank or unparsable text, which makes callers fall back to
     * openScheme.
     */
    private fun handleAppsFlyerDeepLink(url: String?): Boolean {
        val uri = url?.takeIf { it.isNotBlank() }?.let {
            runCatching { Uri.parse(it) }.getOrNull()
        } ?: return false
        return handleAppsFlyerDeepLink(uri)
    }

    /**
     * init intent'
     * 기존의 사용하는값들을 초기화 한다.
     * @param intentExtraName
     */
    private fun initIntentExtra(intentExtraName: String) {
        // Clears the pending continue scheme and sets the handled flag to false on the activity's
        // own intent (getIntent), which may differ from the one passed to processActionScheme.
        ContentPreference.continueScheme = ""
        intent.putExtra(intentExtraName, false)
    }

    /**
     * 스킴처리부분을 액션 처리한다.
     *
     */
    private fun processActionScheme(intent: Intent) {
        try {
            // Only the first matching source is handled, in this order: fromdeeplink, GCM,
            // LOCAL_RENTAL_PUSH, LOCAL_SCHEME, then the intent's data URI.
            val fromGcm = intent.getBooleanExtra("GCM", false)
            val fromLocalRentalPush = intent.getBooleanExtra("LOCAL_RENTAL_PUSH", false)
            if (intent.getBooleanExtra("fromdeeplink", false)) {
                fromDeepLink(intent)
                initIntentExtra("fromdeeplink")
            } else if (fromGcm) {
                fromGcm(intent)
                initIntentExtra("GCM")
            } else if (fromLocalRentalPush) {
                fromLocalPush(intent)
                initIntentExtra("LOCAL_RENTAL_PUSH")
            } else if (intent.getBooleanExtra("LOCAL_SCHEME", false)) {
                // mainSchemeListener sets LOCAL_SCHEME after storing the target tab and scheme
                // type in the view model, so redrawing the fragment is enough here.
                startReplaceFragment()
            } else {
                intent.data?.let { data ->
                    if (handleAppsFlyerDeepLink(data)) {
                        // A data URI that was routed as an AppsFlyer link is cleared, so the same
                        // intent does not route it again.
                        intent.data = null
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels the bubble timer and dismisses the popup, then shows the fragment for the view
     * model's selected tab, passing it the pending scheme type.
     */
    private fun startReplaceFragment() {
        try {
            BubbleHelper.timer?.let {
                it.cancel()
                BubbleHelper.timer = null
            }
            if (PopupHolder.popupWindow != null && PopupHolder.popupWindow!!.isShowing) {
                PopupHolder.popupWindow?.dismiss()
            }
            PopupHolder.popupWindow = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val bottomNavItem = viewModel.selectedItem
        val schemeType = viewModel.schemeType

        // Each tab logs a GLOBAL_MENU click with its name. The daily tab passes the scheme type as
        // the intentItemCode argument, while the other tabs take it in their constructor.
        val selectedFragment = when (bottomNavItem) {
            BottomNavItem.HOME -> {
                nclick(NClick.GLOBAL_MENU, menuType = "home")
                HomeFragment(schemeType)
            }

            BottomNavItem.INBOX -> {
                nclick(NClick.GLOBAL_MENU, menuType = "inbox")
                InboxComposeFragment(schemeType)
            }

            BottomNavItem.DAILY_CONTENT -> {
                nclick(NClick.GLOBAL_MENU, menuType = "daily")
                MenuFragment().apply {
                    arguments = Bundle().apply {
                        putString("intentTitle", this@MainActivity.getString(bottomNavItem.textResId))
                        putString("intentKeyword", "all_comic/daily")
                        putString("intentItemCode", schemeType)
                        putBoolean("fromBottomNav", true)
                    }
                }
            }

            BottomNavItem.LIBRARY -> {
                nclick(NClick.GLOBAL_MENU, menuType = "library")
                LibraryFragment(schemeType)
            }

            BottomNavItem.ACCOUNT -> {
                nclick(NClick.GLOBAL_MENU, menuType = "account")
                AccountFragment(schemeType)
            }
        }
        // Every call builds a new fragment instance, so isAdded is false and the frame is
        // replaced, tagged with the tab name.
        supportFragmentManager.beginTransaction().apply {
            if (selectedFragment.isAdded) {
                show(selectedFragment)
            } else {
                replace(
                    R.id.fragmentFrame,
                    selectedFragment,
                    bottomNavItem.name
                )
            }
        }.commit()
    }

    internal fun openAppsFlyerDeepLink(deepLinkValue: String, params: Map<String, String>) {
        val uri = runCatching {
            val builder = Uri.parse(deepLinkValue).buildUpon()
            params.forEach { (key, value) ->
                builder.appendQueryParameter(key, value)
            }
            builder.build()
        }.getOrNull() ?: return

        appsFlyerDeepLinkEvent(params)
        openScheme(uri.toString())
    }

    /**
     * 초대 URL 을 웹뷰 화면으로 연다.
     * @param url
     */
    internal fun openInvitedURL(url: String) {
        // Opens EmptyActivity hosting WebViewFragment for the URL with FLAG_ACTIVITY_NEW_TASK; the
        // intent is started only if ActivityStarter.start returns a Context.
        url.isNotEmptyFunc {
            val bundle: Bundle =
                WebViewFragment.getBundle(url, "", true, "") ?: Bundle()
            bundle.putString(
                "FRAGMENT",
                WebViewFragment::class.java.canonicalName
            )
            val context: Context? = url.getContext()
            val refContext = WeakReference(context)
            val intent =
                Intent(refContext.get(), EmptyActivity::class.java)
            (ActivityStarter.start(
                intent,
                bundle,
                Intent.FLAG_ACTIVITY_NEW_TASK,
                refContext
            ) as? Context)?.startActivity(intent)
        }
    }

    private fun onBottomNavSelected(item: BottomNavItem) {
        // Tapping the tab that is already selected does nothing.
        if (viewModel.selectedItem != item) {
            viewModel.updateSelectedItemAndType(item)
            startReplaceFragment()
        }
    }

    private fun openPlayStore() {
        Config.openAppInPlayStore(this@MainActivity)
    }

    fun mainSchemeListener(pair: Pair<String, String>) {
        // Receives MAIN_SCHEME events as a (tab key, scheme type) pair. When another activity is
        // on top, it relaunches MainActivity with LOCAL_SCHEME, so processActionScheme redraws the
        // tab once this activity is in front again.
        viewModel.updateSelectedItemAndType(BottomNavItem.getBottomNavItem(pair.first), pair.second)
        if (BaseActivity.topActivity == this) {
            startReplaceFragment()
        } else {
            // 다른 화면이 위에 있으면 MainActivity 를 다시 띄워서 처리한다.
            delayed({
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtras(bundleOf("LOCAL_SCHEME" to true))
                startActivity(intent, null)
            })
        }
    }

    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }
        this.doubleBackToExitPressedOnce = true
        showToast(getToStringFromRes(R.string.toast_back_button_notice), Toast.LENGTH_SHORT, Gravity.BOTTOM)

        // The reset runs on this activity's handler after 2000 ms, ending the window for a second
        // press.
        handler.postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
    }

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly; it reloads
     * the app driver when userId changes to a non-empty value.
     */
    private val listener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "userId" && UserPreference.userId.isNotEmpty()) {
                viewModel.getAppDriver()
            }
        }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        trace("### MULTI onConfigurationChanged")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Cleared on each creation; the deferred-link path of the deep-link listener sets it back
        // to true.
        AppPreference.isStartSnsInvite = false

        val fade = Fade()
        fade.excludeTarget(android.R.id.statusBarBackground, true)
        fade.excludeTarget(android.R.id.navigationBarBackground, true)

        startReplaceFragment()

        binding.activityMainNavigation.setContent {
            // Inbox availability is collected only while the lifecycle is at least STARTED.
            val inboxUseable = viewModel.inboxGettable.collectAsStateWithLifecycle()

            AppTheme(false) {
                Column(
                    modifier = Modifier.background(color = colorResource(R.color.defaultWhite)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    BottomNavigationBar(
                        viewModel.selectedItem,
                        inboxUseable.value
                    ) { onBottomNavSelected(it) }
                }
            }
        }

        addEventReceiver(this, "MAIN_SCHEME") {
            // The generic cast is unchecked, so only a payload that is not a Pair at all throws
            // here.
            @Suppress("UNCHECKED_CAST")
            mainSchemeListener(it as Pair<String, String>)
        }

        if (Config.isOptionalUpdate) {
            // The flag is cleared before the snackbar is shown, so the update prompt appears once
            // per set flag.
            Config.isOptionalUpdate = false
            showSnackBar(
                this,
                getToStringFromRes(R.string.update_message), 
                getToStringFromRes(R.string.snackbar_update) 
                        to
                        {
                            openPlayStore()
                        }, 
                getToStringFromRes(R.string.common_complete_text) to null
            )
        }

        val id = UserPreference.userId
        // Crash reports carry the member id; "0" (no member yet) clears it.
        if (!TextUtils.equals(id, "0")) {
            FirebaseCrashlytics.getInstance().setUserId(id)
        } else {
            FirebaseCrashlytics.getInstance().setUserId("")
        }

        // The launch intent is routed before AppsFlyer is set up below.
        processActionScheme(intent)
        viewModel.readyTapjoy()

        // 알림 권한 팝업(33 이상)
        checkNotificationPermission()

        AppPreference.isShowFinishRecommendPopup = true

        try {
            if (AppPreference.appNoShareInformation) {
                // When the user refuses information sharing, AppsFlyer is stopped instead of
                // started.
                AppsFlyerLib.getInstance().stop(AppPreference.appNoShareInformation, this)
            } else {
                goToAppsFlyer()
            }
            referrerClient = InstallReferrerClient.newBuilder(this).build() 
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // The connection is ended in the setup callback, whatever response code it
                    // reports.
                    referrerClient.endConnection()
                }

                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE)
        // The listener watches only the pref file; onDestroy unregisters it.
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)

        // The listener fires only on later changes, so a user id that is already stored loads the
        // app driver here.
        if (UserPreference.userId.isNotEmpty()) {
            viewModel.getAppDriver()
        }

        viewModel.coinRecovery()
    }

    override fun onDestroy() {
        super.onDestroy()
        MemoryLeakCleaner.clean(this)
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Each new intent re-sends the stored device token to AppsFlyer as its uninstall token
        // before the intent is routed.
        AppsFlyerLib.getInstance().updateServerUninstallToken(
            applicationContext,
            AppPreference.deviceToken
        )

        processActionScheme(intent)
    }

    private var isBackRecommendPopup = true
    override fun onPause() {
        super.onPause()

        try {
            // This is the same cleanup as in startReplaceFragment, so no bubble timer or popup is
            // kept while the screen is paused.
            BubbleHelper.timer?.let {
                it.cancel()
                BubbleHelper.timer = null
            }
            if (PopupHolder.popupWindow != null && PopupHolder.popupWindow!!.isShowing) {
                PopupHolder.popupWindow?.dismiss()
            }
            PopupHolder.popupWindow = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        isBackRecommendPopup = true
    }

    override fun onStart() {
        super.onStart()

        // The foreground refresh needs all three: the request is not being ignored, the app was
        // started from the launcher, and an access token exists. config is called before
        // appForegrounded.
        if (!AppPreference.isIgnoreReturnedToForegroundRequest &&
            AppPreference.hasStartedFromLauncher &&
            UserPreference.accessToken.isNotEmpty()
        ) {
            with(viewModel) {
                config()
                appForegrounded()
            }
        }
    }

    private fun handleAppsFlyerDeepLink(uri: Uri): Boolean {
        val deepLinkLikeValues = linkedMapOf<String, String>()
        appsFlyerDeepLinkKeys.forEach { key ->
            uri.getQueryParameter(key)?.takeIf { it.isNotBlank() }?.let {
                deepLinkLikeValues[key] = it
            }
        }
        uri.getQueryParameter("af_dp")?.takeIf { it.isNotBlank() }?.let {
            deepLinkLikeValues["af_dp"] = it
        }

        val deepLinkValue = deepLinkLikeValues["deep_link_value"] ?: uri.getQueryParameter("af_dp")
        ?: return false

        deepLinkLikeValues["deep_link_value"] = deepLinkValue
        openAppsFlyerDeepLink(deepLinkValue, deepLinkLikeValues)
        return true
    }
}
