/*
 * Bundles many small UI actions behind one Function0, so a single class can stand in for many
 * no-argument callbacks. Each instance holds a kind number and two untyped arguments. invoke
 * switches on kind, casts f1 and f2 to the types that branch needs, and then calls the matching
 * screen helper, network request or state update. The branch's value is returned: usually Unit,
 * but kind 25 gives a Boolean and the fallback branch gives a map. Kind and argument types must
 * agree at construction, because a mismatch only shows up as a ClassCastException once invoke
 * runs.
 */
package io.drasavia.ui.community.timeline

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.EditText
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import io.drasavia.core.IdpService
import io.drasavia.databinding.ComponentAppbarBinding
import io.drasavia.epub.m2.SharedCallback
import io.drasavia.model.DailyMissionData
import io.drasavia.model.DocumentsData
import io.drasavia.model.ProfileData
import io.drasavia.model.ThemeItem
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.ElementItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountIdpListener
import io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel
import io.drasavia.ui.main.account.myaccount.sign.DeleteAccountFragment
import io.drasavia.ui.main.account.myaccount.sign.SignUpFragment
import io.drasavia.ui.main.account.myaccount.sign.SimpleSignUpFragment
import io.drasavia.ui.main.account.myaccount.sign.activity.LegacyMemberSingInFragment
import io.drasavia.ui.main.account.myaccount.sign.activity.LegacyUserReactionListener
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel
import io.drasavia.ui.main.account.openSettingsFragment
import io.drasavia.ui.main.account.puchasecoin.compose.dismissAlertAndReloadCoins
import io.drasavia.ui.main.account.puchasecoin.compose.onBannerClick
import io.drasavia.ui.main.account.setting.cpra.saveShareSettingAndRestart
import io.drasavia.ui.main.account.setting.help.renderDocumentItem
import io.drasavia.ui.main.account.setting.help.selectHelpItem
import io.drasavia.ui.main.account.setting.image_quality.ImageQuality
import io.drasavia.ui.main.account.setting.image_quality.invokeQualityClick
import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel
import io.drasavia.ui.main.onboarding.compose.scrollToNextPage
import io.drasavia.ui.player.video.AdLoadCallback
import io.drasavia.ui.player.video.VideoMuteState
import io.drasavia.ui.player.video.isAdShowing
import io.drasavia.ui.screens.home.model.HomeThemeItem
import io.drasavia.ui.screens.home.theme.HomeThemeSelectionView
import io.drasavia.ui.screens.mylist.select.MyListSelectViewModel
import io.drasavia.ui.screens.mylist.select.invokeWithContext
import io.drasavia.ui.screens.mylist.select.loadNextPageOnScroll
import io.drasavia.ui.screens.mylist.select.updateGridItems
import io.drasavia.ui.screens.preview.PreviewState
import io.drasavia.ui.screens.preview.PreviewSuccess
import io.drasavia.ui.search.SearchActionHandler
import io.drasavia.ui.search.SearchCallback
import io.drasavia.ui.search.model.SearchHistoryState
import io.drasavia.utils.database.entity.AdFileSavedData
import io.drasavia.utils.openScheme
import io.drasavia.utils.updateClearDrawable
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.f
import kotlinx.serialization.json.internal.p
import kotlin.jvm.internal.Ref

/**
 * f1 and f2 carry no types of their own; the branch chosen by kind decides what each must be.
 */
class TimelineActionFunction(val kind: Int, val f1: Any?, val f2: Any?) : Function0<Any?> {
    /**
     * Lets callers pass the state first, and stores it as f2. For example, (state, item, 17)
     * builds the same object as the primary (17, item, state).
     */
    constructor(state: MutableState<*>, f1: Any?, kind: Int) : this(kind, f1, state)

    /**
     * Any kind without its own branch, including negative numbers and numbers above 28, falls
     * through to the else branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> updateTimelineItems(f1 as LazyPagingItems<AdFileSavedData>,f2 as MutableState<Boolean>)
        1 -> openSettingsFragment(f1 as ColumnScope,f2 as ProfileData)
        2 -> MemberMyAccountIdpListener.removeIdpService(f1 as IdpService,f2 as IdpViewModel)
        3 -> DeleteAccountFragment.setupAppbar(f1 as DeleteAccountFragment,f2 as ComponentAppbarBinding)
        4 -> SignUpFragment.applyTextValidation(f1 as SignUpFragment,f2 as EditTextViewModel)
        5 -> SimpleSignUpFragment.submitSimpleSignUp(f1 as String,f2 as SimpleSignUpFragment)
        6 -> LegacyUserReactionListener.convertLegacyGuestToGuest(f1 as LegacyUserReactionListener,f2 as LegacyMemberSingInFragment)
        7 -> IdpViewModel.processIdpConnectSignUpSuccess(f1 as IdpViewModel,f2 as () -> Unit)
        8 -> dismissAlertAndReloadCoins(f1 as Activity,f2 as SalesCoinViewModel)
        9 -> onBannerClick(f1 as BannerItem,f2 as Context)
        // Unlike most branches, this one passes f2 as the first argument and f1 as the Context.
        10-> saveShareSettingAndRestart(f2 as MutableState<Boolean>,f1 as Context)
        11 -> selectHelpItem(f1 as Ref.ObjectRef<androidx.navigation.NavController?>, f2 as String)
        12 -> renderDocumentItem(f1 as DocumentsData, f2 as MutableState<Boolean>)
        13 -> invokeQualityClick(f1 as (ImageQuality) -> Unit,f2 as ImageQuality)
        // The same swap applies here: f2 is the PagerState and f1 is the CoroutineScope.
        14 -> scrollToNextPage(f2 as PagerState,f1 as CoroutineScope)
        15 -> {
            val adFileSavedData = f1 as AdFileSavedData
            val callback = f2 as AdLoadCallback
            // The request carries the saved item's content type and id, and its response goes to a
            // SharedCallback that wraps the given AdLoadCallback.
            Api.service.postReadLater(adFileSavedData.contentType, adFileSavedData.contentId)
                .send(SharedCallback(callback, 24))
            Unit
        }
        16 -> {
            // The shared flag is set before the scheme is opened, so it is already true when
            // openScheme runs.
            isAdShowing = true
            // The context is read through a Ref holder, so invoke uses whatever element the holder
            // has at call time, not at construction.
            val tempContext = f1 as Ref.ObjectRef<Context>
            val adFileSavedData = f2 as AdFileSavedData
            tempContext.element.openScheme(adFileSavedData.urlScheme)
            Unit
        }
        // Mute takes the opposite of the given flag: if f2 holds true, isMuted becomes false, and
        // the reverse.
        17 -> {
            (f1 as VideoMuteState).isMuted.value = !(f2 as MutableState<Boolean>).value
        }
        18 -> {
            val urlScheme = (f1 as ElementItem).urlScheme
            // An element without a scheme does nothing, so the handler is only ever called with a
            // non-null string.
            if (urlScheme != null) {
                (f2 as (String) -> Unit).invoke(urlScheme)
            }
            Unit
        }
        19 -> {
            (f1 as (Int?) -> Unit).invoke((f2 as ThemeItem).id)
        }
        20 -> {
            HomeThemeSelectionView.selectTheme(f1 as (HomeThemeItem?) -> Unit, f2 as HomeThemeItem, false)
            Unit
        }
        21 -> updateGridItems(f1 as LazyGridState,f2 as List<*>)

        22 -> {
            loadNextPageOnScroll(f1 as LazyListState,f2 as MyListSelectViewModel)
        }
        23 -> invokeWithContext(f1 as () -> Unit,f2 as Context)

        24 -> {
            val context = f1 as Context
            val dailyMission = f2 as DailyMissionData
            context.openScheme(dailyMission.helpUrl)
            Unit
        }
        25 -> {
            val defaultLazyListState = f1 as State<PreviewState>
            val previewState = defaultLazyListState.value
            // This is true only for a loaded preview whose second state value is greater than the
            // page count. With 3 pages, a value of 4 gives true and 3 gives false, and any state
            // other than PreviewSuccess gives false. The value must be a Number, or the cast
            // throws.
            previewState is PreviewSuccess && ((f2 as State<*>).value as Number).toInt() >(previewState.pages.size)
        }
        26 -> {
            val callback = f1 as SearchCallback
            val keyword = f2 as MutableState<String>
            // The keyword state is emptied before the handler clears the input. The callback must
            // also be a SearchActionHandler, or the cast on the next line throws.
            keyword.value = ""
            (callback as SearchActionHandler).clearSearchInput()
            Unit
        }
        27 -> {
            (f1 as SearchHistoryState).removeHistoryItem(f2 as String)
            Unit
        }
        28 -> {
            updateClearDrawable(f1 as EditText,f2 as Drawable)
        }
        else->{
            // Maps every JSON name of the descriptor's elements, alternative names included, to the element index
            val json = f2 as N4.b_2
            val descriptor=f1 as SerialDescriptor
            (json.a.m && descriptor.kind == K4.k_2.c).let { lowercaseNames ->
                val strategy = p(json, descriptor)
                // Every element index from 0 up to this count is visited once, so a descriptor
                // with no elements adds nothing.
                val i = descriptor.elementsCount
                mutableMapOf<String, Int>().also { result ->
                    for (index in (0 until i)) {
                        // Because of singleOrNull, an element with none of these annotations, or
                        // with more than one, adds no alternative names. Exactly one annotation
                        // contributes each of its names, in order.
                        descriptor.getElementAnnotations(index).filterIsInstance<N4.p>()
                            .singleOrNull()?.names?.forEach { al ->
                                f(result, descriptor, if (lowercaseNames) al.lowercase(Locale.ROOT) else al, index)
                            }
                        // The element's own name is added lowercased, or as mapped by the naming
                        // strategy when one is set; otherwise the map holds just alternative names.
                        val nn = if (lowercaseNames) descriptor.getElementName(index).lowercase(Locale.ROOT)
                            else strategy?.serialNameForJson(descriptor, index, descriptor.getElementName(index))
                        // A null name occurs when names are not lowercased and no strategy is set,
                        // and it is skipped.
                        if (nn != null)
                            f(result, descriptor, nn, index)
                    }
                }
            }.let { if (it.isEmpty()) emptyMap() else it }
        }
    }
}
