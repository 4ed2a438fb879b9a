package addownload

/**
 * One ad file to download with its end card: [fileName] is the name the movie is saved under,
 * [fileUrl] where it comes from and [fileType] its extension; [endCardFileType] is the name the
 * end card is saved under (id, "_" and the last path segment of its URL) and [endCardFileName]
 * the end card's URL (empty when the ad has none). [site] is the ad placement.
 */
data class AdDownloadRequest(
    val id: Int,
    val site: String,
    val fileName: String,
    val fileUrl: String,
    val fileType: String,
    val endCardFileType: String,
    val endCardFileName: String
)
