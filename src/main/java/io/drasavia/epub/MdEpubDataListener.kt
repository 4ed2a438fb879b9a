/*
 * Contract through which a component obtains the open content reader and the vertical-layout flag.
 */
package io.drasavia.epub

import jp.mediado.mdbooks.io.ContentReader

interface MdEpubDataListener {
    fun getRender(): ContentReader
    fun getIsVerticalMode(): Boolean
}
