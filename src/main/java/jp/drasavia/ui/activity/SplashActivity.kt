/*
 * Runs the startup sequence shown while the app launches, then hands off to MainActivity. onCreate
 * sets up device prefs, config and tracking, and on first start fetches a deferred Facebook app
 * link; every branch then goes to the storage permission check. Once the check passes, the
 * advertising ID is fetched and initView posts the first message to SequenceHandler. Each later
 * step (user setup or guest registration, app info and version check, update popup, launcher ad
 * lookup, main screen) is started by a message code posted to that handler, so the steps run one
 * at a time on the main thread. A delayed fallback message and the isStartedActivity flag keep the
 * chain moving while letting the ad step run only once.
 */
package jp.drasavia.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.material.snackbar.Snackbar
import com.singular.sdk.Singular

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import jp.drasavia.R
import jp.drasavia.ad.launcher.ADManager
import jp.drasavia.ad.reward.VideoRewardUtil
import jp.drasavia.core.DrasaviaApplication
import jp.drasavia.core.DrasaviaState
import jp.drasavia.core.Constant
import jp.drasavia.core.GlobalConfig
import jp.drasavia.core.GlobalInfoPath
import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.data.constant.NClickArea
import jp.drasavia.debug.DebugNotification
import jp.drasavia.manager.EventManager
import jp.drasavia.manager.InitManager
import jp.drasavia.manager.LoginManager
import jp.drasavia.manager.PreferenceManager
import jp.drasavia.manager.TweenManager
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.NetworkState
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.orm.dao.DownloadDAO
import jp.drasavia.orm.dao.NewItemDAO
import jp.drasavia.orm.dao.VodDownloadDAO
import jp.drasavia.singular.SingularEventLogEventNameEnum
import jp.drasavia.singular.SingularEventLogKeyEnum
import jp.drasavia.singular.continuousAttendance
import jp.drasavia.singular.makeDAUEvent
import jp.drasavia.singular.makeJsonObject
import jp.drasavia.singular.sendEventLog
import jp.drasavia.test.SplashActivityTestCode
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.ui.common.dialog.PopupDialog
import jp.drasavia.ui.main.MainActivity
import jp.drasavia.utils.DebugLog
import jp.drasavia.utils.JSONUtil
import jp.drasavia.utils.NClickUtil

import org.json.JSONException
import org.json.JSONObject

class SplashActivity : BaseActivity() {
    /**
     * Message codes are the msg.what values that SequenceHandler switches on. Each code names one
     * step of the startup chain.
     */
    companion object {
        private const val START_APPLICATION_SETTING = 0 // 初期処理
        private const val START_MAIN_ACTIVITY = 1 // メインへ
        private const val CHECK_LAUNCHER_AD_INFO = 2 // ランチャー広告のチェック
        private const val REMOVE_ACTIVITY = 3 // 終了
        private const val START_UPDATE_MARKET = 4 // 通常の更新ポップ
        private const val START_FORCE_UPDATE_MARKET = 5 // 強制更新ポップ
        private const val LORDING_LAUNCHER_AD = 6 // ランチャー広告のロード
        /**
         * Request code passed to requestPermissions for the storage permissions.
         * onRequestPermissionsResult only reacts to results carrying this code.
         */
        private const val MY_PERMISSIONS_REQUEST_READ_CONTACTS = 100
    }

    /**
     * Fade-out tween for the logo, built in onCreate. onDestroy destroys it and clears the
     * reference.
     */
    private var tweenFadeOut: TweenManager.TweenObject? = null

    /**
     * Set by the first checkLauncherADInfo call. Later CHECK_LAUNCHER_AD_INFO messages (from the
     * 1.5 s fallback, guest registration or the update popup's "no") return at once, so the ad
     * load and the main screen start happen only once.
     */
    private var isStartedActivity = false

    /**
     * Filled by the deferred app link callback on first start. When present, startMainActivity
     * launches it instead of building an intent from the launch intent.
     */
    private var deepLinkIntent: Intent? = null

    /**
     * Created only in debug mode. When set, it overrides the min and max version codes used for
     * the update popup decision.
     */
    private var testCode: SplashActivityTestCode? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs InitManager's load here only when the application's own onCreate has not done it,
        // for example when the process starts straight into this activity.
        if (!DrasaviaApplication.isDoOnCreate) {
            InitManager.getIns().load(application)
        }
        if (DebugLog.isDebugMode) {
            DebugNotification.getIns().showNotification(applicationContext, GlobalInfoPath.getServerState(), R.drawable.ic_launcher)
            DebugNotification.getIns().settingBtnClickListener(applicationContext)
            testCode = SplashActivityTestCode(intent)
        }
        setContentView(R.layout.splash_activity)
        val ivLogo = findViewById<View>(R.id.ivLogo) as ImageView
        tweenFadeOut = TweenManager.instance.create(true).setTarget(ivLogo).setAlpha(1.0f, 0.0f).setDelay(0L).setDuration(800L)
        supportActionBar!!.hide()
        val bSkip: Boolean
        try {
            // Reads the tutorial flag with a default of true. Fullscreen is applied only when the
            // stored value is false.
            bSkip = PreferenceManager.instance.pref(DrasaviaApplication.getIns().applicationContext, "tutorial.dat").getBoolean("viewTotorial330", true)
            if (!bSkip) {
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            FacebookSdk.fullyInitialize()

            // On first start the permission check is reached only from inside the app link
            // callback, after the fetch finishes with or without a link. On later starts it runs
            // at once.
            if (DrasaviaState.isFirstStart) {
                if (deepLinkIntent == null) {
                    AppLinkData.fetchDeferredAppLinkData(this, AppLinkData.CompletionHandler { appLinkData ->
                        if (appLinkData != null) {
                            val targetUri = appLinkData.targetUri
                            "$targetUri"

                            // The deep link target is the "deeplinker" query parameter of the app
                            // link URI, passed to MainActivity with the referer "Facebook".
                            deepLinkIntent = Intent(this@SplashActivity, MainActivity::class.java)
                            deepLinkIntent!!.putExtra("fromdeeplink", true)
                            deepLinkIntent!!.putExtra("deeplinkurl", targetUri?.getQueryParameter("deeplinker"))
                            deepLinkIntent!!.putExtra("deeplinkreferer", "Facebook")

                            checkPermissionProcess()
                        } else {
                            // 実パターンのブランチか空打ちか
                            checkPermissionProcess()
                        }
                    })
                }
            } else {
                // 通常起動パターン
                checkPermissionProcess()
            }
        } catch (e: Exception) {
            // FB初期化に失敗パターン
            checkPermissionProcess()
        }


        // 画面幅から端末種別を保存する
        val device = PreferenceManager.instance.pref(applicationContext, "device.dat")
        // Buckets by smallest screen width in dp: 360 gives "phone", 600 gives "tablet7" (600 is
        // not below 600 but is below 720), and 800 gives "tablet10".
        if (application.resources.configuration.smallestScreenWidthDp < 600) {
            device.setString("tablet", "phone").save()
        }
        else if (application.resources.configuration.smallestScreenWidthDp < 720) {
            device.setString("tablet", "tablet7").save()
        }
        else {
            device.setString("tablet", "tablet10").save()
        }

        val review = PreferenceManager.instance.pref(applicationContext, "review.dat")
        // The default of true means only the first launch writes the initial review state. After
        // that initReview is stored as false and the counters are left alone.
        val initReview = review.getBoolean("initReview", true)
        if (initReview) {
            review.setBoolean("initReview", false).setBoolean("initComplete", false).setInt("countView", 0).save()
        }

        try {
            // The config request is fire-and-forget. Only on success is the JSON parsed into
            // GlobalConfig, and the video reward setup runs only if it has not been initialised
            // yet.
            ApiUtil.getURLtoConfig(applicationContext) { (_, isSuccess, ret) ->
                if (isSuccess) {
                    GlobalConfig.getIns().parserJson(ret)
                    if (!VideoRewardUtil.isInit()) {
                        VideoRewardUtil.init(this@SplashActivity)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Singular
        try {
            // Each Singular call failing is caught here so tracking can never stop the splash
            // flow.
            makeDAUEvent(this@SplashActivity)
            continuousAttendance(this@SplashActivity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so expired downloads are removed each time the screen comes back.
        limitDataDeleteProcess()
    }

    /**
     * 期限を過ぎているデータを消すようにするため
     */
    private fun limitDataDeleteProcess() {
        // The DAO deletes run on a background thread via AsyncTask. The task returns nothing and
        // has no completion step.
        object : AsyncTask<String, String, String>() {
            override fun doInBackground(vararg string: String): String? {
                DownloadDAO.getInstance().deleteLimitedAllArticle()
                VodDownloadDAO.getInstance(applicationContext).deleteLimitedData()
                return null
            }
        }.execute("")
    }

    /**
     * @return 未許可のストレージ権限をArrayで吐き出す
     */
    private val mustCheckPermission: Array<String>
        get() {
            val permissions = ArrayList<String>()
            if (isPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            if (isPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            return permissions.toTypedArray()
        }

    /**
     * loadAdId runs only when checkPermission reports that every permission is granted. Otherwise
     * the flow resumes from onRequestPermissionsResult.
     */
    private fun checkPermissionProcess() {
        if (checkPermission()) {
            loadAdId()
        }
    }

    /**
     * 広告IDのロード
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * The advertising ID lookup runs on the io scheduler. Both the success and error handlers call
     * initView on the main thread, so a failed lookup only leaves advertiginID unchanged and never
     * stops startup.
     */
    private fun loadAdId() {
        compositeDisposable.add(
            Observable.just(applicationContext)
                .subscribeOn(Schedulers.io())
                .map { p ->
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(p)
                    DrasaviaState.advertiginID = adInfo.id

                    return@map p
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    initView()
                }, { e ->
                    e.printStackTrace()

                    initView()
                })
        )
    }


    /**
     * initView
     */
    private fun initView() {
        DebugLog.v("CREATE ADID ORDER initView", DrasaviaState.advertiginID)

        NClickUtil.setBcookie(PreferenceManager.instance.pref(applicationContext, "setting.dat").getString("bcookie", ""))

        if ("" == NClickUtil.getBcookie() || null == NClickUtil.getBcookie()) {
            val newitemDao = NewItemDAO.getIns(applicationContext)
            NClickUtil.setBcookie(newitemDao!!.bcookei)
        }

        mSequenceHandler.sendEmptyMessage(START_APPLICATION_SETTING)
    }

    /**
     * アプリケーションの初期設定
     */
    private fun applicationInitSetting() {
        // The UUID is created before initLogin and before any guest registration, because the
        // snackbar retry resets it with resetUUID before registering again.
        GlobalInfoUser.createUUID()
        LoginManager.instance.initLogin(this)

        try {
            // 同期で既存ユーザでLogin判定
            if (!DrasaviaState.isGuestRegist) {
                startApplicationInfo()
                mSequenceHandler.sendEmptyMessageDelayed(CHECK_LAUNCHER_AD_INFO, 1500L)
            } else {
                // 未ログインであればゲスト申請
                if (NetworkState.getIns().isNetworkConnected) {
                    registGuestLogin()
                    ApiUtil.getApplicationInfo(applicationContext)
                } else {
                    showSnackbar(R.string.network_connect_err_msg)
                }
            }

            // The reminder popup time is stored only once, on the first launch where none exists
            // yet.
            if (!LoginManager.instance.isExistsRegistRemainderPopupTime) {
                LoginManager.instance.registRemainderPopupTime()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ******************************************************************************
    //  ゲストログインを登録する（失敗時はスナックバーから再実行）
    // ******************************************************************************
    private fun registGuestLogin() {
        // On success the guest flag is cleared and the sequence moves on, then the follow-up API
        // call runs. On failure only the retry snackbar appears, so the chain waits for the user.
        LoginManager.instance.registGuestLogin(
                object : LoginManager.RegistCallBackListener {
                    override fun onComplete() {
                        DrasaviaState.isGuestRegist = false
                        mSequenceHandler.sendEmptyMessage(CHECK_LAUNCHER_AD_INFO)
                        registGuestLoginAfter()
                    }

                    override fun onError(msg: String) {
                        showSnackbar(R.string.login_guest_regist_error_first_exe)
                    }
                }
        )
    }

    private fun registGuestLoginAfter() {
        // Clears the callback first, so it stays empty unless this response supplies one.
        GlobalInfoUser.guestCallback = ""
        ApiUtil.registGuestAfter(applicationContext,
                object : ApiListener {
                    override fun onComplete(response: ApiResponse) {
                        var jo: JSONObject?
                        try {
                            jo = JSONObject(response.ret)
                            if (JSONUtil.has(jo, "result", "data")) {
                                // The callback URL is taken only when result is 200 and
                                // data.callbackUrl holds a usable string. Any JSON error just
                                // skips it.
                                if (jo.optInt("result", 0) == 200) {
                                    jo = JSONUtil.getJSONObject(jo, "data")
                                    if (JSONUtil.isPossibleString(jo, "callbackUrl")) {
                                        GlobalInfoUser.guestCallback = JSONUtil.get(jo, "callbackUrl", "")
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                        // The chain continues whether the call succeeds or fails. The extra
                        // CHECK_LAUNCHER_AD_INFO messages these posts create are ignored once
                        // isStartedActivity is set.
                        mSequenceHandler.sendEmptyMessage(CHECK_LAUNCHER_AD_INFO)
                        startApplicationInfo()
                    }

                    override fun onError(response: ApiResponse) {
                        mSequenceHandler.sendEmptyMessage(CHECK_LAUNCHER_AD_INFO)
                        startApplicationInfo()
                    }
                }
        )
    }

    private fun showSnackbar(stringid: Int) {
        // The snackbar anchors to the first child of the content root. Its retry button resets the
        // UUID, registers the guest again and dismisses itself.
        val view = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
        val snackbar = Snackbar.make(view, stringid, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(R.string.login_guest_regist_error_retry) {
            GlobalInfoUser.resetUUID()
            registGuestLogin()
            snackbar.dismiss()
        }
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.orange))
        snackbar.show()
    }

    /**
     * アプリ情報とログイン情報を取得する
     */
    private fun startApplicationInfo() {
        // メタ情報を取得する
        ApiUtil.getMetaData(applicationContext)
        ApiUtil.getApplicationInfo(applicationContext)
        // Three info requests are sent. Only this combined request drives the next step, and its
        // result decides between the update popups and the launcher ad check.
        ApiUtil.getApplicationInfoAndLoginInfo(applicationContext,
                object : ApiListener {
                    override fun onComplete(response: ApiResponse) {

                        try {
                            val info = JSONObject(response.ret)
                            val jo = info.getJSONObject("data")
                            val uid = jo.optString("neoIdNo")
                            // An empty neoIdNo marks a login token error, fires the
                            // "logintokenerror" event and returns early. That skips the
                            // removeMessages below, so the 1.5 s fallback set by
                            // applicationInitSetting still moves the sequence on.
                            if (TextUtils.isEmpty(uid)) {
                                DrasaviaState.isLoginTokenError = true
                                EventManager.instance.dispatcher("logintokenerror")
                                return
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            DrasaviaState.isLoginTokenError = true
                            EventManager.instance.dispatcher("logintokenerror")
                        }

                        // Cancels the pending fallback so the message posted below is the only one
                        // sent from here.
                        mSequenceHandler.removeMessages(CHECK_LAUNCHER_AD_INFO)

                        // Amazon builds and devices skip the version check and go straight to the
                        // launcher ad step.
                        if (DrasaviaState.isAmazon || Build.BRAND == "Amazon") {
                            mSequenceHandler.sendEmptyMessage(CHECK_LAUNCHER_AD_INFO)
                        } else {
                            // A code that is missing or not numeric counts as 0, so no popup is
                            // shown for it.
                            var minVersion = DrasaviaState.appMinVersionCode.toIntOrNull() ?: 0
                            var maxVersion = DrasaviaState.appMaxVersionCode.toIntOrNull() ?: 0

                            if (testCode != null) {
                                testCode!!.settingUpdateDialog(minVersion, maxVersion, DrasaviaState.appVersionCode)
                                minVersion = testCode!!.appMinVersionCode
                                maxVersion = testCode!!.appMaxVersionCode
                            }

                            // Example: appVersionCode 120 with min "110" and max "130" is not
                            // below 110 but is below 130, so the optional update popup is shown.
                            // With min "125" the forced popup is shown instead.
                            if (DrasaviaState.appVersionCode < minVersion) {
                                mSequenceHandler.sendEmptyMessage(START_FORCE_UPDATE_MARKET)
                            } else if (DrasaviaState.appVersionCode < maxVersion) {
                                mSequenceHandler.sendEmptyMessage(START_UPDATE_MARKET)
                            } else {
                                mSequenceHandler.sendEmptyMessage(CHECK_LAUNCHER_AD_INFO)
                            }

                            // isGuest is computed here but not read in the rest of this callback.
                            var isGuest = false
                            if (DrasaviaState.isLogin) {
                                isGuest = GlobalInfoUser.isGuest
                            }

                            // Singularにユーザ情報を送る
                            Singular.unsetCustomUserId()
                            Singular.setCustomUserId(GlobalInfoUser.userNo.toString())

                            val userEventLog = JSONObject()
                            makeJsonObject(userEventLog, SingularEventLogKeyEnum.USER.keyName, GlobalInfoUser.userNo.toString())
                            sendEventLog(SingularEventLogEventNameEnum.SET_CUSTOM_USERID.eventName, userEventLog)

                            // LCS
                            NClickUtil.lcs(applicationContext, NClickArea.LcsParamerter.Splash)
                        }
                    }

                    // Only logs. No message is removed here, so the delayed fallback from
                    // applicationInitSetting, when present, still continues the sequence.
                    override fun onError(response: ApiResponse) {
                        DebugLog.v("getApplicationInfo Error!!! ", response.ret)
                    }
                }
        )

        try {
            // The FIRST_OPEN event is sent once per install on first start, guarded by the
            // "sentlog" flag in login.dat that is set right after sending.
            if (DrasaviaState.isFirstStart) {
                val pref = PreferenceManager.instance.pref(this@SplashActivity,"login.dat")
                val sentlog = pref.getBoolean("sentlog", false)

                if (!sentlog) {
                    // Singularにユーザ情報を送る
                    val userEventLog2 = JSONObject()
                    makeJsonObject(userEventLog2, SingularEventLogKeyEnum.USER.keyName, GlobalInfoUser.userNo.toString())
                    sendEventLog(SingularEventLogEventNameEnum.FIRST_OPEN.eventName, userEventLog2)
                    pref.setBoolean("sentlog", true).save()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A popup is built only while the activity is not finishing. It cannot be cancelled, so the
     * user must pick yes or no.
     */
    private fun startUpdatePopup(isForce: Boolean) {
        var content: String
        content = if (!isForce) getString(R.string.popup_updates_available) else getString(R.string.popup_update_required)

        if (!isFinishing) {
            PopupDialog.create(this)
                    .setTitle(getString(R.string.popup_updates_title))
                    .setContent(content)
                    .setEnableCancel(false, false, false)
                    .setButton(
                        getString(R.string.yes),
                        View.OnClickListener {
                            startGoogleMarketLaunch()
                        },
                        getString(R.string.no),
                        View.OnClickListener {
                            // Declining a forced update closes the app. Declining an optional one
                            // continues to the launcher ad step.
                            if (isForce)
                            {
                                finish()
                            }
                            else
                            {
                                mSequenceHandler.sendEmptyMessage(CHECK_LAUNCHER_AD_INFO)
                            }
                        })
            .show()
        }
    }

    /**
     * Opens appDownloadURL in a new task, then finishes this activity, so the splash does not
     * return after the store is shown.
     */
    private fun startGoogleMarketLaunch() {
        val i = Intent(Intent.ACTION_VIEW)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        i.data = Uri.parse(DrasaviaState.appDownloadURL)
        startActivity(i)
        finish()
    }

    /**
     * Runs the ad step only once per activity. It reloads userNo and userAttribute from login.dat
     * first, because loadLauncherAD decides on them.
     */
    private fun checkLauncherADInfo() {
        if (isStartedActivity) {
            return
        }
        isStartedActivity = true
        try {
            val login = PreferenceManager.instance.pref(this@SplashActivity,"login.dat")
            GlobalInfoUser.userNo = login.getLong("userno")
            GlobalInfoUser.userAttribute = login.getString("userattribute")

            DebugLog.v("### LCS STEP ###", GlobalInfoUser.userNo)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mSequenceHandler.sendEmptyMessage(LORDING_LAUNCHER_AD)
    }

    private fun loadLauncherAD() {
        // Users with userNo 0 or an empty attribute skip the campaign request and go straight to
        // the main screen.
        if (GlobalInfoUser.userNo == 0L || TextUtils.isEmpty(GlobalInfoUser.userAttribute)) {
            mSequenceHandler.sendEmptyMessage(START_MAIN_ACTIVITY)
            return
        }

        DebugLog.v("#### clearDataLoginReward TEST launcherAdId", Constant.launcherAdId)

        ApiUtil.getADCampaignId(applicationContext, Constant.launcherAdId,
                object : ApiListener {
                    // onTask parses the response and stores data.campaignid in ADManager. A parse
                    // failure leaves ADManager unchanged.
                    override fun onTask(response: ApiResponse): Any? {
                        if (response.isSuccess) {
                            try {
                                val json = JSONObject(response.ret)
                                val data = json.getJSONObject("data")
                                ADManager.getIns().setData(data.getString("campaignid"))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                        return null
                    }

                    // Success and error both lead to START_MAIN_ACTIVITY, so a failed campaign
                    // lookup only means no launcher ad data.
                    override fun onComplete(response: ApiResponse) {
                        mSequenceHandler.sendEmptyMessage(START_MAIN_ACTIVITY)
                    }

                    override fun onError(response: ApiResponse) {
                        mSequenceHandler.sendEmptyMessage(START_MAIN_ACTIVITY)
                    }
                }
        )
    }

    private fun startMainActivityHandler() {
        startMainActivity()
    }

    /**
     * A deferred deep link takes precedence. Otherwise the launch intent's action, extras and data
     * are forwarded to MainActivity without a transition animation.
     */
    private fun startMainActivity() {
        if (deepLinkIntent != null) {
            startActivity(deepLinkIntent)
            finish()
        } else {
            val intent = Intent(this@SplashActivity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            val ivcLoad = getIntent()
            val uri = ivcLoad.data
            if (uri != null) {
                val uriStr = uri.toString()
                if (uriStr.startsWith("drasavia://playbit")) {
                    intent.action = Intent.ACTION_SEND
                } else {
                    intent.action = ivcLoad.action
                }
            } else {
                intent.action = ivcLoad.action
            }
            val extras = ivcLoad.extras
            if (extras != null) {
                intent.putExtras(extras)
            }
            intent.data = getIntent().data
            this@SplashActivity.startActivity(intent)
            this@SplashActivity.finish()
        }
    }

    /**
     * Handler() with no looper binds to the looper of the thread that creates it, the main thread
     * for an activity field. That is why every posted step runs on the UI thread in posting order.
     */
    inner class SequenceHandler : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                START_APPLICATION_SETTING -> {
                    // アプリケーションの初期処理
                    applicationInitSetting()
                }
                START_MAIN_ACTIVITY -> startMainActivityHandler()

                CHECK_LAUNCHER_AD_INFO -> checkLauncherADInfo()

                LORDING_LAUNCHER_AD -> loadLauncherAD()

                REMOVE_ACTIVITY -> finish()

                START_UPDATE_MARKET -> {
                    // On Amazon builds or devices the message is dropped and no popup is shown.
                    if (DrasaviaState.isAmazon || Build.BRAND == "Amazon") {

                    }
                    else
                    {
                        startUpdatePopup(false)
                    }
                }
                START_FORCE_UPDATE_MARKET -> {
                    if (DrasaviaState.isAmazon || Build.BRAND == "Amazon") {

                    }
                    else
                    {
                        startUpdatePopup(true)
                    }
                }
            }
        }
    }

    /**
     * Declared after the methods that use it, but as an instance property it is set up during
     * construction, before onCreate runs.
     */
    private val mSequenceHandler: SequenceHandler = SequenceHandler()

    override fun onDestroy() {
        super.onDestroy()
        tweenFadeOut?.destroy()
        tweenFadeOut = null
    }

    /**
     * Returns true when the permission is NOT granted. Callers treat true as "still needs asking".
     */
    private fun isPermission(permissionType: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permissionType) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true below Android M or when both storage permissions are granted. Otherwise it
     * starts a request and returns false, and the result arrives in onRequestPermissionsResult.
     */
    private fun checkPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var message = ""

            if (isPermission(Manifest.permission.READ_EXTERNAL_STORAGE) || isPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // When the system advises a rationale, an uncancellable explanation dialog is
                // shown first, and its OK button makes the request. Otherwise the request is made
                // directly.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    message = (getString(R.string.permission_dialog_explain)          + "\n")
                    message += ("\n" + getString(R.string.permission_dialog_storage_title)        + "\n")
                    message += (getString(R.string.permission_dialog_storage_ment)         + "\n")

                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(getString(R.string.permission_dialog_title))
                    builder.setMessage(message)
                    builder.setCancelable(false)
                    builder.setIcon(resources.getDrawable(R.drawable.ic_launcher))
                    builder.setPositiveButton("OK") { dialogInterface, i -> ActivityCompat.requestPermissions(this@SplashActivity, this@SplashActivity.mustCheckPermission, MY_PERMISSIONS_REQUEST_READ_CONTACTS) }
                    this.runOnUiThread { builder.create().show() }
                } else {
                    ActivityCompat.requestPermissions(this, mustCheckPermission, MY_PERMISSIONS_REQUEST_READ_CONTACTS)
                }

                return false
            }
        }

        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_CONTACTS) {
            var isFail = false
            var isShowRequestPermissionRationale = false
            // isFail is set when any permission is denied. The rationale flag is set when a denied
            // permission may still be asked again.
            for (i in permissions.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isFail = true
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        isShowRequestPermissionRationale = true
                    }
                }
            }
            // The "isFrest" flag defaults to true, so the first result only clears it and falls
            // through to a retry. From then on, a denial with no rationale shown (the user chose
            // not to be asked again) sends the user to PermissionActivity and closes the splash.
            if (PreferenceManager.instance.getBoolean("permission", "isFrest", true)) {
                PreferenceManager.instance.setBoolean("permission", "isFrest", false)
            } else {
                if (isFail && !isShowRequestPermissionRationale) {
                    startActivity(Intent(this, PermissionActivity::class.java))
                    finish()
                    return
                }
            }
            val finalIsFail = isFail
            // Example: a user denies once while the rationale is still offered, so isFail is true
            // and checkPermission runs again, showing the explanation dialog. If everything is
            // granted, the chain goes on at initView, skipping the advertising ID lookup.
            this.runOnUiThread {
                if (finalIsFail) {
                    checkPermission()
                } else {
                    initView()
                }
            }
        }
    }
}
