// Stand-in for Readium 2 (r2-shared), which the registry does not serve: a position in a publication.
package org.readium.r2.shared.publication

import org.json.JSONArray
import org.json.JSONObject

/** A position: the resource ([href], [type]) and where in it ([locations]). */
data class Locator(
    val href: String,
    val type: String,
    val title: String? = null,
    val locations: Locations = Locations()
) {
    /**
     * [progression] is the part of the resource read (0..1), [position] the position's index in the
     * publication (from 1), [totalProgression] the part of the whole publication read (0..1).
     */
    data class Locations(
        val fragments: List<String> = emptyList(),
        val progression: Double? = null,
        val position: Int? = null,
        val totalProgression: Double? = null
    ) {
        fun toJSON(): JSONObject = JSONObject().apply {
            if (fragments.isNotEmpty()) put("fragments", JSONArray(fragments))
            progression?.let { put("progression", it) }
            position?.let { put("position", it) }
            totalProgression?.let { put("totalProgression", it) }
        }

        companion object {
            /**
             * Keeps every value as read. Readium drops a progression or totalProgression outside
             * 0..1 and a position below 1.
             */
            fun fromJSON(json: JSONObject?): Locations {
                json ?: return Locations()
                val fragments = json.optJSONArray("fragments")?.let { a -> List(a.length()) { a.getString(it) } } ?: emptyList()
                return Locations(
                    fragments = fragments,
                    progression = json.optDouble("progression").takeUnless { it.isNaN() },
                    position = if (json.has("position")) json.optInt("position") else null,
                    totalProgression = json.optDouble("totalProgression").takeUnless { it.isNaN() }
                )
            }
        }
    }

    fun copyWithLocations(
        fragments: List<String> = locations.fragments,
        progression: Double? = locations.progression,
        position: Int? = locations.position,
        totalProgression: Double? = locations.totalProgression
    ): Locator = copy(locations = Locations(fragments, progression, position, totalProgression))

    fun toJSON(): JSONObject = JSONObject().apply {
        put("href", href)
        put("type", type)
        title?.let { put("title", it) }
        put("locations", locations.toJSON())
    }

    companion object {
        /** Null when [json] is null or has no href or type (an empty progression "{}" gives null). */
        fun fromJSON(json: JSONObject?): Locator? {
            val href = json?.optString("href").orEmpty()
            val type = json?.optString("type").orEmpty()
            if (href.isEmpty() || type.isEmpty()) return null
            return Locator(href, type, json!!.optString("title").ifEmpty { null },
                Locations.fromJSON(json.optJSONObject("locations")))
        }
    }
}
