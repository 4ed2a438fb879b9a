/*
 * Declares the three constant values of KWTypes: comic, novel and store.
 */
package jp.drasavia.ui.title

enum class KWTypes {
    comic, novel, store
}
