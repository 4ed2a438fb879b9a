/*
 * Declares three magazine page kinds as plain constants with no data or behavior.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

enum class MagazineType {
    MRECAD, LAST, AUTHORCOMMENT
}
