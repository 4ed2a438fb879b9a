/*
 * Wraps five actions behind one function value of type (Any?) -> Any?, chosen by an integer mode
 * fixed at construction. Modes 0 to 3 pass the stored ids and two strings, plus the
 * SQLiteConnection given at call time, to one of two DAO implementations and return their result.
 * Any other mode reads a ContentModel, builds a ContinueItem from the matching chapter and hands
 * it to the stored callback, returning Unit. Since the fields are typed Any?, the argument passed
 * to invoke must match what the mode expects, or a cast throws ClassCastException.
 */
package io.drasavia.utils.database.dao

import android.content.Context
import androidx.sqlite.SQLiteConnection
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.ContentModel
import io.drasavia.model.ContentType
import io.drasavia.ui.screens.home.ContinueItem

/**
 * One invokable shared by several call sites; [mode] picks the body.
 * Modes 0 to 3 run a DAO block on the given connection; there [context] and [onNavigate] hold strings.
 * Mode 4 finds the chapter in a loaded content model and hands a [ContinueItem] to [onNavigate].
 */
class ChapterReaderLauncher private constructor(
    private val mode: Int,
    private val contextType: String,
    private val chapterId: Int,
    private val contentId: Int,
    private val context: Any?,
    private val onNavigate: Any?
) : (Any?) -> Any? {

    /**
     * Always selects mode 0, and the two strings fill the untyped context and onNavigate slots.
     */
    constructor(chapterId: Int, contentId: Int, contextType: String, firstValue: String, secondValue: String) :
        this(0, contextType, chapterId, contentId, firstValue, secondValue)

    /**
     * Selects mode 4, so invoke must later receive a ContentModel.
     */
    constructor(
        chapterId: Int,
        context: Context,
        onNavigate: (ContinueItem) -> Unit,
        contextType: String,
        contentId: Int
    ) : this(4, contextType, chapterId, contentId, context, onNavigate)

    /**
     * Modes above 3 go to the launch branch, which casts context to Context, so they need the
     * Context constructor and not this one.
     */
    constructor(
        contextType: String,
        chapterId: Int,
        contentId: Int,
        mode: Int,
        firstValue: String,
        secondValue: String
    ) : this(mode, contextType, chapterId, contentId, firstValue, secondValue)

    override fun invoke(v: Any?): Any? {
        return when (mode) {
            // Each branch casts v and the stored values only when invoked, so a wrong type fails
            // here and not at construction.
            0 -> CommentTemporarilySavedDataDao_Impl.runWithConnection(
                contextType, chapterId, contentId, context as String, onNavigate as String, v as SQLiteConnection
            )
            1 -> CommentTemporarilySavedDataDao_Impl.queryWithConnection(
                contextType, chapterId, contentId, context as String, onNavigate as String, v as SQLiteConnection
            )
            2 -> MagazineReadDataDao_Impl.runWithConnection(
                contextType, chapterId, contentId, context as String, onNavigate as String, v as SQLiteConnection
            )
            3 -> MagazineReadDataDao_Impl.queryWithConnection(
                contextType, chapterId, contentId, context as String, onNavigate as String, v as SQLiteConnection
            )
            else -> {
                launch(v as ContentModel)
                Unit
            }
        }
    }

    /**
     * Does nothing when the content, its chapter list or a matching chapter is null, or when
     * enableReadChapter is not true.
     */
    private fun launch(v: ContentModel) {
        val content = v.getContentItem()
        // A chapter matches on its id or its free chapter id, and the first match in list order
        // wins.
        val selectedChapter = content?.chapters?.firstOrNull {
            it.id == chapterId || it.freeChapterId == chapterId
        }
        if (selectedChapter?.enableReadChapter == true) {
            val chapterName = content?.name ?: ""
            val chapterSubName = selectedChapter.name
            val isComic = content?.type == ContentType.comic.code
            val isComicContent = content?.type == ContentType.comic.code
            val chapterOriginText = 2131953202.toStringFromRes
            val chapterOriginTitle = 2131953203.toStringFromRes
            val stringFormat = (context as Context).getStringFromRes(
                2131953201,
                ""
            )
            // Both parts are computed from the same joined text.
            val prefix = stringFormat.q0("$chapterOriginText$chapterOriginTitle")
            val suffix = stringFormat.l0("$chapterOriginText$chapterOriginTitle")
            val cover = selectedChapter.thumbnail?.url ?: ""
            // For example, origin text "Ch." and chapter name "5" give "Ch. 5".
            val titleChapter = "$chapterOriginText $chapterSubName"
            val continueItem = ContinueItem().apply {
                imgPath = cover
                title = chapterName
                chapterTitle = titleChapter
                suffuxBracket = chapterOriginTitle
                this.prefix = prefix
                this.suffix = suffix
                isVertical = selectedChapter.isMagazine
                // The qualified this takes the launcher's values instead of the ContinueItem
                // properties with the same names.
                this.contextType = this@ChapterReaderLauncher.contextType
                this.contentId = this@ChapterReaderLauncher.contentId
                this.chapterId = this@ChapterReaderLauncher.chapterId
                thumbnailAspect = content?.chapterThumbnailAspect
            }
            // The callback runs only when a readable chapter was found.
            @Suppress("UNCHECKED_CAST")
            (onNavigate as (ContinueItem) -> Unit).invoke(continueItem)
        }
    }
}
