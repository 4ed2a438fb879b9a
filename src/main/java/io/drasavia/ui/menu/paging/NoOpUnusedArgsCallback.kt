/*
 * A three-argument callback that ignores all its arguments and does nothing.
 */
package io.drasavia.ui.menu.paging

val NoOpUnusedArgsCallback: (String, Int, String) -> Unit = { _, _, _ ->  }
