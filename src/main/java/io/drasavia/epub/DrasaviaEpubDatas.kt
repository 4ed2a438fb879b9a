/*
 * Holds an EPUB book's pages as a portrait list of single pages and a landscape list of two-page
 * spreads, with a cross-index between them and a table of contents mapped onto both. openEpub
 * reads the book, and init sets the trailing-page flag and empties the lists. loadEpubBook then
 * fills the portrait list from the parser, loadLandscapeMode pairs left and right pages into
 * spreads, and loadNav resolves the contents entries. loadNav needs the spreads already built to
 * give landscape positions, and isPortrait picks which list the page counts read.
 */
package io.drasavia.epub

import android.text.TextUtils

import io.drasavia.library.extensions.trace

import java.io.File
import java.util.zip.ZipInputStream

import nl.siegmann.epublib.domain.Book
import nl.siegmann.epublib.epub.EpubReader

class DrasaviaEpubDatas : BaseEpubDatas() {

    var book: Book? = null
    var isPortrait = false
    val arrNavi = arrayListOf<Navi>()
    /**
     * Portrait pages in the parser's order; loadLandscapeMode sets each page's indexOpposite to
     * the spread that holds it.
     */
    var arrItemPortrait = arrayListOf<Item>()
    /**
     * Spreads built from the portrait list; each indexOpposite lists the portrait indices in that
     * spread, left page first.
     */
    var arrItemLandscape = arrayListOf<Item>()
    var direction: String? = null
    private var isNextPage = false
    var navPath: String? = null

    /**
     * One less than the page count, or two less when isNextPage, which matches the extra "move"
     * page loadEpubBook appends to the portrait list.
     */
    val countRealPage: Int
        get() = if (isPortrait) arrItemPortrait.size - if (isNextPage) 2 else 1
        else arrItemLandscape.size - if (isNextPage) 2 else 1

    private val epubParser = DrasaviaEpubParser()

    fun destory() {
        trace("### arrItemPortrait get size destory : " + arrItemPortrait.size)
        arrItemPortrait.clear()
        arrItemLandscape.clear()
        book = null
        arrNavi.clear()
    }

    fun getPageCount(): Int {
        return if (isPortrait) arrItemPortrait.size else arrItemLandscape.size
    }

    /**
     * Gives the spread that holds a portrait page, or 0 when the index is past the list or the
     * page has no spread yet.
     */
    fun getPtIndexToLsIndex(index: Int): Int {
        if (arrItemPortrait.size > index) {
            return arrItemPortrait[index].indexOpposite?.firstOrNull() ?: 0
        }
        return 0
    }

    /**
     * Must run before loadEpubBook, which reads isNextPage to decide whether to append the
     * trailing page.
     */
    fun init(isNextPage: Boolean) {
        this.isNextPage = isNextPage
        trace("### arrItemPortrait get size init : " + arrItemPortrait.size)
        arrItemPortrait.clear()
        arrItemLandscape.clear()
        arrNavi.clear()
    }

    fun loadEpubBook(): Boolean {
        trace("### arrItemPortrait get size loadEpubBook : " + arrItemPortrait.size)
        // Without a book from openEpub nothing is loaded and the portrait list keeps its contents.
        val book = book ?: return false
        val (itemList, infoData) = epubParser.readArrayImagePath(book)
        arrItemPortrait.clear()
        itemList?.let { arrItemPortrait.addAll(it) }
        navPath = infoData.first
        direction = infoData.second
        // An empty result returns false before the "move" page is added, so the list stays empty.
        if (arrItemPortrait.size <= 0) {
            return false
        }
        if (isNextPage) {
            arrItemPortrait.add(Item(null, arrayOf("move")))
        }
        return true
    }

    fun loadLandscapeMode() {
        arrItemLandscape.clear()
        // One page is held here while it waits for a partner of the opposite side; xMode is its
        // side and indexTemp its portrait index.
        var xmlTemp: String? = null
        var filePathTemp = ""
        var xMode = 0
        var indexTemp = 0

        arrItemPortrait.forEachIndexed { index, item ->
            val filePath = item.path.first()
            val xml = item.xml?.first()
            // A held page still waiting for a partner when a "last" path, a page of its own side or
            // a center or none page appears is emitted alone ahead of it, so it is neither lost nor
            // paired later out of order; the slot is then free.
            if (("last" == filePath || item.place == xMode || item.place == TYPE_PLACE_NONE ||
                    item.place == TYPE_PLACE_CENTER) && !TextUtils.isEmpty(filePathTemp)) {
                arrItemLandscape.add(
                    Item(
                        arrayOf(indexTemp),
                        arrayOf(filePathTemp),
                        arrayOf(xmlTemp)
                    )
                )
                arrItemPortrait[indexTemp].indexOpposite = arrayOf(arrItemLandscape.lastIndex)
                filePathTemp = ""
            }
            // A left page at the very start is shown alone as a center page; this changes the
            // place of the portrait item itself.
            if (index == 0) {
                if (item.place == TYPE_PLACE_LEFT) {
                    item.place = TYPE_PLACE_CENTER
                }
            }

            when (item.place) {
                TYPE_PLACE_NONE, TYPE_PLACE_CENTER -> {
                    arrItemLandscape.add(
                        Item(
                            arrayOf(index),
                            item.path,
                            item.xml
                        )
                    )
                    arrItemPortrait[index].indexOpposite = arrayOf(arrItemLandscape.lastIndex)
                }
                TYPE_PLACE_LEFT -> {
                    // Pairs this left page with a held right page, left first: pages 1 RIGHT then
                    // 2 LEFT give one spread [2, 1], and both pages point to it. Otherwise this
                    // page is held.
                    if (!TextUtils.isEmpty(filePathTemp) && xMode == TYPE_PLACE_RIGHT) {
                        arrItemLandscape.add(
                            Item(
                                arrayOf(index, indexTemp),
                                arrayOf(filePath, filePathTemp),
                                arrayOf(xml, xmlTemp)
                            )
                        )
                        intArrayOf(index, indexTemp).forEach {
                            arrItemPortrait[it].indexOpposite =
                                arrayOf(arrItemLandscape.lastIndex)
                        }
                        xmlTemp = null
                        filePathTemp = ""
                        indexTemp = 0
                        xMode = 0
                    } else {
                        xMode = item.place
                        xmlTemp = xml
                        filePathTemp = filePath
                        indexTemp = index
                    }
                }
                TYPE_PLACE_RIGHT -> {
                    // Mirror of the left case: a held left page at 4 and this right page at 5 give
                    // the spread [4, 5].
                    if (!TextUtils.isEmpty(filePathTemp) && xMode == TYPE_PLACE_LEFT) {
                        arrItemLandscape.add(
                            Item(
                                arrayOf(indexTemp, index),
                                arrayOf(filePathTemp, filePath),
                                arrayOf(xmlTemp, xml)
                            )
                        )
                        intArrayOf(indexTemp, index).forEach {
                            arrItemPortrait[it].indexOpposite =
                                arrayOf(arrItemLandscape.lastIndex)
                        }
                        xmlTemp = null
                        filePathTemp = ""
                        indexTemp = 0
                        xMode = 0
                    } else {
                        xMode = item.place
                        xmlTemp = xml
                        filePathTemp = filePath
                        indexTemp = index
                    }
                }
            }
        }
    }

    /**
     * Returns the first portrait index of the spread, which is the left page for a pair, or 0 when
     * the spread lists none.
     */
    fun getLsIndexToPtIndex(index: Int): Int {
        return arrItemLandscape[index].indexOpposite?.firstOrNull() ?: 0
    }

    fun loadNav() {
        arrNavi.clear()
        try {
            val book = book ?: return
            navPath ?: return
            // Keyed by each portrait page's first xml reference; a reference seen twice keeps the
            // later index.
            val mapIndex = HashMap<String, Int>()
            arrItemPortrait.forEachIndexed { index, item ->
                item.xml?.firstOrNull()?.let { temp ->
                    mapIndex[temp] = index
                }
            }
            val mapIndexLl = HashMap<String, Int>()
            // Every reference of a spread maps to that spread, so either page's reference finds
            // it.
            arrItemLandscape.forEachIndexed { index, item ->
                item.xml?.forEach { temp ->
                    if (temp != null) {
                        mapIndexLl[temp] = index
                    }
                }
            }

            val list = arrayListOf<Navi>()
            // Only top-level contents entries are read; an entry whose resource matches no page
            // gets -1 for that orientation.
            book.tableOfContents?.tocReferences?.forEach {
                val tMap = mapIndex[it.resource.href]
                val tMapLL = mapIndexLl[it.resource.href]
                list.add(Navi(it.title, tMap ?: -1, tMapLL ?: -1, it.resource.href))
            }
            arrNavi.addAll(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openEpub(inputStream: ZipInputStream, epubDecypt: String) {
        try {
            // On failure book keeps its earlier value and only a stack trace is printed.
            book = EpubReader().readEpub(inputStream, "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openEpub(file: File, epubDecypt: String) {
    }

    fun isDirectionLeftToRight(): Boolean {
        // TextUtils.equals accepts null, so an unset direction gives false.
        return TextUtils.equals(direction, "ltr")
    }

    fun getCountPortraitReal(): Int {
        return arrItemPortrait.size - if (isNextPage) 2 else 1
    }

    companion object {
        /**
         * Values of Item.place that loadLandscapeMode sorts pages on.
         */
        const val TYPE_PLACE_NONE = 0
        const val TYPE_PLACE_LEFT = 1
        const val TYPE_PLACE_RIGHT = 2
        const val TYPE_PLACE_CENTER = 3
    }

    private var enableData = false

    /**
     * Reports whether any portrait page is loaded.
     */
    fun getEnableData(): Boolean = arrItemPortrait.isNotEmpty()

    fun setEnableData(value: Boolean) {
        enableData = value
    }
}
