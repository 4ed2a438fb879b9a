/*
 * Shared lambda that takes no arguments and does nothing.
 */
package io.drasavia.ui.player.imagepager

val noOpAction = {}
