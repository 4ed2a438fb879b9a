/*
 * Adapts a table-of-contents entry callback to the dialog's onTocItemSelected, which runs its
 * listener and then dismisses it.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.epub.BaseEpubDatas

internal class MagazineNavigationCallback(
    val fragment: MagazineTocSheetDialog,
    arity: Int,
) : (BaseEpubDatas.Navi) -> Unit {
    override fun invoke(link: BaseEpubDatas.Navi) {
        MagazineTocSheetDialog.onTocItemSelected(fragment, link)
    }
}
