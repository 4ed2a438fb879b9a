/*
 * Records a share event as a Room row keyed by user and device, one row per pair. The userId,
 * deviceUid and time defaults are read whenever an instance is built without them.
 */
package io.drasavia.utils.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.applovin.impl.adview.t
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference

@Entity(primaryKeys = ["userId", "deviceUid"])
data class DrasaviaSnsEvent(
    var userId: String = UserPreference.userId,
    var deviceUid: String = AppPreference.deviceUid,
    var shareUrl: String,
    var language: String,
    var ver: Int,
    @ColumnInfo var time: Long = t.c()
)
