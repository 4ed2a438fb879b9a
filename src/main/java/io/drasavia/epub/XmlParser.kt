/*
 * Parses an XML stream into a W3C DOM Document and pulls elements, attribute values and text out
 * of it. getDomElement builds the Document, and the lookup methods then search it by tag name
 * through getElementsByTagName, which matches descendants at any depth in document order. Most
 * misses come back as null or an empty string, while the vararg getSingleTag overloads throw when
 * a step finds nothing.
 */
package io.drasavia.epub

import io.drasavia.library.extensions.trace
import java.io.InputStream
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList

class XmlParser {

    /**
     * Returns the first node whose attribute named tag equals value, cast to Element, or null when
     * the list is null or nothing matches.
     */
    fun getAttributeIsParam(root: NodeList?, tag: String, value: String): Element? {
        return root?.let { nodeList ->
            (0 until nodeList.length).map { nodeList.item(it) }
                    .filter { isAttribute(it, tag, value) }
                    .map { it as Element }
                    .firstOrNull()
        }
    }

    /**
     * A node lacking the attribute gives a null nodeValue, which never equals the non-null value,
     * so it yields false.
     */
    fun isAttribute(root: Node, tag: String, value: String): Boolean {
        val namedItem = root.attributes.getNamedItem(tag)
        return value == namedItem?.nodeValue
    }

    /**
     * Gives null when root is null or has no attribute with that name.
     */
    fun getAttVal(root: Element?, tag: String): String? {
        val attributes = root?.attributes
        val namedItem = attributes?.getNamedItem(tag);
        return namedItem?.nodeValue
    }

    /**
     * Any exception from building or parsing returns null; path only labels the trace messages.
     */
    fun getDomElement(ins: InputStream?, path: String? = null): Document? {
        val dbf = DocumentBuilderFactory.newInstance()
        // Keep external entities from being resolved; parsers that don't know a feature ignore it here
        runCatching { dbf.setFeature("http://xml.org/sax/features/external-general-entities", false) }
        runCatching { dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
        var doc: Document? = null
        try {
            val db = dbf.newDocumentBuilder()
            path?.let {
                trace("### getDomElement nomal : $it")
            }
            doc = db.parse(ins)
        } catch (e: Exception) {
            path?.let {
                trace("### getDomElement IOException : $it")
            }
            return null
        }
        return doc
    }

    /**
     * Returns the value of the first direct text child, skipping other child nodes, so
     * <a><b/>x</a> gives "x"; a null node or one with no text child gives "".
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

    /**
     * Returns null, not an empty list, both for a null root and when no element matches.
     */
    fun getTagList(root: Document?, tag: String): List<Element>? {
        val nodeList = root?.getElementsByTagName(tag)
        return if (nodeList != null && nodeList.length > 0) {
            (0 until nodeList.length).map { nodeList.item(it) as Element }
        } else {
            null
        }
    }

    fun getTagNodeList(root: Element?, tag: String): NodeList? {
        return root?.getElementsByTagName(tag)
    }

    /**
     * Same rule as the Document overload, but only descendants of root are searched.
     */
    fun getTagList(root: Element?, tag: String): List<Element>? {
        val nodeList = root?.getElementsByTagName(tag)
        return if (nodeList != null && nodeList.length > 0) {
            (0 until nodeList.length).map { nodeList.item(it) as Element }
        } else {
            null
        }
    }

    // Follows the tags as a nested path; throws when a step has no element with that tag name
    fun getSingleTag(item: Document?, vararg tags: String): Element? {
        var elementBox: Element? = null
        for (tag in tags) {
            // The first step searches the whole document, and each later step searches below the
            // element found so far.
            val nodes = (if (elementBox == null) {
                item?.getElementsByTagName(tag)
            } else {
                elementBox.getElementsByTagName(tag)
            }) ?: return null
            // Takes the first match in document order, so among nested same-named tags the outer
            // one wins.
            elementBox = (0 until nodes.length).map { i -> nodes.item(i) as Element }
                    .first { it.tagName == tag }
        }
        return elementBox
    }

    /**
     * Returns the first element with that tag anywhere in the document, or null when there is
     * none.
     */
    fun getSingleTag(root: Document?, tag: String): Element? {
        val nodeList = root?.getElementsByTagName(tag)
        return nodeList?.let { nodes ->
            if (nodes.length > 0) {
                (0 until nodes.length).map { nodes.item(it) as Element }
                        .first()
            } else {
                null
            }
        }
    }

    /**
     * The search starts below item, a null item gives null, and with no tags item itself is
     * returned.
     */
    fun getSingleTag(item: Element?, vararg tags: String): Element? {
        var elementBox: Element? = item
        for (tag in tags) {
            val name = elementBox?.getElementsByTagName(tag) ?: return null
            elementBox = (0 until name.length).map { name.item(it) as Element }
                    .first { it.tagName == tag }
        }
        return elementBox
    }

    /**
     * When no element named tag exists, item(0) is null and getElementValue turns that into "".
     */
    fun getValue(item: Element, tag: String): String {
        return getElementValue(item.getElementsByTagName(tag).item(0))
    }
}
