/*
 * Keeps a book's portrait page list and navigation list, and builds landscape two-page spreads
 * from them by pairing pages marked as left or right. loadEpub and loadNaviEpub fill the portrait
 * lists. loadLandscapeMode and loadLandscapeNaviMode then derive the landscape lists and write
 * each portrait item's indexOpposite, which the index converters read. loadNav must come after
 * loadLandscapeNaviMode, because it maps each navigation entry's xml to its portrait and landscape
 * indexes before handing them to the parser on an IO thread. isPortrait picks which list the page
 * counts report.
 */
package io.drasavia.epub.m2

import android.text.TextUtils
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.library.extensions.trace
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * The state is mutable and shared between threads: loadNav rewrites arrNavi from an IO thread,
 * while the other methods run on whatever thread calls them.
 */
class M2EpubDatas : BaseEpubDatas() {
    companion object {
        /**
         * Placement codes compared against Item.place. NONE and CENTER pages always take a whole
         * spread, while LEFT and RIGHT pages wait to be paired with a page of the opposite side.
         */
        const val TYPE_PLACE_NONE = 0
        const val TYPE_PLACE_LEFT = 1
        const val TYPE_PLACE_RIGHT = 2
        const val TYPE_PLACE_CENTER = 3

        /** loadNav's map step: the navigation file's stream, opened before the path was mapped. */
        @JvmStatic
        fun streamFromLambda(inputStream: FileInputStream, path: String): InputStream = inputStream

        /** loadNav's error step: the failure is only logged. */
        @JvmStatic
        fun onNaviLoadError(datas: M2EpubDatas, error: Throwable) {
            error.printStackTrace()
            trace("### NAVI TEST : loadNav ${datas.arrItemNaviPortrait}")
        }
    }

    /**
     * One parser is kept for the object's lifetime. init resets it with destory, and loadNav uses
     * it to read the navigation entries.
     */
    private val epubParser = M2EpubParser()

    /**
     * Reading direction as given by loadEpub. Only the exact value "ltr" counts as left to right,
     * and null reads as not.
     */
    var direction: String? = null
    var isPortrait: Boolean = false

    /**
     * The portrait pages are the source list. loadLandscapeMode rewrites each one's indexOpposite
     * to point at the spread that holds it.
     */
    var arrItemPortrait = ArrayList<Item>()
    var arrItemLandscape = ArrayList<Item>()

    /**
     * The navigation items follow the same scheme as the page lists, filled by loadNaviEpub and
     * loadLandscapeNaviMode.
     */
    var arrItemNaviPortrait = ArrayList<Item>()
    var arrItemNaviLandscape = ArrayList<Item>()

    /**
     * The getter derives the value from the portrait list on each read, so a value given to the
     * setter is never returned. It is true after a successful loadEpub and false after init or
     * destory.
     */
    var enableData: Boolean = false
        get() = arrItemPortrait.isNotEmpty()

    var navPath: String? = null
    /**
     * loadNav replaces the contents wholesale on its IO thread, and init and destory clear it.
     */
    val arrNavi = arrayListOf<Navi>()

    private var isNextPage = false

    /**
     * Empties the portrait, landscape and navi lists. Unlike init, it leaves the parser and both
     * navigation item lists as they are.
     */
    fun destory() {
        arrItemPortrait.clear()
        arrItemLandscape.clear()
        arrNavi.clear()
    }

    /**
     * Always the portrait size, whatever isPortrait says, unlike countRealPage.
     */
    val countPortraitReal: Int get() = arrItemPortrait.size

    /**
     * Converts a landscape spread index to a portrait index by reading the first entry of that
     * spread's indexOpposite. It returns 0 when the index is not below the landscape size or no
     * entry exists, so that case looks the same as page 0.
     */
    fun getLsIndexToPtIndex(index: Int): Int {
        if (arrItemLandscape.size > index)
            return arrItemLandscape[index].indexOpposite?.firstOrNull() ?: 0

        return 0
    }

    /**
     * Converts a portrait index to its spread index. In the trace at loadLandscapeMode, portrait
     * page 2 maps to spread 1. It returns 0 when the index is out of range or no spread has been
     * recorded.
     */
    fun getPtIndexToLsIndex(index: Int): Int {
        if (arrItemPortrait.size > index)
            return arrItemPortrait[index].indexOpposite?.firstOrNull() ?: 0

        return 0
    }

    fun init() {
        arrItemPortrait.clear()
        arrItemLandscape.clear()
        arrNavi.clear()
        epubParser.destory()
    }

    fun isDirectionLeftToRight(): Boolean {
        return TextUtils.equals(direction, "ltr")
    }

    /**
     * Takes the portrait pages plus a pair of navigation path and direction. It returns false on
     * null input, and also when the page list is non-null but empty; in that case the portrait
     * list is already cleared and navPath and direction keep their old values. A null page list
     * still returns true, with an empty portrait list and enableData false.
     */
    fun loadEpub(m2ReadArrayImagePath: Pair<ArrayList<Item>?, Pair<String?, String?>>?): Boolean {
        if (m2ReadArrayImagePath == null) {
            return false
        }
        arrItemPortrait.clear()
        m2ReadArrayImagePath.first?.let {
            if (it.size < 1) return false
            arrItemPortrait.addAll(it)
        }
        m2ReadArrayImagePath.second.let {
            navPath = it.first
            direction = it.second
        }
        return true
    }

    /**
     * Walks the portrait pages once, keeping at most one pending single page until a page of the
     * opposite side arrives. Trace for places [any, LEFT, RIGHT, RIGHT] followed by a "last" item:
     * page 0 is forced to CENTER and becomes spread 0, pages 1 and 2 pair into spread 1, and page
     * 3 waits until "last" flushes it as spread 2. Must run after loadEpub.
     */
    fun loadLandscapeMode() {
        this.arrItemLandscape.clear()

        // An empty addPath means nothing is pending. The other pending fields are read only while
        // addPath is non-empty, and every branch that sets addPath sets them too, so the values
        // left over after a flush are never used.
        var addPath = ""
        var addXml: String? = null
        var addXmlPath: String? = null
        var oldPosition = 0
        // place of the pending single page waiting for its partner
        var addPlace = 0

        for ((position, item) in arrItemPortrait.withIndex()) {
            // path.first() throws on an empty path array. xml and xmlPath may be null and then
            // stay null in the spread.
            val itemSrc = item.path.first()
            val itemXml = item.xml?.first()
            val itemXmlPath = item.xmlPath?.first()

            trace("##### adFrag check loadLandscapeMode : $itemSrc")

            // A pending single page is flushed as its own spread when the "last" marker arrives,
            // and addPath is cleared, as in the case below.
            if (itemSrc == "last" && !TextUtils.isEmpty(addPath)) {
                this.arrItemLandscape.add(
                    Item(
                        arrayOf(oldPosition), arrayOf(addPath),
                        arrayOf(addXml),
                        xmlPath = addXmlPath?.let { arrayOf(it) })
                )
                arrItemPortrait[oldPosition].indexOpposite = arrayOf(arrItemLandscape.lastIndex)
                addPath = ""
            }

            // An ad page, a page of the waiting page's side, or a center or none page breaks any
            // pending pair: the waiting page is emitted alone and addPath is cleared, so it is not
            // lost and is not paired later out of order.
            if ((itemSrc == "mrecAd" || item.place == addPlace || item.place == TYPE_PLACE_NONE ||
                    item.place == TYPE_PLACE_CENTER) && !TextUtils.isEmpty(addPath)) {
                this.arrItemLandscape.add(
                    Item(
                        arrayOf(oldPosition), arrayOf(addPath),
                        arrayOf(addXml),
                        xmlPath = addXmlPath?.let { arrayOf(it) })
                )
                arrItemPortrait[oldPosition].indexOpposite = arrayOf(arrItemLandscape.lastIndex)
                addPath = ""
            }

            // This writes CENTER into the portrait item itself, so the item stays CENTER on later
            // runs. It comes after the flush checks, which cannot fire at position 0 because
            // nothing is pending yet.
            if (position == 0) {
                item.place = TYPE_PLACE_CENTER
            }

            // Place values outside the four constants match no branch: the page joins no spread
            // and keeps its earlier indexOpposite.
            when (item.place) {
                TYPE_PLACE_NONE -> {
                    this.arrItemLandscape.add(
                        Item(
                            arrayOf(position), item.path,
                            item.xml,
                            xmlPath = item.xmlPath
                        )
                    )
                    arrItemPortrait[position].indexOpposite =
                        arrayOf(arrItemLandscape.lastIndex)
                }

                TYPE_PLACE_LEFT -> {
                    // A LEFT page completes a pair only with a pending RIGHT page. A pending LEFT
                    // page was already flushed above, so in that case the else branch makes this
                    // page the new pending one.
                    if (!TextUtils.isEmpty(addPath)
                        && addPlace == TYPE_PLACE_RIGHT
                    ) {

                        // The LEFT page comes first: this page, then the pending right page, with
                        // the positions in the same order.
                        val arrPath = arrayOf(itemSrc, addPath)
                        val arrXml = arrayOf(itemXml, addXml)
                        val arrPosition = arrayOf(position, oldPosition)
                        // xmlPath is paired only when the pending page had one. If only the
                        // current page has one, it is dropped.
                        val arrXmlPath = if (addXmlPath == null) null else {
                            arrayOf(itemXmlPath, addXmlPath)
                        }

                        this.arrItemLandscape.add(
                            Item(
                                arrPosition,
                                arrPath,
                                arrXml,
                                xmlPath = arrXmlPath
                            )
                        )

                        // Both portrait pages point back to the same new spread index.
                        arrPosition.forEach {
                            arrItemPortrait[it].indexOpposite = arrayOf(arrItemLandscape.lastIndex)
                        }

                        addPath = ""
                        addXml = null
                        addXmlPath = null
                        oldPosition = 0
                        addPlace = 0
                    } else {
                        addPlace = item.place
                        addPath = itemSrc
                        addXml = itemXml
                        addXmlPath = itemXmlPath
                        oldPosition = position
                    }
                }

                TYPE_PLACE_RIGHT -> {

                    // Mirror of the LEFT case: the pending LEFT page goes first and the current
                    // RIGHT page second, so every pair lists its left page first.
                    if (!TextUtils.isEmpty(addPath)
                        && addPlace == TYPE_PLACE_LEFT
                    ) {
                        val arrPath = arrayOf(addPath, itemSrc)
                        val arrXml = arrayOf(addXml, itemXml)
                        val arrXmlPath = if (addXmlPath == null) null else {
                            arrayOf(addXmlPath, itemXmlPath)
                        }
                        val arrPosition = arrayOf(oldPosition, position)

                        this.arrItemLandscape.add(
                            Item(
                                arrPosition,
                                arrPath,
                                arrXml,
                                xmlPath = arrXmlPath
                            )
                        )
                        arrPosition.forEach {
                            arrItemPortrait[it].indexOpposite = arrayOf(arrItemLandscape.lastIndex)
                        }

                        addPath = ""
                        addXml = null
                        addXmlPath = null
                        oldPosition = 0
                        addPlace = 0
                    } else {
                        addPlace = item.place
                        addPath = itemSrc
                        addXml = itemXml
                        addXmlPath = itemXmlPath
                        oldPosition = position
                    }
                }

                // A CENTER page, including page 0, always stands alone. Any pending page was
                // flushed before this point.
                TYPE_PLACE_CENTER -> {
                    this.arrItemLandscape.add(
                        Item(
                            arrayOf(position), item.path,
                            item.xml,
                            xmlPath = item.xmlPath
                        )
                    )
                    arrItemPortrait[position].indexOpposite =
                        arrayOf(arrItemLandscape.lastIndex)
                }
            }
        }

        arrItemLandscape.forEachIndexed { index, item ->
            trace("#### AD arrItemLandscape : $index -  ${item.path.first()}")
        }
    }

    /**
     * Same pairing as loadLandscapeMode, applied to the navigation list. xmlPath is not carried,
     * and the pending page is cleared after a flush as there.
     */
    fun loadLandscapeNaviMode() {
        // Rebuilds from arrItemNaviPortrait. loadNav's landscape map stays empty unless this has
        // run.
        this.arrItemNaviLandscape.clear()

        var addPath = ""
        var addXml: String? = null
        var oldPosition = 0
        // place of the pending single page waiting for its partner
        var addPlace = 0

        for ((position, item) in arrItemNaviPortrait.withIndex()) {
            val itemSrc = item.path.first()
            val itemXml = item.xml?.first()

            trace("##### adFrag check loadLandscapeNaviMode : " + item.place + " " + itemSrc)

            if (itemSrc == "last" && !TextUtils.isEmpty(addPath)) {
                this.arrItemNaviLandscape.add(
                    Item(
                        arrayOf(oldPosition), arrayOf(addPath),
                        arrayOf(addXml)
                    )
                )
                arrItemNaviPortrait[oldPosition].indexOpposite = arrayOf(arrItemNaviLandscape.lastIndex)
                addPath = ""
            }

            if ((itemSrc == "mrecAd" || item.place == addPlace || item.place == TYPE_PLACE_NONE ||
                    item.place == TYPE_PLACE_CENTER) && !TextUtils.isEmpty(addPath)) {
                this.arrItemNaviLandscape.add(
                    Item(
                        arrayOf(oldPosition), arrayOf(addPath), arrayOf(addXml)
                    )
                )
                arrItemNaviPortrait[oldPosition].indexOpposite = arrayOf(arrItemNaviLandscape.lastIndex)
                addPath = ""
            }

            // Here it is the first navigation item that is forced to CENTER, and that change also
            // persists in the item.
            if (position == 0) {
                item.place = TYPE_PLACE_CENTER
            }

            // Unknown place values are skipped, as in loadLandscapeMode.
            when (item.place) {
                TYPE_PLACE_NONE -> {
                    this.arrItemNaviLandscape.add(
                        Item(
                            arrayOf(position), item.path, item.xml
                        )
                    )
                    arrItemNaviPortrait[position].indexOpposite =
                        arrayOf(arrItemNaviLandscape.lastIndex)
                }

                TYPE_PLACE_LEFT -> {

                    if (!TextUtils.isEmpty(addPath)
                        && addPlace == TYPE_PLACE_RIGHT
                    ) {

                        val arrPath = arrayOf(itemSrc, addPath)
                        val arrXml = arrayOf(itemXml, addXml)
                        val arrPosition = arrayOf(position, oldPosition)
                        this.arrItemNaviLandscape.add(Item(arrPosition, arrPath, arrXml))
                        arrPosition.forEach {
                            arrItemNaviPortrait[it].indexOpposite =
                                arrayOf(arrItemNaviLandscape.lastIndex)
                        }

                        addPath = ""
                        addXml = null
                        oldPosition = 0
                        addPlace = 0
                    } else {
                        addPlace = item.place
                        addPath = itemSrc
                        addXml = itemXml
                        oldPosition = position
                    }
                }

                TYPE_PLACE_RIGHT -> {
                    if (!TextUtils.isEmpty(addPath)
                        && addPlace == TYPE_PLACE_LEFT
                    ) {

                        val arrPath = arrayOf(addPath, itemSrc)
                        val arrXml = arrayOf(addXml, itemXml)
                        val arrPosition = arrayOf(oldPosition, position)
                        this.arrItemNaviLandscape.add(
                            Item(
                                arrPosition, arrPath,
                                arrXml
                            )
                        )
                        arrPosition.forEach {
                            arrItemNaviPortrait[it].indexOpposite =
                                arrayOf(arrItemNaviLandscape.lastIndex)
                        }

                        addPath = ""
                        addXml = null
                        oldPosition = 0
                        addPlace = 0
                    } else {
                        addPlace = item.place
                        addPath = itemSrc
                        addXml = itemXml
                        oldPosition = position
                    }
                }

                TYPE_PLACE_CENTER -> {
                    this.arrItemNaviLandscape.add(
                        Item(
                            arrayOf(position), item.path,
                            item.xml
                        )
                    )
                    arrItemNaviPortrait[position].indexOpposite =
                        arrayOf(arrItemNaviLandscape.lastIndex)
                }
            }
        }
    }

    /**
     * The file is opened on the calling thread, so a missing file throws FileNotFoundException
     * from this call before anything is scheduled. The rest runs on an IO scheduler: the map step
     * yields the already-open stream, both index maps are built, arrNavi is refilled from the
     * parser, and onIsNotEmpty runs on that IO thread.
     */
    fun loadNav(notNullNaviPath: String, onIsNotEmpty: () -> Unit) {
        val file = File(notNullNaviPath)
        val inputStream: InputStream = FileInputStream(file)
        Observable.just(notNullNaviPath)
            .observeOn(Schedulers.io())
            .map { inputStream }
            .subscribe({
                try {
                    var position = 0
                    // Maps each navigation item's first xml to its portrait index. If two items
                    // share an xml, the later index wins, and items without xml only advance the
                    // counter.
                    val mapPortrait = HashMap<String, Int>()
                    arrItemNaviPortrait.forEach { item ->
                        item.xml?.firstOrNull()?.let { xml ->
                            mapPortrait[xml] = position
                        }
                        position++
                    }

                    position = 0
                    // Maps every xml of each landscape spread to that spread's index, so both
                    // pages of a pair get the same number. With navi spreads [[0],[1,2]], the xml
                    // of items 1 and 2 both map to 1.
                    val mapLs = HashMap<String, Int>()
                    arrItemNaviLandscape.forEach { item ->
                        item.xml?.forEach { xml ->
                            xml?.let {
                                mapLs[xml] = position
                            }
                        }
                        position++
                    }

                    // arrNavi is cleared only after both maps are built. If readArrayNavi throws,
                    // arrNavi stays empty and onIsNotEmpty is not called.
                    arrNavi.clear()
                    arrNavi.addAll(
                        epubParser.readArrayNavi(
                            it,
                            mapPortrait,
                            mapLs
                        )
                    )
                    onIsNotEmpty()
                } catch (e: Exception) {
                    e.printStackTrace()
                }finally {
                    // Closes the stream whether parsing succeeded or failed.
                    it.close()
                }
            }, {
                // Errors that reach the subscriber, rather than those caught above, are only
                // logged.
                it.printStackTrace()
                trace("### NAVI TEST : loadNav $arrItemNaviPortrait")

            })
    }

    /**
     * Returns false on null input without touching the list. An empty list clears
     * arrItemNaviPortrait and then returns false.
     */
    fun loadNaviEpub(m2ReadArrayImagePath: ArrayList<Item>?): Boolean {
        if (m2ReadArrayImagePath == null) {
            return false
        }
        arrItemNaviPortrait.clear()

        m2ReadArrayImagePath.let {
            if (it.size < 1) return false
            arrItemNaviPortrait.addAll(it)
        }

        return true
    }

    /**
     * Gives the spread count in landscape and the page count in portrait. pageCount computes the
     * same value.
     */
    val countRealPage: Int
        get() =
            if (isPortrait) arrItemPortrait.size else arrItemLandscape.size

    val pageCount: Int
        get() =
            if (isPortrait) arrItemPortrait.size else arrItemLandscape.size

}
