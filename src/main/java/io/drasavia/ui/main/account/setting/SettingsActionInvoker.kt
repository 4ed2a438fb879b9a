/*
 * Runs one parameterless action chosen by an integer selector. invoke maps each selector to a
 * single call, constant or Unit and returns that result as Any. Most branches call into the
 * settings, coin history, onboarding, inbox and my-list screens. Branch 13 builds an Intent that
 * opens GiftHistoryFragment inside EmptyActivity, and branch 14 runs branch 13 through
 * unduplicateState. Any selector outside 0 to 28 falls to the else branch and returns Unit.
 */
package io.drasavia.ui.main.account.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.vector.ActivityStarter
import io.drasavia.library.extensions.unduplicateState
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.main.account.setting.cpra.createDialogVisibleState
import io.drasavia.ui.main.account.setting.image_quality.`ComposableSingletons$ImageQualitySettingScreenKt`
import io.drasavia.ui.main.account.setting.viewer.`ComposableSingletons$ViewerSettingScreenKt`
import io.drasavia.ui.main.account.viewmodel.CoinHistoryViewModel
import io.drasavia.ui.main.inbox.GiftHistoryFragment
import io.drasavia.ui.main.onboarding.compose.`ComposableSingletons$OnBoardingScreenKt`
import io.drasavia.ui.main.onboarding.compose.getPageCount
import io.drasavia.ui.screens.inbox.CategoriesInbox
import io.drasavia.ui.screens.inbox.InboxComposeFragment
import io.drasavia.ui.screens.mylist.edit.`ComposableSingletons$MyListEditScreenKt`
import io.drasavia.ui.screens.mylist.edit.initialCheckedState
import io.drasavia.ui.screens.mylist.edit.initialDialogState
import io.drasavia.ui.screens.mylist.edit.initialEditState
import io.drasavia.ui.screens.mylist.edit.initialScrollState
import io.drasavia.ui.screens.mylist.select.initialSelectDialogState
import io.drasavia.ui.screens.mylist.select.initialSelectScrollState
import io.drasavia.ui.screens.mylist.select.initialSelectState
import io.drasavia.ui.screens.mylist.select.initialSelectedListState
import io.drasavia.ui.screens.mylist.share.initialShareDialogState
import io.drasavia.ui.screens.mylist.share.initialShareScrollState
import io.drasavia.ui.screens.mylist.share.initialShareState
import io.drasavia.utils.getContext
import java.lang.ref.WeakReference

/**
 * A no-argument action whose work is chosen by [selector].
 */
class SettingsActionInvoker(val selector: Int) : Function0<Any> {
    /**
     * The type of the result depends on the selector: selector 15 yields an Int count and 28
     * yields the constant 3. Callers must cast the result to match the selector they built.
     */
    override fun invoke(): Any {
        return when (selector) {
            0 -> {
                SettingsFragment.defaultAction()
            }

            1 -> {
                createDialogVisibleState()
            }

            2 -> {
                `ComposableSingletons$ImageQualitySettingScreenKt`.noOpAction()
            }

            3 -> {
                `ComposableSingletons$ViewerSettingScreenKt`.onEmptyAction()
            }

            4 -> {
                CoinHistoryViewModel.createCoinHistoryPagingSource()
            }

            5 -> {
                `ComposableSingletons$OnBoardingScreenKt`.noOpCallback()
            }

            6 -> {
                getPageCount()
            }

            7 -> {
                // Selectors 7 through 12 do no work and return Unit, the same as the else branch.
                Unit
            }

            8 -> {
                Unit
            }

            9 -> {
                Unit
            }

            10 -> {
                Unit
            }

            11 -> {
                Unit
            }

            12 -> {
                Unit
            }

            13 -> {
                // The fragment is created only to get a Context through getContext. That Context
                // is held in a WeakReference, which both builds the Intent and is handed to
                // ActivityStarter.
                val fragment = InboxComposeFragment(0)
                val bundle = Bundle()
                // The FRAGMENT extra names GiftHistoryFragment by its canonical class name and is
                // passed to ActivityStarter in the bundle.
                bundle.putString("FRAGMENT", GiftHistoryFragment::class.java.canonicalName)
                val contextWRef = WeakReference(fragment.getContext())
                val intent = Intent(contextWRef.get(), EmptyActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK lets the start work from a Context that is not an
                // Activity. The returned reference is cast to Context?, and if it is null the safe
                // call skips startActivity.
                val context = ActivityStarter.putExtrasAndGetRef(
                    intent,
                    bundle,
                    Intent.FLAG_ACTIVITY_NEW_TASK,
                    contextWRef
                ) as Context?
                context?.startActivity(intent)
                // Unit is returned whether or not an activity was started.
                Unit
            }

            14 -> {
                // This reuses the selector 13 logic by building a fresh invoker rather than
                // repeating the Intent code. The call is wrapped in unduplicateState, and its
                // result is dropped in favour of Unit.
                unduplicateState { SettingsActionInvoker(13).invoke() }
                Unit
            }

            15 -> {
                // Returns the entry count of CategoriesInbox.tabIndex as an Int.
                CategoriesInbox.tabIndex.size
            }

            16 -> {
                `ComposableSingletons$MyListEditScreenKt`.noOp()
            }

            // Selectors 17 to 20 call the my-list edit initializers, 21 to 24 the select
            // initializers and 25 to 27 the share initializers. Each returns whatever its
            // initializer produces.
            17 -> {
                initialEditState()
            }

            18 -> {
                initialCheckedState()
            }

            19 -> {
                initialDialogState()
            }

            20 -> {
                initialScrollState()
            }

            21 -> {
                initialSelectState()
            }

            22 -> {
                initialSelectedListState()
            }

            23 -> {
                initialSelectDialogState()
            }

            24 -> {
                initialSelectScrollState()
            }

            25 -> {
                initialShareState()
            }

            26 -> {
                initialShareDialogState()
            }

            27 -> {
                initialShareScrollState()
            }

            28 -> {
                // No call is made here; the literal 3 is returned directly.
                3
            }

            else -> Unit
        }
    }
}
