/*
 * Holds the download data for one item, with url and decryptKey kept encrypted; each verified
 * getter decrypts on every read, using a key string taken from the app resources. The other URLs
 * are built from the nested ChapterEpubIncludedFile.
 */
package io.drasavia.model.item

import io.drasavia.R
import io.drasavia.utils.context
import io.drasavia.utils.security.Aes128CryptUtil

data class Epub(
    var version: String,
    var url: String,
    var decryptKey: String?,
    var fileSize: Long,
    var trial: Boolean = false,
    var parameter: String,
    var chapterEpubIncludedFile: ChapterEpubIncludedFile
) {

    /**
     * Nothing is cached, and context!! throws if the shared context is null.
     */
    val verifiedDecryptKey: String
        get() {
            return Aes128CryptUtil.decryptAes(context!!.getString(R.string.crypt_key_new), decryptKey)
        }

    val clientUrl: String
        get() = chapterEpubIncludedFile.clientUrl

    val verifiedEpubUrl: String
        get() {
            return Aes128CryptUtil.decryptAes(context!!.getString(R.string.crypt_key_new), url)
        }

    val verifiedEpubUrlForOnetime: String
        get() {
            val url = Aes128CryptUtil.decryptAes(context!!.getString(R.string.crypt_key_new), url)
            return "$url?$parameter"
        }

    val diskKeyUrl: String get() = "${chapterEpubIncludedFile.verifiedM2EpubIncludedUrl}${chapterEpubIncludedFile.rootPath}rootFileName"

    /**
     * Built from the same base as diskKeyUrl, with the nested file's parameter added as a query.
     */
    val xmlUrl: String get() = "${chapterEpubIncludedFile.verifiedM2EpubIncludedUrl}${chapterEpubIncludedFile.rootPath}rootFileName?${chapterEpubIncludedFile.parameter}"

    //optimize時に渡すURL
    val mangaImageUrl: String
        get() = "${chapterEpubIncludedFile.verifiedM2EpubIncludedUrl}${chapterEpubIncludedFile.rootPath}rootFileName${chapterEpubIncludedFile.m2Parameter.optimize}?${chapterEpubIncludedFile.parameter}"

}
