/*
 * Implements one four-argument function whose `kind` picks among three item renderers. Kind 0
 * draws a theme card for a pager page. Kind 1 draws a search-home section chosen by its
 * elementUiType. Any other kind draws one paged content row. `data` and `argument` are cast
 * differently per kind, so the caller must pair each kind with the matching types or invoke throws
 * ClassCastException. Every branch brackets its drawing with trace events when tracing is on, and
 * the two lazy-list kinds can skip their body through shouldExecute.
 */
package io.drasavia.ui.screens.home.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.ironsource.adapters.ironsource.a_2
import io.drasavia.R
import io.drasavia.model.HomeThemeData
import io.drasavia.model.ThemeItem
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.screens.home.compose.HomeContentItem
import io.drasavia.ui.screens.home.items.HomeBannerImage
import io.drasavia.ui.screens.home.items.HomeBannerListItem
import io.drasavia.ui.screens.home.items.HomeGenreCard
import io.drasavia.ui.search.SearchViewModel
import io.drasavia.ui.search.model.SearchResultModel
import io.drasavia.ui.search.view.ContentListItem
import io.drasavia.ui.search.view.SearchCardDivider
import io.drasavia.ui.search.view.SearchHomeCatalogCard
import io.drasavia.ui.search.view.SearchHomeKeywordCard
import kotlin.jvm.functions.Function4

/**
 * Compose 람다 3건을 단일 기본 Function4 래퍼로 캡슐화.
 */
class ContentComposeLambda(
    val kind: Int,
    val data: Any?,
    val argument: Any?,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * The four parameters arrive untyped and are cast inside each branch, so the same call shape
     * serves a PagerScope receiver (kind 0) and a LazyItemScope receiver (other kinds).
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?) {
        when (kind) {
            0 -> {
                val it = receiver as PagerScope
                val page = indexArg as Int
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        -925675535,
                        changed,
                        -1,
                        "io.drasavia.ui.screens.home.theme.ThemeFilterModalView.<anonymous>.<anonymous> (HomeThemeFilterModal.kt:87)"
                    )
                }
                val data2 = (data as HomeThemeData)
                val callback = argument as (ThemeItem?) -> Unit
                // The wrapper lambda is rebuilt only when `callback` differs from the last
                // composition or the slot is still empty, so ThemeModalCard otherwise receives the
                // same instance on every recomposition.
                val callbackChanged = composer.changed(callback)
                var onThemeSelected = composer.rememberedValue()
                if (callbackChanged || onThemeSelected == Composer.Empty) {
                    onThemeSelected = { theme: ThemeItem? -> callback(theme) }
                    composer.updateRememberedValue(onThemeSelected)
                }
                // `page` is used as a direct index into themes with no bounds check, so the
                // pager's page count must not exceed themes.size.
                ThemeModalCard(
                    item = data2.themes[page],
                    setting = data2.setting,
                    callback = onThemeSelected as (ThemeItem?) -> Unit,
                    composer,
                    0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            1 -> {
                val it = receiver as LazyItemScope
                val index = indexArg as Int
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // When neither of these bits is set in `changed`, they are filled in from whether
                // `index` differs from the value the composer stored last time.
                if ((changed and 0x30) == 0) changed = changed or (if (composer.changed(index)) 0x20 else 0x10)
                // If shouldExecute declines, skipToGroupEnd keeps the previously emitted content
                // instead of redrawing the section.
                if (composer.shouldExecute((changed and 0x91) != 0x90, changed and 0x01)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1016121254,
                            changed,
                            -1,
                            "io.drasavia.ui.search.view.SearchHomeView.<anonymous>.<anonymous>.<anonymous> (SearchHomeView.kt:103)"
                        )
                    }
                    val data2 = (data as SearchResultModel).data.data
                    // section is null when sections is null or index is past its end, and a null
                    // section falls through to the empty else branch.
                    val section = data2.sections?.getOrNull(index)
                    // The second argument is true only for index > 0, e.g. false for the first
                    // section and true for all later ones.
                    SearchCardDivider(0, index > 0, 0, composer, 2)
                    // 섹션의 elementUiType 별로 그릴 카드를 고른다.
                    val uiType = section?.elementUiType
                    when (uiType) {
                        "genre_basic" -> {
                            // Each uiType opens a replace group with its own key, so when the type
                            // at an index changes the composer replaces that group's content
                            // rather than reusing slots from another card type.
                            composer.startReplaceGroup(339405659)
                            HomeGenreCard(
                                section,
                                Modifier.padding(top = 16.dp),
                                composer,
                                48
                            )
                            SearchCardDivider(R.color.line_02, true, 6, composer, 0)
                            composer.endReplaceGroup()
                        }

                        "keyword" -> {
                            composer.startReplaceGroup(339027149)
                            // Only this branch casts argument, to SearchViewModel; the other
                            // section types ignore it.
                            SearchHomeKeywordCard(argument as SearchViewModel, section, composer, 0)
                            SearchCardDivider(R.color.line_02, true, 6, composer, 0)
                            composer.endReplaceGroup()
                        }

                        "recommend_catalog" -> {
                            composer.startReplaceGroup(339260486)
                            SearchHomeCatalogCard(section, composer, 0)
                            composer.endReplaceGroup()
                        }

                        "banner_list" -> {
                            composer.startReplaceGroup(339905658)
                            a_2.l(16, Modifier, composer, 6)
                            HomeBannerListItem(section, false, composer, 0, 2)
                            SearchCardDivider(R.color.line_02, true, 6, composer, 0)
                            composer.endReplaceGroup()
                        }

                        "banner_image" -> {
                            composer.startReplaceGroup(340182860)
                            HomeBannerImage(section, composer, 0)
                            composer.endReplaceGroup()
                        }

                        "content_basic" -> {
                            composer.startReplaceGroup(339655674)
                            HomeContentItem(
                                section,
                                Modifier.padding(top = 16.dp),
                                false,
                                composer,
                                48,
                                4
                            )
                            SearchCardDivider(R.color.line_02, true, 6, composer, 0)
                            composer.endReplaceGroup()
                        }

                        else -> {
                            // Unknown or null uiTypes still open and close a group, so every path
                            // emits exactly one group after the leading divider.
                            composer.startReplaceGroup(334833500)
                            composer.endReplaceGroup()
                        }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val it = receiver as LazyItemScope
                val index = indexArg as Int
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if ((changed and 0x30) == 0) changed = changed or (if (composer.changed(index)) 0x20 else 0x10)
                if (composer.shouldExecute((changed and 0x91) != 0x90, changed and 0x01)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1795299319,
                            changed,
                            -1,
                            "io.drasavia.ui.search.view.SearchResultScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SearchResultView.kt:184)"
                        )
                    }
                    val data2 = data as LazyPagingItems<ContentItem>
                    // A null item at this index renders as an empty group, leaving the row blank.
                    val item = data2[index]
                    if (item == null) {
                        composer.startReplaceGroup(-1465666230)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1465666229)
                        // In this kind, argument must be a String; it is passed straight to
                        // ContentListItem.
                        ContentListItem(item, argument as String, composer, 0)
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
