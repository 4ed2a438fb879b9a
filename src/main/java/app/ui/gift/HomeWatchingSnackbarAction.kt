/*
 * A no-argument function object holding three untyped slots and a kind tag; invoke casts the slots
 * by kind and either returns a target's result or runs a side effect and falls through to return
 * Unit. Several branches read the slots in an order that differs from their names, for instance
 * kind 12 passes first as the last argument. Most branches are UI actions: gift claims, server
 * switching, banner read-later, device removal, continue-watching, edit and search state. A slot
 * of the wrong type throws ClassCastException only when the action is invoked.
 */
package app.ui.gift

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListItemProviderKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.changelist.OperationKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.DropUnlessLifecycleKt
import androidx.room.BaseRoomConnectionManager
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.AppConstants
import io.drasavia.debug.DebugActivity
import io.drasavia.model.ComingSoonViewerModel
import io.drasavia.model.DeviceListItem
import io.drasavia.model.GiftItem
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.GenreItem
import io.drasavia.network.Api
import io.drasavia.network.base.BaseApi
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.chapter.comingsoon.compose.openSchemeAndFinish
import io.drasavia.ui.comic.home.ContentHomeUiState
import io.drasavia.ui.comic.home.compose.ButtonStatus
import io.drasavia.ui.comic.home.compose.handleButtonClick
import io.drasavia.ui.comic.home.compose.launchHideSheet
import io.drasavia.ui.comic.home.compose.openChapter
import io.drasavia.ui.comic.home.compose.openGenreMenu
import io.drasavia.ui.comic.home.compose.toggleFavorite
import io.drasavia.ui.comic.unlock.UnlockDialogView
import io.drasavia.ui.comic.unlock.UnlockSingleMode
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.compose.attachComposeToActivity
import io.drasavia.ui.main.library.LibraryListFragment
import io.drasavia.ui.screens.help.DeviceListViewModel
import io.drasavia.ui.screens.home.ContinueItem
import io.drasavia.ui.screens.inbox.gift.GiftItemSet
import io.drasavia.ui.screens.mylist.edit.SelectedWork
import io.drasavia.ui.screens.mylist.edit.closeEditScreen
import io.drasavia.ui.screens.mylist.edit.toggleSelectedWork
import io.drasavia.ui.search.SearchCallback
import io.drasavia.utils.openViewerFromContinue
import io.drasavia.utils.userResetRestartApplication
import kotlinx.coroutines.CoroutineScope

/**
 * With only the primary constructor, callers must pair each kind with slot types that match its
 * branch in invoke.
 */
class HomeWatchingSnackbarAction(val first: Any?, val kind: Int, val second: Any?, val third: Any?) :
    () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // The coin-or-ticket test looks at the gift's inner item, but both callbacks receive
            // the outer gift's distributionType and id; only which callback runs differs.
            0 -> {
                (first as GiftItem).item.also {
                    if (GiftItemSet.isCoinOrTicket(it)) {
                        (second as ((String?, Int?) -> Unit)).invoke(first.distributionType, first.id)
                    } else {
                        (third as ((String?, Int?) -> Unit)).invoke(first.distributionType, first.id)
                    }
                }
            }

            // Kinds 1 to 6 only forward the slots to library helpers and return their result.
            1 -> {
                return LazyListItemProviderKt.b(first as State<*>, second as LazyListState, third as LazyItemScopeImpl)
            }

            2 -> {
                return LazyLayoutPagerKt.c(first as State<*>, second as State<*>, third as () -> Int)
            }

            3 -> {
                return BringIntoViewResponderNode.a(
                    first as BringIntoViewResponderNode,
                    second as LayoutCoordinates,
                    third as () -> Rect
                )
            }

            4 -> {
                return OperationKt.a(first as Anchor, second as SlotWriter, third as OperationErrorContext)
            }

            5 -> {
                return DropUnlessLifecycleKt.a(first as LifecycleOwner, second as Lifecycle.State, third as () -> Unit)
            }

            6 -> {
                return BaseRoomConnectionManager.DriverWrapper.a(
                    first as BaseRoomConnectionManager,
                    second as BaseRoomConnectionManager.DriverWrapper,
                    third as String
                )
            }

            // Builds a composable from the activity, the MutableState in second and the Context in
            // third and attaches it to the DebugActivity; nothing is returned here, so the branch
            // yields Unit.
            7 -> {
                val activity = first as DebugActivity
                activity.attachComposeToActivity(
                    ComposableLambdaKt.composableLambdaInstance(
                        -876123568,
                        true,
                        androidx.compose.material3.carousel.a_2(activity, 1, second as MutableState<*>, third as Context)
                    )
                )
            }

            // The callback runs before the lookup, so it is notified even when no matching entry
            // exists.
            8 -> {
                (first as (String) -> Unit).invoke(second as String)
                // first throws NoSuchElementException when no ServerDomain name equals second,
                // which skips both the preference write and the restart.
                BaseApi.Companion.ServerDomain.values().first {
                    return@first it.name == second
                }.also {
                    // Written before the restart is requested; swapping the two would request the
                    // restart before the new domain is saved.
                    AppPreference.setServerDomain(it.domain)
                }
                (third as Context).userResetRestartApplication()
            }

            9 -> {
                return (first as Context).openSchemeAndFinish(second as ComingSoonViewerModel, third as Activity)
            }

            10 -> {
                return (first as ContentHomeUiState).toggleFavorite(second as ContentItem, third as MutableState<Boolean?>)
            }

            11 -> {
                return (first as ContentItem).openChapter(second as ContentItem, third as Context)
            }

            12 -> {
                // SheetState is the receiver, and the scope held in first is passed last.
                return (second as SheetState).launchHideSheet(third as (() -> Unit), first as CoroutineScope)
            }

            13 -> {
                return (first as ContentItem).openGenreMenu(second as GenreItem, third as Context)
            }

            14 -> {
                return (first as ButtonStatus).handleButtonClick(second as () -> Unit, third as () -> Unit)
            }

            15 -> {
                return (first as UnlockDialogView).openCommentScreen(second as ChapterItem, third as ComposeView)
            }

            16 -> {
                return UnlockSingleMode.onAdRewardGranted(
                    first as UnlockDialogView,
                    second as UnlockSingleMode,
                    third as ChapterItem
                )
            }

            // Logging and the read-later request need both a non-null content type and a non-null
            // converted id; if either is null both are skipped, yet the second callback still
            // receives false.
            17 -> {
                (first as BannerItem).also { item ->
                    item.getContentType?.let { contentType ->
                        item.getContentId?.toInt()?.let { contentId ->
                            nclick(
                                NClick.BANNER_LATER,
                                contentId,
                                contentContext = contentType
                            )
                            // The empty lambda discards the response, so the request's outcome has
                            // no effect here.
                            Api.service.postReadLater(contentType, contentId).send({ })
                        }
                    }
                }
                (second as ((Boolean) -> Unit)).invoke(false)
            }

            18 -> {
                // third is passed through uncast, so the listener receives it as Any?.
                return (first as LibraryListFragment).libraryListener.onDeleteConfirm(second as ContentItem, third)
            }

            19 -> {
                (first as Activity?)?.let { activity ->
                    val item = second as DeviceListItem
                    // A null activity skips the dialog entirely; the message formats the device
                    // name into the string resource.
                    val message = activity.resources.getString(R.string.device_delete_confirm_text, item.deviceName)
                    val viewModel = third as DeviceListViewModel
                    // The title is an empty string and the builder's second argument is false;
                    // removeDevice runs only when the lambda given to set is called, not when the
                    // dialog is built or shown.
                    ConfirmDialogBuilder(activity, false)
                        .set(
                            "",
                            message,
                            activity.resources.getString(R.string.common_label_yes),
                            activity.resources.getString(R.string.common_label_no),
                            { viewModel.removeDevice(item) }
                        ).show()
                }
            }

            20 -> {
                // The viewer is opened before the state is set to null, which clears the pending
                // continue item once it has been used.
                val continueItem = second as ContinueItem
                openViewerFromContinue(
                    first as Context,
                    continueItem.isComic,
                    continueItem.contentType,
                    continueItem.contentId,
                    continueItem.chapterId,
                )
                (third as MutableState<ContinueItem?>).value = null
            }

            21 -> {
                return (first as Activity).closeEditScreen(second as Context, third as MutableState<Boolean?>)
            }

            22 -> {
                return (first as SnapshotStateList<Any?>).toggleSelectedWork(second as SelectedWork, third as MutableState<String?>)
            }

            // Resets the query to an empty string, clears focus, then returns the search state to
            // STATE_SEARCH_HOME through the MutableState held in stateRef.element.
            23 -> {
                (first as MutableState<String?>).value = ""

                (second as FocusManager).clearFocus()

                ((third as SearchCallback).stateRef.element as MutableState<Any?>).value = AppConstants.STATE_SEARCH_HOME

            }

            // The new query is written before action runs, so action sees the value already set.
            24 -> {
                (first as MutableState<Any?>).value = second as String

                (third as SearchCallback).action()

            }

            else -> {
                // Any kind other than 0 to 24 falls here.
                return com.ogury.ad.common.a_2.a(
                    first as com.ogury.ad.common.a_2,
                    second as com.ogury.ad.internal.v,
                    third as Context
                )
            }
        }
        // Reached by kinds 0, 7, 8, 17, 19, 20, 23 and 24, which have no return of their own.
        return Unit
    }
}
