/*
 * Keeps one list-edit draft in the app's preferences DataStore and reads it back. save writes each
 * Draft field under its own key: ids as a comma-joined string, the four selected* lists as JSON
 * array text, and layout after normalizing. load reads one snapshot, parses every field leniently
 * so bad data becomes an empty or default value, and returns null when no title, point or id is
 * present. clear empties the whole DataStore.
 */
package io.drasavia.ui.screens.mylist.edit

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import io.drasavia.datastore.dataStore
import kotlinx.coroutines.flow.first
import org.json.JSONArray

object MyListEditDraftStore {
    /**
     * Field defaults match the fallbacks load uses when a key is missing, including the background
     * color.
     */
    data class Draft(
        val title: String = "",
        val point: String = "",
        val selectedIds: List<Int> = emptyList(),
        val selectedTitles: List<String> = emptyList(),
        val selectedThumbs: List<String> = emptyList(),
        val selectedTypes: List<String> = emptyList(),
        val selectedOriginals: List<Boolean> = emptyList(),
        val layout: String = "a",
        val bgColor: Int = 0xFFFFFFFF.toInt()
    )

    private val KEY_TITLE = stringPreferencesKey("title")
    private val KEY_POINT = stringPreferencesKey("point")
    private val KEY_SELECTED_IDS = stringPreferencesKey("selected_ids")
    private val KEY_SELECTED_TITLES = stringPreferencesKey("selected_titles_json")
    private val KEY_SELECTED_THUMBS = stringPreferencesKey("selected_thumbs_json")
    private val KEY_SELECTED_TYPES = stringPreferencesKey("selected_types_json")
    private val KEY_SELECTED_ORIGINALS = stringPreferencesKey("selected_originals_json")
    private val KEY_LAYOUT = stringPreferencesKey("layout")
    private val KEY_BG_COLOR = intPreferencesKey("bg_color")

    // Only layouts "a", "b" and "c" are known; anything else falls back to "a".
    private fun normalizeLayout(raw: String?): String {
        /**
         * Lowercasing first means "B" is stored and loaded as "b"; a missing value returns "a"
         * straight away.
         */
        val normalized = raw?.lowercase() ?: return "a"
        return when (normalized) {
            "a", "b", "c" -> normalized
            else -> "a"
        }
    }

    suspend fun load(context: Context): Draft? {
        // first() takes a single snapshot of the preferences instead of observing later changes.
        val prefs = context.dataStore.data.first()

        val title = prefs[KEY_TITLE] ?: ""
        val point = prefs[KEY_POINT] ?: ""
        val idsCsv = prefs[KEY_SELECTED_IDS] ?: ""
        val layout = normalizeLayout(prefs[KEY_LAYOUT])
        val bgColor = prefs[KEY_BG_COLOR] ?: 0xFFFFFFFF.toInt()

        // Bad or non-positive entries are dropped: "3, x,0,7" gives [3, 7]. An empty string splits
        // into [""], which yields an empty list.
        val ids = idsCsv
            .split(",")
            .mapNotNull { it.trim().toIntOrNull() }
            .filter { it > 0 }

        // A missing key or malformed JSON gives an empty list instead of an exception, so one
        // corrupt field does not lose the rest of the draft.
        fun parseStrings(raw: String?): List<String> {
            return try {
                raw?.let {
                    val arr = JSONArray(it)
                    List(arr.length()) { idx -> arr.optString(idx) }
                } ?: emptyList()
            } catch (_: Exception) {
                emptyList()
            }
        }
        fun parseBooleans(raw: String?): List<Boolean> {
            return try {
                raw?.let {
                    val arr = JSONArray(it)
                    // optBoolean yields false for entries it cannot read as a boolean.
                    List(arr.length()) { idx -> arr.optBoolean(idx) }
                } ?: emptyList()
            } catch (_: Exception) {
                emptyList()
            }
        }

        val selectedTitles = parseStrings(prefs[KEY_SELECTED_TITLES])
        val selectedThumbs = parseStrings(prefs[KEY_SELECTED_THUMBS])
        val selectedTypes = parseStrings(prefs[KEY_SELECTED_TYPES])
        val selectedOriginals = parseBooleans(prefs[KEY_SELECTED_ORIGINALS])

        // Only title, point and ids decide whether a draft exists. The lists, layout and color
        // alone never make load return one, and list lengths are not checked against ids.
        if (title.isBlank() && point.isBlank() && ids.isEmpty()) return null
        return Draft(title, point, ids, selectedTitles, selectedThumbs, selectedTypes, selectedOriginals, layout, bgColor)
    }

    suspend fun save(context: Context, draft: Draft) {
        context.dataStore.edit { prefs ->
            prefs[KEY_TITLE] = draft.title
            prefs[KEY_POINT] = draft.point
            // Joined with "," to match load's split; an empty list stores "".
            prefs[KEY_SELECTED_IDS] = draft.selectedIds.joinToString(",")
            // If building the JSON fails, this key keeps whatever it held before while the other
            // fields are still written.
            runCatching { prefs[KEY_SELECTED_TITLES] = org.json.JSONArray(draft.selectedTitles).toString() }
            runCatching { prefs[KEY_SELECTED_THUMBS] = org.json.JSONArray(draft.selectedThumbs).toString() }
            runCatching { prefs[KEY_SELECTED_TYPES] = org.json.JSONArray(draft.selectedTypes).toString() }
            runCatching { prefs[KEY_SELECTED_ORIGINALS] = org.json.JSONArray(draft.selectedOriginals).toString() }
            // Normalizing here too means the stored layout is always "a", "b" or "c".
            prefs[KEY_LAYOUT] = normalizeLayout(draft.layout)
            prefs[KEY_BG_COLOR] = draft.bgColor
        }
    }

    suspend fun clear(context: Context) {
        // Removes every key in this DataStore, including keys that are not part of the draft.
        context.dataStore.edit { it.clear() }
    }
}
