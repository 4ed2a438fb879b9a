/*
 * Routes one-argument callbacks by an integer branch. Each case casts the argument, owner and
 * payload to the types it needs. It then does UI work, builds lazy list content, handles lifecycle
 * or ad results, or forwards to a database or library helper. Callers must pair each branch with
 * matching owner and payload types, because a mismatch throws ClassCastException at the cast.
 * Cases that compute a value return it, and the rest fall through to Unit. Any branch outside 0 to
 * 28 lands in the final else case.
 */
package io.drasavia.ui.menu.paging

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.EditText

import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.lifecycle.Lifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.sqlite.SQLiteConnection

import com.google.android.exoplayer2.ExoPlayer
import com.ogury.ad.OguryRewardedAd
import com.ogury.ad.OguryRewardedAdListener
import com.ogury.ad.internal.g8
import com.ogury.ad.internal.z7

import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.DrasaviaApplication
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.library.view.image.FlexibleImageView
import io.drasavia.model.ConfigModel
import io.drasavia.model.HomeThemeData
import io.drasavia.model.ThemeItem
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.common.compose.ItemKeyProvider
import io.drasavia.ui.common.compose.ItemContentLambda
import io.drasavia.ui.player.video.ComposeVideoPlayer
import io.drasavia.ui.screens.home.compose.DefaultComposableLambda
import io.drasavia.ui.screens.home.model.HomeBannerState
import io.drasavia.ui.screens.home.model.HomeThemeItem
import io.drasavia.ui.screens.home.model.HomeFeedItem
import io.drasavia.ui.screens.home.theme.ThemeFilterPageContent
import io.drasavia.ui.screens.home.theme.ThemeHeaderRenderer
import io.drasavia.ui.screens.mylist.select.onLayoutCoordinatesChanged
import io.drasavia.ui.search.SearchActionHandler
import io.drasavia.ui.search.SearchCallback
import io.drasavia.ui.search.model.SearchResultModel
import io.drasavia.ui.search.view.SearchHeaderRenderer
import io.drasavia.utils.clearEditTextOnClick
import io.drasavia.utils.compose.onAnnotatedStringClick
import io.drasavia.utils.database.dao.BooksDao_Impl
import io.drasavia.utils.database.dao.ComicReadDataDao_Impl
import io.drasavia.utils.database.dao.CommentTemporarilySavedDataDao_Impl
import io.drasavia.utils.database.dao.EpubFileInfoDao_Impl
import io.drasavia.utils.database.dao.LibraryUpdateDao_Impl
import io.drasavia.utils.database.dao.MagazineReadDataDao_Impl
import io.drasavia.utils.database.dao.SearchHistoryDataDao_Impl
import io.drasavia.utils.database.dao.UpdateLibraryUpdateDao_Impl
import io.drasavia.utils.database.entity.Book
import io.drasavia.utils.database.entity.ComicReadData
import io.drasavia.utils.database.entity.CommentTemporarilySavedData
import io.drasavia.utils.database.entity.EpubFileInfoData
import io.drasavia.utils.database.entity.MagazineReadData
import io.drasavia.utils.database.entity.SearchHistoryData
import io.drasavia.utils.onUpdateConfigLoaded
import io.drasavia.utils.openScheme
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.serialization.KSerializer
import lazykey.ItemKeyLambda
import lazylist.ItemBodyLambda
import lazylist.ItemTypeLambda

/**
 * branch selects the case. owner and payload are the captured values that case casts, so what they
 * hold changes with branch.
 */
class MenuLambdaDispatcher(
    val branch: Int,
    val owner: Any?,
    val payload: Any?
) : (Any?) -> Any? {
    /**
     * Only cases with an explicit return give a meaningful result; every other case ends by
     * returning Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                // The clicked view is only type-checked. The click is logged first, then the owner
                // view's context opens the scheme string held in payload.
                p1 as FlexibleImageView
                nclick(NClick.BANNER, keyword = "menu_banner")
                (owner as FlexibleImageView).context.openScheme(payload as String)
            }

            1 -> {
                // The owner is the player, and the payload state holds the last saved position
                // shared between the pause and resume handling below.
                val event = p1 as Lifecycle.Event
                val exoPlayer = owner as ExoPlayer
                val lastPosition = payload as MutableState<Long>
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        Log.d(
                            "LifecycleEventSample",
                            "On Resume ${DrasaviaApplication.isReturnedToForeground}, ${lastPosition.value} , ${exoPlayer.duration}"
                        )
                        Log.d(
                            "LifecycleEventSample",
                            "${exoPlayer.contentPosition} : ${exoPlayer.contentDuration}"
                        )
                        if (DrasaviaApplication.isReturnedToForeground) {
                            // Seeks 1 ms before the saved position before playing. For example, a
                            // saved 5000 seeks to 4999.
                            exoPlayer.seekTo(lastPosition.value - 1)
                            exoPlayer.play()
                        } else {
                            exoPlayer.seekTo(lastPosition.value - 1)
                            exoPlayer.play()
                        }
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        // Pauses first, so the position read next no longer advances.
                        exoPlayer.pause()
                        // Clamps the saved position to the duration. For example, position 12000
                        // with duration 10000 stores 10000, so a later resume seeks to 9999 rather
                        // than past the end.
                        lastPosition.value = if (exoPlayer.currentPosition > exoPlayer.duration) {
                            exoPlayer.duration
                        } else {
                            exoPlayer.currentPosition
                        }
                        Log.d(
                            "LifecycleEventSample",
                            "On Pause ${lastPosition.value} , ${exoPlayer.duration}"
                        )
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        Log.d("LifecycleEventSample", "ON_DESTROY")
                        // These ad flags are read through ComposeVideoPlayer rather than this
                        // player, so they outlive it unless reset here. After release the player
                        // cannot be used again.
                        ComposeVideoPlayer.isAdShowing = false
                        ComposeVideoPlayer.isAdFinished = false
                        ComposeVideoPlayer.isAdLoading = false
                        exoPlayer.release()
                    }
                    // Stop only logs, because the position was already saved on pause.
                    Lifecycle.Event.ON_STOP -> {
                        Log.d("LifecycleEventSample", "ON_STOP")
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }

            2 -> {
                val lazyListScopeParamForContentItems = p1 as LazyListScope
                val items = owner as ArrayList<*>
                // Emits one row per list entry with no key, so rows are identified by position.
                // The payload function is handed to each row's content lambda.
                lazyListScopeParamForContentItems.items(
                    count = items.size,
                    key = null,
                    contentType = ItemKeyProvider(items, 1),
                    itemContent = composableLambdaInstance(
                        802480018,
                        true,
                        ItemContentLambda(items, 1, payload as Function1<*, *>)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            3 -> {
                // The banner's confirm runs only on true, but the payload state is set to false on
                // both outcomes.
                if (p1 as Boolean) {
                    (owner as HomeBannerState).onConfirm()
                }
                (payload as MutableState<Boolean>).value = false
            }

            4 -> {
                val lazyListScope = p1 as LazyListScope
                // A null list is treated as empty, so zero rows are emitted instead of failing.
                val items = owner as List<*>? ?: emptyList<Any?>()
                val keySelector = DefaultComposableLambda(1)
                // Unlike the key-less cases, rows here get keys from ItemKeyLambda, built from
                // keySelector and the list.
                lazyListScope.items(
                    count = items.size,
                    key = ItemKeyLambda(6, keySelector, items),
                    contentType = ItemTypeLambda(items, 8),
                    itemContent = composableLambdaInstance(
                        2039820996,
                        true,
                        ItemContentLambda(items, 2, payload as ComposableLambda)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            5 -> {
                val lazyListScopeForSection = p1 as LazyListScope
                val items = owner as List<*>?
                val context = payload as Context
                // When the list is null, nothing is added to the scope.
                if (items != null) {
                    lazyListScopeForSection.items(
                        count = items.size,
                        key = null,
                        contentType = ItemTypeLambda(items, 9),
                        itemContent = composableLambdaInstance(
                            802480018,
                            true,
                            ItemBodyLambda(context, 1, items)
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
            }

            6 -> {
                val lazyListScopeForFeature = p1 as LazyListScope
                val feature = owner as ThemeItem
                // The header item is emitted first and then one row per genre. Lazy lists show
                // items in emission order, so the header always sits above the genres.
                lazyListScopeForFeature.item(
                    content = ThemeHeaderRenderer.headerContent as @Composable LazyItemScope.() -> Unit
                )
                val items = feature.genres
                lazyListScopeForFeature.items(
                    count = items.size,
                    key = null,
                    contentType = ItemTypeLambda(items, 10),
                    itemContent = composableLambdaInstance(
                        802480018,
                        true,
                        ItemContentLambda(items, 3, payload as MutableState<*>)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            7 -> {
                // Only the first theme marked custom receives the chosen codes, keeping its id and
                // title. With no custom theme nothing happens.
                val codes = p1 as List<String>
                (owner as HomeThemeData).themes.firstOrNull { it.isCustom }?.let { theme ->
                    (payload as HomeThemeItem).updateCustomTheme(
                        theme.id,
                        theme.title,
                        codes
                    )
                }
            }

            8 -> {
                val coordinates = p1 as LayoutCoordinates
                // Returns whatever onLayoutCoordinatesChanged returns, using owner as the Density
                // and payload as the state it may update.
                return onLayoutCoordinatesChanged(
                    owner as Density,
                    payload as MutableState<LayoutCoordinates?>,
                    coordinates
                )
            }

            9 -> {
                val activityResult = p1 as ActivityResult
                // Only result code 100 shows the toast and runs the reward manager's
                // post-processing. onAdResult runs for every result, including code 100.
                if (activityResult.resultCode == 100) {
                    val getToStringFromRes =
                        R.string.do_not_need_ad.getToStringFromRes()
                    (owner as ColumnScopeInstance).showToast(getToStringFromRes)
                    RewardAdManager.getInstance().postProcessing()
                }
                (payload as HomeFeedItem).onAdResult()
            }

            10 -> {
                // The action scope is only type-checked. Focus is cleared before the search
                // starts.
                p1 as KeyboardActionScope
                (owner as FocusManager).clearFocus()
                ((payload as SearchCallback) as SearchActionHandler).onSearch()
            }

            11 -> {
                val lazyListScopeForSearch = p1 as LazyListScope
                val searchResultModels = owner as SearchResultModel
                val data = searchResultModels.response.data
                // The count falls back to 0 when sections is null, which gives an empty list. Rows
                // use no key or content type here.
                lazyListScopeForSearch.items(
                    count = data.sections?.size ?: 0,
                    itemContent = composableLambdaInstance(
                        1016121254,
                        true,
                        ThemeFilterPageContent(1, searchResultModels, payload as SearchCallback)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            12 -> {
                val params = p1 as LazyListScope
                val items = owner as LazyPagingItems<*>
                // Count and keys both come from the paging items, so the row count follows
                // itemCount as pages load.
                params.items(
                    count = items.itemCount,
                    key = items.itemKey(), // 아이템의 고유 키 설정
                    // 아이템의 콘텐츠를 렌더링하는 컴포저블 함수
                    itemContent = composableLambdaInstance(
                        1795299319,
                        true,
                        ThemeFilterPageContent(2, items, payload as String)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            13 -> {
                val lazyListScope = p1 as LazyListScope
                // Emission order sets screen order: the plain header, then the sticky header, then
                // the result rows.
                lazyListScope.item(
                    content = SearchHeaderRenderer.headerContent as @Composable LazyItemScope.() -> Unit
                )
                lazyListScope.stickyHeader(
                    content = SearchHeaderRenderer.stickyHeaderContent as @Composable LazyItemScope.(Int) -> Unit
                )
                val items = owner as List<*>
                lazyListScope.items(
                    count = items.size,
                    key = null,
                    contentType = ItemTypeLambda(items, 12),
                    itemContent = composableLambdaInstance(
                        802480018,
                        true,
                        ItemContentLambda(items, 5, payload as String)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            14 -> {
                val context = owner as Context
                val onLoaded = payload as () -> Unit
                // Returns the helper's result. owner is the Context, and payload is the callback
                // passed along with the ConfigModel.
                return context.onUpdateConfigLoaded(onLoaded, p1 as ConfigModel)
            }

            15 -> {
                val onSuccess = payload as () -> Unit
                // Returns the helper's result. The owner EditText, the payload callback and the
                // argument EditText are all passed in.
                return (owner as EditText).clearEditTextOnClick(
                    onSuccess,
                    p1 as EditText
                )
            }

            16 -> {
                val items = owner as ArrayList<*>
                // Returns the click helper's result, given the annotated string from payload and
                // the Int argument.
                return items.onAnnotatedStringClick(payload as AnnotatedString, p1 as Int)
            }

            // Cases 17 to 24 share one pattern: owner is the DAO, payload is the entity or batch,
            // p1 is the SQLiteConnection, and the helper's result is returned.
            17 -> {
                val book = payload as Book
                val connection = p1 as SQLiteConnection
                return BooksDao_Impl.insertBookAction(owner as BooksDao_Impl, book, connection)
            }

            18 -> {
                // The whole array is passed to the helper in one call.
                val param = payload as Array<ComicReadData>
                val connection = p1 as SQLiteConnection
                return ComicReadDataDao_Impl.runInsertAll(
                    owner as ComicReadDataDao_Impl,
                    param,
                    connection
                )
            }

            19 -> {
                // A single entity is inserted per call.
                val param = payload as CommentTemporarilySavedData
                val connection = p1 as SQLiteConnection
                return CommentTemporarilySavedDataDao_Impl.runInsert(
                    owner as CommentTemporarilySavedDataDao_Impl,
                    param,
                    connection
                )
            }

            20 -> {
                // A single entity is inserted per call.
                val param = payload as EpubFileInfoData
                val connection = p1 as SQLiteConnection
                return EpubFileInfoDao_Impl.runInsert(
                    owner as EpubFileInfoDao_Impl,
                    param,
                    connection
                )
            }

            21 -> {
                // The list is passed through untyped, so its element type is checked only inside
                // the helper.
                val param = payload as List<*>
                val connection = p1 as SQLiteConnection
                return LibraryUpdateDao_Impl.runInsertAll(
                    owner as LibraryUpdateDao_Impl,
                    param,
                    connection
                )
            }

            22 -> {
                // The whole array is passed to the helper in one call.
                val magazineReadData = payload as Array<MagazineReadData>
                val connection = p1 as SQLiteConnection
                return MagazineReadDataDao_Impl.runInsertAll(
                    owner as MagazineReadDataDao_Impl,
                    magazineReadData,
                    connection
                )
            }

            23 -> {
                // The whole array is passed to the helper in one call.
                val param = payload as Array<SearchHistoryData>
                val connection = p1 as SQLiteConnection
                return SearchHistoryDataDao_Impl.runInsertAll(
                    owner as SearchHistoryDataDao_Impl,
                    param,
                    connection
                )
            }

            24 -> {
                // The list is passed through untyped, so its element type is checked only inside
                // the helper.
                val param = payload as List<*>
                val connection = p1 as SQLiteConnection
                return UpdateLibraryUpdateDao_Impl.runInsertAll(
                    owner as UpdateLibraryUpdateDao_Impl,
                    param,
                    connection
                )
            }

            25 -> {
                // Passes the boolean ref, the payload and the argument to the sequence helper and
                // returns its result.
                val lastAdded = owner as Ref.BooleanRef
                return kotlin.sequences.`SequencesKt___SequencesKt$minus$1`.a(lastAdded, payload, p1)
            }

            26 -> {
                // The Throwable is only type-checked. The mutex is unlocked with the owner
                // argument read from the payload, releasing the lock when this callback runs.
                p1 as Throwable
                (owner as MutexImpl).unlock(
                    (payload as kotlinx.coroutines.sync.a_2).b
                )
            }

            27 -> {
                val configuration = payload as SavedStateConfiguration
                val bundle = p1 as Bundle
                // Passes the serializer in owner, the configuration in payload and the Bundle to
                // the helper, and returns its result.
                return SerializableSaverKt.a(owner as KSerializer<*>, configuration, bundle)
            }

            28 -> {
                val ad = payload as OguryRewardedAd
                val adResponse = p1 as g8
                // Passes the listener, the ad and the response to the library helper and returns
                // its result.
                return OguryRewardedAd.a(owner as OguryRewardedAdListener, ad, adResponse)
            }

            else -> {
                // Any branch value not handled above reaches this case, including negatives. A
                // wrong branch therefore fails here at the casts.
                val context = payload as Context
                val adResponse = p1 as z7
                return com.ogury.ad.common.a_2.a(owner as com.ogury.ad.common.a_2, context, adResponse)
            }
        }
        // Reached only by cases without their own return.
        return Unit
    }
}
