/*
 * Identifies the screen the unlock flow was opened from.
 */
package io.drasavia.ui.comic.unlock

enum class CallFrom {
    CONTENT_HOME,
    CONTENT_LIST,
    VIEWER
}
