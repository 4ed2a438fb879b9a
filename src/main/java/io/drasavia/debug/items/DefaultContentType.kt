/*
 * Content-type function that ignores its argument and returns null for every item.
 */
package io.drasavia.debug.items

private object DefaultContentType : (Any?) -> String? {
    override fun invoke(item: Any?): String? {
        return null
    }
}
