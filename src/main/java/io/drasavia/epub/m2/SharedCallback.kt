/*
 * Holds a single function object that picks one of many handlers by an integer code. The
 * constructor fixes a target and a code, and each invoke call casts the target and the argument to
 * the types that code expects before running its branch. Most branches pass both values to a
 * helper on the target's class. Others update UI state inline: they rebind list adapters, write
 * state values, emit banner images into a lazy list or set an activity result. A code, target and
 * argument that don't match fail with a ClassCastException only when invoke runs.
 */
package io.drasavia.epub.m2

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntOffset
import coil3.compose.AsyncImage
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.drasavia.R
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.view.adapter.RecyclerAdapter
import io.drasavia.model.ComingSoonModel
import io.drasavia.model.DailyBonusModel
import io.drasavia.model.DailyMissionModel
import io.drasavia.model.DefaultModel
import io.drasavia.model.EventsModel
import io.drasavia.model.HomeModel
import io.drasavia.model.HomeThemeModel
import io.drasavia.model.MemberModel
import io.drasavia.model.ReadLaterModel
import io.drasavia.model.item.BannerItem
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.chapter.contentviewer.item.ComicViewMenuTopBar
import io.drasavia.ui.chapter.contentviewer.item.ContentReportFragment
import io.drasavia.ui.comic.list.ContentListFragment
import io.drasavia.ui.comic.unlock.UnlockAllMode
import io.drasavia.ui.comic.unlock.UnlockSingleMode
import io.drasavia.ui.common.compose.ItemKeyProvider
import io.drasavia.ui.component.BannerPopupDialog
import io.drasavia.ui.main.account.myaccount.member.AutoClearedValue
import io.drasavia.ui.main.account.myaccount.member.GuestMyAccountFragment
import io.drasavia.ui.main.account.myaccount.member.MemberAccountErrorFragment
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountEditFragment
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterEmailFragment
import io.drasavia.ui.main.account.myaccount.member.openFindPasswordScreen
import io.drasavia.ui.main.account.myaccount.member.viewmodel.LivePreference
import io.drasavia.ui.main.account.myaccount.member.viewmodel.LiveSharedPreferences
import io.drasavia.ui.main.account.myaccount.password.FindPasswordFragment
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInViewModel
import io.drasavia.ui.main.account.onLifecycleEvent
import io.drasavia.ui.main.account.viewmodel.ProfileViewModel
import io.drasavia.ui.main.home.HomeAdapter
import io.drasavia.ui.menu.EventsMenuFragment
import io.drasavia.ui.menu.HomeListFragment
import io.drasavia.ui.menu.MenuFragmentBase
import io.drasavia.ui.player.video.ComposeVideoPlayerActivity
import io.drasavia.ui.readlater.ReadLaterViewModel
import io.drasavia.ui.readlater.sortReadLater
import io.drasavia.ui.screens.home.model.ContentStatus
import io.drasavia.ui.screens.home.model.DailyBonusUiStateSuccess
import io.drasavia.ui.screens.home.model.DailyMissionSuccess
import io.drasavia.ui.screens.home.model.HomeFeedItem
import io.drasavia.ui.screens.home.model.HomeStateHolder
import io.drasavia.ui.screens.home.model.HomeThemeItem
import io.drasavia.ui.main.account.setting.SettingsFragment
import io.reactivex.disposables.Disposable
import java.io.FileInputStream

/** Shared one-argument callback; [opcode] selects which handler runs on [target]. */
class SharedCallback(@JvmField val target: Any?, @JvmField val opcode: Int) : ((Any?) -> Any?) {
    /**
     * The value of this when expression is the callback's result. Inline branches end in Unit,
     * code 26 yields an IntOffset, and forwarding branches return whatever their helper returns.
     * Each cast happens inside its own branch, so a wrong pairing fails only when that code runs.
     * Code 5 passes arg on uncast, so it can be null there.
     */
    override fun invoke(arg: Any?): Any? = when (this.opcode) {
        0 -> M2EpubDatas.streamFromLambda(this.target as FileInputStream, arg as String)
        1 -> M2EpubDatas.onNaviLoadError(this.target as M2EpubDatas, arg as Throwable)
        2 -> BaseActivity.openRestrictionScreen(this.target as BaseActivity, arg as String)
        3 -> ComicViewMenuTopBar.onBackClick(this.target as ComicViewMenuTopBar, arg as ImageView)
        4 -> ContentReportFragment.showReportResult(this.target as ContentReportFragment, arg as DefaultModel)
        5 -> ContentListFragment.reloadContentList(this.target as ContentListFragment, arg)
        6 -> UnlockAllMode.dismissDialog(this.target as UnlockAllMode, arg as TextView)
        7 -> UnlockSingleMode.onTrialClick(this.target as UnlockSingleMode, arg as RelativeLayout)
        // Code 8 emits one lazy-list item per banner image. A null imgUrls emits nothing, and an
        // empty list registers a count of zero.
        8 -> {
            val imgUrls = (this.target as BannerItem).imgUrls
            if (imgUrls != null) {
                (arg as LazyListScope).items(
                    count = imgUrls.size,
                    contentType = ItemKeyProvider(imgUrls, 0),
                    itemContent = { index ->
                        // Each banner image fills the width at its own aspect ratio.
                        val image = imgUrls[index]
                        AsyncImage(
                            model = image.url,
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth().let {
                                // Only strictly positive sizes set a ratio, so a zero height never
                                // reaches the division. A 1080 by 540 image gets 2.0 and is drawn
                                // half as tall as it is wide. Without a ratio, fillMaxWidth and
                                // ContentScale.FillWidth alone decide the height.
                                if (image.width > 0 && image.height > 0) {
                                    it.aspectRatio(image.width.toFloat() / image.height)
                                } else {
                                    it
                                }
                            },
                            contentScale = ContentScale.FillWidth
                        )
                    }
                )
            }
            // The branch yields Unit whether or not any items were emitted.
            Unit
        }
        // Codes 9 and 10 call members of the target itself instead of a helper that takes the
        // target as its first parameter.
        9 -> (this.target as ProfileViewModel).onLifecycleEvent(arg as Lifecycle.Event)
        10 -> (this.target as AutoClearedValue<*>).onOwnerChanged(arg as LifecycleOwner)
        11 -> GuestMyAccountFragment.onSignUpClicked(this.target as GuestMyAccountFragment, arg as TextView)
        12 -> MemberAccountErrorFragment.onRetrySucceeded(this.target as MemberAccountErrorFragment, arg as MemberModel)
        // Here the target is a TextView, not a fragment, so a callback built for code 13 must hold
        // that view.
        13 -> MemberMyAccountEditFragment.openFindPasswordScreen(this.target as TextView, arg as TextView)
        14 -> MemberRegisterEmailFragment.showVerifyFragment(this.target as MemberRegisterEmailFragment, arg as DefaultModel)
        15 -> LivePreference.onPreferenceChanged(this.target as LivePreference<*>, arg as String)
        16 -> LiveSharedPreferences.registerListener(this.target as LiveSharedPreferences, arg as Disposable)
        17 -> FindPasswordFragment.showResultDialog(this.target as FindPasswordFragment, arg as DefaultModel)
        18 -> SignInViewModel.onEmailSigninSuccess(this.target as SignInViewModel, arg as MemberModel)
        // As with code 13, the target is a view (a RelativeLayout) rather than the fragment.
        19 -> SettingsFragment.onSettingsItemClick(this.target as RelativeLayout, arg as RelativeLayout)
        // Code 20 refreshes the coming-soon list in place. It saves the layout manager's state
        // before the items are replaced and restores it afterwards, so the scroll position
        // survives the reload. With no recyclerview or no adapter, nothing changes.
        20 -> (this.target as MenuFragmentBase).let { fragmentComingSoon ->
            val comicSoonModel = arg as ComingSoonModel
            if (fragmentComingSoon.binding.recyclerview != null) {
                val lm = fragmentComingSoon.binding.recyclerview!!.layoutManager?.onSaveInstanceState()
                fragmentComingSoon.adapter?.let { adapter ->
                    adapter.items = comicSoonModel.data.comingSoons
                    fragmentComingSoon.binding.recyclerview!!.layoutManager?.onRestoreInstanceState(lm)
                    // A null comingSoons list counts as size 0. The two checks are complementary:
                    // with 0 items the empty view is passed true and the compose view false, and
                    // with 3 items the reverse.
                    fragmentComingSoon.binding.emptyview?.setVisible((comicSoonModel.data.comingSoons?.size ?: 0) == 0)
                    fragmentComingSoon.binding.composeView?.setVisible((comicSoonModel.data.comingSoons?.size ?: 0) > 0)
                    // The full refresh is signalled after the adapter's items are replaced and the
                    // saved layout state is restored.
                    adapter.notifyDataSetChanged()
                }
            }
            Unit
        }
        // Code 21 builds a new RecyclerAdapter on every call instead of reusing one. It needs a
        // non-null context, so a fragment without a context leaves its list untouched.
        21 -> (this.target as EventsMenuFragment).let { eventsFragment ->
            val model = arg as EventsModel
            if (eventsFragment.binding.recyclerview != null) {
                eventsFragment.context?.let { context ->
                    val adapter = RecyclerAdapter(context, R.layout.adapter_events, 6)
                    eventsFragment.binding.recyclerview!!.adapter = adapter
                    adapter.addItem(model.data.events)
                    // The empty view is passed true only when the events list has no entries.
                    eventsFragment.binding.emptyview?.setVisible(model.data.events.size == 0)
                }
            }
            Unit
        }
        // Code 22 also installs a fresh HomeAdapter on each call, and only when the fragment has a
        // context.
        22 -> (this.target as HomeListFragment).let { fragmentHome ->
            val homeModel = arg as HomeModel
            fragmentHome.context?.let { context ->
                val adapter = HomeAdapter(context)
                fragmentHome.binding.recyclerview.adapter = adapter
                adapter.addItemList(homeModel.data.sections)
                // Because of the safe call, a null sections list compares as false and does not
                // show the empty view. An empty list does show it.
                fragmentHome.binding.emptyview?.setVisible(homeModel.data.sections?.size == 0)
                // Popups are considered only while an activity is attached. Each banner whose area
                // is "home_popup" and whose enableOpenPopup flag is set opens its own dialog, so
                // two such banners open two dialogs.
                fragmentHome.activity?.let { activity ->
                    homeModel.data.popups?.filter { it.area == "home_popup" }
                        ?.forEach { bannerItem ->
                            if (bannerItem.enableOpenPopup) {
                                BannerPopupDialog(activity, true).apply {
                                    this.activity = activity
                                    this.bannerItem = bannerItem
                                }.show()
                            }
                        }
                }
            }
            Unit
        }
        // Code 23 records result code 200 with a bundle whose isReceive flag is true. setResult
        // only stores the result, and the caller receives it when the activity finishes.
        23 -> {
            val defaultModel = arg as DefaultModel
            val resultIntent = Intent()
            val bundle = Bundle()
            bundle.putBoolean("isReceive", true)
            resultIntent.putExtras(bundle)
            (this.target as ComposeVideoPlayerActivity).setResult(200, resultIntent)
            Unit
        }
        24 -> {
            // As in code 23, arg must be a DefaultModel, or the cast throws before
            // sendCompletionResult runs.
            val defaultModel = arg as DefaultModel
            (this.target as ComposeVideoPlayerActivity).sendCompletionResult()
            Unit
        }
        25 -> {
            val readlaterModel = arg as ReadLaterModel
            // A null contents list becomes an empty list, so the sort and the stored state always
            // get a list.
            val contents = readlaterModel.data.contents ?: emptyList()
            val vm = this.target as ReadLaterViewModel
            // The order follows the current isAscending flag, so it matches the
            // direction already shown.
            val sortedContents = sortReadLater(contents, vm.mutableUiState.value.isAscending)
            // copy keeps every other field of the current state and replaces only the loading
            // flag, the items and the expiration period.
            vm.mutableUiState.value = vm.mutableUiState.value.copy(
                isLoading = false,
                items = sortedContents,
                expirationPeriod = readlaterModel.data.expirationPeriod
            )
            Unit
        }
        26 -> {
            val animatable = this.target as Animatable<Float, AnimationVector1D>
            // The x offset truncates the animated value toward zero, so 12.7 becomes 12. The y
            // offset is always -2, and arg is ignored.
            IntOffset(animatable.value.toInt(), -2)
        }
        // Code 27 updates the theme item every time, but it writes the saved home filter only when
        // the setting has both a themeId and genres.
        27 -> {
            val homeThemeModel = arg as HomeThemeModel
            val genres = homeThemeModel.data.setting.genres
            if (homeThemeModel.data.setting.themeId != null && genres != null) {
                // The genres are stored as one comma-joined string, so the genres a and b become
                // "a,b".
                UserPreference.homeFilter = genres.joinToString(",")
            }
            (this.target as HomeThemeItem).updateState(
                ContentStatus.INSTANCE,
                homeThemeModel.data
            )
            Unit
        }
        // Code 28 wraps the daily bonus model in a success state and assigns it to the feed item's
        // dailyBonusState.
        28 -> {
            val dailyBonusModel = arg as DailyBonusModel
            (this.target as HomeFeedItem).dailyBonusState.value = DailyBonusUiStateSuccess(dailyBonusModel)
            Unit
        }
        else -> {
            // Every code not matched above lands here, including negative ones. The target must
            // therefore be a HomeStateHolder and arg a DailyMissionModel, whose success state is
            // written to dailyBonusState.
            val dailyMissionModel = arg as DailyMissionModel
            (this.target as HomeStateHolder).dailyBonusState.value = DailyMissionSuccess(
                dailyMissionModel
            )
            Unit
        }
    }
}
