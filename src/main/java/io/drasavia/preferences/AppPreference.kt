/*
 * Keeps the app's settings and device identifiers as properties of a companion object. Most of
 * them read and write the SharedPreferences behind base on every access, with the second argument
 * of each read as the default; a few are plain in-memory fields that are lost when the process
 * restarts. Several getters do more than read: some consume a one-shot flag by storing false after
 * reading it, and some derive device IDs (uuid, widevineId, ssaid, deviceUid, advertiginId) and
 * cache them in storage. All locale values derive from the one stored languageCode. The
 * companion's initializers read base for serverDomain and call StoreInfo for drasaviaUserAgent, so
 * the first access to any member runs those calls.
 */
package io.drasavia.preferences

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasavia.R
import io.drasavia.analysis.Ga4Property
import io.drasavia.analysis.ga4UserProperty
import io.drasavia.core.BasePreferences
import io.drasavia.core.DrasaviaApplication
import io.drasavia.core.StoreInfo
import io.drasavia.core.isDebugMode
import io.drasavia.library.extensions.trace
import io.drasavia.library.legacy.LegacyUserPreference
import io.drasavia.model.LimitCoinCampaign
import io.drasavia.network.base.BaseApi
import io.drasavia.utils.security.Base64Util
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.UUID

class AppPreference : BasePreferences() {

    companion object {
        /**
         * Returns the raw SharedPreferences held in pref; the !! throws NullPointerException while
         * pref is still null, so pref must be set before this is called.
         */
        fun getBase(): SharedPreferences {
            return pref!!
        }

        /**
         * Held only in memory, like the other fields here declared without accessors (the consent
         * flags, the ad links and campaigns, isShowedErrorMassage, the tutorial flags), so it
         * starts from its initializer again after a process restart.
         */
        var overWallLink: String? = null
        /**
         * The getter reads storage on every access and ignores the backing field that the setter
         * assigns, so the declared initializer never shows through a read. Most properties below
         * follow this pattern.
         */
        var libraryCurrentPageIndex: Int = 0
            get() = base["libraryCurrentPageIndex", 0]
            set(index) {
                field = base.set("libraryCurrentPageIndex", index)
            }
        var isPopularSort: Boolean = false
            get() = base["isPopularSort", false]
            set(popularSort) {
                field = base.set("isPopularSort", popularSort)
            }
        var changePassword: Boolean = false
        var privacyPolicy: Boolean = false
        var termsOfUse: Boolean = false
        var legalAge: Boolean = false
        var guestTermsOfUse: Boolean = false
        var guestPrivacyCollectionAndUse: Boolean = false
        var privacyCollectionAndUse: Boolean = false
        var cellPhone: Boolean = false
        var viewableImpURL: String? = null
        var appDriverRewardViewableImp: String? = null
        var appDriverRewardLink: String? = null
        var appDriverRewardItem: LimitCoinCampaign? = null
        var limitCoinCampaign: LimitCoinCampaign? = null

        var isShowedErrorMassage: Boolean = false

        /**
         * Each token has its own key, inviteUrl followed by the token, so token ab reads
         * inviteUrlab; a token with nothing stored yields the empty string.
         */
        fun getInviteUrl(token: String) = base.get("inviteUrl$token", "")

        fun setInviteUrl(token: String, url: String) {
            base.set("inviteUrl$token", url)
        }

        /**
         * The stored default is true, so this reads true until something writes false, whatever
         * the false initializer says.
         */
        var openReviewPopup: Boolean = false
            get() = base.get("openReviewPopup", true)
            set(bool) {
                field = base.set("openReviewPopup", bool)
            }

        var activeCount: Int = 0
            get() = base.get("activeCount", 0)
            set(value) {
                field = base.set("activeCount", value)
            }

        /**
         * Replaces the stored uuid with a fresh random one through base.set; the uuid getter then
         * returns this value instead of the legacy or earlier one.
         */
        fun reset() {
            base.set("uuid", UUID.randomUUID().toString())
        }

        var latestSemanticVersion: String = ""
            get() = base.get("latestSemanticVersion", "")
            set(value) {
                field = base.set("latestSemanticVersion", value)
            }

        var isReloadHomeScreen: Boolean = false
            get() = base.get("isReloadHomeScreen", false)
            set(value) {
                field = base.set("isReloadHomeScreen", value)
            }

        var isShowFinishRecommendPopup: Boolean = false
            get() = base.get("isShowFinishRecommendPopup", false)
            set(value) {
                field = base.set("isShowFinishRecommendPopup", value)
            }
        /**
         * In memory only and null until something assigns it, as is showHomeContentTutorial.
         */
        var showHomeTutorial: Boolean? = null
        var showHomeContentTutorial: Boolean? = null

        /**
         * Forces customLocale onto the resources of applicContext, when it is given, and of
         * context, then returns a context created from context's updated configuration. The
         * default customLocale is read from LocaleCode at each call, so it follows the stored
         * languageCode. If context.resources yields null, the original context is returned
         * unchanged.
         */
        fun localeWrap(
            context: Context,
            applicContext: Context? = null,
            customLocale: Locale = LocaleCode
        ): Context {
            applicContext?.let {
                val resources = it.resources
                val config = resources.configuration
                // setLocale changes the Configuration object these resources already hold;
                // updateConfiguration then applies it so that resources resolve in the new locale.
                config.setLocale(customLocale)
                resources.updateConfiguration(config, resources.displayMetrics)
            }
            var cvx = context
            context.resources?.let { resources ->
                val config = resources.configuration
                config.setLocale(customLocale)
                resources.updateConfiguration(config, resources.displayMetrics)
                // createConfigurationContext returns a separate Context whose resources use
                // config; the method returns this context, not the one passed in.
                cvx = context.createConfigurationContext(config)
            }
            return cvx
        }

        /**
         * Does the same uuid replacement as reset, but through base.setCommit instead of base.set.
         */
        fun resetCommit() {
            base.setCommit("uuid", UUID.randomUUID().toString())
        }

        /**
         * When the store info has the Wi-Fi-only option turned off, reads are always false and
         * writes store false whatever value is passed. Otherwise the stored value is returned, and
         * it is true when nothing has been stored yet.
         */
        var isWifiOnly: Boolean = false
            get() {
                val enable = base.get("isWifiOnly", true)
                return if (!StoreInfo.getInstance().enableOnlyWifi) {
                    false
                } else {
                    enable
                }
            }
            set(value) {
                var bool = value
                if (!StoreInfo.getInstance().enableOnlyWifi) {
                    bool = false
                }
                field = base.set("isWifiOnly", bool)
            }

        var isLogout: Boolean = false
            get() {
                return base.get("isLogout", false)
            }
            set(value) {
                field = base.set("isLogout", value)
            }
        var isChangeTheme: Boolean = false
            get() = base.get("isChangeTheme", false)
            set(value) {
                field = base.set("isChangeTheme", value)
            }
        /** Whether the inbox's gift, message and mission tabs have something new; a tab clears its own when shown. */
        var badgeGettableGift: Boolean = false
            get() = base.get("badgeGettableGift", false)
            set(value) {
                field = base.set("badgeGettableGift", value)
            }

        var badgeGettableMessage: Boolean = false
            get() = base.get("badgeGettableMessage", false)
            set(value) {
                field = base.set("badgeGettableMessage", value)
            }

        var badgeGettableMission: Boolean = false
            get() = base.get("badgeGettableMission", false)
            set(value) {
                field = base.set("badgeGettableMission", value)
            }

        /** Whether ComicActivity opens with an activity transition; the static settings turn it off. */
        var enableComicActivityTransiton: Boolean = false
            get() = base.get("enableComicActivityTransiton", true)
            set(value) {
                field = base.set("enableComicActivityTransiton", value)
            }

        /** Set when the genres the home is built from change; the home then refreshes its genres. */
        var needUpdateHomeGenres: Boolean = false
            get() = base.get("needUpdateHomeGenres", false)
            set(value) {
                field = base.set("needUpdateHomeGenres", value)
            }

        /** Set when a setting the home depends on (the child setting) changes; the home then refreshes. */
        var needUpdateHomeSetting: Boolean = false
            get() = base.get("needUpdateHomeSetting", false)
            set(value) {
                field = base.set("needUpdateHomeSetting", value)
            }
        var isShowedViewerDirection: Boolean = false
            get() = base.get("isShowedViewerDirection", false)
            set(value) {
                field = base.set("isShowedViewerDirection", value)
            }

        // 한번만 실행하기 위한 함수 => getter 만 사용하는 경우 반복적으로 호출되기때문에 단발성을 보장받기위해서는 get  시 초기화 후 반환하도록 한다
        var isFirstStart: Boolean = false
            get() {
                // When the key has never been stored, the default true comes back once; the false
                // written on the next line makes every later read return false.
                val bool = base.get("isFirstStart", true)
                base.set("isFirstStart", false)
                return bool
            }
        var isShowErrorFragment: Boolean = false
            get() = base.get("isShowErrorFragment", false)
            set(value) {
                field = base.set("isShowErrorFragment", value)
            }
        /**
         * Stored under the key sentlog, not under the property name.
         */
        var uniqueOpenLog: Boolean = false
            get() {
                return base["sentlog", false]
            }
            set(value) {
                field = base.set("sentlog", value)
            }

        var inquiryPermissionResult: Int = 0
            get() = base["inquiryPermissionResult", 0]
            set(value) {
                field = base.set("inquiryPermissionResult", value)
            }

        var isStartSnsInvite: Boolean = false
            get() = base["isStartSnsInvite", false]
            set(value) {
                field = base.set("isStartSnsInvite", value)
            }

        /**
         * Has three states: null when the key is absent, otherwise the stored boolean. Assigning
         * null removes the key through removeCommit, so the getter returns null again rather than
         * false.
         */
        var isMagazineViewerTTB: Boolean? = null
            get() = if (base.isContains("isMagazineViewerTTB")) {
                base["isMagazineViewerTTB", false]
            } else {
                null
            }
            set(value) {
                if (value == null) {
                    base.removeCommit("isMagazineViewerTTB")
                } else {
                    field = base.set("isMagazineViewerTTB", value)
                }
            }

        /**
         * Works once per comic. The first call for comicId 12 reads the default true and stores
         * false under enableBubbleViewerSubscribed_12, so every later call for 12 returns false. A
         * null comicId returns false and reads or writes nothing.
         */
        fun enableBubbleViewerSubscribed(comicId: Int?): Boolean {
            comicId?.let { cid ->
                val enable: Boolean = base["enableBubbleViewerSubscribed_$cid", true]
                base["enableBubbleViewerSubscribed_$cid"] = false
                return enable
            } ?: return false
        }

        /**
         * Runs the same one-shot check, keyed by both values: contentType A with comicId 12 uses
         * enableBubbleViewerSubscribed_A_12, a key separate from the one
         * enableBubbleViewerSubscribed uses for comic 12.
         */
        fun enableBubbleViewerSubscribedForContentType(contentType: String, comicId: Int?): Boolean {
            comicId?.let { cid ->
                val enable: Boolean =
                    base["enableBubbleViewerSubscribed_" + contentType + "_" + cid, true]
                base["enableBubbleViewerSubscribed_" + contentType + "_" + cid] = false
                return enable
            } ?: return false
        }

        /**
         * With isSet true, stores updatedAt as the last seen notice time and returns false.
         * Otherwise it returns true only when updatedAt is newer than the stored time, which is 0
         * if nothing is stored. With 1000 stored and updatedAt 1500 the result is true; after a
         * call with isSet true and 1500, the same check gives false. A null updatedAt without
         * isSet returns false.
         */
        fun badgeNoticeNew(
            updatedAt: Long? = null,
            isSet: Boolean = false
        ): Boolean {
            var isBadgeNew = false
            if (isSet) {
                base["badgeNoticeNew"] = updatedAt
            } else {
                if (updatedAt != null) {
                    isBadgeNew = base["badgeNoticeNew", 0L] < updatedAt
                }
            }
            return isBadgeNew
        }

        /**
         * Kept only in memory, unlike the notice time that badgeNoticeNew stores.
         */
        var badgeLatestNoticePublishedAt: Long = 0L

        /**
         * 마이페이지 일간에 대한 new 아이콘 <br>
         * isSet을 true 로 하면 해당 기능이 동작함 <br>
         * isSet이 fasle 일 경우 updatedAt 값과 이전에 본 값을 가져와서 <br>
         * updatedAt 값이 더 클 경우 return 을 true 로 해줌
         */
        fun badgeDailyNew(
            code: String,
            updatedAt: Long? = null,
            isSet: Boolean = false
        ): Boolean {
            var isBadgeNew = false
            if (isSet) {
                base["badgeDailyNew_$code"] = updatedAt
            } else {
                if (updatedAt != null) {
                    // Each code has its own key, so code x compares only against badgeDailyNew_x;
                    // a time stored for another code has no effect on it.
                    isBadgeNew = base.get("badgeDailyNew_$code", 0L) < updatedAt
                }
            }
            return isBadgeNew
        }

        /**
         * A time in epoch milliseconds, as isBackgroundUpdatePush reads it with ofEpochMilli and
         * Date; it is 0 when never stored.
         */
        var sendUpdatePushTime: Long = 0L
            get() = base["update_push_time", 0L]
            set(value) {
                field = base.set("update_push_time", value)
            }

        /**
         * True only when today, in the device's default time zone, is a later calendar day than
         * the day of sendUpdatePushTime. A time stored at 23:50 yesterday gives true after
         * midnight; a time stored earlier today gives false. The default 0 falls in 1970, so a
         * time that was never stored reads as true. Any exception leaves the result false.
         */
        val isBackgroundUpdatePush: Boolean
            get() {
                var isTimeOver = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        val current = LocalDate.now()
                        // Converting to a LocalDate in the system zone drops the time of day, so
                        // only the dates are compared.
                        val check = Instant.ofEpochMilli(sendUpdatePushTime).atZone(ZoneId.systemDefault()).toLocalDate()
                        isTimeOver = current.isAfter(check)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        // java.time is only available on Android from API 26, so on older versions
                        // the code formats both times as yyyy-MM-dd and parses them back. This
                        // truncates each to midnight before after() compares them.
                        val simpleDate = SimpleDateFormat("yyyy-MM-dd")
                        val strCurrentDate = simpleDate.format(Date())
                        val currentDate = simpleDate.parse(strCurrentDate)
                        val strCheckDate = simpleDate.format(Date(sendUpdatePushTime))
                        val checkDate = simpleDate.parse(strCheckDate)
                        isTimeOver = currentDate.after(checkDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return isTimeOver
            }

        var advertiginId: String = ""
            get() {
                // Returns the stored ID when there is one. When nothing is stored, the getter
                // returns the empty string at once and starts a thread that fetches the
                // advertising ID and stores it, so a later read can see the ID. Every read made
                // while the stored value is empty starts another such thread. A null application
                // instance or a failed fetch stores nothing.
                field = base["advertiginId", ""]
                if (field.isEmpty()) {
                    // 광고 ID 조회는 메인 스레드에서 할 수 없으므로 별도 스레드에서 가져와 저장한다
                    Thread {
                        try {
                            DrasaviaApplication.getInstance()?.let {
                                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(it)
                                field = adInfo.id.toString()
                                base.set("advertiginId", field)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }.start()
                }
                return field
            }
            set(value) {
                field = value
            }

        // 레거시에서 가지고 있던값을 유지시켜준다
        var uuid: String = ""
            get() {
                // The order of precedence is the stored uuid, then a non-blank legacy uuid, then a
                // fresh random UUID. The chosen value is written back on every read, so it stays
                // the same until reset or resetCommit replaces it.
                field = base["uuid", ""]

                if (field.isEmpty()) {
                    field = if (LegacyUserPreference.legacyUuid.isNotBlank()) {
                        trace("### LEGACY UUID 00 : ${LegacyUserPreference.legacyUuid}")
                        LegacyUserPreference.legacyUuid
                    } else {
                        UUID.randomUUID().toString()
                    }
                }

                base["uuid"] = field
                trace("### LEGACY UUID 01 : ${LegacyUserPreference.legacyUuid}")
                trace("### LEGACY UUID 02 : $field")
                return field
            }
            set(value) {
                field = value
            }

        //FireBase 로 Device_ID 값을 보내줌
        var deviceUid: String = ""
            get() {
                // Computed as widevineId followed by ssaid and then stored under immutableUid, so
                // later changes to either part do not alter it. If both parts are empty, the empty
                // result is stored and recomputed on the next read. Every read also sets the value
                // as a Crashlytics custom key.
                field = base["immutableUid", ""]
                if (field.isEmpty()) {
                    field = widevineId + ssaid
                }
                base["immutableUid"] = field
                FirebaseCrashlytics.getInstance().setCustomKey("immutableUid", field)
                return field
            }
            set(value) {
                field = value
            }

        var ssaid: String = ""
            get() {
                // Read from Settings.Secure.ANDROID_ID on every access and never stored. A null
                // application instance or any exception gives the empty string, and a value given
                // to the setter is never returned.
                return try {
                    DrasaviaApplication.getInstance()?.let {
                        Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID)
                    } ?: ""
                } catch (e: Exception) {
                    ""
                }
            }
            set(value) {
                field = value
            }

        var widevineId: String = ""
            get() {
                // Returns the stored value if there is one. Otherwise it opens MediaDrm for the
                // scheme built from the two constants below and returns its device unique ID
                // Base64-encoded. This getter does not write that result to storage; only the
                // setter stores widevineId. If the scheme is unsupported or any step throws, the
                // empty string read from storage is returned.
                field = base["widevineId", ""]
                if (field.isEmpty()) {
                    try {
                        val widevineUuid = UUID(-0x121074568629b532, -0x5c37d8232ae2de13)
                        var mediaDrm: MediaDrm? = null
                        try {
                            mediaDrm = MediaDrm(widevineUuid)
                        } catch (e: UnsupportedSchemeException) {
                        }
                        if (mediaDrm != null) {
                            val wideVineId = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
                            field = String(Base64Util.encode(wideVineId))
                            // MediaDrm.release() exists only from API 28, so on older versions
                            // this call is skipped.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                mediaDrm.release()
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                return field
            }
            set(value) {
                base["widevineId"] = value
                field = value
            }

        /**
         * Built once when the companion initialises, from the store's agent prefix, a fixed /576
         * segment and the system http.agent property.
         */
        var drasaviaUserAgent = StoreInfo.getInstance().prefixAgent + "/576 " + System.getProperty("http.agent")

        /**
         * Stored as a single string under the lowercase key localpushlist; it is empty when unset.
         */
        var localPushList: String = ""
            get() = base["localpushlist", ""]
            set(value) {
                field = base.set("localpushlist", value)
            }
        var localPushIgnore: String = ""
            get() = base["localPushIgnore", ""]
            set(value) {
                field = base.set("localPushIgnore", value)
            }
        /**
         * The initializer reads the stored domain when the companion loads, but the getter ignores
         * the field. Release builds always get the REAL domain, and debug builds get the stored
         * domain, or ALPHA when none is stored. The setter stores the value in every build, though
         * only debug builds read it back.
         */
        var serverDomain: String = base["server_domain", BaseApi.Companion.ServerDomain.REAL.domain]
            get() {
                return if (isDebugMode()) {
                    base["server_domain", BaseApi.Companion.ServerDomain.ALPHA.domain]
                } else {
                    BaseApi.Companion.ServerDomain.REAL.domain
                }
            }
            set(value) {
                field = base.set("server_domain", value)
            }
        var isNetWorkAvailable: Boolean = true
            get() = base["is_network_available", true]
            set(value) {
                field = base.set("is_network_available", value)
            }
        var pushNo: String = ""
            get() = base["push_no", ""]
            set(value) {
                field = base.set("push_no", value)
            }

        /**
         * API 29 added a system-wide dark theme, so from that level on the app follows the system.
         * Earlier versions use AUTO_BATTERY, which switches to dark when battery saver is on.
         */
        val defaultMode: Int
            get() {
                // 29 => android 10
                return if (Build.VERSION.SDK_INT >= 29) {
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                } else {
                    AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                }
            }

        /**
         * Falls back to defaultMode on every read, so an appMode that was never set follows the
         * running API level.
         */
        var appMode: Int = defaultMode
            get() {
                return base.get("appMode", defaultMode)
            }
            set(value) {
                field = base.set("appMode", value)
            }

        var deviceToken: String = ""
            get() = base["deviceToken", ""]
            set(value) {
                field = base.set("deviceToken", value)
            }

        var userRestriction: String = ""
            get() = base["userRestriction", ""]
            set(value) {
                field = base.set("userRestriction", value)
            }

        var beforeLangTag: String = ""
            get() = base["beforeLangTag", ""]
            set(value) {
                field = base.set("beforeLangTag", value)
            }

        var applinkWebUrl: String? = ""
            get() = base["applinkWebUrl", ""]
            set(value) {
                field = base.set("applinkWebUrl", value)
            }
        var appHashedDeviceId: String = ""
            get() = base["appHashedDeviceId", ""]
            set(value) {
                field = base.set("appHashedDeviceId", value)
            }

        var isDebugUseImId: Boolean = true
            get() {
                return base["isDebugUseImId", true]
            }
            set(value) {
                field = base.set("isDebugUseImId", value)
            }

        var debugFileNameImId: String = ""
            get() {
                return base["debugFileNameImId", ""]
            }
            set(value) {
                field = base.set("debugFileNameImId", value)
            }

        var isDebugRetryLimit: Boolean = false
            get() = base["debug_retry_limit", false]
            set(value) {
                field = base.set("debug_retry_limit", value)
            }

        var isDebugMaxFail: Boolean = false
            get() = base["isDebugMaxFail", false]
            set(value) {
                field = base.set("isDebugMaxFail", value)
            }

        /**
         * Each change is sent to the GA4 user property as the text true or false before it is
         * stored.
         */
        var isAllowMarketingPush: Boolean = true
            get() = base["allow_marketing_push", true]
            set(value) {
                ga4UserProperty(Ga4Property.ALLOW_MARKETING_PUSH, value.toString())
                field = base.set("allow_marketing_push", value)
            }

        var isAllowGiftPush: Boolean = true
            get() = base["allow_gift_notification", true]
            set(value) {
                field = base.set("allow_gift_notification", value)
            }

        var isAllowSubscriptionPush: Boolean = true
            get() = base["allow_subscription_push", true]
            set(value) {
                field = base.set("allow_subscription_push", value)
            }

        var isLibraryUpdatePush: Boolean = true
            get() = base["update_push", true]
            set(value) {
                field = base.set("update_push", value)
            }

        /**
         * Shares the key isEmailNotify with the isEmailNotify property below, so both properties
         * read and write the same stored value.
         */
        var isAllowEmailNotify: Boolean = true
            get() = base["isEmailNotify", true]
            set(value) {
                field = base.set("isEmailNotify", value)
            }

        var isFreeRecoveryUpdatePush: Boolean = true
            get() = base["free_recovery_update_push", true]
            set(value) {
                field = base.set("free_recovery_update_push", value)
            }

        var isEmailNotify: Boolean = true
            get() = base["isEmailNotify", true]
            set(value) {
                field = base.set("isEmailNotify", value)
            }

        var isMarketInfoAgree: Boolean = true
            get() = base["isMarketInfoAgree", true]
            set(value) {
                field = base.set("isMarketInfoAgree", value)
            }

        var isNightNotify: Boolean = true
            get() = base["isNightNotify", true]
            set(value) {
                field = base.set("isNightNotify", value)
            }

        /**
         * Built from languageCode split at the hyphen: en-US gives Locale("en", "US"). A code
         * without a hyphen, such as en, has no second part, so langTag[1] throws; the exception is
         * printed and a new Locale with Locale.US's language and country is returned. The setter
         * only assigns the field, which reads never return.
         */
        var LocaleCode: Locale = Locale.US
            get() {
                try {
                    val langTag: List<String> = languageCode.split("-")
                    if (langTag.isNotEmpty()) {
                        return Locale(
                            /* language = */ langTag[0],
                            /* country  = */ langTag[1]
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Locale.US.apply {
                    return Locale(
                        /* language = */ this.language,
                        /* country  = */ this.country
                    )
                }
            }
            set(value) {
                field = value
            }

        /** The app's locale code ("en-US" form, see languageCode) that the date formats read. */
        @get:JvmName("localeCodeValue")
        val localeCode: String
            get() = languageCode

        /**
         * The localeCode getter and this function would both compile to getLocaleCode on the JVM;
         * the two JvmName annotations give them different names, while Kotlin callers still use
         * localeCode and getLocaleCode().
         */
        @JvmName("localeCodeNow")
        fun getLocaleCode(): String = languageCode

        /** The language code in the forms callers read it: property, getter call. */
        @get:JvmName("localeLanguageCodeValue")
        val localeLanguageCode: String
            get() = LocaleLanguageCode

        /**
         * Without renaming, three members would compile to getLocaleLanguageCode on the JVM: this
         * function, the localeLanguageCode getter and the LocaleLanguageCode getter. Renaming the
         * first two leaves that name to LocaleLanguageCode.
         */
        @JvmName("localeLanguageCodeNow")
        fun getLocaleLanguageCode(): String = LocaleLanguageCode

        /**
         * Renamed because the languageCode property's getter already compiles to getLanguageCode
         * on the JVM.
         */
        @JvmName("languageCodeNow")
        fun getLanguageCode(): String = languageCode

        /**
         * Takes the first segment of languageCode: ko-KR gives ko, and a code without a hyphen
         * comes back whole. The setter's value is never read.
         */
        var LocaleLanguageCode: String = "en"
            get() = languageCode.split("-")[0]
            set(value) {
                field = value
            }

        /**
         * The single stored source of all the locale values above, in language-country form; when
         * unset it falls back to the store's default language code.
         */
        var languageCode: String = ""
            get() = base["languageCode", StoreInfo.getInstance().defaultLanguageCode]
            set(value) {
                field = base.set("languageCode", value)
            }
        var providedServiceCode: String = "all_comic"
            get() = base["providedServiceCode", "all_comic"]
            set(value) {
                field = base.set("providedServiceCode", value)
            }

        /**
         * Stored under the key isFirstInstall with a stored default of false, so it reads false
         * until set, whatever the true initializer says.
         */
        var hasStartedFromLauncher: Boolean = true
            get() = base["isFirstInstall", false]
            set(value) {
                field = base.set("isFirstInstall", value)
            }

        /**
         * Falls back to the store's scheme when no URL is stored.
         */
        var storeUrl: String = ""
            get() = base["storeUrl", StoreInfo.getInstance().storeScheme]
            set(value) {
                field = base.set("storeUrl", value)
            }

        var lastRequestMaintenanceTime: Long = 0L
            get() = base.get("lastRequestMaintenanceTime", 0L)
            set(value) {
                field = base.set("lastRequestMaintenanceTime", value)
            }

        var lastRequestUpdateErrorTime: Long = 0L
            get() = base.get("lastRequestUpdateErrorTime", 0L)
            set(value) {
                field = base.set("lastRequestUpdateErrorTime", value)
            }

        var latestVersionId: Int = 0
            get() = base.get("latestVersionId", 0)
            set(value) {
                field = base.set("latestVersionId", value)
            }

        var showOnboarding: Boolean = true
            get() = base["showOnboarding", true]
            set(value) {
                field = base.set("showOnboarding", value)
            }

        var appNoShareInformation: Boolean = false
            get() = base["appNoShareInformation", false]
            set(value) {
                field = base.set("appNoShareInformation", value)
            }

        var permissionResult: Int = 0
            get() = base["permissionResult", 0]
            set(value) {
                field = base.set("permissionResult", value)
            }


        var selectedInboxTabIndex: Int = 0
            get() = base["selectedInboxTabIndex", 0]
            set(value) {
                field = base.set("selectedInboxTabIndex", value)
            }

        var isIgnoreReturnedToForegroundRequest: Boolean = false

        var allowedMarketingNotification: Boolean = false

        /**
         * Each of the first three patterns uses a lookahead, so it matches a non-empty string that
         * contains at least one character of its class anywhere. abc1 matches the number and
         * alphabet patterns but not the symbol pattern; a! matches the alphabet and symbol
         * patterns.
         */
        var strSymbolPattern = Regex("^(?=.*?[-/:;()&?!\\[\\]{}#%*+_|~<>$^\"',.=@\u00a5`]).+\$") // 0-1 종류의 특수문자 포함
        var strNumberPattern = Regex("^(?=.*?[0-9]).+\$") // 0-2 숫자 포함
        var strAlphabetPattern = Regex("^(?=.*?[a-zA-Z]).+\$") // 0-3 영문자 포함
        var strUniCodePattern = Regex("[\\u0000-\\uFFFF]*") // 0-4 특정 영역만 입력 제한

        var hashKey: String = ""
            get() {
                // Reloads the hash_key string resource on every read while the application
                // instance exists. Only when that instance is null does the last field value come
                // back, which is empty or whatever the setter assigned.
                DrasaviaApplication.getInstance()?.let {
                    field = it.resources.getString(R.string.hash_key)
                }
                return field
            }
            set(value) {
                field = value
            }

        /**
         * Stored under the key isDebugHomePopupBannerDisplayMode, which differs from the property
         * name.
         */
        var isDebugPopupBannerDisplayMode: Boolean = false
            get() = base["isDebugHomePopupBannerDisplayMode", false]
            set(value) {
                field = base.set("isDebugHomePopupBannerDisplayMode", value)
            }

        var isDebugMaintenanceMode: Boolean = false
            get() = base["debug_mainte_mode", false]
            set(value) {
                field = base.set("debug_mainte_mode", value)
            }
    }
}
