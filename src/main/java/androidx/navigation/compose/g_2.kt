/*
 * Packs up to seven captured values and an integer selector into one single-argument function
 * object, so that several unrelated callbacks can share one class: a navigation transition, a
 * post-success handler, a share-target handler, a daily-bonus reward ad and a web-view builder.
 * The constructor stores the captures. invoke later casts each capture back to the type its case
 * expects, casts the incoming argument, and forwards everything to the handler picked by
 * caseIndex. The captures are fixed at construction, so every call on the same instance works on
 * the same objects.
 */
package androidx.navigation.compose

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.material.u
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.drasavia.model.DailyBonusItem
import io.drasavia.model.MyListPostData
import io.drasavia.model.SnsData
import io.drasavia.model.TokenModel
import io.drasavia.share.ShareManager.ShareTarget
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.main.account.myaccount.sign.idp.CapturedActionInvoker
import io.drasavia.ui.player.video.DailyBonusAdAction
import io.drasavia.ui.screens.home.model.HomeFeedItem
import io.drasavia.ui.screens.mylist.edit.MyListEditViewModel
import io.drasavia.ui.screens.mylist.edit.onPostSucceeded
import io.drasavia.ui.screens.mylist.share.ShareContentSource
import io.drasavia.ui.screens.mylist.share.onShareTargetSelected
import io.drasavia.ui.webview.WebViewFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The primary constructor takes thirdCapture seventh, just before caseIndex, so a positional
 * caller must pass the value read as the third capture last among the captures. Each secondary
 * constructor below depends on this order.
 */
class g_2(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val fourthCapture: Any?,
    @JvmField val fifthCapture: Any?,
    @JvmField val sixthCapture: Any?,
    @JvmField val seventhCapture: Any?,
    @JvmField val thirdCapture: Any?,
    @JvmField val caseIndex: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Selects case 1 and moves firstState into thirdCapture. viewModel, context and secondState to
     * fifthState fill firstCapture, secondCapture and fourthCapture to seventhCapture. invoke then
     * reads firstState back from thirdCapture, so all five states reach onPostSucceeded in their
     * original order.
     */
    constructor(
        viewModel: MyListEditViewModel,
        context: Context,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
    ) : this(viewModel, context, secondState, thirdState, fourthState, fifthState, firstState, 1)
    /**
     * Selects case 4, which invoke handles in its else branch. fragment, flag, callback,
     * firstText, secondText and arguments fill the first, second, fourth, fifth, sixth and seventh
     * captures, and state goes to thirdCapture, matching the reads there.
     */
    constructor(
        fragment: WebViewFragment,
        flag: Ref.BooleanRef,
        firstText: String,
        secondText: String,
        callback: Function1<*, *>,
        arguments: Bundle,
        state: MutableState<*>,
    ) : this(fragment, flag, callback, firstText, secondText, arguments, state, 4)
    /**
     * Selects case 2 with state stored in thirdCapture and the other arguments shifted into the
     * first, second and fourth to seventh captures. This is the layout the share branch of invoke
     * reads.
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<*>,
        source: ShareContentSource,
        snsData: SnsData,
        context: Context,
        firstText: String,
        secondText: String,
    ) : this(scope, source, snsData, context, firstText, secondText, state, 2)

    override fun invoke(
        p1: Any?,
    ): Any? {
        // Every branch casts its captures and p1 with unchecked casts, so a capture or argument of
        // the wrong type throws ClassCastException when the function is called, not when it is
        // built. Any caseIndex other than 0 to 3 falls through to the web-view branch.
        when (caseIndex) {
            // No secondary constructor selects case 0, so its captures must come through the
            // primary constructor. p1 must be the AnimatedContentTransitionScope of the content
            // change.
            0 -> {
                val navigator = secondCapture as ComposeNavigator
                val flagState = thirdCapture as MutableState<*>
                val firstTransform = fourthCapture as Function1<*, *>
                val secondTransform = fifthCapture as Function1<*, *>
                val thirdTransform = sixthCapture as Function1<*, *>
                val entriesState = seventhCapture as State<*>
                return NavHostKt.d(firstCapture as MutableObjectFloatMap<*>, navigator, firstTransform, secondTransform, thirdTransform, entriesState, flagState, p1 as AnimatedContentTransitionScope<*>)
            }
            1 -> {
                val viewModel = firstCapture as MyListEditViewModel
                val context = secondCapture as Context
                val firstState = thirdCapture as MutableState<*>
                val secondState = fourthCapture as MutableState<*>
                val thirdState = fifthCapture as MutableState<*>
                val fourthState = sixthCapture as MutableState<*>
                val fifthState = seventhCapture as MutableState<*>
                return onPostSucceeded(viewModel, context, firstState, secondState, thirdState, fourthState, fifthState, p1 as MyListPostData)
            }
            2 -> {
                val scope = firstCapture as CoroutineScope
                val source = secondCapture as ShareContentSource
                val state = thirdCapture as MutableState<*>
                val snsData = fourthCapture as SnsData
                val context = fifthCapture as Context
                val firstText = sixthCapture as String
                val secondText = seventhCapture as String
                return onShareTargetSelected(scope, state, source, snsData, context, firstText, secondText, p1 as ShareTarget)
            }
            // The three callbacks are built now but run later by the ad manager. They hold the
            // same Ref.BooleanRef and Ref.ObjectRef instances, so a change one callback makes
            // through those refs is seen by the others. The TokenModel from p1 goes only to the
            // reward and shown callbacks.
            3 -> {
                RewardAdManager.instance.showAdDaily(
                    adTag = "DailyBonus",
                    onRewardEarned = DailyBonusAdAction(
                        firstCapture as Ref.BooleanRef,
                        secondCapture as DailyBonusItem,
                        p1 as TokenModel,
                        fourthCapture as Ref.ObjectRef<*>,
                        fifthCapture as HomeFeedItem,
                        sixthCapture as Context,
                        1,
                    ),
                    onAdShown = CapturedActionInvoker(
                        firstCapture as Ref.BooleanRef,
                        secondCapture as DailyBonusItem,
                        p1 as TokenModel,
                        fourthCapture as Ref.ObjectRef<*>,
                        seventhCapture as BoxScopeInstance,
                        fifthCapture as HomeFeedItem,
                        sixthCapture as Context,
                        thirdCapture as ManagedActivityResultLauncher<*, *>,
                        2,
                    ),
                    onAdFailed = u(
                        firstCapture as Ref.BooleanRef,
                        seventhCapture as BoxScopeInstance,
                        fourthCapture as Ref.ObjectRef<*>,
                        fifthCapture as HomeFeedItem,
                        sixthCapture as Context,
                        2,
                    ),
                )
                // Whatever showAdDaily returns is dropped, so this case always yields Unit.
                return Unit
            }
            else -> {
                // Reached for case 4 from the WebViewFragment constructor, or for any unmatched
                // index. p1 must be a Context.
                val flag = secondCapture as Ref.BooleanRef
                val state = thirdCapture as MutableState<*>
                val callback = fourthCapture as Function1<*, *>
                val firstText = fifthCapture as String
                val secondText = sixthCapture as String
                val arguments = seventhCapture as Bundle
                return WebViewFragment.createWebView(firstCapture as WebViewFragment, flag, firstText, secondText, callback, arguments, state, p1 as Context)
            }
        }
    }
}
