package io.drasavia.ui.screens.mylist.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.compose.theme.DrasaviaTheme

/** Most works one list holds: the edit layout shows three tiles (first, second, third). */
const val MYLIST_SELECT_MAX: Int = 3

/**
 * Extras the edit screen passes in (the current selection) and this screen returns with
 * RESULT_OK (the new selection), as parallel arrays in selection order.
 */
const val EXTRA_SELECTED_IDS: String = "selected_ids"
const val EXTRA_SELECTED_TITLES: String = "selected_titles"
const val EXTRA_SELECTED_THUMBS: String = "selected_thumbs"
const val EXTRA_SELECTED_TYPES: String = "selected_types"
const val EXTRA_SELECTED_ORIGINALS: String = "selected_originals"

/** The cover of a title: its "cover" thumbnail, else the first one, else the key visual. */
private fun ContentItem.coverUrl(): String =
    thumbnails?.firstOrNull { it.type == "cover" }?.url
        ?: thumbnails?.firstOrNull()?.url
        ?: keyVisual?.url
        ?: ""

/**
 * Picks the works of a my-list: a search tab and the library tabs (favorites, recent, unlocked)
 * of [viewModel]; the picked works sit in a strip at the bottom, and "done" returns them to the
 * edit screen that started this one.
 */
@Composable
fun MyListSelectScreen(
    modifier: Modifier = Modifier,
    viewModel: MyListSelectViewModel = viewModel(),
    initialTabIndex: Int = 0,
) {
    val context = LocalContext.current
    // Null when the context is not an Activity. Then no intent is read, and close and done do
    // nothing.
    val activity = context as? Activity
    val focusManager = LocalFocusManager.current

    val selected = remember { mutableStateListOf<Int>() }
    val selectedTitles = remember { mutableStateMapOf<Int, String>() }
    val selectedThumbs = remember { mutableStateMapOf<Int, String>() }
    val selectedTypes = remember { mutableStateMapOf<Int, String>() }
    val selectedOriginals = remember { mutableStateMapOf<Int, Boolean>() }
    val showLimitDialog = remember { mutableStateOf(false) }

    // The selection the edit screen passed in.
    LaunchedEffect(Unit) {
        // Only the ids array is required. Each other array may be missing or shorter, and then
        // falls back per index: empty title and thumb, type "comic", original false. The done
        // button writes the same fallbacks.
        val intent = activity?.intent ?: return@LaunchedEffect
        val ids = intent.getIntArrayExtra(EXTRA_SELECTED_IDS) ?: return@LaunchedEffect
        val titles = intent.getStringArrayExtra(EXTRA_SELECTED_TITLES)
        val thumbs = intent.getStringArrayExtra(EXTRA_SELECTED_THUMBS)
        val types = intent.getStringArrayExtra(EXTRA_SELECTED_TYPES)
        val originals = intent.getBooleanArrayExtra(EXTRA_SELECTED_ORIGINALS)
        // Cleared first so a rerun of this effect does not append the ids twice. State here uses
        // remember, so a recreated activity reads the intent's selection again.
        selected.clear()
        ids.forEachIndexed { i, id ->
            selected.add(id)
            selectedTitles[id] = titles?.getOrNull(i).orEmpty()
            selectedThumbs[id] = thumbs?.getOrNull(i).orEmpty()
            selectedTypes[id] = types?.getOrNull(i) ?: "comic"
            selectedOriginals[id] = originals?.getOrNull(i) == true
        }
    }

    val onToggle: (ContentItem) -> Unit = { item ->
        if (item.id in selected) {
            nclick(NClick.OSHICOMIC_CREATE_SELECT_REMOVE, item.id)
            removeSelected(item.id, selected, selectedTitles, selectedThumbs, selectedTypes, selectedOriginals)
        } else if (selected.size >= MYLIST_SELECT_MAX) {
            showLimitDialog.value = true
        } else {
            nclick(NClick.OSHICOMIC_CREATE_SELECT_ADD, item.id)
            // Title, cover, type and original are copied at pick time. The strip and the returned
            // result read only these maps, so a pick still shows after switching tabs or searching
            // again.
            selected.add(item.id)
            selectedTitles[item.id] = item.name
            selectedThumbs[item.id] = item.coverUrl()
            selectedTypes[item.id] = item.type
            selectedOriginals[item.id] = item.original
        }
    }

    // Four tabs: 0 is search and 1 to 3 are the library tabs. Out-of-range indices are clamped, so
    // TabRow always gets a valid index.
    var tab by remember { mutableIntStateOf(initialTabIndex.coerceIn(0, 3)) }
    val tabTitles = listOf(
        stringResource(R.string.mylist_select_tab_search),
        stringResource(R.string.mylist_select_tab_favorites),
        stringResource(R.string.mylist_select_tab_recent),
        stringResource(R.string.mylist_select_tab_unlocked),
    )

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(DrasaviaTheme.colors.background)
    ) {
        // Top bar: close, title, done.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Finishes without setting a result, so the caller gets RESULT_CANCELED and keeps its
            // own selection.
            IconButton(onClick = { activity?.finish() }) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = stringResource(R.string.content_desc_close),
                    tint = DrasaviaTheme.colors.textPrimary
                )
            }
            Text(
                text = stringResource(R.string.mylist_select_title),
                color = DrasaviaTheme.colors.textPrimary,
                style = DrasaviaTheme.typography.jpT16Bold,
                modifier = Modifier.weight(1f)
            )
            // Disabled while nothing is picked, so RESULT_OK always carries at least one id. The
            // arrays follow the order of selected.
            TextButton(
                enabled = selected.isNotEmpty(),
                onClick = {
                    val data = Intent()
                        .putExtra(EXTRA_SELECTED_IDS, selected.toIntArray())
                        .putExtra(EXTRA_SELECTED_TITLES, selected.map { selectedTitles[it].orEmpty() }.toTypedArray())
                        .putExtra(EXTRA_SELECTED_THUMBS, selected.map { selectedThumbs[it].orEmpty() }.toTypedArray())
                        .putExtra(EXTRA_SELECTED_TYPES, selected.map { selectedTypes[it] ?: "comic" }.toTypedArray())
                        .putExtra(EXTRA_SELECTED_ORIGINALS, selected.map { selectedOriginals[it] == true }.toBooleanArray())
                    activity?.setResult(Activity.RESULT_OK, data)
                    activity?.finish()
                }
            ) {
                Text(
                    text = stringResource(R.string.mylist_edit_finished),
                    style = DrasaviaTheme.typography.jpT14Bold
                )
            }
        }

        TabRow(selectedTabIndex = tab) {
            tabTitles.forEachIndexed { index, title ->
                Tab(
                    selected = tab == index,
                    onClick = {
                        focusManager.clearFocus()
                        tab = index
                    },
                    text = { Text(text = title, style = DrasaviaTheme.typography.jpT12Bold) }
                )
            }
        }

        Box(modifier = Modifier.weight(1f)) {
            // Tab 0 is search; any other index goes to LibraryTab unchanged, as 1 to 3.
            if (tab == 0) {
                SearchTab(viewModel, selected, onToggle)
            } else {
                LibraryTab(tab, viewModel, selected, onToggle)
            }
        }

        // Outside the weighted box, so the strip stays visible below every tab.
        SelectedStrip(selected, selectedTitles, selectedThumbs, selectedTypes, selectedOriginals)
    }

    if (showLimitDialog.value) {
        AlertDialog(
            onDismissRequest = { showLimitDialog.value = false },
            confirmButton = {
                TextButton(onClick = { showLimitDialog.value = false }) {
                    Text(text = stringResource(R.string.mylist_select_ok))
                }
            },
            text = { Text(text = stringResource(R.string.mylist_select_limit, MYLIST_SELECT_MAX)) }
        )
    }
}

/**
 * The list and the four maps must stay in step. The result arrays are built by looking up each id
 * in the maps, and leftovers would be revived with stale data on a re-pick.
 */
private fun removeSelected(
    id: Int,
    selected: SnapshotStateList<Int>,
    selectedTitles: SnapshotStateMap<Int, String>,
    selectedThumbs: SnapshotStateMap<Int, String>,
    selectedTypes: SnapshotStateMap<Int, String>,
    selectedOriginals: SnapshotStateMap<Int, Boolean>,
) {
    // With an Int list, remove(id) removes the value id, not the element at index id; Kotlin names
    // the index form removeAt, so this stays correct for any id.
    selected.remove(id)
    selectedTitles.remove(id)
    selectedThumbs.remove(id)
    selectedTypes.remove(id)
    selectedOriginals.remove(id)
}

/** Search field and its result rows; the next page loads when the last row shows. */
@Composable
private fun SearchTab(
    viewModel: MyListSelectViewModel,
    selected: SnapshotStateList<Int>,
    onToggle: (ContentItem) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    var query by remember { mutableStateOf("") }
    val listState = rememberLazyListState()
    val atEnd by remember {
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // Fires when the last or second-to-last item is visible. For example, with 20 items,
            // index 18 triggers. totalItemsCount includes the appending LoadingRow. The last >= 0
            // guard keeps an empty list (last = -1, total = 0) from counting as the end.
            last >= 0 && last >= listState.layoutInfo.totalItemsCount - 2
        }
    }
    // Keyed on the boolean, so this reruns only when atEnd flips. If a page arrives and the end is
    // still visible, no further load starts until atEnd goes false and true again.
    LaunchedEffect(atEnd) {
        if (atEnd) viewModel.loadNextSearch()
    }

    Column(modifier = Modifier.fillMaxSize()) {
        OutlinedTextField(
            value = query,
            onValueChange = {
                query = it
                if (it.isBlank()) viewModel.search("")
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            singleLine = true,
            placeholder = { Text(text = stringResource(R.string.mylist_select_search_hint)) },
            leadingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                focusManager.clearFocus()
                viewModel.search(query.trim())
            })
        )
        if (viewModel.searchLoading) {
            LoadingRow()
        } else if (viewModel.searchError != null) {
            MessageRow(stringResource(R.string.mylist_select_error))
        }
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            itemsIndexed(viewModel.searchResults) { _, item ->
                SearchRow(item, item.id in selected) { onToggle(item) }
            }
            // This row is one more item in totalItemsCount, so the end check above counts it.
            if (viewModel.searchAppending) {
                item { LoadingRow() }
            }
        }
    }
}

@Composable
private fun SearchRow(item: ContentItem, isSelected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A width of 48dp at 12:17 gives a height of 68dp (48 * 17 / 12).
        Cover(item.coverUrl(), item.original, Modifier.width(48.dp).aspectRatio(12f / 17f))
        Spacer(Modifier.width(12.dp))
        Text(
            text = item.name,
            color = DrasaviaTheme.colors.textPrimary,
            style = DrasaviaTheme.typography.jpT14Regular,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f)
        )
        SelectMark(isSelected)
    }
}

/** A library tab: order and filter switches above a three-column grid of the tab's titles. */
@Composable
private fun LibraryTab(
    tab: Int,
    viewModel: MyListSelectViewModel,
    selected: SnapshotStateList<Int>,
    onToggle: (ContentItem) -> Unit,
) {
    // Runs on every tab change, so each library tab gets its list on first show.
    LaunchedEffect(tab) { viewModel.ensureLoaded(tab) }
    val gridState = rememberLazyGridState()
    // gridState is shared by the three library tabs, because they are composed at the same call
    // site. It is sent back to the top when the tab or that tab's list version changes, so a new
    // list does not open at the old scroll offset.
    LaunchedEffect(tab, viewModel.getListVersion(tab)) { gridState.scrollToItem(0) }
    val atEnd by remember(tab) {
        derivedStateOf {
            val last = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // With three columns, this is roughly the last row. For example, with 30 items, index
            // 27 visible triggers.
            last >= 0 && last >= gridState.layoutInfo.totalItemsCount - 3
        }
    }
    // Keyed on tab too, so switching tabs while already at the end still asks the new tab for its
    // next page.
    LaunchedEffect(tab, atEnd) {
        if (atEnd) viewModel.loadNext(tab)
    }
    // Also shared across library tabs, so an open filter row stays open when switching between
    // them.
    var filterOpen by remember { mutableStateOf(false) }
    val items = viewModel.getItems(tab)

    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(onClick = {
                nclick(NClick.OSHICOMIC_CREATE_SELECT_FILTER)
                filterOpen = !filterOpen
            }) {
                Text(text = stringResource(viewModel.getFilterTextRes(tab)), style = DrasaviaTheme.typography.jpT12Regular)
            }
            TextButton(onClick = {
                nclick(NClick.OSHICOMIC_CREATE_SELECT_SORT)
                viewModel.toggleOrder(tab)
            }) {
                Text(text = stringResource(viewModel.getOrderLabelRes(tab)), style = DrasaviaTheme.typography.jpT12Regular)
            }
        }
        if (filterOpen) {
            // Hidden is a filter of the unlocked tab only (see computeLibraryPath).
            val filters = MyListSelectViewModel.FilterType.entries
                .filter { it != MyListSelectViewModel.FilterType.Hidden || tab == 3 }
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                filters.forEach { type ->
                    val label = when (type) {
                        MyListSelectViewModel.FilterType.All -> R.string.library_03_filter_all
                        MyListSelectViewModel.FilterType.Comic -> R.string.library_03_filter_comic
                        MyListSelectViewModel.FilterType.MagazineComic -> R.string.library_03_filter_magazine_comic
                        MyListSelectViewModel.FilterType.Hidden -> R.string.library_03_filter_hidden
                    }
                    TextButton(onClick = {
                        filterOpen = false
                        viewModel.setFilter(tab, type)
                    }) {
                        Text(
                            text = stringResource(label),
                            style = if (viewModel.getFilter(tab) == type) DrasaviaTheme.typography.jpT12Bold else DrasaviaTheme.typography.jpT12Regular
                        )
                    }
                }
            }
        }
        when {
            // The error shows only when nothing is loaded. If a later page fails, the items
            // already loaded stay in the grid.
            viewModel.getError(tab) != null && items.isEmpty() -> {
                MessageRow(stringResource(R.string.mylist_select_error))
                TextButton(onClick = { viewModel.reload(tab) }, modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    Text(text = stringResource(R.string.mylist_select_retry))
                }
            }
            // The empty message waits until loading ends; until then the grid's loading row shows
            // instead.
            !viewModel.isLoading(tab) && items.isEmpty() -> MessageRow(stringResource(R.string.mylist_select_empty))
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            state = gridState,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier.fillMaxSize()
        ) {
            // Lazy grid keys must be unique. A page that repeats an id already in the list would
            // throw rather than show it twice.
            itemsIndexed(items, key = { _, item -> item.id }) { _, item ->
                GridCell(item, item.id in selected) { onToggle(item) }
            }
            if (viewModel.isLoading(tab)) {
                // Spans all three columns, so the spinner is centred under the grid.
                item(span = { GridItemSpan(maxLineSpan) }) { LoadingRow() }
            }
        }
    }
}

@Composable
private fun GridCell(item: ContentItem, isSelected: Boolean, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(12f / 17f)) {
            Cover(item.coverUrl(), item.original, Modifier.matchParentSize())
            Box(modifier = Modifier.align(Alignment.TopEnd).padding(4.dp)) {
                SelectMark(isSelected)
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = item.name,
            style = DrasaviaTheme.typography.jpT12Regular,
            color = DrasaviaTheme.colors.text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/** The picked works, in order, each with a remove button. */
@Composable
private fun SelectedStrip(
    selected: SnapshotStateList<Int>,
    selectedTitles: SnapshotStateMap<Int, String>,
    selectedThumbs: SnapshotStateMap<Int, String>,
    selectedTypes: SnapshotStateMap<Int, String>,
    selectedOriginals: SnapshotStateMap<Int, Boolean>,
) {
    val stripState = rememberLazyListState()
    // Keyed on the count, so both adding and removing scroll to the new last pick. For example, a
    // size of 3 scrolls to index 2.
    LaunchedEffect(selected.size) {
        if (selected.isNotEmpty()) stripState.animateScrollToItem(selected.size - 1)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(DrasaviaTheme.colors.surface)
            .padding(vertical = 8.dp)
    ) {
        Text(
            text = stringResource(R.string.mylist_select_count, selected.size, MYLIST_SELECT_MAX),
            color = DrasaviaTheme.colors.textSecondary,
            style = DrasaviaTheme.typography.jpT12Regular,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        LazyRow(
            state = stripState,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.fillMaxWidth().height(88.dp)
        ) {
            // A copy of selected taken at this composition. A removal changes selected and
            // recomposes with a new copy.
            itemsIndexed(selected.toList()) { _, id ->
                Box(modifier = Modifier.width(59.dp).height(80.dp)) {
                    Cover(
                        selectedThumbs[id].orEmpty(),
                        selectedOriginals[id] == true,
                        Modifier.align(Alignment.BottomStart).width(51.dp).height(72.dp)
                    )
                    IconButton(
                        onClick = {
                            nclick(NClick.OSHICOMIC_CREATE_SELECT_BOTTOM_REMOVE, id)
                            removeSelected(id, selected, selectedTitles, selectedThumbs, selectedTypes, selectedOriginals)
                        },
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(20.dp)
                            .background(DrasaviaTheme.colors.textSecondary, androidx.compose.foundation.shape.CircleShape)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = stringResource(R.string.content_desc_close),
                            tint = Color.White,
                            modifier = Modifier.size(14.dp)
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun Cover(url: String, original: Boolean, modifier: Modifier) {
    Box(modifier = modifier.background(DrasaviaTheme.colors.placeholderBackground)) {
        // An empty url, such as from coverUrl's final fallback, loads nothing and leaves the
        // placeholder background.
        if (url.isNotEmpty()) {
            AsyncImage(
                model = url,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.matchParentSize()
            )
        }
        // The badge sits at TopStart, so in GridCell it does not cover the select mark at TopEnd.
        if (original) {
            Icon(
                painter = painterResource(R.drawable.common_ic_original_series),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(2.dp)
                    .size(16.dp)
            )
        }
    }
}

@Composable
private fun SelectMark(isSelected: Boolean) {
    Box(
        modifier = Modifier
            .size(24.dp)
            .background(
                if (isSelected) DrasaviaTheme.colors.primary else Color(0x66000000),
                androidx.compose.foundation.shape.CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        if (isSelected) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}

@Composable
private fun LoadingRow() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircularProgressIndicator(modifier = Modifier.size(18.dp))
    }
}

@Composable
private fun MessageRow(text: String) {
    Text(
        text = text,
        color = DrasaviaTheme.colors.textSecondary,
        style = DrasaviaTheme.typography.jpT14Regular,
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
    )
}

/** The intent that opens this screen with the edit screen's current selection (parallel lists). */
fun myListSelectIntent(
    context: Context,
    ids: List<Int>,
    titles: List<String>,
    thumbs: List<String>,
    types: List<String>,
    originals: List<Boolean>,
): Intent =
    com.moloco.sdk.internal.publisher.t.j(context, io.drasavia.ui.compose.activity.ComposableScreen.SCREEN_MYLIST_SELECT)
        .putExtra(EXTRA_SELECTED_IDS, ids.toIntArray())
        .putExtra(EXTRA_SELECTED_TITLES, titles.toTypedArray())
        .putExtra(EXTRA_SELECTED_THUMBS, thumbs.toTypedArray())
        .putExtra(EXTRA_SELECTED_TYPES, types.toTypedArray())
        .putExtra(EXTRA_SELECTED_ORIGINALS, originals.toBooleanArray())
