/*
 * Keeps user settings in a Preferences DataStore and exposes each one as a Flow that falls back to
 * a default. Every read flow derives from one error-handled stream, so an unreadable store yields
 * defaults instead of ending collection. Each write goes through dataStore.edit and changes one
 * key. Image qualities are stored as enum names and parsed back by name. The keys live in the
 * companion so the mapper classes in this package read the same entries.
 */
package io.drasavia.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import io.drasavia.ui.main.account.setting.image_quality.ImageQuality

import java.io.IOException

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Setting Preferences Repository implementation.
 */
class SettingPreferencesRepositoryImpl(
    private val dataStore: DataStore<Preferences>
) : SettingPreferencesRepository {

    // MARK: - Data Flow

    // Falls back to empty preferences when the store cannot be read
    private val dataWithErrorHandle = dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                // After an IOException, the empty Preferences makes every mapped flow emit its
                // default. Other exceptions are rethrown and still end the flow.
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }

    /**
     * Each derived flow emits again whenever the store changes, even if its own key is unchanged.
     */
    override val selectedAutoFlow = dataWithErrorHandle.map { preference ->
        preference[isSelectedAutoKey] ?: Preference.DefaultValue.SELECTED_AUTO
    }

    override val commentStampSetIdFlow = dataWithErrorHandle.map { preference ->
        preference[commentSelectedStampSetIdKey] ?: Preference.DefaultValue.COMMENT_STAMP_SET_ID
    }

    /**
     * A stored name that matches no entry, for example after an enum entry is renamed, gives LOW,
     * just as an absent key does.
     */
    override val mobileImageQualityFlow = dataWithErrorHandle
        .map {
            val imageQuality = ImageQuality.entries
                .firstOrNull { imageQuality ->
                    imageQuality.name == it[imageQualityUseMobileKey]
                }
            imageQuality ?: ImageQuality.LOW
        }

    /**
     * This default differs from mobile: with nothing stored, Wi-Fi gives HIGH while mobile gives
     * LOW.
     */
    override val wifiImageQualityFlow = dataWithErrorHandle
        .map {
            val imageQuality = ImageQuality.entries
                .firstOrNull { imageQuality ->
                    imageQuality.name == it[imageQualityUseWifiKey]
                }
            imageQuality ?: ImageQuality.HIGH
        }

    // Whether the inbox has a gift or a message to collect, as the foreground answer last said.
    override val giftGettable = dataWithErrorHandle.map { preference ->
        preference[giftGettableKey] ?: false
    }

    /**
     * Like giftGettable, this reads false until a value has been saved.
     */
    override val messageGettable = dataWithErrorHandle.map { preference ->
        preference[messageGettableKey] ?: false
    }

    // MARK: - Edit Actions

    suspend fun setGiftGettable(giftGettable: Boolean) = saveGiftGettablePreference(giftGettable)

    /**
     * These setters only delegate to the save methods, so both names write the same key.
     */
    suspend fun setMessageGettable(messageGettable: Boolean) = saveMessageGettablePreference(messageGettable)

    override suspend fun saveGiftGettablePreference(giftGettable: Boolean) {
        // edit runs as one transaction on the store's current data, and the flows above emit the
        // new value once it is committed.
        dataStore.edit { it[giftGettableKey] = giftGettable }
    }

    override suspend fun saveMessageGettablePreference(messageGettable: Boolean) {
        dataStore.edit { it[messageGettableKey] = messageGettable }
    }

    override suspend fun saveIsSelectedAutoPreference(isSelectAuto: Boolean) {
        dataStore.edit { it[isSelectedAutoKey] = isSelectAuto }
    }

    override suspend fun saveCommentSelectedStampSetId(stampSetId: String) {
        dataStore.edit { it[commentSelectedStampSetIdKey] = stampSetId }
    }

    override suspend fun saveMobileImageQuality(value: ImageQuality) {
        // The name is stored rather than the ordinal, so reordering entries keeps old values
        // readable, but renaming one does not.
        dataStore.edit { it[imageQualityUseMobileKey] = value.name }
    }

    override suspend fun saveWifiImageQuality(value: ImageQuality) {
        dataStore.edit { it[imageQualityUseWifiKey] = value.name }
    }

    companion object {
        @JvmField
        val giftGettableKey = booleanPreferencesKey("gift_gettable")
        @JvmField
        val messageGettableKey =
            booleanPreferencesKey("message_gettable")
        @JvmField
        val isSelectedAutoKey =
            booleanPreferencesKey("is_selected_auto")
        @JvmField
        val imageQualityUseMobileKey = stringPreferencesKey("image_quality_use_mobile")
        @JvmField
        val imageQualityUseWifiKey = stringPreferencesKey("image_quality_use_wifi")
        @JvmField
        val commentSelectedStampSetIdKey =
            stringPreferencesKey("comment_selected_stamp_set_id")
    }
}
