/*
 * Enumerates three states whose lowercase names are what name() and valueOf() use.
 */
package io.drasavia.model

enum class StatusSet {
    ongoing, failed, completed
}
