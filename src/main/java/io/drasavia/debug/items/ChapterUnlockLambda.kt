/*
 * Acts as one callback with two behaviours, chosen by which constructor built it; both
 * constructors take the same values in a different order. In mode 0 it looks for a locked chapter
 * that can be bought and hands the result, a SelectionAdjustmentTask and a mode-1 copy of itself
 * to ifNull. In mode 1 it fetches the member profile and passes everything on to
 * MemberProfileCallback. The same onResult and IntRef travel through every step, so all objects in
 * the chain share one mutable flag.
 */
package io.drasavia.debug.items

import io.drasavia.library.extensions.ifNull
import io.drasavia.model.ContentModel
import io.drasavia.model.ProfileModel
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import kotlin.jvm.internal.Ref
import retrofit2.Call

// Mode 0 receives the loaded content, mode 1 the chapter chosen for purchase.
class ChapterUnlockLambda : Function1<Any?, Unit> {
    @JvmField val mode: Int
    @JvmField val chapters: List<ChapterItem>
    @JvmField val index: Int
    @JvmField val onResult: (String) -> Unit
    @JvmField val content: ContentItem
    @JvmField val unlockedFlag: Ref.IntRef
    @JvmField val total: Int

    /**
     * Yields a mode-0 instance; only the parameter order tells it apart from the other
     * constructor.
     */
    constructor(chapters: List<ChapterItem>, index: Int, onResult: (String) -> Unit, content: ContentItem, unlockedFlag: Ref.IntRef, total: Int) {
        this.mode = 0
        this.chapters = chapters
        this.index = index
        this.onResult = onResult
        this.content = content
        this.unlockedFlag = unlockedFlag
        this.total = total
    }

    constructor(onResult: (String) -> Unit, content: ContentItem, unlockedFlag: Ref.IntRef, chapters: List<ChapterItem>, index: Int, total: Int) {
        this.mode = 1
        this.onResult = onResult
        this.content = content
        this.unlockedFlag = unlockedFlag
        this.chapters = chapters
        this.index = index
        this.total = total
    }

    override fun invoke(any: Any?) {
        when (mode) {
            0 -> {
                val contentModel = any as ContentModel
                // Null when the episode, its content or its chapter list is missing, or when no
                // chapter has a purchase option and is still locked.
                var chapterItem: ChapterItem? =
                    contentModel.data.episode?.content?.chapters?.firstOrNull {
                        it.salesConfig.purchaseAllowedWith.size > 0 && !it.activity.unlocked
                    }
                // Any unlocked chapter clears the purchase target.
                contentModel.data.episode?.content?.chapters?.forEach {
                    if (it.activity.unlocked) {
                        chapterItem = null
                    }
                }
                chapterItem.ifNull<ChapterItem>(
                    SelectionAdjustmentTask(index, total, 5, chapters, onResult, unlockedFlag),
                    ChapterUnlockLambda(onResult, content, unlockedFlag, chapters, index, total)
                )
            }
            else -> {
                // A mode-1 instance given anything but a ChapterItem throws ClassCastException
                // here.
                val chapterItem = any as ChapterItem
                // The request goes out only after a chapter is chosen; the callback gets the
                // chapter plus the shared state.
                val memberProfile: Call<ProfileModel> = Api.id.getMemberProfile()
                memberProfile.send(
                    MemberProfileCallback(chapterItem, onResult, content, unlockedFlag, chapters, index, total)
                )
            }
        }
    }
}
