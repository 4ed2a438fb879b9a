package io.drasavia.datastore

import io.drasavia.ui.main.account.setting.image_quality.ImageQuality
import kotlinx.coroutines.flow.Flow

/**
 * The app's settings kept in the settings DataStore (SettingPreferencesRepositoryImpl): each value
 * as a flow, and a suspend call to save it.
 */
interface SettingPreferencesRepository {
    /**
     * stampSetFlow and setStampSetId below are defaults built on the comment stamp set members, so
     * implementers only supply those.
     */
    val selectedAutoFlow: Flow<Boolean>
    val commentStampSetIdFlow: Flow<String>
    val mobileImageQualityFlow: Flow<ImageQuality>
    val wifiImageQualityFlow: Flow<ImageQuality>
    /** Whether the inbox has a gift, and a message, to collect. */
    val giftGettable: Flow<Boolean>
    val messageGettable: Flow<Boolean>

    suspend fun saveGiftGettablePreference(giftGettable: Boolean)
    suspend fun saveMessageGettablePreference(messageGettable: Boolean)
    suspend fun saveIsSelectedAutoPreference(isSelectAuto: Boolean)
    suspend fun saveCommentSelectedStampSetId(stampSetId: String)
    suspend fun saveMobileImageQuality(value: ImageQuality)
    suspend fun saveWifiImageQuality(value: ImageQuality)

    /** The comment stamp set id under the names the my-list comment view model uses. */
    val stampSetFlow: Flow<String> get() = commentStampSetIdFlow
    /**
     * Delegates to saveCommentSelectedStampSetId. stampSetFlow is the same flow as
     * commentStampSetIdFlow, so both names always show the same value.
     */
    suspend fun setStampSetId(stampSetId: String) = saveCommentSelectedStampSetId(stampSetId)
}

/** Values the settings flows give while nothing is stored. */
object Preference {
    object DefaultValue {
        const val SELECTED_AUTO = false
        const val COMMENT_STAMP_SET_ID = ""
    }
}
