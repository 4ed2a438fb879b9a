/*
 * Names three states, remove, connect and connected, with no behaviour of their own.
 */
package io.drasavia.ui.component

enum class ActiveState {
    remove,
    connect,
    connected
}
