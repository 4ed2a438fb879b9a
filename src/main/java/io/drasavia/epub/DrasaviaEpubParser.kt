/*
 * Builds an ordered list of page images from an EPUB's OPF package document and turns a navigation
 * document's links into chapter entries with page indices. readArrayImagePath reads the manifest
 * into an id-keyed map, then walks the spine. Each spine entry resolves to an image in one of
 * three ways: it is an image itself, it points to an image through its fallback, or it is XHTML
 * whose first img or image tag names one. If that pass yields nothing, every manifest JPEG is
 * listed in manifest order instead. Each page's left, right or center slot is chained from the
 * previous page's slot.
 */
package io.drasavia.epub

import android.text.TextUtils
import io.drasavia.library.extensions.trace
import java.io.InputStream
import nl.siegmann.epublib.domain.Book
import org.w3c.dom.Document
import org.w3c.dom.Element

class DrasaviaEpubParser {

    data class Item(
            val href: String?,
            val id: String?,
            val mediaType: String?,
            val properties: String?,
            val fallback: String?
    )

    private val xmlParser = XmlParser()

    /**
     * Maps manifest ids to their attributes; a repeated id keeps the last item. The second value
     * is pathRoot plus the href of the last item whose properties are exactly "nav", or null if
     * there is none.
     */
    private fun getLoadItems(pathRoot: String, items: List<Element>?): Pair<HashMap<String?, Item>, String?> {
        val hashMap: HashMap<String?, Item> = HashMap()
        var coverPath: String? = null
        if (items != null) {
            for (item in items) {
                val id: String? = xmlParser.getAttVal(item, "id")
                val href: String? = xmlParser.getAttVal(item, "href")
                val mediaType: String? = xmlParser.getAttVal(item, "media-type")
                val properties: String? = xmlParser.getAttVal(item, "properties")
                val fallback: String? = xmlParser.getAttVal(item, "fallback")
                if (properties == "nav") {
                    coverPath = pathRoot + href
                }
                hashMap[id] = Item(href, "", mediaType, properties, fallback)
            }
        }
        return Pair(hashMap, coverPath)
    }

    /**
     * Returns 3 for center, 2 for right and 1 for left when the spine entry says so; otherwise the
     * slot alternates from the previous page. With "ltr", unmarked pages run 1, 2, 1, 2: null
     * gives 1, 1 gives 2, and 2 gives 1. With any other direction, including null, they run 2, 1,
     * 2: null gives 2, 2 gives 1, and 1 gives 2.
     */
    private fun getPagePlace(properties: String?, direction: String?, lastPagePlace: Int?): Int {
        when (properties) {
            "rendition:page-spread-center" -> {
                return 3
            }
            "page-spread-right" -> {
                return 2
            }
            "page-spread-left" -> {
                return 1
            }
            else -> {
                return if (lastPagePlace != null && lastPagePlace == 2
                        || (lastPagePlace == null || lastPagePlace != 1) && isDirectionLeftToRight(direction)) {
                    1
                } else {
                    2
                }
            }
        }
    }

    /**
     * Produces all or nothing. An exception ends the loop early, and the count check below then
     * clears whatever was added. A spine entry that adds no image also causes a mismatch, so the
     * caller switches to the manifest-image pass.
     */
    private fun setListFromFallbackAndXhtml(arrImagePath: ArrayList<BaseEpubDatas.Item>, book: Book, pathRoot: String, itemRefs: List<Element>?, itemsHash: HashMap<String?, Item>, direction: String?) {
        var item: Item?
        trace("### pathRoot: " + pathRoot)
        try {
            if (itemRefs != null) {
                var lastPagePlace: Int? = null
                for (itemRef in itemRefs) {
                    val idRef: String? = xmlParser.getAttVal(itemRef, "idref")
                    val properties: String? = xmlParser.getAttVal(itemRef, "properties")

                    item = itemsHash[idRef]
                    // The slot advances for every spine entry, even one that later adds nothing,
                    // so the alternation counts all entries.
                    lastPagePlace = getPagePlace(properties, direction, lastPagePlace)
                    if (item != null && (item.mediaType == "image/jpeg" || item.mediaType == "image/png")) {
                        arrImagePath.add(BaseEpubDatas.Item(null, arrayOf(pathRoot + item.href), arrayOf(item.href), lastPagePlace))
                    } else if (item != null && item.fallback != null) {
                        val upperResolutionBookPageHref = item.href
                        item = itemsHash[item.fallback]
                        if (item != null && (item.mediaType == "image/jpeg" || item.mediaType == "image/png")) {
                            arrImagePath.add(BaseEpubDatas.Item(null, arrayOf(item.href!!), arrayOf(upperResolutionBookPageHref), lastPagePlace))
                        }
                    } else {
                        val pageHref = item?.href
                        if (pageHref != null) {
                            val resource = book.resources.resourceMap[pageHref]
                            // A missing resource makes the !! throw; the catch below then leads to
                            // the list being cleared.
                            val xhtml = xmlParser.getDomElement(resource?.inputStream!!)
                            var nodeImgTagImage: Element? = xmlParser.getSingleTag(xhtml, "img")
                            if (nodeImgTagImage == null) {
                                nodeImgTagImage = xmlParser.getSingleTag(xhtml, "image")
                            }
                            // xlink:href, used by SVG image tags, takes priority over an img src.
                            var imageUrl = xmlParser.getAttVal(nodeImgTagImage, "xlink:href")
                            if (imageUrl == null) {
                                imageUrl = xmlParser.getAttVal(nodeImgTagImage, "src")
                            }
                            if (imageUrl != null) {
                                // pathDir is the page's directory prefix: "text/p1.xhtml" gives
                                // "text/". A href with no slash splits into itself, so pathDir
                                // becomes "".
                                val subWords = pageHref.split("/")
                                var pathDir = ""
                                if (subWords.isNotEmpty()) {
                                    pathDir += pageHref.removeSuffix(subWords[subWords.size - 1])
                                }

                                // Every "../" is removed, so "../img/a.jpg" becomes "img/a.jpg".
                                // With pathDir "text/", "./a.jpg" becomes "text/a.jpg" and "a.jpg"
                                // also becomes "text/a.jpg".
                                if (imageUrl.startsWith("../")) {
                                    imageUrl = imageUrl.replace("../", "")
                                } else if (imageUrl.startsWith("./")) {
                                    imageUrl = imageUrl.replace("./", pathDir)
                                } else {
                                    imageUrl = pathDir + imageUrl
                                }

                                arrImagePath.add(BaseEpubDatas.Item(null, arrayOf(imageUrl), arrayOf(pageHref), lastPagePlace))
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        if (itemRefs == null || arrImagePath.size != itemRefs.size) {
            arrImagePath.clear()
        }
    }


    /**
     * Fallback pass: only image/jpeg entries are kept, in manifest order, with the full path and
     * no page href. Slots alternate without spread properties.
     */
    private fun setListFromItemsImage(arrImagePath: ArrayList<BaseEpubDatas.Item>, pathRoot: String, items: List<Element>?, direction: String?) {
        if (items != null) {
            var lastPagePlace: Int? = null
            for (item in items) {
                val mediaType: String? = xmlParser.getAttVal(item, "media-type")
                val imageServerUrl: String? = xmlParser.getAttVal(item, "href")

                if (mediaType == "image/jpeg") {
                    lastPagePlace = getPagePlace(null, direction, lastPagePlace)
                    arrImagePath.add(BaseEpubDatas.Item(null, arrayOf(pathRoot + imageServerUrl), null, lastPagePlace))
                }
            }
        }

    }

    /**
     * Returns the page list together with the nav path and the page-progression direction. Errors
     * are only printed, so the path and direction can be filled in while the list stays empty.
     */
    fun readArrayImagePath(book: Book): Pair<ArrayList<BaseEpubDatas.Item>, Pair<String?,String?>> {
        val arrImagePath: ArrayList<BaseEpubDatas.Item> = ArrayList()
        var direction: String? = null
        var cover: String? = null
        try {
            val ins = book.opfResource.inputStream
            try {
                // The OPF's folder is prefixed to manifest hrefs to form full paths.
                val pathRoot: String = EpubUtil.getPathFolder(book.opfResource.href)
                val contentDoc: Document = xmlParser.getDomElement(ins)!!
                val manifest: Element? = xmlParser.getSingleTag(contentDoc, "manifest")
                val items: List<Element>? = xmlParser.getTagList(manifest, "item")
                val itemsEdit = getLoadItems(pathRoot, items)

                val itemsHash = itemsEdit.first
                cover = itemsEdit.second

                val spine: Element? = xmlParser.getSingleTag(contentDoc, "spine")
                direction = xmlParser.getAttVal(spine, "page-progression-direction")
                val itemRefs: List<Element>? = xmlParser.getTagList(spine, "itemref")
                // Drops spine entries whose linear attribute is "no" in any letter case; entries
                // without the attribute are kept.
                var itemRefsEdit = itemRefs?.filterTo(ArrayList()) { xmlParser.getAttVal(it, "linear")?.lowercase() != "no" }
                setListFromFallbackAndXhtml(arrImagePath, book, pathRoot, itemRefsEdit, itemsHash, direction)

                if (arrImagePath.isEmpty()) {
                    setListFromItemsImage(arrImagePath, pathRoot, items, direction)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                try {
                    // The stream is closed even after a parse failure, and errors on close are
                    // ignored.
                    ins.close()
                } catch (ex: Exception) {
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Pair(arrImagePath, Pair(cover, direction))
    }


    /**
     * Converts the document's a elements into Navi entries. The href is looked up as an exact
     * string, fragment included, in the portrait and landscape maps, and -1 marks a page that is
     * not found. A null parse result throws here and is not caught.
     */
    fun readArrayNavi(ins: InputStream, itemLocation: HashMap<String, Int>, itemLocationLandscape: HashMap<String, Int>): ArrayList<BaseEpubDatas.Navi> {
        val arrNavi: ArrayList<BaseEpubDatas.Navi> = ArrayList()
        val updateContentDoc: Document = xmlParser.getDomElement(ins)!!
        val aElmList = xmlParser.getTagList(updateContentDoc, "a")

        if (aElmList != null) {
            for (aElm in aElmList) {
                // Skip links that carry an epub:type
                if (aElm.hasAttribute("epub:type")) {
                    continue
                }
                // A missing href becomes "", which is also used as the lookup key.
                var url = xmlParser.getAttVal(aElm, "href") ?: ""
                val title = xmlParser.getElementValue(aElm)
                val numPortrait = itemLocation[url] ?: -1
                val numLandscape = itemLocationLandscape[url] ?: -1

                val navi = BaseEpubDatas.Navi(title, numPortrait, numLandscape, url)
                arrNavi.add(navi)
            }
        }
        return arrNavi
    }

    private fun isDirectionLeftToRight(direction: String?): Boolean {
        // Only exactly "ltr" counts, so null, "rtl" or "default" all get right-to-left placement.
        return TextUtils.equals(direction, "ltr")
    }
}
