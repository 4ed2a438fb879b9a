/*
 * Gives access to the rendered epublib Book and an optional vertical-mode flag.
 */
package io.drasavia.epub

import nl.siegmann.epublib.domain.Book

interface EpubDataListener {
    fun getRenderBook(): Book
    fun getIsVerticalMode(): Boolean?
}
