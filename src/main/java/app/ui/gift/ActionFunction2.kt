/*
 * A two-argument function object that carries an int, a kind tag and four untyped slots, and on
 * invoke casts the slots back to concrete types and forwards them to the target the kind selects.
 * Secondary constructors fix the kind and place their arguments into the slots, sometimes
 * reordered, and each branch of invoke reads them back in the order its target takes. For the
 * composable kinds p1 is the Composer and p2, where used, an int of changed flags, while kind 7
 * treats p1 as ad data and p2 as an ad site string. A slot of the wrong runtime type throws
 * ClassCastException at invoke, not at construction.
 */
package app.ui.gift

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.material.BackdropScaffoldKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import io.drasavia.debug.DebugActivity
import io.drasavia.model.CommentsItem
import io.drasavia.model.TokenModel
import io.drasavia.model.item.BadgeItem
import io.drasavia.ui.comic.home.compose.restartContentPager
import io.drasavia.ui.player.video.ComposeVideoPlayerActivity
import io.drasavia.ui.screens.home.compose.BadgeTitle
import io.drasavia.ui.screens.inbox.InboxFragment
import io.drasavia.ui.screens.mylist.comment.MyListCommentViewModel
import io.drasavia.ui.screens.mylist.comment.restartMyListComment
import io.drasavia.utils.database.entity.AdFileSavedData
import app.collections.ImmutableList2

/**
 * number is the changed-flags value for the composable kinds, and the itemConfigId or list index
 * for the kinds built by the last two constructors.
 */
class ActionFunction2(
    val number: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : (Any?, Any?) -> Any? {
    /**
     * Stores thirdContent in second, firstContent in third and secondContent in fourth; kind 5
     * reads third, fourth, second, so restartContentPager gets firstContent, secondContent,
     * thirdContent in constructor order.
     */
    constructor(
        pagerState: PagerState,
        firstContent: Function2<*, *, *>,
        secondContent: Function2<*, *, *>,
        thirdContent: Function2<*, *, *>,
        changed: Int
    ) : this(
        changed,
        5,
        pagerState,
        thirdContent,
        firstContent,
        secondContent
    )

    /**
     * content goes to third and provider to fourth; kind 1 reads fourth before third, so the
     * target still receives provider before content.
     */
    constructor(
        modifier: Modifier,
        local: ProvidableCompositionLocal<*>,
        provider: Function5<*, *, *, *, *, *>,
        content: Function2<*, *, *>,
        changed: Int
    ) : this(
        changed,
        1,
        modifier,
        local,
        content,
        provider
    )

    /**
     * onChanged goes to second and content to third; kind 2 reads third before second, so the
     * target gets content before onChanged.
     */
    constructor(
        modifier: Modifier,
        content: Function2<*, *, *>,
        onChanged: Function1<*, *>,
        layout: Function4<*, *, *, *, *>,
        changed: Int
    ) : this(
        changed,
        2,
        modifier,
        onChanged,
        content,
        layout
    )

    /**
     * itemConfigId becomes number and is later put into the intent extras under "itemConfigId".
     */
    constructor(
        fragment: InboxFragment,
        distributionType: String,
        itemConfigId: Int,
        tokenModel: TokenModel,
        intentState: MutableState<*>
    ) : this(
        itemConfigId,
        7,
        fragment,
        distributionType,
        tokenModel,
        intentState
    )

    /**
     * Kind 8 has no branch of its own and is served by the else branch, which passes number as the
     * index between the view model and the comment item.
     */
    constructor(
        viewModel: MyListCommentViewModel,
        index: Int,
        item: CommentsItem,
        state: MutableState<*>,
        context: Context
    ) : this(
        index,
        8,
        viewModel,
        item,
        context,
        state
    )

    /**
     * Kinds 0, 4 and 6 ignore p2 and derive flags from number: with number 4, number or 1 is 5,
     * which then goes through updateChangedFlags; kinds 1, 2, 3, 5 and else pass number and p2
     * through unchanged.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                ItemListLayout(
                    first as ImmutableList2<*>,
                    second as Function3<*, *, *, *>,
                    third as Function2<*, *, *>,
                    fourth as Function2<*, *, *>,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(number or 1)
                )
                // Effect-only branches return Unit explicitly rather than null.
                return Unit
            }

            1 -> {
                return BasicTextContextMenuProviderKt.a(
                    first as Modifier,
                    second as ProvidableCompositionLocal<*>,
                    fourth as Function5<*, *, *, *, *, *>,
                    third as Function2<*, *, *>,
                    number,
                    p1 as Composer,
                    p2 as Int
                )
            }

            2 -> {
                return BackdropScaffoldKt.n(
                    first as Modifier,
                    third as Function2<*, *, *>,
                    second as Function1<*, *>,
                    fourth as Function4<*, *, *, *, *>,
                    number,
                    p1 as Composer,
                    p2 as Int
                )
            }

            3 -> {
                return ComposableLambdaImpl.j(
                    first as ComposableLambdaImpl,
                    second,
                    third,
                    fourth,
                    number,
                    p1 as Composer,
                    p2 as Int
                )
            }

            4 -> {
                (first as DebugActivity).DebugMenuItem(
                    second as String,
                    third as Modifier,
                    fourth as () -> Unit,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(number or 1)
                )
                return Unit
            }

            5 -> {
                return restartContentPager(
                    first as PagerState,
                    third as Function2<*, *, *>,
                    fourth as Function2<*, *, *>,
                    second as Function2<*, *, *>,
                    number,
                    p1 as Composer,
                    p2 as Int
                )
            }

            6 -> {
                BadgeTitle(
                    first as String,
                    second as String,
                    third as BadgeItem,
                    fourth as Modifier,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(number or 1)
                )
                return Unit
            }

            7 -> {
                // Here p1 and p2 are the callback's own arguments, not a Composer and flags.
                val data = p1 as AdFileSavedData
                val adSite = p2 as String
                val context = (first as InboxFragment).requireContext()
                val token = (third as TokenModel).data.token
                val distributionType = second as String
                // Building the intent is wrapped so an exception from it or its extras is printed
                // and yields null instead of propagating.
                val intent: Intent? = try {
                    Intent(context, ComposeVideoPlayerActivity::class.java).apply {
                        // Each bundleOf holds one key and putExtras merges it into the intent's
                        // extras, so all six keys end up on the same intent.
                        putExtras(bundleOf("key_ad_state" to data))
                        putExtras(bundleOf("key_ad_site" to adSite))
                        putExtras(bundleOf("key_distributiontype" to distributionType))
                        putExtras(bundleOf("itemConfigId" to number))
                        putExtras(bundleOf("key_adToken" to token))
                        putExtras(bundleOf("key_chapter_id" to true))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // The state is written only on success; on failure it keeps its previous value, so
                // observers see no change.
                if (intent != null) {
                    (fourth as MutableState<Intent?>).value = intent
                }
                return Unit
            }

            else -> {
                // Any kind other than 0 to 7 lands here, so a stray kind calls
                // restartMyListComment and fails on the first cast that does not match.
                return restartMyListComment(
                    first as MyListCommentViewModel,
                    number,
                    second as CommentsItem,
                    third as Context,
                    fourth as MutableState<*>,
                    p1 as Composer,
                    p2 as Int
                )
            }
        }
    }
}
