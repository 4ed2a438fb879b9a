/*
 * Holds one string that cannot be reassigned.
 */
package app.util

class ValueHolder(val value: String)
