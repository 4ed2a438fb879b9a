/*
 * Loads Firebase Remote Config values into mutable companion-object fields that the rest of the
 * app reads as process-wide state. getRemoteConfig sets analytics user properties, clears
 * testGroupName and starts a fetch; on success, handleTestGroupResult activates the values and
 * fills the group name, section and daily fields. getContentScrollPopupRemoteConfig follows the
 * same fetch-then-activate path for one content id and fills floatingPopupItems. Every field is
 * written from completion listeners, so readers see defaults or earlier values until that
 * asynchronous chain finishes. The nested data classes are Gson targets for the JSON strings.
 */
package io.drasavia.analysis

import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import io.drasavia.core.isDebugMode
import io.drasavia.debug.DebugServerNotification
import io.drasavia.library.extensions.trace
import io.drasavia.model.item.PopupsBannerItem
import io.drasavia.model.item.SectionItem
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseActivity

@Suppress("CanBeVal")
class RemoteConfigSet {
    companion object {

        /**
         * Cleared and refilled by each popup load, so it is null until a load completes and holds
         * the popups of whichever load finished last.
         */
        var floatingPopupItems: PopupsBannerItem? = null
        /**
         * Filled only in debug mode by handleTokenResult, and stays empty if the token request
         * fails or returns no token.
         */
        var remoteConfigToken: String = ""

        /**
         * Receives the installation token task; a failed task leaves the previous token in place
         * and only traces.
         */
        private fun handleTokenResult(task: Task<*>) {
            if (task.isSuccessful) {
                val result = task.result as InstallationTokenResult?
                remoteConfigToken = result?.token ?: ""
            } else {
                trace("Installations", "Unable to get Installation auth token")
            }
        }

        /**
         * Runs when the fetch completes; an unsuccessful fetch skips activation and leaves
         * floatingPopupItems as it was.
         */
        private fun handleContentScrollPopupResult(firebaseRemoteConfig: FirebaseRemoteConfig, contentId: Int, task: Task<*>) {
            if (task.isSuccessful) {
                // The fetched values are activated before getString below reads them.
                firebaseRemoteConfig.activate().addOnCompleteListener {
                try {
                    if (floatingPopupItems != null) {
                        floatingPopupItems = null
                    }
                    // The key is built from the content id, so contentId 12 reads
                    // "contents_viewer_scroll_popup_12" and each content has its own popup config.
                    val itemsString = firebaseRemoteConfig.getString("contents_viewer_scroll_popup_${contentId}")
                    // If parsing throws, the catch prints the stack trace and floatingPopupItems
                    // stays null because it was cleared above.
                    floatingPopupItems = Gson().fromJson(itemsString, PopupsBannerItem::class.java)
                    trace("#### check floatingPopupItems size : ${floatingPopupItems?.popups?.size}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                }
            }
        }

        /**
         * Each call overwrites the shared floatingPopupItems, so callers should read it only after
         * the load for their content id has finished.
         */
        fun getContentScrollPopupRemoteConfig(contentId: Int) {
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            firebaseRemoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build()
            )
            // fetch(3600) keeps fetched values for an hour, and the callback reads them only after
            // activate completes.
            firebaseRemoteConfig.fetch(3600).addOnCompleteListener { handleContentScrollPopupResult(firebaseRemoteConfig, contentId, it) }
        }

        /**
         * Cleared at the start of each getRemoteConfig call, so it is empty while a fetch is in
         * flight.
         */
        var testGroupName = ""
        var isOverScroll = false

        /**
         * Becomes true only when homeDaily parses to a non-null object; nothing in this class sets
         * it back to false.
         */
        var isTargetHomeDaily = false
        var homeDaily: RemoteHomeDaily? = null
        var fromHomeSection: RemoteHomeSection? = null
        var toHomeSection: RemoteHomeSection? = null


        /**
         * The group name is read first so the analytics event and debug notification get it before
         * the JSON fields are parsed. Exceptions are caught and dropped, so a failure in one step
         * skips every assignment after it, isOverScroll included.
         */
        private fun handleTestGroupResult(firebaseRemoteConfig: FirebaseRemoteConfig, task: Task<*>) {
            if (task.isSuccessful) {
                // The fetched values are activated before the values below are read.
                firebaseRemoteConfig.activate().addOnCompleteListener {
                try {
                    testGroupName = firebaseRemoteConfig.getString("group_name")

                    ga4ABTestEvent(testGroupName)

                    // debug server
                    if (isDebugMode()) {
                        // Creates the debug notification once and reuses it on later fetches.
                        if (DebugServerNotification.instance == null)
                            DebugServerNotification.instance = DebugServerNotification()
                        DebugServerNotification.instance?.updateNotification(testGroupName)
                    }

                    // Both sections are parsed for every group, unlike homeDaily below.
                    fromHomeSection = Gson().fromJson(firebaseRemoteConfig.getString("json_home_from_section"), RemoteHomeSection::class.java)
                    toHomeSection = Gson().fromJson(firebaseRemoteConfig.getString("json_home_to_section"), RemoteHomeSection::class.java)

                    // For example, group "B" parses json_home_daily, while group "A" or an empty
                    // name leaves homeDaily and isTargetHomeDaily unchanged.
                    if (testGroupName.isNotEmpty()) {
                        if (testGroupName != "A") {
                            homeDaily = Gson().fromJson(firebaseRemoteConfig.getString("json_home_daily"), RemoteHomeDaily::class.java)
                            homeDaily?.let { isTargetHomeDaily = true }
                        }
                    }

                    trace("### Ga4 RemoteConfig : Group $testGroupName ###")
                    isOverScroll = firebaseRemoteConfig.getBoolean("is_overscroll")
                    trace("### Ga4 RemoteConfig : isOverScroll $isOverScroll ###")
                    trace("### Ga4 RemoteConfig : isTargetHomeDaily $isTargetHomeDaily ###")
                    trace("### Ga4 RemoteConfig : homeDaily $homeDaily ###")
                    trace("### Ga4 RemoteConfig : fromHomeSection $fromHomeSection ###")
                    trace("### Ga4 RemoteConfig : toHomeSection $toHomeSection ###")
                    trace("### Ga4 RemoteConfig : remoteConfigToken $remoteConfigToken ###")
                    trace("### Ga4 RemoteConfig : unlockDialogTestGroup $unlockDialogTestGroup ###")
                    trace("### Ga4 RemoteConfig : isDebugMode ${isDebugMode()} ###")

                } catch (e: Exception) {
                }
                }
            }
        }

        /**
         * Only traced in this class; nothing here assigns it.
         */
        var unlockDialogTestGroup = ""

        /**
         * Requests a token in debug mode, then sets the user properties, and then fetches the
         * config.
         */
        @Suppress("unused")
        fun getRemoteConfig() {
            trace("### Ga4 RemoteConfig : getRemoteConfig ###")

            // getRemoteToken
            if (isDebugMode()) {
                val installations = FirebaseInstallations.getInstance()
                installations.getToken(true).addOnCompleteListener { handleTokenResult(it) }
            }

            // user_property
            // ### isDebugMode ###
            BaseActivity.mFirebaseAnalytics?.setUserProperty("drasavia_debug_mode", "${isDebugMode()}")
            // ### user_last_number ###
            if (UserPreference.userId.isNotEmpty()) {
                // Sends only the last character of the user id, so "1047" sends "7"; the emptiness
                // check matters because last() throws on an empty string.
                BaseActivity.mFirebaseAnalytics?.setUserProperty("drasavia_user_last_number", "${UserPreference.userId.last()}")
            }

            // reset
            testGroupName = ""

            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            firebaseRemoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build()
            )
            // Activation happens in handleTestGroupResult, which receives this fetch's task.
            firebaseRemoteConfig.fetch(3600).addOnCompleteListener { handleTestGroupResult(firebaseRemoteConfig, it) }
        }
    }

    /**
     * Gson target for both json_home_from_section and json_home_to_section.
     */
    data class RemoteHomeSection(
        val elementUiType: String,
        val sectionDataType: String,
        val sectionUiType: String
    )

    /**
     * Gson target for json_home_daily; either part may be null when the JSON omits it.
     */
    data class RemoteHomeDaily(
        val homeBanner: RemoteHomeBanner?,
        val homeButton: RemoteHomeButton?
    )

    /**
     * Nested as homeBanner; banner reuses the app's SectionItem model.
     */
    data class RemoteHomeBanner(
        val startCount: Int,
        val ticketCount: Int,
        val expireHour: Int,
        val banner: SectionItem?
    )

    /**
     * Nested as homeButton, pairing mission and bonus hours with their messages.
     */
    data class RemoteHomeButton(
        val missionHour: Int,
        val specialMissionMsg: String,
        val bonusHour: Int,
        val bonusMsg: String
    )
}
