// Stand-in for Readium 2 (r2-shared), which the registry does not serve: a parsed publication.
package org.readium.r2.shared.publication

/** A contributor (author, ...) of a publication. */
data class Contributor(val name: String)

/** The publication's metadata: its title, identifier and authors. */
data class Metadata(
    val title: String,
    val identifier: String? = null,
    val authors: List<Contributor> = emptyList(),
    val readingProgression: String? = null
)

/** A publication: [readingOrder] is its resources in reading order, [tableOfContents] its navigation. */
class Publication(
    val metadata: Metadata,
    val readingOrder: List<Link>,
    val tableOfContents: List<Link> = emptyList()
) {
    /** The reading-order link of [href] (a fragment is ignored), or null. */
    fun linkWithHref(href: String): Link? = readingOrder.firstOrNull { it.href == href.substringBefore("#") }
}
