/*
 * Builds the ordered page list of an image-based EPUB, with each page's path and its left, right
 * or center place, plus a table of contents. readPathRootFile reads META-INF/container.xml for the
 * package document path, which readArrayImagePath then parses. readArrayImagePath indexes manifest
 * items by id and walks the linear spine entries. Each entry yields an image page directly,
 * through its fallback item, or by opening its XHTML and taking the first img or image source. If
 * any spine entry yields no page, every JPEG in the manifest is listed instead; readArrayNavi
 * separately turns a navigation document's anchors into entries.
 */
package io.drasavia.epub

import android.text.TextUtils
import java.io.InputStream
import java.util.Locale
import javax.xml.parsers.ParserConfigurationException
import jp.mediado.mdbooks.io.ContentReader
import org.w3c.dom.Element
import org.xml.sax.SAXException

class MdEpubParser {

    private val xmlParser = XmlParser()

    /**
     * Manifest entry as indexed by getLoadItems; id is always stored as "" there because the map
     * key already holds the id.
     */
    data class Item(
        val href: String?,
        val id: String?,
        val mediaType: String?,
        val properties: String?,
        val fallback: String?
    )


    /**
     * Returns the full-path attribute of the rootfile element from the container, or null after
     * printing any exception.
     */
    fun readPathRootFile(reader: ContentReader): String? {
        val stream = reader.getItemStream("META-INF/container.xml")

        try {
            val xml = xmlParser.getDomElement(stream)
            val rootFile = xmlParser.getSingleTag(xml, "rootfile")
            return xmlParser.getAttVal(rootFile, "full-path")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }


    /**
     * -return files list
     * -nav file path
     * -page progression direction
     */
    fun readArrayImagePath(
        reader: ContentReader,
        pathRootFile: String
    ): Pair<ArrayList<BaseEpubDatas.Item>, Pair<String?, String?>> {

        val arrImagePath = arrayListOf<BaseEpubDatas.Item>()
        var navPath: String? = null
        // Closed in the finally block below, whether parsing succeeds or fails.
        var stream = reader.getItemStream(pathRootFile)
        var pageProgressDir: String? = null

        try {
            // Prefix prepended to every manifest href, so page paths are built relative to the
            // package document.
            val pathRoot = EpubUtil.getPathFolder(pathRootFile)
            val xml = xmlParser.getDomElement(stream)
            val manifest = xmlParser.getSingleTag(xml, "manifest")
            val items = xmlParser.getTagList(manifest, "item")

            val loadItems = getLoadItems(pathRoot, items)
            val itemsHash = loadItems.first
            navPath = loadItems.second

            val spine = xmlParser.getSingleTag(xml, "spine")
            pageProgressDir = xmlParser.getAttVal(spine, "page-progression-direction")

            // Spine entries with linear="no" (in any letter case) are dropped; entries without the
            // attribute are kept.
            val itemRefs = xmlParser.getTagList(spine, "itemref")?.let { elements ->
                ArrayList<Element>().also { converted ->
                    elements.forEach { element ->
                        if (xmlParser.getAttVal(element, "linear")?.lowercase(Locale.getDefault()) != "no") {
                            converted.add(element)
                        }
                    }
                }
            }

            setListFromFallbackAndXhtml(
                arrImagePath, reader, pathRoot, itemRefs, itemsHash, pageProgressDir
            )

            // The list is empty only when setListFromFallbackAndXhtml cleared it after a spine
            // entry gave no page, or when there were no entries.
            if (arrImagePath.isEmpty()) {
                setListFromItemsImage(arrImagePath, pathRoot, items, pageProgressDir)
            }

        } catch (e: Exception) {
            // A failure before the spine is processed returns an empty list, and possibly a null
            // nav path and direction.
            e.printStackTrace()
        } finally {
            try {
                stream.close()
            } catch (e: Exception) {

            }
        }

        // First the pages, then the nav path and the raw page-progression-direction value.
        return Pair(arrImagePath, Pair(navPath, pageProgressDir))
    }

    /**
     * Lists only image/jpeg manifest items, in manifest order, with no original href. For example,
     * with dir "rtl" and three JPEGs, the places are 2, 1, 2.
     */
    private fun setListFromItemsImage(
        arrImagePath: ArrayList<BaseEpubDatas.Item>,
        pathRoot: String,
        items: List<Element>?,
        dir: String?
    ) {
        var lastPagePlace: Int? = null
        items?.forEach { element ->
            val mediaType = xmlParser.getAttVal(element, "media-type")
            val href = xmlParser.getAttVal(element, "href")

            if (mediaType == "image/jpeg") {
                // The place is advanced only for the JPEG items that are taken, so alternation
                // follows the listed pages.
                lastPagePlace =
                    getPagePlace(
                        null,
                        dir,
                        lastPagePlace
                    )

                arrImagePath.add(
                    BaseEpubDatas.Item(
                        null,
                        arrayOf(pathRoot + href),
                        null,
                        lastPagePlace
                    )
                )

            }
        }
    }

    /**
     * set arrImagePath from itemrefs, reader.
     * If itemrefs unsuccessful, arrImagePath.size will not equal itemrefs.size
     * so arrImagePath will be clear
     */
    private fun setListFromFallbackAndXhtml(
        arrImagePath: ArrayList<BaseEpubDatas.Item>,
        reader: ContentReader,
        pathRoot: String,
        itemrefs: List<Element>?,
        itemsHash: HashMap<String?, Item>,
        dir: String?
    ) {
        // Advanced for every spine entry, including ones that produce no page, so alternation
        // follows spine order.
        var lastPagePlace: Int? = null
        try {
            itemrefs?.forEach { element ->
                val idRef = xmlParser.getAttVal(element, "idref")
                val rendition = xmlParser.getAttVal(element, "properties")
                val itemRef = itemsHash[idRef]

                lastPagePlace =
                    getPagePlace(rendition, dir, lastPagePlace)

                // Direct image page: the shown path is prefixed with pathRoot, and the raw href is
                // kept as the page's second array.
                if (itemRef?.mediaType == "image/jpeg" || itemRef?.mediaType == "image/png") {
                    arrImagePath.add(
                        BaseEpubDatas.Item(
                            null,
                            arrayOf(pathRoot + itemRef.href),
                            arrayOf(itemRef.href),
                            lastPagePlace
                        )
                    )

                } else if (itemRef?.fallback != null) {

                    // The page keeps the spine item's own href but shows the fallback item's
                    // image; a fallback that is not JPEG or PNG adds nothing.
                    val path = itemRef.href
                    val itemRefFallBack = itemsHash[itemRef.fallback]

                    // not check itemRefFallBack != null
                    // cause if null, its mediaType = null

                    if (itemRefFallBack?.mediaType == "image/jpeg" || itemRefFallBack?.mediaType == "image/png") {
                        arrImagePath.add(
                            BaseEpubDatas.Item(
                                null,
                                arrayOf(pathRoot + itemRefFallBack.href),
                                arrayOf(path),
                                lastPagePlace
                            )
                        )
                    }

                } else if (itemRef?.href != null) {
                    // Stream is closed in the finally block even when parsing throws; that
                    // exception then reaches the outer catch.
                    val path = pathRoot + itemRef.href
                    val srcStream = reader.getItemStream(path)

                    val xmlSrc = try {
                        xmlParser.getDomElement(srcStream)
                    } finally {
                        try {
                            srcStream.close()
                        } catch (e: Exception) {

                        }
                    }
                    // An XHTML img is tried before an SVG image element, and xlink:href is
                    // preferred over src.
                    var source = xmlParser.getSingleTag(
                        xmlSrc,
                        "img"
                    )
                    if (source == null) {
                        source = xmlParser.getSingleTag(
                            xmlSrc,
                            "image"
                        )
                    }

                    var src =
                        xmlParser.getAttVal(source, "xlink:href")
                    if (src == null) {
                        src = xmlParser.getAttVal(source, "src");
                    }

                    if (src != null) {

                        // Folder of the page file. For "OEBPS/xhtml/p1.xhtml" the last part
                        // "p1.xhtml" is removed, leaving "OEBPS/xhtml/".
                        val pathSplit = path.split("/")
                        // get path without file src
                        var pathWithOutSrc = ""
                        if (pathSplit.isNotEmpty()) {
                            pathWithOutSrc = path.removeSuffix(pathSplit[pathSplit.size - 1])
                        }

                        val linkSrc = src
                        // Every "../" is replaced with pathRoot, whatever the depth: with pathRoot
                        // "OEBPS/", "../image/i1.jpg" becomes "OEBPS/image/i1.jpg". "./i1.jpg"
                        // becomes "OEBPS/xhtml/i1.jpg", and a bare "i1.jpg" gets the same folder
                        // prefixed. Because "../" contains "./", the order of these checks
                        // matters.
                        src = when {
                            linkSrc.contains("../") ->
                                linkSrc.replace("../", pathRoot)

                            linkSrc.contains("./") ->
                                linkSrc.replace("./", pathWithOutSrc)

                            else -> "$pathWithOutSrc$linkSrc"
                        }

                        arrImagePath.add(
                            BaseEpubDatas.Item(
                                null,
                                arrayOf(src),
                                arrayOf(itemRef.href),
                                lastPagePlace
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Pages added before the exception remain until the size check below.
            e.printStackTrace()
        }

        // if safety
        // avoid when read a lot of files but error has caused

        val realSize = arrImagePath.size

        // Each kept spine entry must produce exactly one page. For example, 10 entries with 9
        // pages clears the list, so readArrayImagePath falls back to manifest JPEGs.
        if (itemrefs == null || realSize != itemrefs.size) {
            // clear
            arrImagePath.clear()
        }
    }

    /**
     * Maps manifest id to Item, and a duplicate id keeps the last item. The nav path comes from
     * the last item whose properties equal "nav" exactly, so a value with several tokens does not
     * match.
     */
    private fun getLoadItems(
        pathFolder: String,
        items: List<Element>?
    ): Pair<HashMap<String?, Item>, String?> {
        val itemsHash = hashMapOf<String?, Item>()
        var navPath: String? = null
        items?.forEach { element ->
            val idVal = xmlParser.getAttVal(element, "id")
            val hrefVal = xmlParser.getAttVal(element, "href")
            val mediaType = xmlParser.getAttVal(element, "media-type")
            val properties = xmlParser.getAttVal(element, "properties")
            val fallback = xmlParser.getAttVal(element, "fallback")

            if (properties == "nav") {
                navPath = pathFolder + hrefVal
            }
            itemsHash[idVal] =
                Item(hrefVal, "", mediaType, properties, fallback)
        }
        return Pair(itemsHash, navPath)
    }

    /**
     * Page place of a spine item: 1 = left, 2 = right, 3 = center.
     * Without an explicit spread property the place alternates from the previous page,
     * the first page being placed by the reading direction.
     */
    private fun getPagePlace(rendition: String?, dir: String?, lastPagePlace: Int?): Int {
        // Spread values are matched as exact strings. An explicit place resets alternation: after
        // "page-spread-right" (2), an unmarked page gets 1. After center (3), the next unmarked
        // page is placed by direction again.
        return when (rendition) {
            "page-spread-right" ->
                2
            "page-spread-left" ->
                1
            "rendition:page-spread-center" ->
                3
            else -> {
                when {
                    lastPagePlace == 2 -> {
                        1
                    }
                    lastPagePlace == 1 -> {
                        2
                    }
                    isDirectionLeftToRight(dir) -> {
                        1
                    }
                    else -> {
                        2
                    }
                }
            }
        }
    }

    /**
     * A null or missing direction counts as not left-to-right, so the first unmarked page goes on
     * the right.
     */
    private fun isDirectionLeftToRight(dir: String?): Boolean =
        TextUtils.equals(dir, "ltr")

    /**
     * Unlike the other readers, parse errors propagate to the caller, and ins is not closed here.
     * Anchors that carry an epub:type attribute are skipped. A missing href becomes "", and a href
     * found in neither location map gets -1 for that orientation.
     */
    @Throws(ParserConfigurationException::class, SAXException::class)
    fun readArrayNavi(
        ins: InputStream,
        itemLocation: HashMap<String, Int>,
        itemLocationLandscape: HashMap<String, Int>
    ): ArrayList<BaseEpubDatas.Navi> {

        val arrNavi = arrayListOf<BaseEpubDatas.Navi>()
        val xmlPase = xmlParser.getDomElement(ins)
        val anchors = xmlParser.getTagList(xmlPase, "a")

        anchors?.forEach { element ->
            if (!element.hasAttribute("epub:type")) {
                val titleVal: String
                val hrefVal = xmlParser.getAttVal(element, "href") ?: ""
                titleVal = xmlParser.getElementValue(element)
                arrNavi.add(
                    BaseEpubDatas.Navi(
                        titleVal,
                        itemLocation[hrefVal] ?: -1,
                        itemLocationLandscape[hrefVal] ?: -1,
                        hrefVal
                    )
                )
            }
        }

        return arrNavi
    }
}
