/*
 * Draws one cell of a selection grid as the lambda for a lazy list item. It looks up the id at the
 * given index and takes the thumbnail and original flag from page listings or search results. When
 * the item is in neither place, it falls back to the snapshot maps kept for selected items. It
 * then overlays a small selection button. The same maps and the selected list are passed to the
 * click handler built for each id. Because the cell reads these maps during composition, it
 * recomposes when they change.
 */
package io.drasavia.ui.screens.mylist.select

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * 선택 그리드의 한 셀 — 썸네일 + 오리지널 표시 + 버튼.
 *
 * 목록에서 찾을 수 없는 작품은 [selectedThumbs]/[selectedOriginals] 맵의 값으로 렌더링한다.
 */
internal class MyListSelectItemContent(
    private val items: List<Int>,
    private val vm: MyListSelectViewModel,
    private val selectedThumbs: SnapshotStateMap<Int, String>,
    private val selectedOriginals: SnapshotStateMap<Int, Boolean>,
    private val selectedTypes: SnapshotStateMap<Int, String>,
    private val selected: SnapshotStateList<Int>,
    private val selectedTitles: SnapshotStateMap<Int, String>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Throws if index is outside the items list, so the caller's item count must match items.
        val id = items[index]
        // The inner 51×72 box sits at the bottom-start of this 59×80 box. The 16dp button at
        // top-end spans x 43–59 and y 0–16, so it overlaps the thumbnail's corner by 8dp on each
        // axis.
        Box(Modifier.width(59.dp).height(80.dp)) {
            Box(
                Modifier
                    .align(Alignment.BottomStart)
                    .width(51.dp)
                    .height(72.dp),
            ) {
                // 1. 먼저 1~3 페이지 목록에서, 없으면 현재 검색 결과에서 아이템 탐색
                val contentsOfPage = remember(vm) { SearchContentMapper(vm) }
                // Searches pages 1, 2 and 3 in order and stops at the first match, then searches
                // the current search results. Because the sequence is lazy, later pages are not
                // mapped once a match is found. The result is null if the id appears nowhere.
                val titleData =
                    (1..3).asSequence().flatMap(contentsOfPage)
                        .firstOrNull { it.id == id }
                        ?: vm.searchResults.firstOrNull { it.id == id }

                // 2. 썸네일 및 Original 여부 결정 (원본 -> 백업)
                val displayThumb = titleData?.thumbnailCover ?: selectedThumbs[id]
                // A found item's flag wins even when it is false. With no item and no map entry,
                // the result is false.
                val displayOriginal = titleData?.original ?: selectedOriginals[id] ?: false

                // A missing or blank thumbnail URL from either source shows the placeholder box.
                if (!displayThumb.isNullOrEmpty()) {
                    AsyncImage(
                        model = displayThumb,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Crop,
                        contentDescription = null,
                    )
                } else {
                    Box(Modifier.matchParentSize().background(DrasaviaTheme.colors.placeholderBackground))
                }
                if (displayOriginal) {
                    Icon(
                        painter = painterResource(R.drawable.img_original_txt),
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = Modifier.align(Alignment.TopStart).padding(2.dp).size(12.dp),
                    )
                }
            }
            // The handler is remembered per id, so it is rebuilt only when the id in this cell
            // changes.
            IconButton(
                onClick =
                    remember(id) {
                        ItemSelectionClick(
                            selectedTypes,
                            id,
                            selected,
                            selectedThumbs,
                            selectedTitles,
                            selectedOriginals,
                        )
                    },
                modifier = Modifier.align(Alignment.TopEnd).size(16.dp),
            ) { iconContent() }
        }
    }
}
