/*
 * Room row for a past search, taking its user, time and language defaults from preferences when
 * the object is constructed.
 */
package io.drasavia.utils.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference

/**
 * Only keyword is the primary key, so each keyword has a single row across all users and
 * languages.
 */
@Entity
data class SearchHistoryData(
    @PrimaryKey
    var keyword: String,
    @ColumnInfo(name = "userid") var userId: String = UserPreference.userId,
    @ColumnInfo var time: Long = System.currentTimeMillis(),
    @ColumnInfo var language: String = AppPreference.localeLanguageCode
)
