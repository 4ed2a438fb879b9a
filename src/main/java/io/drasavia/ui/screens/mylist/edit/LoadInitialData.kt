/*
 * Asks the view model to load the editor's starting state and routes the result, by mode, into the
 * screen's Compose state holders. In Edit mode the loaded data is copied straight into the title,
 * description, layout, color and selection state. In Draft mode it is packed into a Draft and the
 * restore dialog is raised, leaving the editable fields untouched. Blank changes nothing. The
 * completion flag is cleared before loading and set again once any mode is handled, while an error
 * only shows a toast.
 */
package io.drasavia.ui.screens.mylist.edit

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.Color

import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.showToast

private fun loadInitialData(
    editId: Int?,
    model: MyListEditViewModel,
    context: Context,
    isInitialLoadComplete: MutableState<Boolean>,
    selectedWorks: SnapshotStateList<SelectedWork>,
    selectedTypes: SnapshotStateMap<Int, String>,
    title: MutableState<String>,
    point: MutableState<String>,
    selectedLayout: MutableState<MyListLayoutPattern>,
    designBgColor: MutableState<Color>,
    selectedCount: MutableState<Int>,
    loadedDraft: MutableState<MyListEditDraftStore.Draft?>,
    showRestoreDialog: MutableState<Boolean>,
) {
    // The flag is cleared first so the screen can tell that a load is in flight. It is set back to
    // true only from onModeLoaded, so after onError it stays false.
    isInitialLoadComplete.value = false
    model.loadInitial(
        context = context,
        editId = editId,
        onModeLoaded = { mode, data ->
            when (mode) {
                MyListEditViewModel.Mode.Edit -> {
                    data?.let {
                        title.value = it.title
                        point.value = it.description
                        selectedLayout.value = MyListLayoutPattern.fromKey(it.layout)
                        designBgColor.value = Color(it.bgColorArgb)
                        // Clearing and then adding replaces the contents in place, keeping the
                        // same SnapshotStateList instance that observers already hold.
                        selectedWorks.clear()
                        selectedWorks.addAll(it.items)
                        selectedTypes.clear()
                        selectedTypes.putAll(it.types)
                        selectedCount.value = it.items.size
                    }
                }
                MyListEditViewModel.Mode.Draft -> {
                    // The work fields are split into parallel lists that share the same index. A
                    // work with no entry in types defaults to "comic".
                    data?.let { initialData ->
                        loadedDraft.value = MyListEditDraftStore.Draft(
                            title = initialData.title,
                            description = initialData.description,
                            workIds = initialData.items.map { it.id },
                            workTitles = initialData.items.map { it.title },
                            workThumbUrls = initialData.items.map { it.thumbUrl },
                            workTypes = initialData.items.map { initialData.types[it.id] ?: "comic" },
                            workIsOriginals = initialData.items.map { it.isOriginal },
                            layout = initialData.layout,
                            bgColorArgb = initialData.bgColorArgb
                        )
                        nclick(NClick.OSHICOMIC_CREATE_DISPLAY_CONTINUE)
                        showRestoreDialog.value = true
                    }
                }
                MyListEditViewModel.Mode.Blank -> Unit
            }
            isInitialLoadComplete.value = true
        },
        onError = { _ ->
            context.showToast(
                context.getString(R.string.mylist_create_snackbar_text)
            )
        }
    )
}
