/*
 * Known message kinds; messages whose item matches none are dropped on sync.
 */
package io.drasavia.model

enum class MessageItemSet {
    notice, event
}
