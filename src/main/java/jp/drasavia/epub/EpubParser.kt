/*
 * Reads an EPUB's page images through a ContentReader. readPathRootFile finds the package document
 * path in META-INF/container.xml. readArrayImagePath parses that document's manifest into an id
 * map, walks the spine and produces one EpubDatas.Item per page, each with a spread position. A
 * spine page can be a direct image, an image fallback, or the first img or image reference inside
 * an XHTML page; if these do not cover every spine entry, the manifest's JPEG items are used
 * instead. readArrayNavi maps the nav document's links to page numbers from tables the caller
 * supplies.
 */
package jp.drasavia.epub

import android.text.TextUtils

import java.io.InputStream

import javax.xml.parsers.ParserConfigurationException

import jp.mediado.mdbooks.io.ContentReader

import org.w3c.dom.Element
import org.xml.sax.SAXException

class EpubParser {
	private val xmlParser = XmlParser()

	/**
	 * Returns the full-path attribute of the rootfile tag that getSingleTag finds, or null when
	 * parsing fails; the !! turns a missing stream into an exception caught by the same catch.
	 */
	fun readPathRootFile(reader: ContentReader): String? {
		// 基本ルート：META-INF/container.xml
		val ist = reader.getItemStream("META-INF/container.xml")
		try {
			val doc = xmlParser.getDomElement(ist!!)
			val rootFileNode = xmlParser.getSingleTag(doc, "rootfile")
			val pathRootFile = xmlParser.getAttVal(rootFileNode, "full-path")
			return pathRootFile
		} catch (e: Exception) {
			e.printStackTrace()
		}

		return null
	}

	/**
	 * Explicit spread properties win. Otherwise the place alternates from the previous page: after
	 * 2 comes 1, and after 1 comes 2. With no previous page, or after 3, the direction decides:
	 * ltr gives 1 and anything else gives 2. For example, three ltr pages without properties get
	 * 1, 2, 1, and rtl pages get 2, 1, 2.
	 */
	private fun getPagePlace(properties: String?, direction: String?, lastPagePlace: Int?): Int {
		/** 1:左見開き　2:右見開き　3:最初から見開き　0:なし */
		when (properties) {
			"page-spread-left"              -> return 1
			"page-spread-right"             -> return 2
			"rendition:page-spread-center"  -> return 3
		}
		return if (lastPagePlace == 2  || (lastPagePlace != 1 && isDirectionLeftToRight(direction))) {
			1
		} else {
			2
		}
	}

	private fun isDirectionLeftToRight(direction: String?): Boolean {
		return TextUtils.equals(direction, "ltr")
	}

	/**
	 * Builds the page list from the spine, keeping each content href as the second array of its
	 * entry. The result is all or nothing: the list survives only when every itemref added exactly
	 * one entry.
	 */
	private fun setListFromFallbackAndXhtml(
		arrImagePath: ArrayList<EpubDatas.Item>,
		reader: ContentReader,
		pathRoot: String,
		itemrefs: List<Element>?,
		itemsHash: HashMap<String?, Item>,
		direction: String?,
	) {

		try {
			var elemRef: Element?
			var idref: String?
			var properties: String?
			var item: Item?
			var itemImg: Item?
			var href: String?
			var href_img: String?
			var pagePlace: Int? = null
			if (itemrefs != null) {
				val len = itemrefs.size
				var i = 0
				while (i < len) {
					elemRef = itemrefs[i]
					idref = xmlParser.getAttVal(elemRef, "idref")
					properties = xmlParser.getAttVal(elemRef, "properties")
					item = itemsHash[idref]
					// pagePlace advances for every itemref, including ones that add nothing, so
					// the alternation follows spine order.
					pagePlace = getPagePlace(properties, direction, pagePlace)
					if (item?.mediaType == "image/jpeg" || item?.mediaType == "image/png") {
						arrImagePath.add(EpubDatas.Item(null, arrayOf(pathRoot + item!!.href), arrayOf(item.href), pagePlace))
						++i
						continue
					}

					// fallback 属性があれば取得していく
					if (item?.fallback != null) {
						href = item!!.href
						val fallback = item.fallback
						itemImg = itemsHash[fallback]
						// A fallback that is neither JPEG nor PNG adds nothing, and the count
						// check below then clears the whole list.
						if (itemImg?.mediaType == "image/jpeg" || itemImg?.mediaType == "image/png") {
							arrImagePath.add(EpubDatas.Item(null, arrayOf(pathRoot + itemImg!!.href), arrayOf(href), pagePlace))
						}
					} else {
						// スベリ画像（コンテンツ）
						href = item?.href
						if (href != null) {
							val itemPath = pathRoot + href
							// A missing page stream throws here through !!, which ends the loop in
							// the catch and leaves the list short.
							val ist = reader.getItemStream(itemPath)!!
							val doc = ist.use { xmlParser.getDomElement(it) }
							var imgNode = xmlParser.getSingleTag(doc, "img")
							// img is tried before SVG image, and xlink:href is tried before src.
							if(imgNode == null) imgNode = xmlParser.getSingleTag(doc, "image")
							href_img = xmlParser.getAttVal(imgNode, "xlink:href") ?: xmlParser.getAttVal(imgNode, "src")

							if(href_img != null){
								var relPath = ""
								val hrefSplit = itemPath.split("/")
								if(hrefSplit.isNotEmpty()){
									relPath = itemPath.removeSuffix(hrefSplit.last())
								}

								// ../ is checked first because every ../ also contains ./, and
								// every occurrence is replaced. Example: the page
								// OEBPS/text/p1.xhtml gives relPath OEBPS/text/. With pathRoot
								// OEBPS/, ../images/p1.jpg becomes OEBPS/images/p1.jpg, and p1.jpg
								// becomes OEBPS/text/p1.jpg.
								val imgPath = if(href_img.contains("../")){
									href_img.replace("../", pathRoot)
								}
								else if(href_img.contains("./")){
									href_img.replace("./", relPath)
								}
								else {
									relPath + href_img
								}
								arrImagePath.add(EpubDatas.Item(null, arrayOf(imgPath), arrayOf(href), pagePlace))
							}

						}
						++i
						continue
					}
					++i
				}

			}
		} catch (ex: Exception) {
			ex.printStackTrace()
		}

		val size = arrImagePath.size
		// Clearing on a null itemref list or a count mismatch leaves the list empty, so
		// readArrayImagePath falls back to the manifest scan.
		if (itemrefs == null || size != itemrefs.size) {
			arrImagePath.clear()
		}
	}

	/**
	 * itemからイメージパスを取得
	 */
	private fun setListFromItemsImage(
		arrImagePath: ArrayList<EpubDatas.Item>,
		pathRoot: String,
		items: List<Element>?,
		direction: String?,
	) {

		var elemRef: Element?
		var mediaType: String?
		var href: String?
		var pagePlace: Int? = null
		if (items != null) {
			val len = items.size
			for (i in 0 until len) {
				elemRef = items[i]
				mediaType = xmlParser.getAttVal(elemRef, "media-type")
				href = xmlParser.getAttVal(elemRef, "href")
				// Only image/jpeg is taken here; PNG items are skipped, and the entries carry no
				// content href.
				if (mediaType == "image/jpeg") {
					// With no properties, this alternates 1/2 for every JPEG item taken.
					pagePlace = getPagePlace(null, direction, pagePlace)
					arrImagePath.add(EpubDatas.Item(null, arrayOf(pathRoot + href), null, pagePlace))
				}
			}
		}
	}

	/**
	 * item紐付け用データ作成
	 */
	private fun  getLoadItems(pathRoot: String, items: List<Element>?): Pair<HashMap<String?, Item>, String?> {
		val itemsHash = HashMap<String?, Item>()
		var elem: Element?
		var id: String?
		var href: String?
		var mediaType: String?
		var properties: String?
		var fallback: String?
		var navPath: String? = null

		if (items != null) {
			val len = items.size
			for (i in 0 until len) {
				elem = items[i]
				id = xmlParser.getAttVal(elem, "id")
				href = xmlParser.getAttVal(elem, "href")
				mediaType = xmlParser.getAttVal(elem, "media-type")
				properties = xmlParser.getAttVal(elem, "properties")
				fallback = xmlParser.getAttVal(elem, "fallback")

				// If several items have the nav property, the last one wins; duplicate ids
				// likewise keep the last Item.
				if (properties == "nav") {
					navPath = pathRoot + href
				}

				// The id field is stored as an empty string because lookups go through the map
				// key. Items without an id share the null key.
				itemsHash[id] = Item(href, "", mediaType, properties, fallback)
			}
		}

		return Pair(itemsHash, navPath)
	}

	/**
	 * Returns the pages together with the nav document path and the spine's
	 * page-progression-direction. A failure while reading the spine still returns the list built
	 * so far, navPath and any direction already read. A failure earlier returns an empty list and
	 * two nulls. The finally block closes the stream even after the early return.
	 */
	fun readArrayImagePath(reader: ContentReader, pathRootFile: String): Pair<ArrayList<EpubDatas.Item>, Pair<String?, String?>> {
		val arrImagePath = ArrayList<EpubDatas.Item>()

		val ist = reader.getItemStream(pathRootFile)
		try {
			// rootfileのフォルダパスを取得する
			val pathFolder = EpubUtil.getPathFolder(pathRootFile)
			val doc = xmlParser.getDomElement(ist!!)
			val manifest = xmlParser.getSingleTag(doc, "manifest")
			val items = xmlParser.getTagList(manifest, "item") as List<Element>?
			// item紐付け用データ作成
			val resp = getLoadItems(pathFolder, items)
			val itemsHash = resp.first
			val navPath = resp.second

			// 順序取得
			var direction: String? = null
			try {
				val spine = xmlParser.getSingleTag(doc, "spine")
				direction = xmlParser.getAttVal(spine, "page-progression-direction")
				// Itemrefs marked linear="no", in any letter case, are left out of the page
				// sequence.
				val itemRefs = xmlParser.getTagList(spine, "itemref")
					?.filterNot { xmlParser.getAttVal(it, "linear")?.lowercase() == "no" }
						as List<Element>?

				// imgがxhtmlの場合、imgファイルのリンクを取得して処理する
				setListFromFallbackAndXhtml(arrImagePath, reader, pathFolder, itemRefs, itemsHash, direction)
				// The manifest JPEG scan runs only when the spine produced nothing, which includes
				// the case where the all-or-nothing check cleared the list.
				if (arrImagePath.isEmpty()) {
					setListFromItemsImage(arrImagePath, pathFolder, items, direction)
				}
			} catch (ex: Exception) {
				ex.printStackTrace()
			}
			return Pair(arrImagePath, Pair(navPath, direction))

		} catch (e: Exception) {
			e.printStackTrace()
		} finally {
			try {
				ist?.close()
			} catch (ex: Exception) {
			}
		}

		return Pair(arrImagePath, Pair(null, null))
	}

	/**
	 * Each a element without an epub:type attribute becomes a Navi with its text and href. Page
	 * numbers come from the two maps, keyed by the exact href string, and are -1 where the href is
	 * absent. A missing href is looked up as the empty string. Parser exceptions reach the caller.
	 */
	@Throws(ParserConfigurationException::class, SAXException::class)
	fun readArrayNavi(ins: InputStream, itemLocation: HashMap<String, Int>, itemLocationLandscape: HashMap<String, Int>):ArrayList<EpubDatas.Navi> {

		val arrNavi = ArrayList<EpubDatas.Navi>()

		val doc = xmlParser.getDomElement(ins)
		val items = xmlParser.getTagList(doc, "a") ?: return arrNavi
		items.forEach{
			val attTypeValue = it.hasAttribute("epub:type")
			if (attTypeValue) {
				return@forEach
			}

			val href = xmlParser.getAttVal(it, "href") ?: ""
			val value = xmlParser.getElementValue(it)
			val pageNo = itemLocation[href]
			val pageNoLand = itemLocationLandscape[href]
			arrNavi.add(EpubDatas.Navi(value, pageNo ?: -1, pageNoLand ?: -1, href))
		}
		return arrNavi
	}

	/**
	 * Manifest entry built by getLoadItems; fallback holds another item's id, which is resolved
	 * through the same map.
	 */
	data class Item(
		val href: String?,
		val id: String?,
		val mediaType: String?,
		val properties: String?,
		val fallback: String?,
	)
}
