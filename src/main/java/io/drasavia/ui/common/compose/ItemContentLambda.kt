/*
 * Renders one item of a lazy list or grid as a four-argument function object: the caller passes
 * the item scope, the item index, the Composer and a changed bit mask. invoke turns that mask into
 * flags for the scope and the index, then hands them, by caseIndex, to one of six renderers. Each
 * renderer looks up items[index] and casts the shared extra to what its case needs. It then either
 * skips, when the flags allow, or draws inside its own replace group between optional trace
 * markers. items, caseIndex and extra are fixed at construction and read on every call.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import callbacks.ItemClickAction
import io.drasavia.model.StampItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.ElementItem
import io.drasavia.model.item.GenreItem
import io.drasavia.ui.readlater.ReadLaterItem
import io.drasavia.ui.readlater.ReadLaterItemCardKt
import io.drasavia.ui.screens.home.compose.ClickableModifierKt
import io.drasavia.ui.screens.home.theme.GenreChipKt
import io.drasavia.ui.screens.preview.ComicPage
import io.drasavia.ui.screens.preview.ComicPreviewScreenKt
import io.drasavia.ui.search.view.SearchResultList
import coroutine.GenreSelectionAction
import util.ImageResourcesKt

/**
 * Item content for lazy lists and grids; [caseIndex] selects which kind of item is rendered
 * and what [extra] holds for it.
 */
class ItemContentLambda(val items: List<*>, val caseIndex: Int, val extra: Any?) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * The arguments arrive as item scope, item index, Composer and changed mask, and every case
     * returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        // Dirty flags: bits for the item scope and the item index
        var indexEvent: Int
        // When the caller has left the scope bits (mask 6) unset, the composer decides them: 4 if
        // the scope changed, 2 if it is the same. For example, changed = 0 with the same scope
        // gives 2.
        if ((changed and 6) == 0) {
            indexEvent = (if (composer.changed(p1)) 4 else 2) or changed
        } else {
            indexEvent = changed
        }
        // The index bits (mask 48) are settled the same way: 32 if the index changed, 16 if not.
        // Continuing the example with the same index, indexEvent ends as 2 or 16 = 18.
        if ((changed and 48) == 0) {
            indexEvent = indexEvent or (if (composer.changed(index)) 32 else 16)
        }
        // Any caseIndex other than 0 to 4, negatives included, falls through to the search-result
        // renderer.
        when (caseIndex) {
            0 -> {
                stampGridItem(p1 as LazyGridItemScope, index, composer, indexEvent)
            }
            1 -> {
                readLaterItem(p1 as LazyItemScope, index, composer, indexEvent)
            }
            2 -> {
                elementItem(p1 as LazyItemScope, index, composer, indexEvent)
            }
            3 -> {
                genreItem(p1 as LazyItemScope, index, composer, indexEvent)
            }
            4 -> {
                previewPageItem(p1 as LazyItemScope, index, composer, indexEvent)
            }
            else -> {
                searchResultItem(p1 as LazyItemScope, index, composer, indexEvent)
            }
        }
        return Unit
    }

    private fun stampGridItem(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        i: Int
    ) {
        // The body is skipped only when i and 147 equals 146. With the 18 from invoke, 18 and 147
        // = 18, so it runs; skipping needs bit 128 to come in through the changed argument,
        // because invoke never sets that bit.
        if (!composer.shouldExecute((i and 147) != 146, i and 1)) {
            composer.skipToGroupEnd()
            return
        }
        // A trace section is opened only while a system trace is recording, and it is closed by
        // the matching traceEventEnd at the end of the method.
        if (isTraceInProgress()) {
            traceEventStart(-1117249557, i, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)")
        }
        // In the grid case, items must hold StampItem and extra must be a (StampItem) -> Unit, or
        // the casts throw ClassCastException.
        val stampItem = items[index] as StampItem
        composer.startReplaceGroup(1181856232)
        val imageUrl = stampItem.imageUrl
        val crop = ContentScale.Crop
        val placeholder = ImageResourcesKt.painterFromResource(composer, 2131230981)
        val modifier = Modifier.fillMaxWidth().aspectRatio(1.0f)
        val onStampClick = extra as (StampItem) -> Unit
        // A new ItemClickAction is built only when the callback or the item changed; otherwise the
        // remembered one is reused, so the clickable modifier keeps receiving the same instance.
        val invalid = composer.changed(onStampClick) or composer.changed(stampItem)
        var rememberedValue = composer.rememberedValue()
        if (invalid || rememberedValue === Composer.Empty) {
            rememberedValue = ItemClickAction(3, onStampClick, stampItem)
            composer.updateRememberedValue(rememberedValue)
        }
        coil3.compose.u.b(
            imageUrl,
            null,
            ClickableModifierKt.clickableItem(modifier, rememberedValue as () -> Unit, composer, 6),
            null,
            placeholder,
            null,
            crop,
            null,
            composer,
            48,
            6,
            31720
        )
        composer.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    private fun readLaterItem(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        i: Int
    ) {
        if (!composer.shouldExecute((i and 147) != 146, i and 1)) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(802480018, i, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
        }
        // Here items is cast to ArrayList, so a list of any other class throws even when its
        // elements are ReadLaterItem.
        val item = (items as ArrayList<*>)[index] as ReadLaterItem
        composer.startReplaceGroup(-1639350195)
        val onItemClick = extra as (ReadLaterItem) -> Unit
        // This is keyed on both the callback and the item, like the stamp case, and the action is
        // built with tag 4.
        val invalid = composer.changed(onItemClick) or composer.changed(item)
        var rememberedValue = composer.rememberedValue()
        if (invalid || rememberedValue === Composer.Empty) {
            rememberedValue = ItemClickAction(4, onItemClick, item)
            composer.updateRememberedValue(rememberedValue)
        }
        ReadLaterItemCardKt.ReadLaterItemCard(item, rememberedValue as () -> Unit, composer, 0)
        composer.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    private fun elementItem(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        i: Int
    ) {
        if (!composer.shouldExecute((i and 147) != 146, i and 1)) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(2039820996, i, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
        }
        val item = items[index] as ElementItem
        // extra must be a composable lambda taking scope, index and item. The mask i and 126 keeps
        // the flag bits 2 through 64 and drops the forcing bit 1.
        composer.startReplaceGroup(282188844)
        (extra as ComposableLambda).invoke(scope, index, item, composer, i and 126)
        composer.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    private fun genreItem(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        i: Int
    ) {
        if (!composer.shouldExecute((i and 147) != 146, i and 1)) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(802480018, i, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
        }
        val item = items[index] as GenreItem
        composer.startReplaceGroup(-979760606)
        // extra must be a MutableState whose value is a Set. The chip is selected when that set
        // contains this item, and reading value here makes the item recompose when the set is
        // replaced.
        val selectedGenres = extra as MutableState<*>
        val selected = (selectedGenres.value as Set<*>).contains(item)
        // Only the item keys the remembered action; the state object from extra is not compared,
        // so a different MutableState passed later keeps the earlier action.
        val invalid = composer.changedInstance(item)
        var rememberedValue = composer.rememberedValue()
        if (invalid || rememberedValue === Composer.Empty) {
            rememberedValue = GenreSelectionAction(7, item, selectedGenres)
            composer.updateRememberedValue(rememberedValue)
        }
        GenreChipKt.GenreChip(item, selected, rememberedValue as (Boolean) -> Unit, composer, 0)
        composer.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    private fun previewPageItem(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        i: Int
    ) {
        if (!composer.shouldExecute((i and 147) != 146, i and 1)) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(2039820996, i, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
        }
        val page = items[index] as ComicPage
        // extra must be a List, and the last-page flag compares the index against its size, not
        // the size of items. For example, with 5 entries in extra, only index 4 gets true.
        composer.startReplaceGroup(-1366854141)
        // The second argument tells whether this is the last page
        ComicPreviewScreenKt.ComicPreviewPage(page, index == (extra as List<*>).size - 1, composer, 0)
        composer.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    private fun searchResultItem(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        i: Int
    ) {
        if (!composer.shouldExecute((i and 147) != 146, i and 1)) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(802480018, i, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
        }
        // A null entry is allowed here and produces an empty group with no UI.
        val contentItem = items[index] as ContentItem?
        composer.startReplaceGroup(107177832)
        // Each branch has its own group key, so switching an entry between null and non-null
        // replaces that content instead of reusing the other branch's slots.
        if (contentItem == null) {
            composer.startReplaceGroup(107191037)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(107306605)
            // extra is passed through as a nullable String.
            SearchResultList.SearchResultItem(contentItem, extra as String?, composer, 0)
            composer.endReplaceGroup()
        }
        composer.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
