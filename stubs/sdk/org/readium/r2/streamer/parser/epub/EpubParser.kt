// Stand-in for Readium 2 (r2-streamer), which the registry does not serve: opens an EPUB file into a Publication.
package org.readium.r2.streamer.parser.epub

import java.io.File
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory
import org.readium.r2.shared.publication.Contributor
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Metadata
import org.readium.r2.shared.publication.Publication
import org.w3c.dom.Document
import org.w3c.dom.Element

/** The parsed publication of a file. */
class PubBox(val publication: Publication)

/**
 * Reads META-INF/container.xml for the package document, then its metadata (title, identifier,
 * creators), manifest and spine (the reading order), and the table of contents from the
 * navigation document, else from the NCX. Hrefs are given from the archive's root ("/item/x.xhtml").
 */
class EpubParser {
    fun parse(fileAtPath: String, title: String = ""): PubBox? = try {
        ZipFile(File(fileAtPath)).use { zip -> PubBox(read(zip)) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    private fun xml(zip: ZipFile, path: String): Document? {
        val entry = zip.getEntry(path) ?: return null
        val factory = DocumentBuilderFactory.newInstance()
        runCatching { factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false) }
        return zip.getInputStream(entry).use { factory.newDocumentBuilder().parse(it) }
    }

    private fun Document.elements(tag: String): List<Element> =
        getElementsByTagName(tag).let { nodes -> List(nodes.length) { nodes.item(it) as Element } }

    private fun resolve(base: String, href: String): String {
        val parts = ArrayList(base.split("/").dropLast(1))
        for (segment in href.substringBefore("#").split("/")) {
            when (segment) {
                ".." -> if (parts.isNotEmpty()) parts.removeAt(parts.size - 1)
                ".", "" -> {}
                else -> parts.add(segment)
            }
        }
        val fragment = href.substringAfter("#", "")
        return "/" + parts.filter { it.isNotEmpty() }.joinToString("/") + if (fragment.isEmpty()) "" else "#$fragment"
    }

    private fun read(zip: ZipFile): Publication {
        val container = xml(zip, "META-INF/container.xml") ?: error("no META-INF/container.xml")
        val opfPath = container.elements("rootfile").first().getAttribute("full-path")
        val opf = xml(zip, opfPath) ?: error("no package document $opfPath")
        val text = { tag: String -> opf.elements(tag).firstOrNull()?.textContent?.trim() }
        val manifest = opf.elements("item").associateBy { it.getAttribute("id") }
        val spine = opf.elements("spine").firstOrNull()
        val readingOrder = opf.elements("itemref").mapNotNull { ref ->
            manifest[ref.getAttribute("idref")]?.let {
                Link(resolve(opfPath, it.getAttribute("href")), it.getAttribute("media-type"))
            }
        }
        val metadata = Metadata(
            title = text("dc:title") ?: "",
            identifier = text("dc:identifier"),
            authors = opf.elements("dc:creator").map { Contributor(it.textContent.trim()) },
            readingProgression = spine?.getAttribute("page-progression-direction")?.ifEmpty { null }
        )
        return Publication(metadata, readingOrder, toc(zip, opfPath, manifest.values.toList()))
    }

    /**
     * Entries come out as one flat list in document order, with no children, where Readium nests
     * them. From the nav document every a counts, page list and landmarks too, which Readium keeps
     * apart from the table of contents.
     */
    private fun toc(zip: ZipFile, opfPath: String, manifest: List<Element>): List<Link> {
        manifest.firstOrNull { it.getAttribute("properties").split(" ").contains("nav") }?.let { item ->
            val path = resolve(opfPath, item.getAttribute("href")).removePrefix("/")
            xml(zip, path)?.let { nav ->
                return nav.elements("a").map { Link(resolve(path, it.getAttribute("href")), title = it.textContent.trim()) }
            }
        }
        manifest.firstOrNull { it.getAttribute("media-type") == "application/x-dtbncx+xml" }?.let { item ->
            val path = resolve(opfPath, item.getAttribute("href")).removePrefix("/")
            xml(zip, path)?.let { ncx ->
                return ncx.elements("navPoint").map { point ->
                    val content = point.getElementsByTagName("content").item(0) as Element
                    Link(resolve(path, content.getAttribute("src")), title = point.getElementsByTagName("text").item(0)?.textContent?.trim())
                }
            }
        }
        return emptyList()
    }
}
