/*
 * Turns an EPUB package document into a page list for the viewer. Manifest items are mapped by id,
 * and spine itemrefs other than linear="no" are walked in order; each becomes a BaseEpubDatas.Item
 * with an image URL, its source href and a left, right or center place. A spine item resolves to
 * one of four things: its own JPEG/PNG, a JPEG/PNG fallback, the image inside a fallback XHTML
 * page (cached or downloaded), or an empty image URL plus an XML URL. URLs come from the baseUrl
 * and xmlUrl templates, so m2ReadArrayImagePath, which sets them, and initContentData must run
 * before fallbackProcess. readArrayNavi maps navigation links to page indices that the caller
 * supplies.
 */
package io.drasavia.epub.m2

import io.drasavia.epub.BaseEpubDatas
import io.drasavia.epub.EpubUtil
import io.drasavia.epub.XmlParser
import io.drasavia.epub.download.ApiDL
import io.drasavia.epub.download.ApiUtil
import io.drasavia.epub.download.DownloadListener
import io.drasavia.library.extensions.getGlobalContext
import io.drasavia.library.extensions.trace
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.Locale
import org.w3c.dom.Element

/**
 * One instance carries the URL templates and the content and chapter ids from one call to the
 * next, so the setters of that state must be called on the same instance that later builds URLs or
 * runs fallbackProcess.
 */
class M2EpubParser {

    /**
     * Only the most recent download handle is kept, because each downloading call to
     * fallbackProcess overwrites it. As a result, destory can cancel only that last download.
     */
    private var downloadApi : ApiDL? = null

    private var unusedVoidField : Void ? = null

    val xmlParser : XmlParser = XmlParser()

    /**
     * baseUrl builds image URLs and xmlUrl builds XML URLs, each by replacing "rootFileName" with
     * an href. m2ReadArrayImagePath overwrites both with its arguments, and if either is null the
     * matching builder throws through !!.
     */
    var baseUrl : String? = ""
    var xmlUrl : String? = ""
    var m2Parameter : String? = ""
    var rootPath : String? = ""

    /**
     * Both ids stay null until initContentData runs, and fallbackProcess dereferences them with
     * !!, so it throws if they were never set.
     */
    var contentId : Int? = null
    var chapterId : Int? = null

    /**
     * One manifest entry. The loaders in this class keep the entry's id only as the map key and
     * store an empty string in the id field.
     */
    data class Item(val href: String?, val id: String?, val mediaType: String?, val properties: String?,
                    val fallback: String?)

    /**
     * Maps every manifest item by its id attribute, so a repeated id keeps the last entry and an
     * item without an id lands under the null key. The second value is the href of the last item
     * whose properties equal "nav" exactly; a multi-token value such as "cover-image nav" does not
     * match.
     */
    private fun getM2LoadItems(pathRoot: String, items: List<Element>?): Pair<HashMap<String?, Item>, String?> {

        val map = HashMap<String?, Item>()

        var navHref: String? = null

        items?.forEach { item ->

            val id = xmlParser.getAttVal(item, "id")
            val href = xmlParser.getAttVal(item, "href")

            val mediaType = xmlParser.getAttVal(item, "media-type")
            val properties = xmlParser.getAttVal(item, "properties")
            val fallback = xmlParser.getAttVal(item, "fallback")

            if (properties == "nav") {
                navHref = href
            }

            map[id] = Item(href, "", mediaType, properties, fallback)
        }

        return Pair(map, navHref)
    }

    private fun getM2LoadImageItems(items: List<Element>?): Pair<HashMap<String?, Item>, String?> {

        val map = HashMap<String?, Item>()

        var imagePath: String? = null

        items?.forEach { item ->
            val mediaType = xmlParser.getAttVal(item, "media-type")
            if(mediaType == "image/jpeg") {
                val id = xmlParser.getAttVal(item, "id")
                val href = xmlParser.getAttVal(item, "href")
                val fallback = xmlParser.getAttVal(item, "fallback")
                val properties = xmlParser.getAttVal(item, "properties")

                map[id] = Item(href, "", mediaType, properties, fallback)

                imagePath = "imagePath"
            }
        }

        return Pair(map, imagePath)
    }

    // 見開き指定がなければ直前のページ位置と反対側にする
    private fun getPagePlace(properties:String?, direction: String?, lastPagePlace:Int?):Int {
        // Places are 1 for left, 2 for right and 3 for center, decided first by the exact
        // properties string. Only the center value carries the "rendition:" prefix, so
        // "rendition:page-spread-left" falls through to the alternation below.
        when(properties) {
            "rendition:page-spread-center" -> {
                return 3
            }
            "page-spread-left" -> {
                return 1
            }
            "page-spread-right" -> {
                return 2
            }
        }
        // Without an explicit spread, a page flips the side of the previous one: after 2 it
        // returns 1, and after 1 it returns 2. After a center page, or with no previous page, it
        // returns 3, so once a page is centered, every following unspecified page stays at 3 until
        // an explicit left or right appears.
        if (lastPagePlace != null) {
            if(lastPagePlace == 2) {
                return 1
            }
            else if(lastPagePlace == 1) {
                return 2
            }
        }
        return 3
    }

    // fallbackなし
    private fun setListFromItemsImage(arrImagePath: ArrayList<BaseEpubDatas.Item>, pathRoot: String, items: List<Element>?, direction: String?,
                                      itemsHash: HashMap<String?, Item>? = null): Unit {

        // This pass is used only when the spine pass produced nothing. It adds only image/jpeg
        // manifest items, in manifest order, with xml set to null, so these pages carry no source
        // href for navigation matching.
        var lastPagePlace: Int? = null

        items?.forEachIndexed { _, item ->
            val mediaType = xmlParser.getAttVal(item, "media-type")
            val href = xmlParser.getAttVal(item, "href")

            if (mediaType == "image/jpeg") {
                // No properties are passed, so placement only alternates: the first JPEG gets 3 (no
                // previous page), then 1 and 2 alternate. Skipped non-JPEG items do not flip the
                // side.
                val pagePlace = getPagePlace(null, direction, lastPagePlace)
                lastPagePlace = pagePlace

                // A JPEG item without an href throws here. The exception reaches the catch in
                // m2ReadArrayImagePath, and the pages added before it are kept.
                val arrItem = arrayOf(createM2ImageUrl(href!!))

                arrImagePath.add(BaseEpubDatas.Item(indexOpposite = null, path = arrItem, xml = null, place = pagePlace))
            }
        }
    }

    /**
     * For each filtered spine itemref, the manifest item is looked up by idref and placed by the
     * itemref's own properties. Exactly one page is then added, either now or (for a downloaded
     * fallback XHTML) later from a callback. The list is kept only if it ends with one page per
     * itemref.
     */
    fun setListFromFallbackAndXhtml(arrImagePath: ArrayList<BaseEpubDatas.Item>, pathRoot: String, itemRefs: List<Element>?,
                                    itemsHash: HashMap<String?, Item>, direction: String?): ArrayList<BaseEpubDatas.Item> {

        // Any exception inside the loop, such as an NPE from !! on an unknown idref, stops the
        // walk. The count check below then clears the partial list. For example, with 10 itemrefs
        // and a failure on the 4th, 3 pages remain and the list is emptied.
        try {
            var lastPagePlace: Int? = null

            itemRefs?.forEach { itemRef ->
                val idref = xmlParser.getAttVal(itemRef, "idref")
                val pageProgression = xmlParser.getAttVal(itemRef, "properties")

                // An idref missing from the manifest gives null here. That leads to the
                // no-fallback branch, where aHref?.href!! throws and ends the loop.
                val aHref = itemsHash[idref]
                // The place is computed before branching, so the alternation advances for every
                // itemref, including ones whose page is added later by a download callback.
                val pagePlace = getPagePlace(pageProgression, direction, lastPagePlace)
                lastPagePlace = pagePlace
                // A direct JPEG or PNG page keeps its own href in xml so it can be matched
                // later, for example by the navigation lookup.
                if (aHref?.mediaType == "image/jpeg" || aHref?.mediaType == "image/png") {
                    val arrItem = arrayOf(createM2ImageUrl(aHref?.href!!))
                    val arrItems = arrayOf(aHref?.href)

                    arrImagePath.add(
                        BaseEpubDatas.Item(
                            indexOpposite = null,
                            path = arrItem,
                            xml = arrItems,
                            place = pagePlace
                        )
                    )
                } else {
                    if (aHref?.fallback != null) {

                        val originHref: String? = aHref?.href

                        // The fallback id may also be missing from the manifest. In that case
                        // bHref is null, and a non-SVG spine item then throws at bHref?.href!!
                        // below.
                        val bHref = itemsHash[aHref?.fallback]
                        if (bHref?.mediaType == "image/jpeg" || bHref?.mediaType == "image/png") {
                            val arrItem = arrayOf(createM2ImageUrl(bHref.href!!))
                            val arrItems = arrayOf(originHref)

                            arrImagePath.add(
                                BaseEpubDatas.Item(
                                    indexOpposite = null,
                                    path = arrItem,
                                    xml = arrItems,
                                    place = pagePlace
                                )
                            )
                        } else {
                            // This branch is reached only when a fallback exists but is not a
                            // JPEG/PNG. The spine item's own media type then decides whether it is
                            // an SVG page.
                            if (aHref?.mediaType == "image/svg+xml") {
                                // SVGページは画像URLを空にしてXMLのURLを渡す
                                val emptyImgUrl = arrayOf(createM2ImageUrl(null))
                                val originHrefs = arrayOf(aHref.href)
                                val originHref2Xml = arrayOf<String?>(createM2XmlUrl(aHref?.href!!))
                                arrImagePath.add(
                                    BaseEpubDatas.Item(
                                        indexOpposite = null,
                                        path = emptyImgUrl,
                                        xml = originHrefs,
                                        place = pagePlace,
                                        xmlPath = originHref2Xml
                                    )
                                )
                            } else {
                                // The fallback href is passed as both xhtmlHref and saveFilePath,
                                // with originFallbackIdHref left null. As a result, the page
                                // records the fallback XHTML href as its xml source, not the spine
                                // item's href.
                                fallbackProcess(arrImagePath, pathRoot, bHref?.href!!, null, bHref.href, pagePlace) // pageprogression
                            }
                        }
                    } else {
                        // fallbackなしは画像URLを空にしてXMLのURLを渡す
                        val emptyImgUrl = arrayOf(createM2ImageUrl(null))
                        val originHrefs = arrayOf(aHref?.href)
                        val originHref2Xml = arrayOf<String?>(createM2XmlUrl(aHref?.href!!))
                        arrImagePath.add(BaseEpubDatas.Item(indexOpposite = null, path = emptyImgUrl, xml = originHrefs, place = pagePlace, xmlPath = originHref2Xml))
                    }
                }
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }

        // リスト数と正確にあってない場合はnil処理
        if((itemRefs == null) || (arrImagePath.size != itemRefs?.size)) {
            // A page still downloading also counts as missing. For example, 5 itemrefs with one
            // pending download leave 4 pages, so the list is cleared and m2ReadArrayImagePath
            // falls back to the manifest JPEG pass.
            arrImagePath.clear()
        }

        return arrImagePath
    }

    /**
     * Must run before any call that reaches fallbackProcess, because that method unwraps both ids
     * with !!.
     */
    fun initContentData(contentId:Int,chapterId:Int) {
        this.contentId = contentId
        this.chapterId = chapterId
    }

    /**
     *
     * @param pathRootFile String
     * @return Pair?
     */
    fun m2ReadArrayImagePath(pathRootFile: String,
                             url: String? = null,
                             xmlUrl: String? = null,
                             viewModel: ContentViewerViewModel? = null,
                             m2Parameter: String? = "",
                             rootPath: String? = ""): Pair<ArrayList<BaseEpubDatas.Item>, Pair<String?, String?>>? {

        // The templates are stored first because every image and XML URL built during the parse
        // reads them.
        this.baseUrl = url
        this.xmlUrl = xmlUrl

        val arrImagePath = ArrayList<BaseEpubDatas.Item>()

        var inputStream: FileInputStream? = null

        var pageProgressionDirection: String? = null

        var navHref: String? = null

        try {
            // A missing or unreadable file throws here. The catch below then leads to an empty
            // list with a null nav href and a null direction, and the single return below never
            // yields null.
            val priorityFile = File(pathRootFile)
            inputStream = FileInputStream(priorityFile)

            val pathFolder = EpubUtil.getPathFolder(pathRootFile)

            val doc = xmlParser.getDomElement(inputStream)

            val mainfest = xmlParser.getSingleTag(doc, "manifest")
            val arrManifest_s = xmlParser.getTagList(mainfest, "item")

            val (items, navHref2) = getM2LoadItems(pathFolder, arrManifest_s)

            getM2LoadImageItems(arrManifest_s)
            navHref = navHref2

            val spined = xmlParser.getSingleTag(doc, "spine")

            // The direction is passed along to the page-building passes and returned to the caller
            // next to the nav href.
            pageProgressionDirection = xmlParser.getAttVal(spined, "page-progression-direction")

            var spine_i_s = xmlParser.getTagList(spined, "itemref")

            // linear="no" のitemrefは除外
            val spines = spine_i_s?.let {
                it.filter { spine ->
                    val linear = xmlParser.getAttVal(spine, "linear")
                    // A missing linear attribute keeps the itemref, and "NO" or "No" also count as
                    // no. Locale.ROOT keeps the lowercase mapping independent of the device
                    // locale.
                    linear?.lowercase(Locale.ROOT) != "no"
                }
            }

            // The filtered list is what the count check compares against, so itemrefs marked
            // linear="no" neither need a page nor are counted.
            setListFromFallbackAndXhtml(arrImagePath, pathFolder, spines, items, pageProgressionDirection)

            if (arrImagePath.isEmpty()) {
                // spineから取れない場合はmanifestの画像を使う
                setListFromItemsImage(arrImagePath, pathFolder, arrManifest_s, pageProgressionDirection)
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        finally {
            // A failed close is only logged, so the pages already built are still returned.
            try {
                inputStream?.close() // 閉じて
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // A copy is returned, so a page that a download adds to arrImagePath later cannot change
        // the list already checked and handed to the viewer.
        return Pair(ArrayList(arrImagePath), Pair(navHref, pageProgressionDirection))
    }

    fun fallbackProcess (arrImagePath: ArrayList<BaseEpubDatas.Item>, pathRoot: String, xhtmlHref: String?, originFallbackIdHref: String? = null, saveFilePath: String? = null, pagePlace: Int? = null, itemsHash: HashMap<String?, Item>? = null): Unit {

        // A null xhtmlHref adds nothing. On the spine path this leaves the page count one short,
        // so the caller's count check clears the list.
        xhtmlHref?.let {

            val globalContext = getGlobalContext(it)
            // saveFilePath, contentId and chapterId must be set here. The caller on the spine path
            // passes the XHTML href as saveFilePath.
            val epubXhtmlPath = EpubUtil.getEpubFileEachPath(globalContext!!, saveFilePath!!, contentId!!, chapterId!!)
            val priorityFile = File(epubXhtmlPath)

            // The cached branch adds the page synchronously. The download branch adds it from the
            // completion callback, after this method has already returned, to the parser's own list
            // only (m2ReadArrayImagePath returns a copy); the cached file serves the next read.
            if (priorityFile.exists()) { // cacheしてたらそっちつかう

                val pathFolder = priorityFile.absolutePath

                val inputStream = FileInputStream(priorityFile)
                val doc = xmlParser.getDomElement(inputStream)

                // The first img element is used, or else the first image element, as in an SVG
                // wrapper. If neither exists, src stays null and no page is added.
                var imgNode = xmlParser.getSingleTag(doc, "img")
                // だめなら image タグ
                if (imgNode == null) {
                    imgNode = xmlParser.getSingleTag(doc, "image")
                }
                // xlink:href or src

                var src = xmlParser.getAttVal(imgNode, "xlink:href")
                if (src == null) {
                    src = xmlParser.getAttVal(imgNode, "src")
                }

                if (src != null) {
                    val ppf = pathFolder
                    val sp = ppf.split("/")
                    if (!sp.isEmpty()) {
                        pathFolder.removeSuffix(sp[sp.size - 1])
                    }

                    // replace removes every occurrence, not only the leading one. For example,
                    // "../../img/p1.jpg" becomes "img/p1.jpg", which then fills the image
                    // template.
                    if (src.startsWith("../")) {
                        src = src.replace("../", "")
                    } else if (src.startsWith("./")) {
                        src = src.replace("./", "")
                    }

                    val dst = arrayOf(createM2ImageUrl(src))

                    // On the spine path originFallbackIdHref is null, so the recorded source is
                    // the fallback XHTML href itself.
                    val sourceHref: String? = if (originFallbackIdHref != null) originFallbackIdHref else xhtmlHref

                    val alistOfCLinksB = arrayOf(sourceHref)

                    // pagePlace!! throws if no place was passed. The spine caller always supplies
                    // one.
                    arrImagePath.add(
                        BaseEpubDatas.Item(
                            indexOpposite = null,
                            path = dst,
                            xml = alistOfCLinksB,
                            place = pagePlace!!
                        )
                    )
                }

            }

            // キャッシュがない場合はXMLをダウンロードする
            else {

                val downloadContext = getGlobalContext(it)!!
                val targetUrl = createM2XmlUrl(it)

                // The handle is stored so that destory can cancel it. The file is saved to
                // saveFilePath under the content and chapter ids, which is where the cached branch
                // looks on a later read.
                this.downloadApi = ApiUtil.epubXmlDownload(downloadContext, targetUrl, saveFilePath, object : DownloadListener {
                    override fun onStart(tempFilePath: String) {
                        trace("### XML DL onStart : $tempFilePath")
                    }

                    override fun onProgress(percent: Int) {
                        trace("### XML DL onProgress : $percent")
                    }

                    override fun onComplete(file: File) {
                        trace("### XML DL onComplete : ${file.absolutePath}")

                        val pathFolder = file.absolutePath

                        val inputStream = FileInputStream(file)
                        val doc = xmlParser.getDomElement(inputStream)

                        var imgNode = xmlParser.getSingleTag(doc, "img")
                        // だめなら image タグ
                        if (imgNode == null) {
                            imgNode = xmlParser.getSingleTag(doc, "image")
                        }
                        // xlink:href or src

                        var src = xmlParser.getAttVal(imgNode, "xlink:href")
                        if (src == null) {
                            src = xmlParser.getAttVal(imgNode, "src")
                        }

                        if (src != null) {

                            val ppf = pathFolder
                            val sp = ppf.split("/")
                            // This is the downloaded file's folder with a trailing slash. For
                            // example, "/a/b/p.xhtml" splits to the last part "p.xhtml" and leaves
                            // "/a/b/".
                            var newPathFolder = ""
                            if (!sp.isEmpty()) {
                                // ファイル名を除いたフォルダパス
                                newPathFolder = pathFolder.removeSuffix(sp[sp.size - 1])
                            }

                            // Every "../" is replaced by pathRoot, every "./" by the downloaded
                            // file's folder, and any other src is prefixed with that folder. For
                            // example, with pathRoot "OEBPS/", "../img/p.jpg" becomes
                            // "OEBPS/img/p.jpg".
                            if (src.startsWith("../")) {
                                src = src.replace("../", pathRoot)
                            } else if (src.startsWith("./")) {
                                src = src.replace("./", newPathFolder)
                            } else {
                                src = newPathFolder + src
                            }

                            val dst = arrayOf(createM2ImageUrl(src))

                            val sourceHref: String? = if (originFallbackIdHref != null) originFallbackIdHref else xhtmlHref

                            val alistOfCLinksB = arrayOf(sourceHref)
                            arrImagePath.add(BaseEpubDatas.Item(indexOpposite = null,path = dst,xml = alistOfCLinksB, place = pagePlace!!))
                        }
                    }

                    // A failed download is only logged and adds no page, so that spine entry stays
                    // missing from the parser's list.
                    override fun onFailure(error: Throwable) {
                        trace("### XML DL onFailure")
                        error.printStackTrace()
                    }
                }, contentId!!, chapterId!!)

            }
        }
    }

    /**
     * A null href returns the template unchanged. XML-rendered pages use this as their empty image
     * URL. Otherwise, every "rootFileName" in baseUrl is replaced: "base/rootFileName" with
     * "img/p1.jpg" gives "base/img/p1.jpg". A null baseUrl throws.
     */
    fun createM2ImageUrl(opfHref: String?): String {
        val imageUrl = opfHref?.let {
            baseUrl?.replace("rootFileName", it)
        } ?: baseUrl

        return imageUrl!!
    }

    /**
     * Works like the image builder but requires an href. It throws through !! if xmlUrl is null.
     */
    fun createM2XmlUrl(opfHref: String): String {
        return xmlUrl?.replace("rootFileName", opfHref)!!
    }

    /**
     * Cancels only the last download started by fallbackProcess. Pages already added by earlier
     * callbacks stay in the list.
     */
    fun destory() {
        downloadApi?.cancel()
    }

    /**
     * Every anchor in the navigation document without an epub:type attribute becomes a Navi entry,
     * in document order. The page index comes from the caller's portrait and landscape maps, keyed
     * by the href without its fragment; -1 marks an href missing from a map.
     */
    fun readArrayNavi(ins: InputStream, itemLocation: HashMap<String, Int>, itemLocationLandscape: HashMap<String, Int>): ArrayList<BaseEpubDatas.Navi> {

        val arrayNavigation = ArrayList<BaseEpubDatas.Navi>()

        val doc = xmlParser.getDomElement(ins)
        val tags = xmlParser.getTagList(doc, "a")

        tags?.forEach { nodeA ->
            // epub:type 付きのリンクは目次に含めない
            if (!nodeA.hasAttribute("epub:type")) {
                // A missing href becomes an empty key, which finds an index only if the caller's
                // maps contain the empty string.
                val currentHref = xmlParser.getAttVal(nodeA, "href") ?: ""

                // "#" 以降のフラグメントを除く
                val currentTitleHref = currentHref.split("#")[0]

                val title = xmlParser.getElementValue(nodeA)
                arrayNavigation.add(
                    BaseEpubDatas.Navi(
                        title,
                        itemLocation[currentTitleHref] ?: -1,
                        itemLocationLandscape[currentTitleHref] ?: -1,
                        currentTitleHref
                    )
                )
            }
        }

        return arrayNavigation
    }
}
