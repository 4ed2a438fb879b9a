/*
 * Holds per-store configuration as open, mutable properties that a subclass overrides: feature
 * flags, the API domain, scheme and agent prefixes, ad and push keys, locale defaults and the
 * service type. The nested enums pair a string resource id with a code string for content
 * categories and library sort orders. The night window has its own reset method.
 */
package io.drasavia.core

import io.drasavia.R
import androidx.annotation.StringRes
import java.util.Locale

abstract class BaseStoreInfo {
    open var enableMature: Boolean = false
    open var enableMatureService: Boolean = false
    open var enableOnlyWifi: Boolean = false
    open var isCoinUseCheck: Boolean = false
    open var updateTimeDiff: Int? = null
    open var changePasswordCampaign: Boolean = false

    open var appName: String = "drasavia"
    open var storeScheme: String = ""
    open var storeFullPath: String = ""

    open var domain: String = "api.drasavia.io"
    open var prefixScheme: String = "pocketcomics"
    open var prefixAgent: String = "drasaviaGlobalApp"
    open var storeLabel: String =
        "play_store"
    open var pushStoreTag: String = "Pq2NvVbC"
    open var isGoogleStore: Boolean = true

    open var tapjoySDKKey: String = ""
    open var tapjoyPlacement: String = ""

    open var maxRewardKey: String = ""
    open var maxRewardTestKey: String = ""
    open var maxMRECKey: String = ""
    open var maxBannerKey: String = ""
    /**
     * Unlike most properties here, these two placement names are not open, so a subclass cannot
     * override them.
     */
    var maxPlacementAdRental: String = "AdRental"
    var maxPlacementDaily: String = "DailyBonus"

    /**
     * Built from Locale.US, this gives "en-US", the same tag as EnableLanguageCode.US.
     */
    open var defaultLanguageCode: String = "${Locale.US.language}-${Locale.US.country}"
    open var defaultCountryCode: String = Locale.US.country
    open var enableLanguageCode: List<String> = listOf()
    /**
     * The pattern has no space after the comma, so formatted dates show the year directly after
     * the day.
     */
    open var chapterListScreenDataFormatPattern: String = "MMM dd,yyyy"

    open var accountType: String = "io.drasavia"

    open var appServiceType: AppServiceType =
        AppServiceType.global

    open var isDisplayCopyWriter: Boolean = true

    open var listContentCategory: ArrayList<ProvidedContentCategory> = arrayListOf()

    /**
     * Puts the night window back to its starting values, undoing any later assignment; both
     * strings are times with a leading "T" and no date part.
     */
    fun initNightTime() {
        nightStartTime = "T00:00:00"
        nightEndTime = "T06:00:00"
    }

    var nightStartTime: String = "T00:00:00"
    var nightEndTime: String = "T06:00:00"

    var coinExpireDays = 7

    enum class AppServiceType {
        global, jp_drasavia, kr_drasavia
    }

    enum class EnableLanguageCode(var tag: String) {
        FR("fr-FR"),
        US("en-US"),
        JP("ja-JP")
    }

    enum class ProvidedContentCategory(@StringRes val resId: Int, val code: String) {
        /**
         * Only this entry has an empty code; every other category's code matches its own name.
         */
        all(R.string.all, ""),
        comic(R.string.content_comic, "comic"),
        novel(R.string.content_novel, "novel"),
        magazine_comic(R.string.magazine_comic, "magazine_comic"),
        magazine_novel(R.string.magazine_novel, "magazine_novel")
    }

    enum class LibraryOrderType(@StringRes val resId: Int, val code: String) {
        updated(R.string.library_updated, "updated"),
        recent(R.string.library_recent, "recent"),
        /**
         * The code sent differs from the name here: title uses "name" and unlocked uses
         * "purchased".
         */
        title(R.string.library_title, "name"),
        unlocked(R.string.library_unlocked, "purchased")
    }

}
