/*
 * Holds app-wide settings as mutable companion fields that other code sets and reads. The
 * first-run and legacy-user flags are recomputed from stored preferences on every read. Install
 * age is read through the package manager of the current top activity, and the store launch also
 * starts from that activity. PagedList configurations are built from the shared page size.
 */
package io.drasavia.core

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.paging.PagedList
import io.drasavia.library.legacy.LegacyUserPreference
import io.drasavia.model.AuthorizeUrl
import io.drasavia.model.CategoryItems
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseActivity
import java.util.concurrent.TimeUnit

/**
 * Configuration settings to hold.
 */

class Config
{
    companion object {

        /**
         * Returns the first install time of the fixed package name. It returns 0 when there is no
         * top activity. API 33 and later take the PackageInfoFlags overload, and older levels take
         * the deprecated int-flag form.
         */
        fun installTime(): Long = BaseActivity.topActivity?.packageManager?.let{ packageManager ->
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                packageManager.getPackageInfo(
                    "jp.drasavia",
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo("jp.drasavia", 0)
            }.firstInstallTime
        } ?: 0L

        fun isAppInstalledWithinAWeek(): Boolean {
            val now = System.currentTimeMillis()
            val sevenDaysAsMillis = TimeUnit.DAYS.toMillis(7)
            // When installTime() falls back to 0, the difference is the whole epoch time, so the
            // result is false. For example, an install 3 days ago gives 259,200,000 ms, which is
            // within 604,800,000 ms, so the result is true.
            return (now - installTime()) <= sevenDaysAsMillis
        }

        // The getter always recomputes from the stored user credentials
        var isFirstRun: Boolean = true
            get() = UserPreference.neoIdUid.isEmpty() || UserPreference.accessToken.isEmpty()
        /**
         * The property's own JVM getter is already named isFirstRun, so this function needs a
         * different JVM name to avoid a signature clash.
         */
        @JvmName("isFirstRunNow") fun isFirstRun(): Boolean = isFirstRun

        var isLegacyDrasaviaUser: Boolean = true
            get() {
                // checkData() runs before isLegacyUser() on every read. The user counts as legacy
                // only while no access token is stored, and a blank token counts as none.
                LegacyUserPreference.checkData()
                return LegacyUserPreference.isLegacyUser() && UserPreference.accessToken.isBlank()
            }

        var enableDailyMission = false
        var enableDailyBonus = false
        var specialMissionId = 0


        var isPhone = true
        @JvmName("isPhoneDevice") fun isPhone(): Boolean = isPhone

        var enableMissionClearPopup = false

        var rentWithTicketPagePath = ""

        var linkHelp = ""

        var linkNotice = ""

        var linkPrivacyPolicy = ""

        var linkPrivacyCollectionAndUse = ""

        var linkGuestPrivacyCollectionAndUse = ""

        var linkTermsOfUse = ""

        var linkGuestTermsOfUse = ""

        var linkYouthProtectionPolicy = ""

        var specialCommercialTransaction = ""

        var fundSettlement = ""

        var abj = ""

        var commentGuidelines = ""

        var aboutLossGuestWhenChangeAccount = ""

        var diskCacheKey = "0000"

        /**
         * Both branches give 100, so debug mode does not change the page size.
         */
        var pagedListPageSize = if (isDebugMode) 100 else 100

        var isOptionalUpdate = false

        var linkBusinessInformation = ""

        val coinExpireDayParameter = 30

        var isSessionStartShowDailySub = true

        var isReadLaterTooltipShown = false

        var inquiryList: CategoryItems? = null

        var screenWidth = 0
        var screenHeight = 0

        var externalIdpUrl : AuthorizeUrl? = null

        fun openAppInPlayStore(context: Context) {
            // When the stored latest version id is 576 or lower, the call does nothing.
            if (AppPreference.latestVersionId > 576) {
                val uri = Uri.parse(StoreInfo.instance.storeScheme)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
                try {
                    // Starts from the top activity rather than the context argument, and does
                    // nothing if there is no top activity.
                    BaseActivity.topActivity?.startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    // Falls back to the full store URL only when the scheme URI has no handler and
                    // that path is non-empty.
                    if (StoreInfo.instance.storeFullPath.isNotEmpty()) {
                        BaseActivity.topActivity?.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(StoreInfo.instance.storeFullPath))
                        )
                    }
                }
            }
        }

        /**
         * pageSize / 10 is integer division done before the multiply, so 100 gives 80, 15 gives 8,
         * and any size below 10 gives 0 for both the initial load hint and the prefetch distance.
         */
        fun pagedListConfig(pageSize: Int = pagedListPageSize): PagedList.Config {
            return PagedList.Config.Builder()
                    .setPageSize(pageSize)
                    .setInitialLoadSizeHint(pageSize / 10 * 8)
                    .setPrefetchDistance(pageSize / 10 * 8)
                    .setEnablePlaceholders(false)
                    .build()
        }
    }
}
