/*
 * Declares an empty class that has only a companion object.
 */
package io.drasavia.utils

class XMLBindingUtil {
    companion object
}
