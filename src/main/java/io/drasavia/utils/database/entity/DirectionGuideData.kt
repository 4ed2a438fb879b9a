/*
 * Room row mapping a file path, its primary key, to one expiration time in milliseconds.
 */
package io.drasavia.utils.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DirectionGuideData(
    @PrimaryKey
    var pathFile: String,
    @ColumnInfo(name = "expirationTimeMillis")
    var expirationTimeMillis: Long
)
