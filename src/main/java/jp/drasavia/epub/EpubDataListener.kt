/*
 * Gives page views access to the open ContentReader and the vertical-mode setting.
 */
package jp.drasavia.epub

import jp.mediado.mdbooks.io.ContentReader

interface EpubDataListener {
    val render: ContentReader
    fun getIsVerticalMode(): Boolean
}
