package io.drasavia.ui.screens.mylist.edit

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.showToast
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.mylist.select.EXTRA_SELECTED_IDS
import io.drasavia.ui.screens.mylist.select.EXTRA_SELECTED_ORIGINALS
import io.drasavia.ui.screens.mylist.select.EXTRA_SELECTED_THUMBS
import io.drasavia.ui.screens.mylist.select.EXTRA_SELECTED_TITLES
import io.drasavia.ui.screens.mylist.select.EXTRA_SELECTED_TYPES
import io.drasavia.ui.screens.mylist.select.myListSelectIntent
import kotlin.math.roundToInt

/** Result extra the timeline reads to reload after a list was created (TimelineFragment). */
private const val REQUEST_RELOAD_BY_CREATE_LIST = "request_reload_by_create_list"

/** Background colours offered for the list's design. */
private val designBgColors = listOf(
    Color(0xFFFFFFFF),
    Color(0xFFA6B5BB),
    Color(0xFFF5D5D5),
    Color(0xFFFFF1C1),
    Color(0xFFD5EFD8),
    Color(0xFFD3E3F5),
    Color(0xFF333333),
)

/**
 * Creates a my-list, or edits the one whose id the intent's "mylist_id" extra names: title,
 * comment, layout pattern and background colour, and the picked works (chosen on the select
 * screen, reordered here by dragging). A new list's input is kept as a draft when the screen is
 * closed and offered again on the next visit.
 */
@Composable
fun MyListEditScreen() {
    val context = LocalContext.current
    // Null when the context is not an Activity. Then there is no intent extra, and setResult and
    // finish do nothing.
    val activity = context as? Activity
    val focusManager = LocalFocusManager.current
    val viewModel: MyListEditViewModel = viewModel()

    // Read once. A missing extra gives -1, and takeIf turns 0 or any negative into null, which
    // means creating a new list. An id of 12 edits list 12.
    val editId = remember { activity?.intent?.getIntExtra("mylist_id", -1)?.takeIf { it > 0 } }

    val title = remember { mutableStateOf("") }
    val point = remember { mutableStateOf("") }
    val selectedWorks = remember { mutableStateListOf<SelectedWork>() }
    // Keyed by work id alongside selectedWorks. Where a work has no entry, readers fall back to
    // "comic".
    val selectedTypes = remember { mutableStateMapOf<Int, String>() }
    val selectedLayout = remember { mutableStateOf(MyListLayoutPattern.PATTERN1) }
    val designBgColor = remember { mutableStateOf(Color.White) }
    val loadedDraft = remember { mutableStateOf<MyListEditData?>(null) }
    var saving by remember { mutableStateOf(false) }
    var showComplete by remember { mutableStateOf(false) }

    // Replaces every field, works and types included, so anything entered before is lost.
    // applyData(MyListEditData()) resets the form to that class's defaults.
    fun applyData(data: MyListEditData) {
        title.value = data.title
        point.value = data.description
        selectedLayout.value = MyListLayoutPattern.fromKey(data.layout)
        designBgColor.value = Color(data.bgColorArgb)
        selectedWorks.clear()
        selectedWorks.addAll(data.items)
        selectedTypes.clear()
        selectedTypes.putAll(data.types)
    }

    // Copies the state list and map, so the snapshot does not follow later edits.
    fun currentData() = MyListEditData(
        title = title.value,
        description = point.value,
        layout = selectedLayout.value.key,
        bgColorArgb = designBgColor.value.toArgb(),
        items = selectedWorks.toList(),
        types = selectedTypes.toMap(),
    )

    fun close() {
        // A new list's input stays as a draft; an edited list is left as the server has it.
        if (editId == null && (title.value.isNotBlank() || point.value.isNotBlank() || selectedWorks.isNotEmpty())) {
            viewModel.saveDraft(context, currentData())
        }
        activity?.finish()
    }

    // editId is remembered, so this effect runs once when the screen enters composition.
    LaunchedEffect(editId) {
        viewModel.loadInitial(
            context = context,
            id = editId,
            onLoaded = { mode, data ->
                when (mode) {
                    MyListEditViewModel.Mode.Edit -> data?.let { applyData(it) }
                    // A draft is not applied yet. It is held for the restore dialog, which decides
                    // whether to apply it.
                    MyListEditViewModel.Mode.Draft -> data?.let {
                        loadedDraft.value = it
                        nclick(NClick.OSHICOMIC_CREATE_DISPLAY_CONTINUE)
                    }
                    MyListEditViewModel.Mode.Blank -> Unit
                }
            },
            onError = {
                context.showToast(context.getString(R.string.mylist_create_snackbar_text))
            }
        )
    }

    val selectLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        // A cancelled result or missing ids leave the current picks untouched.
        if (result.resultCode != Activity.RESULT_OK || data == null) return@rememberLauncherForActivityResult
        val ids = data.getIntArrayExtra(EXTRA_SELECTED_IDS) ?: return@rememberLauncherForActivityResult
        val titles = data.getStringArrayExtra(EXTRA_SELECTED_TITLES)
        val thumbs = data.getStringArrayExtra(EXTRA_SELECTED_THUMBS)
        val types = data.getStringArrayExtra(EXTRA_SELECTED_TYPES)
        val originals = data.getBooleanArrayExtra(EXTRA_SELECTED_ORIGINALS)
        // Otherwise the picks are replaced wholesale, in the order of the ids array.
        selectedWorks.clear()
        selectedTypes.clear()
        // The other arrays are read by index. A shorter or missing array gives an empty title and
        // thumb, non-original and type "comic" for the rest.
        ids.forEachIndexed { i, id ->
            selectedWorks.add(
                SelectedWork(
                    id = id,
                    title = titles?.getOrNull(i).orEmpty(),
                    thumbUrl = thumbs?.getOrNull(i).orEmpty(),
                    isOriginal = originals?.getOrNull(i) == true,
                )
            )
            selectedTypes[id] = types?.getOrNull(i) ?: "comic"
        }
    }

    // Back goes through close(), so it saves a draft just as the close button does.
    BackHandler { close() }

    // False while a request runs, so a second tap cannot send the list twice.
    val canSave = !saving && title.value.isNotBlank() && selectedWorks.isNotEmpty()

    // Tapping empty space clears focus, which closes the keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DrasaviaTheme.colors.background)
            .pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) }
    ) {
        // Top bar: close, title, finish.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = { close() }) { closeIcon() }
            Text(
                text = stringResource(R.string.mylist_edit_caption),
                color = DrasaviaTheme.colors.text,
                style = DrasaviaTheme.typography.jpT16Bold,
                modifier = Modifier.weight(1f)
            )
            TextButton(
                enabled = canSave,
                onClick = {
                    focusManager.clearFocus()
                    saving = true
                    val body = viewModel.buildBody(currentData())
                    val onError: (Int, String) -> Unit = { _, message ->
                        saving = false
                        context.showToast(message.ifBlank { context.getString(R.string.mylist_create_snackbar_text) })
                    }
                    if (editId != null) {
                        // An edit finishes at once with the reload flag, while a create shows the
                        // completion dialog first.
                        viewModel.putMyList(editId, body, {
                            saving = false
                            activity?.setResult(Activity.RESULT_OK, Intent().putExtra(REQUEST_RELOAD_BY_CREATE_LIST, true))
                            activity?.finish()
                        }, onError)
                    } else {
                        // Logged only for creates.
                        nclick(NClick.OSHICOMIC_CREATE_CREATE)
                        viewModel.postMyList(body, {
                            saving = false
                            // The draft is cleared only after the server accepts, so a failed
                            // create keeps it.
                            viewModel.clearDraft(context)
                            // Set before the dialog opens, so the caller gets the reload flag
                            // however the dialog is closed.
                            activity?.setResult(Activity.RESULT_OK, Intent().putExtra(REQUEST_RELOAD_BY_CREATE_LIST, true))
                            showComplete = true
                        }, onError)
                    }
                }
            ) { textButtonLabel() }
        }

        // weight(1f) gives the scrolling part all the height below the top bar.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // Preview of the list's design.
            MyListEditLayout(
                pattern = selectedLayout.value,
                items = selectedWorks.toList(),
                backgroundColor = designBgColor.value,
                modifier = Modifier.padding(16.dp),
            )

            // Layout patterns.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Buttons are numbered from 1 in entries order.
                MyListLayoutPattern.entries.forEachIndexed { index, pattern ->
                    val chosen = selectedLayout.value == pattern
                    OutlinedButton(onClick = { selectedLayout.value = pattern }) {
                        Text(
                            text = (index + 1).toString(),
                            style = if (chosen) DrasaviaTheme.typography.jpT14Bold else DrasaviaTheme.typography.jpT14Regular,
                            color = if (chosen) DrasaviaTheme.colors.primary else DrasaviaTheme.colors.textSecondary
                        )
                    }
                }
            }

            // Background colours.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Colours are compared as ARGB ints, so a colour outside this palette, for example
                // from a draft, marks no swatch.
                designBgColors.forEach { color ->
                    val chosen = designBgColor.value.toArgb() == color.toArgb()
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .background(color, CircleShape)
                            .border(
                                width = if (chosen) 3.dp else 1.dp,
                                color = if (chosen) DrasaviaTheme.colors.primary else DrasaviaTheme.colors.border,
                                shape = CircleShape
                            )
                            .clickable { designBgColor.value = color }
                    )
                }
            }

            OutlinedTextField(
                value = title.value,
                onValueChange = { title.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                singleLine = true,
                label = { Text(text = stringResource(R.string.mylist_edit_title_hint)) }
            )
            Spacer(Modifier.height(8.dp))
            OutlinedTextField(
                value = point.value,
                onValueChange = { point.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                minLines = 3,
                label = { Text(text = stringResource(R.string.mylist_edit_point_hint)) }
            )
            Spacer(Modifier.height(16.dp))

            // Picked works, in list order; the handle drags a row to another place.
            val rowHeight = 84.dp
            // Converts drag distance into row steps.
            val rowHeightPx = with(LocalDensity.current) { rowHeight.toPx() }
            // -1 means no row is being dragged.
            var dragIndex by remember { mutableIntStateOf(-1) }
            var dragOffset by remember { mutableFloatStateOf(0f) }
            selectedWorks.forEachIndexed { index, work ->
                val dragging = index == dragIndex
                // The dragged row is drawn at dragOffset above its neighbours. Once the offset
                // passes half a row, it swaps into place.
                SelectedWorkRowContent(
                    title = work.title,
                    thumbnailUrl = work.thumbUrl,
                    isEditMode = true,
                    onDragStart = {
                        dragIndex = index
                        dragOffset = 0f
                    },
                    onDrag = { dy ->
                        dragOffset += dy
                        val from = dragIndex
                        val steps = (dragOffset / rowHeightPx).roundToInt()
                        val to = (from + steps).coerceIn(0, selectedWorks.lastIndex)
                        if (from >= 0 && to != from) {
                            // At density 2 a row is 168 px. Dragging down 90 px rounds to 1 step,
                            // so row 2 moves to 3 and the offset drops to -78, keeping the row
                            // under the finger. The target is clamped to the list bounds.
                            selectedWorks.add(to, selectedWorks.removeAt(from))
                            dragOffset -= (to - from) * rowHeightPx
                            dragIndex = to
                        }
                    },
                    onDragEnd = {
                        dragIndex = -1
                        dragOffset = 0f
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(rowHeight)
                        .zIndex(if (dragging) 1f else 0f)
                        .offset { IntOffset(0, if (dragging) dragOffset.roundToInt() else 0) }
                )
            }

            // Passes the current picks so the select screen starts from them, with missing types
            // sent as "comic".
            OutlinedButton(
                onClick = {
                    nclick(NClick.OSHICOMIC_CREATE_SELECT_ADD)
                    selectLauncher.launch(
                        myListSelectIntent(
                            context,
                            ids = selectedWorks.map { it.id },
                            titles = selectedWorks.map { it.title },
                            thumbs = selectedWorks.map { it.thumbUrl },
                            types = selectedWorks.map { selectedTypes[it.id] ?: "comic" },
                            originals = selectedWorks.map { it.isOriginal },
                        )
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) { addButtonContent() }
        }
    }

    // A draft of an earlier visit: continue with it or start blank.
    loadedDraft.value?.let { draft ->
        AlertDialog(
            onDismissRequest = { loadedDraft.value = null },
            text = { Text(text = stringResource(R.string.mylist_edit_restore_message)) },
            confirmButton = {
                TextButton(onClick = {
                    nclick(NClick.OSHICOMIC_CREATE_CONTINUE)
                    applyData(draft)
                    loadedDraft.value = null
                }) { Text(text = stringResource(R.string.mylist_edit_restore_continue)) }
            },
            dismissButton = {
                TextButton(onClick = {
                    nclick(NClick.OSHICOMIC_CREATE_INIT)
                    viewModel.clearDraft(context)
                    loadedDraft.value = null
                }) { outlinedButtonText() }
            }
        )
    }

    // The list was created: close, or start another one.
    if (showComplete) {
        // Closing or confirming finishes the screen. The other button resets the form for another
        // list, and the result already set stays.
        AlertDialog(
            onDismissRequest = {
                showComplete = false
                activity?.finish()
            },
            title = { bodyTextPreview() },
            confirmButton = {
                TextButton(onClick = {
                    showComplete = false
                    activity?.finish()
                }) { textButtonLabel() }
            },
            dismissButton = {
                TextButton(onClick = {
                    showComplete = false
                    applyData(MyListEditData())
                }) { secondaryTextButtonLabel() }
            }
        )
    }
}

/**
 * One picked work: its cover, its title and, in edit mode, a handle that reorders it by
 * dragging ([onDrag] gets the vertical movement in pixels).
 */
@Composable
fun SelectedWorkRowContent(
    title: String,
    thumbnailUrl: String,
    isEditMode: Boolean,
    onDragStart: () -> Unit,
    modifier: Modifier = Modifier,
    onDrag: (Float) -> Unit = {},
    onDragEnd: () -> Unit = {},
) {
    // pointerInput(Unit) never restarts, so the gesture reads the latest callbacks through these
    // states. This matters after a reorder changes the row's index.
    val updatedOnDragStart = rememberUpdatedState(onDragStart)
    val updatedOnDrag = rememberUpdatedState(onDrag)
    val updatedOnDragEnd = rememberUpdatedState(onDragEnd)
    Row(
        modifier = modifier
            .background(DrasaviaTheme.colors.background)
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(51.dp)
                .height(72.dp)
                .background(DrasaviaTheme.colors.placeholderBackground)
        ) {
            // An empty URL skips loading, and the placeholder colour stays visible.
            if (thumbnailUrl.isNotEmpty()) {
                AsyncImage(
                    model = thumbnailUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.matchParentSize()
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        Text(
            text = title,
            color = DrasaviaTheme.colors.text,
            style = DrasaviaTheme.typography.jpT14Regular,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f)
        )
        // The drag handle exists only in edit mode.
        if (isEditMode) {
            Icon(
                imageVector = Icons.Filled.Menu,
                contentDescription = null,
                tint = DrasaviaTheme.colors.icon,
                modifier = Modifier
                    .size(40.dp)
                    .padding(8.dp)
                    .pointerInput(Unit) {
                        // Cancel ends the drag the same way as a normal end, so the row never
                        // stays lifted. Each move is consumed so the enclosing vertical scroll
                        // does not also scroll.
                        detectDragGestures(
                            onDragStart = { updatedOnDragStart.value() },
                            onDragEnd = { updatedOnDragEnd.value() },
                            onDragCancel = { updatedOnDragEnd.value() },
                            onDrag = { change, dragAmount ->
                                change.consume()
                                updatedOnDrag.value(dragAmount.y)
                            }
                        )
                    }
            )
        }
    }
}
