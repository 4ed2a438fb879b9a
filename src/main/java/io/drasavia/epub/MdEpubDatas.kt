/*
 * Loads a book through a content reader and keeps its pages as two linked lists: one item per
 * portrait page, and landscape spreads built by pairing pages by their place values. The order of
 * calls is openEpub to create the reader, loadEpub to fill the portrait list and read the nav path
 * and direction, loadLandscapeMode to build spreads and cross-link indexes, and loadNav to read
 * the table of contents against both lists. The isPortrait flag picks which list the count
 * properties report, and destory clears everything and closes the reader.
 */
package io.drasavia.epub

import android.text.TextUtils
import io.drasavia.library.extensions.util
import io.drasavia.utils.ByteUtil
import io.reactivex.q_2
import java.io.File
import jp.mediado.mdbooks.io.ContentReader
import jp.mediado.mdbooks.io.ContentReaderFactory

/**
 * This class contains processing for md library
 */
class MdEpubDatas : BaseEpubDatas() {

    var arrItemPortrait = arrayListOf<Item>()
    var arrItemLandscape = arrayListOf<Item>()
    val arrNavi = arrayListOf<Navi>()
    var direction: String? = null
    private var isNextPage: Boolean = false
    var isPortrait: Boolean = false
    var navPath: String? = null
    var reader: ContentReader? = null

    /**
     * The getter ignores the stored value, so this reads true only while portrait items are
     * loaded.
     */
    var enableData: Boolean = false
        get() = arrItemPortrait.isNotEmpty()

    private val epubParser = MdEpubParser()

    val countPortraitReal: Int
        get() = arrItemPortrait.size

    val countRealPage: Int
        get() = if (isPortrait) arrItemPortrait.size else {
            arrItemLandscape.size
        }

    val pageCount: Int
        get() = if (isPortrait) arrItemPortrait.size else arrItemLandscape.size

    fun destory() {
        arrItemPortrait.clear()
        arrItemLandscape.clear()
        reader?.close()
        reader?.setListener(null)
        arrNavi.clear()
    }

    /**
     * Returns the first portrait index of a spread, falling back to 0 when no link is set; it
     * relies on loadLandscapeMode having filled indexOpposite.
     */
    fun getLsIndexToPtIndex(lsIndex: Int): Int {
        return arrItemLandscape[lsIndex].indexOpposite?.firstOrNull() ?: 0
    }

    /**
     * An index at or beyond the portrait count returns 0 instead of throwing.
     */
    fun getPtIndexToLsIndex(ptIndex: Int): Int {
        return if (arrItemPortrait.size > ptIndex) {
            arrItemPortrait[ptIndex].indexOpposite?.firstOrNull() ?: 0
        } else 0
    }

    fun init() {
        arrItemPortrait.clear()
        arrItemLandscape.clear()
        arrNavi.clear()
    }

    fun isDirectionLeftToRight(): Boolean {
        // A null direction compares unequal, so an unset direction counts as not left-to-right.
        return TextUtils.equals(direction, "ltr")
    }

    /**
     * Load the rootfile before parsing
     */
    fun loadEpub(): Boolean {
        // A missing reader or an empty root-file path makes the load fail before the portrait list
        // is touched.
        val pathRootFile = reader?.let {
            epubParser.readPathRootFile(it)
        } ?: return false
        if (TextUtils.isEmpty(pathRootFile)) return false
        val parse = epubParser.readArrayImagePath(reader!!, pathRootFile)
        arrItemPortrait.clear()
        parse.first?.let {
            // A parsed list with no pages fails the load, leaving the portrait list empty.
            if (it.size < 1) return false
            arrItemPortrait.addAll(it)
        }
        navPath = parse.second.first
        direction = parse.second.second
        return true
    }

    fun loadLandscapeMode() {
        // Until a spread is written, path, place, xml and index hold one unpaired page; an empty
        // path means nothing is waiting.
        arrItemLandscape.clear()
        var path = ""
        var place = 0
        var xml: String? = null
        var index = 0
        // Writes the waiting page as a one-page spread and links it back; it does not reset the
        // pending values, so callers overwrite them right after.
        fun flushPending() {
            if (TextUtils.isEmpty(path)) return
            arrItemLandscape.add(Item(arrayOf(index), arrayOf(path), arrayOf(xml)))
            arrItemPortrait[index].indexOpposite = arrayOf(arrItemLandscape.lastIndex)
        }
        arrItemPortrait.forEachIndexed { position, item ->
            val path2 = item.path.first()
            val xml2 = item.xml?.first()
            // A left page at position 0 is turned into a center page so the first page always
            // stands alone; this changes the portrait item itself.
            if (position == 0 && item.place == TYPE_PLACE_LEFT) {
                item.place = TYPE_PLACE_CENTER
            }
            when (item.place) {
                TYPE_PLACE_RIGHT -> {
                    // A right page completes a waiting left page; the left page's path, xml and
                    // index go first in the spread, and both portrait pages are linked to it.
                    if (!TextUtils.isEmpty(path) && place == TYPE_PLACE_LEFT) {
                        arrayOf(path, path2).let { arrPath ->
                            arrayOf(xml, xml2).let { arrXml ->
                                arrayOf(index, position).let { arrIndex ->
                                    arrItemLandscape.add(Item(arrIndex, arrPath, arrXml))
                                    arrIndex.forEach {
                                        arrItemPortrait[it].indexOpposite =
                                            arrayOf(arrItemLandscape.lastIndex)
                                    }
                                }
                            }
                        }
                        path = ""
                        place = 0
                        xml = null
                        index = 0
                    } else {
                        // Any other waiting page is flushed as a single, and this page becomes the
                        // one waiting.
                        flushPending()
                        place = item.place
                        index = position
                        path = path2
                        xml = xml2
                    }
                }
                TYPE_PLACE_LEFT -> {
                    // For places RIGHT then LEFT the current left page goes first, giving e.g.
                    // portrait places CENTER, RIGHT, LEFT the spreads [0] and [2, 1].
                    if (!TextUtils.isEmpty(path) && place == TYPE_PLACE_RIGHT) {
                        arrayOf(path2, path).let { arrPath ->
                            arrayOf(xml2, xml).let { arrXml ->
                                arrayOf(position, index).let { arrIndex ->
                                    arrItemLandscape.add(Item(arrIndex, arrPath, arrXml))
                                    arrIndex.forEach {
                                        arrItemPortrait[it].indexOpposite =
                                            arrayOf(arrItemLandscape.lastIndex)
                                    }
                                }
                            }
                        }
                        path = ""
                        place = 0
                        xml = null
                        index = 0
                    } else {
                        flushPending()
                        place = item.place
                        index = position
                        path = path2
                        xml = xml2
                    }
                }
                TYPE_PLACE_CENTER, TYPE_PLACE_NONE -> {
                    arrItemLandscape.add(Item(arrayOf(position), item.path, item.xml))
                    arrItemPortrait[position].indexOpposite = arrayOf(arrItemLandscape.lastIndex)
                }
            }
        }
        // Writes a page still waiting after the last item.
        flushPending()
    }

    fun loadNav() {
        val notNullReader = reader ?: return
        val notNullNavPath = navPath ?: return
        q_2.just(notNullNavPath)
            .observeOn(io.reactivex.schedulers.a_2.c)
            .map {
                notNullReader.getItemStream(it)
            }.subscribe({ stream ->
                try {
                    // Maps each portrait page's first xml id to its index; on duplicate ids the
                    // later page wins.
                    val mapPt = hashMapOf<String, Int>()
                    arrItemPortrait.forEachIndexed { index, item ->
                        var id = item.xml?.firstOrNull()
                        if (id != null) mapPt[id] = index
                    }
                    val mapLs = hashMapOf<String, Int>()
                    // Every xml id of a spread maps to that spread, so it must run after
                    // loadLandscapeMode to resolve landscape targets.
                    arrItemLandscape.forEachIndexed { index, item ->
                        item.xml?.forEach {
                            if (it != null) mapLs[it] = index
                        }
                    }
                    arrNavi.clear()
                    arrNavi.addAll(epubParser.readArrayNavi(stream, mapPt, mapLs))
                    util.trace("### NAVI TEST : loadNav ${arrNavi.size}")
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // The stream is closed whether or not parsing succeeds; parse errors are only
                    // printed.
                    stream.close()
                }
            }, { thr ->
                thr.printStackTrace()
                util.trace("### NAVI TEST : loadNav $arrItemPortrait")
            })
    }

    fun openEpub(file: File, epubDecrypt: String) {
        try {
            // The hex string is turned into bytes and given to the factory as the key.
            reader = ContentReaderFactory.createReader(file, ByteUtil.hexToByteArray(epubDecrypt))
            // A failed open is only traced, and the reader stays assigned, so loadEpub still runs
            // against it.
            if (reader?.open() == false) {
                util.trace("##epub## : Failed Epub Reader Open")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val TYPE_PLACE_NONE = 0
        const val TYPE_PLACE_LEFT = 1
        const val TYPE_PLACE_RIGHT = 2
        const val TYPE_PLACE_CENTER = 3
    }
}
