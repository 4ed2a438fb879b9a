/*
 * Loads the page list of an encrypted EPUB through ContentReader and keeps it in two layouts: one
 * page per item for portrait, and left/right spreads for landscape. Calls are expected in this
 * order: openEpub, then init to set the next-page flag and clear state, then loadEpub to read
 * pages and build spreads, then loadNav to read the navigation document in the background.
 * indexOpposite on each item links a portrait page to its landscape spread and back. The page
 * counts follow isPortrait.
 */
package jp.drasavia.epub

import android.os.Parcelable
import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.Serializable
import jp.drasavia.utils.ByteUtil
import jp.drasavia.utils.DebugLog
import jp.mediado.mdbooks.io.ContentReader
import jp.mediado.mdbooks.io.ContentReaderFactory
import kotlinx.android.parcel.Parcelize

class EpubDatas {
    companion object {
        /**
         * Placement values stored in Item.place. loadLandscapeMode pairs LEFT and RIGHT pages into
         * one spread and shows NONE and CENTER pages alone.
         */
        const val TYPE_PLACE_NONE = 0
        const val TYPE_PLACE_LEFT = 1
        const val TYPE_PLACE_RIGHT = 2
        const val TYPE_PLACE_CENTER = 3
    }

    /**
     * One portrait page or one landscape spread. In a spread, path, xml and indexOpposite hold the
     * left page first, then the right. indexOpposite holds indices into the other orientation's
     * list.
     */
    data class Item(
        var indexOpposite: Array<Int>?,
        val path: Array<String>,
        var xml: Array<String?>? = null,
        var place: Int = 0
    ): Serializable {
        // indexOpposite is intentionally left out of equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Item

            if (!path.contentEquals(other.path)) return false
            if (!xml.contentEquals(other.xml)) return false
            return place == other.place
        }

        /**
         * Mirrors equals by combining the content hashes of path and xml with place, so items that
         * are equal by content also hash alike.
         */
        override fun hashCode(): Int {
            var result = path.contentHashCode()
            result = 31 * result + (xml?.contentHashCode() ?: 0)
            result = 31 * result + place
            return result
        }
    }

    @Parcelize
    data class Navi(
        val title: String = "",
        val page: Int = -1,
        val pageLS: Int = -1,
        val src: String = ""
    ): Parcelable

    private val epubParser = EpubParser()
    var isPortrait = false

    var arrItemPortrait = ArrayList<Item>()

    var arrItemLandscape = ArrayList<Item>()

    var reader: ContentReader? = null
    val arrNavi = ArrayList<Navi>()

    var navPath: String? = null
    var direction: String? = null
    private var isNextPage = false

    val pageCount: Int
        get() {
            return when (isPortrait) {
                true -> arrItemPortrait.size
                else -> arrItemLandscape.size
            }
        }

    /**
     * Leaves out the sentinel items loadEpub appends: one "last" item, plus a "move" item when
     * isNextPage is set. Both also reach the landscape list as single spreads, so the same
     * subtraction works there. For example, three book pages with isNextPage give five portrait
     * items and a real count of three.
     */
    val countRealPage: Int
        get() {
            return when (isPortrait) {
                true -> arrItemPortrait.size - if(isNextPage) 2 else 1
                else -> arrItemLandscape.size - if (isNextPage) 2 else 1
            }
        }

    val countPortraitReal: Int get() = arrItemPortrait.size - if(isNextPage) 2 else 1
    /**
     * The getter ignores any stored value. It is true only while arrItemPortrait holds items, that
     * is, after a successful loadEpub and before init or destory.
     */
    var enableData: Boolean = false
        get() = arrItemPortrait.size > 0

    /**
     * Converts the hex key to bytes and opens the reader. An open failure is only logged and
     * leaves reader set. An exception is printed and may leave reader null, in which case loadEpub
     * returns false.
     */
    fun openEpub(file: File, epubDecypt: String) {
        try {
            reader = ContentReaderFactory.createReader(file, ByteUtil.hexToByteArray(epubDecypt))
            reader?.let {
                if(!it.open()) {
                    DebugLog.v("##epub## ", "Failed Epub Reader Open")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must run before loadEpub, because isNextPage decides whether the "move" sentinel is appended
     * and how many sentinels the counts subtract.
     */
    fun init(isNextPage: Boolean) {
        this.isNextPage = isNextPage
        arrItemPortrait.clear()
        arrItemLandscape.clear()
        arrNavi.clear()
    }

    /**
     * Returns the landscape spread that holds a portrait page. It returns 0 when the index is out
     * of range or the spreads are not built yet.
     */
    fun getPtIndexToLsIndex(index: Int): Int {
        if(arrItemPortrait.size > index) {
            arrItemPortrait[index].indexOpposite?.let {
                return it.firstOrNull() ?: 0
            }
        }

        return 0
    }

    /**
     * For a spread this returns its left page's portrait index, the first element stored by
     * loadLandscapeMode. The index must lie within arrItemLandscape.
     */
    fun getLsIndexToPtIndex(index: Int): Int {
        arrItemLandscape[index].indexOpposite?.let {
            return it.firstOrNull() ?: 0
        }

        return 0
    }

    /**
     * A null or any other direction value yields false.
     */
    fun isDirectionLeftToRight(): Boolean {
        return TextUtils.equals(direction, "ltr")
    }

    /**
     * Clears the page lists and closes the reader, but the reader field keeps its reference.
     */
    fun destory() {
        arrItemPortrait.clear()
        arrItemLandscape.clear()

        reader?.close()
        reader?.setListener(null)
        arrNavi.clear()
    }

    fun loadEpub(): Boolean {
        if(reader == null) {
            return false
        }

        reader?.let {
            // An empty or missing root file path means the page list cannot be read, so loading
            // stops with false.
            val pathImageFile = epubParser.readPathRootFile(it)
            if (TextUtils.isEmpty(pathImageFile)) {
                return false
            }

            // The parser yields the portrait items together with the navigation path and page
            // direction. A null item list leaves arrItemPortrait empty, so the method returns
            // false.
            epubParser.readArrayImagePath(it, pathImageFile!!).let { (portraitItem, readParts) ->
                val (navPath, direction) = readParts

                arrItemPortrait.clear()
                portraitItem?.let { arrItemPortrait.addAll(it) }

                this.navPath = navPath
                this.direction = direction
            }

            return when(arrItemPortrait.isNotEmpty()) {
                true -> {
                    // Sentinel items have no xml and place NONE. Nav lookup therefore skips them,
                    // and landscape shows each one as its own spread.
                    arrItemPortrait.add(Item(null, arrayOf("last")))
                    if(isNextPage) {
                        arrItemPortrait.add(Item(null, arrayOf("move")))
                    }

                    // Runs after the sentinels are added, because reaching "last" is what emits a
                    // still-pending half spread.
                    loadLandscapeMode()
                    true
                }
                else -> {
                    false
                }
            }
        }

        return false
    }

    /**
     * Walks the portrait items in order, holding an unmatched LEFT or RIGHT page in the prev
     * variables until its partner arrives. RIGHT then LEFT, or LEFT then RIGHT, becomes one spread
     * stored left page first. Example: places RIGHT, LEFT, then "last" give spread 0 with paths
     * [page 1, page 0] and indexOpposite [1, 0], then spread 1 for "last"; portrait items 0 and 1
     * both point to spread 0.
     */
    private fun loadLandscapeMode() {
        arrItemLandscape.clear()

        var index = 0
        var prevIndex = 0

        var prevItem = ""
        var prevXml: String? = null
        var prevPlace = 0

        // Emits the page waiting in prev*, if any, as a single-page spread.
        fun flushPrev() {
            if (!TextUtils.isEmpty(prevItem)) {
                arrItemLandscape.add(Item( arrayOf(prevIndex), arrayOf(prevItem), arrayOf(prevXml)))
                arrItemPortrait[prevIndex].indexOpposite = arrayOf(arrItemLandscape.lastIndex)
            }
        }

        arrItemPortrait.forEachIndexed { _, item ->
            val path = item.path.first()
            val xml = item.xml?.first()

            if(path == "last") {
                flushPrev()
            }

            // A LEFT-placed first page is changed to CENTER in the portrait item itself, so it
            // stands alone instead of waiting for a partner.
            if (index == 0 && item.place == TYPE_PLACE_LEFT) {
                item.place = TYPE_PLACE_CENTER
            }

            when(item.place) {
                TYPE_PLACE_NONE, TYPE_PLACE_CENTER -> {
                    arrItemLandscape.add(Item( arrayOf(index), item.path, item.xml))
                    arrItemPortrait[index].indexOpposite = arrayOf(arrItemLandscape.lastIndex)
                }
                TYPE_PLACE_LEFT -> {
                    when {
                        // A pending page whose place is not RIGHT is emitted alone as a single-page
                        // spread before being replaced.
                        TextUtils.isEmpty(prevItem) || prevPlace != TYPE_PLACE_RIGHT -> {
                            flushPrev()
                            prevPlace = item.place
                            prevIndex = index
                            prevItem = path
                            prevXml = xml
                        }
                        else -> {
                            val arrayLandscapeItem = arrayOf(path, prevItem)
                            val arrayLandscapeXml = arrayOf(xml, prevXml)
                            val arrayLandscapeIndex = arrayOf(index, prevIndex)

                            arrItemLandscape.add(Item(arrayLandscapeIndex, arrayLandscapeItem, arrayLandscapeXml))

                            arrayLandscapeIndex.forEach {
                                arrItemPortrait[it].indexOpposite = arrayOf(arrItemLandscape.lastIndex)
                            }

                            // Clearing prev marks that no half spread is pending, so a later
                            // flushPrev emits nothing for it.
                            prevItem = ""
                            prevXml = null
                            prevPlace = 0
                            prevIndex = 0
                        }
                    }
                }
                TYPE_PLACE_RIGHT -> {
                    when {
                        // Mirrors the LEFT case with the roles swapped: a pending LEFT completes
                        // the spread, and anything else is flushed while this page waits.
                        TextUtils.isEmpty(prevItem) || prevPlace != TYPE_PLACE_LEFT -> {
                            flushPrev()
                            prevPlace = item.place
                            prevIndex = index
                            prevItem = path
                            prevXml = xml
                        }
                        else -> {
                            val arrayLandscapeItem = arrayOf(prevItem, path)
                            val arrayLandscapeXml = arrayOf(prevXml, xml)
                            val arrayLandscapeIndex = arrayOf(prevIndex, index)

                            arrItemLandscape.add(Item(arrayLandscapeIndex, arrayLandscapeItem, arrayLandscapeXml))
                            arrayLandscapeIndex.forEach {
                                arrItemPortrait[it].indexOpposite = arrayOf(arrItemLandscape.lastIndex)
                            }

                            prevItem = ""
                            prevXml = null
                            prevPlace = 0
                            prevIndex = 0
                        }
                    }
                }
            }

            index += 1
        }
    }

    /**
     * Needs loadEpub first, since navPath comes from it and the index maps read both page lists.
     * Returns at once if the reader or navPath is missing.
     */
    fun loadNav() {
        val rootFile = reader
        val rootPath = navPath

        if(rootFile == null || rootPath == null)
            return

        // The stream is opened and parsed on an io thread, so arrNavi is refilled there after
        // loadNav has returned.
        Observable.just(rootPath)
            .observeOn(Schedulers.io())
            .map {
                rootFile.getItemStream(it)
            }
            .subscribe({ inputStream ->
                try {
                    // Maps each portrait page's first xml id to its position. Sentinels, which
                    // have no xml, are left out.
                    val indexPortrait = HashMap<String, Int>()
                    arrItemPortrait.forEachIndexed { index, item ->
                        item.xml?.firstOrNull()?.let { id ->
                            indexPortrait[id] = index
                        }
                    }

                    // Both pages of a spread map to the same spread index, so a nav entry can
                    // target either page. A repeated id keeps the last index.
                    val indexLandscape = HashMap<String, Int>()
                    arrItemLandscape.forEachIndexed { index, item ->
                        item.xml?.forEach {
                            if (it != null) {
                                indexLandscape[it] = index
                            }
                        }
                    }

                    arrNavi.clear()
                    arrNavi.addAll(epubParser.readArrayNavi(inputStream, indexPortrait, indexLandscape))

                } catch (e: Exception) { e.printStackTrace() } finally {
                    // Closes the stream whether or not parsing threw.
                    inputStream.close()
                }
            }, { e -> e.printStackTrace() })
    }
}
