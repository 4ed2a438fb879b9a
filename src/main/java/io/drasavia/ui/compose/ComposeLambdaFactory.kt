/*
 * Turns an integer chosen at construction into one fixed single-argument callback. Each invoke
 * casts the argument to the type its branch expects, runs that branch and casts the result to T1.
 * The selector is tested twice: first by range, then by exact value. Any selector outside 0..28,
 * including negatives, falls to the last branch, which switches on testTagsAsResourceId. An
 * argument of the wrong type throws ClassCastException when the function is invoked.
 */
package io.drasavia.ui.compose

import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId
import effects.ContentActivityFunction
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.model.DefaultModel
import io.drasavia.model.LimitCoin
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.ElementItem
import io.drasavia.model.item.SectionItem
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.fragment.ForceUpdateFragment
import io.drasavia.ui.main.account.sendAppForegrounded
import io.drasavia.ui.main.account.myaccount.BaseMyAccountActivity
import io.drasavia.ui.main.account.myaccount.member.MemberAccountErrorFragment
import io.drasavia.ui.main.account.myaccount.member.ProfileLayout
import io.drasavia.ui.main.account.myaccount.sign.compose.semanticsNoOp
import io.drasavia.ui.main.account.setting.image_quality.ImageQuality
import io.drasavia.ui.main.account.setting.image_quality.onPreviewMobileQualitySelected
import io.drasavia.ui.main.account.setting.image_quality.onPreviewWifiQualitySelected
import io.drasavia.ui.main.account.setting.viewer.onToggleChanged
import io.drasavia.ui.screens.inbox.CategoriesInbox
import io.drasavia.ui.screens.mylist.edit.onSwipeProgress
import io.drasavia.ui.screens.mylist.select.itemKeyOf
import io.drasavia.ui.screens.mylist.select.onFilterListChanged
import io.drasavia.ui.screens.mylist.select.onSearchFocusChanged
import io.drasavia.ui.screens.mylist.select.trackTabLayout

/**
 * A single-argument function that runs one of several callbacks, chosen by [selector].
 */
class ComposeLambdaFactory<out T1 : Any>(private val selector: Int) : (Any?) -> T1 {

    override fun invoke(p1: Any?): T1 {
        // T1 is erased, so the final cast is unchecked. A mismatch between a branch's result and
        // T1 shows up only where the caller uses the value.
        @Suppress("UNCHECKED_CAST")
        return when (selector) {
            in 0..6 -> {
                when (selector) {
                    // Yields true for every sheet state except Expanded, so a Hidden sheet gives
                    // true.
                    0 -> (p1 as ModalBottomSheetValue) != ModalBottomSheetValue.Expanded
                    1 -> ForceUpdateFragment.onUpdateClicked(p1 as LinearLayout)
                    2 -> sendAppForegrounded(p1 as ActivityResult)
                    3 -> BaseMyAccountActivity.refreshMemberProfile(p1 as DefaultModel<*>)
                    4 -> MemberAccountErrorFragment.onRetryResponse(p1 as DefaultModel<*>)
                    5 -> ProfileLayout.onDeleteAvatarSuccess(p1 as DefaultModel<Any>)
                    6 -> semanticsNoOp(p1 as SemanticsPropertyReceiver)
                    else -> null
                }
            }
            in 7..16 -> {
                when (selector) {
                    7 -> onPreviewMobileQualitySelected(p1 as ImageQuality)
                    8 -> onPreviewWifiQualitySelected(p1 as ImageQuality)
                    9 -> onToggleChanged(p1 as Boolean)
                    // Ignores the argument and returns Unit.
                    10 -> Unit
                    // Ignores the argument and builds a new ContentActivityFunction(1) on each
                    // call.
                    11 -> ContentActivityFunction(1)
                    12 -> (p1 as SectionItem).id
                    13 -> {
                        (p1 as SemanticsPropertyReceiver).testTagsAsResourceId = true
                        Unit
                    }
                    // Selectors 14 and 15 behave the same way and both return the element's id.
                    14 -> (p1 as ElementItem).id
                    15 -> (p1 as ElementItem).id
                    // Passes an Int through unchanged. A null argument throws because Int is
                    // non-null here.
                    16 -> p1 as Int
                    else -> null
                }
            }
            in 17..22 -> {
                when (selector) {
                    // Selectors 17, 21 and 22 ignore the argument and print the same fixed line to
                    // standard output.
                    17 -> println("### getAppDriver fail")
                    18 -> {
                        // The nullable cast accepts null, in which case all three preferences
                        // below are set to null.
                        val target = p1 as LimitCoin?
                        AppPreference.appDriverRewardItem = target?.campaign
                        AppPreference.appDriverRewardLink = target?.clickURL
                        AppPreference.appDriverRewardViewableImp = target?.viewableImpURL
                    }
                    19 -> Unit
                    // Passes a String through unchanged.
                    20 -> p1 as String
                    21 -> println("### getAppDriver fail")
                    22 -> println("### getAppDriver fail")
                    else -> null
                }
            }
            in 23..28 -> {
                when (selector) {
                    23 -> {
                        // getOrNull maps an index outside the entries, such as -1 or entries.size,
                        // to a null subName instead of throwing. A valid index sends the entry's
                        // name in lowercase.
                        lcs(
                            route = LCS.INBOX,
                            subName = CategoriesInbox.entries.getOrNull(p1 as Int)?.name?.lowercase()
                        )
                    }
                    24 -> onSwipeProgress(p1 as Float)
                    25 -> trackTabLayout(p1 as LayoutCoordinates)
                    26 -> onSearchFocusChanged(p1 as Boolean)
                    27 -> itemKeyOf(p1 as ContentItem)
                    // Accepts a list of any element type, because only List<*> is checked at
                    // runtime.
                    28 -> onFilterListChanged(p1 as List<*>)
                    else -> null
                }
            }
            else -> {
                (p1 as SemanticsPropertyReceiver).testTagsAsResourceId = true
                Unit
            }
        } as T1
    }

}
