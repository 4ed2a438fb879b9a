/*
 * Converts between the edit screen's MyListEditData, the server's MyListData and the MyListBody
 * request, and keeps a local draft through MyListEditDraftStore. fetchById loads a list through
 * Api.service and maps it with toUiData. buildBody trims the text, normalizes the layout and turns
 * the ARGB color into a hex string. saveDraft flattens the items into parallel lists, and
 * loadDraft rebuilds them by index. buildBody and both draft paths send "comic" for an item with
 * no stored type.
 */
package io.drasavia.ui.screens.mylist.edit

import android.content.Context
import android.graphics.Color
import io.drasavia.model.MyListContent
import io.drasavia.model.MyListData
import io.drasavia.model.body.MyListBody
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.UserPreference
import java.util.Locale

// Repository: mapping, API calls, and local draft handling
class MyListEditRepository {
    fun fetchById(id: Int, onSuccess: (MyListEditData) -> Unit, onError: (String) -> Unit) {
        // Any failure reaches the caller only as the fixed key "load_failed", whatever the
        // underlying error was.
        Api.service.getMyList(id).send(
            onSuccess = { model ->
                onSuccess(model.data.mylist.toUiData())
            },
            onError = { onError("load_failed") }
        )
    }

    fun buildBody(ui: MyListEditData): MyListBody {
        // Masking with 0xFFFFFF drops the alpha byte so the result is always six hex digits, e.g.
        // 0x803366CC becomes "#3366CC".
        val bgHex = "#%06X".format(0xFFFFFF and ui.bgColorArgb)
        val point = ui.title.trim()
        val comment = ui.description.trim()
        val layoutKey = normalizeLayoutKey(ui.layout)

        // Contents keep the order of ui.items, and an id missing from types is sent as "comic".
        val selected = ui.items.map { item ->
            MyListBody.Content(
                type = ui.types[item.id] ?: "comic",
                id = item.id
            )
        }
        return MyListBody(
            title = point,
            description = comment,
            layout = layoutKey,
            bgColor = bgHex,
            contents = selected
        )
    }

    suspend fun saveDraft(context: Context, ui: MyListEditData) {
        // One entry per item goes into each list, in the same order, so loadDraft can pair them
        // back by index; the description is stored in the draft's point field.
        val draft = MyListEditDraftStore.Draft(
            title = ui.title,
            point = ui.description,
            selectedIds = ui.items.map { it.id },
            selectedTitles = ui.items.map { it.title },
            selectedThumbs = ui.items.map { it.thumbUrl },
            selectedTypes = ui.items.map { ui.types[it.id] ?: "comic" },
            selectedOriginals = ui.items.map { it.isOriginal },
            layout = normalizeLayoutKey(ui.layout),
            bgColor = ui.bgColorArgb
        )
        MyListEditDraftStore.save(context, draft)
    }

    suspend fun loadDraft(context: Context): MyListEditData? {
        val draft = MyListEditDraftStore.load(context) ?: return null
        // selectedIds drives the rebuild, and shorter lists fall back through getOrNull, e.g.
        // three ids with two titles gives the third item an empty title and isOriginal false.
        val items: List<SelectedWork> = draft.selectedIds.mapIndexed { idx, id ->
            SelectedWork(
                id = id,
                title = draft.selectedTitles.getOrNull(idx).orEmpty(),
                thumbUrl = draft.selectedThumbs.getOrNull(idx).orEmpty(),
                isOriginal = draft.selectedOriginals.getOrNull(idx) == true
            )
        }
        // Restore types from draft for each item; default to "comic" if missing
        val typesMap: Map<Int, String> = draft.selectedIds.mapIndexed { idx, id ->
            id to (draft.selectedTypes.getOrNull(idx).orEmpty().ifBlank { "comic" })
        }.toMap()
        return MyListEditData(
            title = draft.title,
            description = draft.point,
            items = items,
            layout = normalizeLayoutKey(draft.layout),
            bgColorArgb = draft.bgColor,
            types = typesMap
        )
    }

    suspend fun clearDraft(context: Context) {
        MyListEditDraftStore.clear(context)
    }

    // User-based key resolver; failures fall back to "guest"
    private fun resolveUserKey(): String {
        val id = runCatching { UserPreference.userId }.getOrNull().orEmpty()
        if (id.isNotBlank()) return id
        // Guest fallback
        return if (runCatching { UserPreference.isGuest }.getOrDefault(true)) "guest" else "unknown"
    }
}

// Unknown or missing layout keys fall back to "a".
internal fun normalizeLayoutKey(layoutKey: String?): String {
    // Lowercasing with Locale.ROOT accepts "B" as "b" whatever the device locale is.
    val key = layoutKey?.lowercase(Locale.ROOT) ?: return "a"
    return when (key) {
        "a", "b", "c" -> key
        else -> "a"
    }
}

/**
 * The thumbnail is the first cover-type thumbnail, else the first thumbnail, else keyVisual, else
 * an empty string.
 */
private fun MyListContent.toSelectedWork(): SelectedWork =
    SelectedWork(
        id = id,
        title = name,
        thumbUrl = thumbnails?.firstOrNull { it.type == "cover" }?.url
            ?: thumbnails?.firstOrNull()?.url
            ?: keyVisual?.url
            ?: "",
        isOriginal = original
    )

internal fun MyListData.toUiData(): MyListEditData {
    val selected = contents.map { it.toSelectedWork() }
    // associate keeps the last type for a repeated id, and unlike buildBody no "comic" default is
    // applied here.
    val typeMap = contents.associate { it.id to it.type }
    // If Color.parseColor throws on the server's bgColor, runCatching falls back to white.
    return MyListEditData(
        title = title,
        description = description,
        layout = normalizeLayoutKey(layout),
        bgColorArgb = runCatching { Color.parseColor(bgColor) }.getOrDefault(Color.WHITE),
        items = selected,
        types = typeMap
    )
}
