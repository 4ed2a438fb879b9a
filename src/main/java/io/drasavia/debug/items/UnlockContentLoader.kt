/*
 * Works through a list of contents one at a time with chained asynchronous API calls, and reports
 * false to onProgressChanged once completeIndex reaches count or the list runs out. invoke fetches
 * either the hidden library or the free-to-read list, each up to 500 entries, and hands the
 * response to a callback class. The companion functions are recursive steps that call themselves
 * with index + 1. completeIndex is a shared mutable counter, so every step of one run must receive
 * the same Ref.IntRef.
 */
package io.drasavia.debug.items

import io.drasavia.library.extensions.ifNull
import io.drasavia.model.ContentModel
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class UnlockContentLoader(
    private val completeIndex: Ref.IntRef,
    private val count: Int,
    private val onProgressChanged: (Boolean) -> Unit
) : (Boolean) -> Unit {
    /**
     * hasHidden picks the list, and the other three fields are only passed on to the callback that
     * handles it.
     */
    override fun invoke(hasHidden: Boolean) {
        if (hasHidden) {
            Api.service.getLibrary("unlocked/hidden", "", 0, 500).send({
                DeleteHiddenLibraryCallback(completeIndex, count, onProgressChanged).invoke(it)
            })
        } else {
            Api.service.getListContentModel("all_comic/read_for_free", 0, pageSize = 500).send({
                UnlockLibraryCallback(completeIndex, count, onProgressChanged).invoke(it)
            })
        }
    }


    companion object {

        fun deleteHiddenContent(
            completeIndex: Ref.IntRef,
            count: Int,
            onProgressChanged: (Boolean) -> Unit,
            contents: List<ContentItem>,
            index: Int
        ) {
            // Stop rule shared with unlockContentChapters: the target is reached or index is past
            // the end, for example size 3 with index 3, and false is reported.
            if (completeIndex.element >= count || contents.size <= index) {
                onProgressChanged.invoke(false)
                return
            }
            // After the size check, getOrNull yields null only for a negative index; the second
            // lambda given to send moves on to index + 1 without changing completeIndex.
            contents.getOrNull(index)?.also { content ->
                Api.service.deleteHidden(content.type, content.id).send({
                    DeleteHiddenCallback(completeIndex, contents, index, count, onProgressChanged).invoke(it)
                }, {
                    deleteHiddenContent(completeIndex, count, onProgressChanged, contents, index + 1)
                })
            }
        }

        // Rents the first purchasable locked chapter of each content, skipping content that already has an unlocked chapter.
        fun unlockContentChapters(
            completeIndex: Ref.IntRef,
            count: Int,
            onProgressChanged: (Boolean) -> Unit,
            contents: List<ContentItem>,
            index: Int
        ) {
            if (completeIndex.element >= count || contents.size <= index) {
                onProgressChanged.invoke(false)
                return
            }
            val content = contents.getOrNull(index)
            if (content == null) {
                onProgressChanged.invoke(false)
                return
            }
            Api.service.getContent(content.type, content.id).send { model: ContentModel ->
                var checkUnlock: ChapterItem? = null
                // First pass keeps the earliest chapter that can be bought and is still locked;
                // the checkUnlock == null test stops later matches from replacing it.
                model.data.episode?.content?.chapters?.forEach {
                    if (it.salesConfig.purchaseAllowedWith.size > 0 && !it.activity.unlocked && checkUnlock == null) {
                        checkUnlock = it
                    }
                }
                // Second pass drops that pick if any chapter is already unlocked, so each content
                // gets at most one rental per run; chapters [unlocked, locked] yield no pick.
                model.data.episode?.content?.chapters?.forEach {
                    if (it.activity.unlocked) {
                        checkUnlock = null
                    }
                }
                ifNull(checkUnlock, {
                    unlockContentChapters(completeIndex, count, onProgressChanged, contents, index + 1)
                }) { chapter ->
                    Api.id.getMemberProfile().send { profile ->
                        if (profile.data.profile.inventory.coin.totalCoins < chapter.salesConfig.rentalPrice) {
                            // Too few coins ends the whole run rather than trying the next
                            // content; 30 coins against a rental price of 50 stops here.
                            onProgressChanged.invoke(false)
                            return@send
                        }
                        // A new coin token is requested for each unlock, and price and
                        // coinBackPrice are sent as strings.
                        Api.service.getCoinToken().send { transaction ->
                            Api.service.postChapterUnlock(
                                content.type, content.id, chapter.id, transaction.data.transaction.token,
                                chapter.salesConfig.price.toString(), chapter.salesConfig.coinBackPrice.toString()
                            ).sendWithMessage({
                                // Only this lambda counts; the other one moves on without
                                // incrementing, so count limits successful unlocks, not attempts.
                                completeIndex.element++
                                unlockContentChapters(
                                    completeIndex, count, onProgressChanged, contents, index + 1
                                )
                            }, { _, _, _ ->
                                unlockContentChapters(
                                    completeIndex, count, onProgressChanged, contents, index + 1
                                )
                            })
                        }
                    }
                }
            }
        }

    }


}
