/*
 * Pays for a chapter in two chained network steps, with one handler instance per step. A handler
 * in balance mode reads the profile response. It stops with callback(false) when the coin count is
 * below the chapter's rental price, and otherwise requests a coin token whose response goes to a
 * new handler in token mode. That handler posts the unlock with the token and hands the outcome to
 * UnlockStepCallback or UnlockErrorCallback. The shared attempt counter, item list, index and
 * count pass through both steps unchanged.
 */
package io.drasavia.debug.items

import io.drasavia.model.ProfileModel
import io.drasavia.model.TransactionModel
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import kotlin.jvm.internal.Ref

/**
 * Only the two secondary constructors below set mode, and they differ just in parameter order, so
 * the order of the arguments picks the step; mode 0 expects a TransactionModel and mode 1 a
 * ProfileModel, and any other response fails the cast with ClassCastException.
 */
class ChapterUnlockHandler private constructor(
    private val mode: Int,
    private val content: ContentItem,
    private val chapter: ChapterItem,
    private val attempt: Ref.IntRef,
    private val items: List<Any?>,
    private val index: Int,
    private val count: Int,
    private val callback: (Boolean) -> Unit
) :
    (Any?) -> Unit {

    // Checks the coin balance before requesting a coin token
    constructor(
        chapter: ChapterItem,
        callback: (Boolean) -> Unit,
        content: ContentItem,
        attempt: Ref.IntRef,
        items: List<Any?>,
        index: Int,
        count: Int
    ) : this(1, content, chapter, attempt, items, index, count, callback)

    // Unlocks the chapter with the received coin token
    constructor(
        content: ContentItem,
        chapter: ChapterItem,
        attempt: Ref.IntRef,
        items: List<Any?>,
        index: Int,
        count: Int,
        callback: (Boolean) -> Unit
    ) : this(0, content, chapter, attempt, items, index, count, callback)

    override fun invoke(t: Any?) {
        if (mode == 0) {
            val transaction = (t as TransactionModel).data.transaction
            val call = Api.service.postChapterUnlock(
                content.type,
                content.id,
                chapter.id,
                transaction.token,
                chapter.salesConfig.price.toString(),
                chapter.salesConfig.coinBackPrice.toString()
            )
            // On success the step callback is created with mode 0, so the chain continues by
            // loading the item at index + 1.
            call.sendWithMessage(
                UnlockStepCallback(index, count, 0, items, callback, attempt),
                UnlockErrorCallback(index, count, items, callback, attempt)
            )
            return
        }
        val profile = (t as ProfileModel).data.profile
        val coinPoints = profile.inventory.countOfCoins
        val rentalPoint = chapter.salesConfig.rentalPrice
        if (coinPoints < rentalPoint) {
            callback.invoke(false)
            return
        }
        Api.service.getCoinToken().send(
            ChapterUnlockHandler(content, chapter, attempt, items, index, count, callback)
        )
    }

}
