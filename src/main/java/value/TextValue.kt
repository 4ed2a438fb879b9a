/*
 * Wraps a single string, which toString returns unchanged through a %s format.
 */
package value

data class TextValue(
    val value: String
) {
    override fun toString(): String = String.format("%s", value)
}
