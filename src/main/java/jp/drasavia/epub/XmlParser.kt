/*
 * Parses XML streams into DOM documents with external entities and external DTD loading switched
 * off, and offers helpers to find elements by tag name or attribute value and read their text.
 * getXmlFromUrl fetches a response body over HTTP POST, which can be handed to getDomElement. The
 * lookup helpers search every descendant through getElementsByTagName, not just direct children.
 * The class keeps no state; each call builds its own factory or client.
 */
package jp.drasavia.epub

import cz.msebera.android.httpclient.HttpEntity
import cz.msebera.android.httpclient.client.ClientProtocolException
import cz.msebera.android.httpclient.client.methods.HttpPost
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

class XmlParser {

    /**
     * Returns null only for an IOException; a SAXException from malformed XML is not caught here
     * and reaches the caller.
     */
    fun getDomElement(ins: InputStream): Document? {
        var doc: Document? = null
        val dbf = DocumentBuilderFactory.newInstance()
        // Features must be set on the factory before newDocumentBuilder, since only builders
        // created afterwards pick them up.
        disableExternalEntities(dbf)
        try {
            val db = dbf.newDocumentBuilder()
            doc = db.parse(ins)
        } catch (e: IOException) {
            return null
        }
        return doc
    }

    private fun disableExternalEntities(dbf: DocumentBuilderFactory) {
        val features = mapOf(
                "http://xml.org/sax/features/external-general-entities" to false,
                "http://xml.org/sax/features/external-parameter-entities" to false,
                "http://apache.org/xml/features/nonvalidating/load-external-dtd" to false
        )
        // Each feature is tried on its own, so one name the parser rejects still leaves the others
        // applied.
        for ((feature, enabled) in features) {
            try {
                dbf.setFeature(feature, enabled)
            } catch (e: ParserConfigurationException) {
                // feature not supported by this parser implementation
            }
        }
        // Entity references stay as reference nodes instead of being replaced by their text.
        dbf.isExpandEntityReferences = false
    }

    // Walks down the given tag path, taking the first exact match at each level.
    fun getSingleTag(item: Document?, vararg tags: String): Element? {
        var findElement: Element? = null

        for (tag in tags) {
            val items = if (findElement == null) {
                item?.getElementsByTagName(tag)
            } else {
                findElement.getElementsByTagName(tag)
            } ?: return null
            // first throws NoSuchElementException when no descendant has exactly this tag name. A
            // deeper match can be taken, e.g. tags ("a", "b") finds b anywhere under the first a.
            // With no tags the result is null.
            findElement = (0 until items.length).map { items.item(it) as Element }.first { it.tagName == tag }
        }
        return findElement
    }

    /**
     * Same walk starting from an element: a null start gives null, and an empty tag list returns
     * the start element unchanged.
     */
    fun getSingleTag(item: Element?, vararg tags: String): Element? {
        var item = item
        for (tag in tags) {
            val items = item?.getElementsByTagName(tag) ?: return null
            item = (0 until items.length).map { items.item(it) as Element }.first { it.tagName == tag }
        }
        return item
    }

    fun getValue(item: Element, str: String): String {
        val n = item.getElementsByTagName(str)
        // item(0) is null on an empty list, so a missing tag yields "" rather than an error.
        return this.getElementValue(n.item(0))
    }

    fun getTagNodeList(root: Element?, tag: String): NodeList? {
        return root?.getElementsByTagName(tag)
    }

    /**
     * Gives the first match in document order, or null when the document is null or has no such
     * tag.
     */
    fun getSingleTag(root: Document?, tag: String): Element? {
        val nodeList = root?.getElementsByTagName(tag) ?: return null
        return if (nodeList.length > 0) {
            (0..nodeList.length - 1).map { nodeList.item(it) as Element }.first()
        } else null

    }

    fun getTagList(root: Element?, tag: String): List<Element>? {
        val nodeList = root?.getElementsByTagName(tag)
        // An empty match gives null, not an empty list, so callers must null-check.
        if (nodeList != null && nodeList.length > 0) {
            return (0..nodeList.length - 1).map { nodeList.item(it) as Element }
        }
        return null
    }

    fun getTagList(root: Document?, tag: String): List<Element>? {
        val nodeList = root?.getElementsByTagName(tag)
        if (nodeList != null && nodeList.length > 0) {
            return (0..nodeList.length - 1).map { nodeList.item(it) as Element }
        }
        return null
    }

    fun getAttributeIsParam(root: NodeList?, tag: String, value: String): Element? {
        if (root == null)
            return null
        // Returns null only when root is null; if no node carries the attribute value, first
        // throws NoSuchElementException.
        return (0 until root.length).map { root.item(it) }
                .filter { isAttribute(it, tag, value) }
                .map { it as Element }.first()
    }

    fun getAttVal(root: Element?, tag: String): String? {
        val nodeMap = root?.attributes ?: return null
        val id_node = nodeMap.getNamedItem(tag)
        // Null when root is null or the attribute is absent.
        return id_node?.nodeValue
    }

    fun isAttribute(root: Node, tag: String, value: String): Boolean {
        val id_node = root.attributes.getNamedItem(tag)
        // A missing attribute compares null with a non-null value, so it gives false.
        return if (value == id_node?.nodeValue) {
            true
        } else {
            false
        }
    }

    /**
     * Returns only the first direct text child: <a><b/>x</a> gives "x", but <a><b>y</b></a> gives
     * "" because nested text is not searched. A CDATA section is not TEXT_NODE, so it also gives
     * "".
     */
    fun getElementValue(elem: Node?): String {
        var child: Node?
        if (elem != null) {
            if (elem.hasChildNodes()) {
                child = elem.firstChild
                while (child != null) {
                    if (child.nodeType == Node.TEXT_NODE) {
                        return child.nodeValue
                    }
                    child = child.nextSibling
                }
            }
        }
        return ""
    }

    fun getXmlFromUrl(url: String): InputStream? {
        var xml: InputStream? = null
        try {
            val httpClient = HttpClientBuilder.create().build()
            // The POST is sent without a body.
            val httpPost = HttpPost(url)
            val httpEntity: HttpEntity
            val httpResponse = httpClient.execute(httpPost)
            httpEntity = httpResponse.entity
            // The live response body stream is returned for the caller to read after this method
            // ends; on any caught exception the trace is printed and null is returned.
            xml = httpEntity.content
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: ClientProtocolException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return xml
    }
}
