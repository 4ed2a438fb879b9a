/*
 * Packs up to eight captured values and a case number into one no-argument function object, so one
 * class can stand for three different deferred actions. invoke casts the stored values back to the
 * types the chosen case expects and forwards them: case 0 to IdpViewModel's sign-up processing,
 * case 1 to the my-list selection screen, and any other number to the daily bonus ad launcher.
 * Only case 0 has a typed constructor; the other cases rely on the caller storing values of
 * exactly the types cast here, or invoke throws ClassCastException.
 */
package io.drasavia.ui.main.account.myaccount.sign.idp

import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import io.drasavia.model.DailyBonusItem
import io.drasavia.model.TokenModel
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.player.download.AdDownloadLauncher
import io.drasavia.ui.player.video.AdSite
import io.drasavia.ui.player.video.DailyBonusAdAction
import io.drasavia.ui.screens.home.model.HomeFeedItem
import io.drasavia.ui.screens.mylist.select.MyListSelectViewModel

import kotlin.jvm.internal.Ref

/**
 * Holds the captured values of several no-argument callbacks; [caseIndex] selects which one runs.
 */
class CapturedActionInvoker(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val fourth: Any?,
    val seventh: Any?,
    val eighth: Any?,
    val caseIndex: Int
) : Function0<Any?> {

    /**
     * Builds the sign-up case. The parameter order here differs from the primary constructor,
     * which takes fifth and sixth before fourth, so each argument is routed to the property of the
     * same name and caseIndex is fixed at 0.
     */
    constructor(
        first: IdpViewModel,
        second: String,
        third: String,
        fourth: MemberMyAccountFragment.ExternalIdpName,
        fifth: String,
        sixth: String,
        seventh: Function0<*>,
        eighth: Function2<*, *, *>
    ) : this(first, second, third, fifth, sixth, fourth, seventh, eighth, 0)

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> return IdpViewModel.processIdpSignUpWithCallbacks(
                first as IdpViewModel,
                second as String,
                third as String,
                fourth as MemberMyAccountFragment.ExternalIdpName,
                fifth as String,
                sixth as String,
                seventh as () -> Unit,
                eighth as (() -> Unit, String) -> Unit,
            )
            1 -> return io.drasavia.ui.screens.mylist.select.MyListSelectScreen(
                first as Context,
                second as (Any?) -> Unit,
                third as SnapshotStateList<Boolean>,
                fifth as MyListSelectViewModel,
                sixth as SnapshotStateMap<Boolean, Boolean>,
                fourth as SnapshotStateMap<Boolean, Boolean>,
                seventh as SnapshotStateMap<Boolean, Boolean>,
                eighth as SnapshotStateMap<Boolean, Boolean>,
            )
            else -> return (first as Ref.BooleanRef).let {
                // Sets the shared flag before the ad launch, so any holder of the same BooleanRef
                // sees true once this action has run.
                it.element = true
                // second and third go to both the online and the offline action, so the same bonus
                // item and token reach whichever path the launcher takes.
                AdDownloadLauncher.startAdDownloadOrPlay(
                    site = AdSite.DailyBonus,
                    onlineAction = DailyBonusAdAction(
                        it,
                        second as DailyBonusItem,
                        third as TokenModel,
                        fifth as Ref.ObjectRef<*>,
                        sixth as BoxScopeInstance,
                        fourth as HomeFeedItem,
                        2,
                    ),
                    offlineAction = com.applovin.mediation.adapters.e_2(
                        6,
                        seventh as Context,
                        eighth as ManagedActivityResultLauncher<*, *>,
                        second as DailyBonusItem,
                        third as TokenModel,
                    )
                )
                Unit
            }
        }
    }
}
