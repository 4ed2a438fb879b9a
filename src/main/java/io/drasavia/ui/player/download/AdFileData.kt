/*
 * Holds one advertisement file's placement, media, end card, targeting and expiry details,
 * together with its download state.
 */
package io.drasavia.ui.player.download

/**
 * AdDownloadStartCallback sets isDownloading to true. AdFileDownloadCallback clears it and sets
 * downloadedUri to the uri on success, or to null otherwise. Both swap in copies instead of
 * assigning the vars.
 */
data class AdFileData(
    val id: Int,
    val placement: String,
    val adType: String,
    val name: String,
    val type: String,
    val url: String,
    val label: String,
    val urlScheme: String,
    val width: Int,
    val height: Int,
    val fileSize: Long,
    val skipable: Int,
    val muteable: Boolean,
    val endCardUrl: String,
    val endCardName: String,
    val endCardWidth: Int,
    val endCardHeight: Int,
    val language: String,
    val contentId: Int,
    val contentType: String,
    val frequencyCap: Int,
    val expireAt: Long,
    var downloadedUri: String?,
    var isDownloading: Boolean
) {
    /**
     * The text is built by hand with the prefix File. The labels endCardwidth, endCardheight and
     * freequencyCap are spelled differently from the properties, so anything reading these logs
     * must match these spellings.
     */
    override fun toString(): String =
        "File(id=" + id + ", placement=" + placement + ", adType=" + adType + ", name=" + name +
            ", type=" + type + ", url=" + url + ", label=" + label + ", urlScheme=" + urlScheme +
            ", width=" + width + ", height=" + height + ", fileSize=" + fileSize +
            ", skipable=" + skipable + ", muteable=" + muteable + ", endCardUrl=" + endCardUrl +
            ", endCardName=" + endCardName + ", endCardwidth=" + endCardWidth +
            ", endCardheight=" + endCardHeight + ", language=" + language + ", contentId=" + contentId +
            ", contentType=" + contentType + ", freequencyCap=" + frequencyCap + ", expireAt=" + expireAt +
            ", downloadedUri=" + downloadedUri + ", isDownloading=" + isDownloading + ")"
}
