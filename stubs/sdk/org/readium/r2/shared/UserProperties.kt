// Stand-in for Readium 2 (r2-shared), which the registry does not serve: the reader's user settings (ReadiumCSS variables).
package org.readium.r2.shared

import org.json.JSONObject

/** A user setting: [ref] is its key in the settings, [name] the ReadiumCSS variable it sets. */
open class UserProperty(var ref: String, var name: String) {
    /**
     * Gives a JSONObject here, while Readium's getJson gives a JSON string.
     */
    fun getJson(): JSONObject = JSONObject().put("name", name).put("value", toString())
}

/** One of [values], by [index]. */
class Enumerable(var index: Int, val values: List<String>, ref: String, name: String) : UserProperty(ref, name) {
    override fun toString(): String = values[index]
}

/** A number between [min] and [max] moved by [step]; its CSS value ends with [suffix]. */
class Incremental(
    var value: Float,
    val min: Float,
    val max: Float,
    private val step: Float,
    private val suffix: String,
    ref: String,
    name: String
) : UserProperty(ref, name) {
    /**
     * Clamps at max, and decrement clamps at min. Readium's leaves the value unchanged when a step
     * would pass the bound (2.9 + 0.25 with max 3 gives 3.0 here, 2.9 there).
     */
    fun increment() {
        value = (value + step).coerceAtMost(max)
    }

    fun decrement() {
        value = (value - step).coerceAtLeast(min)
    }

    override fun toString(): String = value.toString() + suffix
}

/** On or off; its CSS value is [onValue] or [offValue]. */
class Switchable(private val onValue: String, private val offValue: String, var on: Boolean, ref: String, name: String) :
    UserProperty(ref, name) {
    fun switch() {
        on = !on
    }

    override fun toString(): String = if (on) onValue else offValue
}

/** The user settings, in the order they were added. */
class UserProperties {
    val properties: MutableList<UserProperty> = mutableListOf()

    fun addIncremental(nValue: Float, min: Float, max: Float, step: Float, suffix: String, ref: String, name: String) {
        properties.add(Incremental(nValue, min, max, step, suffix, ref, name))
    }

    fun addSwitchable(onValue: String, offValue: String, on: Boolean, ref: String, name: String) {
        properties.add(Switchable(onValue, offValue, on, ref, name))
    }

    fun addEnumerable(index: Int, values: List<String>, ref: String, name: String) {
        properties.add(Enumerable(index, values, ref, name))
    }

    /** The setting with [ref]; an unknown ref throws. */
    fun getByRef(ref: String): UserProperty = properties.first { it.ref == ref }
}

/** The ReadiumCSS user variables. */
enum class ReadiumCSSName(val ref: String) {
    fontSize("--USER__fontSize"),
    fontFamily("--USER__fontFamily"),
    fontOverride("--USER__fontOverride"),
    appearance("--USER__appearance"),
    scroll("--USER__scroll"),
    publisherDefault("--USER__advancedSettings"),
    textAlignment("--USER__textAlign"),
    columnCount("--USER__colCount"),
    wordSpacing("--USER__wordSpacing"),
    letterSpacing("--USER__letterSpacing"),
    pageMargins("--USER__pageMargins"),
    lineHeight("--USER__lineHeight");
}

/** Folders of what is injected into a resource (scripts, fonts, styles). */
enum class Injectable(val rawValue: String) {
    Script("scripts"),
    Font("fonts"),
    Style("styles")
}
