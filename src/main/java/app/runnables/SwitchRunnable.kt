/*
 * Runs one fixed call on two objects stored at construction, and the index chooses which call and
 * which casts apply. run casts target and argument to the types its branch expects and discards
 * any result, so every run repeats the same call on the same objects. Most branches forward to
 * library methods; branch 4 builds and shows a confirmation dialog.
 */
package app.runnables

import android.app.Activity
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.elvovia.ad.internal.movie.exoplayer.a_2
import com.elvovia.ad.internal.movie.exoplayer.m
import com.elvovia.ad.internal.n
import com.google.common.util.concurrent.ListenableFuture
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.B6
import com.inmobi.media.G0_2
import com.inmobi.media.Gb
import com.inmobi.media.H1
import com.inmobi.media.Kb
import com.inmobi.media.N0_2
import com.inmobi.media.S9
import com.inmobi.media.V6
import com.inmobi.media.X0_2
import com.inmobi.media.X5
import com.inmobi.media.h1
import com.inmobi.media.k_2
import com.inmobi.media.kc
import com.inmobi.media.qb
import com.ogury.ad.internal.e5_2
import com.ogury.ad.internal.v8
import com.tapjoy.TJCorePlacement
import com.tapjoy.TJCurrency
import com.tapjoy.TJError
import com.tapjoy.TJGetCurrencyBalanceListener
import com.tapjoy.TJOfferwallDiscoverView
import com.tapjoy.TJPlacement
import com.tapjoy.TJSetUserIDListener
import com.tapjoy.TJTaskHandler
import com.tapjoy.TapjoyPluginAPI
import com.tapjoy.b0_2
import com.tapjoy.c0_2
import com.tapjoy.internal.d1
import com.tapjoy.internal.f2_2
import com.tapjoy.internal.s1_2
import io.drasavia.R
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.utils.getContext
import app.callbacks.GiftCardClickAction
import app.ui.DialogHost
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.android.HandlerContext

/**
 * Runnable whose work is picked by the index given at construction, applied to the two stored objects.
 */
class SwitchRunnable(val _switch: Int, val target: Any?, val argument: Any?) : Runnable {
    /**
     * A target or argument of the wrong type throws ClassCastException before the call; any index
     * outside 0 to 28 takes the last branch.
     */
    override fun run() {
        when (_switch) {
            0 -> (target as a_2).a(argument as n)
            1 -> (target as com.elvovia.ad.internal.movie.exoplayer.n).b(argument as m)
            2 -> e5_2.a(target as String, argument as e5_2)
            3 -> v8.a(target as v8, argument as Function1<*, *>)
            4 -> {
                // getContext is called separately for the dialog, the title and the button text.
                // Each !! throws NullPointerException when it meets null, and in the title line a
                // null context passes through ?. as null and then fails at !!.
                val dialog = ConfirmDialogBuilder(getContext(target as DialogHost)!!, false)
                val title = getContext(target)?.getResources()!!.getString(R.string.dialog_title_login)
                // The message is read from the ObjectRef when run executes, not when the runnable
                // is built, so the dialog shows whatever was last assigned to that reference.
                val message = (argument as Ref.ObjectRef<*>).element as String
                val cancel = getContext(target)!!.getString(R.string.dialog_button_ok)
                // Confirming runs GiftCardClickAction(10), and show is called on the builder after
                // it is configured.
                dialog
                    .set(title, message, cancel, onConfirm = GiftCardClickAction(10))
                    .show()
            }
            5 -> (target as TJCorePlacement).b(argument as TJPlacement)
            6 -> (target as TJCorePlacement).a(argument as Intent)
            7 -> (target as TJCurrency).a(argument as TJGetCurrencyBalanceListener)
            8 -> (target as TJOfferwallDiscoverView).a(argument as String)
            9 -> TapjoyPluginAPI.a(target as Activity, argument as DisplayMetrics)
            10 -> (target as c0_2).a(argument as TJError)
            11 -> (target as c0_2).a(argument as TJTaskHandler)
            12 -> d1.a(target as f2_2, argument as b0_2)
            13 -> s1_2.a(target as String, argument as TJSetUserIDListener)
            14 -> HandlerContext.a(target as CancellableContinuation<*>, argument as HandlerContext)
            15 -> ConstraintTrackingWorker.c(target as ConstraintTrackingWorker, argument as ListenableFuture<*>)
            16 -> InMobiBanner.a(target as InMobiBanner, argument as Function0<*>)
            17 -> B6.a(target as H1, argument as B6)
            18 -> G0_2.a(target as G0_2, argument as ApplicationExitInfo)
            // The argument is passed on without a cast.
            19 -> Gb.a(target as Gb, argument)
            // Branches 20 to 24 call Kb.a overloads, and the cast picks the overload at compile
            // time, so each index must be paired with an argument of exactly that type.
            20 -> Kb.a(target as Kb, argument as h1)
            21 -> Kb.a(target as Kb, argument as qb)
            22 -> Kb.a(target as Kb, argument as ByteArray)
            23 -> Kb.a(target as Kb, argument as AdMetaInfo)
            24 -> Kb.a(target as Kb, argument as String)
            // Here the target must be a Context and the argument an N0_2.
            25 -> N0_2.a(target as Context, argument as N0_2)
            26 -> S9.a(target as S9, argument as String)
            27 -> V6.a(target as V6, argument as kc)
            28 -> X0_2.b(target as k_2, argument as String)
            else -> X5.a(target as X5, argument as Context)
        }
    }
}
