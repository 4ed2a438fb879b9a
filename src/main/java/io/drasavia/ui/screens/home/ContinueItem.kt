/*
 * Holds what one continue-reading entry needs to display itself and to identify its content and
 * chapter.
 */
package io.drasavia.ui.screens.home

data class ContinueItem(
    var imgPath: String,
    var title: String,
    var chapterTitle: String,
    var suffixBracket: String,
    var prefix: String,
    var suffix: String,
    var isMagazine: Boolean,
    var contextType: String,
    var contentId: Int,
    var chapterId: Int,
    var thumbnailAspect: Float?
) {
    /**
     * The output is labelled HomeContinueItem. Because every property is a var, changing one also
     * changes the generated equals and hashCode.
     */
    override fun toString(): String {
        return "HomeContinueItem(imgPath=$imgPath, title=$title, chapterTitle=$chapterTitle, suffuxBracket=$suffixBracket, prefix=$prefix, suffix=$suffix, isMagazine=$isMagazine, contextType=$contextType, contentId=$contentId, chapterId=$chapterId, thumbnailAspect=$thumbnailAspect)"
    }
}
