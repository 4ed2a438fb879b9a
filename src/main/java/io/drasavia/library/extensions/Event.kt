/*
 * Wraps a typed payload so that getContent hands it out once and then returns null, while
 * peekContent always returns it.
 */
package io.drasavia.library.extensions

class Event<out T>(private val _type: String, private val content: T?) {

    val type: String get() = _type

    private var hasBeenHandled: Boolean = false
    fun getContent(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T? = content
}
