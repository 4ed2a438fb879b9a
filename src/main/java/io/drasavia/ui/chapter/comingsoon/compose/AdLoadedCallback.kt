/*
 * Packs up to six captured values and an integer kind into one Function1, so a single class can
 * serve as several different one-argument callbacks. invoke casts its argument and the captured
 * slots to the types the chosen branch needs and forwards them. Kinds 0 to 4 each have a branch,
 * and any other kind falls through to the Ogury bid-token branch. The slots are fixed at
 * construction, so each value must sit in the slot its kind's branch casts from, or invoke throws
 * ClassCastException.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.ShaderBrush
import androidx.fragment.app.FragmentManager
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import coil3.r
import com.applovin.mediation.ads.MaxRewardedAd
import com.ogury.ad.OguryBidTokenListener
import com.ogury.ad.OguryBidTokenProvider
import com.ogury.ad.internal.w0_2
import com.ogury.ad.internal.z7
import io.drasavia.model.ComingSoonViewerModel
import io.drasavia.model.EventTargetModel
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.comic.unlock.UnlockDialogView
import io.drasavia.ui.comic.unlock.UnlockSingleMode
import io.drasavia.ui.comment.list.CommentListCallback
import io.drasavia.ui.comment.list.CommentListViewModel
import io.drasavia.ui.community.timeline.CommentListItems
import io.drasavia.ui.screens.mylist.select.MyListSelectViewModel
import io.drasavia.ui.screens.mylist.select.addMyListItemsRow
import kotlin.jvm.internal.Ref

// Shared one-argument callback; kind selects which captured values are passed on and where
class AdLoadedCallback(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Builds the kind 3 comment-list callback. Arguments are placed in the slots branch 3 reads,
     * not in parameter order: firstState goes to third, onItemClick to fourth, onItemLongClick to
     * fifth and secondState to sixth.
     */
    constructor(
        pagingItems: LazyPagingItems<*>?,
        handler: CommentListViewModel?,
        onItemClick: Function1<*, *>?,
        onItemLongClick: Function1<*, *>?,
        firstState: MutableState<*>?,
        secondState: MutableState<*>?
    ) : this(pagingItems, handler, firstState, onItemClick, onItemLongClick, secondState, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Adds the coming-soon viewer items to the given list scope and returns whatever
            // comingViewerItems returns.
            0 -> {
                val scope = arg as LazyListScope
                return comingViewerItems(
                    first as ComingSoonViewerModel,
                    second as ComingPushViewModel,
                    third as MutableState<*>,
                    fourth as r,
                    fifth as ShaderBrush,
                    sixth as FragmentManager,
                    scope
                )
            }
            // Runs once the rewarded ad has loaded. The two Int slots may hold null, but the
            // String slots and the manager must be non-null or the cast throws.
            1 -> {
                val ad = arg as MaxRewardedAd
                return RewardAdManager.onRewardedAdLoaded(
                    first,
                    second as Int?,
                    third as Int?,
                    fourth as String,
                    fifth as String,
                    sixth as RewardAdManager,
                    ad
                )
            }
            // The Ref holders are shared mutable boxes, so onEventTargetLoaded can read and update
            // values that the code which built this callback also holds.
            2 -> {
                val model = arg as EventTargetModel
                return UnlockSingleMode.onEventTargetLoaded(
                    first as UnlockDialogView,
                    second as Ref.ObjectRef<*>,
                    third as Ref.ObjectRef<*>,
                    fourth as UnlockSingleMode,
                    fifth as Ref.LongRef,
                    sixth as Ref.BooleanRef,
                    model
                )
            }
            // Emits one list item per paging entry, then one trailing item built from the same
            // paging items.
            3 -> {
                val scope = arg as LazyListScope
                val pagingItems = first as LazyPagingItems<Any>
                // itemCount is read once here, so the rows emitted match the count at the moment
                // this lambda runs.
                val totalCount = pagingItems.itemCount
                val pagingItemKey = pagingItems.itemKey()
                val firstState = third as MutableState<*>
                val secondState = sixth as MutableState<*>
                val handler = second as CommentListViewModel
                val onItemClick = fourth as Function1<*, *>
                val onItemLongClick = fifth as Function1<*, *>
                // Each row receives the paging items, the view model, both click callbacks and
                // both states; true is the tracked flag of the composable lambda.
                scope.items(
                    count = totalCount,
                    key = pagingItemKey,
                    itemContent = composableLambdaInstance(
                        1653432410,
                        true,
                        CommentListItems(pagingItems, handler, onItemClick, onItemLongClick, firstState, secondState)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                // Added after the rows, so this item always comes last, even when totalCount is
                // zero and no rows are emitted.
                scope.item(
                    content = composableLambdaInstance(
                        347611651,
                        true,
                        CommentListCallback(pagingItems, 3)
                    ) as @Composable LazyItemScope.() -> Unit
                )
                return Unit
            }
            // Forwards the list, the view model and four state maps, together with the scope, to
            // addMyListItemsRow.
            4 -> {
                val scope = arg as LazyListScope
                return addMyListItemsRow(
                    first as SnapshotStateList<*>,
                    second as MyListSelectViewModel,
                    third as SnapshotStateMap<*, *>,
                    fourth as SnapshotStateMap<*, *>,
                    fifth as SnapshotStateMap<*, *>,
                    sixth as SnapshotStateMap<*, *>,
                    scope
                )
            }
            else -> {
                // Reached for any kind outside 0 to 4. The argument and all six slots, four of
                // which must be Strings, go to OguryBidTokenProvider.a.
                val token = arg as z7
                return OguryBidTokenProvider.a(
                    first as OguryBidTokenListener,
                    second as w0_2,
                    third as String,
                    fourth as String,
                    fifth as String,
                    sixth as String,
                    token
                )
            }
        }
    }
}
