/*
 * Packs many unrelated one-argument callbacks into one (Any?) -> Any? class: index, fixed at
 * construction, picks a branch, the two captured objects are cast to the types that branch
 * expects, and the call argument t supplies the per-call value. Indices 0 through 27 each have a
 * branch and any other index runs the sign-in branch at the end. The when is the function's
 * result, so each branch returns the value of its last expression. A captured object or argument
 * of the wrong type is accepted at construction and throws ClassCastException only when invoke
 * runs.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.view.View
import android.webkit.WebView
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.a
import androidx.compose.animation.core.b
import androidx.compose.animation.core.e
import androidx.compose.animation.core.f
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.contextmenu.d
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.viewinterop.j
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.r
import androidx.navigation.compose.x
import androidx.navigation.fragment.b_2
import androidx.test.espresso.DataInteraction
import androidx.test.espresso.action.AdapterDataLoaderAction
import com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.vast.render.compose.n
import com.ogury.ad.internal.d4_2
import com.ogury.ad.internal.d5_2
import com.ogury.ad.internal.s6
import com.ogury.ad.internal.x2
import com.ogury.ad.internal.z7
import ui.menu.coming.ComingSoonViewHolder
import errors.ErrorCallback
import coroutine.GenreSelectionAction
import app.ui.message.GridItemTypeProvider
import app.ui.message.ListItemContentLambda
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.debug.DebugActivity
import io.drasavia.debug.items.OpenHomeSchemeHandler
import io.drasavia.debug.items.UserInfo
import io.drasavia.model.ComingSoonItem
import io.drasavia.model.SessionKeyModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.main.account.myaccount.compose.onPolicyLinkClick
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.future.b
import lambdas.ItemKeySelector
import lists.ImmutableList
import matchers.AdapterDataMatcher
import tasks.HandlerTask

/**
 * Single-argument function that forwards to the callback selected by [index].
 */
class SwitchFunction(
    val index: Int,
    val firstObj: Any?,
    val secondObj: Any?
) : (Any?) -> Any? {
    /**
     * firstObj and secondObj are the same on every call while t changes per call; this class keeps
     * no state between calls, so one instance can be invoked any number of times.
     */
    override fun invoke(t: Any?): Any? {
        return when (index) {
            0 -> {
                // A standalone cast like this smart-casts the val property for the rest of the
                // branch, so the call below compiles with firstObj typed as d4_2; removing such a
                // line breaks that call. The List<String> cast checks only that secondObj is a
                // List, because element types are erased at runtime.
                firstObj as d4_2
                secondObj as List<String>
                d4_2.a(firstObj, secondObj, t as Throwable)
            }
            1 -> {
                firstObj as s6
                secondObj as Activity
                t as z7.e_2
                s6.a(firstObj, secondObj, t)
            }
            2 -> {
                firstObj as x2
                secondObj as d5_2

                x2.a(firstObj, secondObj, t as com.ogury.ad.internal.e_2)
            }
            3 -> {
                firstObj as HandlerContext
                secondObj as HandlerTask
                // t must be a Throwable; a null t fails the cast before HandlerContext.d is
                // reached.
                HandlerContext.d(firstObj, secondObj, t as Throwable)
            }
            // The b extension from the coroutines future package is called on the future with the
            // Deferred and the Throwable from t.
            4 -> (firstObj as CompletableFuture<*>).b(secondObj as Deferred<*>, t as Throwable)
            // t must be a boxed Int; the AnnotatedString is the receiver and the row scope and
            // that Int are the arguments.
            5 -> (firstObj as AnnotatedString).onPolicyLinkClick(secondObj as RowScopeInstance, t as Int)
            6 -> {

                val data = t as View
                val comingSoonItem = firstObj as ComingSoonItem
                // nclick receives NClick.CONTENT with the item's content id and type before the
                // activity is launched, so this call happens even if the launch below fails.
                nclick(NClick.CONTENT, id = comingSoonItem.content.id, type = comingSoonItem.content.type)

                // The context comes from the view holder in secondObj, not from the clicked view.
                val context = (secondObj as ComingSoonViewHolder).context
                // The extras carry the same id and type under the keys contentType and contentId,
                // so whatever reads this intent must use those exact keys.
                val bundle = bundleOf(
                    "contentType" to comingSoonItem.content.type,
                    "contentId" to comingSoonItem.content.id
                )
                val intent = Intent(context, ContentActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent, null)
            }
            7 -> {
                val l = t as LazyListScope
                firstObj as ImmutableList
                // t is the LazyListScope receiver and firstObj.size items are added; the key
                // selector, content-type provider and item content are all built from the same
                // list as the count, so an empty list adds no items and a list of three adds
                // three.
                l.items(
                    count = firstObj.size,
                    key = GenreSelectionAction(
                        1,
                        ItemKeySelector(21),
                        firstObj
                    ),
                    contentType = GridItemTypeProvider(firstObj, 0),
                    itemContent = composableLambdaInstance(
                        802480018,
                        true,
                        ListItemContentLambda(
                            secondObj as Context,
                            0,
                            firstObj
                        )
                    )
                )
            }
            8 -> {
                // Indices 8, 10 through 13, 24 and 25 all take t as a DisposableEffectScope and
                // pass it on after the two captured objects.
                val dst = t as DisposableEffectScope
                firstObj as InfiniteTransition
                secondObj as InfiniteTransition.TransitionAnimationState<*, *>
                a(firstObj, secondObj, dst)
            }
            9 -> {
                // The Function2 cast checks only that firstObj is some two-argument function; its
                // parameter types are erased and are not verified here.
                val block = firstObj as Function2<Any?, Any?, Unit>
                secondObj as TwoWayConverter<Any?, AnimationVector>
                t as AnimationScope<Any, AnimationVector>
                f(block, secondObj, t)
            }
            10 -> {
                firstObj as CoroutineScope
                secondObj as Transition<Any?>
                t as DisposableEffectScope
                Transition.d(firstObj, secondObj, t)
            }
            11 -> {
                firstObj as Transition<*>
                secondObj as Transition<*>
                t as DisposableEffectScope
                b(firstObj, secondObj, t)
            }
            12 -> {
                firstObj as Transition<*>
                secondObj as Transition<*>.DeferredAnimation<*, *>
                t as DisposableEffectScope
                a(firstObj, secondObj, t)
            }
            13 -> {
                firstObj as Transition<*>
                secondObj as Transition<*>.TransitionAnimationState<*, *>
                t as DisposableEffectScope
                e(firstObj, secondObj, t)
            }
            14 -> {
                firstObj as Function0<Unit>
                secondObj as ContextMenuState
                // t must be a boxed Offset; the cast unwraps it for d together with the callback
                // and the menu state.
                t as Offset
                d(firstObj, secondObj, t)
            }
            15 -> {
                firstObj as Recomposer
                // Both secondObj and t are Throwables here, passed to Recomposer.c in that order
                // after the recomposer.
                secondObj as Throwable
                Recomposer.c(firstObj, secondObj, t as Throwable)
            }
            16 -> {
                firstObj as ControlledComposition
                secondObj as MutableScatterSet<Any?>
                // Indices 16 and 17 pass t on uncast, so any value, null included, reaches the
                // called function.
                Recomposer.b(firstObj, secondObj, t)
            }
            17 -> {
                firstObj as Operations
                secondObj as String

                Operations.a(firstObj, secondObj, t)
            }
            18 -> {
                val dest = firstObj as Parcel
                val loader = secondObj as ClassLoader
                t as Int
                // t must be a boxed Int; the Parcel and the ClassLoader come from the two captured
                // objects.
                `SnapshotStateList$Companion$CREATOR$1`.a(dest, loader, t)
            }
            19 -> {
                firstObj as FontFamilyResolverImpl
                secondObj as TypefaceRequest
                t as Function1<Any?, Unit>
                // t is a one-argument callback passed with the resolver and the request to
                // FontFamilyResolverImpl.a.
                FontFamilyResolverImpl.a(firstObj, secondObj, t)
            }
            20 -> {
                firstObj as TypefaceRequestCache
                secondObj as TypefaceRequest
                t as TypefaceResult
                TypefaceRequestCache.a(firstObj, secondObj, t)
            }
            21 -> {
                firstObj as EditCommand
                secondObj as EditProcessor
                t as EditCommand
                // Two EditCommand values are involved: the captured one comes first and t last,
                // with the EditProcessor between them.
                EditProcessor.a(firstObj, secondObj, t)
            }
            22 -> {
                firstObj as Fragment
                secondObj as Function3<*, *, *>
                t as Context
                // j is called as an extension on the fragment, receiving the three-argument
                // function and the Context from t.
                firstObj.j(secondObj, t)
            }
            23 -> {
                val destination = firstObj as NavDestination
                val navController = secondObj as NavController
                t as NavOptionsBuilder
                NavController.c(destination, navController, t)
            }
            24 -> {
                firstObj as State<*>
                secondObj as ComposeNavigator
                t as DisposableEffectScope
                r(firstObj, secondObj, t)
            }
            25 -> {
                firstObj as NavHostController
                secondObj as LifecycleOwner
                t as DisposableEffectScope
                x(firstObj, secondObj, t)
            }
            26 -> {
                firstObj as AdapterDataMatcher
                secondObj as AdapterDataMatcher

                // Both captured objects are AdapterDataMatchers and t must be the
                // AdapterDataLoaderAction; all three go to DisplayDataMatcher.a in that order.
                DataInteraction.DisplayDataMatcher.a(firstObj, secondObj, t as AdapterDataLoaderAction)
            }
            27 -> {
                firstObj as LifecycleOwner
                secondObj as WebView
                // b_2 is built from the WebView with argument 3 and added as an observer of the
                // owner's lifecycle before n receives that same instance with the owner and the
                // WebView, so n always gets an observer that is already registered.
                val jsMaterialBridge = b_2(secondObj, 3)
                val lifecycle = firstObj.lifecycle
                lifecycle.addObserver(jsMaterialBridge)
                n(firstObj, 1, jsMaterialBridge, secondObj)
            }
            else -> {
                // Any index outside 0 through 27, negatives included, lands here: t must be a
                // SessionKeyModel and firstObj a UserInfo, whose userId is held in the variable
                // named mailAddress.
                t as SessionKeyModel
                firstObj as UserInfo
                val mailAddress = firstObj.userId
                val sessionKey = t.data.rsa.sessionKey
                val publicKeyModulus = t.data.rsa.publicKeyModulus
                val publicKeyExponent = t.data.rsa.publicKeyExponent
                // encrypted receives the user id, the password and the session key, modulus and
                // exponent read from t.data.rsa.
                val encrypted = t.encrypted(mailAddress, firstObj.password, sessionKey, publicKeyModulus, publicKeyExponent)
                // memberSignin gets the user id, the session key and the encrypted value, but not
                // the password itself; the reply goes to an OpenHomeSchemeHandler built with the
                // DebugActivity in secondObj and failures to ErrorCallback(10), and a secondObj of
                // another type throws after memberSignin runs but before sendWithMessage is
                // called.
                Api.id.memberSignin(mailAddress, t.data.rsa.sessionKey, encrypted)
                    .sendWithMessage(OpenHomeSchemeHandler(secondObj as DebugActivity, 1), ErrorCallback(10))
                // The explicit Unit makes this branch return Unit rather than the value of
                // sendWithMessage.
                Unit
            }
        }
    }

}
