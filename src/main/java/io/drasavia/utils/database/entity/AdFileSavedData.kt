/*
 * Defines one Room table row for a downloaded advertising file, holding its media and end-card
 * details, frequency cap, play history and download state flags.
 */
package io.drasavia.utils.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

import com.applovin.impl.adview.t

import java.io.Serializable

/**
 * Advertising file download information table
 */
@Entity(
    primaryKeys = ["id", "placement", "language"]
)
/**
 * Rows are keyed by id, placement and language together, so one ad id can have a separate row for
 * each placement and language. A new row starts with zero plays, expireAt 0 and all download flags
 * false. Both timestamps are set from t.c() at construction.
 */
data class AdFileSavedData(
    var indexno: Int,
    var id: Int,
    var placement: String,
    var adType: String,
    var url: String,
    var fileName: String, // file name
    var width: Int,
    var height: Int,
    var label: String = "",
    var urlScheme: String = "",
    var fileSize: Long,
    var skipable: Int = 10,
    var muteable: Boolean,
    val endCardUrl: String,
    val endCardName: String,
    val endCardwidth: Int,
    val endCardheight: Int,
    val contentId: Int,
    val contentType: String,
    var language: String,
    var freequencyCap: Int,
    var lastPlayedSite: String = "",
    var lastPlayedTime: Long = t.c(),
    var playCount: Int = 0,
    var expireAt: Long = 0,
    var playSuccess: Boolean = true,

    var downLoadComplete: Boolean = false,
    var downLoading: Boolean = false,
    var downFailed: Boolean = false,
    @ColumnInfo
    var fileDownLoadTime: Long = t.c()
) : Serializable
