// Stand-in for Readium 2 (r2-shared), which the registry does not serve: a link of a publication (a resource or a table-of-contents entry).
package org.readium.r2.shared.publication

/** [href] is the resource's path inside the publication, from its root ("/OEBPS/ch1.xhtml"). */
data class Link(
    val href: String,
    val type: String? = null,
    val title: String? = null,
    val children: List<Link> = emptyList()
)

/** A locator at the start of the linked resource. */
fun Link.toLocator(): Locator =
    Locator(href = href.substringBefore("#"), type = type ?: "", title = title,
        locations = Locator.Locations(fragments = listOfNotNull(href.substringAfter("#", "").ifEmpty { null })))
