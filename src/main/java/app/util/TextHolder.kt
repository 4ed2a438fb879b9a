/*
 * Reading text before it is assigned throws.
 */
package app.util

class TextHolder {
    lateinit var text: String
}
