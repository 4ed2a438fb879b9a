/*
 * Builds the download URLs for a file included in an epub chapter. The decrypted base url comes
 * first, then rootPath, then rootFileName or a caller-given file name, and parameter is appended
 * as the query string. Each getter calls verifiedM2EpubIncludedUrl again, so every access decrypts
 * url anew.
 */
package io.drasavia.model.item

import io.drasavia.R
import io.drasavia.utils.context
import io.drasavia.utils.security.Aes128CryptUtil

data class ChapterEpubIncludedFile(
    var parameter: String,
    var m2Parameter: M2Parameter,
    var rootPath: String,
    var rootFileName: String,
    var url: String
) {
    val clientUrl: String
        get() {
            return "$verifiedM2EpubIncludedUrl$rootPath$rootFileName"
        }

    val naviDownloadClientPath: String
        get() {
            return "$verifiedM2EpubIncludedUrl$rootPath"
        }

    // The stored url is encrypted; it is decrypted with the key kept in the app resources.
    val verifiedM2EpubIncludedUrl: String
        get() {
            // context!! throws if the shared context has not been set.
            return Aes128CryptUtil.decryptAes(context!!.getString(R.string.drasavia_key), url)
        }

    fun getNaviDownloadClientPath(fileName: String): String {
        return "$naviDownloadClientPath$fileName?$parameter"
    }

    val verifiedM2EpubUrlForOnetime: String
        get() {
            return "$clientUrl?$parameter"
        }
}
