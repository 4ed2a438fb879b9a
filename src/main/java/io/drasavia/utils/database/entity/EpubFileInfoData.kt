/*
 * Room row keyed by file path that stores one expiration time in milliseconds per path.
 */
package io.drasavia.utils.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class EpubFileInfoData(
    @PrimaryKey
    var pathFile: String,
    @ColumnInfo(name = "expirationTimeMillis")
    var expirationTimeMillis: Long
)
